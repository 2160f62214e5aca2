/*
 * Wraps UserApi in a lazily created singleton that owns the only Retrofit and OkHttp setup for the
 * shop user API and adds a token header to each request. Each request method builds one call from
 * UserApi and passes it to a BaseRxApi helper. That helper subscribes at once and returns the
 * Subscription the caller uses to cancel. Methods differ in what counts as success: some deliver
 * raw responses, some follow subscribeChecked's 0-or-1015 rule, and some use their own state list
 * or unwrap data. A rejected state reaches the subscriber's onError as an exception.
 */
package com.lanvilor.tao.ec.net.user;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.ec.coupons.CouponsBean;
import com.lanvilor.tao.ec.entity.ShareMsg;
import com.lanvilor.tao.ec.logistics.net.ApiConfig;
import com.lanvilor.tao.ec.net.ApiException;
import com.lanvilor.tao.ec.net.BaseRxApi;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.ec.order.entity.ClusterDetail;
import com.lanvilor.tao.ec.order.entity.ClusterRecommend;
import com.lanvilor.tao.ec.order.entity.CommitOrder;
import com.lanvilor.tao.ec.order.entity.ConfirmOrder;
import com.lanvilor.tao.ec.order.entity.OrderDetail;
import com.lanvilor.tao.ec.refund.RefundDetail;
import com.lanvilor.tao.ec.refund.RefundProduct;
import com.lanvilor.tao.entity.UserCollectItemEntity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

@NBSInstrumented
public class UserApiClient extends BaseRxApi {

    /**
     * Built once at class initialisation from ApiConfig. Retrofit rejects a base URL whose path
     * does not end in '/', so the concatenated version part must supply that slash.
     */
    public static final String BASE_URL = ApiConfig.getInstance().getBaseUrl() + "shop/api" + ApiConfig.getInstance().getApiVersion();

    /**
     * Only the connect timeout is set; read and write timeouts stay at OkHttp's builder defaults.
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 10;

    /**
     * Created from the Retrofit instance in the constructor, and every request method issues its
     * call through it.
     */
    private UserApi userApi;

    private Retrofit retrofit;

