/*
 * Groups one product's ProductDetail, its ShopInfo and a list of Comments in a single object; each
 * part is set and read as a plain reference, with no copying or null checks.
 */
package com.lanvilor.tao.ec.ware.entity;

import java.util.List;

public class WareDetail {
    private ProductDetail productDetails;
    private ShopInfo productShopInfo;
    private List<Comments> commentList;

    public ProductDetail getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(ProductDetail productDetails) {
        this.productDetails = productDetails;
    }

    public ShopInfo getProductShopInfo() {
        return productShopInfo;
    }

    public void setProductShopInfo(ShopInfo productShopInfo) {
        this.productShopInfo = productShopInfo;
    }

    public List<Comments> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comments> commentList) {
        this.commentList = commentList;
    }
}
