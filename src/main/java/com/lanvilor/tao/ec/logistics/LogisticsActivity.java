package com.lanvilor.tao.ec.logistics;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.logistics.fragment.LogisticsFragment;

/**
 * Hosts the logistics of an order, opened from the order lists with the extras orderId and
 * shopId.
 */
public class LogisticsActivity extends BaseActivity {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_order_confirm);
        loadRootFragment(R.id.fl_order_confirm_activity, LogisticsFragment.newInstance(
                getIntent().getLongExtra("orderId", 0), getIntent().getLongExtra("shopId", 0)));
    }
}
