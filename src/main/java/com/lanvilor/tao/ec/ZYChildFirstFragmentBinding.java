/*
 * Wires a ZYChildFirstFragment to its views: it fills nineteen fields from the source by resource
 * id and attaches debounced click listeners to four of them, all forwarding to the fragment's
 * single onViewClicked. The views span a timed purchase section, three list sections that each
 * have a RecyclerView and a LinearLayout, a refresh layout with its scroll view, and two clickable
 * images. The clickable views are also kept in this binder's own fields, because unbind nulls the
 * fragment's fields first and still needs those views to detach their listeners. After unbind the
 * target is gone, and a second call throws.
 */
package com.lanvilor.tao.ec;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.ware.view.PurchaseTimerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZYChildFirstFragmentBinding<T extends ZYChildFirstFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the three below let unbind remove each view's listener after the fragment's own
   * field for that view has been nulled.
   */
  private View psqIvView;

  private View ljcyIvView;

  private View newWareMoreView;

  private View purchaseWareMoreView;

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public ZYChildFirstFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: found untyped first so it can be stored and given a
    // listener, then cast into the fragment's field.
    View view;
    target.tvCcPurchaseIc = finder.findRequiredViewAsType(source, R.id.tv_cc_purchase_ic, "field 'tvCcPurchaseIc'", TextView.class);
    target.ptvCcPurchaseItem = finder.findRequiredViewAsType(source, R.id.ptv_cc_purchase_item, "field 'ptvCcPurchaseItem'", PurchaseTimerView.class);
    target.rvZyChildFirstPurchase = finder.findRequiredViewAsType(source, R.id.rv_zy_child_first_purchase, "field 'rvZyChildFirstPurchase'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_purchase_ware_more, "field 'tvPurchaseWareMore' and method 'onViewClicked'");
    // castView fails if the view with id tv_purchase_ware_more is not a TextView.
    target.tvPurchaseWareMore = finder.castView(view, R.id.tv_purchase_ware_more, "field 'tvPurchaseWareMore'", TextView.class);
    purchaseWareMoreView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every bound click goes to this same method, so onViewClicked must tell the four views
        // apart, for example by id.
        target.onViewClicked(clickedView);
      }
    });
    target.llItemZyChildFirstPurchase = finder.findRequiredViewAsType(source, R.id.ll_item_zy_child_first_purchase, "field 'llItemZyChildFirstPurchase'", LinearLayout.class);
    target.tvCcNewIc = finder.findRequiredViewAsType(source, R.id.tv_cc_new_ic, "field 'tvCcNewIc'", TextView.class);
    target.tvSpecialNewName = finder.findRequiredViewAsType(source, R.id.tv_special_new_name, "field 'tvSpecialNewName'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_new_ware_more, "field 'tvNewWareMore' and method 'onViewClicked'");
    target.tvNewWareMore = finder.castView(view, R.id.tv_new_ware_more, "field 'tvNewWareMore'", TextView.class);
    newWareMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvZyChildFirstNew = finder.findRequiredViewAsType(source, R.id.rv_zy_child_first_new, "field 'rvZyChildFirstNew'", RecyclerView.class);
    target.llItemZyChildFirstNew = finder.findRequiredViewAsType(source, R.id.ll_item_zy_child_first_new, "field 'llItemZyChildFirstNew'", LinearLayout.class);
    // Bound as an ImageView, so the layout view with this id must be one.
    target.tvCcRecIc = finder.findRequiredViewAsType(source, R.id.tv_cc_rec_ic, "field 'tvCcRecIc'", ImageView.class);
    target.rvZyChildFirstRec = finder.findRequiredViewAsType(source, R.id.rv_zy_child_first_rec, "field 'rvZyChildFirstRec'", RecyclerView.class);
    target.llItemZyChildFirstRec = finder.findRequiredViewAsType(source, R.id.ll_item_zy_child_first_rec, "field 'llItemZyChildFirstRec'", LinearLayout.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    // The field name differs from its id nsl_zy_first_child; the quoted string names the field for
    // error messages.
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.nsl_zy_first_child, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvPurchaseDeadline = finder.findRequiredViewAsType(source, R.id.tv_purchase_deadline, "field 'tvPurchaseDeadline'", TextView.class);
    view = finder.findRequiredView(source, R.id.psq_iv, "field 'psqIv' and method 'onViewClicked'");
    target.psqIv = finder.castView(view, R.id.psq_iv, "field 'psqIv'", ImageView.class);
    psqIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ljcy_iv, "field 'ljcyIv' and method 'onViewClicked'");
    target.ljcyIv = finder.castView(view, R.id.ljcy_iv, "field 'ljcyIv'", ImageView.class);
    ljcyIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field linearLayout is filled from the id luck_ll.
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.luck_ll, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCcPurchaseIc = null;
    target.ptvCcPurchaseItem = null;
    target.rvZyChildFirstPurchase = null;
    target.tvPurchaseWareMore = null;
    target.llItemZyChildFirstPurchase = null;
    target.tvCcNewIc = null;
    target.tvSpecialNewName = null;
    target.tvNewWareMore = null;
    target.rvZyChildFirstNew = null;
    target.llItemZyChildFirstNew = null;
    target.tvCcRecIc = null;
    target.rvZyChildFirstRec = null;
    target.llItemZyChildFirstRec = null;
    target.swipeLayout = null;
    target.nestedScrollView = null;
    target.tvPurchaseDeadline = null;
    target.psqIv = null;
    target.ljcyIv = null;
    target.linearLayout = null;

    // Listeners come off through the saved views, since the fragment's fields were nulled above; a
    // listener left attached would keep the fragment reachable through its captured target.
    purchaseWareMoreView.setOnClickListener(null);
    purchaseWareMoreView = null;
    newWareMoreView.setOnClickListener(null);
    newWareMoreView = null;
    psqIvView.setOnClickListener(null);
    psqIvView = null;
    ljcyIvView.setOnClickListener(null);
    ljcyIvView = null;

    // Cleared last, so any later unbind hits the guard above.
    this.target = null;
  }
}
