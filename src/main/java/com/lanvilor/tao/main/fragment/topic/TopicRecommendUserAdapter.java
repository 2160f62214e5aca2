package com.lanvilor.tao.main.fragment.topic;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.main.fragment.topic.entity.RecContentUser;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The horizontal row of recommended users in the feed. A card opens the user's page, its follow
 * button follows or unfollows, and its close button takes the card out of the row.
 */
class TopicRecommendUserAdapter extends RecyclerView.Adapter<TopicRecommendUserAdapter.TopicUserView> {
    private List<RecContentUser> users;
    private Context context;

    public TopicRecommendUserAdapter(List<RecContentUser> users) {
        this.users = users == null ? new ArrayList<RecContentUser>() : users;
    }

    @Override
    public TopicUserView onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new TopicUserView(LayoutInflater.from(context).inflate(R.layout.rv_item_topic_rec_user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TopicUserView holder, int position) {
        final RecContentUser user = users.get(position);
        Glide.with(context).load(user.getIcon())
                .apply(new RequestOptions().placeholder(R.drawable.loading).circleCrop())
                .into(holder.ivTopicRecUserHeader);
        holder.tvTopicRecUserName.setText(user.getNickName());
        Glide.with(context).load(user.getIsFollow() == 0 ? R.mipmap.topic_follow : R.mipmap.topic_follow_u)
                .into(holder.ivTopicRecUserFollow);
        View.OnClickListener openUser = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommunityUCActivity.class);
                intent.putExtra("uid", user.getUid());
                context.startActivity(intent);
            }
        };
        holder.ivTopicRecUserHeader.setOnClickListener(openUser);
        holder.tvTopicRecUserName.setOnClickListener(openUser);
        holder.ivTopicRecUserClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    users.remove(pos);
                    notifyItemRemoved(pos);
                }
            }
        });
        holder.ivTopicRecUserFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityService.getInstance().followUser(user.getUid(), user.getIsFollow() == 0 ? 1 : 0, new Subscriber<ResponseState>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(context, user.getIsFollow() == 0 ? "关注失败" : "取消关注失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ResponseState responseState) {
                        if (responseState.getState() == 0) {
                            user.setIsFollow(user.getIsFollow() == 0 ? 1 : 0);
                            Glide.with(context).load(user.getIsFollow() == 0 ? R.mipmap.topic_follow : R.mipmap.topic_follow_u)
                                    .into(holder.ivTopicRecUserFollow);
                            Toast.makeText(context, user.getIsFollow() == 0 ? "取消关注" : "关注成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    class TopicUserView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_topic_rec_user_close)
        ImageView ivTopicRecUserClose;
        @BindView(R.id.iv_topic_rec_user_header)
        ImageView ivTopicRecUserHeader;
        @BindView(R.id.tv_topic_rec_user_name)
        TextView tvTopicRecUserName;
        @BindView(R.id.iv_topic_rec_user_follow)
        ImageView ivTopicRecUserFollow;

        public TopicUserView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
