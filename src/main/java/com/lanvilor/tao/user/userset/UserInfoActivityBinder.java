/*
 * Binds the user-info screen's views into the fields of a UserInfoActivity and sends clicks on
 * eight of them to that activity's onViewClicked. unbind undoes all of it. The constructor looks
 * each id up through a ButterKnife Finder on the given source and writes the results straight into
 * the target's fields. It also keeps every clickable view in a private field so unbind can later
 * detach its listener. The object is single-use: unbind is meant to run once after construction,
 * and a second call throws because the target reference is cleared at its end.
 */
package com.lanvilor.tao.user.userset;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

/**
 * T is bounded by UserInfoActivity, so this binder also serves subclasses. It assigns the target's
 * fields directly, so those fields must be visible from this package.
 */
public class UserInfoActivityBinder<T extends UserInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes. unbind uses the null state to detect a
   * repeated call.
   */
  protected T target;

  /**
   * Each of these eight fields holds a view that received a click listener, kept only so unbind
   * can remove it. Five of them (the head, name, sex, desc and face rows) are not stored on the
   * target at all.
   */
  private View birthSeeMoreView;

  private View birthRowView;

  private View saveView;

  private View headRowView;

  private View nameRowView;

  private View sexRowView;

  private View descRowView;

  private View faceRowView;

  /**
   * Every lookup uses the "required" Finder calls, which fail when an id is missing. The
   * description string is what that failure reports, so it should keep naming the target member
   * being filled. source is whatever the Finder searches, such as the activity itself.
   */
  public UserInfoActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.userInfoToolbar = finder.findRequiredViewAsType(source, R.id.user_info_toolbar, "field 'userInfoToolbar'", Toolbar.class);
    target.tvUserInfoHead = finder.findRequiredViewAsType(source, R.id.tv_user_info_head, "field 'tvUserInfoHead'", TextView.class);
    target.ivSeeMoreHead = finder.findRequiredViewAsType(source, R.id.iv_see_more_head, "field 'ivSeeMoreHead'", ImageView.class);
    target.ivUserInfoHead = finder.findRequiredViewAsType(source, R.id.iv_user_info_head, "field 'ivUserInfoHead'", ImageView.class);
    target.tvUserInfoName = finder.findRequiredViewAsType(source, R.id.tv_user_info_name, "field 'tvUserInfoName'", TextView.class);
    target.ivSeeMoreName = finder.findRequiredViewAsType(source, R.id.iv_see_more_name, "field 'ivSeeMoreName'", ImageView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserInfoSex = finder.findRequiredViewAsType(source, R.id.tv_user_info_sex, "field 'tvUserInfoSex'", TextView.class);
    target.ivSeeMoreSex = finder.findRequiredViewAsType(source, R.id.iv_see_more_sex, "field 'ivSeeMoreSex'", ImageView.class);
    target.tvUserSex = finder.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.tvUserInfoDesc = finder.findRequiredViewAsType(source, R.id.tv_user_info_desc, "field 'tvUserInfoDesc'", TextView.class);
    target.ivSeeMoreDesc = finder.findRequiredViewAsType(source, R.id.iv_see_more_desc, "field 'ivSeeMoreDesc'", ImageView.class);
    target.tvUserDesc = finder.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'tvUserDesc'", TextView.class);
    target.activityUserInfo = finder.findRequiredViewAsType(source, R.id.activity_user_info, "field 'activityUserInfo'", LinearLayout.class);
    target.tvUserInfoBrith = finder.findRequiredViewAsType(source, R.id.tv_user_info_brith, "field 'tvUserInfoBrith'", TextView.class);
    // For a view that is both a field and a click source, the plain View is fetched once and then
    // cast to the field type. That way the same instance serves both the field and the listener.
    View view = finder.findRequiredView(source, R.id.iv_see_more_brith, "field 'ivSeeMoreBrith' and method 'onViewClicked'");
    target.ivSeeMoreBrith = finder.castView(view, R.id.iv_see_more_brith, "field 'ivSeeMoreBrith'", ImageView.class);
    birthSeeMoreView = view;
    // DebouncingOnClickListener suppresses bursts of repeated clicks. Each listener here forwards
    // the clicked view, so onViewClicked can tell the rows apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserBrith = finder.findRequiredViewAsType(source, R.id.tv_user_brith, "field 'tvUserBrith'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_user_info_brith, "field 'rlUserInfoBrith' and method 'onViewClicked'");
    target.rlUserInfoBrith = finder.castView(view, R.id.rl_user_info_brith, "field 'rlUserInfoBrith'", RelativeLayout.class);
    birthRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvinfoimg = finder.findRequiredViewAsType(source, R.id.tv_user_info_img, "field 'tvinfoimg'", TextView.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.userinfo_post_rv, "field 'rv'", RecyclerView.class);
    target.tvuserInforule = finder.findRequiredViewAsType(source, R.id.tv_user_face, "field 'tvuserInforule'", TextView.class);
    view = finder.findRequiredView(source, R.id.person_info_save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.person_info_save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the rows have no target field, only a click binding, which is why the
    // description names just the method.
    view = finder.findRequiredView(source, R.id.rl_user_info_head, "method 'onViewClicked'");
    headRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_info_name, "method 'onViewClicked'");
    nameRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_info_sex, "method 'onViewClicked'");
    sexRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_info_desc, "method 'onViewClicked'");
    descRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_info_face, "method 'onViewClicked'");
    faceRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target's fields lets the activity drop its view references; any use of them
    // after unbind sees null.
    target.userInfoToolbar = null;
    target.tvUserInfoHead = null;
    target.ivSeeMoreHead = null;
    target.ivUserInfoHead = null;
    target.tvUserInfoName = null;
    target.ivSeeMoreName = null;
    target.tvUserName = null;
    target.tvUserInfoSex = null;
    target.ivSeeMoreSex = null;
    target.tvUserSex = null;
    target.tvUserInfoDesc = null;
    target.ivSeeMoreDesc = null;
    target.tvUserDesc = null;
    target.activityUserInfo = null;
    target.tvUserInfoBrith = null;
    target.ivSeeMoreBrith = null;
    target.tvUserBrith = null;
    target.rlUserInfoBrith = null;
    target.tvinfoimg = null;
    target.rv = null;
    target.tvuserInforule = null;
    target.save = null;

    // Each anonymous listener captures target, so leaving one set would keep the activity
    // reachable from that view.
    birthSeeMoreView.setOnClickListener(null);
    birthSeeMoreView = null;
    birthRowView.setOnClickListener(null);
    birthRowView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    headRowView.setOnClickListener(null);
    headRowView = null;
    nameRowView.setOnClickListener(null);
    nameRowView = null;
    sexRowView.setOnClickListener(null);
    sexRowView = null;
    descRowView.setOnClickListener(null);
    descRowView = null;
    faceRowView.setOnClickListener(null);
    faceRowView = null;

    // Cleared last, so the check at the top of unbind trips on the next call.
    this.target = null;
  }
}
