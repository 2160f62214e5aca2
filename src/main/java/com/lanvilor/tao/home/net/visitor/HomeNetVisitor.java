/*
 * Singleton client for the home, category, product and search endpoints, built like UserApi but
 * with no token header. Each public method sends one HomeVisitorApi request through the inherited
 * execute, so results arrive on the main thread. Methods with a map step turn a nonzero state into
 * an ApiException and pass on only the payload or entity. Methods without a map step hand the
 * response straight to the subscriber, which must check its state itself.
 */
package com.lanvilor.tao.home.net.visitor;

import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.ec.logistics.net.ApiConfig;

import com.lanvilor.tao.ec.entity.PopularText;
import com.lanvilor.tao.entity.ImgSearchEntity;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.entity.TextSearchSameEntity;
import com.lanvilor.tao.home.cate.entity.CateAll;
import com.lanvilor.tao.home.cate.entity.CateFirst;
import com.lanvilor.tao.home.cate.entity.SecondF404;
import com.lanvilor.tao.home.entity.DailyDiscount;
import com.lanvilor.tao.home.net.ApiException;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.home.net.BaseRxApi;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.main.fragment.home.handpick.BannerContent;
import com.lanvilor.tao.main.fragment.home.handpick.ContentNav;
import com.lanvilor.tao.main.fragment.home.index.IndexHeaderNavEntity;
import com.lanvilor.tao.main.fragment.home.index.PanicBuyEntity;
import com.lanvilor.tao.main.fragment.home.index.ThemeSpecialEntity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.List;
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

/**
 * 首页界面api接口
 */
@NBSInstrumented
public class HomeNetVisitor extends BaseRxApi {

    /**
     * Fixed at class initialisation from ApiConfig, and the relative paths in HomeVisitorApi
     * resolve against it. Retrofit.Builder.baseUrl rejects a value that does not end in "/", so
     * the combined text must end with one.
     */
    public static final String BASE_URL = ApiConfig.getInstance().getBaseUrl() + "mobile/api" + ApiConfig.getInstance().getApiVersion();
    /**
     * Sets only the connect timeout, as in UserApi.
     */
    private static final int TIMEOUT_SECONDS = 10;

    private Retrofit retrofit;
    private HomeVisitorApi api;

