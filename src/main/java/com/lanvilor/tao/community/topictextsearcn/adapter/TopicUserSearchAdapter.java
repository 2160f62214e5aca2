/*
 * Lists the users found by a search, each with an avatar, a nickname and a follow icon, using
 * item_user_rv. Rows come from setItems, which replaces the list, or from appendItems, which adds
 * to the end, and all of them are shown with no cap. The avatar opens CommunityUCActivity with the
 * uid and nickname, and the outer layout opens it with the uid only. The follow icon calls
 * CommunityService.followUser with the inverse of isFollow. On a reply the item's flag is flipped,
 * the icon is redrawn only if the holder still shows that item, and a TitleHolder with an empty
 * string is posted on the default EventBus.
 */
package com.lanvilor.tao.community.topictextsearcn.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topictextsearcn.event.TitleHolder;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.entity.TopicUserSearchEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class TopicUserSearchAdapter extends RecyclerView.Adapter<TopicUserSearchAdapter.UserViewHolder> {

    private List<TopicUserSearchEntity.DataBean.ItemsBean> items = new ArrayList<>();
    private String keyword;
    public static Context context;
    public int selectedPosition;


    public TopicUserSearchAdapter(String keyword) {
        this.keyword = keyword;

    }



    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public UserViewHolder buildViewHolder(ViewGroup parent, int viewType) {//创建item布局
        View view = View.inflate(parent.getContext(), R.layout.item_user_rv, null);//item_user_rv这个布局就是准备做成为RecyclerView子项的布局
        UserViewHolder myviewholder = new UserViewHolder(view);//然后将inflate的布局当参数传进UserViewHolder里去

        return myviewholder;
    }

    public void bindItem(final UserViewHolder holder, final int position) {//绑定数据


        // Visibility depends on the whole list, not the row: an empty list shows the search-result
        // label, and any items hide it.
        if (items.size() <= 0) {
            holder.searchResultView.setVisibility(View.VISIBLE);
        } else {
            holder.searchResultView.setVisibility(View.GONE);
        }

        Glide.with(holder.itemView.getContext())
                .load(items.get(position).getIcon())
                .apply(new RequestOptions().placeholder(R.mipmap.coom_icon_2x_3v).circleCrop())

                .into(holder.avatarView);


        holder.nameView.setText(items.get(position).getNickName());
        // The avatar also passes the nickname, while the outer layout below passes only the uid.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = items.get(position).getUid();
                Intent intent = new Intent(v.getContext(), CommunityUCActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("nickname",items.get(position).getNickName());
                v.getContext().startActivity(intent);
            }
        });
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = items.get(position).getUid();
                Intent intent = new Intent(v.getContext(), CommunityUCActivity.class);
                intent.putExtra("uid", uid);
                v.getContext().startActivity(intent);
            }
        });

        Glide.with(holder.itemView.getContext()).load(items.get(position).getIsFollow() == 0 ? R.mipmap.topic_follow_dal_2 : R.mipmap.topic_rec_user_follow).into(holder.followView);
        holder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured at click time so the reply updates this object; isFollow 0 sends 1, and
                // anything else sends 0.
                final TopicUserSearchEntity.DataBean.ItemsBean item = items.get(position);
                CommunityService.getInstance().followUser(item.getUid(), item.getIsFollow() == 0 ? 1 : 0, new Subscriber<ResponseState>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request changes nothing, as only onNext flips the flag.
                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onNext(ResponseState responseState) {
                        onFollowResult(responseState);
                    }

                    public void onFollowResult(ResponseState response) {

                        // Flipping the model first lets a later bind show the new state. The icon
                        // is redrawn only while the holder is attached and its position still
                        // holds this item.
                        item.setIsFollow(item.getIsFollow() == 0 ? 1 : 0);
                        int current = holder.getAdapterPosition();
                        if (current != RecyclerView.NO_POSITION && current < items.size() && items.get(current) == item) {
                            Glide.with(holder.itemView.getContext()).load(item.getIsFollow() == 0 ? R.mipmap.topic_follow_dal_2 : R.mipmap.topic_rec_user_follow).into(holder.followView);
                        }
                        // Posted after every successful reply, even when the row was not redrawn.
                        EventBus.getDefault().post(new TitleHolder(""));
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {//告诉框架有多少item子项
        // Unlike the hot lists, every item is shown.
        return items.size();
    }


    /**
     * After clear, this.items is empty, so the next two lines change neither list. The net effect
     * is a plain replacement of the contents, and a null argument throws once the old items are
     * gone.
     */
    public void setItems(List<TopicUserSearchEntity.DataBean.ItemsBean> items) {
        this.items.clear();
        items.addAll(this.items);
        this.items.removeAll(this.items);
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Adds the page after the existing rows and redraws all of them; duplicate items are kept as
     * given.
     */
    public void appendItems(List<TopicUserSearchEntity.DataBean.ItemsBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Finds its views by id rather than through ButterKnife, using the same ids as
     * HotUserAdapter's holder.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarView;
        private TextView nameView;
        private ImageView followView;
        private TextView searchResultView;
        private LinearLayout containerView;

        public UserViewHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.user_iv);
            nameView = (TextView) view.findViewById(R.id.textView);
            followView = (ImageView) view.findViewById(R.id.ib_care);
            searchResultView = (TextView) view.findViewById(R.id.user_search_result);
            containerView = (LinearLayout) view.findViewById(R.id.out);
        }
    }
}
