/*
 * Runs the text search input screen. initContent wires up the search box, the suggestion list and
 * the hot and history tag rows, then loads the hot words and the cached history. Typing sends each
 * non-blank text to requestAssociativeWords, and its reply swaps the panel for the suggestion
 * list; clearing the box brings the panel back. Every way of starting a search (the keyboard's
 * search key, a tag tap, or a SearchTextItem event without arrow) goes through search, which
 * records the word with saveHistory before opening the result screen. saveHistory relies on
 * flHistory holding one tag per cached entry, in the same order.
 */
package com.lanvilor.tao.txtsearch;

import com.lanvilor.tao.ec.logistics.net.ApiConfig;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanvilor.deeplibrary.OneKeyClearEditText;
import com.lanvilor.deeplibrary.cache.HistoryCache;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.entity.PopularText;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.home.imgsearch.SmartCameraActivity;
import com.lanvilor.tao.home.net.visitor.HomeNetVisitor;
import com.lanvilor.tao.net.visitor.VisitorApiClient;
import com.lanvilor.tao.txtsearch.model.SearchTextItem;
import com.lanvilor.tao.view.ConfirmDialog;
import com.lanvilor.tao.view.FlowLayout;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;

/**
 * 文字搜索 - 输入界面. Hot words, the search history (HistoryCache "searchHistory", newest first, at
 * most 10) and the suggested words; a picked word arrives as a SearchTextItem event. A search opens
 * TextSearchResultActivity with the word as searchKey.
 */
@NBSInstrumented
public class TextSearchActivity extends BaseActivity implements TraceFieldInterface {

    private static final int MAX_HISTORY = 10;

    /**
     * ButterKnife.bind in initContent assigns these views. The code reads them without null
     * checks, except for etSearch and flHot inside network callbacks.
     */
    OneKeyClearEditText etSearch;
    TextView tvSearchBack;
    Toolbar searchToolbar;
    ImageView ivSearchHistory;
    ImageView ivDelHistory;
    FlowLayout flHistory;
    ImageView ivSearchHot;
    FlowLayout flHot;
    LinearLayout llSearchTextWare;
    RelativeLayout activityTextSearch;
    RelativeLayout rlSearchHistory;
    RecyclerView rvAssociativeWord;

