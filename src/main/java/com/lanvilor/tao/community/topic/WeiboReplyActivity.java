/*
 * Shows the replies under one comment, chosen by the cid intent extra, as a refreshable list that
 * pages on scroll, with an emoji-capable input bar for posting replies. setupInputListeners loads
 * page 1. It runs during setup, on pull-to-refresh, on Retry and after a successful send or
 * delete, replaces the list and sets pageNum to 2. After that, scrolling to the bottom appends one
 * more page at a time through setupEmotionPanel. Two subscriptions are shared. subscription tracks
 * the page-1 load or a pending send and blocks paging while live. pageSubscription tracks the page
 * being appended and is cancelled whenever page 1 reloads. Tapping a message stores its reply
 * target in replyParentId and replyParentUserId, which the send button reads when posting the
 * text.
 */
package com.lanvilor.tao.community.topic;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.EndlessScrollListener;
import com.lanvilor.tao.community.emotion.handler.EmojiClickHandler;
import com.lanvilor.tao.community.emotion.keyboard.EmojiKeyboardBase;
import com.lanvilor.tao.community.emotion.keyboard.KeyboardVisibilityHelper;
import com.lanvilor.tao.community.emotion.view.NoHorizontalScrollerViewPager;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topic.adapter.CommentDetailAdapter;
import com.lanvilor.tao.community.topic.entity.CommentDetail;
import com.lanvilor.tao.community.topic.entity.RepliesBean;
import com.lanvilor.tao.community.topic.util.CurrentUser;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.view.ReportDialog;
import com.ethereal.deepstatelayout.DStateLayout;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * description: 回复详情 Activity
 */
@NBSInstrumented
public class WeiboReplyActivity extends EmojiKeyboardBase implements SwipeRefreshLayout.OnRefreshListener, CommentDetailAdapter.ReplyActionListener, TraceFieldInterface {

    @BindView(R.id.weibo_reply_toolbar_back)
    TextView toolbarBack;
    @BindView(R.id.weibo_reply_toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.weibo_reply_toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_weibo_reply)
    RecyclerView rvWeiboReply;
    @BindView(R.id.rl_editbar_bg)
    LinearLayout rlEditbarBg;
    @BindView(R.id.vp_emotionview_layout)
    NoHorizontalScrollerViewPager vpEmotionviewLayout;
    @BindView(R.id.rv_emotionview_h)
    RecyclerView rvEmotionviewH;
    @BindView(R.id.ll_emotion_panel)
    LinearLayout llEmotionPanel;
    @BindView(R.id.ll_edit_bar)
    LinearLayout llEditBar;
    @BindView(R.id.ll_weibo_reply_activity)
    LinearLayout llWeiboReplyActivity;

    /**
     * Tracks the page-1 load or a pending send; while it is live, reaching the bottom of the list
     * starts no page fetch, and showPanelInvisible cancels it.
     */
    protected Subscription subscription;


    /**
     * Id of the comment whose replies are shown; every fetch and both send calls use it.
     */
    private int cid;
    private List<RepliesBean> replies;
    private CommentDetailAdapter adapter;
    /**
     * Wraps the swipe layout so the screen can switch between loading, content, error and
     * no-network views.
     */
    private DStateLayout stateLayout;

    /**
     * The dialogs and their option lists are built on first use and then reused across taps.
     */
    private ReportDialog otherCommentDialog;
    private ReportDialog ownCommentDialog;
    private ReportDialog reportReasonDialog;
    private List<String> otherCommentOptions;
    private List<String> ownCommentOptions;
    private List<String> reportReasons;

    /**
     * Next page to request when appending. The page-1 load sets it to 2, and each appended page
     * adds one, so after pages 1 and 2 are shown it is 3.
     */
    private int pageNum = 1;

    private int replyParentId = -1; // -1 表示直接评论，而非回复
    /**
     * User id passed to sendReplyIndexed; it is only read when replyParentId is not -1, and
     * onReplyClick sets both together.
     */
    private int replyParentUserId = -1;
    @BindView(R.id.rl_weibo_reply_content)
    RelativeLayout rlContent;
    @BindView(R.id.emotion_button)
    ImageView emotionButton;
    @BindView(R.id.bar_edit_text)
    EditText barEditText;
    @BindView(R.id.bar_btn_send)
    Button barBtnSend;
    /**
     * True while an appended page is in flight, so repeated bottom-scroll events do not start
     * overlapping page requests.
     */
    private boolean loadingMore;
    /**
     * Kept so a page-1 reload or destroy can cancel an append that is still running.
     */
    private Subscription pageSubscription;

