/*
 * Retrofit interface for the account endpoints, with paths resolved against UserApi.BASE_URL. Each
 * call returns an Observable of the parsed BaseResponse, which UserApi wraps. FormUrlEncoded
 * methods send their @Field and @FieldMap values as a form body under the given keys.
 */
package com.lanvilor.tao.home.net.user;

import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.home.rebate.RebateOrder;
import com.lanvilor.tao.home.wallet.AccountInfo;
import com.lanvilor.tao.home.wallet.TransactionDetail;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getAccountInfo has no parameters and no form encoding, so its POST goes out with no form fields.
 */
public interface HomeUserApi {
    /**
     * The Java parameter accounNum is sent under the key "accountNum".
     */
    @FormUrlEncoded
    @POST("account/setAlipay")
    Observable<BaseResponse> setAlipayAccount(@Field("accountNum") String accounNum, @Field("accountName") String accountName);

    //提现申请
    @FormUrlEncoded
    @POST("withdrawcash")
    Observable<BaseResponse> withdrawcash(@Field("money") String money);

    //获取账户信息
    @POST("account/info")
    Observable<BaseResponse<AccountInfo>> getAccountInfo();

    //获取返利订单
    @FormUrlEncoded
    @POST("platform/getOrders")
    Observable<BaseResponse<PageInfo<RebateOrder>>> getRebateOrder(@Field("type")int type, @Field("pageId") int pageId);

    //获取交易记录
    @FormUrlEncoded
    @POST("platform/getAmountRecord")
    Observable<BaseResponse<PageInfo<TransactionDetail>>> getTransactionDetail(@Field("type") int type, @Field("pageId") int page);

    //提交订单信息
    @FormUrlEncoded
    @POST("platform/insertOrderRecord")
    Observable<BaseResponse> postOrderMsg(@FieldMap Map<String, Object> params);
}
