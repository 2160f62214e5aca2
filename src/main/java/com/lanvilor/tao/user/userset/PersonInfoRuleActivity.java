/*
 * Shows the community image upload rules as four fixed numbered strings in a vertical
 * RecyclerView, together with a web page loaded into a WebView. initContent sets the layout, binds
 * the annotated fields through Butter Knife, and then sets up the toolbar, the rule list, the
 * recycler and the web view, in that order. The toolbar's back arrow closes the screen through
 * AppManager. Each lifecycle override reports its event with the class name to the NBS trace
 * engine or state monitor before running the default behaviour.
 */
package com.lanvilor.tao.user.userset;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区图片上传规则
 */

@NBSInstrumented
public class PersonInfoRuleActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Fields marked with BindView are filled by ButterKnife.bind in initContent and are null
     * before that call.
     */
    @BindView(R.id.person_info_toolbar)
    Toolbar personInfoToolbar;
    @BindView(R.id.person_info_head)
    TextView personInfoHead;
    @BindView(R.id.person_info_rule_rv)
    RecyclerView personInfoRuleRv;
    /**
     * Built by initRules. The adapter copies this list when it is constructed.
     */
    private List<String> rules;
    private PersonInfoRuleAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.web_view_info)
    WebView webView;

    @Override
    protected void initContent() {
        // The layout must be set before binding, because binding looks up each annotated id in the
        // activity's views and throws if one is missing.
        setContentView(R.layout.activity_person_info_rule);

        ButterKnife.bind(this);

        initToolbar();
        // initRules must run before initRecycler. The adapter copies rules when it is built, so a
        // null list would fail in addAll, and rules added afterwards would not appear.
        initRules();
        initRecycler();
        initWebView();
    }

    private void initWebView() {
        // webView is only available after ButterKnife.bind, so this setup must stay after binding.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//设置是否打开javaScript
        settings.setBuiltInZoomControls(true);//设置是否显示缩放控件
        settings.setSupportZoom(true);  //设置是否支持缩放
        // The wide viewport and overview mode together lay the page out at its declared width and
        // then zoom out to fit the screen.
        settings.setUseWideViewPort(true);//支持viewport宽度设置
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webView.loadUrl("http://web.example/communityOnlineImgRule.html");
    }

    private void initRules() {
        rules = new ArrayList<>();
        rules.clear();
        rules.add("1. 不得上传含有淫秽色情、暴力、血腥、仇恨及可能引起他人不适应内容的图片");
        rules.add("2. 不得上传含有攻击他人或泄露他人隐私的图片");
        rules.add("3. 不得上传其他违反中国或者所在地区相关法律法规的图片");
        rules.add("4. 不得上传破坏社区良好氛围的图片");
    }

    private void initToolbar() {
        // The empty title keeps the toolbar from showing text once it becomes the support action
        // bar.
        personInfoToolbar.setTitle("");
        setSupportActionBar(personInfoToolbar);
        personInfoToolbar.setNavigationIcon(R.drawable.activity_back);
        personInfoToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the click so the trace engine records it around
                // the close action.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AppManager.getInstance().finishActivity(PersonInfoRuleActivity.this);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        personInfoRuleRv.setLayoutManager(layoutManager);
        adapter = new PersonInfoRuleAdapter(rules);
        personInfoRuleRv.setAdapter(adapter);
    }

    /**
     * Shows one row per string. It holds its own copy of the list it is given, so changes to the
     * caller's list after construction are not shown.
     */
    private class PersonInfoRuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<String> items = new ArrayList<>();

        public PersonInfoRuleAdapter(List<String> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // This cast holds because createItemHolder only ever returns a RuleViewHolder.
            bindItem((RuleViewHolder) holder, position);
        }

        public RuleViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_personinfo_rule, null);
            return new RuleViewHolder(view);
        }

        public void bindItem(RuleViewHolder holder, int position) {
            // position runs from 0 to getItemCount() minus 1. With the four rules that means
            // indexes 0 to 3.
            holder.itemText.setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the text view once per inflated row, so binding a row only has to set its text.
         */
        public class RuleViewHolder extends RecyclerView.ViewHolder {

            private TextView itemText;

            public RuleViewHolder(View itemView) {
                super(itemView);
                itemText = (TextView) itemView.findViewById(R.id.item_person_info_rule_tv);
            }
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event with this class's name first and then
        // delegates to the superclass.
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
