/*
 * Sends image-search and related form requests with the okhttputils client and reports outcomes
 * through one callback kept in a static field. Constructing an instance only stores that callback,
 * so the latest instance's listener receives results from every static method, and one must exist
 * before any search. The searches post to the search-picture endpoint with the stored token
 * header, allow 100 seconds per phase, parse replies with fastjson and route them by state code. A
 * non-merged search with products then fetches category-hot data for the listener.
 */
package com.lanvilor.tao.community.notice.search;

import com.lanvilor.tao.ec.logistics.net.ApiConfig;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.LoginAccessTokenBean;
import com.lanvilor.tao.daoutil.bean.UserInfoBean;
import com.lanvilor.tao.entity.ImgSearchEntity;
import com.lanvilor.tao.home.imgsearch.entity.ImgHotEntity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ImageSearchRequest {
    /**
     * Shared by all static methods and replaced by each new instance; the callbacks call it
     * without a null check.
     */
    public static ImageSearchCallback listener;
    /**
     * Holds the most recently built search request; each search method overwrites it.
     */
    private static RequestCall call;

    public ImageSearchRequest(ImageSearchCallback listener) {
        this.listener = listener;
    }


    /**
     * Callbacks fired by the search and category-hot requests; which one fires depends on the
     * method, its flags and the response state, as traced in each method.
     */
    public interface ImageSearchCallback {
        void onSearchResult(ImgSearchEntity imgSearchEntity);

        void onSearchResultWithFlag(ImgSearchEntity imgSearchEntity, boolean flag);

        void onHotResult(ImgHotEntity imgHotEntity);

        void onLoginRequired();

        void onFailure();

        void onNetworkError();

        void onStateMessage(String msg);

        void onMergedSearchFailure();

        void onNoResults();

        void onEmptyProducts();

        void onFlagError(boolean flag);

        void onMessage(String msg);
    }

    /**
     * Always returns a map with a "dpbay-token" entry. It holds the stored auto token when a token
     * record exists and has one, otherwise a single space, so the header is sent even when logged
     * out.
     */
    public static Map buildTokenHeaders() {
        Map headers = null;
        // unique() yields the single stored token record, or null when none is stored.
        LoginAccessTokenBean loginAccessTokenBean = DBUtil.getLoginAccessTokenBeanDao().queryBuilder().build().unique();
        if (loginAccessTokenBean == null) {
            headers = new HashMap<>();
            headers.put("dpbay-token", " ");
        } else {
            headers = new HashMap<>();
            if (loginAccessTokenBean.getAutoToken() != null) {
                headers.put("dpbay-token", loginAccessTokenBean.getAutoToken());
            } else {
                headers.put("dpbay-token", " ");
            }
        }
        return headers;
    }

    /**
     * Returns a map holding only "userId", or null when no user record exists, its id is null, or
     * no phone number is stored with the login token.
     */
    public static Map buildUserIdHeaders() {
        Map headers = new HashMap<>();
        UserInfoBean userInfoBean = DBUtil.getUserInfoBeanDao().queryBuilder().build().unique();
        String userId = userInfoBean == null ? null : userInfoBean.getUserId();
        // Only a logged-in user (with a phone number) gets the userId header
        if (userId != null && loadPhoneNumber() != null) {
            headers.put("userId", userId);
            Log.e("userId  ---> ", userId);
        } else {
            headers = null;
        }
        return headers;
    }

    /**
     * Reads the phone number from the same token record as buildTokenHeaders; null when no record
     * exists.
     */
    private static String loadPhoneNumber() {
        LoginAccessTokenBean loginAccessTokenBean = DBUtil.getLoginAccessTokenBeanDao().queryBuilder().build().unique();
        return loginAccessTokenBean == null ? null : loginAccessTokenBean.getPhoneNumber();
    }


    /**
     * Posts the map as form fields to the community notice endpoint with the token header; neither
     * the response nor an error reaches the listener.
     */
    public static void postFormParams(Map<String, String> map) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiEndpoints.COMMUNITY_NOTICE_URL);

        builder.params(map)
                .headers(buildTokenHeaders()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                    }
                });
    }

    /**
     * Sends the same request as postFormParams, and its outcome is likewise not reported.
     */
    public static void postFormPayload(Map<String, String> map) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiEndpoints.COMMUNITY_NOTICE_URL);

        builder.params(map)
                .headers(buildTokenHeaders()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                    }
                });
    }

    /**
     * Identical in request and handling to postFormParams.
     */
    public static void postFormRecord(Map<String, String> map) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiEndpoints.COMMUNITY_NOTICE_URL);

        builder.params(map)
                .headers(buildTokenHeaders()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                    }
                });
    }

    /**
     * Same endpoint, headers and unreported outcome as the other postForm methods.
     */
    public static void postFormData(Map<String, String> map) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiEndpoints.COMMUNITY_NOTICE_URL);

        builder.params(map)
                .headers(buildTokenHeaders()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                    }
                });
    }

    /**
     * Uploads the image as multipart field "file" with filename "tupian", plus the form fields in
     * addressParams. With handleError set, the file is deleted once the request ends, on error and
     * on response alike. searchingFlag only chooses onFailure over onNetworkError when the
     * transport fails.
     */
    public static void searchPicture(final File file, Map<String, String> addressParams, final boolean handleError, final boolean searchingFlag) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiConfig.getInstance().getBaseUrl() + "mobile/api/v0.0.1/search-picture").addFile("file", "tupian", file)
                .headers(buildTokenHeaders());
        builder.params(addressParams);
        // The RequestCall is built first so the timeouts below apply to it before execute runs it.
        call = builder.build();
        // Read, write and connect each get 100,000 ms, that is 100 seconds, on this call only.
        call.readTimeOut(100_000L).writeTimeOut(100_000L).connTimeOut(100_000L);
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (handleError) {
                    file.delete();
                }
                if (searchingFlag) {
                    listener.onFailure();
                } else {
                    listener.onNetworkError();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);

            }

            public void handleResponse(String response, int id) {
                // Deletion happens before parsing, so the file is gone even if the reply cannot be
                // parsed.
                if (handleError) {
                    file.delete();
                }
                // After parsing, state 0 is checked for products, 3 goes to onLoginRequired, 10
                // passes the server text to onStateMessage, and any other value goes to onFailure.
                ImgSearchEntity imgSearchEntity = JSON.parseObject(response, ImgSearchEntity.class);
                if (imgSearchEntity.getState() == 0) {
                    // A null or empty product list counts as no result; otherwise results are
                    // delivered before the category-hot follow-up.
                    if (imgSearchEntity.getProductItems() == null || imgSearchEntity.getProductItems().size() < 1) {
                        listener.onNoResults();
                    } else {
                        listener.onSearchResult(imgSearchEntity);
                        // Uses the key of the first sub-class item, turned into a string by
                        // concatenation (key 42 becomes "42"); the reply must then carry at least
                        // one sub-class item for get(0).
                        loadCategoryHot(imgSearchEntity.getSubClassItems().get(0).getKey() + "");
                    }
                } else if (imgSearchEntity.getState() == 3) {
                    listener.onLoginRequired();
                } else if (imgSearchEntity.getState() == 10) {
                    listener.onStateMessage(imgSearchEntity.getStateSmg());
                } else {
                    listener.onFailure();
                }
            }
        });
    }


    /**
     * Same upload and response handling as searchPicture, but sends no form fields besides the
     * file.
     */
    public static void searchPictureFile(final File file, final boolean handleError, final boolean searchingFlag) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiConfig.getInstance().getBaseUrl() + "mobile/api/v0.0.1/search-picture").addFile("file", "tupian", file)
                .headers(buildTokenHeaders());

        call = builder.build();
        call.readTimeOut(100_000L).writeTimeOut(100_000L).connTimeOut(100_000L);
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (handleError) {
                    file.delete();
                }
                if (searchingFlag) {
                    listener.onFailure();
                } else {
                    listener.onNetworkError();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);

            }

            public void handleResponse(String response, int id) {
                if (handleError) {
                    file.delete();
                }
                ImgSearchEntity imgSearchEntity = JSON.parseObject(response, ImgSearchEntity.class);
                if (imgSearchEntity.getState() == 0) {
                    if (imgSearchEntity.getProductItems() == null || imgSearchEntity.getProductItems().size() < 1) {
                        listener.onNoResults();
                    } else {
                        listener.onSearchResult(imgSearchEntity);
                        loadCategoryHot(imgSearchEntity.getSubClassItems().get(0).getKey() + "");
                    }
                } else if (imgSearchEntity.getState() == 3) {
                    listener.onLoginRequired();
                } else if (imgSearchEntity.getState() == 10) {
                    listener.onStateMessage(imgSearchEntity.getStateSmg());
                } else {
                    listener.onFailure();
                }
            }
        });
    }


    /**
     * Posts only form fields, with no file, so nothing is deleted; error and response handling
     * otherwise match searchPicture.
     */
    public static void searchPictureParams(Map<String, String> params, final boolean searchingFlag) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiConfig.getInstance().getBaseUrl() + "mobile/api/v0.0.1/search-picture").headers(buildTokenHeaders());

        builder.params(params);
        call = builder.build();
        call.readTimeOut(100_000L).writeTimeOut(100_000L).connTimeOut(100_000L);
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (searchingFlag) {
                    listener.onFailure();
                } else {
                    listener.onNetworkError();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);

            }

            public void handleResponse(String response, int id) {
                ImgSearchEntity imgSearchEntity = JSON.parseObject(response, ImgSearchEntity.class);
                if (imgSearchEntity.getState() == 0) {
                    if (imgSearchEntity.getProductItems() == null || imgSearchEntity.getProductItems().size() < 1) {
                        listener.onNoResults();
                    } else {
                        listener.onSearchResult(imgSearchEntity);
                        loadCategoryHot(imgSearchEntity.getSubClassItems().get(0).getKey() + "");
                    }
                } else if (imgSearchEntity.getState() == 3) {
                    listener.onLoginRequired();
                } else if (imgSearchEntity.getState() == 10) {
                    listener.onStateMessage(imgSearchEntity.getStateSmg());
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Combines two parameter maps into one request and reports through its own callbacks, without
     * the category-hot follow-up. Here handleError selects the error callback instead of deleting
     * anything: onMergedSearchFailure when set, otherwise onFlagError with searchingFlag.
     */
    public static void searchPictureMerged(Map<String, String> paramsFirst, Map<String, String> paramsSecond, final boolean handleError, final boolean searchingFlag) {
        Map<String, String> params = new HashMap<>();
        params.putAll(paramsFirst);
        // Added second, so on a duplicate key the value from paramsSecond wins; if both hold
        // "page" as 1 and 2, then 2 is sent.
        params.putAll(paramsSecond);
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiConfig.getInstance().getBaseUrl() + "mobile/api/v0.0.1/search-picture").headers(buildTokenHeaders());

        builder.params(params);
        call = builder.build();
        call.readTimeOut(100_000L).writeTimeOut(100_000L).connTimeOut(100_000L);
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (handleError) {
                    listener.onMergedSearchFailure();
                } else {
                    listener.onFlagError(searchingFlag);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);

            }

            public void handleResponse(String response, int id) {
                ImgSearchEntity imgSearchEntity = JSON.parseObject(response, ImgSearchEntity.class);
                // Unlike the other searches, state 3 gets no login callback here and falls to
                // onMergedSearchFailure like any other state besides 0 and 10; searchingFlag is
                // handed back with the results.
                if (imgSearchEntity.getState() == 0) {
                    if (imgSearchEntity.getProductItems() == null || imgSearchEntity.getProductItems().size() < 1) {
                        listener.onEmptyProducts();
                    } else {
                        listener.onSearchResultWithFlag(imgSearchEntity, searchingFlag);
                    }
                } else if (imgSearchEntity.getState() == 10) {
                    listener.onMessage(imgSearchEntity.getStateSmg());
                } else {
                    listener.onMergedSearchFailure();
                }
            }
        });
    }


    /**
     * Posts categoryId to the category-hot endpoint without token headers and with the client's
     * default timeouts. Only a reply with state 0 reaches the listener, through onHotResult;
     * errors and other states produce no callback.
     */
    public static void loadCategoryHot(String categoryId) {
        OkHttpUtils.post()
                .url(ApiConfig.getInstance().getBaseUrl() + "mobile/api/v0.0.1/category-hot")
                .addParams("categoryId", categoryId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }


                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);

                    }


                    public void handleResponse(String response, int id) {
                        ImgHotEntity imgHotEntity = JSON.parseObject(response, ImgHotEntity.class);
                        if (imgHotEntity.getState() == 0) {
                            listener.onHotResult(imgHotEntity);
                        }
                    }
                });
    }


}
