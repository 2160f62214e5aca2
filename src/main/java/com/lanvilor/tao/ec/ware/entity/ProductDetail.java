/*
 * Carries the data for one product's detail: name, description and HTML detail, several prices,
 * stock counts, sales and comment counts, images, share link, purchase-limit settings, and
 * activity and button settings. Each field has its own getter and setter. Nothing is checked,
 * derived or kept in step between fields, so callers must fill related values together. WareDetail
 * holds one instance as its productDetails part, and toString prints only the fields listed in it
 * by hand.
 */
package com.lanvilor.tao.ec.ware.entity;

import java.util.List;

public class ProductDetail {
    private String detailHtml;
    /**
     * Like every primitive field here, this reads 0 when never set, so 0 cannot be told apart from
     * a value the source left out.
     */
    private int groupNum;
    private int isPanic;
    private String productName;
    /**
     * Prices are binary floating point, so decimal amounts such as 109.2 are held only
     * approximately; round or format before showing or comparing them.
     */
    private double groupPrice;
    private double originalPrice;
    private double sepPrice;
    private long panicTimeLeft;
    private String priSymbol;
    private long sales;
    private String description;
    private long comments;
    private double score;
    private String shareUrl;
    /**
     * Stored and returned as the same list reference, so later changes to the caller's list show
     * through the getter; an unset list stays null.
     */
    private List<String> productImages;
    private List<String> committed;
    /**
     * Because the getter is isSeckill() and the setter is setSeckill(), JavaBeans introspection
     * names this property seckill, not isSeckill.
     */
    private boolean isSeckill;//抢购类型  false普通  true抢购
    /**
     * planStock, stock, surplusStock and productStock are set independently; nothing here keeps
     * one in line with another, for example surplusStock at or below planStock.
     */
    private long planStock;//初始库存
    private long stock;//当前库存
    private long surplusStock;//剩余库存
    /**
     * As with isSeckill, the accessors isSingle() and setSingle() give the bean property the name
     * single.
     */
    private boolean isSingle;//是否开启单独购买
    /**
     * Unlike the boolean flags, this int flag gets getIsCollect and setIsCollect, so its property
     * name keeps the is prefix; the same holds for isPanic, isLimit and isLogin.
     */
    private int isCollect;//是否关注
    private long productStock;//商品库存,仓库库存
    private int seckillState;//秒杀状态
    private String imageDetailUrl;
//折扣活动需要的字段

    private int isLimit;//是否限购
    private int isLogin;//是否登录

//*****************************************
//增加活动类型字段
//    1	普通商品( 不显示活动 不卖商品)  2	周期性商品  3	限时商品  4	扫码领取商品  5    拼团抽奖活动' 以上的返回的数据格式暂时都一样,待有不一样时再进行改动.
    private int activityType;
    private long specialId;
    private int rightOrderType;//右边按钮(弹出层左)(1继续购买,2确认购买,3返回购物车,4开团购买)
    private int leftOrderType;//左边按钮(1返回购物车,3单独购买,4我要开团)
    private String activityName;//活动名称
    private String activityRule;//活动规则(描述)
    private String activityRuleContext;//活动规则(描述)(文字内容)
    private String luckButVal;//抽奖按钮下文字
    /**
     * Boxed, unlike the other prices, so it stays null when no lottery price was set. Unboxing a
     * null value into a double throws NullPointerException.
     */
    private Double luckPrice;//拼团抽奖钱数
    private double seckillGroupPrice;
    private int onlineType;//上架类型 0未知,1定时上架,2即时上架
    private String shippingReceiver;//运送至 默认列表第一条,都没有则置空
    /**
     * Boxed so that null can be stored. Check for null before assigning the value to an int,
     * because unboxing null throws NullPointerException.
     */
    private Integer limitQuantity;//直购类型.限购数量.小于0或Null代表无限制
    /**
     * Independent of limitQuantity: setting one never updates the other, so a reader must know
     * which of the two its data fills.
     */
    private int limitCount;//字段. 0表示未限购

    private String limitAreas;//限购在不同地区限购为不同的值, 被限地区

    public String getShippingReceiver() {
        return shippingReceiver;
    }

