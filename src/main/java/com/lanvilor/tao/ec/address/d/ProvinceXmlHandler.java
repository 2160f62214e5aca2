/*
 * Builds a province, city and district tree from SAX events and relies on strict nesting: each
 * start tag creates a fresh model in a current-element field, and each end tag attaches that model
 * to its parent one level up. Names come from each element's first attribute and a district's
 * zipcode from its second, read by position, not by attribute name; element text is ignored.
 */
package com.lanvilor.tao.ec.address.d;

import com.lanvilor.tao.ec.address.b.CityModel;
import com.lanvilor.tao.ec.address.b.DistrictModel;
import com.lanvilor.tao.ec.address.b.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析省级数据的XML文件的Handler实现
 *
 */
public class ProvinceXmlHandler extends DefaultHandler {

    /**
     * getProvinces hands out this list itself, so it is complete only after parsing ends.
     */
    private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();

    /**
     * The current-element fields start as placeholders and are replaced at each matching start
     * tag.
     */
    ProvinceModel currentProvince = new ProvinceModel();
    CityModel currentCity = new CityModel();
    DistrictModel currentDistrict = new DistrictModel();

    public List<ProvinceModel> getProvinces(){
        return provinces;
    }


    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {

    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // Matching is on qName, the raw tag name, so a tag with a namespace prefix is not
        // recognized.
        if (qName.equals("province")){
            currentProvince = new ProvinceModel();
            currentProvince.setName(attributes.getValue(0));
            currentProvince.setCities(new ArrayList<CityModel>());
        } else if (qName.equals("city")){
            currentCity = new CityModel();
            currentCity.setName(attributes.getValue(0));
            currentCity.setDistricts(new ArrayList<DistrictModel>());
        } else if (qName.equals("district")){
            currentDistrict = new DistrictModel();
            currentDistrict.setName(attributes.getValue(0));
            currentDistrict.setZipcode(attributes.getValue(1));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // The parent's list is created at the parent's start tag, so each add here lands in the
        // enclosing element only when the tags are nested province, city, district.
        if (qName.equals("district")){
            //区加到城市中
            currentCity.getDistricts().add(currentDistrict);
        } else if (qName.equals("city")){
            //城市加到省份中
            currentProvince.getCities().add(currentCity);
        } else if (qName.equals("province")){
            //省份加到list集合中
            provinces.add(currentProvince);
        }
    }
}
