package com.lanvilor.tao.ec.evaluation;

import android.content.Intent;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.evaluation.fragment.AdditionalEvaluationFragment;

/**
 * Hosts the additional evaluation of an order, opened from the order lists. Extras: commentId,
 * orderId, message (the ware's name), tuanId, shopId and img.
 */
public class AdditionalEvaluationAcitivity extends BaseActivity {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_order_confirm);
        Intent intent = getIntent();
        loadRootFragment(R.id.fl_order_confirm_activity, AdditionalEvaluationFragment.newInstance(
                intent.getLongExtra("commentId", 0),
                intent.getStringExtra("message"),
                intent.getLongExtra("orderId", 0),
                false,
                intent.getLongExtra("tuanId", 0),
                intent.getLongExtra("shopId", 0),
                intent.getStringExtra("img")));
    }
}
