/*
 * A city identified by name only, built by XmlParserHandler for each city element; the no-arg
 * constructor leaves the name null.
 */
package com.jalrotro.cash.bean;

/**
 * 城市（由 province_data.xml 解析）
 */
public class CityModel {

    private String name;

    public CityModel() {
    }

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
