/*
 * Shows up to ten suggested search words in a RecyclerView, each row highlighting the typed
 * keyword and carrying a horizontal strip of at most three child words. setData, setChildWords and
 * setKeyword supply the state that bind reads, so child words and keyword must be set before rows
 * are bound. A row click, an arrow click or a child-word click first calls the optional
 * AssociativeWordListener and then posts a SearchTextItem on the default EventBus; the flag is
 * true only for the arrow. Each bound row builds a fresh ChildWordAdapter for the child entry
 * whose value matches the row's raw value.
 */
package com.lanvilor.tao.txtsearch;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.txtsearch.model.SearchTextItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索关联词 - 包含'子关联词'
 */

public class AssociativeWordAdapter extends RecyclerView.Adapter<AssociativeWordAdapter.AssociativeWordViewHolder> {
    /**
     * Never null: the constructor and setData replace a null list with an empty one, so
     * getItemCount can call size without a check.
     */
    private List<AssociativeWordEntity.DataBean> dataList;
    /**
     * Taken from the parent in onCreateViewHolder and reused by bind and the child adapter for
     * colors, layout managers and inflation, so it is set before any row binds.
     */
    private Context context;

    /**
     * Searched by bind for the entry whose value equals the row's raw value; bind calls size on
     * it, so setChildWords must run first.
     */
    private List<AssociativeWordEntity.ChildBean> childWords;
    /**
     * Quoted as a literal pattern in bind, so characters such as '.' or '*' in the keyword match
     * only themselves.
     */
    private String keyword;     //搜索关键字：关联词选择的关健字

    //region 构造参数项.
    public AssociativeWordAdapter(List<AssociativeWordEntity.DataBean> list) {
        // Writes the null-checked list to both the parameter and the field.
        dataList = list = list == null ? new ArrayList<AssociativeWordEntity.DataBean>() : list;
    }

    public void setData(List<AssociativeWordEntity.DataBean> list){
        dataList = list = list == null ? new ArrayList<AssociativeWordEntity.DataBean>() : list;
        // Rebinds every visible row, which also rebuilds each row's child adapter.
        notifyDataSetChanged();
    }
    //endregion

