/*
 * Shows one group-buy order, identified by a cluster id from the fragment arguments. onCreateView
 * starts loadDetail, whose response is stored in clusterDetail. bindDetail then fills the members,
 * product and flow icons, updateStatusView picks a header layout by cluster status, and
 * loadRecommend fetches page one of recommended wares; later pages are requested as the scroll
 * view reaches its bottom. clusterDetail is read by every status, click and navigation method, so
 * those depend on a detail having arrived. pageId and pageTotal are shared by the recommend
 * loaders and the scroll listener, and descBuilder by buildDescSpannable and the status branches
 * that empty it.
 */
package com.lanvilor.tao.ec.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.prefs.PreferenceHelper;
import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.topic.span.MentionSpan;
import com.lanvilor.tao.ec.buylimit.countdowntimer.base.CountDownListener;
import com.lanvilor.tao.ec.chat.EcChatActivity;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.ec.luck.sharView.ShareBitmapDialog;
import com.lanvilor.tao.ec.myorder.fragment.MyOrderFragment;
import com.lanvilor.tao.ec.mystore.MyStoreActivity;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.user.UserApiClient;
import com.lanvilor.tao.ec.net.visitor.VisitorApiClient;
import com.lanvilor.tao.ec.order.action.SpanClickListener;
import com.lanvilor.tao.ec.order.entity.ClusterDetail;
import com.lanvilor.tao.ec.order.entity.ClusterRecommend;
import com.lanvilor.tao.ec.order.entity.TuanRuleParames;
import com.lanvilor.tao.ec.order.view.TuanTimerView;
import com.lanvilor.tao.ec.refund.RefundDetailFragment;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.ec.ware.view.TuanRuleDialog;
import com.lanvilor.tao.main.MainActivity;
import com.ethereal.deepstatelayout.DStateLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Implements OnRefreshListener so a pull reloads the detail, and DismissListener so the share
 * dialog's callback can close it.
 */
public class TuanDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ShareBitmapDialog.DismissListener {

