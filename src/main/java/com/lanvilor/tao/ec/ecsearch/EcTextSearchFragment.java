/*
 * Drives the search entry page: a keyword box, hot-search and history tag panels, and a suggestion
 * list that replaces the panels while the box holds text. Typing requests suggestions from the
 * complete endpoint. Tapping a suggestion or a tag, or submitting non-empty text, calls search,
 * which opens EcTextSearchResultFragment for request 412 and puts the keyword at the front of the
 * HistoryCache list. saveHistory relies on the flHistory tags matching that cached list position
 * for position. When the result page returns RESULT_OK for 412, the box is cleared.
 */
package com.lanvilor.tao.ec.ecsearch;

import com.lanvilor.tao.ec.logistics.net.ApiConfig;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvilor.deeplibrary.OneKeyClearEditText;
import com.lanvilor.deeplibrary.cache.HistoryCache;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.ec.entity.PopularText;
import com.lanvilor.tao.home.imgsearch.SmartCameraActivity;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.home.net.visitor.HomeNetVisitor;
import com.lanvilor.tao.net.visitor.VisitorApiClient;
import com.lanvilor.tao.txtsearch.AssociativeWordAdapter;
import com.lanvilor.tao.txtsearch.AssociativeWordEntity;
import com.lanvilor.tao.view.ConfirmDialog;
import com.lanvilor.tao.view.FlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;

@SuppressWarnings({"WeakerAccess", "BooleanMethodIsAlwaysInverted"})
public class EcTextSearchFragment extends BaseFragment {

    @BindView(R.id.rl_ec_toolbar_back)
    RelativeLayout ecBack;
    @BindView(R.id.et_search)
    OneKeyClearEditText etSearch;
    @BindView(R.id.tv_ts_img_search)
    TextView tvImgSearch;
    @BindView(R.id.iv_del_history)
    ImageView ivDelHistory;
    @BindView(R.id.fl_hot)
    FlowLayout flHot;
    @BindView(R.id.fl_history)
    FlowLayout flHistory;
    @BindView(R.id.activity_text_search)
    RelativeLayout activityTextSearch;
    @BindView(R.id.rv_text_search_associative_word)
    RecyclerView rvAssociativeWord;
    @BindView(R.id.ll_search_text_ware)
    LinearLayout llSearchTextWare;
    @BindView(R.id.search_toolbar)
    LinearLayout searchToolbar;
    @BindView(R.id.rl_ec_toolbar_search)
    RelativeLayout ecSearch;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;
    @BindView(R.id.iv_search_history)
    ImageView ivSearchHistory;
    @BindView(R.id.iv_search_hot)
    ImageView ivSearchHot;
    // Set by ButterKnife.bind in onCreateView and released in onDestroyView.
    Unbinder unbinder;
    // Trimmed box text last read by the keyboard search action or the toolbar search button.
    private String searchText;
    private List<String> hotTexts;
    // Re-read from HistoryCache on load and on every suggestion response; saveHistory reads the
    // cache itself rather than this field.
    private List<String> historyTexts;
    private boolean hasHistory = false;
    // Created on the first tap of the delete-history icon and reused for later taps.
    private ConfirmDialog confirmDialog;
    private AssociativeWordAdapter associativeAdapter;

