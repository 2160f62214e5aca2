/*
 * Puts the nine views of one rebate product row into a HandPickRebateAdapter.WareView and releases
 * them again. The constructor finds every view in source by id, casts it to the declared widget
 * type and fills the holder fields. unbind sets them all back to null and drops the target, and a
 * second call throws IllegalStateException.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class HandPickRebateWareViewUnbinder<T extends HandPickRebateAdapter.WareView> implements Unbinder {
    protected T target;

    public HandPickRebateWareViewUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong class fails with the quoted
        // field name, so the row layout must carry all nine ids with matching widget types.
        target.ivItem = finder.findRequiredViewAsType(source, R.id.iv_handpick_rebate_rv_item, "field 'ivItem'", ImageView.class);
        target.tvFrom = finder.findRequiredViewAsType(source, R.id.tv_handpick_rebate_rv_item_from, "field 'tvFrom'", TextView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_handpick_rebate_rv_item_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_handpick_rebate_rv_item_price, "field 'tvPrice'", TextView.class);
        target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_handpick_rebate_rv_item_comment, "field 'tvComment'", TextView.class);
        target.tvAmountPrice = finder.findRequiredViewAsType(source, R.id.tv_handpick_rebate_rv_item_amount_price, "field 'tvAmountPrice'", TextView.class);
        target.llAmount = finder.findRequiredViewAsType(source, R.id.ll_handpick_rebate_rv_item_amount, "field 'llAmount'", LinearLayout.class);
        target.tvRebatePrice = finder.findRequiredViewAsType(source, R.id.tv_handpick_rebate_rv_item_rebate_price, "field 'tvRebatePrice'", TextView.class);
        target.llRebate = finder.findRequiredViewAsType(source, R.id.ll_handpick_rebate_rv_item_rebate, "field 'llRebate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivItem = null;
        target.tvFrom = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvComment = null;
        target.tvAmountPrice = null;
        target.llAmount = null;
        target.tvRebatePrice = null;
        target.llRebate = null;

        // Clearing target last is what makes the null check at the top reject any later unbind
        // call.
        this.target = null;
    }
}
