/*
 * Holds the province-and-city list as nested beans: Address wraps a list of DataBean provinces,
 * and each of those holds a list of CityBean entries with a city name and zipcode. Only data has a
 * setter here; the nested fields have getters only and start null.
 */
package com.jalrotro.cash.bean;

import java.util.List;

/**
 * 省市列表：每个省份带其城市（城市名与邮编）
 */
public class Address {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String province;
        private List<CityBean> city;

        public String getProvince() {
            return province;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public static class CityBean {

            private String cityName;
            private String zipcode;

            public String getCityName() {
                return cityName;
            }

            public String getZipcode() {
                return zipcode;
            }

        }
    }
}
