/*
 * Carries the choice lists for the profile-completion form. Ages are plain strings. The sex,
 * credit card, monthly bill, car, profession and house options are each a list of OptionBean
 * id/name pairs. The outer lists have only getters and stay null until filled.
 */
package com.jalrotro.cash.bean;

import java.util.List;

/**
 * 完善信息-信息选项：年龄可选值，及各类选项（id 与名称）
 */
public class PerfectInformationList {

    private List<String> choiceAge;
    private List<OptionBean> userSexList;
    private List<OptionBean> creditCardList;
    private List<OptionBean> creditMonthBillList;
    private List<OptionBean> userCarList;
    private List<OptionBean> userProfessionalList;
    private List<OptionBean> userHouseList;

    public List<String> getChoiceAge() {
        return choiceAge;
    }

    public List<OptionBean> getUserSexList() {
        return userSexList;
    }

    public List<OptionBean> getCreditCardList() {
        return creditCardList;
    }

    public List<OptionBean> getCreditMonthBillList() {
        return creditMonthBillList;
    }

    public List<OptionBean> getUserCarList() {
        return userCarList;
    }

    public List<OptionBean> getUserProfessionalList() {
        return userProfessionalList;
    }

    public List<OptionBean> getUserHouseList() {
        return userHouseList;
    }

    public static class OptionBean {

        /**
         * Both id and name are strings; id is not checked for being numeric or unique.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
