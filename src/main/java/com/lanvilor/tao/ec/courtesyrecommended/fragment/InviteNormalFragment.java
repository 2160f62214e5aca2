/*
 * Shows the invite screen. On lazy init it binds click handlers, sets up two vertical lists
 * (invites and a ranking), registers the scroll listener and fetches recommendation data. The
 * reply fills the amount and person counters and feeds both adapters, first capped at six ranking
 * rows and four invite rows. Tapping an adapter's footer refetches with that list uncapped.
 * Scrolling fades the toolbar in over one screen width. Views are bound in onCreateView and
 * released in onDestroyView, so the reply handler checks a bound view before using it.
 */
package com.lanvilor.tao.ec.courtesyrecommended.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.courtesyrecommended.ActivityRulesActivity;
import com.lanvilor.tao.ec.courtesyrecommended.adapter.InviteAdapter;
import com.lanvilor.tao.ec.courtesyrecommended.adapter.RankingAdapter;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.ec.ware.view.GradationScrollView;
import com.lanvilor.tao.entity.RecommendedEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import rx.Subscriber;

/**
 * This one instance is the click listener for its own views, the footer listener for both adapters
 * and the scroll listener for gradaScroll. All these callbacks share its fields.
 */
@NBSInstrumented
public class InviteNormalFragment extends BaseFragment implements View.OnClickListener, InviteAdapter.OnFootClickListener, RankingAdapter.OnFootClickListener, GradationScrollView.ScrollViewListener {

    @BindView(R.id.back_invite)
    ImageView backInvite;
    @BindView(R.id.invite_tuijian_iv)
    ImageView inviteTuijianIv;
    @BindView(R.id.activity_rule_tv)
    TextView activityRuleTv;
    @BindView(R.id.rules_next_iv)
    ImageView rulesNextIv;
    @BindView(R.id.rules_ll)
    LinearLayout rulesLl;
    @BindView(R.id.invite_friend_ll)
    LinearLayout inviteFriendLl;
    @BindView(R.id.lq_person_number)
    TextView lqPersonNumber;
    @BindView(R.id.lq_money_number)
    TextView lqMoneyNumber;
    @BindView(R.id.yuan_person)
    LinearLayout yuanPerson;
    @BindView(R.id.real_income)
    LinearLayout realIncome;

    @BindView(R.id.income_detail_tv)
    TextView incomeDetailTv;

    @BindView(R.id.income_detail_rl)
    RelativeLayout incomeDetailRl;
    @BindView(R.id.ranking_rv)
    RecyclerView rankingRv;
    @BindView(R.id.grada_scroll)
    GradationScrollView gradaScroll;
    @BindView(R.id.toolbar_invite_tv)
    TextView toolbarInviteTv;
    @BindView(R.id.toolbar_invite)
    RelativeLayout toolbarInvite;
    @BindView(R.id.view_line)
    View line;
    @BindView(R.id.my_income_tv)
    TextView myIncomeTv;
    @BindView(R.id.my_income_rv)
    RecyclerView myIncomeRv;
    @BindView(R.id.my_income)
    RelativeLayout myIncome;
    @BindView(R.id.back_invite_normal)
    ImageView backInviteNormal;
    /**
     * Set in setupScrollView. onScrollChanged uses it as the scroll distance over which the
     * toolbar fades in.
     */
    private int screenWidth;//屏幕宽

    /**
     * ButterKnife returns this in onCreateView, and onDestroyView calls unbind on it. onCreateView
     * must therefore have run first.
     */
    Unbinder unbinder;
    @BindView(R.id.ranking_rl)
    TextView rankingRl;
    @BindView(R.id.real_person_out_ll)
    LinearLayout realPersonOutLl;

    @BindView(R.id.scroll1)
    com.lanvilor.tao.ec.courtesyrecommended.view.ScrollViewContainers scroll1;

    /**
     * Both adapters are created by the list setup methods during lazy init. The reply handler and
     * the footer wiring depend on them existing.
     */
    private RankingAdapter rankingAdapter;
    private InviteAdapter myInviteAdapter;
    /**
     * Rebuilt on each onResume, so the invite row click uses a dialog built from the current
     * context and activity.
     */
    private InviteDialog inviteDialog;


