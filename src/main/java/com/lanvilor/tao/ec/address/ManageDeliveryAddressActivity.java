package com.lanvilor.tao.ec.address;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.address.fragment.ManageDeliveryAddressFragment;

/**
 * The delivery address list reached from the Me page; it hosts ManageDeliveryAddressFragment
 * with no order to hand an address back to.
 */
public class ManageDeliveryAddressActivity extends BaseActivity {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_address_v2);
        loadRootFragment(R.id.fl_address_content, ManageDeliveryAddressFragment.newInstance("default", 0));
    }
}
