/*
 * Wires the invite screen's views into the fragment's fields from a layout source: header images,
 * the rule and invite rows, income and person counters, the ranking list, scroll containers and
 * toolbar parts. unbind nulls the same fields. All lookups happen in the constructor, so the view
 * hierarchy must already exist when the binder is built. unbind may run only once. After it, the
 * binder keeps no reference to the fragment, so neither the fragment nor its views are held
 * through it.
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

/**
 * Generic over the fragment type, so a subclass of InviteFirstFragment can reuse these bindings.
 * target is held only until unbind.
 */
public class InviteFirstFragmentUnbinder<T extends InviteFirstFragment> implements Unbinder {

    protected T target;

    /**
     * Lookups run in the order written. The first missing id or type mismatch throws and leaves
     * every later field unset, so each id here must exist in the inflated layout.
     */
    public InviteFirstFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.inviteTuijianIv = finder.findRequiredViewAsType(source, R.id.invite_tuijian_iv,
                "field 'inviteTuijianIv'", ImageView.class);
        target.activityRuleTv = finder.findRequiredViewAsType(source, R.id.activity_rule_tv, "field " +
                "'activityRuleTv'", TextView.class);
        target.rulesNextIv = finder.findRequiredViewAsType(source, R.id.rules_next_iv, "field 'rulesNextIv'", ImageView.class);
        target.rulesLl = finder.findRequiredViewAsType(source, R.id.rules_ll, "field 'rulesLl'", LinearLayout.class);
        target.inviteFriendLl = finder.findRequiredViewAsType(source, R.id.invite_friend_ll, "field " +
                "'inviteFriendLl'", LinearLayout.class);
        target.myIncomeTv = finder.findRequiredViewAsType(source, R.id.my_income_tv, "field 'myIncomeTv'", TextView.class);
        target.realMoney = finder.findRequiredViewAsType(source, R.id.real_money, "field 'realMoney'", TextView.class);
        target.realIncome = finder.findRequiredViewAsType(source, R.id.real_income, "field 'realIncome'", LinearLayout.class);
        target.realPersonTv = finder.findRequiredViewAsType(source, R.id.real_person_tv, "field 'realPersonTv'", TextView.class);
        target.realPersonOutLl = finder.findRequiredViewAsType(source, R.id.real_person_out_ll, "field " +
                "'realPersonOutLl'", LinearLayout.class);
        target.yuanPerson = finder.findRequiredViewAsType(source, R.id.yuan_person, "field 'yuanPerson'", LinearLayout.class);
        target.myIncome = finder.findRequiredViewAsType(source, R.id.my_income, "field 'myIncome'", RelativeLayout.class);
        target.incomeDetailTv = finder.findRequiredViewAsType(source, R.id.income_detail_tv, "field " +
                "'incomeDetailTv'", TextView.class);
        target.tuIv = finder.findRequiredViewAsType(source, R.id.tu_iv, "field 'tuIv'", ImageView.class);
        target.incomeDetailRl = finder.findRequiredViewAsType(source, R.id.income_detail_rl, "field " +
                "'incomeDetailRl'", RelativeLayout.class);
        // The class passed here must match the view class in the layout. For example, rankingRl is
        // bound as a TextView, so changing only one side makes the lookup throw.
        target.rankingRl = finder.findRequiredViewAsType(source, R.id.ranking_rl, "field 'rankingRl'", TextView.class);
        target.rankingRv = finder.findRequiredViewAsType(source, R.id.ranking_rv, "field 'rankingRv'", RecyclerView.class);
        target.scroll1 = finder.findRequiredViewAsType(source, R.id.scroll1, "field 'scroll1'", ScrollViewContainers.class);
        target.backInvite = finder.findRequiredViewAsType(source, R.id.back_invite, "field 'backInvite'", ImageView.class);
        target.toolbarInviteTv = finder.findRequiredViewAsType(source, R.id.toolbar_invite_tv, "field 'toolbarInviteTv'", TextView.class);
        target.toolbarInvite = finder.findRequiredViewAsType(source, R.id.toolbar_invite, "field 'toolbarInvite'", RelativeLayout.class);
        // line is fetched with no type check because the field is a plain View. Any view class
        // under view_line is accepted.
        target.line = finder.findRequiredView(source, R.id.view_line, "field 'line'");
        target.gradaScroll = finder.findRequiredViewAsType(source, R.id.grada_scroll, "field 'gradaScroll'", GradationScrollView.class);
        target.backInviteNormal = finder.findRequiredViewAsType(source, R.id.back_invite_normal, "field 'backInviteNormal'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This guard makes a second unbind throw instead of running on a cleared binder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field set in the constructor is nulled here. A new binding added above needs a
        // matching line here so the fragment drops that view reference.
        target.inviteTuijianIv = null;
        target.activityRuleTv = null;
        target.rulesNextIv = null;
        target.rulesLl = null;
        target.inviteFriendLl = null;
        target.myIncomeTv = null;
        target.realMoney = null;
        target.realIncome = null;
        target.realPersonTv = null;
        target.realPersonOutLl = null;
        target.yuanPerson = null;
        target.myIncome = null;
        target.incomeDetailTv = null;
        target.tuIv = null;
        target.incomeDetailRl = null;
        target.rankingRl = null;
        target.rankingRv = null;
        target.scroll1 = null;
        target.backInvite = null;
        target.toolbarInviteTv = null;
        target.toolbarInvite = null;
        target.line = null;
        target.gradaScroll = null;
        target.backInviteNormal = null;
        // target is cleared last, and the null check above tests it on any later call.
        this.target = null;
    }
}
