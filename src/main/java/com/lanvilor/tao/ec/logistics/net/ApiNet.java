/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit builds the implementation,
 * resolves each relative path against its configured base URL, and turns each call into an RxJava
 * 1 Observable that carries the decoded response entity. Authenticated calls take a header map,
 * the shape AuthTokenUtil.getAuthHeaders builds, while paging, ids and filters travel as query
 * parameters even on POST requests. Several endpoints appear twice, once with and once without the
 * auth header or file parts, so callers pick the variant that matches what they hold. Boxed
 * Integer query arguments may be null, and Retrofit then drops that parameter; primitive ones are
 * always sent.
 */
package com.lanvilor.tao.ec.logistics.net;

import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.order.entity.ClusterDetail;
import com.lanvilor.tao.entity.AddressEntity;
import com.lanvilor.tao.entity.AddressList;
import com.lanvilor.tao.entity.AddressStatusEntity;
import com.lanvilor.tao.entity.CommitOrderEntity;
import com.lanvilor.tao.entity.CommoditiesEntity;
import com.lanvilor.tao.entity.EvaluateEntity;
import com.lanvilor.tao.entity.LogisticsEntity;
import com.lanvilor.tao.entity.LuckEntity;
import com.lanvilor.tao.entity.LuckGroupBannerEntity;
import com.lanvilor.tao.entity.MyInfoEntity;
import com.lanvilor.tao.entity.OrderStateEntity;
import com.lanvilor.tao.entity.OrdersEntity;
import com.lanvilor.tao.entity.PersonFeedBackInfoEntity;
import com.lanvilor.tao.entity.RecommendedEntity;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.entity.SeckillEntity;
import com.lanvilor.tao.entity.SeckillProductEntity;
import com.lanvilor.tao.entity.ShareEntity;
import com.lanvilor.tao.entity.ShopShareEntity;
import com.lanvilor.tao.entity.StoreDetailEntity;
import com.lanvilor.tao.entity.TextSearchRecomdEntity;
import com.lanvilor.tao.entity.TextsSearchEntity;
import com.lanvilor.tao.entity.ThridLoginEntity;
import com.lanvilor.tao.entity.UserBaseMessageEntity;
import com.lanvilor.tao.entity.WeiBoCollectionEntity;
import com.lanvilor.tao.entity.prizeWinnerEntity;
import com.lanvilor.tao.entity.testEntity;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiNet {
    /**
     * 获取团订单分享图
     *
     * @param token
     * @param type
     * @param packClusterId
     * @return
     */
    @POST("shop-share")
    Observable<ShopShareEntity> shopShare(@HeaderMap Map<String, String> token,
                                          @Query("type") Integer type,
                                          @Query("productId") long productId,
                                          @Query("orderId") long packClusterId);

    /**
     * 第三方登录
     */
    @POST("conf/third-login")
    Observable<ThridLoginEntity> ThirdParty(@QueryMap Map<String, String> first, @QueryMap Map<String, String> second, @Query("gender") Integer gender);

    /**
     * Takes no header and no parameter, so the request is the same for every user and login state.
     */
    @GET("getRegionSelector")
    Observable<AddressList> getAddressList();

    /**
     * Each PartMap entry becomes one multipart part named by its key, with the RequestBody giving
     * content and media type; the token map here goes into the URL query string, not a header as
     * in most endpoints.
     */
    @Multipart
    @POST("upload/file")
    Observable<testEntity> getfile(@PartMap Map<String, RequestBody> path, @QueryMap Map<String, String> token);

    /**
     * 用户详情
     */
    @GET("user/detail")
    Observable<UserBaseMessageEntity> getBase(@HeaderMap Map<String, String> headerMap, @Query("uid") int uid);

    /**
     * 个人收藏
     *
     * @param zero
     * @return
     */
    @POST("getkeep")
    Observable<WeiBoCollectionEntity> getBaseWeibo(@HeaderMap Map<String, String> zero, @Query("pageId") int one);

    //按钮点亮情况
    @GET("getLuckyOrGroupBanner")
    Observable<LuckGroupBannerEntity> getLuckyOrGroupBanner(@HeaderMap Map<String, String> token);

    //按钮点亮情况
    @GET("getLuckyOrGroupBanner")
    Observable<LuckGroupBannerEntity> getLuckyOrGroupBanners();


    /**
     * Variant without a header map, so the request carries no token; Java picks between this and
     * the next overload by whether a map is passed first.
     */
    @POST("product-getLuckClusterProducts")
    Observable<LuckEntity> getLuckProducts(@Query("pageId") int pageId);

    /**
     * Token-carrying variant of the call above; pageId is a primitive int and is always sent, e.g.
     * pageId 2 adds pageId=2.
     */
    @POST("product-getLuckClusterProducts")
    Observable<LuckEntity> getLuckProducts(@HeaderMap Map<String, String> token, @Query("pageId") int pageId);


    /**
     * 推荐界面搜索
     *
     * @param params
     * @return
     */
    @GET("group-search-text")
    Observable<TextsSearchEntity> getText(@QueryMap Map<String, Object> params);

    /**
     * 推荐界面搜索推荐商品
     *
     * @param pid
     * @param pageId
     * @return
     */
    @GET("product-recommend-search")
    Observable<TextSearchRecomdEntity> getRecomProduct(@Query("pid") String pid, @Query("pageId") int pageId);

    /**
     * 秒杀界面
     *
     * @return
     */
    @GET("seckill-info")
    Observable<SeckillEntity> getseckill();

    /**
     * 秒杀商品界面
     *
     * @return
     */
    @GET("seckill-product")
    Observable<SeckillProductEntity> getSeckillProduct(@Query("seckillId") long seckillId, @Query("pageId") Integer pageId);

    /**
     * 推荐界面商品
     */
    @GET("recommended")
    Observable<RecommendedEntity> getRecommend(@HeaderMap Map<String, String> token);

    /**
     * 获取验证码
     *
     * @param phone
     * @return
     */
    @POST("conf/getsms")
    Observable<ResponseState> getsms(@Query("phone") String phone, @Query("type") Integer type);

    /**
     * 微信绑定手机号码
     *
     * @param random
     * @return
     */
    @POST("conf/bindPhone")
    Observable<ThridLoginEntity> bindPhone(@QueryMap Map<String, String> random, @Query("type") Integer type);


    /**
     * 手机登录
     *
     * @param phone
     * @param random
     * @param os
     * @return
     */
    @POST("conf/phoneLogin")
    Observable<ThridLoginEntity> PhoneLogin(@Query("phone") String phone, @Query("random") String random, @Query("os") String os);

    /**
     * 个人信息
     *
     * @param zero
     * @return
     */
    @POST("myInfo")
    Observable<MyInfoEntity> getMyinfo(@HeaderMap Map<String, String> zero);

    /**
     * Five getShare overloads hit the same path and differ only in which query parameters go out;
     * this one sends type alone, e.g. type 3 gives getShare?type=3.
     */
    @POST("getShare")
    Observable<ShareEntity> getShare(@HeaderMap Map<String, String> token, @Query("type") int type);

    /**
     * Chosen when the third argument is a String: getShare(h, 1, "shoes") sends
     * type=1&keyword=shoes; Retrofit omits keyword if the String is null.
     */
    @POST("getShare")
    Observable<ShareEntity> getShare(@HeaderMap Map<String, String> token, @Query("type") int type, @Query("keyword") String keyword);

    /**
     * Chosen for a numeric third argument: an int literal widens to long, so getShare(h, 1, 42)
     * resolves here and sends type=1&id=42.
     */
    @POST("getShare")
    Observable<ShareEntity> getShare(@HeaderMap Map<String, String> token, @Query("type") int type, @Query("id") long id);

    /**
     * Sends id and keyword after type: getShare(h, 2, 42L, "a") gives type=2&id=42&keyword=a.
     */
    @POST("getShare")
    Observable<ShareEntity> getShare(@HeaderMap Map<String, String> token, @Query("type") int type, @Query("id") long id, @Query("keyword") String keyword);

    /**
     * Free-form variant: each map entry becomes a query parameter using its value's string form;
     * an empty map sends no extra parameters, and a null value makes Retrofit throw before any
     * request is made.
     */
    @POST("getShare")
    Observable<ShareEntity> getShare(@HeaderMap Map<String, String> token, @QueryMap Map<String, Object> params);


    /**
     * 提交订单
     *
     * @param zero
     * @return
     */
    @POST("commitOrder")
    Observable<CommitOrderEntity> postCommitOrder(@HeaderMap Map<String, String> zero, @QueryMap Map<String, Object> one);

    /**
     * 获取地址接口
     *
     * @param parameters
     * @return
     */
    @GET("getReceiver")
    Observable<AddressEntity> getAdressDataNo(@HeaderMap Map<String, String> token, @QueryMap Map<String, Object> parameters);

    /**
     * 设置默认地址接口
     *
     * @param token
     * @param receiverId
     * @param one
     * @return
     */
    @POST("operationReceiver")
    Observable<AddressStatusEntity> setAddressData(@HeaderMap Map<String, String> token, @Query("receiverId") long receiverId, @Query("type") Integer one);

    /**
     * 添加地址接口
     *
     * @param zero
     * @param first
     * @param second
     * @return
     */
    @POST("setReceiver")
    Observable<AddressStatusEntity> addAddressData(@HeaderMap Map<String, String> zero, @QueryMap Map<String, String> first, @QueryMap Map<String, Long> second);

    /**
     * 编辑地址接口
     *
     * @param orderId
     * @param first
     * @param second
     * @param zero
     * @return
     */
    @POST("setReceiver")
    Observable<AddressStatusEntity> editAddressData(@HeaderMap Map<String, String> orderId, @Query("receiverId") long zero, @QueryMap Map<String, String> first, @QueryMap Map<String, Long> second);

    /**
     * 店铺详情
     *
     * @param shopId
     * @param pageId
     * @return
     */
    @GET("shop-detail")
    Observable<StoreDetailEntity> ShopDetail(@Query("shopId") long shopId, @Query("pageId") int pageId);

    /**
     * 团订单详情
     */
    @GET("clusterDetail")
    Observable<BaseResponse<ClusterDetail>> getShopClusterDetail(@HeaderMap Map<String, String> token, @Query("clusterId") long clusterId);

    /**
     * 商品全部评价
     *
     * @return
     */
    @GET("product-allEvaluate")
    Observable<CommoditiesEntity> getCommoditiesData(@Query("type") int type, @Query("productId") long productId, @Query("pageId") int pageId);

    /**
     * 所有订单
     *
     * @param zero
     * @param pageId
     * @return
     */
    @GET("ordersAll")
    Observable<OrdersEntity> allOrders(@HeaderMap Map<String, String> zero, @Query("pageId") Integer pageId);

    /**
     * 星座信息
     *
     * @param first
     * @return
     */
    @GET("getConstellationInfo")
    Observable<BaseResponse> getInfo(@QueryMap Map<String, Object> first);

    /**
     * 滞留成团
     *
     * @param token
     * @param pageId
     * @return
     */
    @GET("waitCluster")
    Observable<OrdersEntity> getWaitCluster(@HeaderMap Map<String, String> token, @Query("pageId") Integer pageId);

    /**
     * 校验收货信息
     */
    @POST("vaildate-receiver")
    Observable<BaseResponse> getvaildata(@QueryMap Map<String, Object> params);

    /**
     * 订单全部状态查询
     *
     * @param token
     * @param pageId
     * @return
     */
    @GET("orders")
    Observable<OrdersEntity> getOrdersData(@HeaderMap Map<String, String> token, @Query("orderStateType") Integer orderStateType, @Query("pageId") Integer pageId);

    /**
     * 物流信息查询
     *
     * @param orderId
     * @return
     */
    @GET("orders-logistics-info")
    Observable<LogisticsEntity> getLogisticData(@Query("orderId") long orderId, @HeaderMap Map<String, String> token);

    /**
     * 用户评价
     *
     * @param zero
     * @param productId
     * @param shopId
     * @param anonymity
     * @param orderStateType
     * @param DescriptionScore
     * @param LogisticsServiceScore
     * @param AttitudeServiceScore
     * @param second
     * @param path
     * @return
     */
    @Multipart
    @POST("orders-comments")
    Observable<EvaluateEntity> sendEvaluate(@HeaderMap Map<String, String> zero, @Query("productId") long productId, @Query("shopId") long shopId, @Query("anonymity") Integer anonymity, @Query("orderId") long orderStateType, @Query("description") float DescriptionScore, @Query("logistics") float LogisticsServiceScore, @Query("attitude") float AttitudeServiceScore, @QueryMap Map<String, String> second, @PartMap Map<String, RequestBody> path);

    @POST("orders-comments")
    Observable<EvaluateEntity> sendEvaluateNo(@HeaderMap Map<String, String> zero, @Query("productId") long productId, @Query("shopId") long shopId, @Query("anonymity") Integer anonymity, @Query("orderId") long orderStateType, @Query("description") float DescriptionScore, @Query("logistics") float LogisticsServiceScore, @Query("attitude") float AttitudeServiceScore, @QueryMap Map<String, String> second);


    /**
     * 订单追评
     *
     * @param zero
     * @param third
     * @param first
     * @param second
     * @return
     */
    @Multipart
    @POST("orders-appendComments")
    Observable<EvaluateEntity> AddEvaluate(@HeaderMap Map<String, String> zero, @Query("context") String third, @Query("commentId") long first, @Query("orderId") long second, @PartMap Map<String, RequestBody> path);

    /**
     * Text-only twin of AddEvaluate: context comes from third, commentId from first and orderId
     * from second, all as query parameters, so the whole text is URL-encoded into the request
     * line.
     */
    @POST("orders-appendComments")
    Observable<EvaluateEntity> AddEvaluateNo(@HeaderMap Map<String, String> zero, @Query("context") String third, @Query("commentId") long first, @Query("orderId") long second);

    /**
     * 订单交易中状态查询
     *
     * @param zero
     * @param orderId
     * @return
     */
    @GET("operationOrder")
    Observable<OrderStateEntity> orderStatue(@HeaderMap Map<String, String> zero, @Query("orderStateType") Integer orderStateType, @Query("orderId") long orderId);


    /**
     * 意见反馈
     *
     * @param zero
     * @param second
     * @return
     */
    @POST("feedBack")
    Observable<BaseResponse> postFeedBackNo(@HeaderMap Map<String, String> zero, @QueryMap Map<String, String> second);

    /**
     * Files go as parts from one, while the text fields in second stay in the query string;
     * postFeedBackNo above is the same call without parts.
     */
    @Multipart
    @POST("feedBack")
    Observable<BaseResponse> postFeedBack(@HeaderMap Map<String, String> zero, @PartMap Map<String, RequestBody> one, @QueryMap Map<String, String> second);


    /**
     * 背景图片上传
     *
     * @param zero
     * @return
     */
    @Multipart
    @POST("uploadBackGroundImg")
    Observable<BaseResponse> postPersonInfoBg(@HeaderMap Map<String, String> zero, @PartMap Map<String, RequestBody> one);

    /**
     * 意见反馈按钮
     *
     * @param type
     * @return
     */
    @GET("feedBackInfo")
    Observable<PersonFeedBackInfoEntity> getPersonFeedBack(@Query("type") int type);

    /**
     * 中奖信息
     *
     * @param packClusterId
     * @return
     */
    @POST("prize-winning-info")
    Observable<prizeWinnerEntity> getPrizeWinner(@HeaderMap Map<String, String> zero, @Query("packClusterId") long packClusterId);
}
