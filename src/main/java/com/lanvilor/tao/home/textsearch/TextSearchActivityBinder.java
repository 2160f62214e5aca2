/*
 * Assigns the views of a TextSearchActivity's layout to that activity's fields and later detaches
 * them. The constructor looks up each view by resource id in source through the Finder and stores
 * it in the matching field. unbind sets every one of those fields back to null and drops the
 * activity reference. unbind must follow construction and may run only once, since a second call
 * finds the reference already cleared and throws.
 */
package com.lanvilor.tao.home.textsearch;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

/**
 * The type bound lets one binder serve TextSearchActivity or a subclass; the fields it writes are
 * assigned directly, so they must be visible from this package.
 */
public class TextSearchActivityBinder<T extends TextSearchActivity>  implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    protected T activity;

    public TextSearchActivityBinder(T activity, Finder finder, Object source) {
        this.activity = activity;

        // Each lookup finds the view with the given id in source and casts it to the stated class;
        // the quoted field text names the field in the error Butterknife raises for a missing
        // required view, so an absent id fails here during construction.
        activity.tvSearchTextResult = finder.findRequiredViewAsType(source,R.id.tv_search_text_result,"field 'tvSearchTextResult'",TextView.class);
        activity.llSearchTextResult = finder.findRequiredViewAsType(source,R.id.ll_search_text_result,"field 'llSearchTextResult'",LinearLayout.class);
        activity.rlSearchTextResult = finder.findRequiredViewAsType(source,R.id.rl_search_text_result,"field 'rlSearchTextResult'",RelativeLayout.class);
        activity.tvSearchTextResultBack = finder.findRequiredViewAsType(source,R.id.tv_search_text_result_back,"field 'tvSearchTextResultBack'",TextView.class);
        activity.searchToolbarProductDetail = finder.findRequiredViewAsType(source,R.id.search_toolbar_product_detail,"field 'searchToolbarProductDetail'",Toolbar.class);
        activity.textsearchCom = finder.findRequiredViewAsType(source,R.id.textsearch_com,"field 'textsearchCom'",TextView.class);
        activity.textsearchComOut = finder.findRequiredViewAsType(source,R.id.textsearch_com_out,"field 'textsearchComOut'",RelativeLayout.class);
        activity.textsearchEvaluate = finder.findRequiredViewAsType(source,R.id.textsearch_evaluate,"field 'textsearchEvaluate'",TextView.class);
        activity.textsearchEvaluateOut = finder.findRequiredViewAsType(source,R.id.textsearch_evaluate_out,"field 'textsearchEvaluateOut'",RelativeLayout.class);
        activity.textsearchprice = finder.findRequiredViewAsType(source,R.id.textsearch_price,"field 'textsearchprice'",TextView.class);
        activity.textsearchPriceOut = finder.findRequiredViewAsType(source,R.id.textsearch_price_out,"field 'textsearchPriceOut'",RelativeLayout.class);
        // This field is a plain View, so the untyped lookup is used with no cast.
        activity.view = finder.findRequiredView(source,R.id.view,"field 'view'");
        activity.textSearchFramelayout = finder.findRequiredViewAsType(source,R.id.text_search_framelayout,"field 'textSearchFramelayout'",FrameLayout.class);
        activity.titleIvPirce = finder.findRequiredViewAsType(source,R.id.title_iv_pirce,"field 'titleIvPirce'",ImageView.class);
    }

    @Override
    public void unbind() {
        T activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing every bound field stops the activity from keeping its views reachable after
        // unbinding.
        activity.tvSearchTextResult = null;
        activity.llSearchTextResult = null;
        activity.rlSearchTextResult = null;
        activity.tvSearchTextResultBack = null;
        activity.searchToolbarProductDetail = null;
        activity.textsearchCom = null;
        activity.textsearchComOut = null;
        activity.textsearchEvaluate = null;
        activity.textsearchEvaluateOut = null;
        activity.textsearchprice = null;
        activity.textsearchPriceOut = null;
        activity.view = null;
        activity.textSearchFramelayout = null;
        activity.titleIvPirce = null;
        // Done last so the guard above rejects any later unbind.
        this.activity = null;
    }
}
