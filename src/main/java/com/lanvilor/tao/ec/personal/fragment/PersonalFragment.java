/*
 * Shows the signed-in user's profile page: header, follow/fan/collection counts, per-status order
 * badges, coupon and invite entries, and a row of shortcuts that each open another screen. On
 * create it reads chat credentials and phone from preferences and the user id from the single
 * stored user row. Each resume fetches fresh profile data over HTTP, rewrites that row and
 * refreshes the views. Scrolling fades the toolbar in across the banner's measured height, and
 * pulling the page down enlarges the header background, which animates back to its resting size
 * when the touch ends.
 */
package com.lanvilor.tao.ec.personal.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.common.prefs.PreferenceHelper;
import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.SettingActivity;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.notice.NoticeActivity;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.community.weibocollection.CareAndFans.CareActivity;
import com.lanvilor.tao.community.weibocollection.CareAndFans.FansActivity;
import com.lanvilor.tao.community.weibocollection.WeiBoCollectionActivity;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.UserInfoBean;
import com.lanvilor.tao.daoutil.dao.UserInfoBeanDao;
import com.lanvilor.tao.ec.aboutus.AboutUsActivity;
import com.lanvilor.tao.ec.address.ManageDeliveryAddressActivity;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.HttpClient;
import com.lanvilor.tao.ec.myopinion.MyOpinionActivity;
import com.lanvilor.tao.ec.myorder.MyOrderActivity;
import com.lanvilor.tao.ec.personal.MyInfoHolder;
import com.lanvilor.tao.entity.MyInfoEntity;
import com.lanvilor.tao.home.HbActivity;
import com.lanvilor.tao.home.rebate.RebateOrderActivity;
import com.lanvilor.tao.home.wallet.WalletActivity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.user.useract.UserCollectActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import rx.Subscriber;

/**
 * Fragment that is both the scroll-change listener for its own NestedScrollView and the click
 * listener for every tappable row, so onClick dispatches on view id.
 */
