/*
 * Runs the search input screen: initContent sets the layout, wires the box and the suggestion
 * list, starts the hot-word request and shows the stored history. Typed text asks the "complete"
 * endpoint for suggestions, and an answer swaps the hot and history panel for the suggestion list
 * unless the box has changed since. Every way of searching (the keyboard's search key, the toolbar
 * button, a hot or history tag, a tapped suggestion) ends in search(), which cleans the word,
 * stores it in the history table and starts TextSearchActivity. The history is read back from the
 * database each time it is drawn, so the table is its only store.
 */
package com.lanvilor.tao.home.textsearch;

import com.lanvilor.tao.ec.logistics.net.ApiConfig;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.SearchHistoryBean;
import com.lanvilor.tao.daoutil.dao.SearchHistoryBeanDao;
import com.lanvilor.tao.ec.entity.PopularText;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.home.imgsearch.SmartCameraActivity;
import com.lanvilor.tao.home.net.visitor.HomeNetVisitor;
import com.lanvilor.tao.net.visitor.VisitorApiClient;
import com.lanvilor.tao.txtsearch.AssociativeWordAdapter;
import com.lanvilor.tao.txtsearch.AssociativeWordEntity;
import com.lanvilor.tao.view.ConfirmDialog;
import com.lanvilor.tao.view.FlowLayout;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import rx.Subscriber;

/**
 * The search input screen of the home tab and the category screen. It shows the hot words, the
 * history of past searches (kept in the SearchHistoryBean table, newest first, at most 10) and,
 * while the user types, the suggested words. A picked or typed word opens TextSearchActivity with
 * it as searchKey.
 */
