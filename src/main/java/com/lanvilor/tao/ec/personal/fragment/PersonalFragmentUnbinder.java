/*
 * Performs ButterKnife view binding for PersonalFragment. PersonalFragment_ViewBinder creates this
 * class with the fragment, a Finder and the root source. The constructor looks up every view by
 * resource id and writes it straight into the fragment's fields, so those fields must be visible
 * from this package. Later, unbind sets each of those fields back to null and drops the target
 * reference. Because of this, bind must happen once and unbind at most once. A second unbind call
 * throws.
 */
package com.lanvilor.tao.ec.personal.fragment;

import android.support.v4.widget.NestedScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lanvilor.tao.R;

/**
 * Because T is bounded by PersonalFragment, a subclass of the fragment can be bound by the same
 * code and keep its concrete type in target.
 */
public class PersonalFragmentUnbinder<T extends PersonalFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is "required": in ButterKnife a missing id or a view of another class throws
   * IllegalStateException naming the quoted field, so a layout missing any of these ids fails
   * right here at bind time, not later at first use.
   */
  public PersonalFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Header row: message button, settings icon, avatar, the ivMeSax icon, name text and edit
    // icon.
    target.btnMeMsg = finder.findRequiredViewAsType(source, R.id.btn_me_msg, "field 'btnMeMsg'", ImageView.class);
    target.ivMeSetting = finder.findRequiredViewAsType(source, R.id.iv_me_setting, "field 'ivMeSetting'", ImageView.class);
    target.userIv = finder.findRequiredViewAsType(source, R.id.user_iv, "field 'userIv'", ImageView.class);
    target.ivMeSax = finder.findRequiredViewAsType(source, R.id.iv_me_sax, "field 'ivMeSax'", ImageView.class);
    target.tvMeName = finder.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
    target.ivMeEdit = finder.findRequiredViewAsType(source, R.id.iv_me_edit, "field 'ivMeEdit'", ImageView.class);
    // outss holds the header's RelativeLayout; the collect, follow and fans counters bound next
    // each pair a TextView with the LinearLayout around it.
    target.outss = finder.findRequiredViewAsType(source, R.id.outss, "field 'outss'", RelativeLayout.class);
    target.tvMeCollect = finder.findRequiredViewAsType(source, R.id.tv_me_collect, "field 'tvMeCollect'", TextView.class);
    target.llMeCollect = finder.findRequiredViewAsType(source, R.id.ll_me_collect, "field 'llMeCollect'", LinearLayout.class);
    target.tvMeFollow = finder.findRequiredViewAsType(source, R.id.tv_me_follow, "field 'tvMeFollow'", TextView.class);
    target.llMeFollow = finder.findRequiredViewAsType(source, R.id.ll_me_follow, "field 'llMeFollow'", LinearLayout.class);
    target.tvMeFans = finder.findRequiredViewAsType(source, R.id.tv_me_fans, "field 'tvMeFans'", TextView.class);
    target.llMeFans = finder.findRequiredViewAsType(source, R.id.ll_me_fans, "field 'llMeFans'", LinearLayout.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // The order-status rows below each bind four views in the same order: icon, label, count text
    // and the LinearLayout wrapping them. This group is for wait_pay.
    target.waitPayIv = finder.findRequiredViewAsType(source, R.id.wait_pay_iv, "field 'waitPayIv'", ImageView.class);
    target.waitPayTv = finder.findRequiredViewAsType(source, R.id.wait_pay_tv, "field 'waitPayTv'", TextView.class);
    target.waitPayTvNumber = finder.findRequiredViewAsType(source, R.id.wait_pay_tv_number, "field 'waitPayTvNumber'", TextView.class);
    target.waitPayLl = finder.findRequiredViewAsType(source, R.id.wait_pay_ll, "field 'waitPayLl'", LinearLayout.class);
    // The label field here is named waitWaitChengtuanTv, with the word doubled, while its id is
    // wait_wait_chengtuan_tv; a rename must change both places.
    target.waitChengtuanIv = finder.findRequiredViewAsType(source, R.id.wait_chengtuan_iv, "field 'waitChengtuanIv'", ImageView.class);
    target.waitWaitChengtuanTv = finder.findRequiredViewAsType(source, R.id.wait_wait_chengtuan_tv, "field 'waitWaitChengtuanTv'", TextView.class);
    target.waitChengtuanTvNumber = finder.findRequiredViewAsType(source, R.id.wait_chengtuan_tv_number, "field 'waitChengtuanTvNumber'", TextView.class);
    target.waitChengtuanLl = finder.findRequiredViewAsType(source, R.id.wait_chengtuan_ll, "field 'waitChengtuanLl'", LinearLayout.class);
    // The label field is waitPfahuoTv, bound to id wait_pfahuo_tv, so it doesn't follow the
    // waitFahuo prefix its siblings use.
    target.waitFahuoIv = finder.findRequiredViewAsType(source, R.id.wait_fahuo_iv, "field 'waitFahuoIv'", ImageView.class);
    target.waitPfahuoTv = finder.findRequiredViewAsType(source, R.id.wait_pfahuo_tv, "field 'waitPfahuoTv'", TextView.class);
    target.waitFahuoTvNumber = finder.findRequiredViewAsType(source, R.id.wait_fahuo_tv_number, "field 'waitFahuoTvNumber'", TextView.class);
    target.waitFahuoLl = finder.findRequiredViewAsType(source, R.id.wait_fahuo_ll, "field 'waitFahuoLl'", LinearLayout.class);
    // Row for wait_shouhuo: icon, label, count text and the wrapping LinearLayout.
    target.waitShouhuoIv = finder.findRequiredViewAsType(source, R.id.wait_shouhuo_iv, "field 'waitShouhuoIv'", ImageView.class);
    target.waitShouhuoTv = finder.findRequiredViewAsType(source, R.id.wait_shouhuo_tv, "field 'waitShouhuoTv'", TextView.class);
    target.waitShouhuoTvNumber = finder.findRequiredViewAsType(source, R.id.wait_shouhuo_tv_number, "field 'waitShouhuoTvNumber'", TextView.class);
    target.waitShouhuoLl = finder.findRequiredViewAsType(source, R.id.wait_shouhuo_ll, "field 'waitShouhuoLl'", LinearLayout.class);
    // Row for wait_pingjia: icon, label, count text and the wrapping LinearLayout.
    target.waitPingjiaIv = finder.findRequiredViewAsType(source, R.id.wait_pingjia_iv, "field 'waitPingjiaIv'", ImageView.class);
    target.waitPingjiaTv = finder.findRequiredViewAsType(source, R.id.wait_pingjia_tv, "field 'waitPingjiaTv'", TextView.class);
    target.waitPingjiaTvNumber = finder.findRequiredViewAsType(source, R.id.wait_pingjia_tv_number, "field 'waitPingjiaTvNumber'", TextView.class);
    target.waitPingjiaLl = finder.findRequiredViewAsType(source, R.id.wait_pingjia_ll, "field 'waitPingjiaLl'", LinearLayout.class);
    // Menu entries from here onward are mostly an ImageView icon plus the RelativeLayout row that
    // holds it. Field names don't always match their ids: field suggestion is id suggestion, and
    // reMeFanli uses the prefix "re" rather than "rl".
    target.shangpingScIv = finder.findRequiredViewAsType(source, R.id.shangping_sc_iv, "field 'shangpingScIv'", ImageView.class);
    target.rlMeHomepage = finder.findRequiredViewAsType(source, R.id.rl_me_homepage, "field 'rlMeHomepage'", RelativeLayout.class);
    target.aboutOurIv = finder.findRequiredViewAsType(source, R.id.about_our_iv, "field 'aboutOurIv'", ImageView.class);
    target.rlAboutOur = finder.findRequiredViewAsType(source, R.id.rl_about_our, "field 'rlAboutOur'", RelativeLayout.class);
    target.recommendYouliIv = finder.findRequiredViewAsType(source, R.id.recommend_youli_iv, "field 'recommendYouliIv'", ImageView.class);
    target.rlMeShareApp = finder.findRequiredViewAsType(source, R.id.rl_me_share_app, "field 'rlMeShareApp'", RelativeLayout.class);
    target.yijianFkIv = finder.findRequiredViewAsType(source, R.id.yijian_fk_iv, "field 'yijianFkIv'", ImageView.class);
    target.suggestion = finder.findRequiredViewAsType(source, R.id.suggestion, "field 'suggestion'", RelativeLayout.class);
    target.shouhuoAddressIv = finder.findRequiredViewAsType(source, R.id.shouhuo_address_iv, "field 'shouhuoAddressIv'", ImageView.class);
    target.rlMeAbout = finder.findRequiredViewAsType(source, R.id.rl_me_about, "field 'rlMeAbout'", RelativeLayout.class);
    target.dingdanFlIv = finder.findRequiredViewAsType(source, R.id.dingdan_fl_iv, "field 'dingdanFlIv'", ImageView.class);
    target.reMeFanli = finder.findRequiredViewAsType(source, R.id.re_me_fanli, "field 'reMeFanli'", RelativeLayout.class);
    target.mtQianbaoIv = finder.findRequiredViewAsType(source, R.id.mt_qianbao_iv, "field 'mtQianbaoIv'", ImageView.class);
    target.rlMeQianbao = finder.findRequiredViewAsType(source, R.id.rl_me_qianbao, "field 'rlMeQianbao'", RelativeLayout.class);
    // toolbar is typed as RelativeLayout, not a Toolbar widget, so the layout element with this id
    // must be a RelativeLayout or the cast check fails.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // Next comes the my_yhj group: the count text, the icon and the row layout. myYhjTv, further
    // down, joins the group after xianjin and view.
    target.myYhjNumberTv = finder.findRequiredViewAsType(source, R.id.my_yhj_number_tv, "field 'myYhjNumberTv'", TextView.class);
    target.myYhjIv = finder.findRequiredViewAsType(source, R.id.my_yhj_iv, "field 'myYhjIv'", ImageView.class);
    target.rlOurYhj = finder.findRequiredViewAsType(source, R.id.rl_our_yhj, "field 'rlOurYhj'", RelativeLayout.class);
    target.xianjin = finder.findRequiredViewAsType(source, R.id.xianjin, "field 'xianjin'", TextView.class);
    // view and line use findRequiredView without a class, so they are plain View fields and any
    // widget type at those ids is accepted.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.myYhjTv = finder.findRequiredViewAsType(source, R.id.my_yhj_tv, "field 'myYhjTv'", TextView.class);
    target.noticePoint = finder.findRequiredViewAsType(source, R.id.notice_point, "field 'noticePoint'", ImageView.class);
    target.tvMeEditF = finder.findRequiredViewAsType(source, R.id.tv_me_edit_f, "field 'tvMeEditF'", TextView.class);
    // The field names in the last lines differ from their ids. ScrollView is bound to
    // gsl_person_header and must be a NestedScrollView. The capitalised field name shadows no
    // import here, since NestedScrollView is the imported type.
    target.ScrollView = finder.findRequiredViewAsType(source, R.id.gsl_person_header, "field 'ScrollView'", NestedScrollView.class);
    // cv takes the ConvenientBanner at cb_person_detail, and img_mine_background takes the
    // ImageView at person_bg.
    target.cv = finder.findRequiredViewAsType(source, R.id.cb_person_detail, "field 'cv'", ConvenientBanner.class);
    target.line = finder.findRequiredView(source, R.id.view_line, "field 'line'");
    target.img_mine_background = finder.findRequiredViewAsType(source, R.id.person_bg, "field 'img_mine_background'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the null check and the clearing on the same reference.
    T target = this.target;
    // this.target is set to null at the end, so a second unbind on the same instance lands here
    // and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared, so the fragment holds no view references
    // after unbind. Any field added to the constructor needs a matching line here, or that view
    // stays reachable after unbinding.
    target.btnMeMsg = null;
    target.ivMeSetting = null;
    target.userIv = null;
    target.ivMeSax = null;
    target.tvMeName = null;
    target.ivMeEdit = null;
    target.outss = null;
    target.tvMeCollect = null;
    target.llMeCollect = null;
    target.tvMeFollow = null;
    target.llMeFollow = null;
    target.tvMeFans = null;
    target.llMeFans = null;
    target.rl = null;
    target.waitPayIv = null;
    target.waitPayTv = null;
    target.waitPayTvNumber = null;
    target.waitPayLl = null;
    target.waitChengtuanIv = null;
    target.waitWaitChengtuanTv = null;
    target.waitChengtuanTvNumber = null;
    target.waitChengtuanLl = null;
    target.waitFahuoIv = null;
    target.waitPfahuoTv = null;
    target.waitFahuoTvNumber = null;
    target.waitFahuoLl = null;
    target.waitShouhuoIv = null;
    target.waitShouhuoTv = null;
    target.waitShouhuoTvNumber = null;
    target.waitShouhuoLl = null;
    target.waitPingjiaIv = null;
    target.waitPingjiaTv = null;
    target.waitPingjiaTvNumber = null;
    target.waitPingjiaLl = null;
    target.shangpingScIv = null;
    target.rlMeHomepage = null;
    target.aboutOurIv = null;
    target.rlAboutOur = null;
    target.recommendYouliIv = null;
    target.rlMeShareApp = null;
    target.yijianFkIv = null;
    target.suggestion = null;
    target.shouhuoAddressIv = null;
    target.rlMeAbout = null;
    target.dingdanFlIv = null;
    target.reMeFanli = null;
    target.mtQianbaoIv = null;
    target.rlMeQianbao = null;
    target.toolbar = null;
    target.myYhjNumberTv = null;
    target.myYhjIv = null;
    target.rlOurYhj = null;
    target.xianjin = null;
    // The two untyped View fields, view and line, are cleared like the typed ones.
    target.view = null;
    target.myYhjTv = null;
    target.noticePoint = null;
    target.tvMeEditF = null;
    target.ScrollView = null;
    target.cv = null;
    target.line = null;
    target.img_mine_background = null;

    // Clearing target last lets the unbinder be garbage-collected apart from the fragment and
    // marks the bindings as released.
    this.target = null;
  }
}
