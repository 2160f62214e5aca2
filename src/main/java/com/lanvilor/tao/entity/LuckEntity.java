/*
 * Models the luck-cluster reply as nested beans: status fields, then a DataBean with the page
 * numbers and a ParamsBean. ParamsBean holds the activity id, one header bean and the page's
 * product beans. A reader walks getData, getParams, then getLuckClusterHeaderVw or
 * getLuckProductVws, and any of these can be null when it was never set. All values are stored as
 * given, with no checks, conversions or copies.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Reply of product-getLuckClusterProducts: the luck activity and one page of its products.
 */
@Keep
public class LuckEntity {
    private int state;
    private String stateMsg;
    private DataBean data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateMsg() {
        return stateMsg;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        /**
         * pageId and pageTotal sit on DataBean, one level above the products in ParamsBean, so
         * paging code reads them from getData, not from getParams.
         */
        private int pageId;
        private int pageTotal;
        private ParamsBean params;

        public int getPageId() {
            return pageId;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public int getPageTotal() {
            return pageTotal;
        }

        public void setPageTotal(int pageTotal) {
            this.pageTotal = pageTotal;
        }

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        @Keep
        public static class ParamsBean {
            /**
             * activityId is long, so ids above Integer.MAX_VALUE (2147483647) fit.
             */
            private long activityId;
            private LuckClusterHeaderVwBean luckClusterHeaderVw;
            private List<LuckProductVwsBean> luckProductVws;

            public long getActivityId() {
                return activityId;
            }

            public void setActivityId(long activityId) {
                this.activityId = activityId;
            }

            public LuckClusterHeaderVwBean getLuckClusterHeaderVw() {
                return luckClusterHeaderVw;
            }

            public void setLuckClusterHeaderVw(LuckClusterHeaderVwBean luckClusterHeaderVw) {
                this.luckClusterHeaderVw = luckClusterHeaderVw;
            }

            public List<LuckProductVwsBean> getLuckProductVws() {
                return luckProductVws;
            }

            public void setLuckProductVws(List<LuckProductVwsBean> luckProductVws) {
                this.luckProductVws = luckProductVws;
            }

            @Keep
            public static class LuckClusterHeaderVwBean {
                /**
                 * banner and description are plain strings; the bean does not load or check what
                 * banner refers to.
                 */
                private String banner;
                private String description;

                public String getBanner() {
                    return banner;
                }

                public void setBanner(String banner) {
                    this.banner = banner;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }
            }

            @Keep
            public static class LuckProductVwsBean {
                private long productId;
                private String name;
                private String img;
                /**
                 * Both prices are doubles, which do not hold most decimals exactly. With
                 * originalPrice 0.3 and luckPrice 0.1, the difference is 0.19999999999999998, so a
                 * display of such a value should round it, for example to two places.
                 */
                private double luckPrice;
                private double originalPrice;
                /**
                 * surplusStock and clusterNumber are ints held as received, with no range check.
                 */
                private int surplusStock;
                private int clusterNumber;
                /**
                 * time is a long kept without a unit; the bean does not turn it into a date or a
                 * countdown.
                 */
                private long time;
                /**
                 * type is an int whose values this bean does not interpret; any meaning lives with
                 * the code that reads it.
                 */
                private int type;

                public long getProductId() {
                    return productId;
                }

                public void setProductId(long productId) {
                    this.productId = productId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public double getLuckPrice() {
                    return luckPrice;
                }

                public void setLuckPrice(double luckPrice) {
                    this.luckPrice = luckPrice;
                }

                public double getOriginalPrice() {
                    return originalPrice;
                }

                public void setOriginalPrice(double originalPrice) {
                    this.originalPrice = originalPrice;
                }

                public int getSurplusStock() {
                    return surplusStock;
                }

                public void setSurplusStock(int surplusStock) {
                    this.surplusStock = surplusStock;
                }

                public int getClusterNumber() {
                    return clusterNumber;
                }

                public void setClusterNumber(int clusterNumber) {
                    this.clusterNumber = clusterNumber;
                }

                public long getTime() {
                    return time;
                }

                public void setTime(long time) {
                    this.time = time;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }
    }
}
