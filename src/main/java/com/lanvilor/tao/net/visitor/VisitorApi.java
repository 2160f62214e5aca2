/*
 * Declares the visitor endpoints as a Retrofit interface, with the implementation generated by
 * Retrofit. Each method returns a cold Observable that sends its request only when subscribed.
 * Relative paths resolve against the client's base URL; methods taking an @Url argument send to
 * whatever URL the caller passes.
 */
package com.lanvilor.tao.net.visitor;

import com.lanvilor.tao.entity.CateDetailEntity;
import com.lanvilor.tao.entity.ImgSearchEntity;
import com.lanvilor.tao.entity.LoginTokenEntity;
import com.lanvilor.tao.entity.VersionEntity;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.net.PreSearchResult;
import com.lanvilor.tao.txtsearch.AssociativeWordEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface VisitorApi {

    @POST("login-visitor")
    @FormUrlEncoded
    Observable<LoginTokenEntity> postLoginVisitor(@Field("macToken") String macToken);

    @Multipart
    @POST("search-picture")
    Observable<ImgSearchEntity> postImgSearch(@Part MultipartBody.Part file,@Query("nowTime") long nowTime);


    @Multipart
    @POST
    Observable<BaseResponse> postImg(@Url String imgUrl,@Part MultipartBody.Part file);


    @POST
    @FormUrlEncoded
    Observable<PreSearchResult> postPreSearch(@Url String url,@Field("tfsid") String tfsId);

    @GET("family/{categoryId}/detail/{pageId}")
    Observable<CateDetailEntity> getCatDetail(@Path("categoryId") String categoryId, @Path("pageId") int pageId, @Query("sortId") int sortId, @Query("sortType") int sortType);

    @GET("checkVerison")
    Observable<VersionEntity> checkVerison();


    @GET
    Observable<AssociativeWordEntity> getAssociativeWord(@Url String url);

}
