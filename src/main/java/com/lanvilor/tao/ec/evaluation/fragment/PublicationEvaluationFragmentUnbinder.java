/*
 * Binds twenty-four view fields of a PublicationEvaluationFragment to views found in source, and
 * clears them again. The constructor keeps the target and fills each field through the finder,
 * which also checks each view's class. unbind sets the same fields to null and then drops the
 * target, so each instance can be unbound only once.
 */
package com.lanvilor.tao.ec.evaluation.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.evaluation.custom.RatingBar;

/**
 * Assigns the view fields of PublicationEvaluationFragment from source. Every lookup is required,
 * so a layout lacking any of these ids fails at bind time.
 */
public class PublicationEvaluationFragmentUnbinder<T extends PublicationEvaluationFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each lookup's description string names the field for the error raised when a view is missing
   * or is of another class.
   */
  public PublicationEvaluationFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.backLogistics = finder.findRequiredViewAsType(source, R.id.back_logistics, "field 'backLogistics'", ImageView.class);
    target.toolbarTlogistics = finder.findRequiredViewAsType(source, R.id.toolbar_tlogistics, "field 'toolbarTlogistics'", TextView.class);
    target.rlNetStates = finder.findRequiredViewAsType(source, R.id.rl_net_states, "field 'rlNetStates'", RelativeLayout.class);
    target.publish = finder.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
    target.toolbarLogistics = finder.findRequiredViewAsType(source, R.id.toolbar_logistics, "field 'toolbarLogistics'", RelativeLayout.class);
    target.storeEvaluate = finder.findRequiredViewAsType(source, R.id.store_evaluate, "field 'storeEvaluate'", TextView.class);
    target.describe = finder.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    // All three ratings use this package's RatingBar, not the platform widget, so the layout must
    // use that class at these ids.
    target.describeRating = finder.findRequiredViewAsType(source, R.id.describe_rating, "field 'describeRating'", RatingBar.class);
    target.logistics = finder.findRequiredViewAsType(source, R.id.logistics, "field 'logistics'", TextView.class);
    target.logisticsRating = finder.findRequiredViewAsType(source, R.id.logistics_rating, "field 'logisticsRating'", RatingBar.class);
    target.service = finder.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
    target.serviceRating = finder.findRequiredViewAsType(source, R.id.service_rating, "field 'serviceRating'", RatingBar.class);
    target.productPublication = finder.findRequiredViewAsType(source, R.id.product_publication, "field 'productPublication'", ImageView.class);
    target.publicationEvaluationTv = finder.findRequiredViewAsType(source, R.id.publication_evaluation_tv, "field 'publicationEvaluationTv'", TextView.class);
    target.etPostDesc = finder.findRequiredViewAsType(source, R.id.et_post_desc, "field 'etPostDesc'", EditText.class);
    target.rlPostDesc = finder.findRequiredViewAsType(source, R.id.rl_post_desc, "field 'rlPostDesc'", RelativeLayout.class);
    target.noNameIv = finder.findRequiredViewAsType(source, R.id.no_name_iv, "field 'noNameIv'", ImageView.class);
    target.noName = finder.findRequiredViewAsType(source, R.id.no_name, "field 'noName'", TextView.class);
    // The field rv is bound from the id v_post_img. The names differ, so renaming either side must
    // keep this pairing.
    target.rv = finder.findRequiredViewAsType(source, R.id.v_post_img, "field 'rv'", RecyclerView.class);
    target.llLogistics = finder.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
    target.llDescribe = finder.findRequiredViewAsType(source, R.id.ll_describe, "field 'llDescribe'", LinearLayout.class);
    target.llService = finder.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.tvNetStateWifi = finder.findRequiredViewAsType(source, R.id.tv_net_state_wifi, "field 'tvNetStateWifi'", TextView.class);
    target.scro = finder.findRequiredViewAsType(source, R.id.scro, "field 'scro'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the fragment drop its views and lets its code test a field against
    // null to tell whether the views still exist.
    target.backLogistics = null;
    target.toolbarTlogistics = null;
    target.rlNetStates = null;
    target.publish = null;
    target.toolbarLogistics = null;
    target.storeEvaluate = null;
    target.describe = null;
    target.describeRating = null;
    target.logistics = null;
    target.logisticsRating = null;
    target.service = null;
    target.serviceRating = null;
    target.productPublication = null;
    target.publicationEvaluationTv = null;
    target.etPostDesc = null;
    target.rlPostDesc = null;
    target.noNameIv = null;
    target.noName = null;
    target.rv = null;
    target.llLogistics = null;
    target.llDescribe = null;
    target.llService = null;
    target.tvNetStateWifi = null;
    target.scro = null;

    // Cleared last, after every field, so the guard above trips only once all the fields are null.
    this.target = null;
  }
}
