/*
 * Looks up the five views of one hot topic row by id, stores them in the row holder's fields, and
 * clears them on unbind. A missing id or a wrong view type makes the required lookup fail while
 * the row is being bound, not later when a field is used.
 */
package com.lanvilor.tao.community.topictextsearcn.adapter.HotAdapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

/**
 * Binds the views of one hot topic row (item_topic) to its holder's fields.
 */
public class HotTopicViewHolderBinding<T extends HotTopicAdapter.MyViewHolder> implements Unbinder {

    protected T target;

    public HotTopicViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.topicTv = finder.findRequiredViewAsType(source, R.id.topic_tv, "field 'topicTv'", TextView.class);
        target.titleTopic = finder.findRequiredViewAsType(source, R.id.title_topic, "field 'titleTopic'", TextView.class);
        target.contectTopic = finder.findRequiredViewAsType(source, R.id.contect_topic, "field 'contectTopic'", TextView.class);
        target.topicOut = finder.findRequiredViewAsType(source, R.id.topic_out, "field 'topicOut'", LinearLayout.class);
        target.topicSearchResult = finder.findRequiredViewAsType(source, R.id.topic_search_result, "field 'topicSearchResult'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The view fields are nulled so the holder no longer keeps those views reachable after
        // unbind.
        target.topicTv = null;
        target.titleTopic = null;
        target.contectTopic = null;
        target.topicOut = null;
        target.topicSearchResult = null;

        // Nulling target last makes any second unbind call throw IllegalStateException instead of
        // repeating the clearing.
        this.target = null;
    }
}
