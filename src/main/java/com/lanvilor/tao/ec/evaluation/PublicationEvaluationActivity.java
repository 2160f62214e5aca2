package com.lanvilor.tao.ec.evaluation;

import android.content.Intent;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.evaluation.fragment.PublicationEvaluationFragment;

/**
 * Hosts the evaluation of an order's ware, opened from the order lists. Extras: shopId, productId,
 * skuName, message (the ware's name), orderId, tuanId and img.
 */
public class PublicationEvaluationActivity extends BaseActivity {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_order_confirm);
        Intent intent = getIntent();
        loadRootFragment(R.id.fl_order_confirm_activity, PublicationEvaluationFragment.newInstance(
                intent.getLongExtra("shopId", 0),
                intent.getLongExtra("productId", 0),
                intent.getStringExtra("skuName"),
                intent.getStringExtra("message"),
                intent.getLongExtra("orderId", 0),
                false,
                intent.getLongExtra("tuanId", 0),
                intent.getStringExtra("img")));
    }
}
