/*
 * Finds the page container by id in source, stores it in the activity's flCommunityUc field, and
 * on unbind nulls the field; a second unbind throws.
 */
package com.lanvilor.tao.community.uc;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

/**
 * Binds the container that holds the user centre page.
 */
public class CommunityUCActivityBinding<T extends CommunityUCActivity> implements Unbinder {

    protected T target;

    public CommunityUCActivityBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.flCommunityUc = finder.findRequiredViewAsType(source, R.id.fl_community_uc, "field 'flCommunityUc'", FrameLayout.class);
    }

    /**
     * Once target is null, calling unbind again throws instead of passing silently.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.flCommunityUc = null;

        this.target = null;
    }
}