    // The arguments bundle is empty; the fragment needs no input.
    public static EcTextSearchFragment newInstance() {
        Bundle args = new Bundle();

        EcTextSearchFragment fragment = new EcTextSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ec_search_text_v2,
                container, false);
        // Binding must come first because the three init calls below all use bound views.
        unbinder = ButterKnife.bind(this, root);
        //加载搜索输入框
        initSearchInput();
        //加载热搜索词
        loadHotTexts();
        //初始化联想词列表
        initAssociativeList();
        return root;
    }

    private void initAssociativeList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Starts with no data; handleEntity fills it once suggestions arrive.
        associativeAdapter = new AssociativeWordAdapter(null);
        associativeAdapter.setListener(new AssociativeWordAdapter.AssociativeWordListener() {
            @Override
            public void onWordClicked(CharSequence keyword) {
                // search removes the <b> markup after this trim, so the stored and searched
                // keyword is plain text.
                search(keyword.toString().trim());
            }

            @Override
            public void onWordArrowClicked(CharSequence keyword) {
                // The arrow copies the suggestion into the box without searching, stripped of its
                // <b> markup, with the cursor at the end so the user can keep typing.
                String formartKey = keyword.toString().trim()
                        .replace("<b>", "")
                        .replace("</b>", "");
                etSearch.setText(formartKey);
                etSearch.setSelection(formartKey.length());
            }
        });
        rvAssociativeWord.setLayoutManager(linearLayoutManager);
        rvAssociativeWord.setAdapter(associativeAdapter);
        etSearch.setOnEditLengthChangedListener(new OneKeyClearEditText.EditLengthChangedListener() {
            @Override
            public void onTextLengthChanged(CharSequence text) {
                // Clearing the box brings the hot and history panels back instead of sending a
                // request.
                if (text.toString().isEmpty()) {
                    rvAssociativeWord.setVisibility(View.GONE);
                    llSearchTextWare.setVisibility(View.VISIBLE);
                } else {
                    requestAssociativeWords(text);
                }
            }

            @Override
            public void onCameraClick() {
                // Opens the same camera search screen as the tvImgSearch button.
                Intent imgSearch = new Intent(getContext(), SmartCameraActivity.class);
                startActivity(imgSearch);
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.alpha_out);
            }
        });
    }

    // The typed text is encoded and appended to the URL. Errors are ignored, so whatever list or
    // panel is showing stays.
    private void requestAssociativeWords(final CharSequence text) {
        final String url = ApiConfig.getInstance().getBaseUrl() + "complete?query=" + Uri.encode(text.toString());
        VisitorApiClient.getInstance().getAssociativeWord(url, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleEntity((AssociativeWordEntity) o);
            }

            public void handleEntity(AssociativeWordEntity entity) {
                // A null view field means the views are no longer bound, so a late response is
                // dropped.
                if (llSearchTextWare == null) return;
                if (entity != null && entity.getData() != null && entity.getData().size() > 0) {
                    List<AssociativeWordEntity.DataBean> words = entity.getData();
                    List<AssociativeWordEntity.ChildBean> childWords = entity.getChild();
                    historyTexts = HistoryCache.getInstance().getEcSearchHistory();
                    // Suggestions already in history move to the front, each group keeping its
                    // order: words [a, b, c] with c in history become [c, a, b].
                    if (historyTexts != null && historyTexts.size() > 0) {
                        List<AssociativeWordEntity.DataBean> old = new ArrayList<>();
                        List<AssociativeWordEntity.DataBean> neww = new ArrayList<>();
                        for (int i = 0; i < words.size(); i++) {
                            // Suggestion values may carry <b> markup; it is stripped so they can
                            // match the plain history strings.
                            if (historyTexts.contains(words.get(i).getValue().replace("<b>", "").replace("</b>", ""))) {
                                old.add(words.get(i));
                            } else {
                                neww.add(words.get(i));
                            }
                        }
                        // The entity's own list is rebuilt in place, so the adapter receives the
                        // reordered list.
                        words.clear();
                        words.addAll(old);
                        words.addAll(neww);
                    }
                    associativeAdapter.setChildWords(childWords);
                    // The keyword is the text this request was made for, held by the closure, not
                    // the box's current text.
                    associativeAdapter.setKeyword(text.toString());
                    associativeAdapter.setData(words);
                    // A non-empty result swaps the panels for the suggestion list; an empty or
                    // missing one does the reverse.
                    llSearchTextWare.setVisibility(View.GONE);
                    rvAssociativeWord.setVisibility(View.VISIBLE);
                } else {
                    llSearchTextWare.setVisibility(View.VISIBLE);
                    rvAssociativeWord.setVisibility(View.GONE);
                }
            }
        });
    }


    // Hides the keyboard and puts the cleaned keyword in the box. It then opens results with
    // request code 412, which onFragmentResult checks, and finally records history.
    private void search(final String keyword) {
        //收起软键盘
        // The box's own token hides the keyboard; getCurrentFocus() is null when a tag is tapped
        // before the box has had focus.
        IBinder token = etSearch.getWindowToken();
        if (null != token) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(token, 0);
        }
        // The result request and saveHistory both use the stripped text.
        final String formartKey = keyword.replace("<b>", "").replace("</b>", "");
        // The box shows the cleaned keyword while the result page is open.
        etSearch.setText(formartKey);
        etSearch.setSelection(formartKey.length());
        EcTextSearchResultFragment newRes = EcTextSearchResultFragment.newInstance(formartKey);
        // 412 is the request code that onFragmentResult matches to clear the box.
        startForResult(newRes, 412);
        //保存历史
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveHistory(formartKey);
            }
        }).run();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The result page sends RESULT_OK only when its result bar is tapped; leaving by its back
        // button sends RESULT_CANCELED, and the keyword stays in the box.
        if (requestCode == 412 && resultCode == Activity.RESULT_OK) {
            etSearch.setText("");
        }
    }

    private void initSearchInput() {

        // Gives the keyboard a search key, whose action the listener below handles.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText = etSearch.getText().toString().trim();
                    if (!searchText.isEmpty()) {
                        search(searchText);
                    } else {
                        //输入为空，使用hint搜索
                        EcTextSearchResultFragment newRes = EcTextSearchResultFragment.newInstance(etSearch.getHint().toString());
                        // start is used rather than startForResult, so no 412 result comes back,
                        // and the hint word is not saved to history.
                        start(newRes);
                    }
                }
                // Returning false reports the action as not consumed.
                return false;
            }
        });

        tvImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The NBS enter and exit calls bracket the click so the agent can trace it.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent imgSearch = new Intent(getContext(), SmartCameraActivity.class);
                startActivity(imgSearch);
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.alpha_out);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void loadHotTexts() {
        HomeNetVisitor.getInstance().getPopularText(0, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                BaseResponse<PopularText> baseResponse = (BaseResponse<PopularText>) o;
                handleResponse(baseResponse);
            }

            public void handleResponse(BaseResponse<PopularText> baseResponse) {
                if (etSearch == null || flHot == null) return;
                // Only a state of 0 fills the hot tags and sets the hint; other states leave the
                // panel empty.
                if (baseResponse.getState() == 0) {
                    hotTexts = baseResponse.getData().getTexts();
                    fillFlowLayout(flHot, hotTexts);
                    // The hint is the word searched when the keyboard action fires on an empty
                    // box.
                    etSearch.setHint(baseResponse.getData().getPopularText());
                }
            }
        });
        //加载历史搜索词
        historyTexts = HistoryCache.getInstance().getEcSearchHistory();
        // History is read synchronously while the hot words load in the background; the history
        // panel is made visible only when the list has entries.
        if (historyTexts != null && historyTexts.size() > 0) {
            llSearchHistory.setVisibility(View.VISIBLE);
            hasHistory = true;
            fillFlowLayout(flHistory, historyTexts);
        }
    }

    private void fillFlowLayout(FlowLayout layout, List<String> texts) {
        // A null list adds no tags.
        if (texts != null)
            for (String text : texts) {
                addFlowTag(layout, text, false);
            }
    }

    private void addFlowTag(FlowLayout layout, String tagText, boolean isNew) {
        // The tag is inflated against the layout for its layout params but not attached; addView
        // below attaches it.
        final TextView textView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_textview_flowflag, layout, false);
        textView.setText(tagText);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The text is read from the tag at click time and passed through search like any
                // other keyword.
                final String keyword = textView.getText().toString();
                search(keyword);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // New tags go first, matching saveHistory putting the keyword at index 0 of the list.
        if (isNew) {
            layout.addView(textView, 0);
        } else {
            layout.addView(textView);
        }
    }

    private void saveHistory(String keyword) {
        // The list and the flHistory tags are changed together, index for index, so they stay in
        // the same order.
        List<String> sils = HistoryCache.getInstance().getEcSearchHistory();
        // No cached list yet: start one with just this keyword.
        if (sils == null) {
            sils = new ArrayList<>();
            sils.add(keyword);

        } else {
            // Iterator.remove drops duplicates during the loop without a
            // ConcurrentModificationException. A repeated keyword's tag goes with it.
            int index = 0;
            // index counts only the entries kept, so it is the matching tag's position after
            // earlier removals. For [b, a, c] and keyword a, a is removed with tag 1, leaving [b,
            // c], and a then goes to the front as [a, b, c].
            for (Iterator<String> iterator = sils.iterator(); iterator.hasNext(); ) {
                String tmp = iterator.next();
                if (TextUtils.equals(keyword, tmp)) {
                    iterator.remove();
                    flHistory.removeViewAt(index);
                } else {
                    index++;
                }
            }
            sils.add(0, keyword);
        }
        // The keyword's tag goes to the front, as its entry does.
        addFlowTag(flHistory, keyword, true);
        // keep at most 10 history entries
        if (sils.size() > 10) {
            // Entries and tags are removed from the end down to index 10, so lower indexes don't
            // shift; 11 entries lose only index 10.
            for (int i = sils.size() - 1; i >= 10; i--) {
                sils.remove(i);
                flHistory.removeViewAt(i);
            }
        }
        // The trimmed list is written back to the cache, then the panel is shown.
        HistoryCache.getInstance().saveEcSearchHistory(sils);
        updateHistoryVisibility(sils);
    }

    private void updateHistoryVisibility(List<String> sils) {
        // A null or empty list hides the history panel.
        if (sils != null && sils.size() > 0) {
            llSearchHistory.setVisibility(View.VISIBLE);
            hasHistory = true;
        } else {
            llSearchHistory.setVisibility(View.GONE);
            hasHistory = false;
        }
    }

    private void clearHistory() {
        // Only the cache and the panel are cleared here; the tags are removed by the confirm
        // handler that calls this.
        HistoryCache.getInstance().saveEcSearchHistory(null);
        updateHistoryVisibility(null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super is what leaves the view fields null that the response handlers
        // check.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_ec_toolbar_back, R.id.rl_ec_toolbar_search, R.id.iv_del_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ec_toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.rl_ec_toolbar_search:
                searchText = etSearch.getText().toString().trim();
                // An empty box does nothing here, unlike the keyboard action, which falls back to
                // the hint.
                if (!searchText.isEmpty()) search(searchText);
                break;
            case R.id.iv_del_history:
                // The listener is set once, when the dialog is first built.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(getContext());
                    confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            clearHistory();
                            // Tags are removed here because clearHistory only clears the cache and
                            // hides the panel.
                            flHistory.removeAllViews();
                            confirmDialog.dismiss();
                        }
                    });
                }
                confirmDialog.show();
                break;
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        // Popping and returning true marks the back press as handled.
        _mActivity.pop();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the result page, so the box regains
        // focus and the keyboard opens again.
        focusSearchInput();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 使搜索输入框获得焦点，并且弹出输入键盘
     */
    public void focusSearchInput() {
        // Focusable flags are set first so that requestFocus can succeed.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        // Asks the window to show the soft keyboard for the focused box.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
