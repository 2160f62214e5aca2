/*
 * Shows up to four hot users, each with a round avatar, a nickname and a follow icon, from a list
 * copied in through setItems. Tapping the avatar or the row's outer layout opens
 * CommunityUCActivity with the user's uid. Tapping the follow icon asks
 * CommunityService.followUser for the opposite of the current isFollow value. On a reply the
 * item's flag is flipped, the icon is redrawn only if the holder still shows that item, and a
 * LabelHolder with an empty string is posted on the default EventBus.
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
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topictextsearcn.event.LabelHolder;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.entity.HotSearchAll;
import com.lanvilor.tao.entity.ResponseState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class HotUserAdapter extends RecyclerView.Adapter<HotUserAdapter.Myviewholder> {


    public OnUserActionListener listener;
    private List<HotSearchAll.DataBean.SubDataBean> items = new ArrayList<>();


    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(Myviewholder holder, int position) {
        bindItem(holder, position);
    }

    public void setItems(List<HotSearchAll.DataBean.SubDataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public Myviewholder buildViewHolder(ViewGroup parent, int viewType) {//创建item布局
        View view = View.inflate(parent.getContext(), R.layout.item_user_rv, null);
        Myviewholder myviewholder = new Myviewholder(view);//然后将inflate的布局当参数传进Myviewholder里去
        return myviewholder;
    }

    public void bindItem(final Myviewholder holder, final int position) {

        // Loads the icon cropped to a circle and shows the placeholder until the image arrives.
        Glide.with(holder.itemView.getContext())
                .load(items.get(position).getIcon())
                .apply(new RequestOptions().placeholder(R.mipmap.coom_icon_2x_3v).circleCrop())
                .into(holder.userIv);

        holder.textView.setText(items.get(position).getNickName());
        holder.userIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = items.get(position).getUid();
                Intent intent = new Intent(v.getContext(), CommunityUCActivity.class);
                intent.putExtra("uid", uid);
                v.getContext().startActivity(intent);
            }
        });
        holder.out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = items.get(position).getUid();
                Intent intent = new Intent(v.getContext(), CommunityUCActivity.class);
                intent.putExtra("uid", uid);
                v.getContext().startActivity(intent);
            }
        });

        // An isFollow of 0 shows the not-followed icon, and any other value shows the followed
        // one.
        Glide.with(holder.itemView.getContext()).load(items.get(position).getIsFollow() == 0 ? R.mipmap.topic_follow_dal_2 : R.mipmap.topic_rec_user_follow).into(holder.ibCare);
        holder.ibCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final HotSearchAll.DataBean.SubDataBean item = items.get(position);
                // The requested state is the inverse of the current one: isFollow 0 sends 1, and
                // anything else sends 0.
                CommunityService.getInstance().followUser(item.getUid(), item.getIsFollow() == 0 ? 1 : 0, new Subscriber<ResponseState>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On failure nothing changes, because the flag, icon and event are only
                    // touched in onNext.
                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onNext(ResponseState responseState) {
                        onFollowResult(responseState);
                    }

                    public void onFollowResult(ResponseState response) {
                        // The model is flipped before the check below, so the row shows the new
                        // state on its next bind even if its holder has moved on. The icon is
                        // redrawn only while the holder is attached and its position still holds
                        // this item.
                        item.setIsFollow(item.getIsFollow() == 0 ? 1 : 0);
                        int current = holder.getAdapterPosition();
                        if (current != RecyclerView.NO_POSITION && current < items.size() && items.get(current) == item) {
                            Glide.with(holder.itemView.getContext()).load(item.getIsFollow() == 0 ? R.mipmap.topic_follow_dal_2 : R.mipmap.topic_rec_user_follow).into(holder.ibCare);
                        }
                        // Posted after every successful reply, whether or not the row was redrawn.
                        EventBus.getDefault().post(new LabelHolder(""));
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {//告诉框架有多少item子项
        // Caps the list at four rows: 9 items give 4, and 1 gives 1.
        return items.size()<4?items.size():4;
    }


    /**
     * Static, unlike the other hot adapters' holders, so it holds no reference to the adapter;
     * ButterKnife binds its fields from item_user_rv.
     */
    public static class Myviewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_iv)
        ImageView userIv;
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.ib_care)
        ImageView ibCare;
        @BindView(R.id.user_search_result)
        TextView userSearchResult;
        @BindView(R.id.out)
        LinearLayout out;

        public Myviewholder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setListener(OnUserActionListener listener) {
        this.listener = listener;
    }

    /**
     * The callback type held in listener; it takes a row position and that row's follow icon.
     */
    public interface OnUserActionListener {
        void onAction(int position, ImageView ivCare);
    }
}
