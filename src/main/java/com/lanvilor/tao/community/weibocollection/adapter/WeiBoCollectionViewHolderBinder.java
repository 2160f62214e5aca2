/*
 * Binds fourteen views from an inflated item layout into the fields of a
 * WeiBoCollectionAdapter.MyViewHolder and clears them on unbind. The constructor resolves each id
 * through the Finder, which throws when a view is absent or has a different type, so the layout
 * must contain every id listed here. unbind sets the same fields back to null and then drops its
 * own reference to the holder, so each binder can be unbound once.
 */
package com.lanvilor.tao.community.weibocollection.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

/**
 * T is any subtype of MyViewHolder, so a subclass holder binds through this same class.
 */
public class WeiBoCollectionViewHolderBinder<T extends WeiBoCollectionAdapter.MyViewHolder> implements Unbinder {
    protected T target;


    public WeiBoCollectionViewHolderBinder(T target, Finder finder, Object source) {
        // The holder is stored first so that unbind can later clear the same holder's fields.
        this.target = target;

        target.userIvIcons = finder.findRequiredViewAsType(source, R.id.user_iv_icons, "field 'userIvIcons'", ImageView.class);
        target.noticeFansName = finder.findRequiredViewAsType(source, R.id.notice_fans_name, "field 'noticeFansName'", TextView.class);
        target.noticeFansTime = finder.findRequiredViewAsType(source, R.id.notice_fans_time, "field 'noticeFansTime'", TextView.class);
        target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.collectionStart = finder.findRequiredViewAsType(source, R.id.collection_start, "field 'collectionStart'", ImageView.class);
        target.comLikeAns = finder.findRequiredViewAsType(source, R.id.com_like_ans, "field 'comLikeAns'", TextView.class);
        target.comLikeAnsTname = finder.findRequiredViewAsType(source, R.id.com_like_ans_tname, "field 'comLikeAnsTname'", TextView.class);
        target.cml = finder.findRequiredViewAsType(source, R.id.cml, "field 'cml'", LinearLayout.class);
        target.comLikeAnsZhuangfa = finder.findRequiredViewAsType(source, R.id.com_like_ans_zhuangfa, "field 'comLikeAnsZhuangfa'", TextView.class);
        target.comLikeAnsTnameZhuanfa = finder.findRequiredViewAsType(source, R.id.com_like_ans_tname_zhuanfa, "field 'comLikeAnsTnameZhuanfa'", TextView.class);
        target.cmlZhuanfa = finder.findRequiredViewAsType(source, R.id.cml_zhuanfa, "field 'cmlZhuanfa'", LinearLayout.class);
        // Only the reference is assigned here; no layout manager or adapter is set on this nested
        // list.
        target.userItemsRv = finder.findRequiredViewAsType(source, R.id.user_items_rv, "field 'userItemsRv'", RecyclerView.class);
        target.userLinerS = finder.findRequiredViewAsType(source, R.id.user_liner_s, "field 'userLinerS'", LinearLayout.class);
        target.out = finder.findRequiredViewAsType(source, R.id.out, "field 'out'", RelativeLayout.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        // Null here means unbind already ran on this binder; the check fires before any field is
        // touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.userIvIcons = null;
        target.noticeFansName = null;
        target.noticeFansTime = null;
        target.ll = null;
        target.collectionStart = null;
        target.comLikeAns = null;
        target.comLikeAnsTname = null;
        target.cml = null;
        target.comLikeAnsZhuangfa = null;
        target.comLikeAnsTnameZhuanfa = null;
        target.cmlZhuanfa = null;
        target.userItemsRv = null;
        target.userLinerS = null;
        target.out = null;

        // Clearing target last makes the null check above reject any later unbind call.
        this.target = null;
    }
}
