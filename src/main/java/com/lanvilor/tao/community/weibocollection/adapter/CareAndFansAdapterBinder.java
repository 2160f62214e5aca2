/*
 * Fills five view fields of a CareAndeFansAdapter.MyAdapter holder from the inflated source and
 * later clears them. The constructor looks up each id through the Finder, which fails when a view
 * is missing or has another type. unbind nulls the same five fields and drops target, so it works
 * once per binder.
 */
package com.lanvilor.tao.community.weibocollection.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CareAndFansAdapterBinder<T extends CareAndeFansAdapter.MyAdapter> implements Unbinder {

    protected T target;

    public CareAndFansAdapterBinder(T target, Finder finder, Object source) {
        this.target = target;
        // Lookups run in field order, so the first missing id stops binding and leaves the fields
        // after it unset.
        target.userIconCare = finder.findRequiredViewAsType(source, R.id.user_icon_care, "field 'userIconCare'", ImageView.class);
        target.noticeFansNameCare = finder.findRequiredViewAsType(source, R.id.notice_fans_name_care, "field 'noticeFansNameCare'", TextView.class);
        target.noticeFansTimeCare = finder.findRequiredViewAsType(source, R.id.notice_fans_time_care, "field 'noticeFansTimeCare'", TextView.class);
        target.llOrigin = finder.findRequiredViewAsType(source, R.id.ll_origin, "field 'llOrigin'", LinearLayout.class);
        target.outOrigin = finder.findRequiredViewAsType(source, R.id.out_origin, "field 'outOrigin'", RelativeLayout.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // target is null only after an earlier unbind, so a second call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.userIconCare = null;
        target.noticeFansNameCare = null;
        target.noticeFansTimeCare = null;
        target.llOrigin = null;
        target.outOrigin = null;

        this.target = null;
    }
}
