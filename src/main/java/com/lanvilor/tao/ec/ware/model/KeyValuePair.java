/*
 * Holds one string key and its string value; both are set only through the constructor, since
 * there are no setters.
 */
package com.lanvilor.tao.ec.ware.model;

public class KeyValuePair {

	/**
	 * 键
	 */
	private String key;

	/**
	 * 值
	 */
	private String value;

	public KeyValuePair(){}

	public KeyValuePair(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
