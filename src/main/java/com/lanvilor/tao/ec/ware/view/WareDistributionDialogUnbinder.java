/*
 * Looks up the title, icon and content views of a WareDistributionDialog by resource id and stores
 * them in the dialog's fields. It also sends clicks on the icon to the dialog's onViewClicked.
 * unbind reverses both steps: it nulls the fields, detaches the listener and drops the target, so
 * it must follow the constructor and run only once.
 */
package com.lanvilor.tao.ec.ware.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class WareDistributionDialogUnbinder<T extends WareDistributionDialog> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can still remove the listener after target.disIv has been nulled.
   */
  private View disIvView;

  public WareDistributionDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.disTitle = finder.findRequiredViewAsType(source, R.id.dis_title, "field 'disTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.dis_iv, "field 'disIv' and method 'onViewClicked'");
    target.disIv = finder.castView(view, R.id.dis_iv, "field 'disIv'", ImageView.class);
    disIvView = view;
    // The debouncing listener ignores repeat clicks that arrive while an earlier click is still
    // pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.rlDis = finder.findRequiredViewAsType(source, R.id.rl_dis, "field 'rlDis'", RelativeLayout.class);
    target.titleSecondTv = finder.findRequiredViewAsType(source, R.id.title_second_tv, "field 'titleSecondTv'", TextView.class);
    target.titleContent = finder.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.disTitle = null;
    target.disIv = null;
    target.rlDis = null;
    target.titleSecondTv = null;
    target.titleContent = null;

    // Clearing the listener drops the anonymous class's reference to target, so this view no
    // longer keeps the dialog reachable.
    disIvView.setOnClickListener(null);
    disIvView = null;

    this.target = null;
  }
}
