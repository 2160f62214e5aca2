/*
 * ButterKnife view binder for the picture-review fragment: bind passes target, finder and source
 * to CommoditiesReviewPictureFragmentBinding and returns it as the Unbinder.
 */
package com.lanvilor.tao.ec.ware.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommoditiesReviewPictureFragment_ViewBinder implements ViewBinder<CommoditiesReviewPictureFragment> {
    public CommoditiesReviewPictureFragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, CommoditiesReviewPictureFragment target, Object source) {
        return new CommoditiesReviewPictureFragmentBinding<>(target, finder, source);
    }
}
