package com.lanvilor.tao.ec.evaluation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding to AdditionalEvaluationFragmentUnbinder, built with the same target, finder and
 * source.
 */
public final class AdditionalEvaluationFragment_ViewBinder implements ViewBinder<AdditionalEvaluationFragment> {
  @Override
  public Unbinder bind(Finder finder, AdditionalEvaluationFragment target, Object source) {
    return new AdditionalEvaluationFragmentUnbinder<>(target, finder, source);
  }
}
