/*
 * Builds a shop home screen from two visitor API requests started in onCreateView. One request
 * fills the ConvenientBanner carousel; the other fills the ViewPager with one ZYBaseChildFragment
 * page per category, with the SmartTabLayout showing the category names as tabs. Each response
 * goes to a Subscriber whose show method returns early if its bound view is already gone. Banner
 * taps open WebActivity or WareDetailActivity depending on the banner type, and touching the
 * search area opens EcTextSearchActivity. onDestroyView stops the carousel's auto-turning before
 * it unbinds the views.
 */
package com.lanvilor.tao.ec;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.WebActivity;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.ecsearch.EcTextSearchActivity;
import com.lanvilor.tao.ec.entity.HomeCate;
import com.lanvilor.tao.ec.entity.ShopBanner;
import com.lanvilor.tao.ec.net.visitor.VisitorApiClient;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import rx.Subscriber;

public class ZYFragment extends BaseFragment {

    @BindView(R.id.vp_z_y)
    ViewPager viewpager;
    @BindView(R.id.z_y_tabLayout)
    SmartTabLayout tabLayout;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;//轮播图
    @BindView(R.id.tv_text_search1)
    TextView tvTextSearch1;
    @BindView(R.id.tv_text_search2)
    TextView tvTextSearch2;

    @BindView(R.id.rv_search)
    RelativeLayout rvSearch;
    /**
     * Recreated in loadCategories before each request, filled by showCategories and wrapped by
     * setupViewPager's adapter.
     */
    private FragmentPagerItems mPagerItems;
    /**
     * Last banner list received; the click listener looks banners up here by carousel position.
     */
    private List<ShopBanner> banners;
    private FragmentPagerItemAdapter adapter;
    private Unbinder unbinder;


    /**
     * Arguments bundle is empty; the fragment needs no parameters.
     */
    public static ZYFragment newInstance() {

        Bundle args = new Bundle();
        ZYFragment fragment = new ZYFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_z_y_v2, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The search activity is opened from onTouch rather than onClick, so it starts for every
        // touch event delivered to this view. Returning false leaves the event unconsumed.
        rvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                _mActivity.startActivity(new Intent(_mActivity, EcTextSearchActivity.class));
                return false;
            }
        });
        // Both requests are started each time the view is created, so a recreated view gets fresh
        // data.
        loadBanners();
        loadCategories();
        return view;
    }

    private void loadCategories() {
        // A new list is used so that pages from an earlier view are not repeated.
        mPagerItems = new FragmentPagerItems(_mActivity);
        cancelRequest();
        VisitorApiClient.getInstance().getHomeCategories(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                // The result is cast unchecked; the request is expected to deliver a List of
                // HomeCate.
                showCategories((List<HomeCate>) o);


            }

            public void showCategories(List<HomeCate> categories) {
                // The bindings are cleared in onDestroyView, so a late response is dropped.
                if (viewpager == null) {
                    return;
                }

                // Each category becomes one tab titled with its name, and its id goes under "id"
                // in the page's bundle. For example, two categories give two tabs; an empty list
                // gives a pager with no pages.
                for (int i = 0; i < categories.size(); i++) {

                    Bundle bundle = new Bundle();
                    bundle.putLong("id", categories.get(i).getCategoryId());

                    mPagerItems.add(FragmentPagerItem.of(categories.get(i).getCategoryName(), ZYBaseChildFragment.class, bundle));

                }
                // The adapter is built only once all items are added.
                setupViewPager();

            }
        });
    }

    private void setupViewPager() {
        // The child fragment manager keeps the category pages nested inside this fragment.
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), mPagerItems);
        viewpager.setAdapter(adapter);
        // The tab strip reads its tabs from the pager's adapter, so this call must come after
        // setAdapter.
        tabLayout.setViewPager(viewpager);
    }

    private void loadBanners() {
        cancelRequest();
        VisitorApiClient.getInstance().getShopBanners(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                showBanners((List<ShopBanner>) o);

            }

            public void showBanners(List<ShopBanner> list) {
                // The bindings are cleared in onDestroyView, so a late response is dropped.
                if (convenientBanner == null) {
                    return;
                }
                banners = list;

                if (banners != null) {
                    // The chain sets the pages (one new ShopBannerHolder per page), the indicator
                    // drawables for unselected and selected pages, the tap handler and a 1200 ms
                    // page scroll.
                    convenientBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return newHolder();
                        }

                        public ShopBannerHolder newHolder() {
                            return new ShopBannerHolder();
                        }

                    }, banners)
                            .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})

                            .setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int i) {

                                    // i is the carousel page index, which matches the banner's
                                    // position in the list passed to setPages.
                                    ShopBanner banner = banners.get(i);

                                    // For an "html" banner, the content description is used as the
                                    // page URL and the banner title as the page title.
                                    if (banner.getType().equals("html")) {
                                        Intent intent = new Intent(getContext(), WebActivity.class);
                                        intent.putExtra("jumpUrl", banner.getContent().getDescription());
                                        intent.putExtra("jumpTitle", banner.getTitle());
                                        startActivity(intent);

                                    } else if (banner.getType().equals("product")) {
                                        // For a "product" banner, the description must hold a
                                        // decimal product id for Long.valueOf. The banner carries
                                        // no price or name, so 0 and an empty string are sent. Any
                                        // other type does nothing.
                                        Intent intent = new Intent(getContext(), WareDetailActivity.class);
                                        intent.putExtra("ec_ware_id", Long.valueOf(banner.getContent().getDescription()));//商品id
                                        intent.putExtra("ec_ware_image", banner.getImage());//商品图片
                                        intent.putExtra("ec_ware_price", 0);//商品的价格
                                        intent.putExtra("ec_ware_name", "");//商品的名字
                                        startActivity(intent);
                                    }

                                }
                            })
                            .setScrollDuration(1200);

                }
                // The carousel auto-turns every 3000 ms; this runs even when the list was null and
                // no pages were set.
                convenientBanner.startTurning(3000);
            }
        });


    }


    @Override
    public void onDestroyView() {
        // The carousel is stopped first, because unbind clears the convenientBanner reference.
        convenientBanner.stopTurning();
        unbinder.unbind();
        super.onDestroyView();
    }


}
