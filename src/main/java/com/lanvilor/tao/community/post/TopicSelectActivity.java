/*
 * Lets the user choose a topic and returns it to the caller with RESULT_OK as a "topicMsg" extra,
 * a string of the form name##tid. A topic can come from a hot list loaded from CommunityService,
 * from the recent-use history kept in HistoryCache, or from a keyword search whose results appear
 * in a RecyclerView. The searching flag, through updateResultVisibility, decides whether the hot
 * and history panel or the result list is shown. Every pick passes through saveHistory, which
 * moves the topic to the front of the stored history and keeps at most ten entries.
 */
package com.lanvilor.tao.community.post;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.deeplibrary.OneKeyClearEditText;
import com.lanvilor.deeplibrary.cache.HistoryCache;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.post.adapter.TopicAdapter;
import com.lanvilor.tao.community.post.entity.TopicFlag;
import com.lanvilor.tao.view.ConfirmDialog;
import com.lanvilor.tao.view.FlowLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;

@NBSInstrumented
public class TopicSelectActivity extends BaseActivity {
    @BindView(R.id.tv_search_back)
    TextView tvSearchBack;
    @BindView(R.id.et_search)
    OneKeyClearEditText etSearch;
    @BindView(R.id.activity_text_search)
    RelativeLayout activityTextSearch;
    @BindView(R.id.fl_hot)
    FlowLayout flHot;
    @BindView(R.id.fl_history)
    FlowLayout flHistory;
    @BindView(R.id.iv_del_history)
    ImageView ivDelHistory;
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.rv_topic_select)
    RecyclerView rvTopicSelect;
    @BindView(R.id.search_toolbar)
    Toolbar searchToolbar;
    private boolean hasHistory = false;
    @BindView(R.id.ll_search_text_ware)
    LinearLayout llSearchTextWare;
    @BindView(R.id.rl_topic_select)
    FrameLayout flTopicSelect;
    private List<String> hotList;
    private List<String> historyList;
    private ConfirmDialog confirmDialog;
    private LinearLayoutManager layoutManager;
    private TopicAdapter topicAdapter;
    /**
     * True after a search has returned results; it is cleared when the search text is emptied,
     * which brings the hot and history panel back.
     */
    private boolean searching = false;
    private String searchKeyword;

    @OnClick({R.id.iv_del_history, R.id.tv_search_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del_history:
                // A new dialog is built on each tap; the listener refers to the field, so it
                // dismisses the dialog shown most recently.
                confirmDialog = new ConfirmDialog(this, "是否删除最近使用记录？");
                confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // clearHistory empties the stored history and hides the panel, while
                        // removeAllViews drops the tags already on screen. Both are needed because
                        // saveHistory adds tags to flHistory directly.
                        clearHistory();
                        flHistory.removeAllViews();
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.tv_search_back:
                onBackPressedSupport();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_topic_select);
        ButterKnife.bind(this);
        searchToolbar.setTitle("");
        setSupportActionBar(searchToolbar);
        // Makes the keyboard's action key a search key, which the editor listener below matches.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The adapter must exist before the search callback calls setTopics on it.
        initTopicList();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = etSearch.getText().toString().trim();
                    // A blank or space-only entry sends no request.
                    if (!searchKeyword.isEmpty()) {
                        CommunityService.getInstance().searchTopics(searchKeyword, 1, new Subscriber<List<TopicFlag>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any search failure shows the same no-data toast and leaves the
                                // current view as it is.
                                Toast.makeText(TopicSelectActivity.this, "查无数据", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(List<TopicFlag> topicFlags) {
                                onTopics(topicFlags);
                            }

                            private void onTopics(List<TopicFlag> topicFlags) {
                                searching = true;
                                updateResultVisibility();
                                topicAdapter.setTopics(topicFlags);
                            }
                        });

                    }
                }
                // Returning false leaves the keyboard's default handling of the action in place.
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty field ends a search; editing to other text keeps the old results
                // on screen.
                if (s.toString().length() < 1 && searching) {
                    searching = false;
                    updateResultVisibility();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loadTopics();
    }

    private void updateResultVisibility() {
        if (searching) {
            // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
            llSearchTextWare.setVisibility(View.INVISIBLE);
            rvTopicSelect.setVisibility(View.VISIBLE);
        } else {
            llSearchTextWare.setVisibility(View.VISIBLE);
            rvTopicSelect.setVisibility(View.INVISIBLE);
        }
    }

    private void initTopicList() {
        layoutManager = new LinearLayoutManager(this);
        rvTopicSelect.setLayoutManager(layoutManager);
        topicAdapter = new TopicAdapter(null);
        rvTopicSelect.setAdapter(topicAdapter);
        topicAdapter.setOnTopicClickListener(new TopicAdapter.TopicClickListener() {
            @Override
            public void onTopicClick(TopicFlag topicFlag) {
                // The picked topic is stored and returned in the same name##tid form that the hot
                // and history tags use, so every source yields one format.
                saveHistory(topicFlag.getName() + "##" + topicFlag.getTid());
                Intent data = new Intent();
                data.putExtra("topicMsg", topicFlag.getName() + "##" + topicFlag.getTid());
                setResult(RESULT_OK, data);
                closeActivity();
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        setResult(RESULT_CANCELED);
        super.onBackPressedSupport();
    }

    // closes without overwriting the result already set
    private void closeActivity() {
        super.onBackPressedSupport();
    }

    private void loadTopics() {
        // A null keyword with page 1 fetches the hot topics; an error leaves the hot list empty
        // and shows no message.
        CommunityService.getInstance().searchTopics(null, 1, new Subscriber<List<TopicFlag>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<TopicFlag> topicFlags) {
                onTopics(topicFlags);
            }

            private void onTopics(List<TopicFlag> topicFlags) {
                // Each topic becomes name##tid; addTopicView later shows only the part before
                // "##".
                hotList = new ArrayList<>();
                for (int i = 0; i < topicFlags.size(); i++) {
                    TopicFlag flag = topicFlags.get(i);
                    hotList.add(flag.getName() + "##" + flag.getTid());
                }
                addTopics(flHot, hotList);

            }
        });
        // History is read from the cache at once while the hot request is still pending; the panel
        // is made visible only when there is at least one entry.
        historyList = HistoryCache.getInstance().getTopicHistory();
        if (historyList != null && historyList.size() > 0) {
            rlSearchHistory.setVisibility(View.VISIBLE);
            hasHistory = true;
            addTopics(flHistory, historyList);
        }

    }

    private void addTopics(FlowLayout layout, List<String> list) {
        if (list != null) {
            for (final String s : list) {
                addTopicView(layout, s);
            }
        }
    }

    private void addTopicView(FlowLayout layout, final String topic) {
        TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.view_textview_flowflag, layout, false);
        // Example: "Cooking##42" shows as "Cooking", while the whole string is what a click saves
        // and returns.
        view.setText(topic.split("##")[0]);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                saveHistory(topic);
                Intent data = new Intent();
                data.putExtra("topicMsg", topic);
                setResult(RESULT_OK, data);
                closeActivity();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        layout.addView(view);
    }

    private void saveHistory(String topic) {
        // Set when the topic is already in the stored history, meaning its tag is already shown
        // and no new one is added.
        boolean isHot = false;
        List<String> topics = HistoryCache.getInstance().getTopicHistory();
        // With no stored history, the new list holds just this topic.
        if (topics == null) {
            topics = new ArrayList<>();
            topics.add(topic);
        } else {
            // Removes every existing copy before the topic is put at index 0, so the list holds no
            // duplicates and the latest pick comes first.
            for (Iterator<String> it = topics.iterator(); it.hasNext(); ) {
                String s = it.next();
                if (TextUtils.equals(topic, s)) {
                    it.remove();
                    isHot = true;
                }
            }
            topics.add(0, topic);
        }
        if (!isHot) {
            addTopicView(flHistory, topic);
        }
        // Trims from the end down to ten entries; with 12 entries, indices 11 and 10 are removed,
        // dropping the oldest.
        int index = topics.size();
        if (index > 10) {
            for (int i = index - 1; i >= 10; i--) {
                topics.remove(i);
            }
        }
        // Saved after trimming; the panel is then shown because the list now holds at least one
        // entry.
        HistoryCache.getInstance().saveTopicHistory(topics);
        updateHistoryVisibility(topics);
    }

    private void updateHistoryVisibility(List<String> topics) {
        if (topics != null && topics.size() > 0) {
            rlSearchHistory.setVisibility(View.VISIBLE);
            hasHistory = true;
        } else {
            rlSearchHistory.setVisibility(View.GONE);
            hasHistory = false;
        }
    }

    private void clearHistory() {
        // The cache is given null rather than an empty list, and passing null on hides the history
        // panel.
        HistoryCache.getInstance().saveTopicHistory(null);
        updateHistoryVisibility((List) null);
    }

    /**
     * This and the next three overrides report lifecycle events to the NBS agent before running
     * the normal Android lifecycle.
     */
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
