// Stand-in for the in-house DStateLayout (com.ethereal.deepstatelayout, not published): a FrameLayout
// that holds one content child and shows it, or in its place a loading, empty, error or no-network
// view; the error and no-network views hand a click on to the retry listener.
package com.ethereal.deepstatelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DStateLayout extends FrameLayout {

    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;
    private static final int STATE_NO_NETWORK = 4;

    private LinearLayout stateView;
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;
    private View emptyLayout;
    private int emptyLayoutRes;

    private String emptyText = "暂无数据";
    private int emptyImage;
    private String errorText = "加载失败，点击重试";
    private int errorImage;
    private OnClickListener retryListener;
    private int state = STATE_CONTENT;
    private final List<View> hiddenContent = new ArrayList<>();

    public DStateLayout(Context context) {
        super(context);
    }

    public DStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Puts a DStateLayout in the place of the view inside the view's parent and moves the view into it.
     */
    public static DStateLayout wrap(View view) {
        DStateLayout layout = new DStateLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(layout, index, params);
        }
        layout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void setEmptyText(String text) {
        emptyText = text;
        if (state == STATE_EMPTY) {
            showEmpty();
        }
    }

    public void setEmptyImage(int resId) {
        emptyImage = resId;
        if (state == STATE_EMPTY) {
            showEmpty();
        }
    }

    /** An empty layout, when set, is shown in place of the empty image and text. */
    public void setEmptyLayout(int layoutRes) {
        if (emptyLayout != null && layoutRes != emptyLayoutRes) {
            removeView(emptyLayout);
            emptyLayout = null;
        }
        emptyLayoutRes = layoutRes;
        if (state == STATE_EMPTY) {
            showEmpty();
        }
    }

    public void setErrorText(String text) {
        errorText = text;
        if (state == STATE_ERROR) {
            showError();
        }
    }

    public void setErrorImage(int resId) {
        errorImage = resId;
        if (state == STATE_ERROR) {
            showError();
        }
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        state = STATE_CONTENT;
        setContentVisible(true);
        hideStateViews();
    }

    public void showLoading() {
        state = STATE_LOADING;
        showStateView(true, 0, "加载中...", false);
    }

    public void showEmpty() {
        state = STATE_EMPTY;
        if (emptyLayoutRes != 0) {
            if (emptyLayout == null) {
                emptyLayout = LayoutInflater.from(getContext()).inflate(emptyLayoutRes, this, false);
                addView(emptyLayout);
            }
            setContentVisible(false);
            hideStateViews();
            emptyLayout.setVisibility(VISIBLE);
            return;
        }
        showStateView(false, emptyImage, emptyText, false);
    }

    public void showError() {
        state = STATE_ERROR;
        showStateView(false, errorImage, errorText, true);
    }

    public void showNoNetwork() {
        state = STATE_NO_NETWORK;
        showStateView(false, 0, "网络不可用，点击重试", true);
    }

    private void showStateView(boolean loading, int image, String text, boolean retry) {
        ensureStateView();
        setContentVisible(false);
        if (emptyLayout != null) {
            emptyLayout.setVisibility(GONE);
        }
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        if (image != 0) {
            imageView.setImageResource(image);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
        textView.setText(text);
        stateView.setOnClickListener(retry ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        } : null);
        stateView.setClickable(retry);
        stateView.setVisibility(VISIBLE);
        stateView.bringToFront();
    }

    private void hideStateViews() {
        if (stateView != null) {
            stateView.setVisibility(GONE);
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(GONE);
        }
    }

    private void setContentVisible(boolean visible) {
        if (visible) {
            for (View child : hiddenContent) {
                child.setVisibility(VISIBLE);
            }
            hiddenContent.clear();
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView && child != emptyLayout && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                hiddenContent.add(child);
            }
        }
    }

    private void ensureStateView() {
        if (stateView != null) {
            return;
        }
        Context context = getContext();
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(context);
        stateView.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        imageView = new ImageView(context);
        stateView.addView(imageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        stateView.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