    /**
     * Built once with no data. Each non-empty suggestion reply replaces its child words, keyword
     * and rows.
     */
    private AssociativeWordAdapter associativeAdapter;
    /**
     * Created on the first delete-history tap and reused after that, so its listener is set only
     * once.
     */
    private ConfirmDialog confirmDialog;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_text_search);
        ButterKnife.bind(this);
        searchToolbar.setTitle("");
        setSupportActionBar(searchToolbar);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is trimmed first, so a box holding only spaces reaches search as empty
                // and gets the toast. Returning false lets the default editor handling run as
                // well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                }
                return false;
            }
        });
        associativeAdapter = new AssociativeWordAdapter(null);
        rvAssociativeWord.setLayoutManager(new LinearLayoutManager(this));
        rvAssociativeWord.setAdapter(associativeAdapter);
        etSearch.setOnEditLengthChangedListener(new OneKeyClearEditText.EditLengthChangedListener() {
            @Override
            public void onTextLengthChanged(CharSequence text) {
                // Blank text, including text of only spaces, hides the suggestions and shows the
                // hot and history panel again without a request. Any other text is sent untrimmed.
                if (text.toString().trim().isEmpty()) {
                    rvAssociativeWord.setVisibility(View.GONE);
                    llSearchTextWare.setVisibility(View.VISIBLE);
                } else {
                    requestAssociativeWords(text.toString());
                }
            }

            @Override
            public void onCameraClick() {
                startActivity(new Intent(TextSearchActivity.this, SmartCameraActivity.class));
            }
        });
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // SearchTextItem events only between those two points.
        EventBus.getDefault().register(this);
        loadHotTexts();
        // Both calls read the cache. A null list adds no tags and hides the history section.
        fillFlowLayout(flHistory, HistoryCache.getInstance().getSearchHistory());
        updateHistoryVisibility(HistoryCache.getInstance().getSearchHistory());
    }

    private void requestAssociativeWords(final String text) {
        // Uri.encode percent-escapes the text, so spaces, ampersands and non-ASCII words stay
        // inside the query value.
        String url = ApiConfig.getInstance().getBaseUrl() + "complete?query=" + Uri.encode(text);
        VisitorApiClient.getInstance().getAssociativeWord(url, new Subscriber<AssociativeWordEntity>() {
            @Override
            public void onCompleted() {
            }

            // Failures are ignored, and the views keep whatever they showed before.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(AssociativeWordEntity entity) {
                // Replies can arrive out of order, so a reply is used only while its request text,
                // trimmed, still equals the trimmed box text. Example: typing "ab" and then "abc"
                // sends two requests; if the "ab" reply comes back last, the box holds "abc" and
                // that reply is dropped.
                if (etSearch == null || !etSearch.getText().toString().trim().equals(text.trim())) {
                    return;
                }
                // Only a non-empty list shows suggestions. Null or empty data brings the hot and
                // history panel back.
                if (entity != null && entity.getData() != null && entity.getData().size() > 0) {
                    associativeAdapter.setChildWords(entity.getChild());
                    associativeAdapter.setKeyword(text);
                    associativeAdapter.setData(entity.getData());
                    llSearchTextWare.setVisibility(View.GONE);
                    rvAssociativeWord.setVisibility(View.VISIBLE);
                } else {
                    llSearchTextWare.setVisibility(View.VISIBLE);
                    rvAssociativeWord.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A suggested word was tapped: its arrow puts the word in the box, the word itself searches it.
     */
    public void onEventMainThread(SearchTextItem item) {
        // Suggestion text may carry <b> and </b> highlight markers, and they are removed before
        // use. For example, "<b>ph</b>one " becomes "phone".
        String word = item.getText().replace("<b>", "").replace("</b>", "").trim();
        if (item.isArrow()) {
            etSearch.setText(word);
            // Puts the cursor after the word so the user can keep typing.
            etSearch.setSelection(word.length());
        } else {
            search(word);
        }
    }

    private void loadHotTexts() {
        HomeNetVisitor.getInstance().getPopularText(0, new Subscriber<BaseResponse<PopularText>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseResponse<PopularText> response) {
                // State 0 counts as success. The flHot check skips the update when that view field
                // is not set, and the box hint takes the popular word.
                if (response.getState() == 0 && response.getData() != null && flHot != null) {
                    fillFlowLayout(flHot, response.getData().getTexts());
                    etSearch.setHint(response.getData().getPopularText());
                }
            }
        });
    }

    /**
     * Appends one tag per string, in list order. A null list adds nothing.
     */
    private void fillFlowLayout(FlowLayout layout, List<String> texts) {
        if (texts != null) {
            for (String text : texts) {
                addFlowTag(layout, text, false);
            }
        }
    }

    private void addFlowTag(FlowLayout layout, final String text, boolean first) {
        // Inflated with attachToRoot false, so the addView calls below choose where the tag goes.
        TextView tag = (TextView) LayoutInflater.from(this).inflate(R.layout.view_textview_flowflag, layout, false);
        tag.setText(text);
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace calls wrap the search, so the tap is recorded around it.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                search(text);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // History tags go in at index 0 so the row stays newest first. Hot tags and the initially
        // loaded history are appended.
        if (first) {
            layout.addView(tag, 0);
        } else {
            layout.addView(tag);
        }
    }

    /**
     * An empty keyword only shows a toast. The keyboard and suggestion paths pass trimmed text,
     * but a tag passes its text exactly as it was added.
     */
    private void search(String keyword) {
        if (keyword.isEmpty()) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Hides the keyboard before leaving. If the service is null, this step is skipped.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
        // History is updated before the result screen opens, so on return the word is already
        // shown first.
        saveHistory(keyword);
        Intent intent = new Intent(this, TextSearchResultActivity.class);
        intent.putExtra("searchKey", keyword);
        startActivity(intent);
    }

    // Moves keyword and its tag to the front of the history.
    private void saveHistory(String keyword) {
        List<String> history = HistoryCache.getInstance().getSearchHistory();
        // When nothing is cached yet (for example after the history was cleared), an empty list is
        // started.
        if (history == null) {
            history = new ArrayList<>();
        }
        // index tracks where the current entry's tag sits in flHistory. It advances only past
        // entries that are kept, because removing a view shifts the next view into the same slot.
        // Example: history [a, b, a] with keyword a: the first a removes view 0, b moves index to
        // 1, and the second a removes view 1; then a goes in front, giving [a, b].
        int index = 0;
        for (Iterator<String> iterator = history.iterator(); iterator.hasNext(); ) {
            if (TextUtils.equals(keyword, iterator.next())) {
                iterator.remove();
                flHistory.removeViewAt(index);
            } else {
                index++;
            }
        }
        history.add(0, keyword);
        addFlowTag(flHistory, keyword, true);
        // Removes the oldest entries, and their tags, from the end until 10 remain. For example, a
        // new word on a full list of 10 makes 11, so one is removed.
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
            flHistory.removeViewAt(flHistory.getChildCount() - 1);
        }
        // Saved after the tags have changed, so the cache and the layout match.
        HistoryCache.getInstance().saveSearchHistory(history);
        updateHistoryVisibility(history);
    }

    private void updateHistoryVisibility(List<String> history) {
        rlSearchHistory.setVisibility(history != null && history.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_back:
                onBackPressedSupport();
                break;
            case R.id.iv_del_history:
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(this, "是否删除搜索历史？");
                    confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // Saving null empties the cache. saveHistory later turns that null
                            // read into an empty list.
                            HistoryCache.getInstance().saveSearchHistory(null);
                            flHistory.removeAllViews();
                            updateHistoryVisibility(null);
                            confirmDialog.dismiss();
                        }
                    });
                }
                confirmDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so that a destroyed screen receives no more SearchTextItem
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override below reports the class name to the NBS agent before running the
        // normal step.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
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
