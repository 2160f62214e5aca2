/*
 * Holds one city of the region tree: its name and the list of districts under it, filled by the
 * XML handler and read by the loader when it turns the tree into name arrays.
 */
package com.lanvilor.tao.ec.address.b;

import java.util.List;

/**
 * 市实体类
 *
 */
public class CityModel {

	/**
	 * 市的名字
	 */
	private String name;

	/**
	 * 区的列表
	 */
	private List<DistrictModel> districts;

	public CityModel() {
		super();
	}

	public CityModel(String name, List<DistrictModel> districtList) {
		super();
		this.name = name;
		this.districts = districtList;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DistrictModel> getDistricts() {
		return districts;
	}

	public void setDistricts(List<DistrictModel> districtList) {
		this.districts = districtList;
	}

	@Override
	public String toString() {
		return "CityModel [name=" + name + ", districtList=" + districts + "]";
	}

}
