/*
 * Attaches nine views to the fields of a ManageDeliveryAddressFragment and later detaches them;
 * among them are a RecyclerView, a SmartRefreshLayout and a DStateLayout. Lookups go by resource
 * id through the Finder, which fails with the quoted field name when a view is missing or has
 * another type. unbind sets the same nine fields back to null and forgets the target, so it has to
 * come after construction and can run only once.
 */
package com.lanvilor.tao.ec.address.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.ethereal.deepstatelayout.DStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!

public class ManageDeliveryAddressFragmentBinding<T extends ManageDeliveryAddressFragment> implements Unbinder {
  protected T target;

  public ManageDeliveryAddressFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.backAddress = finder.findRequiredViewAsType(source, R.id.back_address, "field 'backAddress'", ImageView.class);
    target.toolbarAddress = finder.findRequiredViewAsType(source, R.id.toolbar_address, "field 'toolbarAddress'", TextView.class);
    target.toolbarMyOrder = finder.findRequiredViewAsType(source, R.id.toolbar_myOrder, "field 'toolbarMyOrder'", RelativeLayout.class);
    target.manageAddressRv = finder.findRequiredViewAsType(source, R.id.manage_address_rv, "field 'manageAddressRv'", RecyclerView.class);
    target.manageAddressSwip = finder.findRequiredViewAsType(source, R.id.manage_address_swip, "field 'manageAddressSwip'", SmartRefreshLayout.class);
    target.manageAddressAdd = finder.findRequiredViewAsType(source, R.id.manage_address_add, "field 'manageAddressAdd'", TextView.class);
    target.tvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'tvNetStateWifi'", TextView.class);
    target.rlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'rlNetStates'", RelativeLayout.class);
    // The field name and the resource id differ here, so renaming either side means editing this
    // line.
    target.stateLayout = finder.findRequiredViewAsType(source, R.id.statelayout_address, "field 'stateLayout'", DStateLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backAddress = null;
    target.toolbarAddress = null;
    target.toolbarMyOrder = null;
    target.manageAddressRv = null;
    target.manageAddressSwip = null;
    target.manageAddressAdd = null;
    target.tvNetStateWifi = null;
    target.rlNetStates = null;
    target.stateLayout = null;

    // Dropping the reference lets the fragment go and arms the guard above.
    this.target = null;
  }
}
