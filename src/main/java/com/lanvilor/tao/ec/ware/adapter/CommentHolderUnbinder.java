/*
 * Wires a comment row holder to its views and releases them again. The constructor asks the Finder
 * for each view id inside source and stores the result in the matching holder field, so every
 * field is set before the holder is used; the typed lookups also check the view's class. unbind
 * later sets the same fields to null and drops its reference to the holder, and may be called only
 * once.
 */
package com.lanvilor.tao.ec.ware.adapter;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvilor.tao.R;

public class CommentHolderUnbinder<T extends CommentsAdapter.CommentHolder> implements Unbinder {

        /**
         * Holder whose fields this object fills; unbind sets it to null, and that null is how a
         * repeated unbind is detected.
         */
        protected T target;

        public CommentHolderUnbinder(T target, Finder finder, Object source) {

            this.target = target;

            // Each lookup is required: the quoted text names the field in the error raised when
            // the id is not found under source, so a layout missing one of these ids fails here
            // instead of leaving a field null.
            target.viewComLine = finder.findRequiredView(source, R.id.view_com_line, "field 'viewComLine'");
            target.ivUserIcon1 = finder.findRequiredViewAsType(source, R.id.iv_user_icon_1, "field 'ivUserIcon1'", ImageView.class);
            target.tvUserName1 = finder.findRequiredViewAsType(source, R.id.tv_user_name_1, "field 'tvUserName1'", TextView.class);
            target.wareRatingbarC1 = finder.findRequiredViewAsType(source, R.id.ware_ratingbar_c1, "field 'wareRatingbarC1'", AppCompatRatingBar.class);
            target.tvEvaluateData1 = finder.findRequiredViewAsType(source, R.id.tv_evaluate_data_1, "field 'tvEvaluateData1'", TextView.class);
            target.rlCommentHeader = finder.findRequiredViewAsType(source, R.id.rl_comment_header, "field 'rlCommentHeader'", RelativeLayout.class);
            target.tvContent1 = finder.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvContent1'", TextView.class);
            target.rvCom1 = finder.findRequiredViewAsType(source, R.id.rv_com1, "field 'rvCom1'", RecyclerView.class);
            target.tvShopReply = finder.findRequiredViewAsType(source, R.id.tv_shop_reply, "field 'tvShopReply'", TextView.class);
            target.viewBg = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
            target.tvAddTimeComments = finder.findRequiredViewAsType(source, R.id.tv_add_time_comments, "field 'tvAddTimeComments'", TextView.class);
            target.tvAddComment = finder.findRequiredViewAsType(source, R.id.tv_add_comment, "field 'tvAddComment'", TextView.class);
            target.rvCom2 = finder.findRequiredViewAsType(source, R.id.rv_com2, "field 'rvCom2'", RecyclerView.class);
            target.tvShopReplyAppend = finder.findRequiredViewAsType(source, R.id.tv_shop_reply_append, "field 'tvShopReplyAppend'", TextView.class);
            target.tvSkuName1 = finder.findRequiredViewAsType(source, R.id.tv_sku_name_1, "field 'tvSkuName1'", TextView.class);
            target.llComment1 = finder.findRequiredViewAsType(source, R.id.ll_comment_1, "field 'llComment1'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already null and fails instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // The cleared fields mirror the ones assigned in the constructor, one for one, so a
            // field added there needs a matching line here.
            target.viewComLine = null;
            target.ivUserIcon1 = null;
            target.tvUserName1 = null;
            target.wareRatingbarC1 = null;
            target.tvEvaluateData1 = null;
            target.rlCommentHeader = null;
            target.tvContent1 = null;
            target.rvCom1 = null;
            target.tvShopReply = null;
            target.viewBg = null;
            target.tvAddTimeComments = null;
            target.tvAddComment = null;
            target.rvCom2 = null;
            target.tvShopReplyAppend = null;
            target.tvSkuName1 = null;
            target.llComment1 = null;

            // Dropping the holder reference last is what makes the null check above reject later
            // calls.
            this.target = null;
        }
    }
