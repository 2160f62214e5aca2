/*
 * Shows up to six hot posts as cards, from a list copied in through setItems. Each card has an
 * image, comment count, like count, text and topic name. onCreateViewHolder and onBindViewHolder
 * hand off to buildViewHolder, which inflates item_card, and to bindItem, which fills the card and
 * wires its clicks. Tapping the like icon calls CommunityService.toggleLike; on a reply the item's
 * like flag and count are flipped in the shared list, and the row is redrawn only if its holder
 * still shows that item. The comment count and card line open TopicDetailActivity by wid, and the
 * topic name opens CommunityTopicActivity by tid and name.
 */
package com.lanvilor.tao.community.topictextsearcn.adapter.HotAdapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
import com.lanvilor.tao.entity.HotSearchAll;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.main.fragment.topic.CommunityTopicActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class HotCardAdapter extends RecyclerView.Adapter<HotCardAdapter.MyViewHolder> {
    /**
     * The adapter's own copy of the caller's data; getItemCount caps how many of these rows are
     * shown.
     */
    private List<HotSearchAll.DataBean.SubDataBean> items = new ArrayList<>();


    @Override
    public HotCardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }
    /**
     * Replaces the contents rather than the reference, so the caller's list is not kept; a null
     * argument throws after the old items are already cleared.
     */
    public void setItems(List<HotSearchAll.DataBean.SubDataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public HotCardAdapter.MyViewHolder buildViewHolder(ViewGroup parent, int viewType) {//创建item布局
        View view = View.inflate(parent.getContext(), R.layout.item_card, null);
        HotCardAdapter.MyViewHolder myViewHolder = new HotCardAdapter.MyViewHolder(view);//然后将inflate的布局当参数传进MyViewHolder里去
        return myViewHolder;
    }

    public void bindItem(final HotCardAdapter.MyViewHolder holder, final int position) {
        Glide.with(holder.itemView.getContext())
                .load(items.get(position).getImage())
                .into(holder.cardIv);
        // Numbers are joined to an empty string so setText gets text; an int would be read by
        // TextView as a string resource id.
        holder.cardContect.setText(""+items.get(position).getComments());
        holder.cardLike.setText("" + items.get(position).getLikes());
        holder.contentCard.setText("" + items.get(position).getContent());
        holder.contentCardName.setText(items.get(position).getTname());
        // An isLike of 0 picks the outline icon, and any other value picks the filled one.
        Glide.with(holder.itemView.getContext())
                .load((items.get(position).getIsLike()== 0) ?   R.mipmap.topic_comment_zan_normal : R.mipmap.topic_comment_zan)
                .into(holder.cardLikeIv);
        holder.cardLikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is fetched at click time and captured, so the reply below updates that
                // same object even if the holder is rebound in the meantime.
                final HotSearchAll.DataBean.SubDataBean item = items.get(position);
                CommunityService.getInstance().toggleLike(item.getWid(), 1, new Subscriber<ResponseState>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request leaves the flag, count and icon unchanged, since only
                    // onNext changes them.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseState responseState) {
                        onLikeResult(responseState);
                    }

                    public void onLikeResult(ResponseState response) {
                        // The count follows the flag as it is after the flip: isLike 0 with 5
                        // likes becomes isLike 1 with 6, and isLike 1 with 6 becomes 0 with 5.
                        item.setIsLike((item.getIsLike() == 0) ? 1 : 0);
                        item.setLikes(item.getIsLike() == 0 ? (item.getLikes()-1) : (item.getLikes()+1));
                        // The model is changed first so a later rebind shows the new state. The
                        // view is touched only while the holder is attached and its position still
                        // holds this item, since a recycled holder may now show another row.
                        int current = holder.getAdapterPosition();
                        if (current == RecyclerView.NO_POSITION || current >= items.size() || items.get(current) != item) {
                            return;
                        }
                        holder.cardLike.setText("" +item.getLikes());
                        Glide.with(v.getContext())
                                .load(item.getIsLike() == 0 ? R.mipmap.topic_comment_zan_normal : R.mipmap.topic_comment_zan)
                                .into(holder.cardLikeIv);
                    }
                });
            }
        });
        // Both the comment count and the card line open the post's detail screen, passing its wid.
        holder.cardContect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), TopicDetailActivity.class);
                intent.putExtra("wid", items.get(position).getWid());
                holder.itemView.getContext().startActivity(intent);
            }
        });

        holder.cardLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), TopicDetailActivity.class);
                intent.putExtra("wid", items.get(position).getWid());
                holder.itemView.getContext().startActivity(intent);
            }
        });


        // Opens the topic screen, passing the topic's tid and the name shown on the card.
        holder.contentCardName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), CommunityTopicActivity.class);
                intent.putExtra("tid", items.get(position).getTid());
                intent.putExtra("tName",items.get(position).getTname());
                v.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Shows at most six rows: 10 items give 6, 3 give 3, and none gives 0.
        return items.size()<6? items.size():6;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_iv)
        ImageView cardIv;
        @BindView(R.id.card_like)
        TextView cardLike;
        @BindView(R.id.card_contect)
        TextView cardContect;
        @BindView(R.id.card_like_iv)
        ImageView cardLikeIv;
        @BindView(R.id.content_card)
        TextView contentCard;
        @BindView(R.id.content_card_name)
        TextView contentCardName;
        @BindView(R.id.card_line)
        LinearLayout cardLine;
        @BindView(R.id.card_search_result)
        TextView cardSearchResult;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
