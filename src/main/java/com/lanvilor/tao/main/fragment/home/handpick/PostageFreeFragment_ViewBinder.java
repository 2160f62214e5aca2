/*
 * Supplies ButterKnife's ViewBinder for PostageFreeFragment. bind forwards to bindFragment, which
 * returns a new PostageFreeFragmentBinder made from the fragment, the finder and the source view.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final  class PostageFreeFragment_ViewBinder implements ViewBinder<PostageFreeFragment> {
  @Override
  public Unbinder bind(Finder finder, PostageFreeFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, PostageFreeFragment target, Object source) {
    return new PostageFreeFragmentBinder<>(target, finder, source);
  }
}
