/*
 * Wraps the endpoints of one Retrofit service, ApiNet, behind methods that start a request and
 * return its Subscription. SingletonHolder builds the only instance lazily, on the first
 * getInstance call. The constructor builds the instrumented OkHttp client and Retrofit, so
 * ApiConfig must already supply the base URL and the version by then. Each public method either
 * passes its arguments to one ApiNet call through subscribeOnIo or forwards to another method here
 * under a second name.
 */
package com.lanvilor.tao.ec.logistics.net;

import com.lanvilor.tao.ec.net.BaseRxApi;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;

/**
 * Singleton client over ApiNet, on the same shop server as UserApiClient. Each call takes the
 * subscriber first; it runs on the IO scheduler and reports on the main thread. The token travels
 * in the header map the caller passes (AuthTokenUtil.getAuthHeaders()).
 */
public class LogisticsApi extends BaseRxApi {

    /**
     * Only the connect timeout is set here; the read and write timeouts keep whatever the builder
     * already has.
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 10;

    /**
     * Created once in the constructor and shared by every call.
     */
    private ApiNet apiNet;

    /**
     * Private, so that only SingletonHolder creates the instance.
     */
    private LogisticsApi() {
        // The builder is obtained from NBSOkHttp3Instrumentation rather than constructed directly.
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit();
        builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiConfig.getInstance().getBaseUrl() + "shop/api" + ApiConfig.getInstance().getApiVersion())
                .build();
        apiNet = retrofit.create(ApiNet.class);
    }

    public static LogisticsApi getInstance() {
        // The holder class is initialized on first access, so the client is built on the first
        // call. The JVM's class initialization ensures that concurrent first calls still get a
        // single instance.
        return SingletonHolder.INSTANCE;
    }

    // 订单

    public Subscription commitOrder(Subscriber subscriber, Map token, Map<String, Object> params) {
        // Both maps go to postCommitOrder unchanged, the header map first.
        return subscribeOnIo(apiNet.postCommitOrder(token, params), subscriber);
    }

    public Subscription findOrders(Subscriber subscriber, Map token, int pageId) {
        // pageId selects the page of all orders.
        return subscribeOnIo(apiNet.allOrders(token, pageId), subscriber);
    }

    /**
     * orderStateType 1 unpaid, 3 to ship, 4 to receive, 5 to evaluate.
     */
    public Subscription getOrderList(Subscriber subscriber, Map token, int orderStateType, int pageId) {
        return subscribeOnIo(apiNet.getOrdersData(token, orderStateType, pageId), subscriber);
    }

    public Subscription getConglobationOrders(Subscriber subscriber, Map token, int pageId) {
        return subscribeOnIo(apiNet.getWaitCluster(token, pageId), subscriber);
    }

    /**
     * orderStateType 0 delete, 1 cancel, 2 confirm receipt, 3 cancel refund, 4 extend receipt.
     */
    public Subscription performOrderAction(Subscriber subscriber, Map token, int orderStateType, long orderId) {
        // The same endpoint serves every action listed above; only orderStateType differs.
        return subscribeOnIo(apiNet.orderStatue(token, orderStateType, orderId), subscriber);
    }

    public Subscription getClusterDetail(Subscriber subscriber, Map token, long clusterId) {
        return subscribeOnIo(apiNet.getShopClusterDetail(token, clusterId), subscriber);
    }

    public Subscription requestLogistics(Subscriber subscriber, long orderId, Map token) {
        // Unlike the other calls, this one takes the order id before the header map, both here and
        // in getLogisticData.
        return subscribeOnIo(apiNet.getLogisticData(orderId, token), subscriber);
    }

    public Subscription publishEvaluation(Subscriber subscriber, Map token, long productId, long shopId, int anonymity, long orderId,
                                          float description, float logistics, float attitude, Map<String, String> data) {
        // Used when there are no photos; the overload below adds the photo map and calls
        // sendEvaluate instead.
        return subscribeOnIo(apiNet.sendEvaluateNo(token, productId, shopId, anonymity, orderId, description, logistics, attitude, data), subscriber);
    }

    public Subscription publishEvaluation(Subscriber subscriber, Map token, long productId, long shopId, int anonymity, long orderId,
                                          float description, float logistics, float attitude, Map<String, String> data, Map<String, RequestBody> photos) {
        return subscribeOnIo(apiNet.sendEvaluate(token, productId, shopId, anonymity, orderId, description, logistics, attitude, data, photos), subscriber);
    }

    public Subscription appendEvaluation(Subscriber subscriber, Map token, String context, long commentId, long orderId) {
        // Text-only follow-up; the overload below sends the same fields plus the photo map through
        // AddEvaluate.
        return subscribeOnIo(apiNet.AddEvaluateNo(token, context, commentId, orderId), subscriber);
    }

    public Subscription appendEvaluation(Subscriber subscriber, Map token, String context, long commentId, long orderId, Map<String, RequestBody> photos) {
        return subscribeOnIo(apiNet.AddEvaluate(token, context, commentId, orderId, photos), subscriber);
    }

    // 收货地址

    public Subscription fetchAddressList(Subscriber subscriber) {
        // Takes no header map, unlike getAddressList below.
        return subscribeOnIo(apiNet.getAddressList(), subscriber);
    }

    public Subscription getAddressList(Subscriber subscriber, Map token, Map<String, Object> params) {
        return subscribeOnIo(apiNet.getAdressDataNo(token, params), subscriber);
    }

    /**
     * type 1 deletes the address, 2 makes it the default.
     */
    public Subscription setDefaultAddress(Subscriber subscriber, Map token, long receiverId, int type) {
        return subscribeOnIo(apiNet.setAddressData(token, receiverId, type), subscriber);
    }

    public Subscription updateAddressState(Subscriber subscriber, Map token, long receiverId, int type) {
        // Another name for setDefaultAddress; type still decides between delete and default.
        return setDefaultAddress(subscriber, token, receiverId, type);
    }

    public Subscription updateAddressStatus(Subscriber subscriber, Map token, long receiverId, int type) {
        // A third name for the same call, with the same type values.
        return setDefaultAddress(subscriber, token, receiverId, type);
    }

    public Subscription addAddress(Subscriber subscriber, Map token, Map<String, String> address, Map<String, Long> regionIds) {
        return subscribeOnIo(apiNet.addAddressData(token, address, regionIds), subscriber);
    }

    public Subscription updateAddress(Subscriber subscriber, Map token, long receiverId, Map<String, String> address, Map<String, Long> regionIds) {
        return subscribeOnIo(apiNet.editAddressData(token, receiverId, address, regionIds), subscriber);
    }

    // 店铺、活动与分享

    public Subscription getStoreDetail(Subscriber subscriber, long shopId, int pageId) {
        // No header map is sent.
        return subscribeOnIo(apiNet.ShopDetail(shopId, pageId), subscriber);
    }

    public Subscription getRecommendProducts(Subscriber subscriber, String pid, int pageId) {
        return subscribeOnIo(apiNet.getRecomProduct(pid, pageId), subscriber);
    }

    public Subscription request(Subscriber subscriber, Map token, Map<String, Object> params) {
        return subscribeOnIo(apiNet.getShare(token, params), subscriber);
    }

    public Subscription requestRecommended(Subscriber subscriber, Map token) {
        return subscribeOnIo(apiNet.getRecommend(token), subscriber);
    }

    public Subscription getBannerWithAuth(Subscriber subscriber, Map token) {
        return subscribeOnIo(apiNet.getLuckyOrGroupBanner(token), subscriber);
    }

    public Subscription getBanner(Subscriber subscriber) {
        return subscribeOnIo(apiNet.getLuckyOrGroupBanners(), subscriber);
    }

    public Subscription getLuckBanner(Subscriber subscriber, Map token) {
        // Same call as getBannerWithAuth, under a second name.
        return getBannerWithAuth(subscriber, token);
    }

    public Subscription getGuestLuckBanner(Subscriber subscriber) {
        // Guest form: the same as getBanner, with no token.
        return getBanner(subscriber);
    }

    public Subscription getLuckList(Subscriber subscriber, Map token, int pageId) {
        return subscribeOnIo(apiNet.getLuckProducts(token, pageId), subscriber);
    }

    public Subscription getGuestLuckList(Subscriber subscriber, int pageId) {
        // The guest overload of getLuckProducts takes only the page.
        return subscribeOnIo(apiNet.getLuckProducts(pageId), subscriber);
    }

    public Subscription getPrizeWinner(Subscriber subscriber, Map token, long packClusterId) {
        return subscribeOnIo(apiNet.getPrizeWinner(token, packClusterId), subscriber);
    }

    public Subscription getSeckillList(Subscriber subscriber) {
        return subscribeOnIo(apiNet.getseckill(), subscriber);
    }

    public Subscription getSeckillProducts(Subscriber subscriber, long seckillId, int pageId) {
        return subscribeOnIo(apiNet.getSeckillProduct(seckillId, pageId), subscriber);
    }

    public Subscription textSearch(Subscriber subscriber, Map<String, Object> params) {
        // Passes the search parameters unchanged to getText, without a header map.
        return subscribeOnIo(apiNet.getText(params), subscriber);
    }

    // 用户

    public Subscription loadMyInfo(Subscriber subscriber, Map token) {
        return subscribeOnIo(apiNet.getMyinfo(token), subscriber);
    }

    public Subscription submitFeedback(Subscriber subscriber, Map token, Map<String, String> fields) {
        return subscribeOnIo(apiNet.postFeedBackNo(token, fields), subscriber);
    }

    public Subscription submitFeedback(Subscriber subscriber, Map token, Map<String, RequestBody> files, Map<String, String> fields) {
        // Multipart variant: sends the files map together with the same text fields as the
        // overload above.
        return subscribeOnIo(apiNet.postFeedBack(token, files, fields), subscriber);
    }

    public Subscription loadFeedbackInfo(Subscriber subscriber, int type) {
        return subscribeOnIo(apiNet.getPersonFeedBack(type), subscriber);
    }

    // 登录

    /**
     * type 1 sends the code for binding a phone, 2 for logging in with it.
     */
    public Subscription getVerifyCode(Subscriber subscriber, String phone, int type) {
        return subscribeOnIo(apiNet.getsms(phone, type), subscriber);
    }

    public Subscription sendVerifyCode(Subscriber subscriber, String phone, int type) {
        // Another name for getVerifyCode, with the same type values.
        return getVerifyCode(subscriber, phone, type);
    }

    public Subscription mobileLogin(Subscriber subscriber, String phone, String random, String os) {
        // Login calls send no header map.
        return subscribeOnIo(apiNet.PhoneLogin(phone, random, os), subscriber);
    }

    public Subscription thirdPartyLogin(Subscriber subscriber, Map<String, String> loginToken, Map<String, String> userInfo, Integer gender) {
        return subscribeOnIo(apiNet.ThirdParty(loginToken, userInfo, gender), subscriber);
    }

    public Subscription thirdLogin(Subscriber subscriber, Map<String, String> loginToken, Map<String, String> userInfo, Integer gender) {
        // Another name for thirdPartyLogin.
        return thirdPartyLogin(subscriber, loginToken, userInfo, gender);
    }

    public Subscription thirdLoginBind(Subscriber subscriber, Map<String, String> params, int type) {
        // Takes no header map; type is passed to bindPhone unchanged.
        return subscribeOnIo(apiNet.bindPhone(params, type), subscriber);
    }

    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded, which only getInstance triggers.
         */
        private static final LogisticsApi INSTANCE = new LogisticsApi();
    }
}
