/*
 * Builds one shared Retrofit client for the visitor endpoints. Each call is wrapped so callers
 * pass a Subscriber and get back a Subscription. The constructor sets up OkHttp and creates the
 * VisitorApi proxy that every public method uses. Most methods go through execute, which delivers
 * on the Android main thread, while loginVisitor and uploadImage deliver on an io thread; only
 * loginVisitor checks the response's error code.
 */
package com.lanvilor.tao.net.visitor;

import com.lanvilor.tao.ec.logistics.net.ApiConfig;

import com.lanvilor.tao.entity.CateDetailEntity;
import com.lanvilor.tao.entity.ImgSearchEntity;
import com.lanvilor.tao.entity.LoginTokenEntity;
import com.lanvilor.tao.entity.VersionEntity;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.net.PreSearchResult;
import com.lanvilor.tao.txtsearch.AssociativeWordEntity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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
public class VisitorApiClient {

    /**
     * Computed once at class load. Retrofit requires a base URL ending in "/" for the relative
     * endpoint paths to resolve against it.
     */
    public static final String baseUrl = ApiConfig.getInstance().getBaseUrl() + "mobile/api" + ApiConfig.getInstance().getApiVersion();

    /**
     * Applied only as the connect timeout; read and write timeouts keep the OkHttp defaults.
     */
    private static final int timeoutSeconds = 10;

    private VisitorApi visitorApi;

    /**
     * retrofit请求接口
     */
    private Retrofit retrofit;

    private VisitorApiClient() {
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit();
        //time out
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);


        // rebuilds each request with its own method and body
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request authorised = originalRequest.newBuilder().
                        method(originalRequest.method(), originalRequest.body()).build();
                return chain.proceed(authorised);
            }
        };


        // As an application interceptor, it runs once per call, before redirects and retries.
        builder.addInterceptor(headerInterceptor);

        //retrofit
        retrofit = new Retrofit.Builder().client(builder.build())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        // Created once here, so every method shares the same OkHttp client and connection pool.
        visitorApi = retrofit.create(VisitorApi.class);

    }

    /**
     * The instance is built when getInstance first touches this holder class. JVM class
     * initialization guarantees it is constructed once, even across threads.
     */
    private static class SingletonHolder {

        private static final VisitorApiClient instance = new VisitorApiClient();
    }

    public static VisitorApiClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Raw types let every typed Observable share this path. subscribeOn runs the HTTP call on an
     * io thread and observeOn delivers the callbacks on the main thread. unsubscribeOn keeps
     * cancelling an in-flight request off the main thread.
     */
    private Subscription execute(Observable observable, Subscriber subscriber) {
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    public Subscription loginVisitor(String macToken, Subscriber<LoginTokenEntity> subscriber) {
        Observable<LoginTokenEntity> observable = visitorApi.postLoginVisitor(macToken)
                .map(new Func1<LoginTokenEntity, LoginTokenEntity>() {
                    @Override
                    public LoginTokenEntity call(LoginTokenEntity tokenEntity) {
                        // Any nonzero errorCode is thrown inside map, and RxJava routes it to
                        // onError instead of onNext. For example, errorCode 5 with errorMsg "x"
                        // arrives as onError with message "x".
                        if (tokenEntity.getErrorCode() != 0) {
                            throw new VisitorApiException(tokenEntity.getErrorCode(), tokenEntity.getErrorMsg());
                        }
                        return tokenEntity;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

        return observable.subscribe(subscriber);
    }

    public Subscription searchImage(MultipartBody.Part file, long nowTime, Subscriber<ImgSearchEntity> subscriber) {
        Observable<ImgSearchEntity> observable = visitorApi.postImgSearch(file,nowTime);
        return execute(observable, subscriber);
    }


    public Subscription uploadImage(String url,MultipartBody.Part file, Subscriber<BaseResponse> subscriber) {
        Observable<BaseResponse> observable = visitorApi.postImg(url,file)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

        return observable.subscribe(subscriber);
    }

    public Subscription preSearch(String url,String tfsId,Subscriber<PreSearchResult> subscriber){
        Observable<PreSearchResult> observable = visitorApi.postPreSearch(url,tfsId);
        return execute(observable, subscriber);
    }

    public Subscription getCatDetail(String categoryId,  int pageId, int sortId, int sortType,Subscriber<CateDetailEntity> subscriber){
        Observable<CateDetailEntity> observable = visitorApi.getCatDetail(categoryId,pageId,sortId,sortType);
        return execute(observable, subscriber);
    }

    public Subscription  checkVersion(Subscriber<VersionEntity> subscriber){
        Observable<VersionEntity> observable = visitorApi.checkVerison();
        return execute(observable, subscriber);
    }

    public Subscription getAssociativeWord(String url, Subscriber<AssociativeWordEntity> subscriber){
        Observable<AssociativeWordEntity> observable = visitorApi.getAssociativeWord(url);
        return execute(observable, subscriber);
    }
}