@NBSInstrumented
public class PersonalFragment extends BaseFragment implements NestedScrollView.OnScrollChangeListener, View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.dingdan_fl_iv)
    ImageView dingdanFlIv;
    @BindView(R.id.wait_pay_tv)
    TextView waitPayTv;
    @BindView(R.id.wait_pay_iv)
    ImageView waitPayIv;
    @BindView(R.id.wait_pay_tv_number)
    TextView waitPayTvNumber;
    @BindView(R.id.wait_pay_ll)
    LinearLayout waitPayLl;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.wait_wait_chengtuan_tv)
    TextView waitWaitChengtuanTv;
    @BindView(R.id.wait_chengtuan_tv_number)
    TextView waitChengtuanTvNumber;
    @BindView(R.id.wait_chengtuan_iv)
    ImageView waitChengtuanIv;
    @BindView(R.id.wait_chengtuan_ll)
    LinearLayout waitChengtuanLl;
    @BindView(R.id.wait_pfahuo_tv)
    TextView waitPfahuoTv;
    @BindView(R.id.wait_fahuo_tv_number)
    TextView waitFahuoTvNumber;
    @BindView(R.id.wait_fahuo_iv)
    ImageView waitFahuoIv;
    @BindView(R.id.wait_fahuo_ll)
    LinearLayout waitFahuoLl;
    @BindView(R.id.wait_shouhuo_tv)
    TextView waitShouhuoTv;
    @BindView(R.id.wait_shouhuo_tv_number)
    TextView waitShouhuoTvNumber;
    @BindView(R.id.wait_shouhuo_iv)
    ImageView waitShouhuoIv;
    @BindView(R.id.wait_shouhuo_ll)
    LinearLayout waitShouhuoLl;

    @BindView(R.id.mt_qianbao_iv)
    ImageView mtQianbaoIv;
    @BindView(R.id.wait_pingjia_tv)
    TextView waitPingjiaTv;
    @BindView(R.id.wait_pingjia_tv_number)
    TextView waitPingjiaTvNumber;
    @BindView(R.id.wait_pingjia_iv)
    ImageView waitPingjiaIv;
    @BindView(R.id.wait_pingjia_ll)
    LinearLayout waitPingjiaLl;
    @BindView(R.id.my_yhj_tv)
    TextView myYhjTv;
    @BindView(R.id.my_yhj_number_tv)
    TextView myYhjNumberTv;
    @BindView(R.id.my_yhj_iv)
    ImageView myYhjIv;
    @BindView(R.id.rl_our_yhj)
    RelativeLayout rlOurYhj;
    @BindView(R.id.recommend_youli_iv)
    ImageView recommendYouliIv;
    @BindView(R.id.rl_me_share_app)
    RelativeLayout rlMeShareApp;
    @BindView(R.id.shangping_sc_iv)
    ImageView shangpingScIv;
    @BindView(R.id.rl_me_homepage)
    RelativeLayout rlMeHomepage;
    @BindView(R.id.shouhuo_address_iv)
    ImageView shouhuoAddressIv;
    @BindView(R.id.rl_me_about)
    RelativeLayout rlMeAbout;

    @BindView(R.id.yijian_fk_iv)
    ImageView yijianFkIv;
    @BindView(R.id.notice_point)
    ImageView noticePoint;
    @BindView(R.id.suggestion)
    RelativeLayout suggestion;
    @BindView(R.id.re_me_fanli)
    RelativeLayout reMeFanli;
    @BindView(R.id.rl_me_qianbao)
    RelativeLayout rlMeQianbao;
    @BindView(R.id.person_bg)
    ImageView img_mine_background;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.user_iv)
    ImageView userIv;
    @BindView(R.id.tv_me_name)
    TextView tvMeName;
    @BindView(R.id.tv_me_edit_f)
    TextView tvMeEditF;
    @BindView(R.id.iv_me_edit)
    ImageView ivMeEdit;
    @BindView(R.id.tv_me_follow)
    TextView tvMeFollow;
    @BindView(R.id.ll_me_follow)
    LinearLayout llMeFollow;
    @BindView(R.id.tv_me_fans)
    TextView tvMeFans;
    @BindView(R.id.ll_me_fans)
    LinearLayout llMeFans;
    @BindView(R.id.tv_me_collect)
    TextView tvMeCollect;
    @BindView(R.id.ll_me_collect)
    LinearLayout llMeCollect;
    @BindView(R.id.outss)
    RelativeLayout outss;
    @BindView(R.id.about_our_iv)
    ImageView aboutOurIv;
    @BindView(R.id.rl_about_our)
    RelativeLayout rlAboutOur;
    @BindView(R.id.view_line)
    View line;
    @BindView(R.id.xianjin)
    TextView xianjin;
    @BindView(R.id.cb_person_detail)
    ConvenientBanner cv;
    @BindView(R.id.gsl_person_header)
    NestedScrollView ScrollView;
    @BindView(R.id.btn_me_msg)
    ImageView btnMeMsg;
    @BindView(R.id.iv_me_sax)
    ImageView ivMeSax;
    @BindView(R.id.iv_me_setting)
    ImageView ivMeSetting;

    /**
     * Numeric user id kept as a string; it is parsed with Long.parseLong when passed as "uid", and
     * handleMyInfo overwrites it from the server response.
     */
    private String userId;
    private Context context;
    /**
     * Page URLs from the last successful profile load; both stay null until loadMyInfo has
     * returned state 0, and they are passed as "daily_discount" to HbActivity.
     */
    private String inviteUrl;
    private UserInfoBeanDao userInfoBeanDao;
    private String couponUrl;
    /**
     * Banner height in pixels measured on layout; the range of scroll offsets over which the
     * toolbar fades from transparent to opaque.
     */
    private int bannerHeight;
    private String phone;
    private String nickName;
    /**
     * Chat login credentials read from preferences in onCreate; the name is lowercased before use.
     */
    private String chatName;
    private String chatPwd;


    public PersonalFragment() {
        // Required empty public constructor
    }

    public static PersonalFragment newInstance(int position) {
        PersonalFragment fragment = new PersonalFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value is read once here, so preference changes made later are not seen until the
        // fragment is created again.
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        String storedChatName = preferenceHelper.getString("chatName");
        chatName = storedChatName != null ? storedChatName.toLowerCase() : null;
        chatPwd = preferenceHelper.getString("chatPwd");
        phone = preferenceHelper.getString("phone");
        if (phone == null) {
            phone = "12345678902";
        }
        userInfoBeanDao = DBUtil.getUserInfoBeanDao();
        // unique() expects at most one user row; handleMyInfo keeps this true by deleting all rows
        // before inserting the single updated one.
        userId = userInfoBeanDao.queryBuilder().build().unique().getUserId();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the container is only used for its context, so this assumes a
        // non-null container.
        View view = View.inflate(getContext(), R.layout.fragment_personal_v2, null);
        unbinder = ButterKnife.bind(this, view);
        this.context = container.getContext();
        // The header first shows the loading drawable, cropped to a circle, until loadMyInfo
        // replaces it with the user's icon.
        Glide.with(getContext()).load(R.drawable.loading).apply(new RequestOptions().circleCrop()).into(userIv);
        // Takes characters 7 to 10, so the phone must be at least 11 characters; for an 11-digit
        // number this gives "Dy" followed by its last four digits.
        tvMeName.setText("Dy"+phone.substring(7, 11));
        // Both steps need views already bound by ButterKnife, so they run after bind.
        observeBannerHeight();
        adjustBackgroundSize();
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Every clickable row is routed to this fragment's onClick.
        initClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so counts and badges refresh after the user returns from an
        // order, wallet or settings screen.
        loadMyInfo();
    }

    private void initClickListeners() {
        rl.setOnClickListener(this);
        waitPayLl.setOnClickListener(this);
        waitChengtuanLl.setOnClickListener(this);
        waitFahuoLl.setOnClickListener(this);
        waitShouhuoLl.setOnClickListener(this);
        waitPingjiaLl.setOnClickListener(this);
        rlMeAbout.setOnClickListener(this);
        suggestion.setOnClickListener(this);
        btnMeMsg.setOnClickListener(this);
        ivMeSetting.setOnClickListener(this);
        rlMeShareApp.setOnClickListener(this);
        llMeCollect.setOnClickListener(this);
        llMeFollow.setOnClickListener(this);
        llMeFans.setOnClickListener(this);
        outss.setOnClickListener(this);
        rlMeHomepage.setOnClickListener(this);
        rlAboutOur.setOnClickListener(this);
        reMeFanli.setOnClickListener(this);
        rlMeQianbao.setOnClickListener(this);
        rlOurYhj.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click is bracketed by the trace engine's enter and exit calls; the exit at the end
        // runs for every id, including unknown ones.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rl:
                // 全部订单
                Intent allOrderIntent = new Intent(getContext(), MyOrderActivity.class);
                // MyOrderActivity receives the tab through "type": 0 is all orders and 1 to 5 are
                // the status tabs set in the cases below.
                allOrderIntent.putExtra("type", 0);
                startActivity(allOrderIntent);
                break;

            case R.id.ll_me_collect:
                Intent favoriteIntent = new Intent(getContext(), WeiBoCollectionActivity.class);
                favoriteIntent.putExtra("wid", userId);
                startActivity(favoriteIntent);
                break;
            case R.id.ll_me_follow:
                // Follow and fan lists both take the user id as a long under "uid", so userId must
                // hold a numeric string.
                getContext().startActivity(new Intent(getContext(), CareActivity.class).putExtra("uid",Long.parseLong(userId)));
                break;
            case R.id.ll_me_fans:
                getContext().startActivity(new Intent(getContext(), FansActivity.class).putExtra("uid",Long.parseLong(userId)));
                break;

            case R.id.outss:
                Intent intent = new Intent(getContext(), CommunityUCActivity.class);
                // Reads the name from the stored row rather than the on-screen text, so it
                // reflects the last successful profile load.
                UserInfoBean userInfoBean = userInfoBeanDao.queryBuilder().build().unique();
                intent.putExtra("nickname", userInfoBean.getName());
                intent.putExtra("uid", Long.parseLong(userId));
                getActivity().startActivity(intent);
                break;

            case R.id.wait_pay_ll:
                // 待付款
                Intent payIntent = new Intent(getContext(), MyOrderActivity.class);
                payIntent.putExtra("type", 1);
                startActivity(payIntent);
                break;

            case R.id.wait_chengtuan_ll:
                // 待成团
                Intent groupIntent = new Intent(getContext(), MyOrderActivity.class);
                groupIntent.putExtra("type", 2);
                startActivity(groupIntent);
                break;

            case R.id.wait_fahuo_ll:
                // 待发货
                Intent sendIntent = new Intent(getContext(), MyOrderActivity.class);
                sendIntent.putExtra("type", 3);
                startActivity(sendIntent);
                break;

            case R.id.wait_shouhuo_ll:
                // 待收货
                Intent receiveIntent = new Intent(getContext(), MyOrderActivity.class);
                receiveIntent.putExtra("type", 4);
                startActivity(receiveIntent);
                break;

            case R.id.wait_pingjia_ll:
                // 待评价
                Intent reviewIntent = new Intent(getContext(), MyOrderActivity.class);
                reviewIntent.putExtra("type", 5);
                startActivity(reviewIntent);
                break;

            case R.id.re_me_fanli:

                // _mActivity is supplied by the base fragment and serves as the context here
                // instead of getContext().
                startActivity(new Intent(_mActivity, RebateOrderActivity.class));
                break;

            case R.id.rl_me_qianbao:
                startActivity(new Intent(_mActivity, WalletActivity.class));
                break;

            case R.id.rl_our_yhj:
                // Both HbActivity entries pass a URL and a type; the coupon page uses type 2 with
                // couponUrl, the invite page type 1 with inviteUrl.
                startActivity(new Intent(getContext(), HbActivity.class)
                        .putExtra("daily_discount", couponUrl)
                        .putExtra("type", 2));
                break;

            case R.id.rl_me_share_app:
                startActivity(new Intent(getContext(), HbActivity.class)
                        .putExtra("daily_discount", inviteUrl)
                        .putExtra("type", 1));
                break;
            case R.id.rl_me_homepage:
                // The user collection screen opens only when the stored access token holds an auth
                // token; otherwise the login screen opens.
                if (DBUtil.getLoginAccessTokenBeanDao().queryBuilder().unique().getAutoToken() != null) {
                    startActivity(new Intent(getContext(), UserCollectActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_me_about:
                startActivity(new Intent(getContext(), ManageDeliveryAddressActivity.class));
                break;
            case R.id.suggestion:
                startActivity(new Intent(getContext(), MyOpinionActivity.class));
                break;
            case R.id.rl_about_our:
                startActivity(new Intent(_mActivity, AboutUsActivity.class));
                break;
            case R.id.btn_me_msg:
                // If the chat client has a session from before, groups and conversations are
                // loaded from it; otherwise it logs in first with the stored credentials and loads
                // them on success.
                if (EMClient.getInstance().isLoggedInBefore()) {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                } else {
                    // The lowercased chat name is saved as "UserName" before the login attempt,
                    // whether or not the login succeeds.
                    PreferenceHelper.getInstance().putString("UserName", chatName);
                    EMClient.getInstance().login(chatName, chatPwd, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }

                        @Override
                        public void onError(int code, String message) {
                            // Errors whose message contains "already" are not printed; any other
                            // message is written to standard output.
                            if (!message.contains("already")) {
                                System.out.println(message);
                            }
                        }

                    });
                }
                // The login is asynchronous, so the notice screen opens straight away on tab 4,
                // possibly before the conversations have loaded.
                Intent messages = new Intent(getContext(), NoticeActivity.class);
                messages.putExtra("currentTab", 4);
                startActivity(messages);
                break;
            case R.id.iv_me_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings and clears the bound view fields, which is why the
        // profile callback checks userIv for null before touching the views.
        unbinder.unbind();
    }

    private void loadMyInfo() {

        // Subscriber for the profile request: onNext hands the entity to handleMyInfo, and errors
        // are only printed.
        Subscriber<MyInfoEntity> subscriber = new Subscriber<MyInfoEntity>() {
            @Override
            public void onNext(MyInfoEntity entity) {
                handleMyInfo(entity);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            public void handleMyInfo(MyInfoEntity entity) {
                // State 0 means data is present; state 10 sends the user to login; any other state
                // changes nothing.
                if (entity.getState() == 0) {
                    MyInfoHolder.getInstance().setEntities(entity);
                    // The stored row is updated rather than replaced, so what the settings screens
                    // keep in it (push, tone, privacy) and the phone stay.
                    UserInfoBean stored = userInfoBeanDao.queryBuilder().build().unique();
                    UserInfoBean userInfoBean = stored != null ? stored : new UserInfoBean();
                    userInfoBean.setHeader(entity.getData().getIcon());
                    userInfoBean.setName(entity.getData().getNickname());
                    // Sex code 1 is stored as "男"; every other value is stored as "女".
                    userInfoBean.setSex(entity.getData().getSex() == 1 ? "男" : "女");
                    userInfoBean.setDesc(entity.getData().getProfile());
                    userInfoBean.setUserId(entity.getData().getUserId() + "");
                    UserInfoBeanDao userInfoBeanDao = DBUtil.getUserInfoBeanDao();
                    // Clearing the table and inserting leaves exactly one row, which is what the
                    // unique() queries in onCreate and onClick depend on.
                    userInfoBeanDao.deleteAll();
                    userInfoBeanDao.insert(userInfoBean);
                    // The URLs are saved before the view check below, so the coupon and invite
                    // entries work even if the view is gone when the response arrives.
                    couponUrl = entity.getData().getCouponUrl();
                    inviteUrl = entity.getData().getInviteUrl();
                    // The response can arrive after the view is destroyed or the fragment is
                    // detached; view updates stop here while the data above is already stored.
                    if (PersonalFragment.this.getContext() == null || userIv == null) {
                        return;
                    }
                    Glide.with(PersonalFragment.this.getContext()).load(entity.getData().getIcon())
                            .apply(new RequestOptions().placeholder(R.mipmap.touxiangnew).circleCrop()).into(userIv);
                    ivMeSax.setImageResource(entity.getData().getSex() == 1 ? R.drawable.man : R.drawable.woman);
                    tvMeName.setText(entity.getData().getNickname());
                    // Refreshes the id used by later clicks, so it matches the row just written.
                    userId = entity.getData().getUserId() + "";
                    tvMeEditF.setText(entity.getData().getProfile());
                    // Counts are concatenated with "" to turn them into text; passing an int to
                    // setText would be read as a resource id.
                    if (tvMeFollow != null && tvMeFans != null) {
                        tvMeFollow.setText(entity.getData().getFollows() + "");
                        tvMeFans.setText(entity.getData().getFans() + "");
                    }
                    if (tvMeCollect != null) {
                        tvMeCollect.setText(entity.getData().getKeeps() + "");
                    }
                    if (entity.getData().getCouponNum() > 0) {
                        String pendingText = "我的优惠券" + "(" + entity.getData().getCouponNum() + ")";
                        SpannableStringBuilder builder = new SpannableStringBuilder(pendingText);
                        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_tab_select_color));
                        // The label is "我的优惠券(" plus the count and ")", so the count starts at
                        // index 6; for 12 coupons the span covers indexes 6 to 8, colouring only
                        // "12".
                        builder.setSpan(yellowSpan, 6, String.valueOf(entity.getData().getCouponNum()).length() + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        if (myYhjTv != null) {
                            myYhjTv.setText(builder);
                        }
                        // The point text beside the coupon entry is shown only when the server
                        // sends one; otherwise it is hidden and keeps its space.
                        if (entity.getData().getCouponPoint() != null) {
                            if (myYhjNumberTv != null) {
                                myYhjNumberTv.setVisibility(View.VISIBLE);
                                myYhjNumberTv.setText(entity.getData().getCouponPoint());
                            }
                        } else {
                            myYhjNumberTv.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (myYhjIv != null) {
                            myYhjTv.setText("我的优惠券");
                        }
                    }
                    if (entity.getData().getInviteMsg() != null) {
                        xianjin.setVisibility(View.VISIBLE);
                        xianjin.setText(entity.getData().getInviteMsg());
                    } else {
                        xianjin.setVisibility(View.INVISIBLE);
                    }
                    // Each order-status badge shows its count only when it is above zero; at zero
                    // it is made INVISIBLE, so the row layout does not shift.
                    if (entity.getData().getUnDdelivery() > 0) {
                        waitFahuoTvNumber.setVisibility(View.VISIBLE);
                        waitFahuoTvNumber.setText(entity.getData().getUnDdelivery() + "");
                    } else {
                        waitFahuoTvNumber.setVisibility(View.INVISIBLE);
                    }
                    if (entity.getData().getUnpaid() > 0) {
                        waitPayTvNumber.setVisibility(View.VISIBLE);
                        waitPayTvNumber.setText(entity.getData().getUnpaid() + "");
                    } else {
                        waitPayTvNumber.setVisibility(View.INVISIBLE);
                    }
                    if (entity.getData().getUnCluster() > 0) {
                        waitChengtuanTvNumber.setVisibility(View.VISIBLE);
                        waitChengtuanTvNumber.setText(entity.getData().getUnCluster() + "");
                    } else {
                        waitChengtuanTvNumber.setVisibility(View.INVISIBLE);
                    }
                    if (entity.getData().getUnReciver() > 0) {
                        waitShouhuoTvNumber.setVisibility(View.VISIBLE);
                        waitShouhuoTvNumber.setText(entity.getData().getUnReciver() + "");
                    } else {
                        waitShouhuoTvNumber.setVisibility(View.INVISIBLE);
                    }
                    if (entity.getData().getUnEvaluate() > 0) {
                        waitPingjiaTvNumber.setVisibility(View.VISIBLE);
                        waitPingjiaTvNumber.setText(entity.getData().getUnEvaluate() + "");
                    } else {
                        waitPingjiaTvNumber.setVisibility(View.INVISIBLE);
                    }
                } else if (entity.getState() == 10) {
                    // State 10 shows the server's message and opens login with "loginFlag" set to
                    // "me".
                    Toast.makeText(_mActivity, entity.getStateMsg(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getContext(),LoginActivity.class).putExtra("loginFlag", "me"));
                }
            }

        };

        // Sends the request with the current auth headers; results come back through the
        // subscriber above.
        HttpClient.getInstance().loadMyInfo(subscriber, AuthTokenUtil.getAuthHeaders());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void observeBannerHeight() {
        // Waits for a layout pass so the banner has a real height before the toolbar fade depends
        // on it.
        cv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The scroll listener is attached only after this value is set, so the fade always
                // uses the measured height.
                bannerHeight = cv.getHeight();
                System.out.println(
                        "getHeight:" + cv.getHeight() + "   getMeasuredHeight:" + cv.getMeasuredHeight() + "   getMinimumHeight:" + cv.getMinimumHeight());
                ScrollView.setOnScrollChangeListener(PersonalFragment.this);
            }
        });
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Three bands: at or above the top the toolbar is transparent, within the banner height it
        // fades in, and past it it is opaque and the divider line appears.
        int currentScrollY = scrollY;
        //设置标题栏背景的透明度
        if (currentScrollY <= 0) {
            //完全透明
            toolbar.setBackgroundColor(Color.argb(0, 255, 99, 99));
            line.setVisibility(View.GONE);
        } else if (currentScrollY > 0 && currentScrollY <= bannerHeight) {
            //渐变
            float scale = (float) currentScrollY / bannerHeight;
            float alpha = (255 * scale);
            toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 99, 99));
            line.setVisibility(View.GONE);
        } else {
            //完全不透明
            toolbar.setBackgroundColor(Color.argb(255, 255, 99, 99));
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Touch state shared by the pull-to-zoom listener: the y position where the current pull
     * began, and whether a downward pull is under way.
     */
    private float touchStartY = 0;
    private Boolean isDragging = false;
    /**
     * Screen metrics filled in adjustBackgroundSize; the touch listener and restore animation both
     * read widthPixels from it, so they rely on it being set first.
     */
    private DisplayMetrics metrics;

    private void adjustBackgroundSize() {
        // 1.获取屏幕的宽高，计算背景尺寸
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_mine_background.getLayoutParams();
        // The background is as wide as the screen and half as tall; on a 1080 px wide screen it is
        // 1080 by 540.
        layoutParams.width = metrics.widthPixels;
        layoutParams.height = (metrics.widthPixels * 2) / 4;
        img_mine_background.setLayoutParams(layoutParams);

        // 2.添加ScrollView的touch事件监听，根据用户的touch事件，动态改变背景图片的尺寸
        setupScrollTouch();
    }

    private void setupScrollTouch() {
        ScrollView.setOnTouchListener(new View.OnTouchListener() {
            private int downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The same layout params object is changed in place and set back, so each update
                // triggers a new layout.
                RelativeLayout.LayoutParams backgroundParams = (RelativeLayout.LayoutParams) img_mine_background.getLayoutParams();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        // falls through to ACTION_UP

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Because ACTION_DOWN falls through here, a new touch also clears the drag
                        // flag and starts the restore animation from the current size.
                        isDragging = false;
                        animateBackgroundRestore();
                        int move = (int) (event.getY() - downY);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // The start y is fixed on the first move of a pull; while the finger moves
                        // upward isDragging stays false, so the start point keeps following the
                        // finger until a downward pull begins.
                        if (!isDragging) {
                            touchStartY = event.getY();
                        }

                        float dragY = event.getY();
                        // The background grows by 0.6 of the finger's travel; a 100 px downward
                        // drag gives a 60 px margin, so on a 1080 px screen it becomes 1140 wide
                        // and 570 tall.
                        int zoomMargin = (int) ((dragY - touchStartY) * 0.6);
                        int zoomValue = metrics.widthPixels + zoomMargin;

                        // 只有在向下拉时才缩放
                        if (zoomMargin >= 0) {
                            isDragging = true;
                            backgroundParams.width = zoomValue;
                            backgroundParams.height = (metrics.widthPixels + zoomMargin) * 2 / 4;
                            img_mine_background.setLayoutParams(backgroundParams);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the scroll view, so normal scrolling still
                // happens alongside the zoom.
                return false;
            }
        });
    }

    private void animateBackgroundRestore() {
        // 创建动画效果，将缩放恢复到原始尺寸
        final RelativeLayout.LayoutParams backgroundParams = (RelativeLayout.LayoutParams) img_mine_background.getLayoutParams();
        // Starts from whatever size the last drag left and returns to the resting size of screen
        // width by half of it.
        final float startWidth = img_mine_background.getLayoutParams().width;
        final float startHeight = img_mine_background.getLayoutParams().height;
        final float endWidth = metrics.widthPixels;
        // Integer division runs before conversion to float; for a 1080 px width the target height
        // is 540.
        final float endHeight = metrics.widthPixels * 2 / 4;

        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0, 1).setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                backgroundParams.width = (int) (startWidth - (startWidth - endWidth) * value);
                // Linear blend over 200 ms; going from 1140 by 570 to 1080 by 540, the halfway
                // frame is 1110 by 555.
                backgroundParams.height = (int) (startHeight - value * (startHeight - endHeight));
                img_mine_background.setLayoutParams(backgroundParams);
            }
        });

        valueAnimator.start();
    }
}
