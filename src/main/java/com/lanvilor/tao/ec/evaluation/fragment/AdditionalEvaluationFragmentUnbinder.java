/*
 * Binds nine views of an AdditionalEvaluationFragment from a source root into the target's fields
 * when constructed, and releases them again in unbind. The constructor does all lookups up front,
 * and unbind nulls the same nine fields before dropping its own reference to the target.
 */
package com.lanvilor.tao.ec.evaluation.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class AdditionalEvaluationFragmentUnbinder<T extends AdditionalEvaluationFragment> implements Unbinder {
  protected T target;

  public AdditionalEvaluationFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is a required one, so a missing id or a view of another class fails during
    // construction; the quoted text names the field in that failure.
    target.backLogistics = finder.findRequiredViewAsType(source, R.id.back_logistics, "field 'backLogistics'", ImageView.class);
    target.toolbarTlogistics = finder.findRequiredViewAsType(source, R.id.toolbar_tlogistics, "field 'toolbarTlogistics'", TextView.class);
    target.publish = finder.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
    target.toolbarLogistics = finder.findRequiredViewAsType(source, R.id.toolbar_logistics, "field 'toolbarLogistics'", RelativeLayout.class);
    target.productAdditional = finder.findRequiredViewAsType(source, R.id.product_additional, "field 'productAdditional'", ImageView.class);
    target.additionalEvaluationTv = finder.findRequiredViewAsType(source, R.id.additional_evaluation_tv, "field 'additionalEvaluationTv'", TextView.class);
    target.additionalEtPostDesc = finder.findRequiredViewAsType(source, R.id.additional_et_post_desc, "field 'additionalEtPostDesc'", EditText.class);
    target.additionalPostDesc = finder.findRequiredViewAsType(source, R.id.additional_post_desc, "field 'additionalPostDesc'", RelativeLayout.class);
    // The RecyclerView field rv is filled from the additional_v_post_img id, so the field name and
    // the id differ.
    target.rv = finder.findRequiredViewAsType(source, R.id.additional_v_post_img, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLogistics = null;
    target.toolbarTlogistics = null;
    target.publish = null;
    target.toolbarLogistics = null;
    target.productAdditional = null;
    target.additionalEvaluationTv = null;
    target.additionalEtPostDesc = null;
    target.additionalPostDesc = null;
    target.rv = null;

    // Clearing the reference marks this binder as used up.
    this.target = null;
  }
}
