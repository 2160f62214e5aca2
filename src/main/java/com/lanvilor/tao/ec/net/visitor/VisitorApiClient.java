/*
 * Builds one shared Retrofit client for VisitorApi and exposes its calls as methods that subscribe
 * the caller's Subscriber and return the Subscription, which the caller can use to cancel. The
 * private constructor sets up OkHttp with a connect timeout and a request-copying interceptor,
 * then Retrofit with FastJson parsing and RxJava 1 adapters. getInstance hands out the single
 * instance that a holder class creates lazily. Most methods delegate subscription to helpers
 * inherited from BaseRxApi. Several first map the response through a state check that turns an
 * unaccepted state into an ApiException and passes only the data on.
 */
package com.lanvilor.tao.ec.net.visitor;

import com.lanvilor.tao.ec.chat.ChatUserInfo;
import com.lanvilor.tao.ec.entity.HomeCate;
import com.lanvilor.tao.ec.entity.HomeItemNew;
import com.lanvilor.tao.ec.entity.HomeItemPurchase;
import com.lanvilor.tao.ec.entity.HomeItemWare;
import com.lanvilor.tao.ec.entity.ShopBanner;
import com.lanvilor.tao.ec.logistics.net.ApiConfig;
import com.lanvilor.tao.ec.net.ApiException;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.BaseRxApi;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.ec.order.entity.TuanRuleParames;
import com.lanvilor.tao.ec.special.SpecialNewPage;
import com.lanvilor.tao.ec.ware.entity.SkuSpecification;
import com.lanvilor.tao.entity.CommoditiesEntity;
import com.lanvilor.tao.main.fragment.home.index.ClusterProducts;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class VisitorApiClient extends BaseRxApi {

    /**
     * Computed once, when the class loads, from ApiConfig's base URL plus "shop/api" plus the API
     * version. Retrofit rejects a base URL whose path does not end in "/", and each endpoint path
     * such as "product-detail" is appended after that final slash.
     */
    public static final String baseUrl = ApiConfig.getInstance().getBaseUrl() + "shop/api" + ApiConfig.getInstance().getApiVersion();
    /**
     * Seconds, and it bounds connecting only; no read or write timeout is set in this class.
     */
    private static final int connectTimeout = 10; //10s
    /**
     * The Retrofit-generated proxy is created once in the constructor, and every request method
     * below calls through it.
     */
    private VisitorApi api;
    private Retrofit retrofit;

    private VisitorApiClient() {
        // The builder comes from NBSOkHttp3Instrumentation.builderInit() instead of a plain
        // OkHttpClient.Builder, so the final client is built through that library's hook.
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit();
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        // Re-issues each request with its own method and body
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // newBuilder copies the URL and headers, and method and body are set back to their
                // current values, so the request that proceeds matches the original.
                Request request = original.newBuilder()
                        .method(original.method(), original.body())
                        .build();
                // proceed passes the request to the next interceptor or to the network and returns
                // its response unchanged.
                return chain.proceed(request);
            }
        });

        // The FastJson converter parses response bodies into the declared entity types, and the
        // RxJava adapter is what lets VisitorApi methods return Observable.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        api = retrofit.create(VisitorApi.class);
    }

    /**
     * The first call loads SingletonHolder, which constructs the client; later calls return that
     * same object.
     */
    public static VisitorApiClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The subscriber receives the whole BaseResponse envelope, and subscription goes through
     * BaseRxApi.subscribeChecked, as it does for the other login and phone calls.
     */
    public Subscription loginThirdParty(Map<String, Object> params, Subscriber<BaseResponse> subscriber) {
        return subscribeChecked(api.postLoginThirdParty(params), subscriber);
    }

    public Subscription sendVerificationCode(String phoneNum, int type, Subscriber<BaseResponse> subscriber) {
        return subscribeChecked(api.postShopVerificationCode(phoneNum, type), subscriber);
    }

    public Subscription bindPhone(String phoneNum, String random, String openId, int thirdType, int type, Subscriber<BaseResponse> subscriber) {
        return subscribeChecked(api.postShopBindPhone(phoneNum, random, openId, thirdType, type), subscriber);
    }

    /**
     * No state check is added here; ClusterProducts goes straight to subscribeOnIo.
     */
    public Subscription getClusterProducts(Subscriber<ClusterProducts> subscriber) {
        return subscribeOnIo(api.getClusterProducts(), subscriber);
    }

    /**
     * @param type	       评价类型
     * @param productId	   商品id
     * @param pageId	   页码
     */
    public Subscription getProductComments(int type, long productId, int pageId, Subscriber<CommoditiesEntity> subscriber) {
        return subscribeOnIo(api.getShopProductComment(type, productId, pageId), subscriber);
    }


    /**
     * The token and params are forwarded unchanged, and the subscriber gets the detail as a
     * String.
     */
    public Subscription getProductDetail(String userToken, Map<String, Object> params, Subscriber<String> subscriber) {
        return subscribeOnIo(api.getShopProductDetail(userToken, params), subscriber);
    }

    public Subscription getProductParams(long productId, Subscriber<String> subscriber) {
        // The only method that uses subscribeJson, which pairs with the String-typed parameter
        // endpoint.
        return subscribeJson(api.getShopProductParams(productId), subscriber);
    }

    /**
     * Does its own scheduling instead of using a BaseRxApi helper. It checks the state field of
     * SkuSpecification itself and passes the whole object on. RxJava's map routes an exception
     * thrown inside it to the subscriber's onError.
     */
    public Subscription getProductSku(Map<String, Object> params, Subscriber<SkuSpecification> subscriber) {
        Subscription subscription = api.getShopProductSku(params)
                .map(new Func1<SkuSpecification, SkuSpecification>() {
                    @Override
                    public SkuSpecification call(SkuSpecification wareResponse) {
                        return extractData(wareResponse);
                    }

                    public SkuSpecification extractData(SkuSpecification wareResponse) {
                        // State 0 lets the object through unchanged; any other value, say 5,
                        // becomes ApiException(5, stateMsg).
                        if (wareResponse.getState() != 0) {
                            throw new ApiException(wareResponse.getState(), wareResponse.getStateMsg());
                        }
                        return wareResponse;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;
    }


    /**
     * Unwraps the envelope so the subscriber gets only the banner list. State 0 yields getData();
     * any other state raises ApiException with the server's code and message.
     */
    public Subscription getShopBanners(Subscriber<List<ShopBanner>> subscriber) {
        return subscribeOnIo(api.getShopBanner()
                .map(new Func1<BaseResponse<List<ShopBanner>>, List<ShopBanner>>() {
                    @Override
                    public List<ShopBanner> call(BaseResponse<List<ShopBanner>> response) {
                        return extractData(response);
                    }

                    public List<ShopBanner> extractData(BaseResponse<List<ShopBanner>> response) {
                        if (response.getState() != 0) {
                            throw new ApiException(response.getState(), response.getStateMsg());
                        }
                        return response.getData();
                    }
                }), subscriber);
    }

    /**
     * Same unwrap-and-check pattern as getShopBanners, applied to the category list.
     */
    public Subscription getHomeCategories(Subscriber<List<HomeCate>> subscriber) {
        return subscribeOnIo(api.getShopHomeCate()
                .map(new Func1<BaseResponse<List<HomeCate>>, List<HomeCate>>() {
                    @Override
                    public List<HomeCate> call(BaseResponse<List<HomeCate>> response) {
                        return extractData(response);
                    }

                    public List<HomeCate> extractData(BaseResponse<List<HomeCate>> response) {
                        if (response.getState() != 0) {
                            throw new ApiException(response.getState(), response.getStateMsg());
                        }
                        return response.getData();
                    }
                }), subscriber);
    }

    /**
     * categoryId and pageId go through unchanged, and the subscriber receives the PageInfo page
     * rather than the envelope.
     */
    public Subscription getCommendation(long categoryId, int pageId, Subscriber<PageInfo<HomeItemWare>> subscriber) {
        return subscribeOnIo(api.getShopCommendation(categoryId, pageId)
                .map(new Func1<BaseResponse<PageInfo<HomeItemWare>>, PageInfo<HomeItemWare>>() {
                    @Override
                    public PageInfo<HomeItemWare> call(BaseResponse<PageInfo<HomeItemWare>> response) {
                        return extractData(response);
                    }

                    public PageInfo<HomeItemWare> extractData(BaseResponse<PageInfo<HomeItemWare>> response) {
                        if (response.getState() != 0) {
                            throw new ApiException(response.getState(), response.getStateMsg());
                        }
                        return response.getData();
                    }
                }), subscriber);
    }

    public Subscription getBuyNow(Subscriber<HomeItemPurchase> subscriber) {
        return subscribeOnIo(api.getShopBuyNow()
                        .map(new Func1<BaseResponse<HomeItemPurchase>, HomeItemPurchase>() {
                            @Override
                            public HomeItemPurchase call(BaseResponse<HomeItemPurchase> response) {
                                return extractData(response);
                            }

                            public HomeItemPurchase extractData(BaseResponse<HomeItemPurchase> response) {
                                // This check accepts two states: 0 or 1 returns getData(), while
                                // for example 2 throws ApiException(2) without the server message.
                                if (response.getState() != 0 &&
                                        response.getState() != 1) {
                                    throw new ApiException(response.getState());
                                }
                                return response.getData();
                            }
                        }),
                subscriber);
    }

    public Subscription getDailyNew(Subscriber<HomeItemNew> subscriber) {
        return subscribeOnIo(api.getShopDailyNew()
                        .map(new Func1<BaseResponse<HomeItemNew>, HomeItemNew>() {
                            @Override
                            public HomeItemNew call(BaseResponse<HomeItemNew> response) {
                                return extractData(response);
                            }

                            // State 0 is the only accepted value; any other state carries its
                            // message into the ApiException.
                            public HomeItemNew extractData(BaseResponse<HomeItemNew> response) {
                                if (response.getState() != 0) {
                                    throw new ApiException(response.getState(), response.getStateMsg());
                                }
                                return response.getData();
                            }
                        }),
                subscriber);
    }

    /**
     * Pages activity products by activityId and pageId, unwrapping to SpecialNewPage under the
     * usual state-0 rule.
     */
    public Subscription getActivityProduct(long activityId, int pageId, Subscriber<SpecialNewPage> subscriber) {
        return subscribeOnIo(api.getActivityProduct(activityId, pageId)
                        .map(new Func1<BaseResponse<SpecialNewPage>, SpecialNewPage>() {
                            @Override
                            public SpecialNewPage call(BaseResponse<SpecialNewPage> response) {
                                return extractData(response);
                            }

                            public SpecialNewPage extractData(BaseResponse<SpecialNewPage> response) {
                                if (response.getState() != 0) {
                                    throw new ApiException(response.getState(), response.getStateMsg());
                                }
                                return response.getData();
                            }
                        }),
                subscriber);
    }

    public Subscription searchText(Map<String, Object> params, Subscriber<SpecialNewPage> subscriber) {
        return subscribeOnIo(api.getEcTextSearch(params)
                        .map(new Func1<BaseResponse<SpecialNewPage>, SpecialNewPage>() {
                            @Override
                            public SpecialNewPage call(BaseResponse<SpecialNewPage> response) {
                                return extractData(response);
                            }

                            public SpecialNewPage extractData(BaseResponse<SpecialNewPage> response) {
                                if (response.getState() != 0) {
                                    // Unlike most checks here, the exception carries only the
                                    // state code, so the server's stateMsg is dropped.
                                    throw new ApiException(response.getState());
                                }
                                return response.getData();
                            }
                        }),
                subscriber);
    }

    /**
     * The subscriber receives the whole envelope, not just the rule list, because no map step
     * unwraps it.
     */
    public Subscription getTuanRule(Subscriber<BaseResponse<List<TuanRuleParames>>> subscriber) {
        return subscribeChecked(api.getTuanRule(), subscriber);
    }

    public Subscription getChatUserInfo(String user, Subscriber<ChatUserInfo> subscriber) {
        // ChatUserInfo has no envelope here, so it goes to subscribeOnIo without a state check.
        return subscribeOnIo(api.getChatUserInfo(user), subscriber);
    }

    /**
     * Returns the Observable without subscribing or choosing schedulers, so no request is sent
     * until the caller subscribes and picks threads. The caller must also close the ResponseBody
     * it receives.
     */
    public Observable<ResponseBody> downloadImage(String url) {
        return api.downloadImg(url);
    }

    /**
     * The JVM initialises this class once, on first access to instance, so construction waits
     * until getInstance is called and concurrent first callers share one client.
     */
    private static class SingletonHolder {
        private static final VisitorApiClient instance = new VisitorApiClient();
    }
}
