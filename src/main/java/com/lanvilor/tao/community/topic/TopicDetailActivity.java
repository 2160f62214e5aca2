/*
 * Builds the post page on top of the emoji keyboard base class, whose hooks set up the views, the
 * reply bar and the list. loadFirstPage fetches the post and replaces the list with it, and on
 * success loadFeed appends the next rows; loadMoreComments appends further comment pages counted
 * by page. These loads and send all store their request in subscription, and loadFirstPage,
 * loadMoreComments and send cancel the pending one first. Successful comments, replies, likes and
 * comment deletions reload through loadFirstPage. The bar is in comment mode while replyCommentId
 * is -1 and in reply mode after onReplyClick; any keyboard state change puts it back in comment
 * mode.
 */
package com.lanvilor.tao.community.topic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ethereal.deepstatelayout.DStateLayout;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.emotion.handler.EmojiClickHandler;
import com.lanvilor.tao.community.emotion.keyboard.EmojiKeyboardBase;
import com.lanvilor.tao.community.emotion.keyboard.KeyboardVisibilityHelper;
import com.lanvilor.tao.community.emotion.view.NoHorizontalScrollerViewPager;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topic.adapter.TopicDetailAdapter;
import com.lanvilor.tao.community.topic.entity.BlogContentEntity;
import com.lanvilor.tao.community.topic.entity.CommentDetail;
import com.lanvilor.tao.community.topic.util.CurrentUser;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.view.ConfirmDialog;
import com.lanvilor.tao.view.ReportDialog;
import com.lanvilor.tao.view.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * A post's page, opened with its "wid": the post (text, pictures, products or the quoted
 * original), its likers and its comments page by page. From the bar below the user comments or
 * replies to a comment, likes, reposts and shares the post; the toolbar's more button favourites
 * it and deletes it (one's own) or reports it. With "hasComment" the page opens at the comments.
 */
public class TopicDetailActivity extends EmojiKeyboardBase implements TopicDetailAdapter.OnCommentActionListener,
        TopicDetailAdapter.OnFollowClickListener {

    /**
     * The reasons in the order they are shown; the picked index maps back into this list so the
     * reason's text can be sent.
     */
    private static final List<String> REPORT_REASONS = Arrays.asList("色情或违法信息", "广告信息", "谩骂骚扰", "其他");

    RecyclerView rvTopicDetail;
    LinearLayout llTopicDetailActivity;
    DStateLayout stateLayout;
    SmartRefreshLayout mRefreshLayout;
    TextView toolbarTitle;
    TextView toolbarBack;
    TextView toolbarMore;
    Toolbar toolbar;
    RelativeLayout rlTopicDetailContent;
    ImageView emotionButton;
    EditText barEditText;
    Button barBtnSend;
    ImageView emotionButtonZan;
    ImageView emotionButtonZhuan;
    ImageView emotionButtonShare;
    NoHorizontalScrollerViewPager vpEmotionviewLayout;
    RecyclerView rvEmotionviewH;
    LinearLayout llEmotionPanel;
    LinearLayout rlEditbarBg;
    LinearLayout llEditBar;

    /**
     * The post id from the "wid" extra; 0 when the extra is absent.
     */
    private long blogId;
    /**
     * The post as last loaded; it is null until the first load succeeds, which is why the toolbar
     * and bar actions check it before use.
     */
    private BlogContentEntity content;
    private TopicDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The one tracked request, shared by loads, comment pages and sends, so starting one cancels
     * the other. Like, favourite, delete and report requests are not stored here, so cancelRequest
     * does not stop them.
     */
    private Subscription subscription;
    /**
     * The next comment page: 2 once the first page is shown, one more after each appended page.
     */
    private int page = 1;
    /**
     * The comment the bar replies to, or -1 when it comments on the post.
     */
    private int replyCommentId = -1;
    /**
     * Set once the jump to the comments has happened, so later refreshes and reloads do not scroll
     * back.
     */
    private boolean openedAtComments;

    @Override
    protected void bindViews() {
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEmotionBar() {
        blogId = readBlogId();
        // Hands the bar's input, emoji tab strip, pager and panels to the base class through its
        // chained setters.
        setEditText(barEditText)
                .setRecyclerView(rvEmotionviewH)
                .setViewPager(vpEmotionviewLayout)
                .setPanel(llEmotionPanel)
                .setEmojiButton(emotionButton)
                .setToolPanel(llEditBar)
                .setEmojiClickHandler(EmojiClickHandler.create(this));
        KeyboardVisibilityHelper.register(this, new KeyboardVisibilityHelper.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShown() {
            }

            @Override
            public void onKeyboardHidden() {
                // A panel kept INVISIBLE for the keyboard collapses once the keyboard is gone.
                if (llEmotionPanel.getVisibility() == View.INVISIBLE) {
                    KeyboardVisibilityHelper.setSoftInputAdjust(TopicDetailActivity.this, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    llEmotionPanel.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void setupToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbarTitle.setText("详情");
        // Retry shows the spinner again and reruns the whole load from the post.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateLayout.showLoading();
                loadFirstPage();
            }
        });
        stateLayout.showLoading();

        layoutManager = new LinearLayoutManager(this);
        rvTopicDetail.setLayoutManager(layoutManager);
        // The adapter starts with no items; loadFirstPage fills it.
        adapter = new TopicDetailAdapter(null);
        adapter.setOnCommentActionListener(this);
        adapter.setOnFollowClickListener(this);
        rvTopicDetail.setAdapter(adapter);
        // Any drag of the list closes the keyboard and the emoji panel.
        rvTopicDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dismissKeyboardAndPanel();
                }
            }
        });
        // Pull-down reloads from the post; pull-up appends the next comment page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreComments();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        loadFirstPage();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Another screen may have bound the shared emoji handler to its own input meanwhile.
        setEmojiClickHandler(EmojiClickHandler.create(this));
    }

    /**
     * Callers put "wid" as an int, a long or a string.
     */
    private long readBlogId() {
        // With no extras at all, or no "wid" among them, the id falls to 0.
        Object wid = getIntent().getExtras() == null ? null : getIntent().getExtras().get("wid");
        if (wid instanceof Number) {
            return ((Number) wid).longValue();
        }
        // A string extra is parsed, so "42" gives 42 and a non-numeric string throws
        // NumberFormatException here.
        return wid == null ? 0 : Long.parseLong(wid.toString());
    }

    private void cancelRequest() {
        // An rx subscription that is unsubscribed no longer delivers callbacks, so a stale request
        // cannot write over newer results.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Loads the post, then its likers and first comment page; serves the first load, refresh and
     * the reload after a change.
     */
    private void loadFirstPage() {
        // Drops any comment page or send still pending so its result cannot land on the list this
        // load replaces.
        cancelRequest();
        subscription = CommunityService.getInstance().fetchWeiboDetail(blogId, new Subscriber<List<FeedItem>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Ends a pull-to-refresh spinner as failed; on the first load the state layout
                // shows the error instead.
                mRefreshLayout.finishRefresh(false);
                // The error screen is chosen by connectivity: a generic error with a network, a
                // no-network screen without one.
                if (isNetworkAvailable()) {
                    stateLayout.showError();
                } else {
                    stateLayout.showNoNetwork();
                }
            }

            @Override
            public void onNext(List<FeedItem> feedItems) {
                content = feedItems.get(0).getContent();
                stateLayout.showContent();
                showLikeState();
                // setItems replaces the whole list, so earlier appended comment pages vanish; page
                // is only set back to 2 once loadFeed succeeds.
                adapter.setItems(feedItems);
                // The second request starts only here, after the post arrived, so its rows always
                // follow the post.
                loadFeed();
            }
        });
    }

    private void loadFeed() {
        // Stored over the detail request's subscription without cancelling it, since that
        // request's result has just been used.
        subscription = CommunityService.getInstance().fetchWeiboFeed(blogId, new Subscriber<List<FeedItem>>() {
            @Override
            public void onCompleted() {
                // The refresh ends as a success only when this second request completes, and the
                // no-more-data flag is cleared so load-more works again after an earlier end of
                // list.
                mRefreshLayout.finishRefresh(true);
                mRefreshLayout.setNoMoreData(false);
            }

            @Override
            public void onError(Throwable e) {
                // If this request fails the post stays shown, the spinner ends as failed and page
                // keeps its old value.
                e.printStackTrace();
                mRefreshLayout.finishRefresh(false);
            }

            @Override
            public void onNext(List<FeedItem> feedItems) {
                adapter.appendItems(feedItems);
                page = 2;
                // Only the presence of "hasComment" is tested. The row to jump to is 1 plus
                // "hasZan", so hasZan 1 scrolls to row 2.
                if (!openedAtComments && getIntent().hasExtra("hasComment")) {
                    openedAtComments = true;
                    // Row 0 is the post; the likers row follows it only when the post has likes.
                    layoutManager.scrollToPositionWithOffset(1 + getIntent().getIntExtra("hasZan", 0), 0);
                }
            }
        });
    }

    private void loadMoreComments() {
        // Cancels whatever request is pending, reloads and sends included, before asking for the
        // page numbered by page.
        cancelRequest();
        subscription = CommunityService.getInstance().fetchWeiboComments(blogId, page, new Subscriber<List<FeedItem>>() {
            @Override
            public void onCompleted() {
                mRefreshLayout.finishLoadMore(true);
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onNext(List<FeedItem> feedItems) {
                // An empty page marks the end: the footer shows no more data and stops load-more
                // until a reload clears the flag in loadFeed.
                if (feedItems.isEmpty()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                adapter.appendItems(feedItems);
                // page advances only after a non-empty page arrives, so a failed load-more retries
                // the same page.
                page++;
            }
        });
    }

    private void showLikeState() {
        // isLike 0 shows the plain icon; any other value shows the liked one.
        emotionButtonZan.setImageResource(content.getIsLike() == 0 ? R.drawable.topic_detail_zan : R.drawable.topic_detail_zan_n);
    }

    @Override
    protected void onPanelShown() {
        // While the emoji panel is up, the send button takes the place of the like, repost and
        // share buttons.
        barBtnSend.setVisibility(View.VISIBLE);
        emotionButtonZan.setVisibility(View.GONE);
        emotionButtonZhuan.setVisibility(View.GONE);
        emotionButtonShare.setVisibility(View.GONE);
    }

    @Override
    protected void onKeyboardStateChanged() {
        // Any keyboard state change restores the like, repost and share buttons, returns to
        // comment mode and drops typed text, so a half-written reply is lost when the keyboard
        // changes.
        barBtnSend.setVisibility(View.GONE);
        emotionButtonZan.setVisibility(View.VISIBLE);
        emotionButtonZhuan.setVisibility(View.VISIBLE);
        emotionButtonShare.setVisibility(View.VISIBLE);
        replyCommentId = -1;
        if (barEditText.length() > 0) {
            barEditText.getText().clear();
        }
        barEditText.setHint("添加评论..");
    }

    @Override
    public void onBackPressedSupport() {
        // A back press the base class handles, returning true, stays on the page; otherwise the
        // activity's own back runs.
        if (!handleBackPress()) {
            super.onBackPressedSupport();
        }
    }

    /**
     * Handles the toolbar and bar buttons by view id; actions that need the post do nothing until
     * content has loaded.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topic_detail_toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.topic_detail_toolbar_more:
                if (content != null) {
                    showMoreOptions();
                }
                break;
            case R.id.bar_btn_send:
                send();
                break;
            case R.id.emotion_button_zan:
                if (content != null) {
                    likePost();
                }
                break;
            case R.id.emotion_button_zhuan:
                if (content != null) {
                    // The repost screen gets the whole post as a JSON string under
                    // "contentEntity".
                    Intent intent = new Intent(this, WeiboTurnActivity.class);
                    intent.putExtra("contentEntity", JSON.toJSONString(content));
                    startActivity(intent);
                }
                break;
            case R.id.emotion_button_share:
                if (content != null) {
                    share();
                }
                break;
        }
    }

    /**
     * Comments on the post, or replies to the comment chosen with onReplyClick.
     */
    private void send() {
        String text = barEditText.getText().toString();
        // Whitespace-only text is refused with a toast; accepted text is sent untrimmed.
        if (text.trim().isEmpty()) {
            Toast.makeText(this, "评论内容为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both messages are fixed from the mode at send time, before the request runs.
        final String done = replyCommentId == -1 ? "评论成功" : "回复成功";
        final String failed = replyCommentId == -1 ? "评论失败" : "回复失败";
        Subscriber<ResponseState> subscriber = new Subscriber<ResponseState>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(TopicDetailActivity.this, failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(ResponseState responseState) {
                Toast.makeText(TopicDetailActivity.this, done, Toast.LENGTH_SHORT).show();
                // On success the bar is closed and the page reloaded from the post so the new
                // comment shows.
                dismissKeyboardAndPanel();
                loadFirstPage();
            }
        };
        // The send takes over subscription, cancelling any page load still running.
        cancelRequest();
        if (replyCommentId == -1) {
            subscription = CommunityService.getInstance().sendComment(text, blogId, subscriber);
        } else {
            subscription = CommunityService.getInstance().sendReply(text, replyCommentId, subscriber);
        }
    }

    private void likePost() {
        // The same call likes and unlikes; the local flag flips only after the server answers, so
        // a failed request leaves the icon as it was.
        CommunityService.getInstance().toggleLike(blogId, 1, new Subscriber<ResponseState>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ResponseState responseState) {
                content.setIsLike(content.getIsLike() == 0 ? 1 : 0);
                showLikeState();
                // The likers row changes too, so the page is loaded again.
                loadFirstPage();
            }
        });
    }

    private void share() {
        // The shared text is the author's nickname, a colon and the post text; every platform and
        // the copy action use it.
        final String text = content.getNickName() + ": " + content.getContent();
        final ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onWechatShare() {
                shareTo(SHARE_MEDIA.WEIXIN, text, shareDialog);
            }

            @Override
            public void onFriendsShare() {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE, text, shareDialog);
            }

            @Override
            public void onWeiboShare() {
                shareTo(SHARE_MEDIA.SINA, text, shareDialog);
            }

            @Override
            public void onQqShare() {
                shareTo(SHARE_MEDIA.QQ, text, shareDialog);
            }

            @Override
            public void onQzoneShare() {
                shareTo(SHARE_MEDIA.QZONE, text, shareDialog);
            }

            @Override
            public void onCopyLink() {
                // Copy puts that same text, not a link, on the clipboard.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("weibo", text));
                Toast.makeText(TopicDetailActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                shareDialog.dismiss();
            }
        });
        shareDialog.show();
    }

    private void shareTo(SHARE_MEDIA platform, String text, ShareDialog shareDialog) {
        // The dialog closes right after the share is started, without waiting for its result.
        new ShareAction(this).withText(text).setPlatform(platform).share();
        shareDialog.dismiss();
    }

    /**
     * Favourite or un-favourite, then delete (one's own post) or report.
     */
    private void showMoreOptions() {
        // The post is one's own when its uid equals the signed-in user's id from
        // CurrentUser.getUserId2.
        final boolean own = content.getUid() == CurrentUser.getUserId2();
        List<String> options = new ArrayList<>();
        // Option 0 is always the favourite toggle, labelled by isKeep; option 1 is delete for
        // one's own post and report otherwise.
        options.add(content.getIsKeep() == 0 ? "收藏" : "取消收藏");
        options.add(own ? "删除" : "举报");
        final ReportDialog dialog = new ReportDialog(this, options);
        dialog.setOnReportOptionListener(new ReportDialog.OnReportOptionListener() {
            @Override
            public void onOptionClick(int index) {
                dialog.dismiss();
                if (index == 0) {
                    favoritePost();
                } else if (own) {
                    confirmDeletePost();
                } else {
                    // The report uses the post's own wid and type 1.
                    report(content.getWid(), 1);
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void favoritePost() {
        // Sends 1 when isKeep is 0 and 0 otherwise, the state the toggle moves to; the local flag
        // flips only on success.
        CommunityService.getInstance().favoriteWeibo(blogId, content.getIsKeep() == 0 ? 1 : 0, new Subscriber<ResponseState>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ResponseState responseState) {
                content.setIsKeep(content.getIsKeep() == 0 ? 1 : 0);
                // The toast is chosen from the flipped value, so it matches the new state.
                Toast.makeText(TopicDetailActivity.this, content.getIsKeep() == 0 ? "取消收藏" : "收藏成功!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void confirmDeletePost() {
        final ConfirmDialog dialog = new ConfirmDialog(this, "是否删除这条动弹？");
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // Deletes by the post's wid; on success the page closes, since the post it shows
                // is gone.
                CommunityService.getInstance().deleteWeibo(content.getWid(), new Subscriber<ResponseState>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(TopicDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ResponseState responseState) {
                        Toast.makeText(TopicDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * type 1 reports a post, 2 a comment.
     */
    private void report(final int id, final int type) {
        // The reason dialog stays open while the report is sent and closes on either answer.
        final ReportDialog reasonDialog = new ReportDialog(this, REPORT_REASONS);
        reasonDialog.setOnReportOptionListener(new ReportDialog.OnReportOptionListener() {
            @Override
            public void onOptionClick(int index) {
                // The chosen reason is sent as its text, not its index.
                CommunityService.getInstance().reportContent(id, REPORT_REASONS.get(index), type, new Subscriber<ResponseState>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(TopicDetailActivity.this, "举报失败", Toast.LENGTH_SHORT).show();
                        reasonDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseState responseState) {
                        Toast.makeText(TopicDetailActivity.this, "感谢您的反馈,举报成功", Toast.LENGTH_SHORT).show();
                        reasonDialog.dismiss();
                    }
                });
            }

            @Override
            public void onCancel() {
                reasonDialog.dismiss();
            }
        });
        reasonDialog.show();
    }

    /**
     * The follow button on one's own post deletes it.
     */
    @Override
    public void onFollowClick() {
        confirmDeletePost();
    }

    @Override
    public void onReplyClick(int position, int commentId, String targetName) {
        showSoftInput();
        // Names over 12 characters are cut to their first 10 plus ".. ": a 15-character name shows
        // 10 characters and the dots, while a 12-character name stays whole.
        if (targetName.length() > 12) {
            targetName = targetName.substring(0, 10) + ".. ";
        }
        // Any draft is dropped so the reply starts empty.
        if (barEditText.length() > 0) {
            barEditText.getText().clear();
        }
        barEditText.setHint("回复 " + targetName + ":");
        // From here send() posts a reply to this comment, until a keyboard state change sets it
        // back to -1.
        replyCommentId = commentId;
    }

    /**
     * One's own comment offers reply and delete, another's reply and report.
     */
    @Override
    public void onCommentClick(final int position, final int commentId, final String targetName) {
        // The row at position gives the comment's author; a row without detail counts as someone
        // else's, so report is offered.
        CommentDetail detail = adapter.getItems().get(position).getDetail();
        final boolean own = detail != null && detail.getUid() == CurrentUser.getUserId2();
        List<String> options = new ArrayList<>();
        options.add("回复");
        options.add(own ? "删除" : "举报");
        final ReportDialog dialog = new ReportDialog(this, options);
        dialog.setOnReportOptionListener(new ReportDialog.OnReportOptionListener() {
            @Override
            public void onOptionClick(int index) {
                dialog.dismiss();
                if (index == 0) {
                    // Reply goes through onReplyClick, which opens the keyboard with the reply
                    // hint.
                    onReplyClick(position, commentId, targetName);
                } else if (own) {
                    deleteComment(commentId);
                } else {
                    // Comments are reported by their comment id with type 2.
                    report(commentId, 2);
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void deleteComment(int commentId) {
        // On success the page reloads from the post, so the deleted comment is gone from the list.
        CommunityService.getInstance().deleteComment(commentId, new Subscriber<ResponseState>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(TopicDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(ResponseState responseState) {
                Toast.makeText(TopicDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                loadFirstPage();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the tracked request is cancelled, so its callbacks do not reach the views of a
        // destroyed page.
        cancelRequest();
    }
}