    public void setShippingReceiver(String shippingReceiver) {
        this.shippingReceiver = shippingReceiver;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public int getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(int onlineType) {
        this.onlineType = onlineType;
    }

    public double getSeckillGroupPrice() {
        return seckillGroupPrice;
    }

    public void setSeckillGroupPrice(double seckillGroupPrice) {
        this.seckillGroupPrice = seckillGroupPrice;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public String getActivityRuleContext() {
        return activityRuleContext;
    }

    public void setActivityRuleContext(String activityRuleContext) {
        this.activityRuleContext = activityRuleContext;
    }

    public String getLuckButVal() {
        return luckButVal;
    }

    public void setLuckButVal(String luckButVal) {
        this.luckButVal = luckButVal;
    }

    public Double getLuckPrice() {
        return luckPrice;
    }

    public void setLuckPrice(Double luckPrice) {
        this.luckPrice = luckPrice;
    }

    public int getLeftOrderType() {
        return leftOrderType;
    }

    public void setLeftOrderType(int leftOrderType) {
        this.leftOrderType = leftOrderType;
    }

    public int getRightOrderType() {
        return rightOrderType;
    }

    public void setRightOrderType(int rightOrderType) {
        this.rightOrderType = rightOrderType;
    }

    public long getSpecialId() {
        return specialId;
    }

    public void setSpecialId(long specialId) {
        this.specialId = specialId;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getLimitAreas() {
        return limitAreas;
    }

    public void setLimitAreas(String limitAreas) {
        this.limitAreas = limitAreas;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    /**
     * Returns the boxed value exactly as stored, including null.
     */
    public Integer getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(Integer limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public String getImageDetailUrl() {
        return imageDetailUrl;
    }

    public void setImageDetailUrl(String imageDetailUrl) {
        this.imageDetailUrl = imageDetailUrl;
    }

    public int getSeckillState() {
        return seckillState;
    }

    public void setSeckillState(int seckillState) {
        this.seckillState = seckillState;
    }

    public long getProductStock() {
        return productStock;
    }

    public void setProductStock(long productStock) {
        this.productStock = productStock;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public boolean isSeckill() {
        return isSeckill;
    }

    public void setSeckill(boolean seckill) {
        isSeckill = seckill;
    }

    public long getPlanStock() {
        return planStock;
    }

    public void setPlanStock(long planStock) {
        this.planStock = planStock;
    }

    public long getStock() {
        return stock;
    }

    public void setStock(long stock) {
        this.stock = stock;
    }

    public long getSurplusStock() {
        return surplusStock;
    }

    public void setSurplusStock(long surplusStock) {
        this.surplusStock = surplusStock;
    }

    public String getDetailHtml() {
        return detailHtml;
    }

    public void setDetailHtml(String detailHtml) {
        this.detailHtml = detailHtml;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public int getIsPanic() {
        return isPanic;
    }

    public void setIsPanic(int isPanic) {
        this.isPanic = isPanic;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(double groupPrice) {
        this.groupPrice = groupPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getSepPrice() {
        return sepPrice;
    }

    public void setSepPrice(double sepPrice) {
        this.sepPrice = sepPrice;
    }

    public long getPanicTimeLeft() {
        return panicTimeLeft;
    }

    public void setPanicTimeLeft(long panicTimeLeft) {
        this.panicTimeLeft = panicTimeLeft;
    }

    public String getPriSymbol() {
        return priSymbol;
    }

    public void setPriSymbol(String priSymbol) {
        this.priSymbol = priSymbol;
    }

    public long getSales() {
        return sales;
    }

    public void setSales(long sales) {
        this.sales = sales;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getComments() {
        return comments;
    }

    public void setComments(long comments) {
        this.comments = comments;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<String> getProductImages() {
        return productImages;
    }

    public void setProductImages(List<String> productImages) {
        this.productImages = productImages;
    }

    public List<String> getCommitted() {
        return committed;
    }

    /**
     * Stores the given list reference as committed, unchanged; the getter returns the same object.
     */
    public void setCommitted(List<String> commitStrings) {
        this.committed = commitStrings;
    }

    /**
     * Output holds only the fields written out below, in that order. The activity text, button
     * types, lottery price, login and limit flags, online type, shipping receiver and seckill
     * group price do not appear unless added here.
     */
    @Override
    public String toString() {
        return "ProductDetail{" +
                "detailHtml='" + detailHtml + '\'' +
                ", groupNum=" + groupNum +
                ", isPanic=" + isPanic +
                ", productName='" + productName + '\'' +
                ", groupPrice=" + groupPrice +
                ", originalPrice=" + originalPrice +
                ", sepPrice=" + sepPrice +
                ", panicTimeLeft=" + panicTimeLeft +
                ", priSymbol='" + priSymbol + '\'' +
                ", sales=" + sales +
                ", description='" + description + '\'' +
                ", comments=" + comments +
                ", score=" + score +
                ", shareUrl='" + shareUrl + '\'' +
                ", productImages=" + productImages +
                ", committed=" + committed +
                ", isSeckill=" + isSeckill +
                ", planStock=" + planStock +
                ", stock=" + stock +
                ", surplusStock=" + surplusStock +
                ", isSingle=" + isSingle +
                ", isCollect=" + isCollect +
                ", productStock=" + productStock +
                ", seckillState=" + seckillState +
                ", imageDetailUrl='" + imageDetailUrl + '\'' +
                ", limitAreas='" + limitAreas + '\'' +
                ", limitCount=" + limitCount +
                ", limitQuantity=" + limitQuantity +
                ", specialId=" + specialId +
                ", activityType=" + activityType +
                '}';
    }
}
