/*
 * Lists recommended users from RecUserAll wrappers, each row showing an avatar, nickname, profile
 * text and a follow button. Rows of item type 0 are the only ones inflated and bound.
 * onCreateViewHolder records the parent's Context, which later binds and click handlers use.
 * Avatar and name taps open CommunityUCActivity for the user's uid. The follow button asks
 * CommunityService to switch the follow state, then updates the shared RecUser, the icon and a
 * toast once the server answers with state 0.
 */
package com.lanvilor.tao.community.topic.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topic.entity.RecUser;
import com.lanvilor.tao.community.topic.entity.RecUserAll;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.entity.ResponseState;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class RecUserAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null after the constructor or setRecUsers. A given list is kept by reference, so
     * addRecUsers grows the caller's list.
     */
    private List<RecUserAll> recUsers;
    private Context context;

    public RecUserAllAdapter(List<RecUserAll> recUsers) {
        this.recUsers = recUsers == null ? new ArrayList<RecUserAll>() : recUsers;
    }

    public void setRecUsers(List<RecUserAll> recUsers) {
        this.recUsers = recUsers == null ? new ArrayList<RecUserAll>() : recUsers;
        notifyDataSetChanged();
    }

    /**
     * recUsers must not be null. With 8 rows and 4 added, the size becomes 12 and the inserted
     * range starts at 12 - 4 = 8 with count 4. A full data-set change follows.
     */
    public void addRecUsers(List<RecUserAll> recUsers) {
        this.recUsers.addAll(recUsers);
        notifyItemRangeInserted(this.recUsers.size() - recUsers.size(), recUsers.size());
        notifyDataSetChanged();
    }

    /**
     * Only viewType 0 inflates a row, so getItemType must return 0 for every item. Any other value
     * leaves vh null, and null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_rec_user_all, parent, false);
                vh = new RecUserView(view);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The RecUser is read before the switch and captured by all three click handlers, so they
        // act on this object even if rows move later.
        final RecUser recUser = recUsers.get(position).getRecUser();
        switch (getItemViewType(position)){
            case 0:
                final RecUserView recUserView = (RecUserView) holder;
                // 加载头像（占位图，142x142）
                com.bumptech.glide.Glide.with(context).load(recUser.getIcon()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading).override(142,142).circleCrop()).into(recUserView.ivRecUserHeader);
                recUserView.tvRecUserName.setText(recUser.getNickName());
                recUserView.tvRecUserProfile.setText(recUser.getProfile());
                // isFollow 0 shows topic_follow, and any other value shows topic_follow_u.
                com.bumptech.glide.Glide.with(context).load(recUser.getIsFollow()==0?R.mipmap.topic_follow:R.mipmap.topic_follow_u).into(recUserView.ivRecUserFollow);
                // Avatar and name taps each start CommunityUCActivity with the user's uid in the
                // uid extra.
                recUserView.ivRecUserHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Intent in = new Intent(context, CommunityUCActivity.class);
                        in.putExtra("uid", recUser.getUid());
                        context.startActivity(in);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                recUserView.tvRecUserName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Intent in = new Intent(context, CommunityUCActivity.class);
                        in.putExtra("uid", recUser.getUid());
                        context.startActivity(in);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                recUserView.ivRecUserFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // The request carries the target state, not the current one: isFollow 0
                        // sends 1, and any other value sends 0.
                        CommunityService.getInstance().followUser(recUser.getUid(), recUser.getIsFollow() == 0 ? 1 : 0, new Subscriber<ResponseState>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // recUser is unchanged on failure, so the message still matches
                                // the attempted action. isFollow 0 shows 关注失败, and otherwise
                                // 取消关注失败 is shown.
                                e.printStackTrace();
                                Toast.makeText(context, recUser.getIsFollow() == 0 ? "关注失败" : "取消关注失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(ResponseState responseState) {
                                onFollowResult(responseState);
                            }

                            public void onFollowResult(ResponseState responseState) {
                                // Only state 0 counts as success, and any other state leaves the
                                // flag, icon and toast untouched. On success the flag flips first,
                                // so the icon and toast read the new value: 0 becomes 1 and shows
                                // 关注成功.
                                if (responseState.getState() == 0) {
                                    recUser.setIsFollow(recUser.getIsFollow() == 0 ? 1 : 0);
                                    com.bumptech.glide.Glide.with(context).load(recUser.getIsFollow() == 0 ? R.mipmap.topic_follow : R.mipmap.topic_follow_u).into(recUserView.ivRecUserFollow);
                                    Toast.makeText(context, recUser.getIsFollow() == 0 ? "取消关注" : "关注成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return recUsers.size();
    }

    /**
     * Supplies the item's own type to the viewType switches in onCreateViewHolder and
     * onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return recUsers.get(position).getItemType();
    }

    /**
     * ButterKnife binds all five views in the constructor.
     */
    class RecUserView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rec_user_header)
        ImageView ivRecUserHeader;
        @BindView(R.id.rl_rec_user_header)
        RelativeLayout rlRecUserHeader;
        @BindView(R.id.tv_rec_user_name)
        TextView tvRecUserName;
        @BindView(R.id.tv_rec_user_profile)
        TextView tvRecUserProfile;
        @BindView(R.id.iv_rec_user_follow)
        ImageView ivRecUserFollow;
        public RecUserView(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
