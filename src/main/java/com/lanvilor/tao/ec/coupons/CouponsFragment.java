/*
 * Coupon picker screen. It builds request parameters from the CouponsParams argument and asks for
 * the first page of coupons only to learn how many are usable and unusable. It then creates two
 * tabs of CouponsListFragment that share the same parameters and preselected coupon id. Selection
 * changes arrive over RxBus as CouponSelectEvent and are kept in selectedCouponId. Confirm hands
 * that id back as a fragment result, and cancel hands back 0.
 */
package com.lanvilor.tao.ec.coupons;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.entity.CouponsParams;
import com.lanvilor.tao.ec.net.PageInfo;
import com.lanvilor.tao.ec.net.user.UserApiClient;
import com.lanvilor.tao.util.rx.RxBus;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CouponsFragment extends BaseFragment {

    @BindView(R.id.coupons_tabLayout)
    SmartTabLayout tabLayout;
    @BindView(R.id.vp_coupons)
    ViewPager viewPager;

    @BindView(R.id.ll_coupons_operate)
    LinearLayout llCouponsOperate;
    Unbinder unbinder;
    private com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter pagerAdapter;
    private com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems pageItems;
    /**
     * Rebuilt from scratch on each call to loadCoupons.
     */
    private Map<String, Object> requestParams;
    private CouponsParams couponsParams;
    /**
     * 0 means nothing is selected; only RxBus events from the list pages change it.
     */
    private long selectedCouponId;
    private Subscription selectSubscription;

    /**
     * The params travel as a parcelable under "coupons_params", the key onCreateView and both tabs
     * read back.
     */
    public static CouponsFragment newInstance(CouponsParams params) {
        Bundle args = new Bundle();
        args.putParcelable("coupons_params",params);
        CouponsFragment fragment = new CouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_coupons, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must be read before loadCoupons, which dereferences it at once.
        couponsParams = getArguments().getParcelable("coupons_params");
        loadCoupons();

        return view;
    }

    private void loadCoupons() {
        System.out.println(couponsParams.toString());
        requestParams = new HashedMap();
        // Only the first page is requested here; the tab counts come from its params.
        requestParams.put("pageId", 1);
        requestParams.put("type", 0);
        requestParams.put("productId", couponsParams.getProductId());
        requestParams.put("shopId", couponsParams.getShopId());
        requestParams.put("quantity", couponsParams.getQuantity());
        requestParams.put("orderType",couponsParams.getOrderType());
        // specialId is sent only when non-zero, so 0 means it is left out of the request.
        if (couponsParams.getSpecialId()!=0) {
            requestParams.put("specialId",couponsParams.getSpecialId());
        }
        // Created before the request so setupTabs, called from either callback, has a list to
        // append to.
        pageItems = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems(_mActivity);

        subscription = UserApiClient.getInstance().getCouponsList(requestParams, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // On failure both tabs are still built, with counts of 0, but the operate bar
                // stays hidden because only the success path shows it.
                setupTabs(0,0);
            }

            @Override
            public void onNext(Object pageInfo) {
                handlePageInfo((PageInfo<CouponsBean>) pageInfo);
            }

            public void handlePageInfo(PageInfo<CouponsBean> couponsBeanPageInfo) {
                // The counts come from the page's params, not from the number of items returned.
                setupTabs(couponsBeanPageInfo.getParams().getAbleUseNum(), couponsBeanPageInfo.getParams().getNotAbleUseNum());
                llCouponsOperate.setVisibility(View.VISIBLE);
            }
        });

        // Track the coupon currently selected in the list pages
        selectSubscription = RxBus.getInstance().toObservable(CouponSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleSelect((CouponSelectEvent) o);
                    }

                    // An event with selected false resets the id to 0, which makes confirm refuse
                    // to close.
                    public void handleSelect(CouponSelectEvent event) {
                        if (event.isSelected()){
                            selectedCouponId = event.getCouponsBean().getCouponId();
                        }else {
                            selectedCouponId = 0;
                        }
                    }
                });

    }


    /**
     * Each call appends two items. The tab titles embed the counts, so ableUseNum 3 shows "(3)" in
     * the first title. The two tabs get identical arguments except tab_id, 0 for the first and 1
     * for the second, and both get the preselected coupId.
     */
    private void setupTabs(int ableUseNum, int notAbleUseNum) {
        pageItems.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of(String.format("可选优惠券(%s)", ableUseNum),
                CouponsListFragment.class,
                new com.ogaclejapan.smarttablayout.utils.v4.Bundler().putParcelable("coupons_params", couponsParams)
                        .putInt("tab_id",0)
                        .putLong("coupId",couponsParams.getCoupId())
                        .get()));
        pageItems.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of(String.format("不可选优惠券(%s)", notAbleUseNum),
                CouponsListFragment.class,
                new com.ogaclejapan.smarttablayout.utils.v4.Bundler().putParcelable("coupons_params", couponsParams)
                        .putInt("tab_id",1)
                        .putLong("coupId",couponsParams.getCoupId())
                        .get()));
        // Uses the child fragment manager because the pages live inside this fragment.
        pagerAdapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(getChildFragmentManager(), pageItems);
        viewPager.setAdapter(pagerAdapter);
        // The tab strip is bound only after the pager has its adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (selectSubscription != null) {
            // Ends the RxBus listener with the view, and nulls it so a second onDestroyView skips
            // it.
            selectSubscription.unsubscribe();
            selectSubscription = null;
        }
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Hands back to the activity and returns true so the press counts as handled here.
        _mActivity.onBackPressedSupport();
        return true;
    }

    /**
     * Cancel returns coupons_id 0L. Confirm returns the selected id and will not close while it is
     * 0.
     */
    @OnClick({R.id.tv_coupons_back, R.id.tv_coupons_cancel, R.id.tv_coupons_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_coupons_back:
                onBackPressedSupport();
                break;
            case R.id.tv_coupons_cancel:
                setFragmentResult(RESULT_OK,new com.ogaclejapan.smarttablayout.utils.v4.Bundler().putLong("coupons_id",0L).get());
                pop();
                break;
            case R.id.tv_coupons_confirm:
                if (selectedCouponId==0){
                    Toast.makeText(_mActivity,"未选择优惠券",Toast.LENGTH_SHORT).show();
                }else {
                    setFragmentResult(RESULT_OK,new com.ogaclejapan.smarttablayout.utils.v4.Bundler().putLong("coupons_id",selectedCouponId).get());
                    pop();
                }
                break;
        }
    }
}
