/*
 * Singleton client for the account endpoints. On first use it builds an OkHttp client that adds
 * the stored login token to each request, then a Retrofit instance over it with FastJson
 * conversion and the RxJava adapter, then the HomeUserApi proxy. Each public method sends one
 * request through the inherited execute, so results reach the Subscriber on the main thread. Some
 * methods first unwrap the BaseResponse and turn a nonzero state into an ApiException;
 * withdrawCash and postOrderMessage pass the raw response on unchecked.
 */
package com.lanvilor.tao.home.net.user;

import com.lanvilor.tao.ec.logistics.net.ApiConfig;

import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.home.net.ApiException;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.home.net.BaseRxApi;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.home.rebate.RebateOrder;
import com.lanvilor.tao.home.wallet.AccountInfo;
import com.lanvilor.tao.home.wallet.TransactionDetail;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

@NBSInstrumented
public  class  UserApi extends BaseRxApi {

    /**
     * Built once, when the class is initialised, from ApiConfig's base address and API version, so
     * a later change in ApiConfig does not reach this value.
     */
    public static final String BASE_URL = ApiConfig.getInstance().getBaseUrl() + "mobile/api" + ApiConfig.getInstance().getApiVersion();


    /**
     * Applies only to connecting; read and write timeouts stay as the builder from builderInit
     * sets them.
     */
    private static final int TIMEOUT_SECONDS = 10;

    private Retrofit retrofit;
    private HomeUserApi api;

    private UserApi() {
        OkHttpClient.Builder builder =  NBSOkHttp3Instrumentation.builderInit();
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // The token is read from preferences on every request, so a token saved after
                // login applies to later calls without rebuilding the client. The method and body
                // are carried over unchanged.
                request = request.newBuilder()
                        .addHeader("dpbay-token", PreferenceHelper.getInstance().getString("autoToken"))
                        .method(request.method(), request.body())
                        .build();

                return chain.proceed(request);
            }
        });
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        api = retrofit.create(HomeUserApi.class);
    }

    /**
     * The holder class is initialised on the first call, so the client is built lazily and once,
     * and the JVM's class initialisation guards against concurrent first calls.
     */
    public static UserApi getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final UserApi INSTANCE = new UserApi();
    }

    public Subscription getRebateOrders(int type, int pageId, Subscriber<PageInfo<RebateOrder>> subscriber) {
        Observable<PageInfo<RebateOrder>> observable = api.getRebateOrder(type, pageId)
                .map(new Func1<BaseResponse<PageInfo<RebateOrder>>, PageInfo<RebateOrder>>() {
                    @Override
                    public PageInfo<RebateOrder> call(BaseResponse<PageInfo<RebateOrder>> response) {
                        if (response.getState() != 0) {
                            // The code-only constructor shows no Toast, so a failed page load is
                            // silent apart from the login redirect for codes 2 and 10.
                            throw new ApiException(response.getState());
                        }
                        return response.getData();
                    }
                });
        return execute(observable, subscriber);
    }

    public Subscription getTransactionDetails(int type, int pageId, Subscriber<PageInfo<TransactionDetail>> subscriber) {
        Observable<PageInfo<TransactionDetail>> observable = api.getTransactionDetail(type, pageId).map(new Func1<BaseResponse<PageInfo<TransactionDetail>>, PageInfo<TransactionDetail>>() {
            @Override
            public PageInfo<TransactionDetail> call(BaseResponse<PageInfo<TransactionDetail>> response) {
                if (response.getState() != 0) {
                    throw new ApiException(response.getState());
                }
                return response.getData();
            }
        });
        return execute(observable, subscriber);
    }

    public Subscription getAccountInfo(Subscriber<AccountInfo> subscriber) {
        Observable<AccountInfo> observable = api.getAccountInfo().map(new Func1<BaseResponse<AccountInfo>, AccountInfo>() {
            @Override
            public AccountInfo call(BaseResponse<AccountInfo> response) {
                if (response.getState() != 0) {
                    // The code-and-message constructor is used here, so the server's stateMsg is
                    // shown as a Toast, or the code itself for codes other than 1, 2, 3 and 10.
                    throw new ApiException(response.getState(),response.getStateMsg());
                }
                return response.getData();
            }
        });
        return execute(observable, subscriber);
    }

    public Subscription setAlipayAccount(String accountNum, String accountName, Subscriber<BaseResponse> subscriber) {
        Observable<BaseResponse> observable = api.setAlipayAccount(accountNum, accountName).map(new Func1<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse call(BaseResponse response) {
                if (response.getState() != 0) {
                    throw new ApiException(response.getState(), response.getStateMsg());
                }
                return response;
            }
        });
        return execute(observable, subscriber);
    }

    public Subscription withdrawCash(String money, Subscriber<BaseResponse> subscriber) {

        // The raw BaseResponse reaches the subscriber without any state check, so the subscriber
        // must inspect getState itself; postOrderMessage below behaves the same way.
        return execute(api.withdrawcash(money), subscriber);
    }

    public Subscription postOrderMessage(Map<String, Object> params, Subscriber<BaseResponse> subscriber) {

        return execute(api.postOrderMsg(params), subscriber);
    }

}
