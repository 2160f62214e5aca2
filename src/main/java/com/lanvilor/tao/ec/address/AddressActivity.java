package com.lanvilor.tao.ec.address;

import android.content.Intent;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.address.fragment.AddressFragment;

/**
 * Hosts AddressFragment. Extra "type" is 0 for a new address and 1 to edit the address that the
 * extras receiverId, areaName, address, consignee, phone and regionCode describe.
 */
public class AddressActivity extends BaseActivity {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_address_v2);
        Intent intent = getIntent();
        loadRootFragment(R.id.fl_address_content, AddressFragment.newInstance(intent.getIntExtra("type", 0),
                intent.getLongExtra("receiverId", 0), intent.getStringExtra("areaName"),
                intent.getStringExtra("address"), intent.getStringExtra("consignee"),
                intent.getStringExtra("phone"), intent.getStringExtra("regionCode")));
    }
}