    @Override
    protected void onPanelShown() {
        barBtnSend.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onKeyboardStateChanged() {
        barBtnSend.setVisibility(View.GONE);
        replyParentId = -1;
        if (barEditText.length() > 0) {
            barEditText.getText().clear();
        }
        barEditText.setHint("添加评论..");
    }

    @Override
    protected void onRestart() {
        // Re-applies the same emoji keyboard wiring as initEmotionBar when the activity comes back
        // from the stopped state.
        super.onRestart();
        setEditText(barEditText)
                .setRecyclerView(rvEmotionviewH)
                .setViewPager(vpEmotionviewLayout)
                .setPanel(llEmotionPanel)
                .setEmojiButton(emotionButton)
                .setEmojiClickHandler(EmojiClickHandler.create(this));
    }

    /**
     * Wraps the list in the state layout with Retry reloading page 1, shows the loading view until
     * the first answer, reads cid, and wires the emoji keyboard to the input bar.
     */
    @Override
    protected void initEmotionBar() {
        stateLayout = DStateLayout.wrap(swipeLayout);
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                setupInputListeners();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        stateLayout.showLoading();
        // A missing cid extra falls back to 1.
        cid = getIntent().getIntExtra("cid", 1);
        toolbar.setTitle("");
        setEditText(barEditText)
                .setRecyclerView(rvEmotionviewH)
                .setViewPager(vpEmotionviewLayout)
                .setPanel(llEmotionPanel)
                .setEmojiButton(emotionButton)
                .setEmojiClickHandler(EmojiClickHandler.create(this));
        // When the soft keyboard hides while the emoji panel is INVISIBLE, the panel is taken out
        // of layout as GONE and the soft input adjust mode is set through setSoftInputAdjust;
        // other panel states are left alone.
        KeyboardVisibilityHelper
                .register(this, new KeyboardVisibilityHelper.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShown() {}

                    @Override
                    public void onKeyboardHidden() {
                        if (llEmotionPanel.getVisibility() == View.INVISIBLE) {
                            KeyboardVisibilityHelper.setSoftInputAdjust(WeiboReplyActivity.this, 16);
                            llEmotionPanel.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void bindViews() {
        setContentView(R.layout.activity_weibo_reply);
        ButterKnife.bind(this);
    }

    /**
     * Sets up the reply list, pull-to-refresh, bottom-scroll paging and drag-to-dismiss, then
     * starts the page-1 load with the refresh spinner already showing.
     */
    @Override
    protected void setupToolbar() {
        this.replies = new ArrayList<>();
        this.swipeLayout.setColorSchemeColors(getResources().getColor(R.color.deep_main_color));
        this.swipeLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        this.rvWeiboReply.setHasFixedSize(true);
        this.rvWeiboReply.setLayoutManager(manager);
        // The adapter starts empty; the page-1 response fills it through setItems.
        this.adapter = new CommentDetailAdapter(null);
        this.rvWeiboReply.setAdapter(adapter);
        this.swipeLayout.setEnabled(true);
        this.swipeLayout.setRefreshing(true);
        setupInputListeners();
        this.adapter.setListener(this);

        // Paging trigger: reaching the bottom fetches page pageNum only if no append is loading
        // and no tracked request is live. Pull-to-refresh is switched off around this check and
        // switched back on right after it.
        rvWeiboReply.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onScrolledToTop(RecyclerView recyclerView) {}

            @Override
            public void onScrolledToBottom(RecyclerView recyclerView) {
                swipeLayout.setEnabled(false);
                if (!loadingMore && (subscription == null || subscription.isUnsubscribed())) {
                    // Runs only when no tracked first-page or send request is live.
                    showPanelInvisible();
                    setupEmotionPanel();
                }
                swipeLayout.setEnabled(true);
            }
        });
        // Starting a finger drag on the list closes the keyboard and the emoji panel.
        rvWeiboReply.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dismissKeyboardAndPanel();
                }
            }
        });
    }

    /**
     * Loads page 1 and replaces the list. An append still in flight is cancelled first so its late
     * page cannot land after the reset. loadingMore is cleared because the cancelled request may
     * never reach onCompleted or onError, which would otherwise block paging.
     */
    private void setupInputListeners() {
        if (pageSubscription != null && !pageSubscription.isUnsubscribed()) {
            pageSubscription.unsubscribe();
        }
        loadingMore = false;
        subscription = CommunityService.getInstance().fetchCommentDetail(cid, 1, new Subscriber<CommentDetail>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                swipeLayout.setRefreshing(false);
                // A failure while a network is available shows the error view, otherwise the
                // no-network view; both offer Retry.
                if (isNetworkAvailable()) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }
            }

            @Override
            public void onNext(CommentDetail commentDetail) {
                stateLayout.showContent();
                swipeLayout.setRefreshing(false);
                // Page 1 is now on screen, so the next append asks for page 2.
                pageNum = 2;
                // The title shows the total count from the response, not the number of items
                // loaded; a sum of 57 reads 57条回复.
                toolbarTitle.setText(commentDetail.getSum() + "条回复");
                adapter.setItems(commentDetail.getItems());
            }
        });
    }

    /**
     * Appends page pageNum below the current items. pageNum only moves forward when a page
     * arrives, so after a failure the same page is requested again on the next bottom scroll.
     * loadingMore is cleared on both completion and error.
     */
    private void setupEmotionPanel() {
        loadingMore = true;
        pageSubscription = CommunityService.getInstance().fetchCommentDetail(cid, pageNum, new Subscriber<CommentDetail>() {
            @Override
            public void onCompleted() {
                loadingMore = false;
            }

            @Override
            public void onError(Throwable e) {
                loadingMore = false;
            }

            @Override
            public void onNext(CommentDetail commentDetail) {
                pageNum++;
                adapter.addItems(commentDetail.getItems());
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // Falls back to super.onBackPressedSupport() only when handleBackPress() returns false.
        if (!handleBackPress()) {
            super.onBackPressedSupport();
        }
    }

    /**
     * Send posts the input text; the toolbar back label behaves like the system back key.
     */
    @OnClick({R.id.bar_btn_send, R.id.weibo_reply_toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_btn_send:
                setupEmotionPager();
                break;
            case R.id.weibo_reply_toolbar_back:
                onBackPressedSupport();
                break;
        }

    }

    /**
     * Posts the input text as a reply and rejects whitespace-only text with a toast. With
     * replyParentId at -1 the text goes to the comment through sendReply; otherwise
     * sendReplyIndexed also carries replyParentUserId. Any tracked request is cancelled first, and
     * the send becomes the tracked one.
     */
    private void setupEmotionPager() {
        Editable text = barEditText.getText();
        if (text.toString().trim().isEmpty()) {
            Toast.makeText(this, "回复内容为空", Toast.LENGTH_SHORT).show();
        } else if (replyParentId == -1) {
            showPanelInvisible();
            subscription = CommunityService.getInstance().sendReply(text.toString(), cid, new Subscriber<ResponseState>() {
                @Override
                public void onCompleted() {}

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(WeiboReplyActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(ResponseState responseState) {
                    // Only a state of 0 is handled: it toasts, closes the input and reloads page 1
                    // so the new reply shows. Any other state leaves the text in place and shows
                    // no message.
                    if (responseState.getState() == 0) {
                        Toast.makeText(WeiboReplyActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                        dismissKeyboardAndPanel();
                        unsubscribe();
                        setupInputListeners();
                    }
                }
            });
        } else {
            showPanelInvisible();
            subscription = CommunityService.getInstance().sendReplyIndexed(text.toString(), cid, replyParentUserId, new Subscriber<ResponseState>() {
                @Override
                public void onCompleted() {}

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(WeiboReplyActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(ResponseState responseState) {
                    // Same success handling as the plain reply branch above.
                    if (responseState.getState() == 0) {
                        Toast.makeText(WeiboReplyActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                        dismissKeyboardAndPanel();
                        unsubscribe();
                        setupInputListeners();
                    }
                }
            });
        }
    }

    /**
     * Pull-to-refresh cancels a pending tracked load or send, then reloads page 1.
     */
    @Override
    public void onRefresh() {
        this.showPanelInvisible();
        this.setupInputListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tracked requests so their callbacks do not update this activity's views
        // after destroy.
        showPanelInvisible();
        if (pageSubscription != null && !pageSubscription.isUnsubscribed()) {
            pageSubscription.unsubscribe();
        }
    }

    /**
     * Cancels only subscription, while pageSubscription is cancelled separately. When nothing is
     * live it does nothing.
     */
    private void showPanelInvisible() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Puts the bar in reply mode for one message: it opens the keyboard, clears old text, shows a
     * 回复 hint with the user name and stores the ids for the next send. Names longer than 12
     * characters are cut to 10 plus ".. ", so a 15-character name shows its first 10, while a
     * 12-character name stays whole.
     */
    @Override
    public void onReplyClick(final int parentId, final int commentUserId, String userName) {
        showSoftInput();
        if (userName.length() > 12) {
            userName = userName.substring(0, 10) + ".. ";
        }
        if (barEditText.length() > 0) {
            barEditText.getText().clear();
        }
        barEditText.setHint("回复 " + userName + ":");
        replyParentId = parentId;
        replyParentUserId = commentUserId;
    }

    /**
     * Opens an options dialog for a tapped message. If the user name matches the signed-in user,
     * it offers reply or delete; otherwise it offers reply or report.
     */
    @Override
    public void onMessageClick(final int parentId, final int replyId, final String userName) {
        if (userName.equals(CurrentUser.getUserName())) {
            if (ownCommentOptions == null) {
                ownCommentOptions = new ArrayList<>();
                ownCommentOptions.add("回复");
                ownCommentOptions.add("删除");
            }
            if (ownCommentDialog == null) {
                ownCommentDialog = new ReportDialog(this, ownCommentOptions);
            }
            // The listener is set again on every tap because the reused dialog must act on this
            // message's ids, not on those captured on an earlier tap.
            ownCommentDialog.setOnReportOptionListener(new ReportDialog.OnReportOptionListener() {
                @Override
                public void onOptionClick(int index) {
                    ownCommentDialog.dismiss();
                    switch (index) {
                        // Indexes follow the option list order: 0 is 回复 and 1 is 删除.
                        case 0:
                            onReplyClick(parentId, replyId, userName);
                            break;
                        case 1:
                            CommunityService.getInstance().deleteReply(replyId, new Subscriber<ResponseState>() {
                                @Override
                                public void onCompleted() {}

                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(WeiboReplyActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(ResponseState responseState) {
                                    // On state 0 the list reloads from page 1 so the deleted
                                    // message drops out.
                                    if (responseState.getState() == 0) {
                                        Toast.makeText(WeiboReplyActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                        unsubscribe();
                                        setupInputListeners();
                                    }
                                }
                            });
                            break;
                    }
                }

                @Override
                public void onCancel() {
                    ownCommentDialog.dismiss();
                }
            });
            ownCommentDialog.show();
        } else {
            if (otherCommentOptions == null) {
                otherCommentOptions = new ArrayList<>();
                otherCommentOptions.add("回复");
                otherCommentOptions.add("举报");
            }
            if (otherCommentDialog == null) {
                otherCommentDialog = new ReportDialog(this, otherCommentOptions);
            }
            otherCommentDialog.setOnReportOptionListener(new ReportDialog.OnReportOptionListener() {
                @Override
                public void onOptionClick(int index) {
                    otherCommentDialog.dismiss();
                    switch (index) {
                        case 0:
                            onReplyClick(parentId, replyId, userName);
                            break;
                        case 1:
                            // Reporting opens a second, reused dialog of reasons, and the chosen
                            // reason's text is sent along with the message id.
                            if (reportReasons == null) {
                                reportReasons = new ArrayList<>();
                                reportReasons.add("色情或违法信息");
                                reportReasons.add("广告信息");
                                reportReasons.add("谩骂骚扰");
                                reportReasons.add("其他");
                            }
                            if (reportReasonDialog == null) {
                                reportReasonDialog = new ReportDialog(WeiboReplyActivity.this, reportReasons);
                            }
                            reportReasonDialog.setOnReportOptionListener(new ReportDialog.OnReportOptionListener() {
                                @Override
                                public void onOptionClick(int index) {
                                    // The reason dialog stays open until the report call answers,
                                    // then closes on either success or error.
                                    CommunityService.getInstance().reportContent(replyId, reportReasons.get(index), 3, new Subscriber<ResponseState>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Toast.makeText(WeiboReplyActivity.this, "举报失败", Toast.LENGTH_SHORT).show();
                                            reportReasonDialog.dismiss();
                                        }

                                        @Override
                                        public void onNext(ResponseState responseState) {
                                            Toast.makeText(WeiboReplyActivity.this, "感谢您的反馈,举报成功", Toast.LENGTH_SHORT).show();
                                            reportReasonDialog.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {
                                    reportReasonDialog.dismiss();
                                }
                            });
                            reportReasonDialog.show();
                            break;
                    }
                }

                @Override
                public void onCancel() {
                    otherCommentDialog.dismiss();
                }
            });
            otherCommentDialog.show();
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
