/*
 * Binds a CommunityTopicActivity's toolbar title, back, join and toolbar views into its fields,
 * and sends clicks on back and join to the activity's onViewClicked. The constructor does every
 * lookup from source; unbind then nulls the same fields and detaches both listeners.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CommunityTopicActivityUnbinder<T extends CommunityTopicActivity> implements Unbinder {

  protected T target;

  /**
   * Raw view for the back id, kept only so unbind can remove its listener after the target's field
   * is cleared.
   */
  private View backView;

  private View joinView;

  public CommunityTopicActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.community_topi_toolbar_title, "field 'title'", TextView.class);
    // Looked up as a plain View first so the same object can be cast into the field and also get
    // the listener; the quoted text names the field in the error a missing id raises.
    View view = finder.findRequiredView(source, R.id.community_topi_toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.community_topi_toolbar_back, "field 'toolbarBack'", TextView.class);
    backView = view;
    // Back and join both forward to one onViewClicked, which has to tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.community_topic_toolbar_join, "field 'join' and method 'onViewClicked'");
    target.join = finder.castView(view, R.id.community_topic_toolbar_join, "field 'join'", TextView.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = finder.findRequiredViewAsType(source, R.id.community_topic_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled as the last step, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.toolbarBack = null;
    target.join = null;
    target.toolbar = null;

    backView.setOnClickListener(null);
    backView = null;
    joinView.setOnClickListener(null);
    joinView = null;

    this.target = null;
  }
}
