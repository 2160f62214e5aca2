/*
 * Wires the activityLogin2 field of a Login2Activity to its required FrameLayout when constructed.
 * unbind() clears that field and drops the target, so a second unbind() throws
 * IllegalStateException.
 */
package com.lanvilor.tao.login;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class Login2Activity_Unbinder<T extends Login2Activity>
  implements Unbinder
{
  protected T target;
  
  public Login2Activity_Unbinder(T target, Finder finder, Object source)
  {
    this.target = target;
    target.activityLogin2 = finder.findRequiredViewAsType(source, R.id.activity_login2, "field 'activityLogin2'", FrameLayout.class);
  }
  
  @Override
  public void unbind()
  {
    T boundTarget = this.target;
    // A null target means unbind already ran on this instance.
    if (boundTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    boundTarget.activityLogin2 = null;
    this.target = null;
  }
}
