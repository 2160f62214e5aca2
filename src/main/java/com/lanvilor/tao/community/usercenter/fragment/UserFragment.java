/*
 * Shows one user's profile page: a header with a cover image, followed by that user's posts, paged
 * as the list scrolls. The arguments from newInstance decide whether the profile is looked up by
 * uid or by nickname. loadUserInfo fetches the profile, keeps it at index 0 of userInfoList and
 * sets pageUid, then calls loadWeibos, which replaces or appends the adapter's rows according to
 * loadMode. The refresh, scroll and lifecycle paths share currentPage, loadMode and isLoadingMore,
 * and onResume resets them and reloads page 1. The cover stretches while the list is pulled down
 * at its top and animates back on release, the toolbar fades in with scrolling, and the more menu
 * offers sharing and blocking.
 */
package com.lanvilor.tao.community.usercenter.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.MyApplication;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.notice.search.ImageSearchRequest;
import com.lanvilor.tao.community.notice.custom.DividerItemDecoration;
import com.lanvilor.tao.community.topictextsearcn.preferences.SearchPrefs;
import com.lanvilor.tao.community.topictextsearcn.event.TagHolder;
import com.lanvilor.tao.community.usercenter.adapter.UserCenterAdapter;
import com.lanvilor.tao.community.usercenter.util.ScreenUtils;
import com.lanvilor.tao.community.usercenter.custom.WrapContentLinearLayoutManager;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.UserInfoBean;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.entity.BlackEntity;
import com.lanvilor.tao.entity.UserBaseMessageEntity;
import com.lanvilor.tao.entity.UserWeiboListEntity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.ethereal.deepstatelayout.DStateLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import okhttp3.Call;

public class UserFragment extends BaseFragment {


    /**
     * Profile id from the arguments; -1 means the profile is requested by nickname instead.
     */
    private long uid;
    private String nickname;

