/*
 * Finds the required TextView with id text in the source and assigns it to the holder's mText.
 * unbind clears that field and the target; calling unbind again throws IllegalStateException.
 */
package com.lanvilor.tao.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class GirdDropDownViewHolderBinding<T extends GirdDropDownAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GirdDropDownViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mText = finder.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mText = null;

    this.target = null;
  }
}