    /**
     * Builds the OkHttp client, then Retrofit, then the HomeVisitorApi proxy, in that order. Both
     * fields are assigned only here.
     */
    private HomeNetVisitor() {
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit();
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // The request is rebuilt with its own method and body and no added headers, so it
                // goes out as Retrofit built it.
                return chain.proceed(request.newBuilder()
                        .method(request.method(), request.body()).build());
            }
        });
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        api = retrofit.create(HomeVisitorApi.class);
    }

    /**
     * Lazy, once-only construction through the holder class, as in UserApi.
     */
    public static HomeNetVisitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final HomeNetVisitor INSTANCE = new HomeNetVisitor();
    }

    public Subscription getIndexNav(Subscriber<List<IndexHeaderNavEntity>> subscriber) {
        Observable<List<IndexHeaderNavEntity>> o = api.getIndexNav()
                .map(new Func1<BaseResponse<List<IndexHeaderNavEntity>>, List<IndexHeaderNavEntity>>() {
                    @Override
                    public List<IndexHeaderNavEntity> call(BaseResponse<List<IndexHeaderNavEntity>> response) {
                        if (response.getState() != 0) {
                            // The code-only ApiException shows no Toast and only redirects to
                            // login for codes 2 and 10. The subscriber's onError gets the code as
                            // its message, e.g. "7".
                            throw new ApiException(response.getState());
                        }
                        return response.getData();
                    }
                });
        return execute(o, subscriber);
    }

    public Subscription getDailyUpdate(Subscriber<ThemeSpecialEntity> subscriber) {

        // ThemeSpecialEntity arrives whole with no state check; getHotSpecial and getPanicBuy
        // below do the same.
        return execute(api.getDailyUpdate(), subscriber);
    }

    public Subscription getHotSpecial(Subscriber<ThemeSpecialEntity> subscriber) {
        return execute(api.getHotSpecial(), subscriber);
    }

    public Subscription getPanicBuy(Subscriber<PanicBuyEntity> subscriber) {
        return execute(api.getPanicBuy(), subscriber);
    }

    public Subscription getNavBanner(int type, Subscriber<BannerContent> subscriber) {
        // type is sent as the type query parameter of nav-banner, and the payload is unwrapped the
        // same way as in getIndexNav.
        Observable<BannerContent> o = api.getNavBanner(type)
                .map(new Func1<BaseResponse<BannerContent>, BannerContent>() {
                    @Override
                    public BannerContent call(BaseResponse<BannerContent> response) {
                        if (response.getState() != 0) {
                            throw new ApiException(response.getState());
                        }
                        return response.getData();
                    }
                });
        return execute(o, subscriber);
    }

    public Subscription getContentNav(int type, Subscriber<List<ContentNav>> subscriber) {
        Observable<List<ContentNav>> o = api.getContentNav(type)
                .map(new Func1<BaseResponse<List<ContentNav>>, List<ContentNav>>() {
                    @Override
                    public List<ContentNav> call(BaseResponse<List<ContentNav>> response) {
                        if (response.getState() != 0) {
                            throw new ApiException(response.getState());
                        }
                        return response.getData();
                    }
                });
        return execute(o, subscriber);
    }


    public Subscription getNavProducts(Map<String, Object> params, Subscriber<PageInfo<ProductItemBean>> subscriber) {
        // Each entry of params becomes one query parameter of nav-product through @QueryMap.
        Observable<PageInfo<ProductItemBean>> o = api.getNavProduct(params)
                .map(new Func1<BaseResponse<PageInfo<ProductItemBean>>, PageInfo<ProductItemBean>>() {
                    @Override
                    public PageInfo<ProductItemBean> call(BaseResponse<PageInfo<ProductItemBean>> response) {
                        if (response.getState() != 0) {
                            throw new ApiException(response.getState());
                        }
                        return response.getData();
                    }
                });
        return execute(o, subscriber);
    }

    public Subscription getPostageFree(int page, Subscriber<PageInfo<ProductItemBean>> subscriber) {
        // page is sent as the pageId query parameter of product/postageIsFree.
        Observable<PageInfo<ProductItemBean>> o = api.getPostageFree(page)
                .map(new Func1<BaseResponse<PageInfo<ProductItemBean>>, PageInfo<ProductItemBean>>() {
                    @Override
                    public PageInfo<ProductItemBean> call(BaseResponse<PageInfo<ProductItemBean>> response) {
                        if (response.getState() != 0) {
                            throw new ApiException(response.getState());
                        }
                        return response.getData();
                    }
                });
        return execute(o, subscriber);
    }

    public Subscription getWareParams(Map<String, String> headers, String wareId, Subscriber<WareParams> subscriber) {
        Observable<WareParams> o = api.getWareParams(headers, wareId)
                .map(new Func1<BaseResponse<WareParams>, WareParams>() {
                    @Override
                    public WareParams call(BaseResponse<WareParams> response) {
                        if (response.getState() != 0) {
                            throw new ApiException(response.getState());
                        }
                        return response.getData();
                    }
                });

        return execute(o, subscriber);
    }

    /**
     * One product by its id, from the product detail address of ApiEndpoints; with productType 2
     * the id is the platform's (pfromId).
     */
    public Subscription getProduct(String productId, int productType, Subscriber<ProductItemBean> subscriber) {
        // The id is spliced into a full address, e.g. productId "88" gives PRODUCT_URL + "/88" +
        // DETAIL_SUFFIX. Retrofit uses an absolute @Url as it is and resolves a relative one
        // against BASE_URL. productType is appended as a query parameter.
        Observable<ProductItemBean> o = api.getProduct(ApiEndpoints.PRODUCT_URL + "/" + productId + ApiEndpoints.DETAIL_SUFFIX, productType)
                .map(new Func1<BaseResponse<ProductItemBean>, ProductItemBean>() {
                    @Override
                    public ProductItemBean call(BaseResponse<ProductItemBean> response) {
                        if (response.getState() != 0) {
                            // Unlike the other unwrapping methods here, this one passes stateMsg,
                            // so a failure shows the server's message as a Toast unless the code
                            // is 2 or 3.
                            throw new ApiException(response.getState(), response.getStateMsg());
                        }
                        return response.getData();
                    }
                });
        return execute(o, subscriber);
    }

    public Subscription getPopularText(int pageId, Subscriber<BaseResponse<PopularText>> subscriber) {

        // pageId is sent under the query key "type", as HomeVisitorApi.getPopularText declares.
        return execute(api.getPopularText(pageId), subscriber);
    }

    public Subscription getDailyDiscount(Subscriber<BaseResponse<DailyDiscount>> subscriber) {

        return execute(api.getDailyDiscount(), subscriber);
    }

    public Subscription getRecommendWare(int pageId, Subscriber<BaseResponse<PageInfo<ProductItemBean>>> subscriber) {
        // pageId is sent as the pageId query parameter, and the whole BaseResponse, state
        // included, goes to the subscriber unchecked.
        return execute(api.getRecommendWare(pageId), subscriber);
    }

    public Subscription getCateHome(Subscriber<List<CateFirst>> subscriber) {
        // Takes no parameters and unwraps the first-level category list from cates-home.
        Observable<List<CateFirst>> o = api.getCateHome().map(new Func1<BaseResponse<List<CateFirst>>, List<CateFirst>>() {
            @Override
            public List<CateFirst> call(BaseResponse<List<CateFirst>> response) {
                if (response.getState() != 0) {
                    throw new ApiException(response.getState());
                }
                return response.getData();
            }
        });
        return execute(o, subscriber);
    }

    public Subscription getCates(long id, Subscriber<CateAll> subscriber) {
        // id is sent as the pid query parameter of cates-detial; getCatesF404 below sends the
        // identical request.
        Observable<CateAll> o = api.getCates(id).map(new Func1<BaseResponse<CateAll>, CateAll>() {
            @Override
            public CateAll call(BaseResponse<CateAll> response) {
                if (response.getState() != 0) {
                    throw new ApiException(response.getState());
                }
                return response.getData();
            }
        });
        return execute(o, subscriber);
    }

    public Subscription getCatesF404(long id, Subscriber<SecondF404> subscriber) {
        // Sends the same cates-detial request as getCates but parses it into SecondF404. Its own
        // getState is checked, and the entity is passed on whole rather than unwrapped.
        Observable<SecondF404> o = api.getCatesF404(id).map(new Func1<SecondF404, SecondF404>() {
            @Override
            public SecondF404 call(SecondF404 entity) {
                if (entity.getState() != 0) {
                    throw new ApiException(entity.getState());
                }
                return entity;
            }
        });
        return execute(o, subscriber);
    }

    public Subscription postImgSearch(Map<String, Object> params, Subscriber<ImgSearchEntity> subscriber) {
        Observable<ImgSearchEntity> o = api.postImgSearch(params).map(new Func1<ImgSearchEntity, ImgSearchEntity>() {
            @Override
            public ImgSearchEntity call(ImgSearchEntity entity) {
                // Prints the entity's toString to standard output for each response, before the
                // state check.
                System.out.println(entity.toString());
                if (entity.getState() != 0) {
                    throw new ApiException(entity.getState());
                }
                return entity;
            }
        });
        return execute(o, subscriber);
    }

    public Subscription getSameProducts(String pid, Subscriber<TextSearchSameEntity> subscriber) {
        // TextSearchSameEntity is passed on unchecked, so any state it carries is for the
        // subscriber to test.
        return execute(api.getSameProducts(pid), subscriber);
    }
}
