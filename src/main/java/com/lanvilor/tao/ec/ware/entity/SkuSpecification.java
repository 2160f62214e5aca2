/*
 * Models a specification-and-SKU response. An envelope with stateMsg, id, updateTime and state
 * wraps a DataBean whose specification groups each list values. Each value lists its SKUs with
 * stock, price, group price, image and skuId, and may hold a second level in
 * specificationLastValueList, whose entries carry SKU lists of their own in a separate type with
 * identical fields. Reading a SKU means walking data, then productSpecificationObject, then
 * productSpecificationValueObjects, then commonAttrs. Each accessor just returns the stored
 * reference, so any step is null when never set.
 */
package com.lanvilor.tao.ec.ware.entity;

import java.util.List;

public class SkuSpecification {


    /**
     * stateMsg : OK
     * id : 10
     * state : 200
     * data : {"productSpecificationObject":[{"productSpecificationName":"颜色","productSpecificationValueObjects":[{"commonAttrs":[{"stock":9999990,"price":120,"clusterPrice":109.2,"image":"www","skuId":5},{"stock":1000,"price":120,"clusterPrice":110.2,"image":"www","skuId":6},{"stock":9999990,"price":120,"clusterPrice":109.2,"image":"www","skuId":7}],"productSpecificationValueName":"小衣服","specificationLastValueList":[]},{"commonAttrs":[{"stock":9999990,"price":120,"clusterPrice":109.2,"image":"www","skuId":8},{"stock":1000,"price":120,"clusterPrice":110.2,"image":"www","skuId":9},{"stock":9999990,"price":120,"clusterPrice":109.2,"image":"www","skuId":10}],"productSpecificationValueName":"儿童外套","specificationLastValueList":[]}]}]}
     */

    private String stateMsg;
    private int id;
    /**
     * Not present in the sample; as an unset int it reads 0.
     */
    private int updateTime;
    private int state;
    /**
     * Left null until set, so check getData() before walking down to the specification list.
     */
    private DataBean data;

