/*
 * Fills the activity's view fields by looking up each required view by id and type, and clears
 * them again on unbind. The constructor performs all 14 lookups at once, and the description
 * string passed with each one names the field in any failure report. unbind sets the same 14
 * fields to null and then its own target reference, so a second call fails.
 */
package com.lanvilor.tao.community.notice;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.emotion.view.NoHorizontalScrollerViewPager;
import com.cytenor.deetab.DeeTabLayout;

/**
 * Generic over subtypes of the activity, so the same field assignments work for any subclass.
 */
public class NoticeActivityUnbinder<T extends NoticeActivity> implements Unbinder {
  protected T target;

  public NoticeActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails instead of returning null when the id is absent or the view has
    // another type, so every field is non-null after construction.
    target.mTvMeaasgeTitle = finder.findRequiredViewAsType(source, R.id.tv_meaasge_title, "field 'mTvMeaasgeTitle'", TextView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_notice, "field 'tabLayout'", DeeTabLayout.class);
    target.mNoticeVp = finder.findRequiredViewAsType(source, R.id.notice_vp, "field 'mNoticeVp'", NoScrollViewPager.class);
    target.mOutRela = finder.findRequiredViewAsType(source, R.id.out_rela, "field 'mOutRela'", RelativeLayout.class);
    target.mEmotionButton = finder.findRequiredViewAsType(source, R.id.emotion_button, "field 'mEmotionButton'", ImageView.class);
    target.mBarEditText = finder.findRequiredViewAsType(source, R.id.bar_edit_text, "field 'mBarEditText'", EditText.class);
    target.mRlEditbarBg = finder.findRequiredViewAsType(source, R.id.rl_editbar_bg, "field 'mRlEditbarBg'", LinearLayout.class);
    target.mBarBtnSend = finder.findRequiredViewAsType(source, R.id.bar_btn_send, "field 'mBarBtnSend'", Button.class);
    target.mLlEditBar = finder.findRequiredViewAsType(source, R.id.ll_edit_bar, "field 'mLlEditBar'", LinearLayout.class);
    target.mVpEmotionviewLayout = finder.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'mVpEmotionviewLayout'", NoHorizontalScrollerViewPager.class);
    target.mRvEmotionviewH = finder.findRequiredViewAsType(source, R.id.rv_emotionview_h, "field 'mRvEmotionviewH'", RecyclerView.class);
    target.mLlEmotionPanel = finder.findRequiredViewAsType(source, R.id.ll_emotion_panel, "field 'mLlEmotionPanel'", LinearLayout.class);
    target.mRlOut = finder.findRequiredViewAsType(source, R.id.rl_out, "field 'mRlOut'", LinearLayout.class);
    target.mMessageToolbar = finder.findRequiredViewAsType(source, R.id.message_toolbar, "field 'mMessageToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so unbinding twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMeaasgeTitle = null;
    target.tabLayout = null;
    target.mNoticeVp = null;
    target.mOutRela = null;
    target.mEmotionButton = null;
    target.mBarEditText = null;
    target.mRlEditbarBg = null;
    target.mBarBtnSend = null;
    target.mLlEditBar = null;
    target.mVpEmotionviewLayout = null;
    target.mRvEmotionviewH = null;
    target.mLlEmotionPanel = null;
    target.mRlOut = null;
    target.mMessageToolbar = null;

    // Clearing the reference last releases the activity and marks this unbinder as used.
    this.target = null;
  }
}
