/*
 * SAX handler that turns the province XML into ProvinceModel objects. Each province element starts
 * a new model and appends it to the list. Each city element adds a CityModel to the most recent
 * province. Every other element and all text content are ignored.
 */
package com.jalrotro.cash.bean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析 assets/province_data.xml：
 * &lt;root&gt;&lt;province name="…"&gt;&lt;city name="…"&gt;&lt;district name="…" zipcode="…"/&gt;…&lt;/city&gt;…&lt;/province&gt;…&lt;/root&gt;
 * 得到省份列表，每个省份带其城市（区县不需要）
 */
public class XmlParserHandler extends DefaultHandler {

    private List<ProvinceModel> provinceList = new ArrayList<>();
    private ProvinceModel province;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startDocument() throws SAXException {
        // Resets the list at the start of each parse, so reusing the handler never mixes results;
        // read getDataList after parsing ends.
        provinceList = new ArrayList<>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if ("province".equals(qName)) {
            province = new ProvinceModel(attributes.getValue("name"));
            provinceList.add(province);
        } else if ("city".equals(qName) && province != null) {
            province.getCityList().add(new CityModel(attributes.getValue("name")));
        }
    }
}
