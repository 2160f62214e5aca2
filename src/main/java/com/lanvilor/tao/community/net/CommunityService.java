/*
 * Wraps the community REST endpoints in RxJava Observables that run on the IO scheduler and
 * deliver results on the Android main thread. The private constructor builds an OkHttp client and,
 * based on the stored login token at that moment, installs either an interceptor that adds a
 * dpbay-token header or one that passes requests through. Retrofit then turns CommunityApi into
 * Observables decoded with fastjson. Most methods unwrap the response envelope and turn a non-zero
 * state into an ApiErrorException for onError. The zip-based feed methods combine several requests
 * into one typed list and silently drop any part whose state is non-zero.
 */
package com.lanvilor.tao.community.net;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.community.post.entity.TopicFlag;
import com.lanvilor.tao.community.topic.entity.BlogCommentEntity;
import com.lanvilor.tao.community.topic.entity.BlogContentEntity;
import com.lanvilor.tao.community.topic.entity.BlogUserEntity;
import com.lanvilor.tao.community.topic.entity.CommentDetail;
import com.lanvilor.tao.community.topic.entity.RecUser;
import com.lanvilor.tao.community.topic.entity.RecUserAll;
import com.lanvilor.tao.community.topic.FeedItem;
import com.lanvilor.tao.entity.UserBaseMessageEntity;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.LoginAccessTokenBean;
import com.lanvilor.tao.daoutil.dao.LoginAccessTokenBeanDao;
import com.lanvilor.tao.ec.logistics.net.ApiConfig;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.entity.UserWeiboListEntity;
import com.lanvilor.tao.main.fragment.topic.entity.CatePageChosen;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityCate;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityCateAll;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityCateChosen;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityRecBanner;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityRecContent;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityTopicAll;
import com.lanvilor.tao.main.fragment.topic.entity.CommunityTopicDetail;
import com.lanvilor.tao.main.fragment.topic.entity.RecBanner;
import com.lanvilor.tao.main.fragment.topic.entity.RecContentBlog;
import com.lanvilor.tao.main.fragment.topic.entity.RecContentType;
import com.lanvilor.tao.main.fragment.topic.entity.RecContentUser;
import com.lanvilor.tao.main.fragment.topic.entity.TopicDetail;
import com.lanvilor.tao.main.fragment.topic.entity.TopicRecommendEntity;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.PageInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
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

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * The two instance fields are set only in the constructor and are only read after that; every
 * request method goes through the same api object.
 */
@NBSInstrumented
public class CommunityService {
    /**
     * Evaluated once, when the class is initialised: the ApiConfig base URL, then "community/api",
     * then the API version. Later changes to ApiConfig are not reflected here, so every service
     * built afterwards still uses the value captured at class load.
     */
    public static final String BASE_URL = ApiConfig.getInstance().getBaseUrl() + "community/api" + ApiConfig.getInstance().getApiVersion();
    /**
     * Counted in seconds and applied only as the connect timeout. Read and write timeouts stay at
     * whatever the builder from builderInit already carries.
     */
    private static final int DEFAULT_TIMEOUT = 10;

    /**
     * Kept after construction only as the factory that produced api.
     */
    private Retrofit retrofit;
    private CommunityApi api;

    /**
     * Builds a new service on every call, and with it a new OkHttpClient and Retrofit. The choice
     * of token interceptor is therefore made afresh each time this is called.
     */
    public static CommunityService getInstance() {
        return new CommunityService();
    }