@NBSInstrumented
public class DuTextSearchActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * saveHistory deletes every row from this index on in the newest-first list; with 11 rows
     * after an insert, row 10 (the oldest) goes.
     */
    private static final int MAX_HISTORY = 10;

    OneKeyClearEditText etSearch;
    RelativeLayout ecSearch;
    RelativeLayout ecBack;
    LinearLayout searchToolbar;
    ImageView ivSearchHistory;
    ImageView ivDelHistory;
    FlowLayout flHistory;
    ImageView ivSearchHot;
    FlowLayout flHot;
    LinearLayout llSearchTextWare;
    RelativeLayout activityTextSearch;
    RelativeLayout rlSearchHistory;
    LinearLayout llSearchHistory;
    RecyclerView rvAssociativeWord;
    TextView tvImgSearch;

    private AssociativeWordAdapter associativeAdapter;
    /**
     * Built on the first tap on the delete-history button and reused after that.
     */
    private ConfirmDialog confirmDialog;

    @Override
    protected void initContent() {
        // The layout must be set before binding and before any of the init steps touch the views.
        setContentView(R.layout.activity_du_text_search);
        ButterKnife.bind(this);
        initSearchInput();
        initAssociativeList();
        // Hot words arrive later through a Subscriber callback, while showHistory reads the
        // database at once.
        loadHotTexts();
        showHistory();
    }

    private void initSearchInput() {
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search; other editor actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                }
                // Returning false leaves the action to the default handling as well.
                return false;
            }
        });
        tvImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                openImageSearch();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    // An emptied box hides the suggestions and shows the hot and history panel again; any other
    // text asks for suggestions.
    private void initAssociativeList() {
        // Starts with no data; rows appear only after setData in requestAssociativeWords.
        associativeAdapter = new AssociativeWordAdapter(null);
        associativeAdapter.setListener(new AssociativeWordAdapter.AssociativeWordListener() {
            @Override
            public void onWordClicked(CharSequence word) {
                search(word.toString().trim());
            }

            @Override
            public void onWordArrowClicked(CharSequence word) {
                // The bold markers are removed and the cursor is put at the end, so "<b>ab</b>c"
                // becomes "abc" with the cursor at 3.
                String plain = word.toString().trim().replace("<b>", "").replace("</b>", "");
                etSearch.setText(plain);
                etSearch.setSelection(plain.length());
            }
        });
        rvAssociativeWord.setLayoutManager(new LinearLayoutManager(this));
        rvAssociativeWord.setAdapter(associativeAdapter);
        etSearch.setOnEditLengthChangedListener(new OneKeyClearEditText.EditLengthChangedListener() {
            @Override
            public void onTextLengthChanged(CharSequence text) {
                // Trimmed first, so text of only spaces counts as empty.
                if (text.toString().trim().isEmpty()) {
                    rvAssociativeWord.setVisibility(View.GONE);
                    llSearchTextWare.setVisibility(View.VISIBLE);
                } else {
                    requestAssociativeWords(text.toString());
                }
            }

            @Override
            public void onCameraClick() {
                openImageSearch();
            }
        });
    }

    private void requestAssociativeWords(final String text) {
        // Uri.encode percent-encodes the text so spaces and non-ASCII characters survive in the
        // query, e.g. "a b" is sent as "a%20b".
        String url = ApiConfig.getInstance().getBaseUrl() + "complete?query=" + Uri.encode(text);
        VisitorApiClient.getInstance().getAssociativeWord(url, new Subscriber<AssociativeWordEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(AssociativeWordEntity entity) {
                // A late answer for a text the user has since changed or cleared is dropped.
                if (etSearch == null || !etSearch.getText().toString().trim().equals(text.trim())) {
                    return;
                }
                // Only a non-empty word list shows the suggestions; a null or empty answer brings
                // back the hot and history panel.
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

    // Hot words come from popular-text; the popular text also becomes the box's hint.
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
                // Only state 0 with data counts; the flHot check skips an answer that arrives with
                // no view to fill.
                if (response.getState() == 0 && response.getData() != null && flHot != null) {
                    List<String> texts = response.getData().getTexts();
                    if (texts != null) {
                        for (String text : texts) {
                            // Tags are appended without clearing, and loadHotTexts is called only
                            // from initContent, so the list is filled once.
                            flHot.addView(createTag(text));
                        }
                    }
                    // The hint is set only when the answer passed the check above.
                    etSearch.setHint(response.getData().getPopularText());
                }
            }
        });
    }

    private List<SearchHistoryBean> loadHistory() {
        // Ordered by SearchId descending, the order that saveHistory's trimming counts on.
        return DBUtil.getSearchHistoryBeanDao().queryBuilder()
                .orderDesc(SearchHistoryBeanDao.Properties.SearchId).list();
    }

    private void showHistory() {
        flHistory.removeAllViews();
        List<SearchHistoryBean> history = loadHistory();
        for (SearchHistoryBean bean : history) {
            flHistory.addView(createTag(bean.getSHistory()));
        }
        // The history header and list are hidden together when there is nothing stored.
        int visibility = history.isEmpty() ? View.GONE : View.VISIBLE;
        rlSearchHistory.setVisibility(visibility);
        llSearchHistory.setVisibility(visibility);
    }

    /**
     * Puts keyword first in the history: an earlier copy is removed and only the newest
     * MAX_HISTORY entries are kept.
     */
    private void saveHistory(String keyword) {
        SearchHistoryBeanDao dao = DBUtil.getSearchHistoryBeanDao();
        // Deletes every row equal to keyword, so a repeated search moves to the top instead of
        // being stored twice.
        dao.queryBuilder().where(SearchHistoryBeanDao.Properties.SHistory.eq(keyword))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // With a null id the DAO assigns one; with 10 rows and a new word there are 11, and the
        // loop drops the one at index 10.
        dao.insert(new SearchHistoryBean(null, keyword));
        List<SearchHistoryBean> history = loadHistory();
        for (int i = MAX_HISTORY; i < history.size(); i++) {
            dao.delete(history.get(i));
        }
        // The bulk delete above leaves entities in the DAO's cache, so the cache is emptied before
        // showHistory queries again.
        dao.detachAll();
        showHistory();
    }

    private void clearHistory() {
        DBUtil.getSearchHistoryBeanDao().deleteAll();
        showHistory();
    }

    private TextView createTag(final String text) {
        // flHot gives the layout parameters only; the tag is not attached here, and the caller
        // adds it to the hot or history layout.
        TextView tag = (TextView) LayoutInflater.from(this).inflate(R.layout.view_textview_flowflag, flHot, false);
        tag.setText(text);
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A tag tap goes through search, so it is also moved to the top of the history.
                search(text);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return tag;
    }

    /**
     * An empty keyword searches nothing and says so. Any other keyword is saved to the history and
     * opens the results.
     */
    private void search(String keyword) {
        // Suggestion taps pass the raw word, so the bold markers are stripped here before
        // trimming; " <b>x</b> " becomes "x".
        String key = keyword.replace("<b>", "").replace("</b>", "").trim();
        if (key.isEmpty()) {
            // An empty keyword stops here with a short toast asking for input; nothing is saved or
            // opened.
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        hideKeyboard();
        // The box shows the cleaned word with the cursor at its end before the results screen
        // opens.
        etSearch.setText(key);
        etSearch.setSelection(key.length());
        // The history is updated before the new screen starts, so it is current when the user
        // comes back.
        saveHistory(key);
        Intent intent = new Intent(this, TextSearchActivity.class);
        intent.putExtra("searchKey", key);
        startActivity(intent);
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the keyboard is hidden only when a manager exists.
        if (manager != null) {
            manager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }

    private void openImageSearch() {
        startActivity(new Intent(this, SmartCameraActivity.class));
        // Replaces the default transition for the camera screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.alpha_out);
    }

    public void onClick(View view) {
        // Chooses the action by view id; other ids do nothing.
        switch (view.getId()) {
            case R.id.rl_ec_toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.rl_ec_toolbar_search:
                search(etSearch.getText().toString().trim());
                break;
            case R.id.iv_del_history:
                // The dialog and its listener are made once and shown again on later taps.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(this, "是否删除搜索历史？");
                    confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // The table is emptied only on confirm; cancel just closes the dialog.
                            clearHistory();
                            confirmDialog.dismiss();
                        }
                    });
                }
                confirmDialog.show();
                break;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override below reports its event to the tracing agent before calling
        // super.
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
