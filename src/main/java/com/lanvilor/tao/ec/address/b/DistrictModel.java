/*
 * Holds one district: its name and a zipcode string, which the loader copies into its zipcode map
 * and which the dialog later parses as a long when the user confirms.
 */
package com.lanvilor.tao.ec.address.b;

/**
 * 区实体类
 *
 */
public class DistrictModel {
	
	/**
	 * 区的名字
	 */
	private String name;
	
	/**
	 * 邮编
	 */
	private String zipcode;

	public DistrictModel() {
		super();
	}

	public DistrictModel(String name, String zipcode) {
		super();
		this.name = name;
		this.zipcode = zipcode;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	@Override
	public String toString() {
		return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
	}

}