    //region Adapter 实现.
    @Override
    public AssociativeWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each created holder refreshes the shared context from its parent before bind uses it.
        context = parent.getContext();
        return new AssociativeWordViewHolder(
                LayoutInflater.from(context).inflate(R.layout.rv_item_textsearch_associativeword, parent, false));
    }

    @Override
    public void onBindViewHolder(AssociativeWordViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Caps the list at ten rows: 14 entries show 10, 7 entries show 7.
        return dataList.size() <= 10 ? dataList.size() : 10;
    }
    //endregion

    public interface AssociativeWordListener{
        /**
         * word
         * 关联词条目点击回调
         */
        void onWordClicked(CharSequence word);
        /**
         * word
         * 关联词箭头点击回调
         */
        void onWordArrowClicked(CharSequence word);
    }

    /**
     * Optional; when null, clicks still post their SearchTextItem on the EventBus.
     */
    private AssociativeWordListener listener;
    public void setListener(AssociativeWordListener listener) {
        this.listener = listener;
    }

    public void setChildWords(List<AssociativeWordEntity.ChildBean> childWords) {
        // A null list becomes empty, so the lookup loop in bind runs zero times and rows get no
        // child words.
        this.childWords = childWords == null ? new ArrayList<AssociativeWordEntity.ChildBean>() : childWords;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Holds the title text, the arrow area on the right and the horizontal child-word list of one
     * suggestion row.
     */
    public class AssociativeWordViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        RecyclerView childRecycler;
        RelativeLayout upLayout;

        public AssociativeWordViewHolder(View itemView) {
            super(itemView);
            upLayout = (RelativeLayout) itemView.findViewById(R.id.rl_rv_item_textsearch_associative_up);
            titleView = (TextView) itemView.findViewById(R.id.tv_rv_item_textsearch_associative);
            childRecycler
                    = (RecyclerView) itemView.findViewById(R.id.lv_rv_item_textsearch_associative);
        }

        public void bind(int position){
            // Kept with any <b> tags, because the child-word lookup below compares against this
            // raw value.
            final String value = dataList.get(position).getValue();
            // Strips the bold tags so only plain text is shown and highlighted.
            final SpannableString spannable = new SpannableString(value.replace("<b>", "").replace("</b>", ""));
            //关键字亮色显示
            Pattern p = Pattern.compile(Pattern.quote(keyword));
            Matcher m = p.matcher(spannable);

            // Colors every non-overlapping occurrence: value "<b>red</b> dress" with keyword
            // "dress" gives text "red dress" and one span over offsets 4 to 9.
            while(m.find()){
                String key = m.group();
                int start = m.start();

                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.deep_9_color)),
                        start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            titleView.setText(spannable);
            //搜索词整行点击监听
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    //搜索词整行点击事件
                    if(listener != null){
                        // The listener receives the spanned text with its color spans, while the
                        // EventBus post below sends plain text with flag false.
                        listener.onWordClicked(spannable);
                    }
                    //发送搜索事件
                    EventBus.getDefault().post(new SearchTextItem(false, spannable.toString()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            //搜索词右侧箭头点击监听
            upLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    //搜索词右侧箭头点击事件
                    if(listener != null){
                        // Same as the row click except for the listener method and the true flag
                        // in the SearchTextItem posted below.
                        listener.onWordArrowClicked(spannable);
                    }
                    //发送搜索事件
                    EventBus.getDefault().post(new SearchTextItem(true, spannable.toString()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // The loop keeps the last entry whose value equals the raw value; with no match it
            // stays null and the child strip shows zero items.
            AssociativeWordEntity.ChildBean childBean = null;
            for(int i = 0; i < childWords.size(); i++){
                childBean = childWords.get(i).getValue().equals(value) ? childWords.get(i) : childBean;
            }
            // A new horizontal layout manager is set on every bind, since recycled holders are
            // rebound for other rows.
            childRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // The shared childAdapter field is overwritten on each bind, so it refers to the
            // adapter of the most recently bound row.
            childAdapter = new ChildWordAdapter(childBean);
            childRecycler.setAdapter(childAdapter);
        }
    }

    //region 关联词子词adapter.
    private ChildWordAdapter childAdapter;
    /**
     * Lists the words of one ChildBean, reading the outer adapter's context and listener; a null
     * bean yields no items.
     */
    class ChildWordAdapter extends RecyclerView.Adapter<ChildWordAdapter.ChildWordViewHolder>{
        private AssociativeWordEntity.ChildBean childBean;

        public ChildWordAdapter(AssociativeWordEntity.ChildBean childBean) {
            this.childBean = childBean;
        }

        public void setChildBean(AssociativeWordEntity.ChildBean childBean) {
            this.childBean = childBean;
            // Notifies the outer adapter rather than this one; the outer rebind creates new child
            // adapters from childWords.
            AssociativeWordAdapter.this.notifyDataSetChanged();
        }

        @Override
        public ChildWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChildWordViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.rv_item_textsearch_aw_child, parent, false));
        }

        @Override
        public void onBindViewHolder(ChildWordViewHolder holder, final int position) {
            // Each item shows the child word at its position in the bean's data list.
            holder.textView.setText(childBean.getData().get(position));
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if(listener != null){
                        // The query joins the bean's value and the chosen word with one space,
                        // such as "dress" and "red" giving "dress red".
                        listener.onWordClicked(childBean.getValue() + " " + childBean.getData().get(position));
                    }
                    //发送搜索事件
                    EventBus.getDefault().post(new SearchTextItem(false, childBean.getValue() + " " + childBean.getData().get(position)));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            int count = 0;
            // A null bean means no matching child entry was found for the row.
            if(childBean == null){
                count = 0;
            }else {
                //横向一行展示，最多3个item
                count = childBean.getData().size() <= 3 ? childBean.getData().size() : 3;
            }
            return count;
        }

        public class ChildWordViewHolder extends RecyclerView.ViewHolder{
            TextView textView;

            public ChildWordViewHolder(View itemView) {
                super(itemView);
                // Looks up the word button inside the inflated child item layout.
                textView = (TextView) itemView.findViewById(R.id.tv_rv_item_textsearch_aw_btn);
            }
        }
    }
    //endregion
}