    private UserApiClient() {
        // The builder comes from the imported instrumentation helper rather than a plain
        // OkHttpClient.Builder, so that library sets up the client.
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit();
        builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // The token is read from preferences on every request, so a token saved after login
        // applies to later calls without rebuilding the client. addHeader appends rather than
        // replaces, so any same-named header already set on the call is kept alongside it.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request authorised = request.newBuilder()
                        .addHeader("dpbay-token", PreferenceHelper.getInstance().getString("autoToken"))
                        .method(request.method(), request.body())
                        .build();
                return chain.proceed(authorised);
            }
        });


        // FastJson converts bodies into the declared response types, and the RxJava call adapter
        // makes each UserApi method return an Observable instead of a Call.
        retrofit = new Retrofit
                .Builder()
                .client(builder.build())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();

        userApi = retrofit.create(UserApi.class);
    }

    /**
     * The holder class is initialised on the first call only, and JVM class initialisation runs
     * once, so all callers share one instance without locking.
     */
    public static UserApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Unlike most methods here, the subscriber receives only the data part. A state other than 0
     * throws ApiException; for example, state 10 clears the login flag and opens the login screen
     * before onError.
     */
    public Subscription confirmOrder(Map<String, Object> confirmParams, Subscriber<ConfirmOrder> subscriber) {
        return subscribeOnIo(userApi.postOrderConfirm(confirmParams).map(new Func1<BaseResponse, ConfirmOrder>() {
                    @Override
                    public ConfirmOrder call(BaseResponse confirmResponse) {
                        return checkConfirmState(confirmResponse);
                    }

                    public ConfirmOrder checkConfirmState(BaseResponse<ConfirmOrder> confirmResponse) {
                        int responseState = confirmResponse.getState();

                        if (responseState != 0) {
                            throw new ApiException(confirmResponse.getState(), confirmResponse.getStateMsg());
                        }
                        return confirmResponse.getData();
                    }
                }),
                subscriber);
    }

    /**
     * tkn is added as per-call headers on top of the interceptor's token. States 0, 1015 and 1017
     * all count as success, and the whole response is emitted.
     */
    public Subscription commitOrder(Map tkn, Map<String, Object> commitParams, Subscriber<BaseResponse<CommitOrder>> subscriber){
        // Accepting 1017 as well is what sets this apart from subscribeChecked. For example, a
        // response with state 1017 reaches onNext, while 1016 throws ApiException(1016, msg) and
        // is toasted as an unknown error.
        return subscribeOnIo(userApi.postOrderCommit(tkn, commitParams).map(new Func1<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse call(BaseResponse commitResponse) {
                return checkCommitState(commitResponse);
            }

            public BaseResponse checkCommitState(BaseResponse<CommitOrder> orderCommitResponse) {
                int responseState = orderCommitResponse.getState();

                if (responseState != 0 && responseState != 1015 && responseState != 1017) {
                    throw new ApiException(orderCommitResponse.getState(), orderCommitResponse.getStateMsg());
                }
                return orderCommitResponse;
            }
        }), subscriber);
    }

    public Subscription checkStock(Map<String, Object> checkStockParams, Subscriber<BaseResponse> subscriber){
        // No state check: each response the server returns reaches onNext, and only failed calls
        // reach onError.
        return subscribeOnIo(userApi.postCheckStock(checkStockParams), subscriber);
    }

    /**
     * Accepts states 0 and 1014, unlike subscribeChecked's 0 and 1015, and passes the whole
     * response on.
     */
    public Subscription getSignOrderInfo(Map<String, Object> signParams, Subscriber<BaseResponse<String>> subscriber) {
        return subscribeOnIo(userApi.getSignOrderInfo(signParams).map(new Func1<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse call(BaseResponse signOrderInfoResponse) {
                return checkSignState(signOrderInfoResponse);
            }

            public BaseResponse checkSignState(BaseResponse<String> orderSignResponse) {
                int responseState = orderSignResponse.getState();

                if (responseState != 0 && responseState != 1014) {
                    throw new ApiException(orderSignResponse.getState(), orderSignResponse.getStateMsg());
                }
                return orderSignResponse;
            }
        }), subscriber);
    }

    public Subscription getClusterDetail(long clusterId, Subscriber<BaseResponse<ClusterDetail>> subscriber) {
        // subscribeChecked lets states 0 and 1015 through and rejects the rest.
        return subscribeChecked(userApi.getShopClusterDetail(clusterId), subscriber);
    }

    public Subscription getClusterRecommend(long clusterId, int pageIndex, Subscriber<BaseResponse<ClusterRecommend>> subscriber) {
        return subscribeChecked(userApi.getShopClusterRecomment(clusterId, pageIndex), subscriber);
    }

    /**
     * Accepts only state 0, which is stricter than subscribeChecked, since that also allows 1015.
     */
    public Subscription getOrderDetail(long orderId, int status, Subscriber<BaseResponse<OrderDetail>> subscriber) {
        return subscribeOnIo(userApi.getShopOrderInfo(orderId, status).map(new Func1<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse call(BaseResponse orderDetailResponse) {
                return checkDetailState(orderDetailResponse);
            }

            public BaseResponse checkDetailState(BaseResponse<OrderDetail> orderDetailResponse) {
                int responseState = orderDetailResponse.getState();

                if (responseState != 0) {
                    throw new ApiException(orderDetailResponse.getState(), orderDetailResponse.getStateMsg());
                }
                return orderDetailResponse;
            }
        }), subscriber);
    }

    public Subscription getOperateOrder(long orderId, int status, Subscriber<BaseResponse> subscriber) {
        // Raw response with no state check; the subscriber inspects the state itself.
        return subscribeOnIo(userApi.getOperateOrder(orderId, status), subscriber);
    }

    public Subscription toRefunds(Map<String, Object> toRefundsParams, Subscriber<BaseResponse> subscriber) {
        // Form-encoded refund request with no images. toRefundsWithParts below sends to the same
        // endpoint as multipart.
        return subscribeChecked(userApi.postShopToRefunds(toRefundsParams), subscriber);
    }

    public Subscription toRefundsWithParts(Map<String, Object> toRefundsParams, Map<String, RequestBody> imgFileParams, Subscriber<BaseResponse> subscriber) {
        return subscribeChecked(userApi.postShopToRefunds(toRefundsParams, imgFileParams), subscriber);
    }

    public Subscription getRefundDetail(long orderId, Subscriber<BaseResponse<RefundDetail>> subscriber) {
        return subscribeChecked(userApi.getShopRefundsInfo(orderId), subscriber);
    }

    public Subscription getRefundProduct(long orderId, Subscriber<BaseResponse<RefundProduct>> subscriber) {
        return subscribeChecked(userApi.getRefundProductInfo(orderId), subscriber);
    }

    /**
     * Throws a plain RuntimeException instead of ApiException, so a bad state shows no toast and
     * never redirects to login. The message joins state and text; for example, state 5 gives "5:"
     * followed by stateMsg. Success emits only the page data.
     */
    public Subscription getCouponsList(Map<String, Object> params,Subscriber<PageInfo<CouponsBean>> subscriber){
        return subscribeOnIo((userApi.getCouponsList(params).map(new Func1<BaseResponse<PageInfo<CouponsBean>>, PageInfo<CouponsBean>>() {
            @Override
            public PageInfo<CouponsBean> call(BaseResponse<PageInfo<CouponsBean>> couponListResponse) {
                return extractCoupons(couponListResponse);
            }

            public PageInfo<CouponsBean> extractCoupons(BaseResponse<PageInfo<CouponsBean>> couponListResponse) {
                int responseState = couponListResponse.getState();

                if (responseState != 0) {
                    throw new RuntimeException(couponListResponse.getState() + ":" + couponListResponse.getStateMsg());
                }
                return couponListResponse.getData();
            }
        })), subscriber);
    }

    /**
     * Unwraps data like confirmOrder does; any non-zero state throws ApiException.
     */
    public Subscription getShareMsg(Map<String, Object> params,Subscriber<ShareMsg> subscriber){
        return subscribeOnIo((userApi.getShareMsg(params).map(new Func1<BaseResponse<ShareMsg>, ShareMsg>() {
            @Override
            public ShareMsg call(BaseResponse<ShareMsg> shareResponse) {
                return extractShareMsg(shareResponse);
            }

            public ShareMsg extractShareMsg(BaseResponse<ShareMsg> shareResponse) {
                int responseState = shareResponse.getState();

                if (responseState != 0) {
                    throw new ApiException(shareResponse.getState(), shareResponse.getStateMsg());
                }
                return shareResponse.getData();
            }
        })), subscriber);
    }

    /**
     * Same handling as getCouponsList: a non-zero state becomes a RuntimeException with a
     * "state:stateMsg" message, and success emits only the page data.
     */
    public Subscription getCollections(int type, int pageId, Subscriber<PageInfo<UserCollectItemEntity>> subscriber){
        return subscribeOnIo((userApi.getCollections(type, pageId).map(new Func1<BaseResponse<PageInfo<UserCollectItemEntity>>, PageInfo<UserCollectItemEntity>>() {
            @Override
            public PageInfo<UserCollectItemEntity> call(BaseResponse<PageInfo<UserCollectItemEntity>> couponListResponse) {
                return extractCollections(couponListResponse);
            }

            public PageInfo<UserCollectItemEntity> extractCollections(BaseResponse<PageInfo<UserCollectItemEntity>> couponListResponse) {
                int responseState = couponListResponse.getState();

                if (responseState != 0) {
                    throw new RuntimeException(couponListResponse.getState() + ":" + couponListResponse.getStateMsg());
                }
                return couponListResponse.getData();
            }
        })), subscriber);
    }

    public Subscription collectByJson(RequestBody body, Subscriber<BaseResponse> subscriber){
        // Raw response: the body is sent as given and the state is not checked.
        return subscribeOnIo(userApi.collectByJson(body), subscriber);
    }

    /**
     * @param productId 商品ID
     * @param platform 平台
     */
    public Subscription collectWare(int type, String productId, String platform,Subscriber<BaseResponse> subscriber){
        // No state check; the subscriber reads the collect result from the response.
        return subscribeOnIo(userApi.collectWare(type, productId, platform), subscriber);
    }

    /**
     * Only state 0 passes; unlike with subscribeChecked, state 1015 here throws an ApiException.
     */
    public Subscription getShopOrders(int orderStateType, int pageId, Subscriber<BaseResponse> subscriber) {
        return subscribeOnIo(userApi.getShopOrders(orderStateType, pageId).map(new Func1<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse call(BaseResponse baseResponse) {
                return checkOrdersState(baseResponse);
            }

            public BaseResponse checkOrdersState(BaseResponse orderCommitResponse) {
                int responseState = orderCommitResponse.getState();

                if (responseState != 0) {
                    throw new ApiException(orderCommitResponse.getState(), orderCommitResponse.getStateMsg());
                }
                return orderCommitResponse;
            }
        }), subscriber);
    }

    /**
     * Same endpoint and handling as fetchLogisticsInfo below.
     */
    public Subscription getOrderLogistics(long orderId, Subscriber<BaseResponse> subscriber) {
        return subscribeChecked(userApi.getShopLogisticsInfo(orderId), subscriber);
    }

    /**
     * Multipart comment submission: plain parameters go in the query string, and each image
     * RequestBody becomes a part.
     */
    public Subscription submitOrderCommentsWithParts(Map<String, Object> orderCommentsParams, Map<String, RequestBody> imgFileParams, Subscriber<BaseResponse> subscriber) {
        return subscribeChecked(userApi.postShopOrdersComments(orderCommentsParams, imgFileParams), subscriber);
    }

    /**
     * Form-only submission to the same endpoint, for comments without images.
     */
    public Subscription submitOrderComments(Map<String, Object> orderCommentsParams, Subscriber<BaseResponse> subscriber) {
        return subscribeChecked(userApi.postShopOrdersComments(orderCommentsParams), subscriber);
    }

    /**
     * Follow-up comment sent as a multipart form, with images as parts.
     */
    public Subscription appendOrderCommentsWithParts(Map<String, Object> appendOrderCommentsParams, Map<String, RequestBody> imgFileParams, Subscriber<BaseResponse> subscriber) {
        return subscribeChecked(userApi.postShopOrdersAddComments(appendOrderCommentsParams, imgFileParams), subscriber);
    }

    public Subscription appendOrderComments(Map<String, Object> appendOrderCommentsParams, Subscriber<BaseResponse> subscriber) {
        return subscribeChecked(userApi.postShopOrdersAddComments(appendOrderCommentsParams), subscriber);
    }

    public Subscription setReceiver(String areaName,
                                    String address,
                                    String consignee,
                                    String phone,
                                    long receiverId,
                                    Subscriber<BaseResponse> subscriber) {
        // All address fields go as form fields, and success follows subscribeChecked's 0-or-1015
        // rule.
        return subscribeChecked(userApi.postShopSetReceiver(areaName, address, consignee, phone, receiverId), subscriber);
    }

    public Subscription operateReceiver(int operateType, long receiverId, Subscriber<BaseResponse> subscriber) {
        return subscribeChecked(userApi.postShopOpReceiver(operateType, receiverId), subscriber);
    }

    public Subscription fetchLogisticsInfo(long orderId, Subscriber<BaseResponse> subscriber) {
        return subscribeChecked(userApi.getShopLogisticsInfo(orderId), subscriber);
    }

    public Subscription getReceiver(Subscriber<BaseResponse> subscriber) {
        // The receiver response is delivered whole once it passes the subscribeChecked rule.
        return subscribeChecked(userApi.getReceiver(), subscriber);
    }

    public Subscription getShare(Map<String, Object> params, Subscriber<BaseResponse<ShareMsg>> subscriber) {
        // Returns the whole response, unlike getShareMsg, which unwraps data from a different
        // endpoint.
        return subscribeChecked(userApi.getShare(params), subscriber);
    }

    public Subscription getFeedbackInfo(int type, Subscriber<BaseResponse> subscriber) {
        return subscribeChecked(userApi.getFeedBackInfo(type), subscriber);
    }

    public Subscription postFeedback(Map<String, Object> feedbackParams, Subscriber<BaseResponse> subscriber) {
        return subscribeChecked(userApi.postFeedback(feedbackParams), subscriber);
    }

    public Subscription unlock(Map<String, Object> unlockParams, Subscriber<BaseResponse> subscriber) {
        // No state check; the subscriber decides what each state means.
        return subscribeOnIo(userApi.postUnlock(unlockParams), subscriber);
    }

    public Subscription notifyOrderPayment(long orderId, Subscriber<BaseResponse> subscriber) {
        // Sends orderId in the query string of a POST with no body, and the response arrives
        // unchecked.
        return subscribeOnIo(userApi.postOrderPayNotify(orderId), subscriber);
    }

    /**
     * Holds the instance so the constructor's client setup waits for the first getInstance call,
     * not for any use of the static BASE_URL.
     */
    private static class SingletonHolder {
        private static final UserApiClient INSTANCE = new UserApiClient();
    }
}
