/*
 * Describes a product's specification choices as a two-level tree, as in the JSON sample below.
 * The top is a list of specification groups, each with an id, a name and a list of selectable
 * values, and each value has its own id and name. Plain getters and setters store and return the
 * given lists as the same references, with no copying, sorting or duplicate checks.
 */
package com.lanvilor.tao.ec.ware.entity;

import java.util.List;

public class SkuParams {

    /**
     * productSpecificationObject : [{"productSpecificationName":"颜色","productSpecificationValueObjects":[{"productSpecificationValueName":"小衣服"}]},{"productSpecificationName":"尺码","productSpecificationValueObjects":[{"productSpecificationValueName":"儿童外套"}]}]
     */

    private List<ProductSpecificationObjectBean> productSpecificationObject;

    public List<ProductSpecificationObjectBean> getProductSpecificationObject() {
        return productSpecificationObject;
    }

    public void setProductSpecificationObject(List<ProductSpecificationObjectBean> productSpecificationObject) {
        this.productSpecificationObject = productSpecificationObject;
    }

    /**
     * This is a different class from SkuSpecification.DataBean.ProductSpecificationObjectBean despite the same
     * simple name. Code that uses both must qualify one of them.
     */
    public static class ProductSpecificationObjectBean {
        /**
         * productSpecificationName : 颜色
         * productSpecificationValueObjects : [{"productSpecificationValueName":"小衣服"}]
         */

        private int productSpecificationId;
        private String productSpecificationName;
        /**
         * Left null until set; nothing substitutes an empty list, so check before iterating.
         */
        private List<ProductSpecificationValueObjectsBean> productSpecificationValueObjects;

        /**
         * Returns 0 when no id was set, as with input shaped like the sample, which carries no id
         * fields.
         */
        public int getProductSpecificationId() {
            return productSpecificationId;
        }

        public void setProductSpecificationId(int productSpecificationId) {
            this.productSpecificationId = productSpecificationId;
        }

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
         * Static nested, so it can be created without an enclosing group bean. It holds only an id
         * and a name, with no price or stock, unlike the value beans in SkuSpecification.
         */
        public static class ProductSpecificationValueObjectsBean {
            /**
             * productSpecificationValueName : 小衣服
             */
            private int productSpecificationValueId;//规格id
            private String productSpecificationValueName;//规格名称
            /**
             * Reads 0 when unset, so 0 cannot be told apart from a missing id.
             */
            public int getProductSpecificationValueId() {
                return productSpecificationValueId;
            }

            public void setProductSpecificationValueId(int productSpecificationValueId) {
                this.productSpecificationValueId = productSpecificationValueId;
            }

            public String getProductSpecificationValueName() {
                return productSpecificationValueName;
            }

            public void setProductSpecificationValueName(String productSpecificationValueName) {
                this.productSpecificationValueName = productSpecificationValueName;
            }

        }
    }
}