    @BindView(R.id.tuan_toolbar_back)
    TextView tuanToolbarBack;
    @BindView(R.id.ll_go_order_center)
    RelativeLayout llGoOrderCenter;
    @BindView(R.id.rl_tuan_detail_rec_hot)
    RelativeLayout rlTuanDetailRecHot;
    @BindView(R.id.tv_tuan_rec_hot)
    TextView tvTuanRecHot;
    /**
     * Set in onCreateView and released last in onDestroyView, after pending detail and rule
     * requests are unsubscribed.
     */
    Unbinder unbinder;
    /**
     * Data of the latest detail response; null until the first onNext arrives, and replaced on
     * each refresh before the views are rebound.
     */
    private ClusterDetail clusterDetail;
    /**
     * Read from the arguments in onCreateView before the first request; the detail, recommend,
     * share and invite calls all use it.
     */
    private long clusterId;
    /**
     * Copied from the detail in bindDetail; updateFlowIcons reacts only to 1, 2 or 3 and leaves
     * the icons unchanged for any other value.
     */
    private int step;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_tuan_path_1)
    ImageView ivTuanPath1;
    @BindView(R.id.iv_tuan_path_2)
    ImageView ivTuanPath2;
    @BindView(R.id.iv_tuan_path_3)
    ImageView ivTuanPath3;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.tv_refunding)
    TextView tvRefunding;
    @BindView(R.id.tv_refund_success)
    TextView tvRefundSuccess;
    @BindView(R.id.tv_refund_close)
    TextView tvRefundClose;
    @BindView(R.id.tv_refund_result)
    TextView tvRefundResult;
    @BindView(R.id.tv_apply_for_refund)
    TextView tvApplyForRefund;
    @BindView(R.id.tv_complaint_ing)
    TextView tvComplaintIng;
    @BindView(R.id.tv_handle_refunding)
    TextView tvHandleRefunding;
    @BindView(R.id.tv_lucky_draw_result)
    TextView tvLuckyDrawResult;
    @BindView(R.id.tv_end_complaint)
    TextView tvEndComplaint;
    @BindView(R.id.ll_complaint)
    LinearLayout llComplaint;
    @BindView(R.id.ll_order_goods_state)
    LinearLayout llOrderGoodsState;
    @BindView(R.id.tv_tuan_follow_path_more)
    TextView tvTuanFollowPathMore;
    @BindView(R.id.tv_tuan_path_3)
    TextView tvTuanPath3;

    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_color)
    TextView tvGoodsColor;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @BindView(R.id.tv_mall_name)
    TextView tvMallName;
    @BindView(R.id.ll_order_price)
    LinearLayout llOrderPrice;
    @BindView(R.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R.id.ll_order_goods_info)
    LinearLayout llOrderGoodsInfo;
    @BindView(R.id.rl_order_info)
    RelativeLayout rlOrderInfo;
    @BindView(R.id.rl_mall_info)
    RelativeLayout rlMallInfo;
    @BindView(R.id.luck_most_out_ll)
    LinearLayout luckMostOutLl;
    @BindView(R.id.luck_most_iv)
    ImageView luckMostIv;
    @BindView(R.id.luck_most_icon)
    ImageView luckMostIcon;
    @BindView(R.id.luck_most_username)
    TextView luckMostUsername;
    @BindView(R.id.luck_most_city)
    TextView luckMostCity;
    @BindView(R.id.luck_most_mostiv)
    ImageView luckMostMostiv;
    @BindView(R.id.luck_tuan_detail_view)
    View luckTuanDetailView;
    @BindView(R.id.luck_activity_rule_tv1)
    TextView luckActivityRuleTv1;
    @BindView(R.id.luck_activity_rule_tv2)
    TextView luckActivityRuleTv2;
    @BindView(R.id.luck_activity_rule_iv)
    ImageView luckActivityRuleIv;
    @BindView(R.id.luck_tuan_detail_rules_out)
    LinearLayout lucktuandetailrulesout;
    @BindView(R.id.ll_order_contact_mall)
    LinearLayout llOrderContactMall;
    @BindView(R.id.tv_order_rmb)
    TextView tvOrderRmb;
    @BindView(R.id.tv_order_contact_mall)
    TextView tvOrderContactMall;
    @BindView(R.id.ll_tuan_remain_time)
    LinearLayout llTuanRemainTime;
    /**
     * Countdown shown by the statuses that call startCountdown; its remaining time comes from the
     * detail's time to end.
     */
    @BindView(R.id.ptv_tuan_remain_time)
    TuanTimerView ptvTuanRemainTime;
    /**
     * Normal header, shown by statuses 1, 2, 3, 8 and 10, and by failure statuses 4 to 7 and 9
     * when the activity type is neither 3 nor 4; the luck statuses hide it.
     */
    @BindView(R.id.tuan_detail_desc_normal_rl)
    RelativeLayout tuanDetailDescNormalRl;


    @BindView(R.id.iv_tuan_detail_state)
    ImageView ivTuanState;
    @BindView(R.id.tv_tuan_detail_title)
    TextView tvTuanDetailTitle;
    @BindView(R.id.tv_tuan_detail_desc)
    TextView tvTuanDetailDesc;
    @BindView(R.id.tv_tuan_detail_btn)
    TextView tvTuanDetailBtn;
    @BindView(R.id.rv_tuan_detail_member)
    RecyclerView rvMember;
    @BindView(R.id.nsv_tuan_detail)
    NestedScrollView nsvTuanDetail;
    @BindView(R.id.iv_mall_logo)
    ImageView ivMallLogo;
    @BindView(R.id.tv_coupon_info)
    TextView tvCouponInfo;
    @BindView(R.id.iv_used_coupons)
    ImageView ivUsedCoupons;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rv_tuan_detail_ware)
    RecyclerView rvTuanWare;
    @BindView(R.id.tv_freight_free)
    TextView tvFreightFree;
    @BindView(R.id.psq_tv_tuan_detail_desc_type)
    TextView psqTvTuanDetailDescType;
    @BindView(R.id.psq_tv_tuan_detail_title_luck)
    TextView psqTvTuanDetailTitleLuck;
    @BindView(R.id.psq_tv_tuan_detail_share_btn)
    TextView psqTvTuanDetailShareBtn;
    /**
     * Luck in-progress header, made visible only by luckTuanDetailHhmDesc; statuses 12, 14 and 15
     * hide it.
     */
    @BindView(R.id.psq_tuan_detail_desc_rl)
    RelativeLayout psqTuanDetailDescRl;
    @BindView(R.id.psq_tv_go_tuan_detail_desc_type)
    TextView psqTvGoTuanDetailDescType;
    @BindView(R.id.psq_tv_go_tuan_detail_title_luck)
    TextView psqTvGoTuanDetailTitleLuck;
    @BindView(R.id.tv_go_tuan_detail_desc)
    TextView tvGoTuanDetailDesc;
    @BindView(R.id.psq_tv_go_tuan_detail_share_btn)
    TextView psqTvGoTuanDetailShareBtn;
    /**
     * The "go" header, made visible only for status 15.
     */
    @BindView(R.id.psq_go_tuan_detail_desc_rl)
    RelativeLayout psqGoTuanDetailDescRl;

    @BindView(R.id.psq_ll_tuan_detail_desc)
    RelativeLayout psqLlTuanDetailDesc;
    /**
     * Adapter of recommended wares: page one replaces its items, later pages are appended.
     */
    private TuanWareAdapter wareAdapter;
    /**
     * Recreated on every bindDetail, so a refresh never keeps avatars from an earlier response.
     */
    private MemberAdapter memberAdapter;
    private LinearLayoutManager wareLayoutManager;
    private LinearLayoutManager memberLayoutManager;
    /**
     * Used when there are more than five avatars; with five columns, six avatars wrap into two
     * rows.
     */
    private GridLayoutManager memberGridManager;
    /**
     * Next recommend page to request: the page id the server returned plus one, so after page 1 it
     * holds 2.
     */
    private int pageId;
    /**
     * Page count from the last recommend response; the scroll listener stops loading once pageId
     * exceeds it.
     */
    private int pageTotal;
    /**
     * Wraps swipeLayout to switch between loading, content, error and no-network views; it is
     * created before any request, so the callbacks can use it.
     */
    private DStateLayout stateLayout;
    /**
     * Flow caption, switched between 拼团流程 and 手气团流程 by the status branches.
     */
    @BindView(R.id.ptlc_tuan_detail)
    TextView tuanlc;
    /**
     * Rebuilt on each invite press for statuses 1, 10 and 11; no earlier instance is reused.
     */
    private InviteDialog inviteDialog;
    @BindView(R.id.psq_ll_go_tuan_detail_desc)
    RelativeLayout psqLlGoTuanDetailDesc;
    /**
     * Luck success header, shown only in status 12 for activity type 3.
     */
    @BindView(R.id.tuan_detail_desc_psq_success_rl)
    RelativeLayout tuanDetailDescPsqSuccessRl;
    @BindView(R.id.ll_tuan_detail_psq_success_desc)
    RelativeLayout llTuanDetailPsqSuccessDesc;
    @BindView(R.id.tv_tuan_detail_desc_type)
    TextView tvTuanDetailDescType;
    @BindView(R.id.tv_tuan_detail_title_luck)
    TextView tvTuanDetailTitleLuck;
    @BindView(R.id.tv_tuan_detail_desc_sqt_success)
    TextView tvTuanDetailDescSqtSuccess;
    @BindView(R.id.luck_tuan_detail_price_number)
    TextView luckTuanDetailPriceNumber;
    @BindView(R.id.luck_tuan_detail_price_text)
    TextView luckTuanDetailPriceText;
    @BindView(R.id.tv_tuan_detail_psq_success_share_btn)
    TextView tvTuanDetailPsqSuccessShareBtn;
    @BindView(R.id.tv_tuan_detail_psq_success_look_btn)
    TextView tvTuanDetailPsqSuccessLookBtn;




    @BindView(R.id.luck_tuan_detail_js_tv)
    TextView luckTuanDetailJsTv;
    @BindView(R.id.luck_tuan_detail_price_ll)
    LinearLayout luckTuanDetailPriceLl;

    @BindView(R.id.ll_tuan_detail_hhm_success_desc)
    RelativeLayout llTuanDetailHhmSuccessDesc;
    @BindView(R.id.tv_tuan_detail_desc_hhm_success)
    TextView tvTuanDetailDescHhmSuccess;

    @BindView(R.id.tv_tuan_detail_hhm_success_share_btn)
    TextView tvTuanDetailHhmSuccessShareBtn;
    @BindView(R.id.tv_tuan_detail_hhm_success_type)
    TextView tvTuanDetailHhmSuccessType;
    @BindView(R.id.tv_tuan_detail_hhm_success_luck)
    TextView tvTuanDetailHhmSuccessLuck;
    /**
     * Success header used by status 12 for type 4 and by status 14 for both types.
     */
    @BindView(R.id.tuan_detail_desc_hhm_success_rl)
    RelativeLayout tuanDetailDescHhmSuccessRl;


    @BindView(R.id.ll_tuan_detail_psq_fail_desc)
    RelativeLayout llTuanDetailPsqFailDesc;
    @BindView(R.id.tv_tuan_detail_desc_fail_type)
    TextView tvTuanDetailDescFailType;
    @BindView(R.id.tv_tuan_detail_title_fail_luck)
    TextView tvTuanDetailTitleFailLuck;
    @BindView(R.id.tv_tuan_detail_desc_sqt_fail)
    TextView tvTuanDetailDescSqtFail;
    @BindView(R.id.tv_tuan_detail_psq_fail_share_btn)
    TextView tvTuanDetailPsqFailShareBtn;
    /**
     * Failure header for types 3 and 4 in statuses 4 to 7 and 9.
     */
    @BindView(R.id.tuan_detail_desc_psq_fail_rl)
    RelativeLayout tuanDetailDescPsqFailRl;
    /**
     * Rules from the last rules response; showRuleDialog checks it to decide whether to fetch
     * again.
     */
    private List<TuanRuleParames> ruleList;
    /**
     * Built once, from the first rules response, and shown again on later taps.
     */
    private TuanRuleDialog ruleDialog;
    /**
     * Created in onCreateView with this fragment as its dismiss listener; opened by the share
     * button of the luck success header.
     */
    private ShareBitmapDialog shareDialog;
    /**
     * The detail request in flight; loadDetail and onDestroyView unsubscribe it, so a stale or
     * late response never binds.
     */
    private Subscriber detailSubscriber;
    /**
     * The rules request in flight; each new fetch replaces it and onDestroyView unsubscribes it.
     */
    private Subscriber ruleSubscriber;

    /**
     * Shared by every buildDescSpannable call, which appends to it and returns it. The status
     * branches that use it empty it afterwards; otherwise the next description would be appended
     * after the previous one.
     */
    SpannableStringBuilder descBuilder = new SpannableStringBuilder();
    /**
     * Holds the clickable nickname span last made by buildDescSpannable.
     */
    SpannableString descSpan = null;

    /**
     * @param clusterId 团购订单 的ID
     */
    public static TuanDetailFragment newInstance(long clusterId) {
        // The id is stored under the key that onCreateView reads back, so it is kept in the
        // arguments when the framework recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putLong("clusterId", clusterId);
        TuanDetailFragment fragment = new TuanDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound first, because every later line here and every callback reads the bound
        // fields.
        View v = inflater.inflate(R.layout.fragment_tuna_detail_v2, container, false);
        unbinder = ButterKnife.bind(this, v);
        shareDialog = new ShareBitmapDialog(getContext(), getActivity());
        // The wrapper starts in its loading state; handleDetail replaces that with content, and
        // onError with an error or no-network state.
        stateLayout = DStateLayout.wrap(swipeLayout);
        stateLayout.showLoading();
        // Retry reruns the same detail request; loadDetail drops any request still pending.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDetail();
            }
        });
        // Must be read before the loadDetail call below, whose request is built from this id.
        clusterId = getArguments().getLong("clusterId");
        swipeLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.deep_main_color));
        swipeLayout.setOnRefreshListener(this);
        wareLayoutManager = new LinearLayoutManager(_mActivity);
        // Starts with no items; loadRecommend fills it once the detail has been bound.
        wareAdapter = new TuanWareAdapter(null);
        // With nested scrolling off, the list moves with the outer NestedScrollView, whose scroll
        // listener below is what detects the bottom.
        rvTuanWare.setNestedScrollingEnabled(false);
        rvTuanWare.setLayoutManager(wareLayoutManager);
        rvTuanWare.setAdapter(wareAdapter);
        nsvTuanDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑到底部时加载下一页推荐
                if (scrollY == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
                    // The bottom test is exact: with content 3000 px tall in an 1800 px view, only
                    // scrollY 1200 matches. Pull-to-refresh is switched off while the next page is
                    // requested and switched back on in the same callback, before the response
                    // arrives.
                    swipeLayout.setEnabled(false);
                    // pageId is one past the last page received, so this allows pages up to
                    // pageTotal. With pageTotal 3, pages 2 and 3 load, then pageId 4 fails the
                    // test and loading stops.
                    if (pageId < pageTotal + 1) {
                        cancelRequest();
                        loadMoreRecommend();
                    }
                    swipeLayout.setEnabled(true);
                }
            }
        });
        // The spinner shows until handleDetail or onError turns it off.
        swipeLayout.setRefreshing(true);
        // Registers this fragment, so onDismiss runs when the share dialog reports dismissal.
        shareDialog.setDismissListener(this);
        // Starts the first load; everything else on the page is driven from its response.
        loadDetail();
        return v;
    }

    public void loadDetail() {
        // The subscriber is raw, so onNext receives Object and casts it to the detail response
        // type.
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleDetail((BaseResponse<ClusterDetail>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the spinner stops and the wrapper shows the error state when a
                // network is present, or the no-network state when not; clusterDetail keeps its
                // earlier value.
                e.printStackTrace();
                swipeLayout.setRefreshing(false);
                if (isNetworkAvailable()) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }
            }

            // Runs for a successful response: stores the data, binds it, then stops the spinner
            // and shows the content.
            public void handleDetail(BaseResponse<ClusterDetail> rs) {
                clusterDetail = rs.getData();
                bindDetail();
                swipeLayout.setRefreshing(false);
                stateLayout.showContent();
                // Uses the third step label from the detail, so getStepText must hold at least
                // three entries.
                tvTuanPath3.setText(clusterDetail.getStepText().get(2));
                // A residue of 5 shows "仅剩: 5 件".
                luckTuanDetailJsTv.setText("仅剩: " + clusterDetail.getProduct().getResidue() + " 件");
            }
        };

        // A detail request still pending from an earlier load is dropped, so only the newest one
        // can bind.
        if (detailSubscriber != null) {
            detailSubscriber.unsubscribe();
        }
        // Kept so that a refresh or onDestroyView can unsubscribe it.
        detailSubscriber = subscriber;
        // Auth headers are fetched anew for each load.
        LogisticsApi.getInstance().getClusterDetail(subscriber, AuthTokenUtil.getAuthHeaders(), clusterId);
    }

    private void bindDetail() {
        // Avatar list: the initiator first, then the joined members, then one empty placeholder
        // per remaining slot. An initiator, 2 members and 3 open slots make 6 entries.
        List<ClusterDetail.ClusterMemberBean> members = new ArrayList<>();
        ClusterDetail.ClusterMemberBean initiator = new ClusterDetail.ClusterMemberBean();
        initiator.setMemberIcon(clusterDetail.getInitiatorIcon());
        members.add(initiator);
        members.addAll(clusterDetail.getClusterMember());
        // A surplus of zero or less adds no placeholders.
        for (int i = 0; i < clusterDetail.getSurplusNum(); i++) {
            members.add(new ClusterDetail.ClusterMemberBean());
        }
        // More than five avatars use a five-column grid, so 6 entries give rows of 5 and 1; one to
        // five avatars use a single horizontal row. The list always holds the initiator, so one of
        // the two managers is always set.
        if (members.size() > 5) {
            memberGridManager = new GridLayoutManager(_mActivity, 5);
            rvMember.setLayoutManager(memberGridManager);
        } else if (members.size() > 0 && members.size() < 6) {
            memberLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false);
            rvMember.setLayoutManager(memberLayoutManager);
        }
        // A new adapter per bind replaces any avatars from the previous response.
        memberAdapter = new MemberAdapter(null);
        rvMember.setAdapter(memberAdapter);
        memberAdapter.setMembers(members);

        ClusterDetail.ProductBean productBean = clusterDetail.getProduct();

        tvMallName.setText(clusterDetail.getShopName());

        Glide.with(_mActivity).load(productBean.getProductImage()).apply(new RequestOptions().
                centerCrop().placeholder(R.drawable.loading)).into(ivGoodsImg);

        tvGoodsName.setText(productBean.getProductName());
        // Unit price prefixed with the yuan sign, e.g. 99 shows as ¥99.
        tvGoodsPrice.setText("¥" + productBean.getPrice());
        tvGoodsColor.setText(productBean.getProductAttr());
        tvBuyCount.setText("x" + productBean.getAmount());
        // Concatenating an empty string turns the amount into text before setText.
        tvActualPrice.setText(productBean.getMoney() + "");
        // Order matters: step is stored before updateFlowIcons reads it. The recommend list is
        // requested only after the detail is bound, so each refresh restarts recommendations from
        // page one.
        step = clusterDetail.getStep();
        updateFlowIcons();
        updateStatusView();
        loadRecommend();
    }

    /**
     * 根据当前步骤切换流程图标，第三步时文字变红
     */
    private void updateFlowIcons() {
        // Steps 1 and 2 each highlight their own icon and keep the third grey; step 3 returns the
        // first two to their normal icons, turns the third red and colours its label
        // colorPrimaryDark.
        if (step == 1) {
            ivTuanPath1.setImageResource(R.mipmap.tuan_flow_path_1_f);
            ivTuanPath2.setImageResource(R.mipmap.tuan_flow_path_2_n);
            ivTuanPath3.setImageResource(R.mipmap.luck_tuan_graythree_v3_2x);
            tvTuanPath3.setTextColor(getResources().getColor(R.color.edit_color));
        } else if (step == 2) {
            ivTuanPath1.setImageResource(R.mipmap.tuan_flow_path_1_n);
            ivTuanPath2.setImageResource(R.mipmap.tuan_flow_path_2_f);
            ivTuanPath3.setImageResource(R.mipmap.luck_tuan_graythree_v3_2x);
            tvTuanPath3.setTextColor(getResources().getColor(R.color.edit_color));
        } else if (step == 3) {
            ivTuanPath1.setImageResource(R.mipmap.tuan_flow_path_1_n);
            ivTuanPath2.setImageResource(R.mipmap.tuan_flow_path_2_n);
            ivTuanPath3.setImageResource(R.mipmap.luck_tuan_redthree_v3_2x);
            tvTuanPath3.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Requests page 1 of recommendations for this cluster; the request is stored in the inherited
     * subscription after cancelRequest runs.
     */
    private void loadRecommend() {
        cancelRequest();
        subscription = UserApiClient.getInstance().getClusterRecommend(clusterId, 1, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleRecommend((BaseResponse<ClusterRecommend>) o);
            }

            @Override
            public void onCompleted() {

            }

            // Errors are ignored: the list and the paging fields keep their values.
            @Override
            public void onError(Throwable e) {

            }

            // Replaces the list with the first page and sets pageId to the returned page plus one,
            // e.g. page 1 of 4 leaves pageId 2 and pageTotal 4.
            public void handleRecommend(BaseResponse<ClusterRecommend> rs) {
                ClusterRecommend data = rs.getData();
                pageTotal = data.getPageTotal();
                pageId = data.getPageId();
                wareAdapter.setItems(data.getItems());
                pageId++;
            }
        });
    }

    /**
     * Requests the page held in pageId; the scroll listener decides when this runs.
     */
    private void loadMoreRecommend() {
        cancelRequest();
        subscription = UserApiClient.getInstance().getClusterRecommend(clusterId, pageId, new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleMoreRecommend((BaseResponse<ClusterRecommend>) o);
            }

            @Override
            public void onCompleted() {

            }

            // Errors are ignored, so pageId keeps its value and the same page is requested the
            // next time the bottom is reached.
            @Override
            public void onError(Throwable e) {

            }

            // Appends the page instead of replacing the list, then moves pageId past the returned
            // page: page 2 leaves pageId 3.
            public void handleMoreRecommend(BaseResponse<ClusterRecommend> rs) {
                ClusterRecommend data = rs.getData();
                pageTotal = data.getPageTotal();
                pageId = data.getPageId();
                wareAdapter.addItems(data.getItems());
                pageId++;
            }
        });
    }

    /**
     * 根据返回的状态值设置对应的描述UI和按钮样式
     */
    @SuppressLint("StringFormatMatches")
    private void updateStatusView() {

        // Each status picks one header layout and its texts. Statuses 1, 2, 3, 10, 11 and 13 also
        // start the countdown, and values outside 1 to 15 leave the views as they are. Views not
        // named in a branch keep their inflated or earlier visibility.
        switch (clusterDetail.getClusterStatus()) {
            case 1:
                tuanDetailDescNormalRl.setVisibility(View.VISIBLE);
                llTuanRemainTime.setVisibility(View.VISIBLE);
                llOrderPrice.setVisibility(View.VISIBLE);
                // The surplus count fills the format argument of the title string, e.g. 2 open
                // slots put 2 into the title.
                tvTuanDetailTitle.setText(String.format(getString(R.string.tuan_member_pay_success_title), clusterDetail.getSurplusNum()));
                tvTuanDetailBtn.setText(getString(R.string.tuan_member_pay_success_btn));
                startCountdown();
                break;
            case 2:
                tuanDetailDescNormalRl.setVisibility(View.VISIBLE);
                llTuanRemainTime.setVisibility(View.VISIBLE);
                llOrderPrice.setVisibility(View.VISIBLE);
                tvTuanDetailDesc.setVisibility(View.VISIBLE);
                tvTuanDetailTitle.setText(String.format(getString(R.string.tuan_member_no_pay_title), clusterDetail.getSurplusNum()));
                tvTuanDetailDesc.setText(getString(R.string.tuan_member_no_pay_desc));
                tvTuanDetailBtn.setText(getString(R.string.tuan_member_no_pay_btn));
                startCountdown();
                break;
            case 3:
                tuanDetailDescNormalRl.setVisibility(View.VISIBLE);
                llTuanRemainTime.setVisibility(View.VISIBLE);
                llOrderPrice.setVisibility(View.VISIBLE);
                tvTuanDetailDesc.setVisibility(View.VISIBLE);
                tvTuanDetailTitle.setText(String.format(getString(R.string.tuan_member_join_title), clusterDetail.getSurplusNum()));
                tvTuanDetailDesc.setText(getString(R.string.tuan_member_join_desc));
                tvTuanDetailBtn.setText(getString(R.string.tuan_member_join_btn));
                startCountdown();
                break;
            case 4:
                // The description gets a clickable nickname part; buildDescSpannable appends into
                // the shared descBuilder, which this branch empties before its break.
                SpannableStringBuilder builder = buildDescSpannable(getString(R.string.tuan_member_fail_soldout_desc));

                ivTuanState.setImageResource(R.mipmap.tuan_fail);
                ivTuanState.setVisibility(View.VISIBLE);
                llTuanRemainTime.setVisibility(View.GONE);
                tvTuanDetailDesc.setVisibility(View.VISIBLE);
                tvTuanDetailTitle.setText(getString(R.string.tuan_member_fail_soldout_title));
                tvTuanDetailDesc.setText(builder);
                tvTuanDetailBtn.setText(getString(R.string.tuan_member_fail_soldout_btn));
                // Types 3 and 4 hide the normal header and show the luck failure header, labelled
                // 拼手气 for type 3 and 合伙买 for type 4; the same spannable goes to both description
                // views. Any other type keeps the normal header and hides the luck panels and the
                // luck price row.
                if (clusterDetail.getActivityType() == 3 || clusterDetail.getActivityType() == 4) {
                    tvTuanDetailDescFailType.setText(clusterDetail.getActivityType() == 3 ? "拼手气" : "合伙买");
                    tvTuanDetailTitleFailLuck.setText(clusterDetail.getSurplusNumStrText());
                    luckActivityRuleTv1.setText(clusterDetail.getLuckClusterHeaderVw().getDescription());
                    tuanDetailDescPsqFailRl.setVisibility(View.VISIBLE);
                    tuanDetailDescNormalRl.setVisibility(View.GONE);
                    luckTuanDetailJsTv.setVisibility(View.VISIBLE);
                    luckTuanDetailView.setVisibility(View.VISIBLE);
                    lucktuandetailrulesout.setVisibility(View.VISIBLE);
                    tuanlc.setText("手气团流程:");
                    tvTuanDetailDescSqtFail.setVisibility(View.VISIBLE);
                    tvTuanDetailDescSqtFail.setText(builder);
                    luckTuanDetailPriceLl.setVisibility(View.VISIBLE);
                    llOrderPrice.setVisibility(View.GONE);
                    // The luck price row shows the order amount, e.g. 9.9 becomes ¥9.9.
                    luckTuanDetailPriceNumber.setText("¥" + clusterDetail.getProduct().getMoney());
                    // The button text comes from the server through getStepBtnVal.
                    tvTuanDetailPsqFailShareBtn.setText(clusterDetail.getStepBtnVal());
                }else {
                    tuanDetailDescNormalRl.setVisibility(View.VISIBLE);
                    tuanDetailDescPsqFailRl.setVisibility(View.GONE);
                    luckTuanDetailJsTv.setVisibility(View.GONE);
                    luckTuanDetailView.setVisibility(View.GONE);
                    lucktuandetailrulesout.setVisibility(View.GONE);
                    tuanlc.setText("拼团流程:");
                    luckTuanDetailPriceLl.setVisibility(View.GONE);
                    llOrderPrice.setVisibility(View.VISIBLE);
                }
                // Emptied here because buildDescSpannable appends to this builder; without this,
                // the next call would return this text followed by the new one.
                descBuilder.delete(0, descBuilder.length());
                break;
            case 5:
                // Same layout as status 4, but with the overtime strings.
                SpannableStringBuilder builder2 = buildDescSpannable(getString(R.string.tuan_member_fail_overtime_desc));
                ivTuanState.setImageResource(R.mipmap.tuan_fail);
                ivTuanState.setVisibility(View.VISIBLE);
                llTuanRemainTime.setVisibility(View.GONE);
                tvTuanDetailDesc.setVisibility(View.VISIBLE);
                tvTuanDetailTitle.setText(getString(R.string.tuan_member_fail_overtime_title));
                tvTuanDetailDesc.setText(builder2);
                tvTuanDetailBtn.setText(getString(R.string.tuan_member_fail_overtime_btn));
                if (clusterDetail.getActivityType() == 3 || clusterDetail.getActivityType() == 4) {
                    tvTuanDetailDescFailType.setText(clusterDetail.getActivityType() == 3 ? "拼手气" : "合伙买");
                    tvTuanDetailTitleFailLuck.setText(clusterDetail.getSurplusNumStrText());
                    luckActivityRuleTv1.setText(clusterDetail.getLuckClusterHeaderVw().getDescription());
                    tuanDetailDescPsqFailRl.setVisibility(View.VISIBLE);
                    tuanDetailDescNormalRl.setVisibility(View.GONE);
                    luckTuanDetailJsTv.setVisibility(View.VISIBLE);
                    luckTuanDetailView.setVisibility(View.VISIBLE);
                    lucktuandetailrulesout.setVisibility(View.VISIBLE);
                    tuanlc.setText("手气团流程:");
                    tvTuanDetailDescSqtFail.setVisibility(View.VISIBLE);
                    tvTuanDetailDescSqtFail.setText(builder2);
                    luckTuanDetailPriceLl.setVisibility(View.VISIBLE);
                    llOrderPrice.setVisibility(View.GONE);
                    luckTuanDetailPriceNumber.setText("¥" + clusterDetail.getProduct().getMoney());
                    tvTuanDetailPsqFailShareBtn.setText(clusterDetail.getStepBtnVal());
                }else {
                    tuanDetailDescNormalRl.setVisibility(View.VISIBLE);
                    tuanDetailDescPsqFailRl.setVisibility(View.GONE);
                    luckTuanDetailJsTv.setVisibility(View.GONE);
                    luckTuanDetailView.setVisibility(View.GONE);
                    lucktuandetailrulesout.setVisibility(View.GONE);
                    tuanlc.setText("拼团流程:");
                    luckTuanDetailPriceLl.setVisibility(View.GONE);
                    llOrderPrice.setVisibility(View.VISIBLE);
                }
                descBuilder.delete(0, descBuilder.length());
                break;
            case 6:
                // Unlike statuses 4 and 5, the description here is a plain string with no
                // clickable part, so no builder is built.
                ivTuanState.setImageResource(R.mipmap.tuan_fail);
                ivTuanState.setVisibility(View.VISIBLE);
                llTuanRemainTime.setVisibility(View.GONE);
                tvTuanDetailDesc.setVisibility(View.VISIBLE);
                tvTuanDetailTitle.setText(getString(R.string.tuan_fail_soldout_title));
                tvTuanDetailDesc.setText(getString(R.string.tuan_fail_soldout_desc));
                tvTuanDetailBtn.setText(getString(R.string.tuan_fail_soldout_btn));
                if (clusterDetail.getActivityType() == 3 || clusterDetail.getActivityType() == 4) {
                    tvTuanDetailDescFailType.setText(clusterDetail.getActivityType() == 3 ? "拼手气" : "合伙买");
                    tvTuanDetailTitleFailLuck.setText(clusterDetail.getSurplusNumStrText());
                    luckActivityRuleTv1.setText(clusterDetail.getLuckClusterHeaderVw().getDescription());
                    tuanDetailDescPsqFailRl.setVisibility(View.VISIBLE);
                    tuanDetailDescNormalRl.setVisibility(View.GONE);
                    luckTuanDetailJsTv.setVisibility(View.VISIBLE);
                    luckTuanDetailView.setVisibility(View.VISIBLE);
                    lucktuandetailrulesout.setVisibility(View.VISIBLE);
                    tuanlc.setText("手气团流程:");
                    tvTuanDetailDescSqtFail.setVisibility(View.VISIBLE);
                    // Passes the resource id, so this view shows the same string as the normal
                    // description.
                    tvTuanDetailDescSqtFail.setText(R.string.tuan_fail_soldout_desc);
                    luckTuanDetailPriceLl.setVisibility(View.VISIBLE);
                    llOrderPrice.setVisibility(View.GONE);
                    luckTuanDetailPriceNumber.setText("¥" + clusterDetail.getProduct().getMoney());
                    tvTuanDetailPsqFailShareBtn.setText(clusterDetail.getStepBtnVal());
                }else {
                    tuanDetailDescNormalRl.setVisibility(View.VISIBLE);
                    tuanDetailDescPsqFailRl.setVisibility(View.GONE);
                    luckTuanDetailJsTv.setVisibility(View.GONE);
                    luckTuanDetailView.setVisibility(View.GONE);
                    lucktuandetailrulesout.setVisibility(View.GONE);
                    tuanlc.setText("拼团流程:");
                    luckTuanDetailPriceLl.setVisibility(View.GONE);
                    llOrderPrice.setVisibility(View.VISIBLE);
                }
                descBuilder.delete(0, descBuilder.length());
                break;
            case 7:
                ivTuanState.setImageResource(R.mipmap.tuan_fail);
                ivTuanState.setVisibility(View.VISIBLE);
                llTuanRemainTime.setVisibility(View.GONE);
                tvTuanDetailDesc.setVisibility(View.VISIBLE);
                tvTuanDetailTitle.setText(getString(R.string.tuan_fail_overtime_title));
                tvTuanDetailDesc.setText(getString(R.string.tuan_fail_overtime_desc));
                tvTuanDetailBtn.setText(getString(R.string.tuan_fail_overtime_btn));
                if (clusterDetail.getActivityType() == 3 || clusterDetail.getActivityType() == 4) {
                    tvTuanDetailDescFailType.setText(clusterDetail.getActivityType() == 3 ? "拼手气" : "合伙买");
                    tvTuanDetailTitleFailLuck.setText(clusterDetail.getSurplusNumStrText());
                    luckActivityRuleTv1.setText(clusterDetail.getLuckClusterHeaderVw().getDescription());
                    tuanDetailDescPsqFailRl.setVisibility(View.VISIBLE);
                    tuanDetailDescNormalRl.setVisibility(View.GONE);
                    luckTuanDetailJsTv.setVisibility(View.VISIBLE);
                    luckTuanDetailView.setVisibility(View.VISIBLE);
                    lucktuandetailrulesout.setVisibility(View.VISIBLE);
                    tuanlc.setText("手气团流程:");
                    tvTuanDetailDescSqtFail.setVisibility(View.VISIBLE);
                    tvTuanDetailDescSqtFail.setText(R.string.tuan_fail_overtime_desc);
                    luckTuanDetailPriceLl.setVisibility(View.VISIBLE);
                    llOrderPrice.setVisibility(View.GONE);
                    luckTuanDetailPriceNumber.setText("¥" + clusterDetail.getProduct().getMoney());
                    tvTuanDetailPsqFailShareBtn.setText(clusterDetail.getStepBtnVal());
                }else {
                    tuanDetailDescNormalRl.setVisibility(View.VISIBLE);
                    tuanDetailDescPsqFailRl.setVisibility(View.GONE);
                    luckTuanDetailJsTv.setVisibility(View.GONE);
                    luckTuanDetailView.setVisibility(View.GONE);
                    lucktuandetailrulesout.setVisibility(View.GONE);
                    tuanlc.setText("拼团流程:");
                    luckTuanDetailPriceLl.setVisibility(View.GONE);
                    llOrderPrice.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                // Success header with a clickable description; this branch does not look at the
                // activity type.
                SpannableStringBuilder builder4 = buildDescSpannable(getString(R.string.tuan_success_desc));
                tuanDetailDescNormalRl.setVisibility(View.VISIBLE);
                ivTuanState.setImageResource(R.mipmap.tuan_success);
                llOrderPrice.setVisibility(View.VISIBLE);
                ivTuanState.setVisibility(View.VISIBLE);
                llTuanRemainTime.setVisibility(View.GONE);
                tvTuanDetailDesc.setVisibility(View.VISIBLE);
                tvTuanDetailTitle.setText(getString(R.string.tuan_success_title));
                tvTuanDetailDesc.setText(builder4);
                tvTuanDetailBtn.setText(getString(R.string.tuan_success_btn));
                descBuilder.delete(0, descBuilder.length());
                break;
            case 9:
                ivTuanState.setImageResource(R.mipmap.tuan_success);
                ivTuanState.setVisibility(View.VISIBLE);
                llTuanRemainTime.setVisibility(View.GONE);
                tvTuanDetailDesc.setVisibility(View.VISIBLE);
                tvTuanDetailTitle.setText(getString(R.string.tuan_member_fail_Tsuccess_title));
                tvTuanDetailDesc.setText(getString(R.string.tuan_member_fail_Tsuccess_desc));
                tvTuanDetailBtn.setText(getString(R.string.tuan_member_fail_Tsuccess_btn));
                // For types 3 and 4 this also shows the lucky-user panel, with the user's icon
                // cropped to a circle and the name and address from getLuckUser.
                if (clusterDetail.getActivityType() == 3 || clusterDetail.getActivityType() == 4) {
                    tvTuanDetailDescFailType.setText(clusterDetail.getActivityType() == 3 ? "拼手气" : "合伙买");
                    tvTuanDetailTitleFailLuck.setText(clusterDetail.getSurplusNumStrText());
                    luckActivityRuleTv1.setText(clusterDetail.getLuckClusterHeaderVw().getDescription());
                    tuanDetailDescPsqFailRl.setVisibility(View.VISIBLE);
                    tuanDetailDescNormalRl.setVisibility(View.GONE);
                    luckTuanDetailJsTv.setVisibility(View.VISIBLE);
                    luckTuanDetailView.setVisibility(View.VISIBLE);
                    lucktuandetailrulesout.setVisibility(View.VISIBLE);
                    tuanlc.setText("手气团流程:");
                    tvTuanDetailDescSqtFail.setVisibility(View.VISIBLE);
                    tvTuanDetailDescSqtFail.setText(getString(R.string.tuan_member_fail_Tsuccess_desc));
                    luckTuanDetailPriceLl.setVisibility(View.VISIBLE);
                    llOrderPrice.setVisibility(View.GONE);
                    luckTuanDetailPriceNumber.setText("¥" + clusterDetail.getProduct().getMoney());
                    tvTuanDetailPsqFailShareBtn.setText(clusterDetail.getStepBtnVal());
                    luckMostOutLl.setVisibility(View.VISIBLE);
                    luckMostIv.setImageResource(R.mipmap.most_luck_user_3v_2x);
                    Glide.with(getContext()).load(clusterDetail.getLuckUser().getUserIcon()).apply(
                            new RequestOptions().circleCrop()).into(luckMostIcon);
                    luckMostUsername.setText(clusterDetail.getLuckUser().getUserName());
                    luckMostCity.setText(clusterDetail.getLuckUser().getAddress());
                }else {
                    tuanDetailDescNormalRl.setVisibility(View.VISIBLE);
                    tuanDetailDescPsqFailRl.setVisibility(View.GONE);
                    luckTuanDetailJsTv.setVisibility(View.GONE);
                    luckTuanDetailView.setVisibility(View.GONE);
                    lucktuandetailrulesout.setVisibility(View.GONE);
                    tuanlc.setText("拼团流程:");
                    luckTuanDetailPriceLl.setVisibility(View.GONE);
                    llOrderPrice.setVisibility(View.VISIBLE);
                }

                break;
            case 10:
                tuanDetailDescNormalRl.setVisibility(View.VISIBLE);
                llTuanRemainTime.setVisibility(View.VISIBLE);
                llOrderPrice.setVisibility(View.VISIBLE);
                tvTuanDetailBtn.setText(getString(R.string.tuan_leader_btn));
                // The title is set twice; the second call, formatted with the surplus count, is
                // the text left on screen.
                tvTuanDetailTitle.setText(getString(R.string.tuan_leader_title));
                tvTuanDetailTitle.setText(String.format(getString(R.string.tuan_leader_title), clusterDetail.getSurplusNum()));
                startCountdown();
                break;
            case 11:
                // Statuses 11 and 13 share the luck in-progress header, and both start the
                // countdown.
                luckTuanDetailHhmDesc();
                startCountdown();
                break;
            case 12:
                // Luck success: the luck panels and the lucky-user block are shown, and the
                // normal, failure and both in-progress headers are hidden. The type then picks the
                // success header: 拼手气 for 3 or 合伙买 for 4. With any other type, neither success
                // header is made visible.
                SpannableStringBuilder builder3 = buildDescSpannable(getString(R.string.tuan_luck_success_desc));
                tuanlc.setText("手气团流程:");
                luckTuanDetailJsTv.setVisibility(View.VISIBLE);
                luckTuanDetailView.setVisibility(View.VISIBLE);
                lucktuandetailrulesout.setVisibility(View.VISIBLE);
                luckTuanDetailPriceLl.setVisibility(View.VISIBLE);
                luckMostOutLl.setVisibility(View.VISIBLE);
                ivTuanState.setVisibility(View.VISIBLE);
                ivTuanState.setImageResource(R.mipmap.tuan_success);
                tuanDetailDescNormalRl.setVisibility(View.GONE);
                tuanDetailDescPsqFailRl.setVisibility(View.GONE);
                psqGoTuanDetailDescRl.setVisibility(View.GONE);
                psqTuanDetailDescRl.setVisibility(View.GONE);
                // getLuckClusterHeaderVw and getLuckUser are dereferenced directly, so this status
                // needs both present in the response.
                luckActivityRuleTv1.setText(clusterDetail.getLuckClusterHeaderVw().getDescription());
                luckTuanDetailPriceNumber.setText("¥" + clusterDetail.getProduct().getMoney());
                Glide.with(getContext()).load(clusterDetail.getLuckUser().getUserIcon()).apply(
                        new RequestOptions().circleCrop()).into(luckMostIcon);
                luckMostUsername.setText(clusterDetail.getLuckUser().getUserName());
                luckMostCity.setText(clusterDetail.getLuckUser().getAddress());
                psqTvTuanDetailTitleLuck.setText(clusterDetail.getSurplusNumStrText());
                if (clusterDetail.getActivityType() == 3) {
                    tvTuanDetailDescType.setText("拼手气");
                    tvTuanDetailTitleLuck.setText(clusterDetail.getSurplusNumStrText());
                    tvTuanDetailDescSqtSuccess.setVisibility(View.VISIBLE);
                    tvTuanDetailDescSqtSuccess.setText(builder3);
                    tuanDetailDescPsqSuccessRl.setVisibility(View.VISIBLE);
                    luckMostIv.setImageResource(R.mipmap.reward_psq_v3_2x);
                } else if (clusterDetail.getActivityType() == 4) {
                    tvTuanDetailHhmSuccessType.setText("合伙买");
                    tvTuanDetailHhmSuccessLuck.setText(clusterDetail.getSurplusNumStrText());
                    tvTuanDetailDescHhmSuccess.setVisibility(View.VISIBLE);
                    tvTuanDetailDescHhmSuccess.setText(builder3);
                    tuanDetailDescHhmSuccessRl.setVisibility(View.VISIBLE);
                    luckMostIv.setImageResource(R.mipmap.most_luck_user_3v_2x);
                }
                descBuilder.delete(0, descBuilder.length());
                break;
            case 13:
                luckTuanDetailHhmDesc();
                startCountdown();
                break;
            case 14:
                // Status 14 always uses the 合伙买 success header, whatever the type; the type only
                // changes its label. Its description comes from the server's step tip, not from a
                // string resource.
                tuanlc.setText("手气团流程:");
                luckTuanDetailJsTv.setVisibility(View.VISIBLE);
                luckTuanDetailView.setVisibility(View.VISIBLE);
                lucktuandetailrulesout.setVisibility(View.VISIBLE);
                luckTuanDetailPriceLl.setVisibility(View.VISIBLE);
                luckMostOutLl.setVisibility(View.VISIBLE);
                ivTuanState.setVisibility(View.VISIBLE);
                ivTuanState.setImageResource(R.mipmap.tuan_success);
                psqTuanDetailDescRl.setVisibility(View.GONE);
                tuanDetailDescNormalRl.setVisibility(View.GONE);
                tuanDetailDescPsqFailRl.setVisibility(View.GONE);
                psqGoTuanDetailDescRl.setVisibility(View.GONE);
                luckActivityRuleTv1.setText(clusterDetail.getLuckClusterHeaderVw().getDescription());
                psqTvTuanDetailTitleLuck.setText(clusterDetail.getSurplusNumStrText());
                luckTuanDetailPriceNumber.setText("¥" + clusterDetail.getProduct().getMoney());
                Glide.with(getContext()).load(clusterDetail.getLuckUser().getUserIcon()).apply(
                        new RequestOptions().circleCrop()).into(luckMostIcon);
                luckMostUsername.setText(clusterDetail.getLuckUser().getUserName());
                luckMostCity.setText(clusterDetail.getLuckUser().getAddress());
                tvTuanDetailHhmSuccessShareBtn.setText(clusterDetail.getStepBtnVal());
                tvTuanDetailHhmSuccessLuck.setText(clusterDetail.getSurplusNumStrText());
                tvTuanDetailDescHhmSuccess.setVisibility(View.VISIBLE);
                tvTuanDetailDescHhmSuccess.setText(clusterDetail.getStepTip());
                tuanDetailDescHhmSuccessRl.setVisibility(View.VISIBLE);
                if (clusterDetail.getActivityType() == 3) {
                    tvTuanDetailHhmSuccessType.setText("拼手气");
                    luckMostIv.setImageResource(R.mipmap.most_luck_user_3v_2x);
                } else if (clusterDetail.getActivityType() == 4) {
                    tvTuanDetailHhmSuccessType.setText("合伙买");
                    luckMostIv.setImageResource(R.mipmap.most_luck_user_3v_2x);
                }

                break;
            case 15:
                // Status 15 shows only the "go" header and hides the other four; its tip and
                // button text come from the detail.
                tuanlc.setText("手气团流程:");
                luckTuanDetailJsTv.setVisibility(View.VISIBLE);
                luckTuanDetailView.setVisibility(View.VISIBLE);
                lucktuandetailrulesout.setVisibility(View.VISIBLE);
                luckTuanDetailPriceLl.setVisibility(View.VISIBLE);
                luckMostOutLl.setVisibility(View.VISIBLE);
                psqTuanDetailDescRl.setVisibility(View.GONE);
                tuanDetailDescNormalRl.setVisibility(View.GONE);
                tuanDetailDescPsqSuccessRl.setVisibility(View.GONE);
                tuanDetailDescPsqFailRl.setVisibility(View.GONE);
                tuanDetailDescHhmSuccessRl.setVisibility(View.GONE);
                psqGoTuanDetailDescRl.setVisibility(View.VISIBLE);
                luckActivityRuleTv1.setText(clusterDetail.getLuckClusterHeaderVw().getDescription());
                psqTvGoTuanDetailTitleLuck.setText(clusterDetail.getSurplusNumStrText());
                luckTuanDetailPriceNumber.setText("¥" + clusterDetail.getProduct().getMoney());
                tvGoTuanDetailDesc.setVisibility(View.VISIBLE);
                tvGoTuanDetailDesc.setText(clusterDetail.getStepTip());
                psqTvGoTuanDetailShareBtn.setText(clusterDetail.getStepBtnVal());
                if (clusterDetail.getActivityType() == 3) {
                    psqTvGoTuanDetailDescType.setText("拼手气");
                } else if (clusterDetail.getActivityType() == 4) {
                    psqTvGoTuanDetailDescType.setText("合伙买");
                }

                break;
        }
    }

    /**
     * In-progress luck header shared by statuses 11 and 13. It shows the luck panels and the
     * remaining time, hides the normal, success, failure and "go" headers, and fills the title,
     * button, rule and price from the detail. Type 3 labels it 拼手气 and type 4 合伙买; other types
     * keep the earlier label.
     */
    private void luckTuanDetailHhmDesc() {
        tuanlc.setText("手气团流程:");
        luckTuanDetailJsTv.setVisibility(View.VISIBLE);
        luckTuanDetailView.setVisibility(View.VISIBLE);
        lucktuandetailrulesout.setVisibility(View.VISIBLE);
        luckTuanDetailPriceLl.setVisibility(View.VISIBLE);
        llTuanRemainTime.setVisibility(View.VISIBLE);
        psqTuanDetailDescRl.setVisibility(View.VISIBLE);
        tuanDetailDescNormalRl.setVisibility(View.GONE);
        tuanDetailDescPsqSuccessRl.setVisibility(View.GONE);
        tuanDetailDescPsqFailRl.setVisibility(View.GONE);
        tuanDetailDescHhmSuccessRl.setVisibility(View.GONE);
        psqGoTuanDetailDescRl.setVisibility(View.GONE);
        psqTvTuanDetailTitleLuck.setText(clusterDetail.getSurplusNumStrText());
        psqTvTuanDetailShareBtn.setText(clusterDetail.getStepBtnVal());
        luckActivityRuleTv1.setText(clusterDetail.getLuckClusterHeaderVw().getDescription());
        luckTuanDetailPriceNumber.setText("¥" + clusterDetail.getProduct().getMoney());
        if (clusterDetail.getActivityType() == 3) {
            psqTvTuanDetailDescType.setText("拼手气");
        } else if (clusterDetail.getActivityType() == 4) {
            psqTvTuanDetailDescType.setText("合伙买");
        }
    }

    /**
     * Feeds the remaining time from the detail to the timer view and starts it. The finish
     * callback is empty, so when the timer reaches zero the page stays as it is until a refresh.
     */
    private void startCountdown() {
        ptvTuanRemainTime.setDownTime(clusterDetail.getTimeToEnd());
        ptvTuanRemainTime.setDownTimerListener(new CountDownListener() {
            @Override
            public void onCountdownFinished() {

            }
        });
        ptvTuanRemainTime.start();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Pops this fragment, or closes the activity when it is the first one, and returns true,
        // so the back press is consumed here.
        _mActivity.onBackPressedSupport();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending detail and rule requests are unsubscribed before unbind, so a late response
        // cannot reach views that ButterKnife has cleared.
        if (detailSubscriber != null) {
            detailSubscriber.unsubscribe();
        }
        if (ruleSubscriber != null) {
            ruleSubscriber.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // cancelRequest runs before the detail reload; the recommend list is requested again once
        // the new detail is bound.
        cancelRequest();
        loadDetail();
    }

    @OnClick({R.id.tuan_toolbar_back, R.id.iv_mall_logo, R.id.tv_mall_name, R.id.ll_goods_detail,
            R.id.tv_tuan_detail_btn, R.id.ll_order_contact_mall,
            R.id.tv_tuan_detail_psq_success_share_btn, R.id.tv_tuan_detail_psq_fail_share_btn,
            R.id.tv_tuan_detail_psq_success_look_btn, R.id.tv_tuan_detail_hhm_success_share_btn,
            R.id.psq_tv_go_tuan_detail_share_btn, R.id.psq_tv_tuan_detail_share_btn,
            R.id.tv_tuan_follow_path_more, R.id.ll_go_order_center})
    public void onViewClicked(View view) {
        // Several buttons only route to handleActionButton, so what they do depends on the cluster
        // status. The branches read clusterDetail, which is set only after the detail loads.
        switch (view.getId()) {
            case R.id.tuan_toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.iv_mall_logo:
                openShopPage(clusterDetail.getShopId());
                break;
            case R.id.tv_mall_name:
                openShopPage(clusterDetail.getShopId());
                break;
            case R.id.ll_goods_detail:
                openWareDetail(clusterDetail.getProduct().getProductId());
                break;
            case R.id.ll_order_contact_mall:
                // The chat opens only when the isLogin preference is true; otherwise the tap does
                // nothing. The chat id is the shop id prefixed with sh_, e.g. shop 42 gives sh_42.
                if (PreferenceHelper.getInstance().getBoolean("isLogin", false)) {
                    startActivity(new Intent(_mActivity, EcChatActivity.class).putExtra("userId",
                            "sh_" + clusterDetail.getShopId())); //打开聊天界面
                }
                break;
            case R.id.tv_tuan_detail_btn:
                handleActionButton();
                break;
            case R.id.tv_tuan_detail_psq_success_share_btn:
                // The share dialog loads its content for this cluster and shows it.
                shareDialog.loadAndShow(clusterId);
                break;
            case R.id.tv_tuan_detail_psq_success_look_btn:
                // Opens the order detail in this fragment stack, passing the order id, 3, the
                // cluster id and the shop id.
                start(OrderDetailFragment.newInstance(clusterDetail.getOrderId(), 3, clusterId,clusterDetail.getShopId()));
                break;

            case R.id.tv_tuan_detail_psq_fail_share_btn:
                handleActionButton();
                break;
            case R.id.psq_tv_tuan_detail_share_btn:
                handleActionButton();
                break;
            case R.id.tv_tuan_detail_hhm_success_share_btn:
                // Closes every activity through AppManager and restarts MainActivity on tab 1, as
                // the action button does for statuses 4 and 8.
                AppManager.getInstance().finishAllActivity();
                startActivity(new Intent(_mActivity, MainActivity.class).putExtra(
                        "currentTab", 1));
                break;
            case R.id.psq_tv_go_tuan_detail_share_btn:
                handleActionButton();
                break;
            case R.id.tv_tuan_follow_path_more:
                showRuleDialog();
                break;
            case R.id.ll_go_order_center:
                // Opens the order list on tab 0.
                start(MyOrderFragment.newInstance(0));
                break;
        }
    }

    /**
     * 处理各状态的按钮操作
     */
    private void handleActionButton() {
        // Statuses 12 to 15 and unknown values have no case, so a routed tap in those statuses
        // does nothing; this covers the "go" header button of status 15 and the in-progress button
        // in status 13.
        switch (clusterDetail.getClusterStatus()) {
            case 1:
                // Invites in statuses 1, 10 and 11 build a new dialog on each tap, with share info
                // for this cluster.
                inviteDialog = new InviteDialog(getContext(), _mActivity);
                inviteDialog.setShareInfo(20, clusterId, "");
                break;
            case 2:
                // Status 2 opens the refund detail for this order.
                start(RefundDetailFragment.newInstance(clusterDetail.getOrderId()));
                break;
            case 3:
                // Statuses 3, 5, 7 and 9 open the ware detail of this order's product.
                openWareDetail(clusterDetail.getProduct().getProductId());
                break;
            case 4:
                AppManager.getInstance().finishAllActivity();
                startActivity(new Intent(_mActivity, MainActivity.class).putExtra(
                        "currentTab", 1));
                break;
            case 5:
                openWareDetail(clusterDetail.getProduct().getProductId());
                break;
            case 6:
                // Status 6 opens the shop page instead of the ware.
                openShopPage(clusterDetail.getShopId());
                break;
            case 7:
                openWareDetail(clusterDetail.getProduct().getProductId());
                break;
            case 8:
                AppManager.getInstance().finishAllActivity();
                startActivity(new Intent(_mActivity, MainActivity.class).putExtra(
                        "currentTab", 1));
                break;
            case 9:
                openWareDetail(clusterDetail.getProduct().getProductId());
                break;
            case 10:
                inviteDialog = new InviteDialog(getContext(), _mActivity);
                inviteDialog.setShareInfo(20, clusterId, "");
                break;
            case 11:

                inviteDialog = new InviteDialog(getContext(), _mActivity);
                inviteDialog.setShareInfo(20, clusterId, "");
                break;
        }
    }

    /**
     * Besides the id, passes the current product's image, price and name, so the ware page
     * receives them as extras; every caller passes that same product's id.
     */
    private void openWareDetail(long wareId) {
        Intent intent = new Intent(_mActivity, WareDetailActivity.class);
        intent.putExtra("ec_ware_id", wareId);
        intent.putExtra("ec_ware_image", clusterDetail.getProduct().getProductImage());
        intent.putExtra("ec_ware_price", clusterDetail.getProduct().getPrice());
        intent.putExtra("ec_ware_name", clusterDetail.getProduct().getProductName());
        startActivity(intent);
    }

    /**
     * The shop page receives the id under the extra key shopId.
     */
    private void openShopPage(long shopId) {
        Intent i = new Intent(_mActivity, MyStoreActivity.class);
        i.putExtra("shopId", shopId);
        startActivity(i);
    }

    private void showRuleDialog() {
        // A fetch happens when no rules are cached, the cached list is empty, or no dialog exists
        // yet; otherwise the existing dialog is shown again without a request.
        if (ruleList == null || ruleList.size() < 1 || ruleDialog == null) {
            // Starting the rules request replaces any earlier rules request still pending.
            if (ruleSubscriber != null) {
                ruleSubscriber.unsubscribe();
            }
            VisitorApiClient.getInstance().getTuanRule(ruleSubscriber = new Subscriber() {
                @Override
                public void onNext(Object o) {
                    handleRules((BaseResponse<List<TuanRuleParames>>) o);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Failures are only printed: no dialog appears, and the next tap fetches
                    // again.
                    e.printStackTrace();
                }

                public void handleRules(BaseResponse<List<TuanRuleParames>> rs) {
                    // The dialog is created only on the first response; later responses refresh
                    // ruleList, but the dialog keeps the list it was built with. An empty list
                    // causes a new fetch on each tap.
                    ruleList = rs.getData();
                    if (ruleDialog == null) {
                        ruleDialog = new TuanRuleDialog(_mActivity, ruleList);
                    }
                    // Shown from the response callback, so the dialog appears only after the rules
                    // have arrived.
                    ruleDialog.show();
                }
            });
        } else {
            // Reuses the cached dialog without asking the server again.
            ruleDialog.show();
        }
    }

    @Override
    public void onDismiss() {
        // Called by the share dialog through DismissListener; it closes that same dialog.
        shareDialog.dismiss();
    }

    /**
     * The whole nickname becomes one MentionSpan carrying uid, and the only caller passes 0.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end outside the span.
     */
    private SpannableString createLinkSpan(String nickName, int uid) {
        SpannableString span = new SpannableString(nickName);
        MentionSpan clickableSpan = new MentionSpan(new SpanClickListener
                (getContext(), span), uid);
        span.setSpan(clickableSpan, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 将自定义的描述字符串处理成SpannableStringBuilder，
     * 左引号后的9个字符做成可点击的片段
     */
    private SpannableStringBuilder buildDescSpannable(String desc) {

        // Trace: for "ab“123456789cd" the quote is at 2 and nameEnd is 12, so "ab“" stays plain,
        // "123456789" becomes clickable and "cd" stays plain.
        int quoteIndex = desc.indexOf("“");
        // The string needs at least nine characters after the quote, or substring throws. Without
        // a quote, index -1 leaves the head empty and makes the first nine characters clickable.
        int nameEnd = quoteIndex + 10;
        int senLength = desc.length();

        String startDesc = desc.substring(0, quoteIndex + 1);
        // Appends to whatever the shared builder already holds and returns that same builder, so
        // callers must empty it before the next call.
        descBuilder.append(startDesc);
        String descNickName = desc.substring(quoteIndex + 1, nameEnd);
        descSpan = createLinkSpan(descNickName, 0);
        descBuilder.append(descSpan);
        // Everything from nameEnd to the end of the string stays plain text.
        String endDesc = desc.substring(nameEnd, senLength);
        descBuilder.append(endDesc);
        return descBuilder;
    }
}