    public String getStateMsg() {
        return stateMsg;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds only the list of specification groups that the sample's data object maps to.
     */
    public static class DataBean {
        private List<ProductSpecificationObjectBean> productSpecificationObject;

        public List<ProductSpecificationObjectBean> getProductSpecificationObject() {
            return productSpecificationObject;
        }

        public void setProductSpecificationObject(List<ProductSpecificationObjectBean> productSpecificationObject) {
            this.productSpecificationObject = productSpecificationObject;
        }

        /**
         * Shares its simple name with SkuParams.ProductSpecificationObjectBean but is a different
         * type: it has no id field, and its value beans carry SKU lists.
         */
        public static class ProductSpecificationObjectBean {
            /**
             * productSpecificationName : 颜色
             * productSpecificationValueObjects : [{"commonAttrs":[{"stock":9999990,"price":120,"clusterPrice":109.2,"image":"www","skuId":5},{"stock":1000,"price":120,"clusterPrice":110.2,"image":"www","skuId":6},{"stock":9999990,"price":120,"clusterPrice":109.2,"image":"www","skuId":7}],"productSpecificationValueName":"小衣服","specificationLastValueList":[]},{"commonAttrs":[{"stock":9999990,"price":120,"clusterPrice":109.2,"image":"www","skuId":8},{"stock":1000,"price":120,"clusterPrice":110.2,"image":"www","skuId":9},{"stock":9999990,"price":120,"clusterPrice":109.2,"image":"www","skuId":10}],"productSpecificationValueName":"儿童外套","specificationLastValueList":[]}]
             */

            private String productSpecificationName;
            private List<ProductSpecificationValueObjectsBean> productSpecificationValueObjects;

            public String getProductSpecificationName() {
                return productSpecificationName;
            }

            public void setProductSpecificationName(String productSpecificationName) {
                this.productSpecificationName = productSpecificationName;
            }

            public List<ProductSpecificationValueObjectsBean> getProductSpecificationValueObjects() {
                return productSpecificationValueObjects;
            }

            public void setProductSpecificationValueObjects(List<ProductSpecificationValueObjectsBean> productSpecificationValueObjects) {
                this.productSpecificationValueObjects = productSpecificationValueObjects;
            }

            /**
             * In the sample, the first value of the first group lists skuId 5, 6 and 7. Index 1 of
             * its commonAttrs gives skuId 6 with stock 1000, price 120 and clusterPrice 110.2.
             */
            public static class ProductSpecificationValueObjectsBean {
                /**
                 * commonAttrs : [{"stock":9999990,"price":120,"clusterPrice":109.2,"image":"www","skuId":5},{"stock":1000,"price":120,"clusterPrice":110.2,"image":"www","skuId":6},{"stock":9999990,"price":120,"clusterPrice":109.2,"image":"www","skuId":7}]
                 * productSpecificationValueName : 小衣服
                 * specificationLastValueList : [] //可能有二级规格
                 */

                private List<CommentAttrs> commonAttrs;
                private String productSpecificationValueName;
                /**
                 * Empty in the sample. When filled, each entry names a sub-value and carries its
                 * own SKU list, kept apart from commonAttrs above.
                 */
                private List<SpecificationLastValueListBean> specificationLastValueList;

                public List<CommentAttrs> getCommonAttrs() {
                    return commonAttrs;
                }

                public void setCommonAttrs(List<CommentAttrs> commonAttrs) {
                    this.commonAttrs = commonAttrs;
                }

                public String getProductSpecificationValueName() {
                    return productSpecificationValueName;
                }

                public void setProductSpecificationValueName(String productSpecificationValueName) {
                    this.productSpecificationValueName = productSpecificationValueName;
                }

                public List<SpecificationLastValueListBean> getSpecificationLastValueList() {
                    return specificationLastValueList;
                }

                public void setSpecificationLastValueList(List<SpecificationLastValueListBean> specificationLastValueList) {
                    this.specificationLastValueList = specificationLastValueList;
                }

                /**
                 * Non-static inner class: each instance holds a hidden reference to its enclosing
                 * value bean, so outside code must create it as valueBean.new CommentAttrs().
                 */
                public class CommentAttrs {
                    /**
                     * An int, so it holds at most 2147483647; the sample's 9999990 fits easily.
                     */
                    private int stock;//sku 剩余库存
                    private double price;//sku 价格
                    private String image;
                    private long skuId;
                    /**
                     * Held as a double, so a group price such as 109.2 is stored only
                     * approximately.
                     */
                    private double clusterPrice;//sku 团价

                    public int getStock() {
                        return stock;
                    }

                    public void setStock(int stock) {
                        this.stock = stock;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public double getClusterPrice() {
                        return clusterPrice;
                    }

                    public void setClusterPrice(double clusterPrice) {
                        this.clusterPrice = clusterPrice;
                    }

                    public String getImage() {
                        return image;
                    }

                    public void setImage(String image) {
                        this.image = image;
                    }

                    /**
                     * A long, while stock beside it is an int, so the two cannot share one numeric
                     * type without a cast.
                     */
                    public long getSkuId() {
                        return skuId;
                    }

                    public void setSkuId(long skuId) {
                        this.skuId = skuId;
                    }
                }

                /**
                 * Static nested, unlike CommentAttrs, so it needs no enclosing value bean to be
                 * created.
                 */
                public static class SpecificationLastValueListBean {

                    /**
                     * lastValueName : 子子规格
                     * commonAttrs : [{"stock":9999990,"price":120,"clusterPrice":109.2,"image":"www","skuId":5},{"stock":1000,"price":120,"clusterPrice":110.2,"image":"www","skuId":6},{"stock":9999990,"price":120,"clusterPrice":109.2,"image":"www","skuId":7}]
                     */

                    private String lastValueName;
                    private List<CommentAttrsBean> commonAttrs;

                    public String getLastValueName() {
                        return lastValueName;
                    }

                    public void setLastValueName(String lastValueName) {
                        this.lastValueName = lastValueName;
                    }

                    public List<CommentAttrsBean> getCommonAttrs() {
                        return commonAttrs;
                    }

                    public void setCommonAttrs(List<CommentAttrsBean> commonAttrs) {
                        this.commonAttrs = commonAttrs;
                    }

                    /**
                     * Has the same fields as CommentAttrs but is a distinct static type, so a SKU
                     * cannot be moved between the two lists without copying each field.
                     */
                    public static class CommentAttrsBean {
                        /**
                         * stock : 9999990
                         * price : 120.0
                         * clusterPrice : 109.2
                         * image : www
                         * skuId : 5
                         */

                        private int stock;
                        private double price;
                        private double clusterPrice;
                        private String image;
                        private long skuId;

                        public int getStock() {
                            return stock;
                        }

                        public void setStock(int stock) {
                            this.stock = stock;
                        }

                        public double getPrice() {
                            return price;
                        }

                        public void setPrice(double price) {
                            this.price = price;
                        }

                        public double getClusterPrice() {
                            return clusterPrice;
                        }

                        public void setClusterPrice(double clusterPrice) {
                            this.clusterPrice = clusterPrice;
                        }

                        public String getImage() {
                            return image;
                        }

                        public void setImage(String image) {
                            this.image = image;
                        }

                        public long getSkuId() {
                            return skuId;
                        }

                        public void setSkuId(long skuId) {
                            this.skuId = skuId;
                        }
                    }
                }
            }
        }
    }
}
