/*
 * Links the fragment to ButterKnife's binding: bind passes every call to bindFragment, which
 * returns a ComprehensiveFragmentUnbinder built from the target, the finder and the source.
 */
package com.lanvilor.tao.home.textsearch.newtextsearch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewCompreHensiveFragment_ViewBinder implements ViewBinder<NewCompreHensiveFragment> {
    @Override
    public Unbinder bind(Finder finder, final NewCompreHensiveFragment target, Object source) {
        return bindFragment(finder,target,source);
    }

    public Unbinder bindFragment(Finder finder, final NewCompreHensiveFragment target,Object source) {
        return new ComprehensiveFragmentUnbinder<>(target, finder, source);
    }
}
