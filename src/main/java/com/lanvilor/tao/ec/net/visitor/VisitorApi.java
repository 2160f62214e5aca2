/*
 * Declares the Retrofit endpoints of the shop's visitor API: third-party login and phone binding,
 * product detail, reviews and SKUs, home page sections, shops, activities, search, feedback,
 * group-buy rules, chat user info and raw image download. Each relative path resolves against the
 * base URL that VisitorApiClient sets. The RxJava 1 call adapter returns every call as an
 * Observable that sends its request only when subscribed. Most endpoints are typed to a
 * BaseResponse envelope whose state the client checks; a few return their own entity type
 * directly.
 */
package com.lanvilor.tao.ec.net.visitor;

import com.lanvilor.tao.ec.chat.ChatUserInfo;
import com.lanvilor.tao.ec.entity.HomeCate;
import com.lanvilor.tao.ec.entity.HomeItemNew;
import com.lanvilor.tao.ec.entity.HomeItemPurchase;
import com.lanvilor.tao.ec.entity.HomeItemWare;
import com.lanvilor.tao.ec.entity.ShopBanner;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.ec.order.entity.TuanRuleParames;
import com.lanvilor.tao.ec.special.SpecialNewPage;
import com.lanvilor.tao.ec.ware.entity.SkuSpecification;
import com.lanvilor.tao.entity.CommoditiesEntity;
import com.lanvilor.tao.main.fragment.home.index.ClusterProducts;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface VisitorApi {
    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("login/thirdparty")
    Observable<BaseResponse> postLoginThirdParty(
            @FieldMap Map<String, Object> params
    );

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("getVerificationCode")
    Observable<BaseResponse> postShopVerificationCode(
            @Field("phoneNum") String phoneNum,
            @Field("type") int type
    );

    /**
     * 第三方用户绑定手机号
     */
    @FormUrlEncoded
    @POST("thirdparty-bindPhone")
    Observable<BaseResponse> postShopBindPhone(
            @Field("phoneNum") String phoneNum,
            @Field("random") String random,
            @Field("openId") String openId,
            @Field("thirdType") int thirdType,
            @Field("type") int type
    );

    /**
     * Typed to ClusterProducts itself rather than a BaseResponse, so there is no envelope for the
     * client to unwrap.
     */
    @GET("clusterProducts")
    Observable<ClusterProducts> getClusterProducts();

    /**
     * @param type		   评价类型
     * @param productId	   产品id
     * @param pageId	   页码
     */
    @GET("product-allEvaluate")
    Observable<CommoditiesEntity> getShopProductComment(
            @Query("type") int type,
            @Query("productId") long productId,
            @Query("pageId") int pageId
    );

    /**
     * The token goes in the dpbay-token header, not the query string; Retrofit leaves out a header
     * whose value is null.
     */
    @GET("product-detail")
    Observable<String> getShopProductDetail(
            @Header("dpbay-token") String userToken,
            @QueryMap Map<String, Object> params
    );

    /**
     * The parameter list comes back as an untyped String for the caller to parse.
     */
    @GET("product-getProductParameter")
    Observable<String> getShopProductParams(
            @Query("productId") long productId
    );

    /**
     * SkuSpecification carries its own state and message fields, which
     * VisitorApiClient.getProductSku checks directly instead of unwrapping an envelope.
     */
    @GET("product-getProductSpecification")
    Observable<SkuSpecification> getShopProductSku(
            @QueryMap Map<String, Object> params
    );

    @GET("carousel-figure")
    Observable<BaseResponse<List<ShopBanner>>> getShopBanner();

    @GET("primaryCategory")
    Observable<BaseResponse<List<HomeCate>>> getShopHomeCate();

    /**
     * Pages through one category by pageId; the data is a PageInfo holding HomeItemWare entries.
     */
    @GET("commendation")
    Observable<BaseResponse<PageInfo<HomeItemWare>>> getShopCommendation(
            @Query("categoryId") long categoryId,
            @Query("pageId") int pageId
    );

    @GET("buy-now")
    Observable<BaseResponse<HomeItemPurchase>> getShopBuyNow();

    @GET("daily-new")
    Observable<BaseResponse<HomeItemNew>> getShopDailyNew();

    /**
     * This endpoint and the shop and panic-buying ones below return a raw BaseResponse, so the
     * data arrives untyped and callers must convert it themselves.
     */
    @GET("specialAllInfo")
    Observable<BaseResponse> getShopSprcialAllInfo();

    @GET("panic-buying")
    Observable<BaseResponse> getShopPanicBuying(
            @Query("specialId") long specialId,
            @Query("pageId") int pageId
    );

    @GET("shop-detail")
    Observable<BaseResponse> getShopDetail(
            @Query("shopId") long shopId
    );

    @GET("shop-products")
    Observable<BaseResponse> getShopProducts(
            @Query("shopId") long shopId,
            @Query("pageId") int pageId,
            @Query("sortId") int sortId
    );

    /**
     * Unlike most paged calls this sends "currentPage" rather than "pageId", and the shopId
     * argument goes out under the query name "id".
     */
    @GET("activity")
    Observable<BaseResponse> getShopActivity(
            @Query("currentPage") int currentPage,
            @Query("id") long shopId
    );

    @GET("activity-product")
    Observable<BaseResponse<SpecialNewPage>> getActivityProduct(
            @Query("activityId") long activityId,
            @Query("pageId") int pageId
    );

    @GET("search-text")
    Observable<BaseResponse<SpecialNewPage>> getEcTextSearch(
            @QueryMap Map<String, Object> params
    );

    @GET("hotText")
    Observable<BaseResponse> getHotText();

    @GET("feedback-question")
    Observable<BaseResponse> getShopFeedBackQuestion();

    /**
     * Text-only feedback: the map is sent as a form-encoded body.
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseResponse> postShopFeedback(
            @FieldMap Map<String , Object> params
    );

    /**
     * Multipart overload at the same path: the params map goes into the URL query string, while
     * the RequestBody parts form the body.
     */
    @Multipart
    @POST("feedback")
    Observable<BaseResponse> postShopFeedback(
            @QueryMap Map<String , Object> params,
            @PartMap Map<String, RequestBody> maps
    );

    @GET("cluster-rule")
    Observable<BaseResponse<List<TuanRuleParames>>> getTuanRule();


    /**
     * A POST whose only input is the userId query parameter, so the request carries no body.
     */
    @POST("chat-userInfo")
    Observable<ChatUserInfo> getChatUserInfo(@Query("userId") String userId);

    @GET
    Observable<ResponseBody> downloadImg(@Url String url);

}