    /**
     * Attaches an empty arguments bundle; the fragment takes no parameters.
     */
    public static InviteNormalFragment newInstance() {
        InviteNormalFragment fragment = new InviteNormalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        inviteDialog = new InviteDialog(getContext(), getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so no container layout params apply to the root. Binding
        // follows at once so the fields are set before lazy init uses them.
        View view = View.inflate(getContext(), R.layout.fragment_invite_normal_v2, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Both list setups must come before loadInviteData and the two setOnFootClickListener
        // calls, because those use the adapters the setups create.
        super.onLazyInitView(savedInstanceState);
        bindClickListeners();
        setupMyIncomeList();
        setupRankingList();
        setupScrollView();
        loadInviteData(false, false);
        rankingAdapter.setOnFootClickListener(this);
        myInviteAdapter.setOnFootClickListener(this);
    }

    /**
     * isAllRank and isAllInvite choose, per list, whether the whole server list is added or only
     * its head. The call with false and false is the initial compact load.
     */
    private void loadInviteData(boolean isAllRank, boolean isAllInvite) {
        Subscriber<RecommendedEntity> subscriber = new Subscriber<RecommendedEntity>() {
            @Override
            public void onNext(RecommendedEntity recommendedEntity) {
                handleEntity(recommendedEntity);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            public void handleEntity(RecommendedEntity entity) {
                // A non-zero state is taken as failure, and nothing on screen changes.
                if (entity.getState() != 0) {
                    return;
                }
                // The reply can arrive after onDestroyView has unbound the views. lqMoneyNumber is
                // then null, and the handler exits before touching any view.
                if (unbinder == null || lqMoneyNumber == null) {
                    return;
                }

                // The unit suffixes are appended to the raw values; for example, a sum of 12.5
                // shows as "12.5元".
                lqMoneyNumber.setText(entity.getData().getSumPrice() + "元");
                lqPersonNumber.setText(entity.getData().getSumPerson() + "人");

                // A full ranking load hands the whole ranking list to the adapter.
                if (isAllRank) {
                    rankingAdapter.addRankings(entity.getData().getRankingList());
                } else {
                    if (entity.getData().getRankingList() != null) {
                        // The compact load keeps at most six rows. A list of 9 becomes subList(0,
                        // 6), and a list of 4 is passed whole. subList is a view backed by the
                        // server list, not a copy.
                        if (entity.getData().getRankingList().size() >= 6) {
                            rankingAdapter.addRankings(entity.getData().getRankingList().subList(0, 6));
                        } else {
                            rankingAdapter.addRankings(entity.getData().getRankingList());
                        }
                    }
                }

                if (isAllInvite) {
                    myInviteAdapter.addInvites(entity.getData().getMyInviteList());
                } else {
                    if (entity.getData().getMyInviteList() != null) {
                        // Same rule with a cap of four invite rows: 7 entries give subList(0, 4).
                        if (entity.getData().getMyInviteList().size() >= 4) {
                            myInviteAdapter.addInvites(entity.getData().getMyInviteList().subList(0, 4));
                        } else {
                            myInviteAdapter.addInvites(entity.getData().getMyInviteList());
                        }
                    }
                }


            }
        };
        // Sends the subscriber and the auth headers through the shared API instance. Results reach
        // handleEntity through onNext, and errors are only printed.
        LogisticsApi.getInstance().requestRecommended(subscriber, AuthTokenUtil.getAuthHeaders());
    }

    private void setupScrollView() {


        // The screen width in pixels, read once here, becomes the fade distance used by
        // onScrollChanged.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        gradaScroll.setScrollViewListener(this);


    }

    /**
     * Returned by the ranking list's touch listener. false lets the RecyclerView handle touches
     * itself; true would consume them first.
     */
    private boolean touchBlocked = false;

    private void setupRankingList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rankingRv.setLayoutManager(layoutManager);
        rankingAdapter = new RankingAdapter();
        rankingRv.setFocusableInTouchMode(false);
        rankingRv.requestFocus();
        rankingRv.setAdapter(rankingAdapter);
        rankingRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchBlocked;
            }
        });
    }

    private void setupMyIncomeList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        myIncomeRv.setLayoutManager(layoutManager);
        myInviteAdapter = new InviteAdapter();
        myIncomeRv.setFocusableInTouchMode(false);
        myIncomeRv.requestFocus();
        myIncomeRv.setAdapter(myInviteAdapter);
    }

    private void bindClickListeners() {
        backInvite.setOnClickListener(this);
        rulesLl.setOnClickListener(this);
        inviteFriendLl.setOnClickListener(this);
        backInviteNormal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dispatches on view id among the four views registered in bindClickListeners. Any other
        // id does nothing.
        switch (v.getId()) {
            case R.id.invite_friend_ll:
                // Passes fixed share arguments to the dialog created in onResume.
                inviteDialog.setShareInfo(16, 0L, "");
                break;
            case R.id.rules_ll:
                Intent i = new Intent(getContext(), ActivityRulesActivity.class);
                startActivity(i);
                break;
            // The two back buttons act differently: back_invite closes the current activity
            // through AppManager, while back_invite_normal forwards to the host activity's back
            // handling.
            case R.id.back_invite:
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.back_invite_normal:
                onBackPressedSupport();
                break;
            default:
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Delegates to the activity, then returns true so the back press counts as handled here.
        _mActivity.onBackPressedSupport();
        return true;
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {

        Log.w("scroll params", "x=" + x + ", y=" + y + ", oldx=" + oldx + " ,oldy=" + oldy + " ,height=" + screenWidth);

        // The scroll offset y falls into three bands. At y 0 or less, the toolbar is clear, the
        // title is empty and the alternate back button shows. Up to one screen width, the toolbar
        // fades in. Beyond that, it is opaque and the divider line shows.
        if (y <= 0) {   //设置标题的背景颜色

            toolbarInvite.setBackgroundColor(Color.argb(0, 255, 255, 255));
            backInvite.setImageResource(R.mipmap.fanhui_baisezhengchang_v2_2x);
            toolbarInviteTv.setText("");

            backInviteNormal.setVisibility(View.VISIBLE);
            backInvite.setVisibility(View.INVISIBLE);
            line.setVisibility(View.GONE);
        } else if (y > 0 && y <= screenWidth) { //滑动距离不超过屏幕宽度时，背景和字体颜色透明度渐变
            // Alpha grows linearly with y. For example, screenWidth 1080 and y 540 give scale 0.5
            // and alpha 127.5, cast to 127. At y equal to screenWidth, alpha reaches 255.
            float scale = (float) y / screenWidth;
            float alpha = (255 * scale);

            toolbarInviteTv.setVisibility(View.VISIBLE);
            toolbarInviteTv.setText("推荐领红包");
            // The title text and the toolbar background use the same alpha, so they fade together.
            toolbarInviteTv.setTextColor(Color.argb((int) alpha, 1, 24, 28));

            toolbarInvite.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            backInvite.setImageResource(R.mipmap.fanhuiheise_2x);
            line.setVisibility(View.GONE);

            backInviteNormal.setVisibility(View.INVISIBLE);
            backInvite.setVisibility(View.VISIBLE);
        } else {    //滑过屏幕宽度后设置普通颜色
            toolbarInviteTv.setVisibility(View.VISIBLE);
            // Opaque white, the value the middle band reaches at its upper end.
            toolbarInvite.setBackgroundColor(Color.argb(255, 255, 255, 255));
            backInvite.setImageResource(R.mipmap.fanhuiheise_2x);
            toolbarInviteTv.setText("推荐领红包");
            line.setVisibility(View.VISIBLE);

            backInviteNormal.setVisibility(View.INVISIBLE);
            backInvite.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. A reply arriving later finds lqMoneyNumber
        // null, and handleEntity returns early.
        unbinder.unbind();
    }

    //    点击底部时加载出全部数据
    @Override
    public void onFootClick() {
        // With isAllRank true, the ranking list is passed whole while invites stay capped at four.
        // Both go through the adapters' add methods again.
        loadInviteData(true, false);

    }

    @Override
    public void onFootClick2() {
        // The reverse case: invites are passed whole and rankings are capped at six.
        loadInviteData(false, true);
    }
}
