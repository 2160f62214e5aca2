/*
 * Attaches ten views from a layout to the fields of an AddressFragment and later detaches them.
 * The constructor looks up each view by resource id through the Butter Knife Finder, which fails,
 * naming the quoted field, if a view is absent or of the wrong type, and assigns it straight into
 * the target. unbind sets the same ten fields to null and drops the target. It must follow
 * construction and can run only once, because a second call throws.
 */
package com.lanvilor.tao.ec.address.fragment;

import android.support.v7.widget.AppCompatEditText;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class AddressFragmentBinding<T extends AddressFragment> implements Unbinder {
  /**
   * Kept so unbind can reach the bound fields; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public AddressFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text only labels the field in the lookup's error message.
    target.backAddress = finder.findRequiredViewAsType(source, R.id.back_address, "field 'backAddress'", ImageView.class);
    target.toolbarAddress = finder.findRequiredViewAsType(source, R.id.toolbar_address, "field 'toolbarAddress'", TextView.class);
    target.toolbarAddressSave = finder.findRequiredViewAsType(source, R.id.toolbar_address_save, "field 'toolbarAddressSave'", TextView.class);
    target.toolbarMyOrder = finder.findRequiredViewAsType(source, R.id.toolbar_myOrder, "field 'toolbarMyOrder'", RelativeLayout.class);
    target.getGoodPerson = finder.findRequiredViewAsType(source, R.id.get_good_person, "field 'getGoodPerson'", AppCompatEditText.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", AppCompatEditText.class);
    target.pleaseChangeLocation = finder.findRequiredViewAsType(source, R.id.please_change_location, "field 'pleaseChangeLocation'", AppCompatEditText.class);
    target.addressNext = finder.findRequiredViewAsType(source, R.id.address_next, "field 'addressNext'", ImageView.class);
    target.pleaseChoseLocationAll = finder.findRequiredViewAsType(source, R.id.please_chose_location_all, "field 'pleaseChoseLocationAll'", EditText.class);
    target.llAddress = finder.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The field is read once into a local, so the check and the clearing act on the same object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backAddress = null;
    target.toolbarAddress = null;
    target.toolbarAddressSave = null;
    target.toolbarMyOrder = null;
    target.getGoodPerson = null;
    target.phone = null;
    target.pleaseChangeLocation = null;
    target.addressNext = null;
    target.pleaseChoseLocationAll = null;
    target.llAddress = null;

    this.target = null;
  }
}
