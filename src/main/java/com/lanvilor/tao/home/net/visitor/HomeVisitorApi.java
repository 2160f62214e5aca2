/*
 * Retrofit interface for the endpoints that HomeNetVisitor calls. Relative paths resolve against
 * its BASE_URL, @Query values are appended to the URL and @QueryMap adds one parameter per entry.
 * The return type decides how FastJson parses each body. Most are wrapped in BaseResponse, while
 * panic-buy, hot-special, daily-update, search-picture, product-same-search and the second
 * cates-detial call parse straight into their entity types.
 */
package com.lanvilor.tao.home.net.visitor;

import com.lanvilor.tao.ec.entity.PopularText;
import com.lanvilor.tao.entity.ImgSearchEntity;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.entity.TextSearchSameEntity;
import com.lanvilor.tao.home.cate.entity.CateAll;
import com.lanvilor.tao.home.cate.entity.CateFirst;
import com.lanvilor.tao.home.cate.entity.SecondF404;
import com.lanvilor.tao.home.entity.DailyDiscount;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.main.fragment.home.handpick.BannerContent;
import com.lanvilor.tao.main.fragment.home.handpick.ContentNav;
import com.lanvilor.tao.main.fragment.home.index.IndexHeaderNavEntity;
import com.lanvilor.tao.main.fragment.home.index.PanicBuyEntity;
import com.lanvilor.tao.main.fragment.home.index.ThemeSpecialEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface HomeVisitorApi {

    @GET("index-nav")
    Observable<BaseResponse<List<IndexHeaderNavEntity>>> getIndexNav();

    @GET("nav-banner")
    Observable<BaseResponse<BannerContent>> getNavBanner(@Query("type") int type);

    @GET("nav-product")// 获取推广商品列表
    Observable<BaseResponse<PageInfo<ProductItemBean>>> getNavProduct(@QueryMap Map<String, Object> map);

    @GET("content-nav")
    Observable<BaseResponse<List<ContentNav>>> getContentNav(@Query("type") int type);

    @GET("panic-buy")
    Observable<PanicBuyEntity> getPanicBuy();

    @GET("hot-special")
    Observable<ThemeSpecialEntity> getHotSpecial();

    @GET("daily-update")
    Observable<ThemeSpecialEntity> getDailyUpdate();

    @GET("product/params")
    Observable<BaseResponse<WareParams>> getWareParams(@HeaderMap Map<String, String> headers, @Query("productId") String wareId);

    @GET
    Observable<BaseResponse<ProductItemBean>> getProduct(@Url String url, @Query("productType") int productType);

    /**
     * The query key is "type" even though HomeNetVisitor passes a value named pageId.
     */
    @GET("popular-text")
    Observable<BaseResponse<PopularText>> getPopularText(@Query("type") int type);

    @GET("daily-discount")
    Observable<BaseResponse<DailyDiscount>> getDailyDiscount();

    @GET("recommend-product")
    Observable<BaseResponse<PageInfo<ProductItemBean>>> getRecommendWare(@Query("pageId") int page);

    @GET("product/postageIsFree")
    Observable<BaseResponse<PageInfo<ProductItemBean>>> getPostageFree(@Query("pageId") int page);

    @GET("cates-home")
    Observable<BaseResponse<List<CateFirst>>> getCateHome();

    /**
     * This method and getCatesF404 both target cates-detial with the same pid parameter; they
     * differ only in the type the body is parsed into.
     */
    @GET("cates-detial")
    Observable<BaseResponse<CateAll>> getCates(@Query("pid") long id);

    @GET("cates-detial")
    Observable<SecondF404> getCatesF404(@Query("pid") long id);

    /**
     * Form-encoded POST in which each entry of params becomes a field of the request body.
     */
    @FormUrlEncoded //图像搜索图片
    @POST("search-picture")
    Observable<ImgSearchEntity> postImgSearch(@FieldMap Map<String, Object> params);

    /**
     * The same product on the other platforms, for the price comparison.
     */
    @GET("product-same-search")
    Observable<TextSearchSameEntity> getSameProducts(@Query("pid") String pid);
}
