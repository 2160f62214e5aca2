/*
 * Declares the shop user endpoints as a Retrofit interface: each method maps to a path relative to
 * the client's base URL. Retrofit turns the parameter annotations into query strings, form fields,
 * headers or multipart parts. Every call returns an RxJava 1 Observable that sends no request
 * until it is subscribed, and UserApiClient adds threading and state checks on top. Endpoints
 * typed with ResponseState or raw BaseResponse leave the body shape to the caller, while
 * BaseResponse<T> ones let the JSON converter fill in data.
 */
package com.lanvilor.tao.ec.net.user;

import com.lanvilor.tao.ec.coupons.CouponsBean;
import com.lanvilor.tao.ec.entity.ShareMsg;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.ec.order.entity.ClusterDetail;
import com.lanvilor.tao.ec.order.entity.ClusterRecommend;
import com.lanvilor.tao.ec.order.entity.CommitOrder;
import com.lanvilor.tao.ec.order.entity.ConfirmOrder;
import com.lanvilor.tao.ec.order.entity.OrderDetail;
import com.lanvilor.tao.ec.refund.RefundDetail;
import com.lanvilor.tao.ec.refund.RefundProduct;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.entity.UserCollectItemEntity;
import com.lanvilor.tao.home.imgsearch.entity.FeedBackInfo;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UserApi {

    // 个人中心 - 我的订单
    @GET("myOrder")
    Observable<BaseResponse> getMyOrder(@Query("orderState") int orderState, @Query("pageId") int pageId);

    /**
     * Uses the same pageId paging as myOrder but filters by orderStateType.
     * UserApiClient.getShopOrders accepts only state 0 from it.
     */
    @GET("orders")
    Observable<BaseResponse> getShopOrders(@Query("orderStateType") int orderStateType, @Query("pageId") int pageId);

    @GET("orders-logistics-info")
    Observable<ResponseState> getShopLogisticsInfo(@Query("orderId") long orderId);

    @GET("waitCluster")
    Observable<ResponseState> getShopWaitCluster(@Query("pageId") int pageId);

    /**
     * Shares the operationOrder path with getOperateOrder, but takes an int orderId and lists the
     * parameters in the opposite order. Retrofit names each query parameter, so the order only
     * changes the URL text.
     */
    @GET("operationOrder")
    Observable<ResponseState> getShopOperationOrder(@Query("orderStateType") int orderStateType, @Query("orderId") int orderId);

    @GET("orderState")
    Observable<BaseResponse> getShopOrderState();

    @GET("clusterDetail")
    Observable<BaseResponse<ClusterDetail>> getShopClusterDetail(@Query("clusterId") long clusterId);

    @GET("cluster-recomment")
    Observable<BaseResponse<ClusterRecommend>> getShopClusterRecomment(@Query("clusterId") long clusterId, @Query("pageId") int pageId);

    /**
     * Both orderId and orderStatus go into the query string.
     */
    @GET("orders-details-page")
    Observable<BaseResponse<OrderDetail>> getShopOrderInfo(@Query("orderId") long orderId, @Query("orderStatus") int orderStatus);

    @GET("getRefundProductInfo")
    Observable<BaseResponse<RefundProduct>> getRefundProductInfo(@Query("orderId") long orderId);


    @GET("refundsInfo")
    Observable<BaseResponse<RefundDetail>> getShopRefundsInfo(@Query("orderId") long orderId);

    /**
     * Form-encoded variant: every map entry becomes a form field in the request body.
     */
    @FormUrlEncoded
    @POST("toRefunds")
    Observable<BaseResponse> postShopToRefunds (@FieldMap Map<String, Object> requestParams);

    /**
     * Multipart variant of the same endpoint. The plain parameters travel in the query string,
     * while each RequestBody in the part map becomes its own part.
     */
    @POST("toRefunds")
    @Multipart
    Observable<BaseResponse> postShopToRefunds(@QueryMap Map<String, Object> shopRequestParams, @PartMap Map<String, RequestBody> shopFileParams);

    @FormUrlEncoded
    @POST("checkStock")
    Observable<BaseResponse> postCheckStock(@FieldMap Map<String, Object> requestParams);

    @GET("operationOrder")
    Observable<BaseResponse> getOperateOrder(@Query("orderId") long orderId, @Query("orderStateType") int orderStateType);

    @GET("orders-dispatch-remind")
    Observable<ResponseState> getShopOrdersRemind(@Query("orderId") long orderId);

    /**
     * A POST with no body; the order id goes in the query string.
     */
    @POST("delayed")
    Observable<BaseResponse> postShopDelayed(@Query("orderId") int orderId);

    @GET("orders-refund")
    Observable<ResponseState> getShopOrdersRefund(@Query("orderId") long orderId);

    @GET("orders-pay")
    Observable<ResponseState> getShopOrdersPay(@Query("orderId") long orderId);

    @GET("getReceiver")
    Observable<BaseResponse> getReceiver();

    /**
     * All five values are sent as form fields, and Retrofit leaves a null String field out of the
     * form.
     */
    @FormUrlEncoded
    @POST("setReceiver")
    Observable<BaseResponse> postShopSetReceiver(@Field("areaName") String areaName,
                                              @Field("address") String address,
                                              @Field("consignee") String consignee,
                                              @Field("phone") String phone,
                                              @Field("receiverId") long receiverId);

    @FormUrlEncoded
    @POST("orders-comments")
    Observable<ResponseState> postShopOrdersComments(@FieldMap Map<String, Object> params);

    /**
     * Same multipart layout as the refund upload: text parameters in the query string, files as
     * parts.
     */
    @Multipart
    @POST("orders-comments")
    Observable<ResponseState> postShopOrdersComments(@QueryMap Map<String, Object> shopRequestParams, @PartMap Map<String, RequestBody> shopFileParams);

    @FormUrlEncoded
    @POST("orders-appendComments")
    Observable<ResponseState> postShopOrdersAddComments(@FieldMap Map<String, Object> params);

    @Multipart
    @POST("orders-appendComments")
    Observable<ResponseState> postShopOrdersAddComments(@QueryMap Map<String, Object> shopRequestParams, @PartMap Map<String, RequestBody> shopFileParams);


    /**
     * Despite the get prefix this is a form POST, and the data field is read as a String.
     */
    @FormUrlEncoded
    @POST("getSignOrderInfo")
    Observable<BaseResponse<String>> getSignOrderInfo(@FieldMap Map<String, Object> signParams);


    // 集团订单个提交
    @FormUrlEncoded
    @POST("commitOrder")
    Observable<BaseResponse<CommitOrder>> postOrderCommit(@HeaderMap Map<String, String> authorization, @FieldMap Map<String, Object> commitParams);

    // 集团订单确认
    @FormUrlEncoded
    @POST("confirmOrder")
    Observable<BaseResponse<ConfirmOrder>> postOrderConfirm(@FieldMap Map<String, Object> confirmParams);

    /**
     * Both the type and the receiverId are sent as form fields to one endpoint.
     */
    @FormUrlEncoded
    @POST("operationReceiver")
    Observable<BaseResponse> postShopOpReceiver(@Field("type") int type, @Field("receiverId") long receiverId);

    // 通知服务器用户已支付
    @POST("orderPayNotify")
    Observable<BaseResponse> postOrderPayNotify(@Query("orderId") long orderId);

    @POST("unlock")
    @FormUrlEncoded
    Observable<BaseResponse> postUnlock(@FieldMap Map<String, Object> cancelParams);

    // 我的优惠券
    @POST("order-select-coupon")
    @FormUrlEncoded
    Observable<BaseResponse<PageInfo<CouponsBean>>> getCouponsList(@FieldMap Map<String, Object> params);

    // 我的收藏
    @POST("getCollections")
    @FormUrlEncoded
    Observable<BaseResponse<PageInfo<UserCollectItemEntity>>> getCollections(@Field("type") int type, @Field("pageId") int pageId);

    @POST("feedBack")
    @FormUrlEncoded
    Observable<BaseResponse> postFeedback(@FieldMap Map<String, Object> params);

    /**
     * type is sent as a query parameter, and the response data is read as FeedBackInfo.
     */
    @GET("feedBackInfo")
    Observable<BaseResponse<FeedBackInfo>> getFeedBackInfo(@Query("type") int type);

    /**
     * Sends the caller's RequestBody as it is, so the caller sets its content type, for example
     * JSON.
     */
    @POST("collectByJson")
    Observable<BaseResponse> collectByJson(@Body RequestBody body);

    /**
     * productId and platform are strings sent as form fields next to the numeric type.
     */
    @POST("collect")
    @FormUrlEncoded
    Observable<BaseResponse> collectWare(@Field("type") int type,
                                             @Field("productId") String productId,
                                             @Field("platform") String platform);

    /**
     * getShare and getShareMsg hit different paths, but both read ShareMsg from data.
     */
    @FormUrlEncoded
    @POST("getShare")
    Observable<BaseResponse<ShareMsg>> getShare(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("shop-share")
    Observable<BaseResponse<ShareMsg>> getShareMsg(@FieldMap Map<String, Object> params);
}
