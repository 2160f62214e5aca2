/*
 * Returns a new PublicationEvaluationFragmentUnbinder made from the given target, finder and
 * source, as the Unbinder the caller keeps.
 */
package com.lanvilor.tao.ec.evaluation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublicationEvaluationFragment_ViewBinder implements ViewBinder<PublicationEvaluationFragment> {
  @Override
  public Unbinder bind(Finder finder, PublicationEvaluationFragment target, Object source) {
    return new PublicationEvaluationFragmentUnbinder<>(target, finder, source);
  }
}