    @BindView(R.id.rl_net_states)
    RelativeLayout rlNetStates;
    @BindView(R.id.tv_net_state_wifi)
    TextView tvNetStateWifi;
    @BindView(R.id.rcv_trans)
    RecyclerView rcvTrans;
    private View rootView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.more)
    ImageView more;
    private Dialog menuDialog;
    /**
     * Window offsets for the more menu, set only for the two screen sizes handled in showMoreMenu;
     * for other sizes the last values are reused, which are 0 on the first show.
     */
    private int dialogX, dialogY;
    private TextView blackMenuItem;
    private WrapContentLinearLayoutManager layoutManager;
    private UserCenterAdapter weiboAdapter;
    /**
     * Holds only the items of the most recently fetched page; both item lists are cleared on each
     * successful weibo response, so earlier pages live only in the adapter.
     */
    private List<UserWeiboListEntity.DataBean.ItemsBean> weiboItems;
    /**
     * Holds at most one value, the page total from the latest successful weibo response, which
     * caps load-more.
     */
    private List<Integer> pageTotals;
    private List<UserWeiboListEntity.DataBean.ItemsBean> displayedWeibos;
    private Map<String, List> paramCache;
    /**
     * False while a weibo request is pending and set true only by a successful response, so the
     * scroll listener starts no new page until then.
     */
    private boolean canLoadMore;
    /**
     * Keeps one scroll gesture from firing several load-more requests; the scroll listener sets
     * it, and its delayed runnable, a refresh or onResume clears it.
     */
    boolean isLoadingMore;
    private Handler handler = new Handler();
    /**
     * 1-based page to request next; page-1 loads, refresh and onResume reset it to 1.
     */
    private int currentPage = 1;
    /**
     * 1 makes the next weibo response replace the adapter's list; 2 makes it append.
     */
    private int loadMode = 1;
    @BindView(R.id.toolbar_rl)
    RelativeLayout toolbarRl;
    /**
     * Header cover view handed over by the adapter; it stays null until onImageReady runs, which
     * is also when the touch listener that resizes it is installed.
     */
    private ImageView coverImage;
    private boolean isUserInfoReady = false;
    /**
     * Y position where the current stretch began; it has meaning only while isDragging is true.
     */
    private float dragStartY = 0;
    private Boolean isDragging = false;
    Unbinder unbinder;
    private UserBaseMessageEntity userInfoEntity;
    /**
     * Holds only the most recently loaded profile; every reader uses index 0.
     */
    private List<UserBaseMessageEntity.DataBean> userInfoList = new ArrayList<>();
    private DStateLayout stateLayout;
    @BindView(R.id.swipeLayout_usercenter)
    SwipeRefreshLayout swipeLayoutUsercenter;
    @BindView(R.id.iv_No)
    ImageView emptyImage;
    @BindView(R.id.te_re_no)
    TextView teReNo;
    @BindView(R.id.No_re)
    RelativeLayout noResultView;
    private DisplayMetrics displayMetrics;
    @BindView(R.id.toolbar_username)
    TextView toolbarUsername;
    private String currentUserId;
    private String currentUserName;
    /**
     * Set once a profile loads with state 0; after that, load-more fetches posts directly with
     * pageUid instead of requesting the profile again.
     */
    private boolean isUserInfoLoaded;
    /**
     * Server id of the shown profile, taken from the profile response and used for posts, sharing
     * and blocking.
     */
    private long pageUid;

    /**
     * Stores uid and nickname in the fragment arguments so onCreate can read them back. Pass -1 as
     * uid to look the user up by nickname.
     */
    public static UserFragment newInstance(long uid, String nickname) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("nickname", nickname);
        UserFragment userFragment = new UserFragment();
        userFragment.setArguments(bundle);
        return userFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getArguments().getLong("uid");
        nickname = getArguments().getString("nickname");
        // Builds the query for the profile request. uid is used unless it is -1, in which case
        // nickname is sent; with uid -1 and a null nickname the map stays empty.
        requestParams = new Hashtable<>();
        if (uid == -1) {
            if (nickname != null) {
                requestParams.clear();
                requestParams.put("nickname", nickname);
            }
        } else {
            requestParams.clear();
            requestParams.put("uid", "" + uid);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife then binds the @BindView fields, and unbinder
        // releases them in onDestroyView.
        rootView = View.inflate(getContext(), R.layout.fragment_user, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lists and the adapter must exist before loadUserInfo(1), because its response writes
        // into both. stateLayout is created last, after the request has been issued, and only the
        // later response callbacks use it.
        initActions();
        initLists();
        initRecyclerView();
        loadUserInfo(1);
        initAdapterListener();
        initRefreshLayout();
        initScrollListener();
        // Tapping the no-network banner opens the system settings screen.
        rlNetStates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.settings.SETTINGS");
                startActivity(intent);
            }
        });
        initStateLayout();
    }

    /**
     * 初始化刷新加载layout
     */
    private void initRefreshLayout() {
        swipeLayoutUsercenter.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeLayoutUsercenter.setColorSchemeResources(R.color.deep_main_color);
        // Places the refresh spinner 24dp from the top, converted to pixels for the current
        // density.
        swipeLayoutUsercenter.setProgressViewOffset(false,0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics()));
        swipeLayoutUsercenter.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs after 500 ms. It returns paging to page 1 in replace mode and
                // clears the toolbar background to match a list at its top.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadUserInfo(1);
                        swipeLayoutUsercenter.setRefreshing(false);
                        isLoadingMore = false;
                        currentPage = 1;
                        loadMode = 1;
                        toolbarRl.setBackgroundColor(Color.TRANSPARENT);
                    }
                }, 500);
            }
        });

    }

    private void initScrollListener() {
        rcvTrans.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                layoutManager.findLastVisibleItemPosition();

                // Load-more needs canLoadMore, meaning the last weibo response succeeded and no
                // request is pending, plus a downward scroll of more than 10 px in one callback.
                if (canLoadMore) {
                    if (swipeLayoutUsercenter.isRefreshing()) {
                        weiboAdapter.notifyItemRemoved(weiboAdapter.getItemCount());
                    } else {
                        if (!isLoadingMore && dy > 10) {
                            isLoadingMore = true;
                            // Example: with a page total of 3 and currentPage 3, the increment
                            // gives 4, which is clamped back to 3 and no request is made.
                            // isLoadingMore stays true, so no further load-more runs until a
                            // refresh or onResume clears it.
                            currentPage++;
                            if (pageTotals.size() > 0) {
                                if (currentPage > pageTotals.get(0)) {
                                    currentPage = pageTotals.get(0);
                                    return;
                                }
                            }
                            // After one second the next page is requested. If no profile has
                            // loaded yet, the profile request is sent for that page instead, and
                            // it loads the posts in turn. The request answers asynchronously, so
                            // loadMode is already 2 when the response is handled and the page is
                            // appended.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isUserInfoLoaded) {
                                        loadUserInfo(currentPage);
                                    } else {
                                        loadWeibos(currentPage, pageUid);
                                    }
                                    isLoadingMore = false;
                                    loadMode = 2;
                                }
                            }, 1000);
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initLists() {
        // Must run before any weibo response arrives, because that response clears and refills
        // these containers.
        weiboItems = new ArrayList<>();
        displayedWeibos = new ArrayList<>();
        pageTotals = new Vector<>();
        paramCache = new HashMap<>();
    }

    /**
     * 初始化recycler
     */
    private void initRecyclerView() {
        layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcvTrans.setLayoutManager(layoutManager);
        // The adapter renders the profile header and the post rows, and hands the header's cover
        // view back through setImageCallback.
        weiboAdapter = new UserCenterAdapter(getActivity(), getContext());
        rcvTrans.setAdapter(weiboAdapter);
        rcvTrans.addItemDecoration(new DividerItemDecoration(getContext(), 1));
    }

    /**
     * 初始化adapter回调
     */
    private void initAdapterListener() {
        weiboAdapter.setImageCallback(new UserCenterAdapter.ImageCallback() {
            // Sizes the cover to the screen width at a 4:3 ratio, so 1080 px wide gives 810 px
            // high. Only then is the touch listener installed, since it reads coverImage and
            // displayMetrics.
            @Override
            public void onImageReady(ImageView coverImage) {
                UserFragment.this.coverImage = coverImage;
                displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) UserFragment.this.coverImage.getLayoutParams();
                layoutParams.width = displayMetrics.widthPixels;
                layoutParams.height = displayMetrics.widthPixels * 3 / 4;
                UserFragment.this.coverImage.setLayoutParams(layoutParams);
                initTouchListener();

            }
        });
    }

    /**
     * 初始化recycler触摸监听
     */
    private void initTouchListener() {
        rcvTrans.setOnTouchListener(new View.OnTouchListener() {
            private int downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The method returns false for every event, so the RecyclerView still receives it
                // and scrolls while the cover is being resized.
                final RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getY();
                        // 按下后继续执行抬起的逻辑
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Down, up and cancel all end a stretch and animate the cover from its
                        // current size back to the resting size. When the cover is already at
                        // rest, the animation leaves it unchanged.
                        isDragging = false;
                        animateCoverBack();
                        int moverY = (int) (event.getY() - downY);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!isDragging) {
                            // A stretch only begins when the first completely visible item is 0; otherwise
                            // the move is ignored.
                            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                dragStartY = event.getY();
                            } else {
                                break;
                            }
                        }
                        // The pull distance is damped to 60%. A 100 px pull gives an offset of 60,
                        // so on a 1080 px wide screen the cover becomes 1140 by 855. A negative
                        // offset, from moving above the start point, leaves the size unchanged.
                        int offset = (int) ((event.getY() - dragStartY) * 0.6);
                        if (offset >= 0) {
                            isDragging = true;
                            layoutParams1.width = displayMetrics.widthPixels + offset;
                            layoutParams1.height = (offset + displayMetrics.widthPixels) * 3 / 4;
                            coverImage.setLayoutParams(layoutParams1);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 动画恢复封面尺寸
     */
    private void animateCoverBack() {
        // Animates over 200 ms from the current size to the resting size (screen width, three
        // quarters of it high), moving each side by the animated value from 0 to 1. For example,
        // from 1140 to 1080 wide, a value of 0.5 gives a width of 1110.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        final float fromWidth = coverImage.getLayoutParams().width;
        final float fromHeight = coverImage.getLayoutParams().height;
        final float toWidth = displayMetrics.widthPixels;
        final float toHeight = displayMetrics.widthPixels * 3 / 4;
        ValueAnimator animator = ObjectAnimator.ofFloat(0, 1).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                layoutParams.width = (int) (fromWidth - (fromWidth - toWidth) * value);
                layoutParams.height = (int) (fromHeight - (fromHeight - toHeight) * value);
                coverImage.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    /**
     * 初始化界面事件
     */
    private void initActions() {
        Color.argb(0, 255, 255, 255);

        // Back closes the host activity and posts a TagHolder with an empty tag on the default
        // EventBus.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                TagHolder tagHolder = new TagHolder("");
                EventBus.getDefault().post(tagHolder);
            }
        });
        // The logged-in user, if there is one, comes from the single stored UserInfoBean, read
        // through unique().
        if (DBUtil.getUserInfoBeanDao().queryBuilder().build().unique() != null) {
            currentUserId = DBUtil.getUserInfoBeanDao().queryBuilder().build().unique().getUserId();
            currentUserName = DBUtil.getUserInfoBeanDao().queryBuilder().build().unique().getName();
        }

        // The more button is hidden when the page shows the logged-in user. The match uses
        // nickname when one was passed, otherwise uid. With no logged-in user, the button always
        // opens the menu.
        if (nickname != null) {
            if (nickname.equals(currentUserName)) {
                more.setVisibility(View.GONE);
            } else {
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreMenu();
                    }
                });
            }
        } else if (currentUserId != null) {
            if (uid == Integer.parseInt(currentUserId)) {
                more.setVisibility(View.GONE);
            } else {
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreMenu();
                    }
                });
            }
        } else {
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu();
                }
            });
        }
    }

    /**
     * Created in onResume, and the share item uses it, so the menu depends on onResume having run.
     */
    private InviteDialog inviteDialog;

    private void showMoreMenu() {
        menuDialog = new Dialog(getActivity(), R.style.MyFilterDialog);
        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        // Offsets exist only for the 1080 and 720 screen sizes. With a 1080 by 1920 display, x =
        // 540 - 210 = 330 and y = -960 + 246 = -714.
        if (ScreenUtils.getScreenSize(getActivity()) == 1080) {
            dialogX = width / 2 - 210;
            dialogY = -height / 2 + 246;
        } else if (ScreenUtils.getScreenSize(getActivity()) == 720) {
            dialogX = width / 2 - 133;
            dialogY = -height / 2 + 164;
        }
        layoutParams.x = dialogX;
        layoutParams.y = dialogY;
        window.setAttributes(layoutParams);
        menuDialog.setContentView(R.layout.menu_dialog);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.findViewById(R.id.tv_dialog_menu_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialog.dismiss();
                // Shares the profile identified by pageUid through InviteDialog.
                inviteDialog.setShareInfo(21, pageUid, "");
            }
        });
        blackMenuItem = (TextView) menuDialog.findViewById(R.id.tv_dialog_menu_black);
        // The menu is shown only after a profile has loaded, because the block item's label and
        // action read index 0 of userInfoList. Before that, tapping more shows nothing.
        if (userInfoList.size() > 0) {
            blackMenuItem.setText(userInfoList.get(0).getIsBlack() == 0 ? "拉黑" : "解除拉黑");
            menuDialog.findViewById(R.id.tv_dialog_menu_black).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDialog.dismiss();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setMessage(userInfoList.get(0).getIsBlack() == 0 ? "拉黑后,双方将无法彼此点赞、评论和收藏" : "确定要解除拉黑?");
                    alertDialog.setPositiveButton(userInfoList.get(0).getIsBlack() == 0 ? "确认拉黑" : "确认解除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // type is 1 (block) when isBlack is 0 and 0 (unblock) otherwise. The
                            // request is sent with the token headers.
                            OkHttpUtils.post()
                                    .url(ApiEndpoints.COMMUNITY_USER_BLACK_URL)
                                    .addParams("uid", "" + pageUid)
                                    .addParams("type",
                                            userInfoList.get(0).getIsBlack() == 0 ? "1" : "0"
                                    )
                                    .headers(ImageSearchRequest.buildTokenHeaders())
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Toast.makeText(_mActivity, "操作失败,请稍后重试", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            parseResponse(response, id);
                                        }

                                        public void parseResponse(String response, int id) {
                                            if (getView() == null) {
                                                return;
                                            }
                                            BlackEntity blackEntity = JSON.parseObject(response, BlackEntity.class);
                                            if (blackEntity.getState() == 0) {
                                                stateLayout.showContent();
                                                // The local flag is flipped before the text and
                                                // toast are chosen, so both describe the new state.
                                                // The profile is then reloaded, and its response
                                                // replaces index 0 with the server's value.
                                                userInfoList.get(0).setIsBlack(userInfoList.get(0).getIsBlack() == 0 ? 1 : 0);
                                                blackMenuItem.setText(userInfoList.get(0).getIsBlack() == 0 ? "拉黑" : "解除拉黑");
                                                Toast.makeText(_mActivity, userInfoList.get(0).getIsBlack() == 0 ? "解除拉黑成功" : "拉黑成功", Toast.LENGTH_SHORT).show();
                                                loadUserInfo(1);
                                            } else {
                                                // Any non-zero state opens the login screen with
                                                // loginFlag set to topic_t.
                                                Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
                                                intent.putExtra("loginFlag", "topic_t");
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                        }
                    });
                    alertDialog.setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.create().show();
                }
            });
            menuDialog.show();
        }
    }


    /**
     * Query for the profile request, filled once in onCreate from uid or nickname.
     */
    Map<String, String> requestParams;

    /**
     * 载入用户信息
     */
    private void loadUserInfo(final int pageID) {
        // Stored view-mode setting read under the key datablack, defaulting to 0, and passed to
        // the adapter after a successful load.
        final int viewMode = SearchPrefs.getInt(
                getContext(),
                "datablack",
                0
        );
        // A page-1 load (retry, reload after blocking) replaces the list and restarts paging.
        if (pageID == 1) {
            loadMode = 1;
            currentPage = 1;
        }
        // Each response handler returns early once the view is gone, so a late response after
        // onDestroyView touches no unbound views.
        OkHttpUtils.get()
                .url(ApiEndpoints.COMMUNITY_USER_DETAIL_URL).params(requestParams)
                .headers(ImageSearchRequest.buildTokenHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getView() == null) {
                            return;
                        }
                        // networkAvailable, kept up to date by onNetworkStateChanged, selects the
                        // no-network screen instead of the generic error. The toolbar icons switch
                        // to the dark set.
                        if (networkAvailable) {
                            stateLayout.showError();
                        } else {
                            stateLayout.showNoNetwork();
                        }
                        more.setImageResource(R.drawable.activity_moreblack);
                        back.setImageResource(R.drawable.activity_back);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response, id);
                    }

                    public void parseResponse(String response, int id) {
                        if (getView() == null) {
                            return;
                        }
                        // userInfoList holds only the latest loaded profile, and every reader
                        // uses index 0. So pageUid, the block state and the toolbar name come
                        // from that entry.
                        userInfoEntity = JSON.parseObject(response, UserBaseMessageEntity.class);
                        // State 0 stores the profile, hands it to the adapter and loads its posts
                        // for the same pageID. isUserInfoReady is set before loadWeibos runs,
                        // because loadWeibos sends nothing without it.
                        if (userInfoEntity.getState() == 0) {
                            stateLayout.showContent();
                            rlNetStates.setVisibility(View.GONE);
                            userInfoList.clear();
                            userInfoList.add(userInfoEntity.getData());
                            weiboAdapter.setUserInfo(userInfoEntity.getData());
                            isUserInfoReady = true;

                            // pageUid is assigned after this call, but the id is passed in
                            // directly, so this request gets the right user.
                            loadWeibos(pageID, userInfoList.get(0).getId());
                            pageUid = userInfoList.get(0).getId();
                            isUserInfoLoaded = true;
                            weiboAdapter.setViewMode(viewMode);
                            // Each successful profile load installs a new single scroll listener
                            // that counts from scrollY 0. It runs alongside the load-more listener
                            // added through addOnScrollListener.
                            rcvTrans.setOnScrollListener(new RecyclerView.OnScrollListener() {
                                private int scrollY = 0;

                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    // scrollY is the sum of dy since this listener was installed
                                    // and serves as the list's distance from its top.
                                    scrollY += dy;
                                    int height = 255;
                                    if (ScreenUtils.getScreenSize(getActivity()) == 720) {
                                        height = 255;
                                    } else if (ScreenUtils.getScreenSize(getActivity()) == 1080) {
                                        height = 382;
                                    } else {
                                        height = 255;
                                    }
                                    // At or past the threshold (382 px for 1080 screens, 255 px
                                    // otherwise) the toolbar turns opaque white and shows the
                                    // nickname with dark icons. Below it the alpha grows linearly:
                                    // scrollY 127 with a threshold of 255 gives 127 / 255 * 255,
                                    // an alpha of 127. At scrollY 0 or below, nothing changes.
                                    if (scrollY >= height) {
                                        int color = Color.argb(255, 255, 255, 255);
                                        toolbarRl.setBackgroundColor(color);
                                        toolbarUsername.setVisibility(View.VISIBLE);
                                        toolbarUsername.setText(userInfoList.get(0).getNickName());
                                        more.setImageResource(R.drawable.activity_moreblack);
                                        back.setImageResource(R.drawable.activity_back);
                                    } else if (scrollY > 0 && scrollY < height) {
                                        more.setImageResource(R.drawable.community_uc_toolbar_more);
                                        back.setImageResource(R.drawable.back_white);
                                        toolbarUsername.setVisibility(View.INVISIBLE);
                                        float alpha = scrollY * 1f / height;
                                        int rgba = 255;
                                        rgba = (int) (rgba * alpha);
                                        int color1 = Color.argb(rgba, 255, 255, 255);
                                        toolbarRl.setBackgroundColor(color1);
                                    }
                                }
                            });
                        } else if (userInfoEntity.getState() == 3) {
                            stateLayout.showContent();
                            more.setImageResource(R.drawable.community_uc_toolbar_more);
                            back.setImageResource(R.drawable.back_white);
                            UserBaseMessageEntity.DataBean userMsgData = new UserBaseMessageEntity.DataBean();
                            userMsgData.setBackground("");
                            userMsgData.setNickName("示例商城...");
                            userMsgData.setSex(1);
                            userMsgData.setProfile("该用户很懒,什么也没有...");
                            userMsgData.setFans(0);
                            userMsgData.setFollows(0);
                            userMsgData.setWeibos(0);
                            weiboAdapter.setUserInfo(userMsgData);

                        } else {
                            // Any other state shows the error screen, whose retry reloads page 1.
                            stateLayout.showError();
                            more.setImageResource(R.drawable.activity_moreblack);
                            back.setImageResource(R.drawable.activity_back);
                        }
                    }
                });
    }


    /**
     * 载入微博列表
     */
    private void loadWeibos(final int pageId, long uid) {
        // canLoadMore stays false until a successful response, which blocks further load-more
        // while this request is pending. If no profile has loaded, nothing is sent and canLoadMore
        // remains false.
        canLoadMore = false;
        if (isUserInfoReady) {
            OkHttpUtils.get()
                    .url(ApiEndpoints.COMMUNITY_USER_WEIBO_URL)
                    .addParams("uid", String.valueOf(uid))
                    .addParams("pageId", "" + pageId)
                    .headers(ImageSearchRequest.buildTokenHeaders())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (getView() == null) {
                                return;
                            }
                            // A failed load-more steps currentPage back, so the same page is
                            // requested next.
                            if (loadMode == 2 && currentPage > 1) {
                                currentPage--;
                            }
                            if (networkAvailable) {
                                stateLayout.showError();
                            } else {
                                stateLayout.showNoNetwork();
                            }
                            more.setImageResource(R.drawable.activity_moreblack);
                            back.setImageResource(R.drawable.activity_back);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            parseResponse(response, id);
                        }

                        public void parseResponse(String response, int id) {
                            if (getView() == null) {
                                return;
                            }
                            UserWeiboListEntity userWeiboListEntity = JSON.parseObject(response, UserWeiboListEntity.class);
                            // State 0 replaces pageTotals with the new total, then replaces or
                            // appends this page's items according to loadMode.
                            if (userWeiboListEntity.getState() == 0) {
                                canLoadMore = true;
                                noResultView.setVisibility(View.INVISIBLE);
                                pageTotals.clear();
                                pageTotals.add(userWeiboListEntity.getData().getPageTotal());
                                stateLayout.showContent();
                                rlNetStates.setVisibility(View.GONE);
                                weiboItems.clear();
                                displayedWeibos.clear();
                                weiboItems.addAll(userWeiboListEntity.getData().getItems());
                                displayedWeibos.addAll(weiboItems);
                                if (loadMode == 1){
                                    weiboAdapter.setWeiboList(displayedWeibos);
                                }else{
                                    weiboAdapter.appendWeiboList(displayedWeibos);
                                }

                                noResultView.setVisibility(View.INVISIBLE);
                            } else if (userWeiboListEntity.getState() == 3){
                                toolbarRl.setBackgroundColor(Color.TRANSPARENT);
                                displayedWeibos.clear();
                                weiboAdapter.setWeiboList(displayedWeibos);
                                noResultView.setVisibility(View.VISIBLE);
                                teReNo.setText("该用户尚未发布动态..");
                            } else {
                                more.setImageResource(R.drawable.activity_moreblack);
                                back.setImageResource(R.drawable.activity_back);
                                toolbarRl.setBackgroundColor(Color.TRANSPARENT);
                                noResultView.setVisibility(View.VISIBLE);
                                teReNo.setText("抱歉,请求状态有误..");
                            }
                        }
                    });
        }
    }

    /**
     * 初始化界面状态
     */
    private void initStateLayout() {
        // Wraps the refresh layout so that loading, error, no-network and content screens can take
        // its place. It starts in loading until a response arrives.
        stateLayout = DStateLayout.wrap(swipeLayoutUsercenter);
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUserInfo(1);
            }
        });
        stateLayout.showLoading();
        // Seeds networkAvailable from the current connection; onNetworkStateChanged keeps it
        // current afterwards.
        networkAvailable = isNetworkAvailable();
        if (!networkAvailable) {
            rlNetStates.setVisibility(View.VISIBLE);
        } else {
            rlNetStates.setVisibility(View.GONE);
        }
    }

    boolean networkAvailable = true;

    @Override
    public void onNetworkStateChanged(int netState) {
        super.onNetworkStateChanged(netState);
        if (getView() == null) {
            return;
        }
        // -1 is handled as no connection; any other value hides the banner.
        if (netState == -1) {
            rlNetStates.setVisibility(View.VISIBLE);
            networkAvailable = false;
        } else {
            rlNetStates.setVisibility(View.GONE);
            networkAvailable = true;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Created again on each resume, before the reload, so the share item gets a dialog for the
        // current activity.
        inviteDialog = new InviteDialog(getContext(), getActivity());
        // Reloads page 1 each time the fragment resumes, and resets paging and the toolbar to
        // their top-of-list look. On first display this follows the load already sent from
        // onActivityCreated.
        loadUserInfo(1);
        swipeLayoutUsercenter.setRefreshing(false);
        isLoadingMore = false;
        currentPage = 1;
        loadMode = 1;
        toolbarRl.setBackgroundColor(Color.TRANSPARENT);
        more.setImageResource(R.drawable.community_uc_toolbar_more);
        back.setImageResource(R.drawable.back_white);
        toolbarUsername.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes pending delayed refresh and load-more runnables before unbinding, so they cannot
        // run against unbound views.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
}
