/*
 * Hosts five notice tabs in a swipe-locked pager, plus one reply bar with an emoji panel shared by
 * all tabs. Tab taps and page selections keep currentTab, the tab strip and the pager in step.
 * Events from the event bus open the reply bar and store targetId, parentId, commentId and
 * replyType. The send button later reads these in sendReply to choose a reply or comment request.
 * Each new request, and onDestroy, cancels the previous subscription, and a successful send hides
 * the bar and dismisses the keyboard and panel.
 */
package com.lanvilor.tao.community.notice;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.emotion.handler.EmojiClickHandler;
import com.lanvilor.tao.community.emotion.keyboard.EmojiKeyboardBase;
import com.lanvilor.tao.community.emotion.keyboard.KeyboardVisibilityHelper;
import com.lanvilor.tao.community.emotion.view.NoHorizontalScrollerViewPager;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.notice.custom.RecyclerViewRefresh.BackEditText;
import com.lanvilor.tao.community.notice.event.CommentReplyEvent;
import com.lanvilor.tao.community.notice.event.NoticeEvent;
import com.lanvilor.tao.community.notice.fragment.ChatConversationListFragment;
import com.lanvilor.tao.community.notice.fragment.CommentFragment;
import com.lanvilor.tao.community.notice.fragment.FansFragment;
import com.lanvilor.tao.community.notice.fragment.LikeFragment;
import com.lanvilor.tao.community.notice.fragment.MeFragment;
import com.lanvilor.tao.entity.ResponseState;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.cytenor.deetab.DeeTabLayout;
import com.cytenor.deetab.TabFragmentAdapter;
import com.cytenor.deetab.TabInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

@NBSInstrumented
public class NoticeActivity extends EmojiKeyboardBase implements BackEditText.BackListener, DeeTabLayout.OnTabClickListener, TraceFieldInterface {
    @BindView(R.id.notice_vp)
    NoScrollViewPager mNoticeVp;
    private List<TabInfo> tabs;
    /**
     * Index of the page last shown; onTabSelected compares against it so a tap on the current tab
     * does nothing.
     */
    private int currentTab;
    @BindView(R.id.message_toolbar)
    Toolbar mMessageToolbar;
    @BindView(R.id.tv_meaasge_title)
    TextView mTvMeaasgeTitle;
    @BindView(R.id.tab_notice)
    DeeTabLayout tabLayout;
    @BindView(R.id.ll_edit_bar)
    public LinearLayout mLlEditBar;
    @BindView(R.id.rv_emotionview_h)
    RecyclerView mRvEmotionviewH;
    @BindView(R.id.vp_emotionview_layout)
    NoHorizontalScrollerViewPager mVpEmotionviewLayout;
    @BindView(R.id.ll_emotion_panel)
    LinearLayout mLlEmotionPanel;
    @BindView(R.id.bar_btn_send)
    Button mBarBtnSend;
    @BindView(R.id.bar_edit_text)
    EditText mBarEditText;
    @BindView(R.id.emotion_button)
    ImageView mEmotionButton;
    @BindView(R.id.rl_out)
    LinearLayout mRlOut;
    @BindView(R.id.rl_editbar_bg)
    LinearLayout mRlEditbarBg;
    @BindView(R.id.out_rela)
    RelativeLayout mOutRela;
    /**
     * -1 means no pending position; onKeyboardStateChanged resets it to -1.
     */
    public int pendingPosition = -1;
    /**
     * The latest reply or comment request; only one is tracked, because setupInputListeners
     * cancels it before each new request and on destroy.
     */
    protected Subscription subscription;
    /**
     * Reply context filled by the event handlers and read by the send button; whether targetId or
     * parentId is 0 selects a different request branch in sendReply.
     */
    public  int targetId;
    public int  parentId;
    public int  replyType;
    /**
     * Only the NoticeEvent handler sets this; a CommentReplyEvent leaves the previous value in
     * place.
     */
    public  long commentId;

