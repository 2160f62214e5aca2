/*
 * Binds the views of the invite page layout to fields of an InviteNormalFragment and clears them
 * again. The constructor looks up each view id in the source through ButterKnife's Finder, checks
 * it against the field's type and stores it on the target. unbind then nulls those same fields and
 * drops the target reference. The expected order is one construction followed by one unbind; a
 * second unbind throws because the target reference is already gone.
 */
package com.lanvilor.tao.ec.courtesyrecommended.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.courtesyrecommended.view.ScrollViewContainers;
import com.lanvilor.tao.ec.ware.view.GradationScrollView;

public class InviteNormalFragmentBinding<T extends InviteNormalFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each required lookup fails if the id is missing from the source or the view is not of the
   * requested class, and the quoted text names the field in that error, so every listed id must
   * exist in the layout. Assignments run in order, so a failure part way leaves the earlier fields
   * already set.
   */
  public InviteNormalFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.inviteTuijianIv = finder.findRequiredViewAsType(source, R.id.invite_tuijian_iv, "field 'inviteTuijianIv'", ImageView.class);
    target.activityRuleTv = finder.findRequiredViewAsType(source, R.id.activity_rule_tv, "field 'activityRuleTv'", TextView.class);
    target.rulesNextIv = finder.findRequiredViewAsType(source, R.id.rules_next_iv, "field 'rulesNextIv'", ImageView.class);
    target.rulesLl = finder.findRequiredViewAsType(source, R.id.rules_ll, "field 'rulesLl'", LinearLayout.class);
    target.inviteFriendLl = finder.findRequiredViewAsType(source, R.id.invite_friend_ll, "field 'inviteFriendLl'", LinearLayout.class);
    target.myIncomeTv = finder.findRequiredViewAsType(source, R.id.my_income_tv, "field 'myIncomeTv'", TextView.class);
    target.lqMoneyNumber = finder.findRequiredViewAsType(source, R.id.lq_money_number, "field 'lqMoneyNumber'", TextView.class);
    target.realIncome = finder.findRequiredViewAsType(source, R.id.real_income, "field 'realIncome'", LinearLayout.class);
    target.lqPersonNumber = finder.findRequiredViewAsType(source, R.id.lq_person_number, "field 'lqPersonNumber'", TextView.class);
    target.realPersonOutLl = finder.findRequiredViewAsType(source, R.id.real_person_out_ll, "field 'realPersonOutLl'", LinearLayout.class);
    target.yuanPerson = finder.findRequiredViewAsType(source, R.id.yuan_person, "field 'yuanPerson'", LinearLayout.class);
    target.myIncome = finder.findRequiredViewAsType(source, R.id.my_income, "field 'myIncome'", RelativeLayout.class);
    target.incomeDetailTv = finder.findRequiredViewAsType(source, R.id.income_detail_tv, "field 'incomeDetailTv'", TextView.class);
    target.myIncomeRv = finder.findRequiredViewAsType(source, R.id.my_income_rv, "field 'myIncomeRv'", RecyclerView.class);
    target.incomeDetailRl = finder.findRequiredViewAsType(source, R.id.income_detail_rl, "field 'incomeDetailRl'", RelativeLayout.class);
    // rankingRl is requested as a TextView, so the view under ranking_rl in the layout has to be a
    // TextView for the type check to pass.
    target.rankingRl = finder.findRequiredViewAsType(source, R.id.ranking_rl, "field 'rankingRl'", TextView.class);
    target.rankingRv = finder.findRequiredViewAsType(source, R.id.ranking_rv, "field 'rankingRv'", RecyclerView.class);
    target.gradaScroll = finder.findRequiredViewAsType(source, R.id.grada_scroll, "field 'gradaScroll'", GradationScrollView.class);
    target.scroll1 = finder.findRequiredViewAsType(source, R.id.scroll1, "field 'scroll1'", ScrollViewContainers.class);
    target.backInvite = finder.findRequiredViewAsType(source, R.id.back_invite, "field 'backInvite'", ImageView.class);
    target.backInviteNormal = finder.findRequiredViewAsType(source, R.id.back_invite_normal, "field 'backInviteNormal'", ImageView.class);
    target.toolbarInviteTv = finder.findRequiredViewAsType(source, R.id.toolbar_invite_tv, "field 'toolbarInviteTv'", TextView.class);
    // line is fetched as a plain View with no type check, so any kind of view under view_line is
    // accepted; the id and the field name differ.
    target.line = finder.findRequiredView(source, R.id.view_line, "field 'line'");
    target.toolbarInvite = finder.findRequiredViewAsType(source, R.id.toolbar_invite, "field 'toolbarInvite'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Copying into a local lets the fields be cleared through it before this.target is dropped at
    // the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inviteTuijianIv = null;
    target.activityRuleTv = null;
    target.rulesNextIv = null;
    target.rulesLl = null;
    target.inviteFriendLl = null;
    target.myIncomeTv = null;
    target.lqMoneyNumber = null;
    target.realIncome = null;
    target.lqPersonNumber = null;
    target.realPersonOutLl = null;
    target.yuanPerson = null;
    target.myIncome = null;
    target.incomeDetailTv = null;
    target.myIncomeRv = null;
    target.incomeDetailRl = null;
    target.rankingRl = null;
    target.rankingRv = null;
    target.gradaScroll = null;
    target.scroll1 = null;
    target.backInvite = null;
    target.backInviteNormal = null;
    target.toolbarInviteTv = null;
    target.line = null;
    target.toolbarInvite = null;

    // Dropping the reference lets the fragment be collected and makes any later unbind hit the
    // guard above.
    this.target = null;
  }
}
