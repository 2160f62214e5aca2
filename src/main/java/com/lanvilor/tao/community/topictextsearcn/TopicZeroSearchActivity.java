/*
 * Runs the topic search screen: an EditText at the top and a SearchFragment filling the container
 * below it. When the activity builds its content, it binds the views, loads the fragment with the
 * current query, opens the soft keyboard, and posts the query text as a TagHolder on the default
 * EventBus after every edit. Subscribers then refresh their results from those events. The Enter
 * key hides the keyboard, and the back text view closes the screen. Click and lifecycle callbacks
 * are also reported to NBSEventTraceEngine and NBSApplicationStateMonitor.
 */
package com.lanvilor.tao.community.topictextsearcn;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.community.topictextsearcn.event.TagHolder;
import com.lanvilor.tao.community.topictextsearcn.fragment.SearchFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;

@NBSInstrumented
public class TopicZeroSearchActivity extends BaseActivity implements View.OnClickListener,TraceFieldInterface {

    @BindView(R.id.et_search_new)
    EditText mEtSearchNew;
    @BindView(R.id.tv_search_back_new)
    TextView mTvSearchBackNew;
    @BindView(R.id.search_toolbar_new)
    Toolbar mSearchToolbarNew;
    @BindView(R.id.topic_zero_contain_new)
    FrameLayout mTopicZeroContainNew;
    @BindView(R.id.topic_zero_content_new_out)
    LinearLayout mTopicZeroContentNew;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_topic_zero_search);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because mEtSearchNew is null until binding. The
        // fragment gets the text as it is at this moment. Later changes reach it only through the
        // EventBus posts below.
        loadRootFragment(R.id.topic_zero_contain_new, SearchFragment.newInstance(mEtSearchNew.getText().toString()));
        mTvSearchBackNew.setOnClickListener(this);
        mEtSearchNew.setOnClickListener(this);
        //弹出软键盘
        requestSearchFocus(this, mEtSearchNew);
        // The watcher is added after the fragment is loaded, so there is someone to receive the
        // very first TagHolder.
        mEtSearchNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field instead of using the changed span. Each keystroke, paste
                // or deletion therefore posts the full current query, for example typing "ab"
                // posts "a" and then "ab".
                String tag=mEtSearchNew.getText().toString();
                TagHolder tagHolder = new TagHolder(tag);
                EventBus.getDefault().post(tagHolder);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }



    /**
     * Makes the field focusable in touch mode and focuses it. SOFT_INPUT_STATE_ALWAYS_VISIBLE then
     * asks the window to show the keyboard whenever it gains focus.
     */
    public static void requestSearchFocus(Activity activity, EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    //点击收起输入法
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Matches both the down and the up events of Enter. Returning true for both means Enter
        // never reaches the EditText or any other view, so no newline or editor action fires.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole switch, so the exit call runs for every
        // view id, including the default case.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_search_back_new:
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
        /**NBS_LOG_START**/
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The trace engine is notified before the framework callback runs. The same order holds in
        // onPostResume.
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
        // Reports the start and stop of the activity by class name before calling super. The state
        // monitor can use this to track whether the app is in the foreground.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
    //NBS_LOG_END
}
