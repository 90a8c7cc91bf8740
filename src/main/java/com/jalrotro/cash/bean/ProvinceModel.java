/*
 * A province with its cities, built by XmlParserHandler. cityList is created empty along with the
 * object and has no setter, so cities are added through the list that getCityList returns.
 */
package com.jalrotro.cash.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份及其城市（由 province_data.xml 解析）
 */
public class ProvinceModel {

    private String name;
    private List<CityModel> cityList = new ArrayList<>();

    public ProvinceModel() {
    }

    public ProvinceModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
