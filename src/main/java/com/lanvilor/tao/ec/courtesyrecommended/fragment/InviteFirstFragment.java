/*
 * Shows the invite-for-rewards landing page: a ranking list, rules and an invite entry inside a
 * scroll view whose toolbar fades from transparent to opaque white as the page scrolls.
 * onCreateView binds the views and makes the window full screen with a transparent status bar. The
 * lazy init hook sets up the list, click listeners and scroll listener. Tapping the invite row
 * asks the InviteDialog, replaced in each onResume, to fetch type 16 share data, and the dialog
 * shows itself once that loads.
 */
package com.lanvilor.tao.ec.courtesyrecommended.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.lanvilor.tao.ec.courtesyrecommended.PartakeActivity;
import com.lanvilor.tao.ec.courtesyrecommended.adapter.RankingAdapter;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.ec.courtesyrecommended.view.ScrollViewContainers;
import com.lanvilor.tao.ec.ware.view.GradationScrollView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class InviteFirstFragment extends BaseFragment implements View.OnClickListener, GradationScrollView.ScrollViewListener {
    @BindView(R.id.back_invite_normal)
    ImageView backInviteNormal;
    @BindView(R.id.tu_iv)
    ImageView tuIv;
    @BindView(R.id.view_line)
    View line;
    @BindView(R.id.rules_ll)
    LinearLayout rulesLl;
    @BindView(R.id.rules_next_iv)
    ImageView rulesNextIv;
    @BindView(R.id.yuan_person)
    LinearLayout yuanPerson;
    @BindView(R.id.real_person_out_ll)
    LinearLayout realPersonOutLl;
    @BindView(R.id.real_person_tv)
    TextView realPersonTv;
    @BindView(R.id.real_money)
    TextView realMoney;
    @BindView(R.id.real_income)
    LinearLayout realIncome;
    @BindView(R.id.my_income_tv)
    TextView myIncomeTv;
    @BindView(R.id.ranking_rl)
    TextView rankingRl;
    @BindView(R.id.ranking_rv)
    RecyclerView rankingRv;
    @BindView(R.id.scroll1)
    ScrollViewContainers scroll1;
    @BindView(R.id.invite_tuijian_iv)
    ImageView inviteTuijianIv;
    @BindView(R.id.income_detail_tv)
    TextView incomeDetailTv;
    @BindView(R.id.income_detail_rl)
    RelativeLayout incomeDetailRl;
    @BindView(R.id.back_invite)
    ImageView backInvite;
    @BindView(R.id.toolbar_invite_tv)
    TextView toolbarInviteTv;
    @BindView(R.id.toolbar_invite)
    RelativeLayout toolbarInvite;
    @BindView(R.id.grada_scroll)
    GradationScrollView gradaScroll;
    @BindView(R.id.invite_friend_ll)
    LinearLayout inviteFriendLl;
    @BindView(R.id.my_income)
    RelativeLayout myIncome;
    Unbinder unbinder;
    @BindView(R.id.activity_rule_tv)
    TextView activityRuleTv;
    /**
     * Width in pixels used as the scroll distance over which the toolbar fades in; set in
     * initScrollListener.
     */
    private int screenWidth;
    /**
     * Replaced on every onResume, so each return to this screen starts with no loaded share data
     * or chosen platform.
     */
    private InviteDialog inviteDialog;


    public static InviteFirstFragment newInstance() {
        InviteFirstFragment fragment = new InviteFirstFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog gets both objects: it launches shares with the activity and shows toasts with
        // the context.
        inviteDialog = new InviteDialog(getContext(), getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = View.inflate(getContext(), R.layout.fragment_invite_first_v2, null);
        unbinder = ButterKnife.bind(this, inflate);
        // From API 21 the content is drawn under a transparent status bar with the fullscreen and
        // layout-stable flags, and the action bar is hidden so the custom toolbar is the only one.
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            getActivity().getActionBar().hide();
        }
        return inflate;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle bundle) {
        // The setup below uses the bound views, so it relies on onCreateView having run.
        super.onLazyInitView(bundle);
        initRankingList();
        initClickListeners();
        initScrollListener();
    }

    private void initScrollListener() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        gradaScroll.setScrollViewListener(this);
    }

    private void initRankingList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rankingRv.setLayoutManager(manager);
        // No data is passed to the adapter here.
        RankingAdapter rankingAdapter = new RankingAdapter();
        rankingRv.setAdapter(rankingAdapter);
    }

    /**
     * Only these four views get listeners; the other bound views are not clickable from this
     * fragment.
     */
    private void initClickListeners() {
        backInvite.setOnClickListener(this);
        rulesLl.setOnClickListener(this);
        inviteFriendLl.setOnClickListener(this);
        backInviteNormal.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.invite_friend_ll:
                // Sends type 16 with id 0 and an empty keyword, so the request carries only the
                // type. The dialog appears once a response with state 0 arrives, or the login
                // screen opens when there are no auth headers.
                inviteDialog.setShareInfo(
                        16, 0, "");
                break;
            case R.id.rules_ll:
                startActivity(new Intent(getContext(), ActivityRulesActivity.class));
                break;
            case R.id.back_invite:
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.back_invite_normal:
                // The normal-state back icon opens PartakeActivity instead of finishing, unlike
                // back_invite.
                startActivity(new Intent(getContext(), PartakeActivity.class));
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onScrollChanged(GradationScrollView scroll, int x, int y, int oldx, int oldy) {
        Log.w("scroll params", "x=" + x + ", y=" + y + ", oldx=" + oldx + " ,oldy=" + oldy + " ,height=" + screenWidth);
        // At or above the top, the toolbar is fully transparent with the white back icon, the
        // floating back icon is shown, the title is cleared and the divider is hidden.
        if (y <= 0) {
            toolbarInvite.setBackgroundColor(Color.argb(0, 0xff, 0xff, 0xff));
            backInvite.setImageResource(R.mipmap.fanhui_baisezhengchang_v2_2x);
            toolbarInviteTv.setText("");
            line.setVisibility(View.GONE);
            backInviteNormal.setVisibility(View.VISIBLE);
            backInvite.setVisibility(View.INVISIBLE);
        } else if (y > 0 && y <= screenWidth) {
            // Alpha rises linearly with scroll: with screenWidth 1080 and y 540, scale is 0.5 and
            // alp is 127.5, cast to 127 for both the title colour and the white background.
            float scale = (float) y / screenWidth;
            float alp = (255 * scale);
            toolbarInviteTv.setVisibility(View.VISIBLE);
            toolbarInviteTv.setText("推荐领红包");
            toolbarInviteTv.setTextColor(Color.argb((int) alp, 1, 24, 28));
            toolbarInvite.setBackgroundColor(Color.argb((int) alp, 0xff, 255, 255));
            backInvite.setImageResource(R.mipmap.fanhuiheise_2x);
            line.setVisibility(View.GONE);
            backInviteNormal.setVisibility(View.INVISIBLE);
            backInvite.setVisibility(View.VISIBLE);
        } else {
            toolbarInviteTv.setVisibility(View.VISIBLE);
            toolbarInvite.setBackgroundColor(Color.argb(0xff, 0xff, 0xff, 0xff));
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
        // Releases this fragment's bindings; the dialog binds its own views separately.
        unbinder.unbind();
    }
}
