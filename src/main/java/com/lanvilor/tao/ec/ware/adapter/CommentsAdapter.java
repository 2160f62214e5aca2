/*
 * Feeds one product's comment list to a RecyclerView, one row per comment. The constructor takes
 * the list plus the product's score and total comment count from the WareDetail. createHolder
 * inflates the row layout and records the parent's Context, which bindHolder then uses for image
 * loading, nested image grids and starting activities. bindHolder fills text and rating, shows or
 * hides the reply, image and follow-up sections for each comment, and makes a tap on the comment
 * text open the full comment screen. Each visible nested image grid gets an ImageAdapter over that
 * comment's URLs.
 */
package com.lanvilor.tao.ec.ware.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.ware.DateUtil;
import com.lanvilor.tao.ec.ware.WareCommentActivity;
import com.lanvilor.tao.ec.ware.entity.Comments;
import com.lanvilor.tao.ec.ware.entity.WareDetail;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentHolder> {

    /**
     * Never null: the constructor substitutes an empty list, so getItemCount returns 0 when the
     * detail carries no comments.
     */
    private List<Comments> comments;
    /**
     * Set by createHolder from the parent view; bindHolder relies on it, which works because
     * RecyclerView creates a holder before binding one.
     */
    private Context context;
    private GridLayoutManager imageLayoutManager; //图片布局管理器
    private GridLayoutManager appendImageLayoutManager;
    /**
     * Score, total comment count and product id are fixed at construction and put into every
     * launch intent, whatever row is tapped.
     */
    private final double score;
    private final long commentsCount;
    private final long productId;

    public CommentsAdapter(WareDetail wareDetail, long productId) {
        List<Comments> comments = wareDetail.getCommentList();
        score = wareDetail.getProductDetails().getScore();
        commentsCount = wareDetail.getProductDetails().getComments();
        this.productId = productId;
        this.comments = comments == null ? new ArrayList<Comments>(): comments;
    }

    @Override
    public CommentsAdapter.CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CommentsAdapter.CommentHolder holder, int position) {
        bindHolder(holder, position);
    }

    public CommentsAdapter.CommentHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = View.inflate(parent.getContext(), R.layout.rv_ware_comment_item_v2,null);
        // Both image grids show four images per row. bindHolder attaches a new manager to each
        // grid it shows.
        imageLayoutManager = new GridLayoutManager(parent.getContext(), 4);
        appendImageLayoutManager = new GridLayoutManager(parent.getContext(), 4);
        return new CommentHolder(view);
    }

    public void bindHolder(CommentsAdapter.CommentHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, so it indexes comments
        // directly.
        Comments comment = comments.get(position);
        com.bumptech.glide.Glide.with(context)
                .load(comment.getUserIcon())
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.loading_circle).circleCrop())
                .into(holder.ivUserIcon1);
        holder.tvUserName1.setText(comment.getUserName());
        holder.wareRatingbarC1.setRating((float) comment.getScore());
        holder.tvEvaluateData1.setText(DateUtil.relativeTimeFromText(comment.getEvaluateData()));
        holder.tvContent1.setText(comment.getContent());
        // A new listener is set on every bind, replacing the one from the row's earlier use; the
        // intent carries only product-level extras, not this comment.
        holder.tvContent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent i = new Intent(context,WareCommentActivity.class);
                i.putExtra("productId",productId);
                i.putExtra("score",score);
                i.putExtra("comments",commentsCount);
                context.startActivity(i);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //商家回复
        if(comment.getReplyMsg()!=null && !comment.getReplyMsg().equals("")){
            holder.tvShopReply.setVisibility(View.VISIBLE);
            holder.tvShopReply.setText("商家回复:"+comment.getReplyMsg());
        }else{
            holder.tvShopReply.setVisibility(View.GONE);
        }
        holder.tvSkuName1.setText(comment.getSkuName());
        // A fresh four-column GridLayoutManager is made per bind because one manager can be
        // attached to only one RecyclerView at a time; the ImageAdapter wraps this comment's own
        // URL list.
        if(comment.getImgs()!=null && comment.getImgs().size()>0){
            RecyclerView imageRecyclerView = holder.rvCom1;
            imageRecyclerView.setVisibility(View.VISIBLE);
            imageRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            ImageAdapter imageAdapter = new ImageAdapter(comment.getImgs());
            imageRecyclerView.setAdapter(imageAdapter);
        }else{
            holder.rvCom1.setVisibility(View.GONE);
        }

        //追评显示
        if(comment.getAppendCommentTime()!=null && !comment.getAppendCommentTime().equals("")){
            holder.tvAddTimeComments.setVisibility(View.VISIBLE);
            holder.viewBg.setVisibility(View.VISIBLE);
            // The gap text is computed from the append time and the original evaluation time, in
            // that argument order.
            holder.tvAddTimeComments.setText(DateUtil.commentGapText(comment.getAppendCommentTime(),comment.getEvaluateData()));

            // Inside the follow-up block the text, images and reply are each toggled on their own,
            // so a follow-up may show only the time line.
            if(comment.getAppendComment()!=null && !comment.getAppendComment().equals("")){
                holder.tvAddComment.setVisibility(View.VISIBLE);
                holder.tvAddComment.setText(comment.getAppendComment());
                holder.tvAddComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Intent i = new Intent(context,WareCommentActivity.class);
                        i.putExtra("productId",productId);
                        i.putExtra("score",score);
                        i.putExtra("comments",commentsCount);
                        context.startActivity(i);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }else{
                holder.tvAddComment.setVisibility(View.GONE);
            }

            if(comment.getAppendImgs()!=null && comment.getAppendImgs().size()>0){
                RecyclerView imageRecyclerView = holder.rvCom2;
                imageRecyclerView.setVisibility(View.VISIBLE);
                // Same per-bind manager rule as the first grid, here over the follow-up images.
                imageRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                ImageAdapter imageAdapter = new ImageAdapter(comment.getAppendImgs());
                imageRecyclerView.setAdapter(imageAdapter);
            }else{
                holder.rvCom2.setVisibility(View.GONE);
            }
            if(comment.getReplyAppendMsg()!=null && !comment.getReplyAppendMsg().equals("")){
                holder.tvShopReplyAppend.setVisibility(View.VISIBLE);
                holder.tvShopReplyAppend.setText("商家回复:"+comment.getReplyAppendMsg());
            }else{
                holder.tvShopReplyAppend.setVisibility(View.GONE);
            }

        }else{
            // Hiding every follow-up view here undoes whatever a previous comment bound into this
            // reused row.
            holder.tvAddTimeComments.setVisibility(View.GONE);
            holder.tvAddComment.setVisibility(View.GONE);
            holder.rvCom2.setVisibility(View.GONE);
            holder.tvShopReplyAppend.setVisibility(View.GONE);
            holder.viewBg.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {

        return comments.size();
    }

    /**
     * Fields are package-private and not final so the binder in this package can assign them and
     * later clear them.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_com_line)
        View viewComLine;
        @BindView(R.id.iv_user_icon_1)
        ImageView ivUserIcon1;
        @BindView(R.id.tv_user_name_1)
        TextView tvUserName1;
        @BindView(R.id.ware_ratingbar_c1)
        AppCompatRatingBar wareRatingbarC1;
        @BindView(R.id.tv_evaluate_data_1)
        TextView tvEvaluateData1;
        @BindView(R.id.rl_comment_header)
        RelativeLayout rlCommentHeader;
        @BindView(R.id.tv_content_1)
        TextView tvContent1;
        @BindView(R.id.rv_com1)
        RecyclerView rvCom1;
        @BindView(R.id.tv_shop_reply)
        TextView tvShopReply;
        @BindView(R.id.view_bg)
        View viewBg;
        @BindView(R.id.tv_add_time_comments)
        TextView tvAddTimeComments;
        @BindView(R.id.tv_add_comment)
        TextView tvAddComment;
        @BindView(R.id.rv_com2)
        RecyclerView rvCom2;
        @BindView(R.id.tv_shop_reply_append)
        TextView tvShopReplyAppend;
        @BindView(R.id.tv_sku_name_1)
        TextView tvSkuName1;
        @BindView(R.id.ll_comment_1)
        LinearLayout llComment1;

        public CommentHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; the holder is usable only after this
            // returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
