/*
 * Wraps a single product id; the no-argument constructor leaves it at 0.
 */
package com.lanvilor.tao.ec.ware.model;

/**
 * 商品 id 包装
 */
public class ProductIdHolder {
	/**
	 * 商品id
	 */
	private long productId;

	public ProductIdHolder() {
	}

	public ProductIdHolder(long productId) {
		this.productId = productId;
	}

	public long getProductId() {
		return productId;
	}
}