    @Override
    protected void onPanelShown() {
        // Makes the reply bar visible whenever the base class reports the panel as shown.
        mLlEditBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onKeyboardStateChanged() {
        // A keyboard state change drops the draft: the pending position is reset, the text cleared
        // and the bar hidden, so the next reply starts empty.
        pendingPosition = -1;
        if (mBarEditText.length() > 0) {
            mBarEditText.getText().clear();
        }
        mLlEditBar.setVisibility(View.GONE);
    }

    @Override
    protected void setupToolbar() {
        // Sets up no toolbar; it only registers a keyboard visibility listener for this activity.
        KeyboardVisibilityHelper.register(this, new KeyboardVisibilityHelper.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShown() {
            }

            @Override
            public void onKeyboardHidden() {
                // Only an INVISIBLE panel is collapsed: the window returns to resize mode and the
                // panel goes to GONE, while a VISIBLE panel stays showing after the keyboard
                // hides.
                if (mLlEmotionPanel.getVisibility() == View.INVISIBLE) {
                    KeyboardVisibilityHelper.setSoftInputAdjust(NoticeActivity.this, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    mLlEmotionPanel.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initEmotionBar() {
        // Hands the input views to the base class through its chained setters so it can drive the
        // emoji keyboard; emoji taps go through the handler created for this activity.
        setEditText(mBarEditText)
                .setRecyclerView(mRvEmotionviewH)
                .setViewPager(mVpEmotionviewLayout)
                .setPanel(mLlEmotionPanel)
                .setEmojiButton(mEmotionButton)
                .setToolPanel(mLlEditBar)
                .setEmojiClickHandler(EmojiClickHandler.create(this));
    }


    @Override
    protected void bindViews() {
        // The layout must be set before ButterKnife.bind, and binding must come before the setup
        // calls below, since they use the bound fields.
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);

        setupEmotionPager();
        showPanelInvisible();
        // Unregistered in onDestroy; the two onEventMainThread methods below receive the posted
        // events.
        EventBus.getDefault().register(this);

        mBarBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Sends using whatever reply context the last event stored.
                sendReply(targetId,parentId,commentId);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void setupEmotionPager() {
        // Adds the toolbar back arrow and routes it through the same back handling as the system
        // button.
        mMessageToolbar.setNavigationIcon(R.drawable.activity_back);
        mMessageToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onBackPressedSupport();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void showPanelInvisible() {
        // Builds five tabs at indices 0 to 4, each backed by the listed fragment class, and wires
        // them to both the tab strip and the pager.
        tabs = new ArrayList<>();
        tabs.add(0, new TabInfo(true, R.string.dee_tab_notice_msg, ChatConversationListFragment.class));
        tabs.add(1, new TabInfo(true, R.string.dee_tab_notice_comment, CommentFragment.class));
        tabs.add(2, new TabInfo(true, R.string.dee_tab_notice_me, MeFragment.class));
        tabs.add(3, new TabInfo(true, R.string.dee_tab_notice_fans, FansFragment.class));
        tabs.add(4, new TabInfo(false, R.string.dee_tab_notice_zan, LikeFragment.class));
        tabLayout.setTabs(tabs, this);
        tabLayout.setCurrentTab(0);
        // With swiping off, page changes come only from tab taps via onTabSelected.
        mNoticeVp.setNoScroll(true);
        // A limit of 4 with 5 pages keeps every tab's fragment alive once created, so switching
        // tabs does not rebuild them.
        mNoticeVp.setOffscreenPageLimit(4);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), tabs);
        mNoticeVp.setAdapter(adapter);
        mNoticeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Keeps the tab strip and currentTab in line with the pager, whatever changed the
                // page.
                tabLayout.setCurrentTab(position);
                currentTab = position;
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onTabSelected(TabInfo tabInfo) {
        // indexOf relies on TabInfo equality and returns -1 for a tab not in the list. currentTab
        // is set before the pager moves, so the onPageSelected call that follows finds the same
        // value.
        int position = tabs.indexOf(tabInfo);
        if (position != currentTab) {
            currentTab = position;
            mNoticeVp.setCurrentItem(tabs.indexOf(tabInfo));
        }
    }

    @Override
    public void back(TextView view) {

    }

    @Override
    public void onBackPressedSupport() {
        // The base class gets the first chance to consume back; normal back handling runs only
        // when handleBackPress returns false.
        if (!handleBackPress()) {
            super.onBackPressedSupport();
        }
    }
     //回复消息
private void sendReply(int target,int parent,long comment){
    // Picks the request from replyType and the ids. Type 1 always replies with target and parent.
    // Type 2 replies with parent when parent is non-zero; otherwise it replies to target with
    // parent 0 when target is non-zero; otherwise it posts a comment on the comment id. Any other
    // replyType sends nothing. Example: type 2, target 7, parent 0 calls sendReplyIndexed(text, 7,
    // 0).
    Editable editable = mBarEditText.getText();
    // Only zero-length text is refused, with a toast saying the reply is empty; text made only of
    // spaces is still sent.
    if (editable.toString().isEmpty()){
        Toast.makeText(NoticeActivity.this,"回复内容为空", Toast.LENGTH_SHORT).show();
    }else {
        if (replyType==1){
            // Cancels any request still running so that subscription tracks only this one.
            setupInputListeners();
            subscription = CommunityService.getInstance()
                    .sendReplyIndexed(editable.toString(), target, parent, new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                            // Each emitted item is cast to ResponseState, so the service stream
                            // must emit that type; errors and completion do nothing.
                            onSuccess((ResponseState) o);
                        }

                        public void onSuccess(ResponseState json) {
                            Toast.makeText(NoticeActivity.this,"回复成功", Toast.LENGTH_SHORT).show();
                            // On success the bar is hidden and the keyboard and panel are
                            // dismissed.
                            setupEmotionPanel();

                        }
                    });
        }else if (replyType==2){
                // Type 2 chooses its request by which id is non-zero, checking parent first.
                if (parent!=0){
                    setupInputListeners();
                    subscription = CommunityService.getInstance()
                            .sendReplyIndexed(editable.toString(), target, parent, new Subscriber() {
                                @Override
                                public void onCompleted() {
                                }
                                @Override
                                public void onError(Throwable e) {
                                    }
                                @Override
                                public void onNext(Object o) {
                                    onSuccess((ResponseState) o);
                                }
                                public void onSuccess(ResponseState json) {
                                    Toast.makeText(NoticeActivity.this,"回复成功", Toast.LENGTH_SHORT).show();
                                    setupEmotionPanel();
                                }
                            });
                }else {
                    if (target!=0){
                        setupInputListeners();
                        subscription = CommunityService.getInstance()
                                .sendReplyIndexed(editable.toString(), target, 0, new Subscriber() {
                                    @Override
                                    public void onCompleted() {
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                    }
                                    @Override
                                    public void onNext(Object o) {
                                        onSuccess((ResponseState) o);
                                    }
                                    public void onSuccess(ResponseState json) {
                                        Toast.makeText(NoticeActivity.this,"回复成功", Toast.LENGTH_SHORT).show();
                                        setupEmotionPanel();
                                    }
                                });
                    }else {//评论
                        // With both ids 0, the text is posted as a comment on commentId instead of
                        // a reply, and the success toast says the comment succeeded.
                        setupInputListeners();
                        subscription = CommunityService.getInstance()
                                .sendComment(editable.toString(), comment, new Subscriber() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        onSuccess((ResponseState) o);
                                    }

                                    public void onSuccess(ResponseState json) {
                                        Toast.makeText(NoticeActivity.this,"评论成功", Toast.LENGTH_SHORT).show();
                                        setupEmotionPanel();
                                    }
                                });
                    }
                }
        }

    }
}
    //解绑
    public void setupInputListeners(){
        // Does nothing when no request was made or it has already ended; otherwise unsubscribing
        // drops its callbacks, so no toast or view change follows.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
    public void setupEmotionPanel(){
        mLlEditBar.setVisibility(View.GONE);
        // Hides the reply bar first, then asks the base class to close the keyboard and emoji
        // panel.
        dismissKeyboardAndPanel();
    }

    /**
     * The event bus delivers this on the main thread because of the method name.
     */
    public void onEventMainThread(CommentReplyEvent event) {
        mLlEditBar.setVisibility(View.VISIBLE);
        String name = event.getContent();
        showPanel();
        // Names longer than 12 characters are cut to their first 10 plus "..": a 15-character name
        // shows 10 characters then ".. ", while names of 11 or 12 characters stay whole.
        String newname = (name.length() > 12) ? name.substring(0, 10) + ".. " : name;
        // The hint is the word for reply, then the shortened name and a colon.
        mBarEditText.setHint("回复 " + newname + ":");
        targetId = event.getTargetId();
        parentId = event.getParentId();
        replyType = event.getReplyType();
    }

    /**
     * Works like the handler above but also stores the comment id, which sendReply needs when both
     * target and parent are 0.
     */
    public void onEventMainThread(NoticeEvent event) {
        mLlEditBar.setVisibility(View.VISIBLE);
        showPanel();
        String name = event.getContent();
        String newname = (name.length() > 12) ? name.substring(0, 10) + ".. " : name;
        mBarEditText.setHint("回复 " + newname + ":");
        targetId = event.getTargetId();
        parentId = event.getParentId();
        commentId = event.getCommentId();
        replyType = event.getReplyType();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports to the tracing monitor before calling through to super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }


    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the event bus and cancels any pending request so no callback reaches
        // the activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        setupInputListeners();
        super.onDestroy();
    }

}
