/*
 * Models the evaluation reply as nested beans. The top level gives status and a DataBean, DataBean
 * holds a list of star counts and one PageInfoVwBean, and that page holds ItemsBean entries, one
 * per evaluation. A reader walks getData, then getPageInfoVw, then getItems, and any link can be
 * null if it was never set. Nothing is copied, so changing a returned list changes the bean. Each
 * nested type is static, so it can be built without an outer instance, and @Keep, so code
 * shrinking leaves it in place.
 */
package com.lanvilor.tao.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Reply of product-allEvaluate: the evaluation counts and one page of evaluations.
 */
@Keep
public class CommoditiesEntity {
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
         * One entry per star-count value, in the order the list was set; each entry holds only a
         * double.
         */
        private List<EvaluationKVBean> evaluationKV;
        private PageInfoVwBean pageInfoVw;

        public List<EvaluationKVBean> getEvaluationKV() {
            return evaluationKV;
        }

        public void setEvaluationKV(List<EvaluationKVBean> evaluationKV) {
            this.evaluationKV = evaluationKV;
        }

        public PageInfoVwBean getPageInfoVw() {
            return pageInfoVw;
        }

        public void setPageInfoVw(PageInfoVwBean pageInfoVw) {
            this.pageInfoVw = pageInfoVw;
        }

        @Keep
        public static class EvaluationKVBean {
            /**
             * Stored as double, so a fractional count such as 4.5 keeps its fraction.
             */
            private double starCount;

            public double getStarCount() {
                return starCount;
            }

            public void setStarCount(double starCount) {
                this.starCount = starCount;
            }
        }

        @Keep
        public static class PageInfoVwBean {
            /**
             * pageId and pageTotal are stored exactly as received, and nothing here checks that
             * pageId lies within pageTotal, so a pager built on them has to do its own bounds
             * check.
             */
            private int pageId;
            private int pageTotal;
            /**
             * Holds only the evaluations of the page named by pageId, not the whole set.
             */
            private List<ItemsBean> items;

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

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            @Keep
            public static class ItemsBean {
                /**
                 * userIcon and userName are raw strings; the bean does not load or check the icon.
                 */
                private String userIcon;
                private String userName;
                /**
                 * score is a float while starCount is a double, so comparing the two widens score
                 * to double first.
                 */
                private float score;
                /**
                 * A long kept as received; the bean applies no unit or date format to it.
                 */
                private long evaluateData;
                private String content;
                private String replyMsg;
                private String skuName;
                /**
                 * imgs and appendImgs are separate lists, so first-round pictures and appended
                 * ones never mix; either can be null.
                 */
                private List<String> imgs;
                /**
                 * appendComment, appendCommentTime, appendImgs and replyAppendMsg form a second
                 * round beside content, replyMsg and imgs. When nothing is set for that round they
                 * stay null or 0, so a view has to check them before showing an appended section.
                 */
                private String appendComment;
                private long appendCommentTime;
                private List<String> appendImgs;
                private String replyAppendMsg;

                public String getUserIcon() {
                    return userIcon;
                }

                public void setUserIcon(String userIcon) {
                    this.userIcon = userIcon;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public float getScore() {
                    return score;
                }

                public void setScore(float score) {
                    this.score = score;
                }

                public long getEvaluateData() {
                    return evaluateData;
                }

                public void setEvaluateData(long evaluateData) {
                    this.evaluateData = evaluateData;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getReplyMsg() {
                    return replyMsg;
                }

                public void setReplyMsg(String replyMsg) {
                    this.replyMsg = replyMsg;
                }

                public String getSkuName() {
                    return skuName;
                }

                public void setSkuName(String skuName) {
                    this.skuName = skuName;
                }

                public List<String> getImgs() {
                    return imgs;
                }

                public void setImgs(List<String> imgs) {
                    this.imgs = imgs;
                }

                public String getAppendComment() {
                    return appendComment;
                }

                public void setAppendComment(String appendComment) {
                    this.appendComment = appendComment;
                }

                public long getAppendCommentTime() {
                    return appendCommentTime;
                }

                public void setAppendCommentTime(long appendCommentTime) {
                    this.appendCommentTime = appendCommentTime;
                }

                public List<String> getAppendImgs() {
                    return appendImgs;
                }

                public void setAppendImgs(List<String> appendImgs) {
                    this.appendImgs = appendImgs;
                }

                public String getReplyAppendMsg() {
                    return replyAppendMsg;
                }

                public void setReplyAppendMsg(String replyAppendMsg) {
                    this.replyAppendMsg = replyAppendMsg;
                }
            }
        }
    }
}
