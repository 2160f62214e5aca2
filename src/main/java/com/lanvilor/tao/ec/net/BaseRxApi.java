/*
 * Base for API clients that subscribe Retrofit observables with one shared threading setup: work
 * and unsubscription run on the IO scheduler, and delivery reaches the subscriber on the Android
 * main thread. Subclasses pick one of four helpers, which differ in what runs before delivery. The
 * choices are nothing, one resubscription after a token-expiry ApiException, unwrapping a JSON
 * envelope string, or rejecting BaseResponse states. Because each map step sits before observeOn,
 * an ApiException is built on an IO thread and reaches onError on the main thread.
 */
package com.lanvilor.tao.ec.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class BaseRxApi {

    /**
     * Plain variant: the response reaches onNext unchanged whatever its state, so the subscriber
     * must check it.
     */
    protected Subscription subscribeOnIo(Observable observable, Subscriber subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    protected Subscription subscribeRetry(final Observable source, Subscriber subscriber) {
        // Retries once only for an ApiException whose message exactly equals "token失效". Any other
        // error, including other ApiExceptions, ends the stream through Observable.error.
        return source.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> observable) {
                return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                    // Created inside the function that retryWhen invokes once per subscription, so
                    // each subscription allows at most one retry.
                    private boolean retried;

                    @Override
                    public Observable<?> call(Throwable throwable) {
                        // Resubscribe to the source when the token has expired
                        if (throwable instanceof ApiException) {
                            if (throwable.getMessage().equals("token失效") && !retried) {
                                // Emitting a single item makes retryWhen resubscribe to the whole
                                // chain once, without sending an extra request. The token is not
                                // refreshed here, so a second expiry ends the stream.
                                retried = true;
                                return Observable.just(throwable);
                            }
                        }

                        return Observable.error(throwable);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Expects a JSON envelope with an integer state, stateMsg and data. For example,
     * {"state":0,"data":{...}} emits the data field as a string. State 4 throws ApiException(4,
     * stateMsg), whose message becomes "未知错误: 4", with a toast.
     */
    protected Subscription subscribeJson(Observable<String> observable, Subscriber<String> subscriber) {
        return observable.map(new Func1<String, String>() {
            @Override
            public String call(String formattedResponse) {
                return parseJsonData(formattedResponse);
            }

            private String parseJsonData(String responseJson) {
                JSONObject responseJsonObject = JSON.parseObject(responseJson);

                // getInteger returns a boxed value that is unboxed here, so every envelope must
                // carry a state field.
                int state = responseJsonObject.getInteger("state");
                String stateMsg = responseJsonObject.getString("stateMsg");

                if (state != 0) throw new ApiException(state, stateMsg);

                String data = responseJsonObject.getString("data");

                return data;
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Accepts states 0 and 1015 as success and passes the whole response on. Any other state
     * throws an ApiException, which runs its login or toast handling and ends the stream with
     * onError.
     */
    protected Subscription subscribeChecked(Observable observable, Subscriber subscriber) {
        return observable.map(new Func1<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse call(BaseResponse baseResponse) {
                return checkState(baseResponse);
            }

            public BaseResponse checkState(BaseResponse baseResponse) {
                int responseState = baseResponse.getState();

                if (responseState != 0 && responseState != 1015) {
                    throw new ApiException(baseResponse.getState(), baseResponse.getStateMsg());
                }

                return baseResponse;
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
