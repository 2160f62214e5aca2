/*
 * Base for the network clients. Each helper subscribes the given Observable on the io scheduler,
 * delivers results to the Subscriber on the Android main thread and returns the Subscription so
 * the caller can cancel. The variants differ in what they check first: nothing, the state of a
 * BaseResponse, the state field of a raw JSON string, or, for retrying, the message of an
 * ApiException. A nonzero state becomes a thrown ApiException, which Rx hands to the subscriber's
 * onError.
 */
package com.lanvilor.tao.home.net;

import com.lanvilor.tao.ec.net.BaseResponse;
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
     * 简单返回
     */
    protected Subscription execute(Observable o, Subscriber subscriber) {
        // The request and unsubscription run on io so the network call stays off the main thread,
        // while observeOn moves onNext, onError and onCompleted to the main thread for UI work.
        return o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 检查结果状态码
     */
    protected Subscription executeWithStateCheck(Observable o, Subscriber subscriber) {

        return o
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse response) {
                        // Any nonzero state fails the stream, and the ApiException constructor
                        // runs its Toast or login redirect here on the io thread.
                        if (response.getState() != 0) {
                            throw new ApiException(response.getState(),response.getStateMsg());
                        }
                        return response;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    protected Subscription executeJson(Observable<String> o, Subscriber<String> subscriber) {

        return o
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String jsonString) {
                        // Expects an object with an integer "state", a text "stateMsg" and a
                        // "data" member. The data member is passed on as a JSON string for the
                        // subscriber to parse.
                        JSONObject jsonObject = JSON.parseObject(jsonString);
                        int state = jsonObject.getInteger("state");
                        String stateMsg = jsonObject.getString("stateMsg");
                        if (state != 0 ) {
                            throw new ApiException(state,stateMsg);
                        }
                        return jsonObject.getString("data");
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 遇到信息为空的ApiException时重新请求
     */
    protected Subscription executeWithRetry(final Observable o, final Subscriber subscriber) {
        return o
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable
                                .flatMap(new Func1<Throwable, Observable<?>>() {
                                    @Override
                                    public Observable<?> call(Throwable throwable) {
                                        // Only an ApiException with an empty message, such as
                                        // codes 3 and 10 give through the two-argument
                                        // constructor, emits a value here. That value makes
                                        // retryWhen resubscribe to o and repeat the request. Any
                                        // other error ends the stream through onError.
                                        if (throwable instanceof ApiException && throwable.getMessage().equals("")) {
                                            return Observable.just(throwable);
                                        }
                                        return Observable.error(throwable);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


}
