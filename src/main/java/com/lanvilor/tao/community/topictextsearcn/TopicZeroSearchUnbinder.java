/*
 * Assigns the five @BindView fields of TopicZeroSearchActivity from their view ids, and clears
 * them again on unbind. The constructor does all lookups at once. unbind may run only once per
 * instance, because it drops its target.
 */
package com.lanvilor.tao.community.topictextsearcn;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class TopicZeroSearchUnbinder<T extends TopicZeroSearchActivity> implements Unbinder {
  protected T target;

  public TopicZeroSearchUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or has the wrong view
    // type. The description string names the field in that failure.
    target.mEtSearchNew = finder.findRequiredViewAsType(source, R.id.et_search_new, "field 'mEtSearchNew'", EditText.class);
    target.mTvSearchBackNew = finder.findRequiredViewAsType(source, R.id.tv_search_back_new, "field 'mTvSearchBackNew'", TextView.class);
    target.mSearchToolbarNew = finder.findRequiredViewAsType(source, R.id.search_toolbar_new, "field 'mSearchToolbarNew'", Toolbar.class);
    target.mTopicZeroContainNew = finder.findRequiredViewAsType(source, R.id.topic_zero_contain_new, "field 'mTopicZeroContainNew'", FrameLayout.class);
    target.mTopicZeroContentNew = finder.findRequiredViewAsType(source, R.id.topic_zero_content_new_out, "field 'mTopicZeroContentNew'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearchNew = null;
    target.mTvSearchBackNew = null;
    target.mSearchToolbarNew = null;
    target.mTopicZeroContainNew = null;
    target.mTopicZeroContentNew = null;

    // Cleared last, so the check above catches any later call.
    this.target = null;
  }
}
