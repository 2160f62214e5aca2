/*
 * Fills the five view fields of a RecUserAllAdapter.RecUserView holder from the layout under
 * source. unbind clears those fields and then the stored holder, and throws if it is called again.
 */
package com.lanvilor.tao.community.topic.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class RecUserViewUnbinder<T extends RecUserAllAdapter.RecUserView> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    protected T target;

    public RecUserViewUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup requires the id to exist under source with the stated widget class;
        // otherwise it fails and names the quoted field.
        target.ivRecUserHeader = finder.findRequiredViewAsType(source, R.id.iv_rec_user_header, "field 'ivRecUserHeader'", ImageView.class);
        target.tvRecUserName = finder.findRequiredViewAsType(source, R.id.tv_rec_user_name, "field 'tvRecUserName'", TextView.class);
        target.tvRecUserProfile = finder.findRequiredViewAsType(source, R.id.tv_rec_user_profile, "field 'tvRecUserProfile'", TextView.class);
        target.ivRecUserFollow = finder.findRequiredViewAsType(source, R.id.iv_rec_user_follow, "field 'ivRecUserFollow'", ImageView.class);
        target.rlRecUserHeader = finder.findRequiredViewAsType(source, R.id.rl_rec_user_header, "field 'rlRecUserHeader'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so this check turns a repeated call into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivRecUserHeader = null;
        target.tvRecUserName = null;
        target.tvRecUserProfile = null;
        target.ivRecUserFollow = null;
        target.rlRecUserHeader = null;

        this.target = null;
    }
}
