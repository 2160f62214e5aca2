/*
 * Connects MyOpinionFragment's annotated view fields to the inflated layout and later disconnects
 * them. The constructor looks up each view by id, casts it to its field's type and keeps a
 * reference to the fragment. unbind sets all thirteen fields to null and then drops the target, so
 * each instance releases its bindings at most once.
 */
package com.lanvilor.tao.ec.myopinion.fragment;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class MyOpinionFragment_Unbinder<T extends MyOpinionFragment> implements Unbinder {
  protected T target;

  /**
   * source is the root handed to ButterKnife. Each lookup is a required one, and the quoted
   * description names the field when its view is missing or has a different type.
   */
  public MyOpinionFragment_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.backMyOrder = finder.findRequiredViewAsType(source, R.id.back_myOrder, "field 'backMyOrder'", ImageView.class);
    target.toolbarMyOrders = finder.findRequiredViewAsType(source, R.id.toolbar_myOrders, "field 'toolbarMyOrders'", TextView.class);
    target.toolbarMyOrder = finder.findRequiredViewAsType(source, R.id.toolbar_myOrder, "field 'toolbarMyOrder'", RelativeLayout.class);
    target.mystoreQuestion = finder.findRequiredViewAsType(source, R.id.mystore_question, "field 'mystoreQuestion'", TextView.class);
    target.etQuestionType = finder.findRequiredViewAsType(source, R.id.et_question_type, "field 'etQuestionType'", LinearLayout.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.etXiangxi = finder.findRequiredViewAsType(source, R.id.et_xiangxi, "field 'etXiangxi'", EditText.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.additional_v_post_img, "field 'rv'", RecyclerView.class);
    target.phoneEt = finder.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.youPhone = finder.findRequiredViewAsType(source, R.id.you_phone, "field 'youPhone'", TextView.class);
    target.commit = finder.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.kefuPhone = finder.findRequiredViewAsType(source, R.id.kefu_phone, "field 'kefuPhone'", TextView.class);
    target.refundSpinner = finder.findRequiredViewAsType(source, R.id.refund_spinner, "field 'refundSpinner'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backMyOrder = null;
    target.toolbarMyOrders = null;
    target.toolbarMyOrder = null;
    target.mystoreQuestion = null;
    target.etQuestionType = null;
    target.ll = null;
    target.etXiangxi = null;
    target.rv = null;
    target.phoneEt = null;
    target.youPhone = null;
    target.commit = null;
    target.kefuPhone = null;
    target.refundSpinner = null;

    this.target = null;
  }
}
