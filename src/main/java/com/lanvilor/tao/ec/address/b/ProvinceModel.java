/*
 * Holds one province: its name and its list of cities, the top level of the tree that the XML
 * handler builds and the loader walks to fill its province, city and district lookups.
 */
package com.lanvilor.tao.ec.address.b;

import java.util.List;

/**
 * 省份实体类
 *
 */
public class ProvinceModel {

	/**
	 * 省的名字
	 */
	private String name;
	
	/**
	 * 城市列表
	 */
	private List<CityModel> cities;
	
	public ProvinceModel() {
		super();
	}
	public ProvinceModel(String name, List<CityModel> cityList) {
		super();
		this.name = name;
		this.cities = cityList;
	}


	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<CityModel> getCities() {
		return cities;
	}
	public void setCities(List<CityModel> cityList) {
		this.cities = cityList;
	}

	@Override
	public String toString() {
		return "ProvinceModel [name=" + name + ", cityList=" + cities + "]";
	}

}
