/*
 * Shows a product's rating summary above a three-tab review list. newInstance packs the product
 * id, score and comment count into arguments, and onCreate reads them back and posts the id on
 * EventBus. onCreateView binds the views, and onLazyInitView builds the tabs, fills the score
 * header and starts loadCommentStats. The request's subscriber turns the returned per-star counts
 * into label text, bar progress and bar widths. That subscriber is kept in a field so
 * onDestroyView can cancel it before the views are unbound.
 */
package com.lanvilor.tao.ec.ware.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.net.visitor.VisitorApiClient;
import com.lanvilor.tao.ec.ware.model.ProductIdHolder;
import com.lanvilor.tao.entity.CommoditiesEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Subscriber;

@NBSInstrumented
public class WareCommentFragment extends BaseFragment implements View.OnClickListener {


    /**
     * ButterKnife sets these fields in onCreateView; they are null before that and are cleared
     * again by unbind in onDestroyView.
     */
    @BindView(R.id.com_pinfen)
    TextView comPinfen;
    @BindView(R.id.pinlun_ratingbar)
    AppCompatRatingBar serviceRatingbar;
    @BindView(R.id.com_number)
    TextView comNumber;
    @BindView(R.id.z_y_tabLayout)
    SmartTabLayout zYTabLayout;
    @BindView(R.id.vp_z_y)
    ViewPager vpZY;
    /**
     * Count labels: evaluationKV index 0 goes to oneTv, and so on up to index 4, which goes to
     * fiveTv.
     */
    @BindView(R.id.five_tv)
    TextView fiveTv;
    @BindView(R.id.four_tv)
    TextView fourTv;
    @BindView(R.id.three_tv)
    TextView threeTv;
    @BindView(R.id.two_tv)
    TextView twoTv;
    @BindView(R.id.one_tv)
    TextView oneTv;
    /**
     * Per-star bars follow the same index order, with index 4 mapped to fivePro.
     */
    @BindView(R.id.one_pr)
    ProgressBar onePr;
    @BindView(R.id.two_pr)
    ProgressBar twoPr;
    @BindView(R.id.three_pr)
    ProgressBar threePr;
    @BindView(R.id.four_pr)
    ProgressBar fourPr;
    @BindView(R.id.five_pro)
    ProgressBar fivePro;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_logistics)
    RelativeLayout toolbarLogistics;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    private com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems pages;
    private com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter pagerAdapter;
    private long productId; //商品ID
    private double score;   //商品评价


    /**
     * Read from the "comments" argument and shown as the review total in the header.
     */
    private long commentCount;

    /**
     * The keys written here must match the ones read in onCreate; a missing key makes getLong or
     * getDouble fall back to 0.
     */
    public static WareCommentFragment newInstance(long productId, double score, long comments) {
        Bundle bundle = new Bundle();
        bundle.putLong("productId", productId);
        bundle.putLong("comments", comments);
        bundle.putDouble("score", score);

        WareCommentFragment fragment = new WareCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so this relies on the fragment having been
        // built through newInstance.
        productId = getArguments().getLong("productId");
        score = getArguments().getDouble("score");
        commentCount = getArguments().getLong("comments");

        // Posted on every onCreate, before any view exists, so a recreated fragment posts the id
        // again.
        EventBus.getDefault().post(new ProductIdHolder(productId));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ware_comment_v2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Every tab gets this same bundle, which holds only the product id.
        Bundle addtionBundle = new Bundle();
        addtionBundle.putLong("productId", productId);


        // The order of the adds fixes the tabs left to right: all reviews, reviews with pictures,
        // follow-up reviews.
        pages = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems(_mActivity);
        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("全部", CommoditiesReviewAllFragment.class, addtionBundle));
        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("有图", CommoditiesReviewPictureFragment.class, addtionBundle));
        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("追评", CommoditiesReviewAdditionalFragment.class, addtionBundle));

        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than the activity's.
        pagerAdapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        vpZY.setAdapter(pagerAdapter);

        // This must run after setAdapter, because the tab strip reads the page titles from the
        // pager's adapter.
        zYTabLayout.setViewPager(vpZY);

        // With three pages, a limit of 3 keeps every tab's fragment alive once it has been
        // created.
        vpZY.setOffscreenPageLimit(3);

        // The score is concatenated as a double, so 4.5 shows as "4.5分" and 5 shows as "5.0分".
        comPinfen.setText(score + "分");
        serviceRatingbar.setRating((float) score);
        serviceRatingbar.setClickable(false);
        comNumber.setText(commentCount + "评价");
        System.out.println("ss==" + score);


        // Starts the network request after the header is filled; the request's callback fills the
        // star rows later.
        loadCommentStats();

        bindToolbarClicks();
    }

    /**
     * A view holds only one OnClickListener, so this replaces the one ButterKnife attached for
     * onViewClicked; back clicks then reach onClick.
     */
    private void bindToolbarClicks() {
        toolbarBack.setOnClickListener(this);
    }

    /**
     * Sum of all star counts, added to on every response.
     */
    private int starTotal = 0;

    /**
     * Holds the latest request's subscriber so that onDestroyView can cancel it; each call to
     * loadCommentStats overwrites it.
     */
    private Subscriber commentSubscriber;


    /* 对获得的值处理  */
    public void loadCommentStats() {

        // The callbacks below write to bound views, which is why onDestroyView unsubscribes to
        // stop any delivery that arrives after the view is gone.
        VisitorApiClient.getInstance().getProductComments(0, productId, 1, commentSubscriber = new Subscriber() {
            // Layout params of the five bars, fetched anew in each showEvaluation call.
            private ViewGroup.LayoutParams twoPrParams;
            private ViewGroup.LayoutParams fourPrParams;
            private ViewGroup.LayoutParams threePrParams;
            private ViewGroup.LayoutParams fivePrParams;
            private ViewGroup.LayoutParams onePrParams;

            @Override
            public void onCompleted() {

            }

            // Errors are only printed; the labels and bars keep whatever they last showed.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                // The cast assumes the client emits a CommoditiesEntity; any other type throws
                // ClassCastException.
                CommoditiesEntity entity = (CommoditiesEntity) o;
                showEvaluation(entity);
            }

            public void showEvaluation(CommoditiesEntity s) {
                System.out.println("s==========" + s);
                // Only state 0 is handled; any other state leaves the view untouched.
                if (s.getState() == 0) {
                    List<CommoditiesEntity.DataBean.EvaluationKVBean> evaluationKV = s.getData().getEvaluationKV();


                    // Indexes 0 to 4 are read directly, so the list needs at least five entries or
                    // get throws.
                    oneTv.setText((int) evaluationKV.get(0).getStarCount() + "");
                    twoTv.setText((int) evaluationKV.get(1).getStarCount() + "");
                    threeTv.setText((int) evaluationKV.get(2).getStarCount() + "");
                    fourTv.setText((int) evaluationKV.get(3).getStarCount() + "");
                    fiveTv.setText((int) evaluationKV.get(4).getStarCount() + "");

                    // Finds the largest count and its index; the strict > keeps the first of any
                    // ties, so counts 3, 9, 9, 1, 0 give number 1 and max 9.
                    int max = 0;
                    int number = -1;
                    for (int i = 0; i < evaluationKV.size(); i++) {
                        starTotal += evaluationKV.get(i).getStarCount();
                        if (evaluationKV.get(i).getStarCount() > max) {
                            max = (int) evaluationKV.get(i).getStarCount();
                            System.out.println("number===" + i + "===max===" + max);
                            number = i;
                        }
                    }


                    // Any positive maximum becomes 120, the progress value given to the leading
                    // bar. If every count is 0, max stays 0 and number stays -1, so none of the
                    // branches below runs.
                    if (max > 0) {
                        max = 120;
                    }

                    // The names are crossed: fivePrParams receives onePr's params and onePrParams
                    // receives fivePro's. Each set is still written back to the bar it came from.
                    fivePrParams = onePr.getLayoutParams();
                    twoPrParams = twoPr.getLayoutParams();
                    threePrParams = threePr.getLayoutParams();
                    fourPrParams = fourPr.getLayoutParams();
                    onePrParams = fivePro.getLayoutParams();

                    // There is one branch per leading index. The leading bar gets progress max and
                    // width 400 px. Every other bar gets progress equal to the leading count
                    // divided by its own count, times max, and width equal to its own count
                    // divided by the leading count, times 400.
                    if (number == 0) {
                        onePr.setProgress(max);
                        twoPr.setProgress((int) (evaluationKV.get(0).getStarCount() / evaluationKV.get(1).getStarCount() * max));
                        threePr.setProgress((int) (evaluationKV.get(0).getStarCount() / evaluationKV.get(2).getStarCount() * max));
                        fourPr.setProgress((int) (evaluationKV.get(0).getStarCount() / evaluationKV.get(3).getStarCount() * max));
                        fivePro.setProgress((int) (max * (evaluationKV.get(0).getStarCount() / evaluationKV.get(4).getStarCount())));

                        // Here index 0 leads, so onePr's params, held in fivePrParams, get the
                        // full 400.
                        fivePrParams.width = 400;
                        threePrParams.width = (int) (evaluationKV.get(2).getStarCount() / evaluationKV.get(0).getStarCount() * 400);
                        fourPrParams.width = (int) (evaluationKV.get(3).getStarCount() / evaluationKV.get(0).getStarCount() * 400);
                        onePrParams.width = (int) (evaluationKV.get(4).getStarCount() / evaluationKV.get(0).getStarCount() * 400);
                        twoPrParams.width = (int) (evaluationKV.get(1).getStarCount() / evaluationKV.get(0).getStarCount() * 400);

                        System.out.println("1====" + fivePrParams.width + "==2==" + twoPrParams.width + "===3==" + threePrParams.width);

                        // setLayoutParams is what makes the changed widths take effect in a new
                        // layout pass.
                        onePr.setLayoutParams(fivePrParams);
                        twoPr.setLayoutParams(twoPrParams);
                        threePr.setLayoutParams(threePrParams);
                        fourPr.setLayoutParams(fourPrParams);
                        fivePro.setLayoutParams(onePrParams);
                    } else if (number == 1) {
                        twoPr.setProgress(max);
                        onePr.setProgress((int) (evaluationKV.get(1).getStarCount() / evaluationKV.get(0).getStarCount() * max));
                        threePr.setProgress((int) (evaluationKV.get(1).getStarCount() / evaluationKV.get(2).getStarCount() * max));
                        fourPr.setProgress((int) (evaluationKV.get(1).getStarCount() / evaluationKV.get(3).getStarCount() * max));
                        fivePro.setProgress((int) (max * (evaluationKV.get(1).getStarCount() / evaluationKV.get(4).getStarCount())));

                        twoPrParams.width = 400;
                        threePrParams.width = (int) (evaluationKV.get(2).getStarCount() / evaluationKV.get(1).getStarCount() * 400);
                        fourPrParams.width = (int) (evaluationKV.get(3).getStarCount() / evaluationKV.get(1).getStarCount() * 400);
                        onePrParams.width = (int) (evaluationKV.get(4).getStarCount() / evaluationKV.get(1).getStarCount() * 400);
                        fivePrParams.width = (int) (evaluationKV.get(0).getStarCount() / evaluationKV.get(1).getStarCount() * 400);

                        System.out.println("1====" + fivePrParams.width + "==2==" + twoPrParams.width + "===3==" + threePrParams.width);

                        onePr.setLayoutParams(fivePrParams);
                        twoPr.setLayoutParams(twoPrParams);
                        threePr.setLayoutParams(threePrParams);
                        fourPr.setLayoutParams(fourPrParams);
                        fivePro.setLayoutParams(onePrParams);
                    } else if (number == 2) {
                        threePr.setProgress(max);
                        twoPr.setProgress((int) (evaluationKV.get(2).getStarCount() / evaluationKV.get(1).getStarCount() * max));
                        onePr.setProgress((int) (evaluationKV.get(2).getStarCount() / evaluationKV.get(0).getStarCount() * max));
                        fourPr.setProgress((int) (evaluationKV.get(2).getStarCount() / evaluationKV.get(3).getStarCount() * max));
                        fivePro.setProgress((int) (max * (evaluationKV.get(2).getStarCount() / evaluationKV.get(4).getStarCount())));

                        threePrParams.width = 400;
                        twoPrParams.width = (int) (evaluationKV.get(1).getStarCount() / evaluationKV.get(2).getStarCount() * 400);
                        fourPrParams.width = (int) (evaluationKV.get(3).getStarCount() / evaluationKV.get(2).getStarCount() * 400);
                        onePrParams.width = (int) (evaluationKV.get(4).getStarCount() / evaluationKV.get(2).getStarCount() * 400);
                        fivePrParams.width = (int) (evaluationKV.get(0).getStarCount() / evaluationKV.get(2).getStarCount() * 400);

                        System.out.println("1====" + fivePrParams.width + "==2==" + twoPrParams.width + "===3==" + threePrParams.width);

                        onePr.setLayoutParams(fivePrParams);
                        twoPr.setLayoutParams(twoPrParams);
                        threePr.setLayoutParams(threePrParams);
                        fourPr.setLayoutParams(fourPrParams);
                        fivePro.setLayoutParams(onePrParams);
                    } else if (number == 3) {
                        fourPr.setProgress(max);
                        twoPr.setProgress((int) (evaluationKV.get(3).getStarCount() / evaluationKV.get(1).getStarCount() * max));
                        threePr.setProgress((int) (evaluationKV.get(3).getStarCount() / evaluationKV.get(2).getStarCount() * max));
                        onePr.setProgress((int) (evaluationKV.get(3).getStarCount() / evaluationKV.get(0).getStarCount() * max));
                        fivePro.setProgress((int) (max * (evaluationKV.get(3).getStarCount() / evaluationKV.get(4).getStarCount())));

                        fourPrParams.width = 400;
                        twoPrParams.width = (int) (evaluationKV.get(1).getStarCount() / evaluationKV.get(3).getStarCount() * 400);
                        threePrParams.width = (int) (evaluationKV.get(2).getStarCount() / evaluationKV.get(3).getStarCount() * 400);
                        onePrParams.width = (int) (evaluationKV.get(4).getStarCount() / evaluationKV.get(3).getStarCount() * 400);
                        fivePrParams.width = (int) (evaluationKV.get(0).getStarCount() / evaluationKV.get(3).getStarCount() * 400);

                        System.out.println("1====" + fivePrParams.width + "==2==" + twoPrParams.width + "===3==" + threePrParams.width);

                        onePr.setLayoutParams(fivePrParams);
                        twoPr.setLayoutParams(twoPrParams);
                        threePr.setLayoutParams(threePrParams);
                        fourPr.setLayoutParams(fourPrParams);
                        fivePro.setLayoutParams(onePrParams);
                    } else if (number == 4) {
                        fivePro.setProgress(max);
                        twoPr.setProgress((int) (evaluationKV.get(4).getStarCount() / evaluationKV.get(1).getStarCount() * max));
                        threePr.setProgress((int) (evaluationKV.get(4).getStarCount() / evaluationKV.get(2).getStarCount() * max));
                        fourPr.setProgress((int) (evaluationKV.get(4).getStarCount() / evaluationKV.get(3).getStarCount() * max));
                        onePr.setProgress((int) (max * (evaluationKV.get(4).getStarCount() / evaluationKV.get(0).getStarCount())));

                        onePrParams.width = 400;
                        twoPrParams.width = (int) (evaluationKV.get(1).getStarCount() / evaluationKV.get(4).getStarCount() * 400);
                        threePrParams.width = (int) (evaluationKV.get(2).getStarCount() / evaluationKV.get(4).getStarCount() * 400);
                        fourPrParams.width = (int) (evaluationKV.get(3).getStarCount() / evaluationKV.get(4).getStarCount() * 400);
                        fivePrParams.width = (int) (evaluationKV.get(0).getStarCount() / evaluationKV.get(4).getStarCount() * 400);

                        System.out.println("1====" + fivePrParams.width + "==2==" + twoPrParams.width + "===3==" + threePrParams.width);

                        onePr.setLayoutParams(fivePrParams);
                        twoPr.setLayoutParams(twoPrParams);
                        threePr.setLayoutParams(threePrParams);
                        fourPr.setLayoutParams(fourPrParams);
                        fivePro.setLayoutParams(onePrParams);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing comes before unbind so that a late response cannot write to views after
        // unbind has cleared the bound fields.
        if (commentSubscriber != null) {
            commentSubscriber.unsubscribe();
        }
        unbinder.unbind();
    }


    /**
     * ButterKnife attaches this at bind time, but bindToolbarClicks later replaces that listener
     * on the same view.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        _mActivity.onBackPressedSupport();
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the click for the tracing engine, so the exit call must
        // be reached after the switch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.toolbar_back:
                // Goes back through the back handler, the same as the annotated handler.
                _mActivity.onBackPressedSupport();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
