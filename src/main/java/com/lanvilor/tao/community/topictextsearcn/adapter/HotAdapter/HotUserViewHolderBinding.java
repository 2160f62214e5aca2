/*
 * Binds the five views of one hot user row into the fields of the user adapter's Myviewholder, and
 * clears them in unbind. Each lookup is required, so a row layout lacking one of these ids fails
 * when the holder is bound.
 */
package com.lanvilor.tao.community.topictextsearcn.adapter.HotAdapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

/**
 * Binds the views of one hot user row (item_user_rv) to its holder's fields.
 */
public class HotUserViewHolderBinding<T extends HotUserAdapter.Myviewholder> implements Unbinder {

    protected T target;

    public HotUserViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.userIv = finder.findRequiredViewAsType(source, R.id.user_iv, "field 'userIv'", ImageView.class);
        target.textView = finder.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        // ibCare is bound as an ImageView; if the layout declares another view type under that id,
        // the typed lookup fails.
        target.ibCare = finder.findRequiredViewAsType(source, R.id.ib_care, "field 'ibCare'", ImageView.class);
        target.userSearchResult = finder.findRequiredViewAsType(source, R.id.user_search_result, "field 'userSearchResult'", TextView.class);
        target.out = finder.findRequiredViewAsType(source, R.id.out, "field 'out'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind lands here because the first one already nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.userIv = null;
        target.textView = null;
        target.ibCare = null;
        target.userSearchResult = null;
        target.out = null;

        this.target = null;
    }
}
