/*
 * Shows a paged list of commodity reviews, one row per review item. replaceItems and appendItems
 * load a page into the items list and refresh the whole list. bindHolder reads the item at the
 * row's position and fills date, avatar, name, rating, text and SKU, then toggles the merchant
 * reply lines, the photo grid and the follow-up section. The follow-up section also turns the gap
 * between the two timestamps into a short label or a date. The activity passed at construction
 * goes to the photo adapters.
 */
package com.lanvilor.tao.ec.ware.adapter;

import android.app.Activity;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.CommoditiesEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommoditiesAdapter extends RecyclerView.Adapter<CommoditiesAdapter.CommodityHolder>{
    /**
     * Backing list for getItemCount and bindHolder; starts empty and is changed only by
     * replaceItems and appendItems.
     */
    List<CommoditiesEntity.DataBean.PageInfoVwBean.ItemsBean> items = new ArrayList<>();
    List<CommoditiesEntity.DataBean.EvaluationKVBean> evaluations = new ArrayList<>();
    private GridLayoutManager layoutManager;
    private GridLayoutManager appendLayoutManager;
    private PhotoGridAdapter imageAdapter;

    private int page;

    private Activity activity;

    public CommoditiesAdapter(Activity activity){
        this.activity = activity;
    }


    @Override
    public CommoditiesAdapter.CommodityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CommoditiesAdapter.CommodityHolder holder, int position) {
        bindHolder(holder, position);
    }

    public CommodityHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_commodities_v2,null);
        return new CommodityHolder(itemView);
    }

    public void bindHolder(CommodityHolder holder, int position) {
        // Rebuilt on every bind and stored in the shared field; a GridLayoutManager can be
        // attached to only one RecyclerView, so each row's grid needs its own four-column vertical
        // manager.
        layoutManager = new GridLayoutManager(holder.itemView.getContext(),4,GridLayoutManager.VERTICAL,false);
        // Review times are epoch milliseconds; the date is formatted yyyy-MM-dd in the device's
        // default time zone.
        Date date = new Date(items.get(position).getEvaluateData());
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        holder.timeView.setText(sdf.format(date));
        // A null or empty icon URL loads the local loading drawable instead, still cropped to a
        // circle.
        if(items.get(position).getUserIcon()!= null){
            if(items.get(position).getUserIcon().isEmpty()){
                com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(R.drawable.loading).apply(new com.bumptech.glide.request.RequestOptions().circleCrop()).into(holder.avatar);
            }else{
                com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(items.get(position).getUserIcon()).apply(new com.bumptech.glide.request.RequestOptions().circleCrop()).into(holder.avatar);
            }
        }else{
            com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(R.drawable.loading).apply(new com.bumptech.glide.request.RequestOptions().circleCrop()).into(holder.avatar);
        }
        holder.nameView.setText(items.get(position).getUserName());
        holder.ratingBar.setRating(items.get(position).getScore());
        holder.evaluateView.setText(items.get(position).getContent());
        // The SKU line is hidden only for null; an empty name still leaves an empty line visible.
        if(items.get(position).getSkuName()!=null){
            holder.skuView.setVisibility(View.VISIBLE);
            holder.skuView.setText(items.get(position).getSkuName());
        }else{
            holder.skuView.setVisibility(View.GONE);
        }

        //商家回复显示
        if(items.get(position).getReplyMsg() != null){
                holder.replyView.setVisibility(View.VISIBLE);
                holder.replyView.setText("商家回复:"+items.get(position).getReplyMsg());
            }else{
            holder.replyView.setVisibility(View.GONE);
            }
            if(items.get(position).getReplyAppendMsg() != null){
                holder.replyAddView.setVisibility(View.VISIBLE);
                holder.replyAddView.setText("商家回复:"+items.get(position).getReplyAppendMsg());
            }else{
                holder.replyAddView.setVisibility(View.GONE);
            }

        //图片显示
        if(items.get(position).getImgs().size()>0){
            System.out.println("图片个数"+items.get(position).getImgs().size());
            holder.imagesView.setVisibility(View.VISIBLE);
            imageAdapter = new PhotoGridAdapter(activity);
            imageAdapter.setImageUrls(items.get(position).getImgs());
            holder.imagesView.setLayoutManager(layoutManager);
            holder.imagesView.setAdapter(imageAdapter);
        }else{
            holder.imagesView.setVisibility(View.GONE);
        }

        //追评显示
        if(items.get(position).getAppendComment()!=null){

            holder.appendLayout.setVisibility(View.VISIBLE);
            holder.replyBgView.setVisibility(View.VISIBLE);
            holder.addCommentView.setText(items.get(position).getAppendComment());
            // Gap in milliseconds, reduced to whole minutes below; a negative gap falls into the
            // first branch and reads as same day.
            long mss = items.get(position).getAppendCommentTime()-items.get(position).getEvaluateData();
            System.out.println("追评时间"+mss);
            long timeGap = mss/1000/60;
            // Every gap under 1,440 minutes ends in the same-day label, whether through these
            // three hour-based tests or the days < 1 test below.
            if(timeGap<30){
                holder.addTimeView.setText("用户当天追评");
            }else if (timeGap/60.0>=0.5&&timeGap/60.0<1){
                holder.addTimeView.setText("用户当天追评");
            }else if (timeGap/60.0>=1&&timeGap/60.0<3){
                holder.addTimeView.setText("用户当天追评");
            }else if(timeGap/60.0>=3){
                // Whole days from minutes: for a gap of 172,800,000 ms, timeGap is 2,880 minutes,
                // which is 48 hours, so days is 2 and the label names 2 days. A gap of 20 hours
                // gives days 0 and the same-day label.
                long days = timeGap/60/24;
                if(days<1){
                    holder.addTimeView.setText("用户当天追评");
                }else if (days<=3){
                    holder.addTimeView.setText("用户 "+days+"天后追评");
                }else if (days>3){
                    // Days are compared directly. For example, 10 days is under 15, so the
                    // three-day text is shown.
                    long months = days/30;
                    if(days<15){
                        holder.addTimeView.setText("用户 3天后追评");
                    }else if(days>=15&&days<30){
                        holder.addTimeView.setText("用户 15天后追评");
                    }else if(days>=30){
                        // A date is shown once the gap reaches 30 days. For example, 960 days
                        // shows the append date.
                        Date appendDate = new Date(items.get(position).getAppendCommentTime());
                        SimpleDateFormat addFormat=new SimpleDateFormat("yyyy-MM-dd");
                        holder.addTimeView.setText(addFormat.format(appendDate));
                    }
                }
            }

            // Follow-up images need a non-null, non-empty list and use a PhotoStripAdapter in
            // their own new grid manager.
            if(items.get(position).getAppendImgs() != null && items.get(position).getAppendImgs().size()>0){

                appendLayoutManager = new GridLayoutManager(holder.itemView.getContext(),4,GridLayoutManager.VERTICAL,false);
                holder.addImagesView.setVisibility(View.VISIBLE);
                holder.addImagesView.setLayoutManager(appendLayoutManager);
                PhotoStripAdapter adapter = new PhotoStripAdapter(activity);
                adapter.setImageUrls(items.get(position).getAppendImgs());
                holder.addImagesView.setAdapter(adapter);
            }else{
                holder.addImagesView.setVisibility(View.GONE);
            }
        }else{
            holder.appendLayout.setVisibility(View.GONE);
            holder.replyBgView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Net effect: items ends up holding exactly the elements of s, in order, and the whole list
     * redraws; page is only stored.
     */
    public void replaceItems(List<CommoditiesEntity.DataBean.PageInfoVwBean.ItemsBean> s,int page){
        this.page = page;
        items.clear();
        s.addAll(items);
        items.removeAll(items);
        items.addAll(s);
        notifyDataSetChanged();
    }

    /**
     * Adds s after the current items and redraws every row instead of notifying only the inserted
     * range.
     */
    public void appendItems(List<CommoditiesEntity.DataBean.PageInfoVwBean.ItemsBean> s,int page){
        this.page  = page;
        items.addAll(s);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Views are looked up once per holder by id and kept in fields so bindHolder can reuse them
     * for each recycled row.
     */
    public class CommodityHolder extends RecyclerView.ViewHolder{
        TextView replyView;
        TextView replyAddView;
        ImageView avatar;
        TextView nameView,timeView,evaluateView,skuView,addTimeView,addCommentView;
        AppCompatRatingBar ratingBar;
        RecyclerView imagesView,addImagesView;
        RelativeLayout timeLayout;
        LinearLayout appendLayout;
        View replyBgView;

        public CommodityHolder(View itemView) {
            super(itemView);
            replyView = (TextView) itemView.findViewById(R.id.replay);
            replyAddView = (TextView) itemView.findViewById(R.id.replay_add);
            avatar = (ImageView) itemView.findViewById(R.id.user_iv_icons);
            nameView = (TextView) itemView.findViewById(R.id.commodities_name_tv);
            ratingBar = (AppCompatRatingBar) itemView.findViewById(R.id.service_ratingbar);
            timeView = (TextView) itemView.findViewById(R.id.commodities_time_tv);
            timeLayout = (RelativeLayout) itemView.findViewById(R.id.commodities_time);
            evaluateView = (TextView) itemView.findViewById(R.id.commodities_evaluate);
            skuView = (TextView) itemView.findViewById(R.id.suk_commodities);
            imagesView = (RecyclerView) itemView.findViewById(R.id.commodities_rv);
            addTimeView = (TextView) itemView.findViewById(R.id.add_time_commodities_tv);
            addCommentView = (TextView) itemView.findViewById(R.id.add_commodities_tv);
            addImagesView = (RecyclerView) itemView.findViewById(R.id.add_commodities_rv);
            appendLayout = (LinearLayout) itemView.findViewById(R.id.ll_appd);
            replyBgView = itemView.findViewById(R.id.viwerepaly);
        }
    }
}
