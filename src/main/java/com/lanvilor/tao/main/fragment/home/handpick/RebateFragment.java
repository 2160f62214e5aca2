/*
 * Loads the content navigation entries for the handpick item in its arguments and builds one tab
 * per entry, each a RebateItemFragment page in a ViewPager linked to a SmartTabLayout. newInstance
 * stores the item under "handpick_item", and onCreateView reads it back and starts the request.
 * The tabs appear only when the list arrives, and a failed request leaves the pager empty.
 * onDestroyView depends on navSubscriber, which loadNavs assigns when it makes the request.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.home.net.visitor.HomeNetVisitor;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import rx.Subscriber;

public class RebateFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.handpick_rebate_tabLayout)
    SmartTabLayout handpickRebateTabLayout;
    @BindView(R.id.vp_handpick_rebate)
    ViewPager vpHandpickRebate;


    private FragmentPagerItemAdapter pagerAdapter;
    private FragmentPagerItems pagerItems;
    /**
     * Read from the arguments in onCreateView. It is sent with the nav request and passed to each
     * page as "type".
     */
    private int handpickItem;
    /**
     * Assigned inside the loadNavs call, so it is non-null once onCreateView has run.
     */
    private Subscriber<List<ContentNav>> navSubscriber;

    public static RebateFragment newInstance(int handpickItem) {
        Bundle args = new Bundle();
        args.putInt("handpick_item", handpickItem);
        RebateFragment fragment = new RebateFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handpick_rebate, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Has to be set before loadNavs, which sends it with the request.
        handpickItem = getArguments().getInt("handpick_item");
        loadNavs();
        return view;
    }

    private void loadNavs() {
        // Errors are only printed, so a failed load leaves no tabs.
        HomeNetVisitor.getInstance().getContentNav(handpickItem, navSubscriber = new Subscriber<List<ContentNav>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<ContentNav> contentNavs) {
                onNavsLoaded(contentNavs);
            }

            private void onNavsLoaded(List<ContentNav> navs) {
                // Builds the page list again on each response, with one entry per nav. An empty
                // list gives a pager with no pages.
                pagerItems = new FragmentPagerItems(_mActivity);
                for (int i = 0; i < navs.size(); i++) {
                    final ContentNav nav = navs.get(i);
                    Bundle bundle = new Bundle();
                    // Each page receives its nav id and the handpick item as arguments, and the
                    // nav name becomes the tab title.
                    bundle.putInt("navId", nav.getNavId());
                    bundle.putInt("type", handpickItem);
                    pagerItems.add(
                            FragmentPagerItem.of(nav.getName(), RebateItemFragment.class, bundle));
                }
                // Uses the child fragment manager because the pages live inside this fragment.
                pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems);
                // Keeps up to five pages on each side of the current one alive, so switching to
                // nearby tabs does not recreate them.
                vpHandpickRebate.setOffscreenPageLimit(5);
                vpHandpickRebate.setAdapter(pagerAdapter);
                // Has to follow setAdapter, because the tab layout builds its tabs from the
                // pager's adapter.
                handpickRebateTabLayout.setViewPager(vpHandpickRebate);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending nav request and releases the views bound in onCreateView.
        navSubscriber.unsubscribe();
        unbinder.unbind();
    }
}
