/*
 * Declares the community HTTP endpoints for Retrofit to implement. Each returns an RxJava
 * Observable that performs its request on subscription, and paths resolve against the Retrofit
 * instance's base URL. List calls take a pageId query. Reads are often wrapped in BaseResponse,
 * while write actions return ResponseState.
 */
package com.lanvilor.tao.community.net;

import com.lanvilor.tao.community.post.entity.TopicFlag;
import com.lanvilor.tao.community.topic.entity.BlogCommentEntity;
import com.lanvilor.tao.community.topic.entity.BlogContentEntity;
import com.lanvilor.tao.community.topic.entity.BlogUserEntity;
import com.lanvilor.tao.community.topic.entity.CommentDetail;
import com.lanvilor.tao.community.topic.entity.RecUser;
import com.lanvilor.tao.entity.UserBaseMessageEntity;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.entity.UserWeiboListEntity;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityCateAll;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityCateChosen;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityRecBanner;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityRecContent;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityTopicAll;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityTopicDetail;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.PageInfo;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CommunityApi {


    /**
     * page is sent as pageId, the paging name used by every list call here.
     */
    @GET("home-recommend")
    Observable<CommunityRecContent> getCommunityRecContent(@Query("pageId") int page);


    @GET("home-rotation")
    Observable<CommunityRecBanner> getCommunityRecBanner();

    @GET("cate/all")
    Observable<CommunityCateAll> getCommunityCateAll();

    @GET("cate/chosen")
    Observable<CommunityCateChosen> getCommunityCateChosen(@Query("cid") int cid, @Query("pageId") int page);

    /**
     * The category id is sent under the name id, not cid.
     */
    @GET("cate/new")
    Observable<CommunityRecContent> getCommunityCateNew(@Query("id") int cid,@Query("type") int type, @Query("pageId") int page);

    @GET("topic/all")
    Observable<CommunityTopicAll> getCommunityTopicAll(@Query("cid") int cid);

    @GET("topic/detail")
    Observable<CommunityTopicDetail> getCommunityTopicDetail(@Query("tid") int tid);

    /**
     * Despite the Java name cid, the value is sent as tid.
     */
    @GET("topic/chosen")
    Observable<CommunityCateChosen> getCommunityTopicChosen(@Query("tid") int cid, @Query("pageId") int page);

    @POST("topic/join")
    Observable<ResponseState> getTopicJoin(@Query("tid") int tid);


    @GET("weibo/detail")
    Observable<BaseResponse<BlogContentEntity>> getWeiboDetail(@Query("wid") long wid);

    @GET("weibo/comment")
    Observable<BaseResponse<BlogCommentEntity>> getWeiboComment(@Query("wid") long wid, @Query("pageId") int page);

    @GET("weibo/likes")
    Observable<BaseResponse<BlogUserEntity>> getWeiboLikes(@Query("wid") long wid, @Query("pageId") int page);

    @GET("comment/detail")
    Observable<BaseResponse<CommentDetail>> getCommentDetail(@Query("cid") int cid, @Query("pageId") int page);

    @POST("weibo/keep")
    Observable<ResponseState> getWeiboKeep(@Query("wid") long wid, @Query("type") int type);

    /**
     * The target is sent as id, together with type.
     */
    @POST("toLike")
    Observable<ResponseState> getToLike(@Query("id") long wid, @Query("type") int type);

    /**
     * Plain fields go out as URL query pairs from paramsMap. partMap supplies the multipart parts,
     * where each key names a part and its RequestBody holds the content.
     */
    @Multipart
    @POST("weibo/send")
    Observable<ResponseState> getWeiboSend(@QueryMap Map<String, String> paramsMap, @PartMap Map<String, RequestBody> partMap);

    /**
     * type is sent under the name beComment.
     */
    @POST("weibo/turn")
    Observable<ResponseState> getWeiboTurn(@Query("content") String content, @Query("wid") int wid, @Query("beComment") int type);

    @POST("weibo/delete")
    Observable<ResponseState> getWeiboDelete(@Query("wid") int wid);

    @POST("report")
    Observable<ResponseState> getReport(@Query("id") int wid, @Query("content") String content, @Query("type") int type);

    @POST("comment/send")
    Observable<ResponseState> getCommentSend(@Query("content") String comment, @Query("wid") long wid);

    @POST("comment/delete")
    Observable<ResponseState> getCommentDelete(@Query("cid") int cid);

    /**
     * wid is sent as cid, and rid is a String here, unlike the int rid used by reply/delete.
     */
    @POST("reply/send")
    Observable<ResponseState> getReplySend(@Query("content") String comment, @Query("cid") int wid, @Query("rid") String rid);

    @POST("reply/delete")
    Observable<ResponseState> getReplyDelete(@Query("rid") int rid);

    @POST("follow")
    Observable<ResponseState> getFollow(@Query("uid") long uid, @Query("type") int type);

    /**
     * Returns one page of RecUser inside the standard BaseResponse wrapper.
     */
    @GET("recommend/userAll")
    Observable<BaseResponse<PageInfo<RecUser>>> getRecommendUserAll(@Query("id") int uid, @Query("type") int type, @Query("pageId") int page);

    @GET("search/topic")
    Observable<BaseResponse<PageInfo<TopicFlag>>> getSearchTopic(@Query("keyword") String keyword, @Query("pageId") int page);

    /**
     * Because uid is an Object, Retrofit sends its string form, so callers may pass either a
     * number or a string.
     */
    @POST("user/black")
    Observable<ResponseState> postUserBlack(@Query("uid") Object uid,@Query("type") int type);

    /**
     * Retrofit rejects null keys or values in a QueryMap, so callers must remove absent entries
     * before passing the map.
     */
    @GET("user/detail")
    Observable<BaseResponse<UserBaseMessageEntity.DataBean>> getUserDetail(@QueryMap Map<String, Object> paramsMap);

    /**
     * Unlike user/detail, this result is not wrapped in BaseResponse.
     */
    @GET("user/weibo")
    Observable<UserWeiboListEntity> getUserWeibo(@QueryMap Map<String, Object> paramsMap);
}
