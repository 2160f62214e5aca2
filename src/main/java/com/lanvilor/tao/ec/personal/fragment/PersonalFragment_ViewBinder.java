/*
 * ButterKnife entry point for PersonalFragment: bind builds a PersonalFragmentUnbinder, whose
 * constructor fills the fragment's view fields at once.
 */
package com.lanvilor.tao.ec.personal.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalFragment_ViewBinder implements ViewBinder<PersonalFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonalFragment target, Object source) {
    // The returned Unbinder is what the fragment must later call to clear those fields.
    return new PersonalFragmentUnbinder<>(target, finder, source);
  }
}
