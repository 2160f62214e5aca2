/*
 * Binds the views of the partake page layout, including a banner, a code entry field, a web view
 * and two scroll containers, to fields of a PartakeFragment and clears them again. The constructor
 * finds each id in the source through the Finder and assigns it to the matching field; unbind
 * nulls every one of those fields and forgets the target. Construction must come before unbind,
 * and only one unbind is allowed.
 */
package com.lanvilor.tao.ec.courtesyrecommended.fragment;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.ware.view.GradationScrollView;
import com.lanvilor.tao.ec.courtesyrecommended.view.ScrollViewContainers;

public class PartakeFragmentBinding<T extends PartakeFragment> implements Unbinder {
  /**
   * Fragment receiving the views; null after unbind, which the guard in unbind relies on.
   */
  protected T target;

  /**
   * A missing id or a view of another class makes the required lookup fail with a message naming
   * the field, so the layout must contain all these ids with matching view types; fields assigned
   * before a failure stay set.
   */
  public PartakeFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.backInvite = finder.findRequiredViewAsType(source, R.id.back_invite, "field 'backInvite'", ImageView.class);
    target.toolbarInviteTv = finder.findRequiredViewAsType(source, R.id.toolbar_invite_tv, "field 'toolbarInviteTv'", TextView.class);
    // viewLine is taken as a plain View, so whatever view sits under view_line is accepted without
    // a type check.
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.toolbarInvite = finder.findRequiredViewAsType(source, R.id.toolbar_invite, "field 'toolbarInvite'", RelativeLayout.class);
    target.cbWareDetail = finder.findRequiredViewAsType(source, R.id.cb_ware_detail, "field 'cbWareDetail'", ConvenientBanner.class);
    target.pareakeIv = finder.findRequiredViewAsType(source, R.id.pareake_iv, "field 'pareakeIv'", ImageView.class);
    target.mostMuchTv = finder.findRequiredViewAsType(source, R.id.most_much_tv, "field 'mostMuchTv'", TextView.class);
    target.getYanzhenmaEt = finder.findRequiredViewAsType(source, R.id.get_yanzhenma_et, "field 'getYanzhenmaEt'", EditText.class);
    target.getYanzhenmaTv = finder.findRequiredViewAsType(source, R.id.get_yanzhenma_tv, "field 'getYanzhenmaTv'", TextView.class);
    target.lijilingquTv = finder.findRequiredViewAsType(source, R.id.lijilingqu_tv, "field 'lijilingquTv'", TextView.class);
    target.lijilingquLl = finder.findRequiredViewAsType(source, R.id.lijilingqu_ll, "field 'lijilingquLl'", LinearLayout.class);
    target.outLlPartake = finder.findRequiredViewAsType(source, R.id.out_ll_partake, "field 'outLlPartake'", LinearLayout.class);
    target.friendIncomeRv = finder.findRequiredViewAsType(source, R.id.friend_income_rv, "field 'friendIncomeRv'", RecyclerView.class);
    target.friendIncomeLl = finder.findRequiredViewAsType(source, R.id.friend_income_ll, "field 'friendIncomeLl'", LinearLayout.class);
    target.activityRules = finder.findRequiredViewAsType(source, R.id.activity_rules, "field 'activityRules'", RelativeLayout.class);
    // The inner scroller is requested as a GradationScrollView and the outer container as
    // ScrollViewContainers, so the layout's views under scroll1_part and sv_container must be of
    // those classes.
    target.scroll1Part = finder.findRequiredViewAsType(source, R.id.scroll1_part, "field 'scroll1Part'", GradationScrollView.class);
    target.webViewPart = finder.findRequiredViewAsType(source, R.id.webView_part, "field 'webViewPart'", WebView.class);
    target.svContainer = finder.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollViewContainers.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected here, since the first unbind leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backInvite = null;
    target.toolbarInviteTv = null;
    target.viewLine = null;
    target.toolbarInvite = null;
    target.cbWareDetail = null;
    target.pareakeIv = null;
    target.mostMuchTv = null;
    target.getYanzhenmaEt = null;
    target.getYanzhenmaTv = null;
    target.lijilingquTv = null;
    target.lijilingquLl = null;
    target.outLlPartake = null;
    target.friendIncomeRv = null;
    target.friendIncomeLl = null;
    target.activityRules = null;
    target.scroll1Part = null;
    target.webViewPart = null;
    target.svContainer = null;

    // Releases the fragment so it can be collected and so a repeated unbind is caught by the
    // guard.
    this.target = null;
  }
}