    /**
     * The interceptor is picked from the token table as it stands now. A row with a non-null token
     * installs the header-adding interceptor; otherwise a pass-through one is used. A token saved
     * after construction is sent only by services built later. A token removed after construction
     * is handled per request inside the header interceptor.
     */
    private CommunityService() {
        // The builder comes from the instrumentation helper rather than a plain
        // OkHttpClient.Builder, so the finished client carries whatever that helper set up before
        // the timeout and interceptor are added.
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        LoginAccessTokenBeanDao dao = DBUtil.getLoginAccessTokenBeanDao();

        // At least one stored row must exist before unique() is consulted, so token below is
        // non-null. With an empty table, the outer else installs the pass-through interceptor.
        if (dao.queryBuilder().build().list() != null && dao.queryBuilder().build().list().size() >= 1) {
            LoginAccessTokenBean token = dao.queryBuilder().unique();
            // Only the presence of a token is checked here. Its value is read again from the
            // database on every request by the interceptor below.
            if (token.getAutoToken() != null) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request orignRequest = chain.request();
                        LoginAccessTokenBeanDao accessTokenBeanDao = DBUtil.getLoginAccessTokenBeanDao();
                        // The table is re-read on each request, so a token that changes after
                        // login is sent with its newest value without rebuilding the client.
                        LoginAccessTokenBean accessTokenBean =  accessTokenBeanDao.queryBuilder().build().unique();
                        // The row was removed or the token cleared since construction, so the
                        // request goes out exactly as it came in, with no header.
                        if (accessTokenBean == null || accessTokenBean.getAutoToken() == null) {
                            return chain.proceed(orignRequest);
                        }
                        // addHeader appends a dpbay-token header carrying the stored token. The
                        // method and body are set to the original request's, so the header is the
                        // only change.
                        Request authorised = orignRequest.newBuilder()
                                .addHeader("dpbay-token", accessTokenBean.getAutoToken())
                                .method(orignRequest.method(), orignRequest.body())
                                .build();
                        return chain.proceed(authorised);
                    }
                });
            } else {
                // A token row exists but its token was null at construction. Requests are rebuilt
                // with the same method and body and sent without a token header, even if a token
                // is stored later.
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request orignRequest = chain.request();
                        Request authorised = orignRequest.newBuilder()
                                .method(orignRequest.method(), orignRequest.body())
                                .build();
                        return chain.proceed(authorised);
                    }
                });
            }
        } else {
            // No rows in the token table at construction: the same pass-through behaviour, so no
            // request from this instance carries a dpbay-token header.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request orignRequest = chain.request();
                    Request authorised = orignRequest.newBuilder()
                            .method(orignRequest.method(), orignRequest.body())
                            .build();
                    return chain.proceed(authorised);
                }
            });
        }

        // fastjson decodes the response bodies into the entity classes. The RxJava adapter makes
        // each CommunityApi method return an Observable, which is what lets the methods below
        // chain map, zip and schedulers. A request is sent only when its Observable is subscribed.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();

        // Retrofit generates the CommunityApi implementation from the interface. Each call on it
        // below returns a new Observable for one request.
        api = retrofit.create(CommunityApi.class);
    }

    /**
     * Loads all categories. The work runs on the IO scheduler and the subscriber's callbacks
     * arrive on the main thread. The returned Subscription lets the caller cancel before the
     * response arrives.
     */
    public Subscription fetchCateAll(Subscriber<List<CommunityCate>> subscriber) {
        return api
                .getCommunityCateAll()
                .map(new Func1<CommunityCateAll, List<CommunityCate>>() {
                    @Override
                    public List<CommunityCate> call(CommunityCateAll communityCateAll) {
                        // Any non-zero state becomes an ApiErrorException carrying the state and
                        // message. An exception thrown inside map is delivered to the subscriber's
                        // onError instead of onNext, so the subscriber sees either the data list
                        // or an error, not the envelope.
                        if(communityCateAll.getState() != 0){
                            throw new ApiErrorException(communityCateAll.getState(), communityCateAll.getStateMsg());
                        }
                        return communityCateAll.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns nothing, but the Subscriber passed in is itself a Subscription, so the caller can
     * still cancel through it.
     */
    public void fetchRecBanner(Subscriber<List<RecBanner>> subscriber){
        api.getCommunityRecBanner()
                .map(new Func1<CommunityRecBanner, List<RecBanner>>() {
                    @Override
                    public List<RecBanner> call(CommunityRecBanner communityRecBanner) {
                        if(communityRecBanner.getState() != 0){
                            throw new ApiErrorException(communityRecBanner.getState(), communityRecBanner.getStateMsg());
                        }
                        return communityRecBanner.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Runs two map steps. The first unwraps the page and keeps only its items; the second turns
     * those items into list entities with sourceType and sourceId both 0. pageNo is sent as given.
     */
    public Subscription fetchRecContent(Subscriber<List<TopicRecommendEntity>> subscriber, final int pageNo) {
        return api.getCommunityRecContent(pageNo)
                .map(new Func1<CommunityRecContent, List<RecContentType>>() {
                    @Override
                    public List<RecContentType> call(CommunityRecContent communityRecContent) {
                        if(communityRecContent.getState() != 0) {
                            // Only the state code goes into the exception here, without the server
                            // message.
                            throw new ApiErrorException(communityRecContent.getState());
                        }
                        return communityRecContent.getData().getItems();
                    }
                })
                .map(new Func1<List<RecContentType>, List<TopicRecommendEntity>>() {
                    @Override
                    public List<TopicRecommendEntity> call(List<RecContentType> types) {
                        return buildRecommendations(types, 0, 0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * zip waits until both the banner request and page 1 of the recommended content have answered,
     * then emits one combined list. A transport failure in either request fails the whole feed
     * through onError, but a non-zero state only drops that part.
     */
    public Subscription fetchHomeFeed(Subscriber<List<TopicRecommendEntity>> subscriber) {
        return Observable.zip(
            api.getCommunityRecBanner(),
            api.getCommunityRecContent(1),
            new Func2<CommunityRecBanner, CommunityRecContent, List<TopicRecommendEntity>>() {
                @Override
                public List<TopicRecommendEntity> call(CommunityRecBanner communityRecBanner, CommunityRecContent communityRecContent) {
                    List<TopicRecommendEntity> entities = new ArrayList<>();

                    // When present, the banner block is always the first entity, with item type 1
                    // and the whole banner list as its payload.
                    if(communityRecBanner.getState() == 0) {
                        entities.add(new TopicRecommendEntity(1, communityRecBanner.getData()));
                    }

                    // Example: banner state 0 and content state 5 give a one-item list holding
                    // only the banner. Banner state 5 and content state 0 give just the converted
                    // content items.
                    if(communityRecContent.getState() == 0) {
                        List<RecContentType> contentTypes = communityRecContent.getData().getItems();
                        entities.addAll(buildRecommendations(contentTypes, 0, 0));
                    }

                    return entities;
                }
            })
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }


    /**
     * Issues three requests for the topic at once and zips them. Entities are added in a fixed
     * order: topic overview as item type 12, chosen posts as type 7, then converted content. Each
     * block appears only if its own state is 0.
     */
    public Subscription fetchTopicHome(final int topicId, int subTopicId, Subscriber<List<TopicRecommendEntity>> subscriber) {
        return Observable.zip(
                api.getCommunityTopicAll(topicId),
                api.getCommunityCateChosen(topicId, 1),
                api.getCommunityCateNew(topicId, 1, 1),
                new Func3<CommunityTopicAll, CommunityCateChosen, CommunityRecContent, List<TopicRecommendEntity>>() {
                    @Override
                    public List<TopicRecommendEntity> call(CommunityTopicAll communityTopicAll, CommunityCateChosen communityCateChosen, CommunityRecContent communityRecContent) {
                        List<TopicRecommendEntity> entities = new ArrayList<>();

                        if(communityTopicAll.getState() == 0) {
                            entities.add(new TopicRecommendEntity(12, communityTopicAll.getData()));
                        }

                        if(communityCateChosen.getState() == 0) {
                            entities.add(new TopicRecommendEntity(7, communityCateChosen.getData()));
                        }

                        if(communityRecContent.getState() == 0) {
                            List<RecContentType> contentTypes = communityRecContent.getData().getItems();
                            // The content request asked for sort 1, page 1, and the same 1 is
                            // passed as sourceType. User cards built here therefore carry
                            // sourceType 1 and the topic id as sourceId.
                            entities.addAll(buildRecommendations(contentTypes, 1, topicId));
                        }
                        return entities;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * sortType is sent to the server and also reused as sourceType for the user cards, with cateId
     * as sourceId. For example, cateId 8 and sortType 2 give type 3 entities carrying 2 and 8.
     * Unlike the zip feeds, a non-zero state fails the whole call.
     */
    public Subscription fetchCateNewFeed(final int cateId, final int sortType, final int page, Subscriber<List<TopicRecommendEntity>> subscriber) {
        return api.getCommunityCateNew(cateId, sortType, page)
                .map(new Func1<CommunityRecContent, List<RecContentType>>() {
                    @Override
                    public List<RecContentType> call(CommunityRecContent communityRecContent) {
                        if(communityRecContent.getState() != 0) {
                            throw new ApiErrorException(communityRecContent.getState(), communityRecContent.getStateMsg());
                        }
                        return communityRecContent.getData().getItems();
                    }
                })
                .map(new Func1<List<RecContentType>, List<TopicRecommendEntity>>() {
                    @Override
                    public List<TopicRecommendEntity> call(List<RecContentType> recContentTypes) {
                        return buildRecommendations(recContentTypes, sortType, cateId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }


    /**
     * Unwraps the topic detail envelope and hands the detail object to the subscriber on the main
     * thread through subscribeOnMain.
     */
    public Subscription fetchTopicDetail(int topicId, Subscriber<TopicDetail> subscriber) {
        return subscribeOnMain(
                api.getCommunityTopicDetail(topicId)
                        .map(new Func1<CommunityTopicDetail, TopicDetail>() {
                            @Override
                            public TopicDetail call(CommunityTopicDetail communityTopicDetail) {
                                if (communityTopicDetail.getState() != 0) {
                                    throw new ApiErrorException(communityTopicDetail.getState(), communityTopicDetail.getStateMsg());
                                }
                                return communityTopicDetail.getData();
                            }
                        }),
                subscriber);
    }

    /**
     * Passes the raw ResponseState through without checking its state. The subscriber gets onNext
     * even when the server reports a non-zero state and must inspect it itself.
     */
    public Subscription joinTopic(int topicId, Subscriber<ResponseState> subscriber) {
        return subscribeOnMain(api.getTopicJoin(topicId), subscriber);
    }

    /**
     * Like fetchTopicHome, but the first block is the topic detail as item type 13. The chosen
     * block comes from the topic-chosen endpoint, and the content request uses sort 2, so user
     * cards carry sourceType 2 and the topic id.
     */
    public Subscription fetchTopicDetailFeed(final int topicId, Subscriber<List<TopicRecommendEntity>> subscriber) {
        return Observable.zip(
                api.getCommunityTopicDetail(topicId),
                api.getCommunityTopicChosen(topicId, 1),
                api.getCommunityCateNew(topicId, 2, 1),
                new Func3<CommunityTopicDetail, CommunityCateChosen, CommunityRecContent, List<TopicRecommendEntity>>() {
                    @Override
                    public List<TopicRecommendEntity> call(CommunityTopicDetail communityTopicDetail, CommunityCateChosen communityCateChosen, CommunityRecContent communityRecContent) {
                        List<TopicRecommendEntity> entities = new ArrayList<>();

                        if(communityTopicDetail.getState() == 0) {
                            entities.add(new TopicRecommendEntity(13, communityTopicDetail.getData()));
                        }

                        if(communityCateChosen.getState() == 0) {
                            entities.add(new TopicRecommendEntity(7, communityCateChosen.getData()));
                        }

                        if(communityRecContent.getState() == 0) {
                            List<RecContentType> contentTypes = communityRecContent.getData().getItems();
                            entities.addAll(buildRecommendations(contentTypes, 2, topicId));
                        }
                        return entities;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Returns one page of chosen posts for a category. A non-zero state is raised as
     * ApiErrorException with its message.
     */
    public Subscription fetchCateChosen(int cateId, int pageNo, Subscriber<CatePageChosen> subscriber) {
        return api.getCommunityCateChosen(cateId, pageNo)
                .map(new Func1<CommunityCateChosen, CatePageChosen>() {
                    @Override
                    public CatePageChosen call(CommunityCateChosen communityCateChosen) {
                        if(communityCateChosen.getState() != 0) {
                            throw new ApiErrorException(communityCateChosen.getState(), communityCateChosen.getStateMsg());
                        }
                        return communityCateChosen.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same unwrapping as fetchCateChosen, but against the topic-chosen endpoint. Both decode to
     * CommunityCateChosen and yield a CatePageChosen.
     */
    public Subscription fetchTopicChosen(int topicId, int pageNo, Subscriber<CatePageChosen> subscriber) {
        return api.getCommunityTopicChosen(topicId, pageNo)
                .map(new Func1<CommunityCateChosen, CatePageChosen>() {
                    @Override
                    public CatePageChosen call(CommunityCateChosen communityCateChosen) {
                        if(communityCateChosen.getState() != 0) {
                            throw new ApiErrorException(communityCateChosen.getState(), communityCateChosen.getStateMsg());
                        }
                        return communityCateChosen.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Converts server content items into list entities in their original order. Type 1 becomes a
     * blog entity, type 2 becomes a user-card entity tagged with sourceType and sourceId, and any
     * other type is dropped. For example, items typed 1, 2 and 3 give two entities: type 2 and
     * type 3.
     */
    @NonNull
    private List<TopicRecommendEntity> buildRecommendations(List<RecContentType> contentTypes, int sourceType, int sourceId) {
        List<TopicRecommendEntity> entities = new ArrayList<>();
        // An empty list yields an empty result. A null list throws NullPointerException here,
        // which inside the Rx chains reaches the subscriber's onError.
        for(RecContentType contentType : contentTypes) {
            if(contentType.getType() == 1) {
                // subData is turned back into a JSON string with toString and parsed again as a
                // RecContentBlog, so its toString has to produce JSON text.
                RecContentBlog contentBlog = JSON.parseObject(contentType.getSubData().toString(), RecContentBlog.class);
                entities.add(new TopicRecommendEntity(2, contentBlog));
            } else if(contentType.getType() == 2) {
                // For user cards, subData holds an array, so it is parsed as a list. The whole
                // list goes into one entity rather than one entity per user.
                List<RecContentUser> contentUsers = JSON.parseArray(contentType.getSubData().toString(), RecContentUser.class);
                entities.add(new TopicRecommendEntity(3, contentUsers, sourceType, sourceId));
            }
        }

        return entities;
    }

    /**
     * Unwraps a single post, then wraps it as the only item of a list with item type 1. This lets
     * the caller feed it into the same list shape used by fetchWeiboFeed.
     */
    public Subscription fetchWeiboDetail(long blogId, Subscriber<List<FeedItem>> subscriber) {
        return api.getWeiboDetail(blogId)
                .map(new Func1<BaseResponse<BlogContentEntity>, BlogContentEntity>() {
                    @Override
                    public BlogContentEntity call(BaseResponse<BlogContentEntity> originBean) {
                        if (originBean.getState() != 0) {
                            throw new ApiErrorException(originBean.getState(), originBean.getStateMsg());
                        }
                        return originBean.getData();
                    }
                })
                .map(new Func1<BlogContentEntity, List<FeedItem>>() {
                    @Override
                    public List<FeedItem> call(BlogContentEntity blogContentEntity) {
                        List<FeedItem> list = new ArrayList<>();
                        list.add(new FeedItem(1, blogContentEntity));
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Zips page 1 of likes with page 1 of comments into the list shown under a post. It adds a
     * likes block when applicable, then always a comment-count header, then each page-1 comment.
     */
    public Subscription fetchWeiboFeed(final long blogId, Subscriber<List<FeedItem>> subscriber) {
        return Observable.zip(
                api.getWeiboLikes(blogId, 1),
                api.getWeiboComment(blogId, 1),
                new Func2<BaseResponse<BlogUserEntity>, BaseResponse<BlogCommentEntity>, List<FeedItem>>() {
                    @Override
                    public List<FeedItem> call(BaseResponse<BlogUserEntity> blogUserEntityCommunityOriginBean, BaseResponse<BlogCommentEntity> blogCommentEntityCommunityOriginBean) {
                        List<FeedItem> list = new ArrayList<>();

                        if (blogUserEntityCommunityOriginBean.getState() == 0) {
                            // The likes block, item type 3 with the blog id, appears only when the
                            // state is 0 and at least one like exists. A sum of 0 adds nothing.
                            if (blogUserEntityCommunityOriginBean.getData().getSum() > 0) {
                                list.add(new FeedItem(3, blogUserEntityCommunityOriginBean.getData(), blogId));
                            }
                        }

                        if (blogCommentEntityCommunityOriginBean.getState() == 0) {
                            BlogCommentEntity blogComment = blogCommentEntityCommunityOriginBean.getData();
                            // The header carries the server's total sum, which can exceed the rows
                            // added below, since only page 1 is fetched. For example, sum 12 with
                            // 10 items gives one header plus 10 type 5 rows.
                            list.add(new FeedItem(2, blogComment.getSum()));
                            List<CommentDetail> replies = blogComment.getItems();
                            for(int index=0;index < replies.size(); index++) {
                                list.add(new FeedItem(5, replies.get(index)));
                            }
                        } else {
                            // When the comment state is non-zero, a header with count 0 is still
                            // added, so the list always has exactly one type 2 item.
                            list.add(new FeedItem(2, 0));
                        }

                        return list;
                    }
                }

        )
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Any state other than 0 or 3 becomes an ApiErrorException with the server message.
     */
    public Subscription fetchWeiboLikes(long blogId, int pageNo, Subscriber<BlogUserEntity> subscriber) {
        return subscribeOnMain(
                api.getWeiboLikes(blogId, pageNo)
                        .map(new Func1<BaseResponse<BlogUserEntity>, BlogUserEntity>() {
                            @Override
                            public BlogUserEntity call(BaseResponse<BlogUserEntity> blogUserEntityCommunityOriginBean) {
                                // state 3 is passed through like a success
                                if (blogUserEntityCommunityOriginBean.getState() == 0
                                    || blogUserEntityCommunityOriginBean.getState() == 3 ) {
                                    return blogUserEntityCommunityOriginBean.getData();
                                }
                                throw new ApiErrorException(blogUserEntityCommunityOriginBean.getState(), blogUserEntityCommunityOriginBean.getStateMsg());
                            }
                        }),
                subscriber
                        );
    }

    /**
     * Returns just the type 5 comment rows for the requested page, with no type 2 header and no
     * likes block, unlike fetchWeiboFeed. An empty page gives an empty list.
     */
    public Subscription fetchWeiboComments(long blogId, int pageNo, Subscriber<List<FeedItem>> subscriber) {
        return api.getWeiboComment(blogId, pageNo)
                .map(new Func1<BaseResponse<BlogCommentEntity>, BlogCommentEntity>() {
                    @Override
                    public BlogCommentEntity call(BaseResponse<BlogCommentEntity> blogCommentEntityCommunityOriginBean) {
                        if (blogCommentEntityCommunityOriginBean.getState() != 0) {
                            // The exception carries only the state code, not the server message.
                            throw new ApiErrorException(blogCommentEntityCommunityOriginBean.getState());
                        }
                        return blogCommentEntityCommunityOriginBean.getData();
                    }
                })
                .map(new Func1<BlogCommentEntity, List<FeedItem>>() {
                    @Override
                    public List<FeedItem> call(BlogCommentEntity blogCommentEntity) {
                        List<FeedItem> list = new ArrayList<>();
                        List<CommentDetail> replies = blogCommentEntity.getItems();
                        for(int index=0;index < replies.size(); index++) {
                            list.add(new FeedItem(5, replies.get(index)));
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Unwraps one comment with its replies for the given page. A non-zero state goes to onError
     * with the server message.
     */
    public Subscription fetchCommentDetail(int commentId, int pageNo, Subscriber<CommentDetail> subscriber) {
        return api.getCommentDetail(commentId, pageNo)
                .map(new Func1<BaseResponse<CommentDetail>, CommentDetail>() {
                    @Override
                    public CommentDetail call(BaseResponse<CommentDetail> commentDetailCommunityOriginBean) {
                        if (commentDetailCommunityOriginBean.getState() != 0) {
                            throw new ApiErrorException(commentDetailCommunityOriginBean.getState(), commentDetailCommunityOriginBean.getStateMsg());
                        }
                        return commentDetailCommunityOriginBean.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends text and offer to the comment endpoint unchanged. The envelope is checked so that a
     * non-zero state reaches onError, and onNext only ever sees state 0.
     */
    public Subscription sendComment(String text, long offer, Subscriber<ResponseState> subscriber) {
        return subscribeOnMain(
                api.getCommentSend(text, offer)
                        .map(new Func1<ResponseState, ResponseState>() {
                            @Override
                            public ResponseState call(ResponseState responseState) {
                                if(responseState.getState() != 0) {
                                    throw new ApiErrorException(responseState.getState(), responseState.getStateMsg());
                                }
                                return responseState;
                            }
                        }),
                subscriber);
    }

    /**
     * The action value is forwarded as given; its meaning is decided by the server. Success is
     * state 0, and anything else raises ApiErrorException.
     */
    public Subscription followUser(long userId, int action, Subscriber<ResponseState> subscriber) {
        return subscribeOnMain(
                api.getFollow(userId, action)
                        .map(new Func1<ResponseState, ResponseState>() {
                            @Override
                            public ResponseState call(ResponseState responseState) {
                                if(responseState.getState() != 0) {
                                    throw new ApiErrorException(responseState.getState(), responseState.getStateMsg());
                                }
                                return responseState;
                            }
                        }),
                subscriber);
    }

    /**
     * Forwards relateId and action unchanged to the like endpoint, with the same state check as
     * the other write calls.
     */
    public Subscription toggleLike(long relateId, int action, Subscriber<ResponseState> subscriber) {
        return subscribeOnMain(
                api.getToLike(relateId, action)
                        .map(new Func1<ResponseState, ResponseState>() {
                            @Override
                            public ResponseState call(ResponseState responseState) {
                                if(responseState.getState() != 0) {
                                    throw new ApiErrorException(responseState.getState(), responseState.getStateMsg());
                                }
                                return responseState;
                            }
                        }),
                subscriber);
    }

    /**
     * Applies the scheduler setup shared by most methods: work on IO, unsubscription on IO,
     * callbacks on the main thread. The parameters are raw types, so the compiler does not check
     * that the observable's item type matches the subscriber's. Callers must pair them correctly,
     * or a ClassCastException appears at delivery.
     */
    private Subscription subscribeOnMain(Observable observable, Subscriber subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Forwards blogId and action to the keep endpoint. A non-zero state becomes an
     * ApiErrorException with the server message.
     */
    public Subscription favoriteWeibo(long blogId, int action, Subscriber<ResponseState> subscriber) {
        return subscribeOnMain(api.getWeiboKeep(blogId, action)
            .map(new Func1<ResponseState, ResponseState>() {
                @Override
                public ResponseState call(ResponseState responseState) {
                    if(responseState.getState() != 0) {
                        throw new ApiErrorException(responseState.getState(), responseState.getStateMsg());
                    }
                    return responseState;
                }
            }), subscriber);
    }

    /**
     * Sends the report text and reportType for the given blog unchanged, with the same state-0
     * check.
     */
    public Subscription reportContent(int blogId, String content, int reportType, Subscriber<ResponseState> subscriber) {
        return subscribeOnMain(api.getReport(blogId, content, reportType)
                .map(new Func1<ResponseState, ResponseState>() {
                    @Override
                    public ResponseState call(ResponseState responseState) {
                        if (responseState.getState() != 0) {
                            throw new ApiErrorException(responseState.getState(), responseState.getStateMsg());
                        }
                        return responseState;
                    }
                }), subscriber);
    }

    /**
     * Deletes a post by id. The subscriber's onNext fires only for state 0.
     */
    public Subscription deleteWeibo(int blogId, Subscriber<ResponseState> subscriber) {
        return subscribeOnMain(api.getWeiboDelete(blogId)
                .map(new Func1<ResponseState, ResponseState>() {
                    @Override
                    public ResponseState call(ResponseState responseState) {
                        if (responseState.getState() != 0) {
                            throw new ApiErrorException(responseState.getState(), responseState.getStateMsg());
                        }
                        return responseState;
                    }
                }), subscriber);
    }

    /**
     * The text fields in infos and the file parts in files are passed straight through to the send
     * endpoint. Building the RequestBody parts, including their media types, is the caller's job.
     */
    public Subscription sendWeibo(Map<String, String> infos, Map<String, RequestBody> files, Subscriber<ResponseState> subscriber) {
        return subscribeOnMain(api.getWeiboSend(infos, files)
            .map(new Func1<ResponseState, ResponseState>() {
            @Override
            public ResponseState call(ResponseState responseState) {
                if (responseState.getState() != 0) {
                    throw new ApiErrorException(responseState.getState(), responseState.getStateMsg());
                }
                return responseState;
            }
        }), subscriber);
    }

    /**
     * Deletes a comment by id, with the standard state check.
     */
    public Subscription deleteComment(int commentId, Subscriber<ResponseState> subscriber) {
        return subscribeOnMain(api.getCommentDelete(commentId)
                .map(new Func1<ResponseState, ResponseState>() {
                    @Override
                    public ResponseState call(ResponseState responseState) {
                        if (responseState.getState() != 0) {
                            throw new ApiErrorException(responseState.getState(), responseState.getStateMsg());
                        }
                        return responseState;
                    }
                }), subscriber);
    }

    /**
     * Deletes a reply by id, with the standard state check.
     */
    public Subscription deleteReply(int replyId, Subscriber<ResponseState> subscriber) {
        return subscribeOnMain(api.getReplyDelete(replyId)
                .map(new Func1<ResponseState, ResponseState>() {
                    @Override
                    public ResponseState call(ResponseState responseState) {
                        if (responseState.getState() != 0) {
                            throw new ApiErrorException(responseState.getState(), responseState.getStateMsg());
                        }
                        return responseState;
                    }
                }), subscriber);
    }

    /**
     * Forwards the repost text, the source blog id and the keepInWeibo flag unchanged.
     */
    public Subscription repostWeibo(String content, int blogId, int keepInWeibo, Subscriber<ResponseState> subscriber) {
        return subscribeOnMain(api.getWeiboTurn(content, blogId, keepInWeibo)
                .map(new Func1<ResponseState, ResponseState>() {
                    @Override
                    public ResponseState call(ResponseState responseState) {
                        if (responseState.getState() != 0) {
                            throw new ApiErrorException(responseState.getState(), responseState.getStateMsg());
                        }
                        return responseState;
                    }
                }), subscriber);
    }

    /**
     * Uses the same reply endpoint as sendReply, but fills the third argument with the user id as
     * a string. For example, userId 42 is sent as "42".
     */
    public Subscription sendReplyIndexed(String content, int blogId, int userId, Subscriber<ResponseState> subscriber) {
        return subscribeOnMain(api.getReplySend(content, blogId, "" + userId)
                .map(new Func1<ResponseState, ResponseState>() {
                    @Override
                    public ResponseState call(ResponseState responseState) {
                        if(responseState.getState() != 0) {
                            throw new ApiErrorException(responseState.getState(), responseState.getStateMsg());
                        }
                        return responseState;
                    }
                }), subscriber);
    }

    /**
     * The id travels in the same position as blogId in sendReplyIndexed, and the third argument is
     * null.
     */
    public Subscription sendReply(String content, int replyId, Subscriber<ResponseState> subscriber) {
        return subscribeOnMain(api.getReplySend(content, replyId, null)
                .map(new Func1<ResponseState, ResponseState>() {
                    @Override
                    public ResponseState call(ResponseState responseState) {
                        if(responseState.getState() != 0) {
                            throw new ApiErrorException(responseState.getState(), responseState.getStateMsg());
                        }
                        return responseState;
                    }
                }), subscriber);
    }

    /**
     * Unwraps a page of recommended users and wraps each one as a RecUserAll with 0 as its first
     * argument. Page information such as totals is dropped, and an empty page gives an empty list.
     */
    public Subscription fetchRecommendUsers(int cateId, int hour, int page, Subscriber<List<RecUserAll>> subscriber) {
        return subscribeOnMain(api.getRecommendUserAll(cateId, hour, page)
                .map(new Func1<BaseResponse<PageInfo<RecUser>>, PageInfo<RecUser>>() {
                    @Override
                    public PageInfo<RecUser> call(BaseResponse<PageInfo<RecUser>> communityOriginBean) {
                        if (communityOriginBean.getState() != 0) {
                            throw new ApiErrorException(communityOriginBean.getState(), communityOriginBean.getStateMsg());
                        }
                        return communityOriginBean.getData();
                    }
                })
                .map(new Func1<PageInfo<RecUser>, List<RecUserAll>>() {
                    @Override
                    public List<RecUserAll> call(PageInfo<RecUser> recUserPage) {
                        List<RecUserAll> recUserAlls = new ArrayList<>();
                        List<RecUser> users = recUserPage.getItems();
                        for (int index = 0; index < users.size(); index++) {
                            // For example, three users on the page give three RecUserAll entries
                            // in the same order, each built with 0.
                            recUserAlls.add(new RecUserAll(0, users.get(index)));
                        }
                        return recUserAlls;
                    }
                }), subscriber);
    }

    /**
     * Returns only the page's TopicFlag items, discarding the rest of the PageInfo. A non-zero
     * state is raised with the server message.
     */
    public Subscription searchTopics(String keyword, int page, Subscriber<List<TopicFlag>> subscriber) {
        return subscribeOnMain(api.getSearchTopic(keyword, page)
                .map(new Func1<BaseResponse<PageInfo<TopicFlag>>, PageInfo<TopicFlag>>() {
                    @Override
                    public PageInfo<TopicFlag> call(BaseResponse<PageInfo<TopicFlag>> communityOriginBean) {
                        if (communityOriginBean.getState() != 0) {
                            throw new ApiErrorException(communityOriginBean.getState(), communityOriginBean.getStateMsg());
                        }
                        return communityOriginBean.getData();
                    }
                })
                .map(new Func1<PageInfo<TopicFlag>, List<TopicFlag>>() {
                    @Override
                    public List<TopicFlag> call(PageInfo<TopicFlag> topicFlagPage) {
                        return topicFlagPage.getItems();
                    }
                }), subscriber);
    }

    /**
     * The subscriber receives the whole BaseResponse with no state check, so it must read the
     * state and the data itself.
     */
    public Subscription fetchUserDetail(Map<String, Object> params, Subscriber<BaseResponse<UserBaseMessageEntity.DataBean>> subscriber) {
        return subscribeOnMain(api.getUserDetail(params), subscriber);
    }

    /**
     * Passes the user post list straight through; any state handling is left to the subscriber.
     */
    public Subscription fetchUserWeibo(Map<String, Object> params, Subscriber<UserWeiboListEntity> subscriber) {
        return subscribeOnMain(api.getUserWeibo(params), subscriber);
    }

    /**
     * userId is typed Object and is passed to the API as given. Action and the state check follow
     * the other write calls.
     */
    public Subscription blockUser(Object userId, int action, Subscriber<ResponseState> subscriber) {
        return subscribeOnMain(api.postUserBlack(userId, action)
                .map(new Func1<ResponseState, ResponseState>() {
                    @Override
                    public ResponseState call(ResponseState responseState) {
                        if (responseState.getState() != 0) {
                            throw new ApiErrorException(responseState.getState(), responseState.getStateMsg());
                        }
                        return responseState;
                    }
                }), subscriber);
    }

    /**
     * The static field builds one CommunityService when InstanceHolder is first accessed, and JVM
     * class initialisation guarantees that happens once.
     */
    private static class InstanceHolder {
        private static final CommunityService INSTANCE = new CommunityService();
    }

    /**
     * Performs the same unwrapping as the map in fetchCateAll: it returns the category list for
     * state 0 and otherwise throws ApiErrorException with the state and message.
     */
    private class CateListMapper<T> implements Func1<CommunityCateAll, List<CommunityCate>> {

        @Override
        public List<CommunityCate> call(CommunityCateAll communityCateAll) {
            if (communityCateAll.getState() != 0) {
                throw new ApiErrorException(communityCateAll.getState(), communityCateAll.getStateMsg());
            }
            return communityCateAll.getData();
        }

    }
}
