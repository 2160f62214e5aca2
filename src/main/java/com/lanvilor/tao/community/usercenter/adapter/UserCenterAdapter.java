/*
 * Drives a RecyclerView that shows a user profile. Row 0 is a header built from one user record,
 * and each later row is one post from weiboList, shifted by one index. Callers fill the header
 * with setUserInfo and the posts with setWeiboList or appendWeiboList. getItemViewType and
 * createUserCenterViewHolder pick the layout by position, and bindUserCenterItem fills the views
 * and wires the click handlers. Post rows read the header record for its block flag, id and
 * nickname, so the header must be loaded before posts are bound or tapped. Follow, like and
 * favorite taps call CommunityService and, on a server response, flip the local flag and redraw
 * the affected view.
 */
package com.lanvilor.tao.community.usercenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
import com.lanvilor.tao.community.topic.span.HighlightMovementMethod;
import com.lanvilor.tao.community.topic.span.MentionSpan;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.lanvilor.tao.community.topic.span.TopicTagClickListener;
import com.lanvilor.tao.community.topic.span.TopicTagSpan;
import com.lanvilor.tao.community.usercenter.photogrid.GridImageAdapter;
import com.lanvilor.tao.community.usercenter.photogrid.TripleGridImageAdapter;
import com.lanvilor.tao.community.usercenter.bigphotobrows.ImageBrowseActivity;
import com.lanvilor.tao.community.usercenter.custom.b.ProfileClickAction;
import com.lanvilor.tao.community.usercenter.dialog.ConfirmDialog2;
import com.lanvilor.tao.community.usercenter.util.ScreenUtils;
import com.lanvilor.tao.community.weibocollection.CareAndFans.CareActivity;
import com.lanvilor.tao.community.weibocollection.CareAndFans.FansActivity;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.UserInfoBean;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.entity.UserBaseMessageEntity;
import com.lanvilor.tao.entity.UserWeiboListEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 个人中心
 *
 */

public class UserCenterAdapter extends RecyclerView.Adapter {

    /**
     * View types: the header layout for position 0 and the post layout for every other position;
     * getItemViewType maps positions to these two values.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private int pageIndex;
    private int pageSize;
    private String title;
    private String cursor;

    private Context context;
    private com.lanvilor.tao.community.usercenter.photogrid.ImageListAdapter model;
    /**
     * Hold the grid adapter created by the most recent bind of a post with three or more images,
     * or with exactly two; every such bind replaces the stored adapter.
     */
    private TripleGridImageAdapter threeImageAdapter;
    private GridImageAdapter twoImageAdapter;
    private int viewMode;
    /**
     * Holds at most one entry, the profile shown in the header, because setUserInfo clears the
     * list before adding.
     */
    private List<UserBaseMessageEntity.DataBean> userInfoList;
    /**
     * Posts shown in rows 1 onward; row p shows element p - 1.
     */
    private List<UserWeiboListEntity.DataBean.ItemsBean> weiboList;
    private static boolean isFirstPage = true;
    /**
     * Set through setImageCallback; the header bind calls it without a null check.
     */
    private ImageCallback imageCallback;
    private Activity activity;
    /**
     * Single-element list with the header user's icon URL, handed to the image browser when the
     * avatar is tapped; rebuilt on every header bind.
     */
    private List<String> imageUrls;

    /**
     * Every holder comes from createUserCenterViewHolder, so the cast matches; which view fields
     * are read depends on the position branch in bindUserCenterItem.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUserCenterItem((UserCenterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserCenterViewHolder(parent, viewType);
    }

    /**
     * Lets the host receive the header's background ImageView each time the header binds for a
     * found user.
     */
    public interface ImageCallback {
        void onImageReady(ImageView view);
    }


    public void setImageCallback(ImageCallback cb) {
        this.imageCallback = cb;
    }

    /**
     * Both contexts are kept: activity is finished by the not-found dialog and is passed to the
     * image adapters and the screen-width lookup, while ctx inflates layouts and builds spans.
     */
    public UserCenterAdapter(Activity activity, Context ctx) {
        this.context = ctx;
        this.activity = activity;
        userInfoList = new ArrayList<>();
        weiboList = new ArrayList<>();
        imageUrls = new ArrayList<>();
    }

    public void setViewMode(int mode) {
        this.viewMode = mode;
    }

    /**
     * Replaces the header record and redraws only row 0. Because a new object goes in, a follow
     * response still pending for the old record skips its header update, since that check compares
     * by identity.
     */
    public void setUserInfo(UserBaseMessageEntity.DataBean info) {
        userInfoList.clear();
        userInfoList.add(info);
        notifyItemChanged(0);

    }

    /**
     * Example: with three posts, positions 0..3 yield HEADER, ITEM, ITEM, ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Inflates the layout for the type and caches its views in the holder. Header holders leave
     * the post fields null, and post holders leave the header fields null. Views are inflated with
     * no parent, so no parent layout params are applied to the root. A type other than the two
     * constants returns null.
     */
    public UserCenterViewHolder createUserCenterViewHolder(ViewGroup parent, int viewType) {
        UserCenterViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = View.inflate(context, R.layout.item_iv, null);
                holder = new UserCenterViewHolder(view);
                holder.itemLayout = (LinearLayout) view.findViewById(R.id.trans_iv_item_ll);
                holder.avatarIcon = (ImageView) view.findViewById(R.id.user_iv_icon);
                holder.backgroundImage = (ImageView) view.findViewById(R.id.trans_iv_items);
                holder.nameText = (TextView) view.findViewById(R.id.tv_me_name);
                holder.profileText = (TextView) view.findViewById(R.id.tv_me_edit_f);
                holder.weiboCountText = (TextView) view.findViewById(R.id.tv_me_collect);
                holder.sexIcon = (ImageView) view.findViewById(R.id.user_center_sax);
                holder.careButton = (TextView) view.findViewById(R.id.user_center_care);
                holder.followCountText = (TextView) view.findViewById(R.id.tv_me_follow);
                holder.fansCountText = (TextView) view.findViewById(R.id.tv_me_fans);
                holder.allText = (TextView) view.findViewById(R.id.all_tv);
                holder.collectLayout = (LinearLayout) view.findViewById(R.id.ll_me_collect);
                holder.followLayout = (LinearLayout) view.findViewById(R.id.ll_me_follow);
                holder.fansLayout = (LinearLayout) view.findViewById(R.id.ll_me_fans);
                break;
            case TYPE_ITEM:
                view = View.inflate(context, R.layout.item_user_center, null);
                holder = new UserCenterViewHolder(view);
                holder.weiboAvatar = (ImageView) view.findViewById(R.id.user_iv_icons);
                holder.keepIcon = (ImageView) view.findViewById(R.id.card_like_sc);
                holder.likeIcon = (ImageView) view.findViewById(R.id.card_like_iv);
                holder.imageRecycler = (RecyclerView) view.findViewById(R.id.user_items_rv);
                holder.weiboNameText = (TextView) view.findViewById(R.id.notice_fans_name);
                holder.weiboTimeText = (TextView) view.findViewById(R.id.notice_fans_time);
                holder.weiboContentText = (TextView) view.findViewById(R.id.com_like_ans);
                holder.commentCountText = (TextView) view.findViewById(R.id.card_contect);
                holder.likeCountText = (TextView) view.findViewById(R.id.card_like);
                holder.contentLayout = (RelativeLayout) view.findViewById(R.id.out);
                holder.forwardContentText = (TextView) view.findViewById(R.id.com_like_ans_zhuangfa);
                holder.userLayout = (LinearLayout) view.findViewById(R.id.user_liner_s);
                holder.topicNameText = (TextView) view.findViewById(R.id.com_like_ans_tname);
                holder.forwardTopicText = (TextView) view.findViewById(R.id.com_like_ans_tname_zhuanfa);
                holder.forwardLayout = (LinearLayout) view.findViewById(R.id.cml_zhuanfa);
                holder.noReplyLayout = (RelativeLayout) view.findViewById(R.id.No_re);
                holder.noReplyText = (TextView) view.findViewById(R.id.te_re_no);
                holder.singleImage = (ImageView) view.findViewById(R.id.iv_one);
                break;
        }
        return holder;
    }


    /**
     * Fills one row: position 0 uses the header fields, and any other position uses the post at
     * weiboList index position - 1. The position is captured by the click handlers below, so they
     * read the lists at that index when tapped, not when bound.
     */
    public void bindUserCenterItem(final UserCenterViewHolder holder, final int position) {
        String userId;
        // Reads the stored logged-in user. With no stored row the id falls back to "-1", which
        // Integer.parseInt below turns into -1 for the own-profile comparison.
        UserInfoBean userInfo = DBUtil.getUserInfoBeanDao().queryBuilder().build().unique();
        if (userInfo != null) {
            userId = userInfo.getUserId();
        } else {
            userId = "-1";
        }
        if (position == 0) {
            // With no header record yet, the header row is left as inflated.
            if (userInfoList.size() > 0) {
                // An empty nickname is taken as the lookup having found no user, so a default
                // round avatar is shown along with a dialog.
                if ("".equals(userInfoList.get(0).getNickName())) {
                    Glide.with(holder.itemView.getContext())
                            .load(R.mipmap.touxiangnew)
                            .apply(new RequestOptions().circleCrop())
                            .into(holder.avatarIcon);
                    // The dialog can be dismissed by the back key or an outside tap without
                    // finishing anything; only confirm both dismisses it and finishes the
                    // activity.
                    final ConfirmDialog2 dialog = new ConfirmDialog2(context, "用户名不正确,找不到该用户", "");
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    dialog.setListener(new ConfirmDialog2.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            activity.finish();
                        }
                    });
                } else {
                    // Requires setImageCallback to have been called first; the callback receives
                    // the background view before the default background drawable is set further
                    // down.
                    imageCallback.onImageReady(holder.backgroundImage);
                    holder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
                    // A null icon falls back to the bundled default; otherwise the URL loads with
                    // a placeholder. Both are cropped to a circle.
                    if (userInfoList.get(position).getIcon() == null) {
                        Glide.with(holder.itemView.getContext())
                                .load(R.mipmap.touxiangnew)
                                .apply(new RequestOptions().circleCrop())
                                .into(holder.avatarIcon);
                    } else {
                        Glide.with(holder.itemView.getContext())
                                .load(userInfoList.get(position).getIcon())
                                .apply(new RequestOptions().placeholder(R.mipmap.coom_icon_2x_3v).circleCrop())
                                .into(holder.avatarIcon);
                    }
                    // In this branch position is 0, so the browser opens on this list's only URL.
                    imageUrls.clear();
                    imageUrls.add(userInfoList.get(0).getIcon());
                    holder.avatarIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            ImageBrowseActivity.start(holder.itemView.getContext(), (ArrayList<String>) imageUrls, position);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    holder.backgroundImage.setImageResource(R.drawable.background);
                    // Sex code 1 picks the male drawable; every other value, including 0, picks
                    // the female one.
                    holder.sexIcon.setImageResource(userInfoList.get(position).getSex() == 1 ? R.drawable.man : R.drawable.woman);
                    holder.profileText.setText(userInfoList.get(position).getProfile());
                    holder.nameText.setText(userInfoList.get(position).getNickName());
                    // Counts are ints, so appending "" turns them into text; setText with a bare
                    // int would treat the number as a resource id.
                    holder.fansCountText.setText((userInfoList.get(position).getFans()) + "");
                    holder.followCountText.setText(userInfoList.get(position).getFollows() + "");
                    holder.weiboCountText.setText((userInfoList.get(position).getWeibos()) + "");
                    // When the header user is blocked, the button gets block styling and any tap
                    // only shows a toast. On one's own profile the button is hidden in either
                    // branch.
                    if (userInfoList.get(0).getIsBlack() == 1) {
                        // Compares the header's numeric id with the logged-in id; equal means
                        // one's own profile, where following is not offered.
                        if (userInfoList.get(position).getId() == Integer.parseInt(userId)) {
                            holder.careButton.setVisibility(View.GONE);
                        } else {
                            // Block styling: black text on the block background.
                            holder.careButton.setText("");
                            holder.careButton.setTextColor(Color.BLACK);
                            holder.careButton.setBackgroundResource(R.drawable.bg_lahei);
                        }
                        holder.careButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                Toast.makeText(holder.itemView.getContext(), "你已拉黑对方", Toast.LENGTH_SHORT).show();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    } else {
                        if (userInfoList.get(position).getId() == Integer.parseInt(userId)) {
                            holder.careButton.setVisibility(View.GONE);
                        } else {
                            // isFollow 0 means not followed yet, so the follow style is shown; any
                            // other value shows the followed style.
                            if (userInfoList.get(position).getIsFollow() == 0) {//关注
                                holder.careButton.setText("");
                                holder.careButton.setTextColor(context.getResources().getColor(R.color.main_tab_select_color));
                                holder.careButton.setBackgroundResource(R.drawable.bg_follow);
                            } else {//取消关注
                                holder.careButton.setText("");
                                holder.careButton.setTextColor(Color.WHITE);
                                holder.careButton.setBackgroundResource(R.drawable.bg_followed);
                            }
                        }
                        holder.careButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                // Reads the header record at tap time and requests the opposite
                                // state: isFollow 0 sends 1, otherwise 0. Errors and completion
                                // are ignored, so a failed request leaves both the flag and the
                                // button unchanged.
                                final UserBaseMessageEntity.DataBean item = userInfoList.get(position);
                                CommunityService.getInstance().followUser(item.getId(), item.getIsFollow() == 0 ? 1 : 0, new Subscriber() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        onFollowResult((ResponseState) o);
                                    }

                                    public void onFollowResult(ResponseState rs) {
                                        // The flag is flipped on any response, without inspecting
                                        // rs. Example: isFollow is 0, the tap sends 1, the
                                        // response flips the flag to 1, and the followed style is
                                        // drawn.
                                        item.setIsFollow(item.getIsFollow() == 0 ? 1 : 0);
                                        // A header reloaded meanwhile already shows the server's state.
                                        if (userInfoList.isEmpty() || userInfoList.get(0) != item) {
                                            return;
                                        }
                                        // Same styling rule as the initial bind, applied to the
                                        // holder captured when the listener was set.
                                        if (item.getIsFollow() == 0) {//关注
                                            holder.careButton.setText("");
                                            holder.careButton.setTextColor(context.getResources().getColor(R.color.main_tab_select_color));
                                            holder.careButton.setBackgroundResource(R.drawable.bg_follow);
                                        } else {//取消关注
                                            holder.careButton.setText("");
                                            holder.careButton.setTextColor(Color.WHITE);
                                            holder.careButton.setBackgroundResource(R.drawable.bg_followed);
                                        }
                                    }
                                });
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }
                    // Both count areas open a list screen, passing the header user's id under the
                    // uid extra.
                    holder.followLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            Intent intent = new Intent(holder.itemView.getContext(), CareActivity.class);
                            intent.putExtra("uid", userInfoList.get(position).getId());
                            holder.itemView.getContext().startActivity(intent);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    holder.fansLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            Intent intent = new Intent(holder.itemView.getContext(), FansActivity.class);
                            intent.putExtra("uid", userInfoList.get(position).getId());
                            holder.itemView.getContext().startActivity(intent);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            }
        } else {
            // Post rows stay as inflated until weiboList has items.
            if (weiboList.size() > 0) {
                // Row 0 is the header, so the post index is position - 1. Example: row 3 shows
                // weiboList element 2.
                holder.weiboNameText.setText(weiboList.get(position - 1).getNickName());
                holder.weiboTimeText.setText(weiboList.get(position - 1).getCtime());
                holder.commentCountText.setText(weiboList.get(position - 1).getComments() + "");
                holder.likeCountText.setText(weiboList.get(position - 1).getLikes() + "");
                // A null icon shows the loading drawable in its place.
                if (weiboList.get(position - 1).getIcon() == null) {
                    Glide.with(holder.itemView.getContext())
                            .load(R.drawable.loading)
                            .apply(new RequestOptions().circleCrop())
                            .into(holder.weiboAvatar);
                } else {
                    Glide.with(holder.itemView.getContext())
                            .load(weiboList.get(position - 1).getIcon())
                            .apply(new RequestOptions().circleCrop())
                            .into(holder.weiboAvatar);
                }
                // For both favorite and like, flag value 0 picks the empty icon and any other
                // value the filled one.
                Glide.with(holder.itemView.getContext())
                        .load(weiboList.get(position - 1).getIsKeep() == 0 ? R.mipmap.topic_comment_love : R.mipmap.topic_comment_inlove)
                        .into(holder.keepIcon);
                Glide.with(holder.itemView.getContext())
                        .load(weiboList.get(position - 1).getIsLike() == 0 ? R.mipmap.topic_comment_zan_normal : R.mipmap.topic_comment_zan)
                        .into(holder.likeIcon);
                // Avatar, name, comment count and content text each open the post detail with the
                // same extras. hasComment and hasZan are 1 when their count is above zero, else 0,
                // plus wid and the header's block flag. Example: 0 comments and 7 likes give
                // hasComment 0 and hasZan 1.
                holder.weiboAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Intent intent = new Intent(holder.itemView.getContext(), TopicDetailActivity.class);
                        intent.putExtra("hasComment", weiboList.get(position - 1).getComments() > 0 ? 1 : 0);
                        intent.putExtra("hasZan", weiboList.get(position - 1).getLikes() <= 0 ? 0 : 1);
                        intent.putExtra("wid", weiboList.get(position - 1).getWid());
                        // isBlack is read from the header record, so a post tap relies on
                        // setUserInfo having filled it.
                        intent.putExtra("isBlack", userInfoList.get(0).getIsBlack());
                        holder.itemView.getContext().startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // Same target and extras as the avatar handler.
                holder.weiboNameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Intent intent = new Intent(holder.itemView.getContext(), TopicDetailActivity.class);
                        intent.putExtra("hasComment", weiboList.get(position - 1).getComments() > 0 ? 1 : 0);
                        intent.putExtra("hasZan", weiboList.get(position - 1).getLikes() <= 0 ? 0 : 1);
                        intent.putExtra("wid", weiboList.get(position - 1).getWid());
                        intent.putExtra("isBlack", userInfoList.get(0).getIsBlack());
                        holder.itemView.getContext().startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // If the header user is blocked, the like becomes a toast and no request
                        // is sent.
                        if (userInfoList.get(0).getIsBlack() == 1) {
                            Toast.makeText(holder.itemView.getContext(), "你已拉黑对方", Toast.LENGTH_SHORT).show();
                        } else {
                            // The request always passes 1 as its second argument, whatever the
                            // current like state is; errors are ignored.
                            CommunityService.getInstance().toggleLike(weiboList.get(position - 1).getWid(), 1, new Subscriber() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Object o) {
                                    onLikeResult((ResponseState) o);
                                }

                                public void onLikeResult(ResponseState rs) {
                                    // Flips isLike, then moves the count by one in the matching
                                    // direction: after the flip, 1 adds and 0 subtracts. Example:
                                    // isLike 0 with 4 likes becomes isLike 1 with 5.
                                    weiboList.get(position - 1).setIsLike(weiboList.get(position - 1).getIsLike() == 0 ? 1 : 0);
                                    weiboList.get(position - 1).setLikes(weiboList.get(position - 1).getIsLike() == 0 ? weiboList.get(position - 1).getLikes() - 1 : weiboList.get(position - 1).getLikes() + 1);
                                    holder.likeCountText.setText(weiboList.get(position - 1).getLikes() + "");
                                    Glide.with(holder.itemView.getContext())
                                            .load(weiboList.get(position - 1).getIsLike() == 0 ? R.mipmap.topic_comment_zan_normal : R.mipmap.topic_comment_zan)
                                            .into(holder.likeIcon);
                                }
                            });
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // Same extras again; only the tap target differs.
                holder.commentCountText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Intent intent = new Intent(holder.itemView.getContext(), TopicDetailActivity.class);
                        intent.putExtra("hasComment", weiboList.get(position - 1).getComments() > 0 ? 1 : 0);
                        intent.putExtra("hasZan", weiboList.get(position - 1).getLikes() <= 0 ? 0 : 1);
                        intent.putExtra("wid", weiboList.get(position - 1).getWid());
                        intent.putExtra("isBlack", userInfoList.get(0).getIsBlack());
                        holder.itemView.getContext().startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // Tapping the whole content area opens the detail with only wid and the block
                // flag, so this path passes no hasComment or hasZan extras.
                holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Intent intent = new Intent(holder.itemView.getContext(), TopicDetailActivity.class);
                        intent.putExtra("wid", weiboList.get(position - 1).getWid());
                        intent.putExtra("isBlack", userInfoList.get(0).getIsBlack());
                        holder.itemView.getContext().startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.keepIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Requests the opposite favorite state: isKeep 0 sends 1, otherwise 0.
                        // Errors are ignored.
                        CommunityService.getInstance().favoriteWeibo(weiboList.get(position - 1).getWid(), weiboList.get(position - 1).getIsKeep() == 0 ? 1 : 0, new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Object o) {
                                onKeepResult((ResponseState) o);
                            }

                            public void onKeepResult(ResponseState rs) {
                                // On any response the flag flips and the icon reloads by the same
                                // rule as the bind, where 0 means empty.
                                weiboList.get(position - 1).setIsKeep(weiboList.get(position - 1).getIsKeep() == 0 ? 1 : 0);
                                Glide.with(holder.itemView.getContext())
                                        .load(weiboList.get(position - 1).getIsKeep() == 0 ? R.mipmap.topic_comment_love : R.mipmap.topic_comment_inlove)
                                        .into(holder.keepIcon);
                            }
                        });
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // Collects the post's own text: parsed content first, then, for original posts,
                // the topic tag. If parsing throws, the exception is printed and the content is
                // not appended.
                final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                try {
                    stringBuilder.append(SpanTextBuilder.buildSpannable(2, context, holder.weiboContentText, weiboList.get(position - 1).getContent()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Topic tag span for the post's topic name and id. It is built once and appended
                // either to the post's own text or, for a forwarded post with images, to the
                // forwarded text.
                SpannableString string = buildTopicSpan("" + weiboList.get(position - 1).getTname() + "", weiboList.get(position - 1).getTid(), 0);
                // isTurn 0 is an original post. Its forwarded views are hidden so a recycled row
                // does not keep showing an earlier forward.
                if (weiboList.get(position - 1).getIsTurn() == 0) {
                    stringBuilder.append(string);
                    weiboList.get(position - 1).getImages();
                    holder.forwardContentText.setVisibility(View.GONE);
                    holder.forwardLayout.setVisibility(View.GONE);
                } else{
                    // A forwarded post: the author area gets the deep background, and the
                    // forwarded text and block become visible.
                    holder.userLayout.setBackgroundColor(context.getResources().getColor(R.color.deep_normal_bg));
                    holder.forwardContentText.setVisibility(View.VISIBLE);
                    holder.forwardLayout.setVisibility(View.VISIBLE);
                    // The forwarded post's images decide its text format and whether tapping that
                    // text opens it; this list may be null.
                    final List<String> turnImages = weiboList.get(position - 1).getTurnData().getImages();
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // With images, the text begins with a mention span on the forwarded author
                    // plus " : "; the span also carries the header user's id and nickname.
                    if (turnImages != null && turnImages.size() > 0) {
                        builder.append(buildUserSpan("" + weiboList.get(position - 1).getTurnData().getNickName() + "", "" + weiboList.get(position - 1).getTurnData().getUid() + "", 0, userInfoList.get(0).getId(), userInfoList.get(0).getNickName()));
                        builder.append(" : ");
                        holder.imageRecycler.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageRecycler.setVisibility(View.GONE);
                        holder.forwardContentText.setText(weiboList.get(position - 1).getTurnData().getContent());
                    }
                    try {
                        // The forwarded content is parsed into spans and appended; if parsing
                        // throws, the exception is printed and the content is left out.
                        builder.append(SpanTextBuilder.buildSpannable(2, context, holder.forwardContentText, weiboList.get(position - 1).getTurnData().getContent()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The topic tag is appended to the forwarded text only when the forwarded post
                    // has images; otherwise neither text carries it.
                    if (turnImages != null && turnImages.size() > 0) {
                        builder.append(string);
                    }
                    holder.forwardContentText.setText(builder);
                    holder.forwardContentText.setMovementMethod(new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW));
                    holder.forwardContentText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // Only a forwarded post with images opens on tap, using the forwarded
                            // post's wid and the adapter's context.
                            if (turnImages != null && turnImages.size() > 0) {
                                Intent intent = new Intent(context, TopicDetailActivity.class);
                                intent.putExtra("wid", weiboList.get(position - 1).getTurnData().getWid());
                                context.startActivity(intent);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                // The post's own text and its tap handler are set for original and forwarded posts
                // alike.
                holder.weiboContentText.setText(stringBuilder);
                holder.weiboContentText.setMovementMethod(new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW));
                holder.weiboContentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Intent intent = new Intent(holder.itemView.getContext(), TopicDetailActivity.class);
                        intent.putExtra("hasComment", weiboList.get(position - 1).getComments() > 0 ? 1 : 0);
                        intent.putExtra("hasZan", weiboList.get(position - 1).getLikes() <= 0 ? 0 : 1);
                        intent.putExtra("wid", weiboList.get(position - 1).getWid());
                        intent.putExtra("isBlack", userInfoList.get(0).getIsBlack());
                        holder.itemView.getContext().startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // Image area: a forward shows the forwarded post's images, an original post its
                // own. Three or more images use a 3-column grid, exactly two a 2-column grid, and
                // one a single square image; a null or empty list hides both views. Each branch
                // sets the visibility of both views because the row may be recycled from a post
                // with a different layout.
                if (weiboList.get(position - 1).getIsTurn() == 1) {
                    if (weiboList.get(position - 1).getTurnData().getImages() != null && !weiboList.get(position - 1).getTurnData().getImages().isEmpty()) {
                        if (weiboList.get(position - 1).getTurnData().getImages().size() >= 3) {
                            holder.imageRecycler.setVisibility(View.VISIBLE);
                            holder.singleImage.setVisibility(View.GONE);
                            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                            holder.imageRecycler.setLayoutManager(layoutManager);
                            {
                                threeImageAdapter = new TripleGridImageAdapter(activity, weiboList.get(position - 1).getTurnData().getImages());
                                holder.imageRecycler.setAdapter(threeImageAdapter);
                                holder.imageRecycler.setFocusableInTouchMode(false);
                                holder.imageRecycler.requestFocus();
                                holder.imageRecycler.setItemAnimator(new DefaultItemAnimator());
                            }
                        } else if (weiboList.get(position - 1).getTurnData().getImages().size() <= 2 && weiboList.get(position - 1).getTurnData().getImages().size() > 1) {
                            holder.imageRecycler.setVisibility(View.VISIBLE);
                            holder.singleImage.setVisibility(View.GONE);
                            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                            holder.imageRecycler.setLayoutManager(layoutManager);
                            holder.imageRecycler.setHasFixedSize(true);
                            twoImageAdapter = new GridImageAdapter(activity, weiboList.get(position - 1).getTurnData().getImages());
                            holder.imageRecycler.setFocusableInTouchMode(false);
                            holder.imageRecycler.requestFocus();
                            holder.imageRecycler.setAdapter(twoImageAdapter);
                            holder.imageRecycler.setItemAnimator(new DefaultItemAnimator());
                        } else if (weiboList.get(position - 1).getTurnData().getImages().size() <= 1) {
                            holder.imageRecycler.setVisibility(View.GONE);
                            holder.singleImage.setVisibility(View.VISIBLE);
                            // The single image is a square whose side is the ScreenUtils width
                            // minus 28. Example: a width of 1080 gives 1052 by 1052.
                            int widths = ScreenUtils.getScreenWidth(activity);
                            widths = widths - 28;
                            ViewGroup.LayoutParams para = holder.singleImage.getLayoutParams();
                            para.width = widths;
                            System.out.println("width===" + widths);
                            para.height = widths;
                            holder.singleImage.setLayoutParams(para);
                            Glide.with(holder.itemView.getContext())
                                    .load(weiboList.get(position - 1).getTurnData().getImages().get(0))
                                    .into(holder.singleImage);
                            holder.singleImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    // Opens the browser on the forwarded post's image list at
                                    // index 0, its only image.
                                    ImageBrowseActivity.start(holder.itemView.getContext(), (ArrayList<String>) weiboList.get(position - 1).getTurnData().getImages(), 0);
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                        }
                    } else {
                        holder.imageRecycler.setVisibility(View.GONE);
                        holder.singleImage.setVisibility(View.GONE);
                    }
                } else {//非转发
                    // Original post: the forwarded views are hidden and the author area is reset
                    // to white, undoing a forward's styling on a recycled row.
                    holder.forwardLayout.setVisibility(View.GONE);
                    holder.userLayout.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.white));
                    holder.forwardContentText.setVisibility(View.GONE);
                    if (weiboList.get(position - 1).getImages() != null && !weiboList.get(position - 1).getImages().isEmpty()) {
                        if (weiboList.get(position - 1).getImages().size() >= 3) {
                            holder.imageRecycler.setVisibility(View.VISIBLE);
                            holder.singleImage.setVisibility(View.GONE);
                            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                            holder.imageRecycler.setLayoutManager(layoutManager);
                            // Three or more images use the triple-grid adapter in a 3-column
                            // vertical grid.
                            threeImageAdapter = new TripleGridImageAdapter(activity, weiboList.get(position - 1).getImages());
                            holder.imageRecycler.setFocusableInTouchMode(false);
                            holder.imageRecycler.requestFocus();
                            holder.imageRecycler.setAdapter(threeImageAdapter);
                        } else if (weiboList.get(position - 1).getImages().size() <= 2 && weiboList.get(position - 1).getImages().size() > 1) {
                            holder.imageRecycler.setVisibility(View.VISIBLE);
                            holder.singleImage.setVisibility(View.GONE);
                            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                            holder.imageRecycler.setLayoutManager(layoutManager);
                            holder.imageRecycler.setHasFixedSize(true);
                            twoImageAdapter = new GridImageAdapter(activity, weiboList.get(position - 1).getImages());
                            holder.imageRecycler.setFocusableInTouchMode(false);
                            holder.imageRecycler.requestFocus();
                            holder.imageRecycler.setAdapter(twoImageAdapter);
                            holder.imageRecycler.setItemAnimator(new DefaultItemAnimator());
                        } else if (weiboList.get(position - 1).getImages().size() <= 1) {
                            holder.imageRecycler.setVisibility(View.GONE);
                            holder.singleImage.setVisibility(View.VISIBLE);
                            // Same square sizing as the forwarded single image: screen width minus
                            // 28 on both sides.
                            int widths = ScreenUtils.getScreenWidth(activity);
                            widths = widths - 28;
                            ViewGroup.LayoutParams para = holder.singleImage.getLayoutParams();
                            para.width = widths;
                            para.height = widths;
                            holder.singleImage.setLayoutParams(para);
                            Glide.with(holder.itemView.getContext())
                                    .load(weiboList.get(position - 1).getImages().get(0))
                                    .into(holder.singleImage);
                            holder.singleImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    ImageBrowseActivity.start(holder.itemView.getContext(), (ArrayList<String>) weiboList.get(position - 1).getImages(), 0);
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                        }
                    } else {
                        holder.imageRecycler.setVisibility(View.GONE);
                        holder.singleImage.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * One header row plus one row per post. With no posts there is one row if a header record
     * exists, else none. Example: 5 posts give 6 rows; no posts with a loaded header give 1.
     */
    @Override
    public int getItemCount() {
        return weiboList.size() > 0 ? (weiboList.size() + 1) : (userInfoList.size() > 0 ? 1 : 0);
    }

    /**
     * Wraps the whole word in a MentionSpan whose ProfileClickAction gets the target uid and the
     * header user's id and nickname; the int argument is passed to the span unchanged.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end outside the span.
     */
    private SpannableString buildUserSpan(String word, String uid, int span, long userId, String nickName) {
        SpannableString spannableString = new SpannableString(word);
        MentionSpan mentionSpan = new MentionSpan(new ProfileClickAction(context, spannableString, uid, userId, nickName), span);
        spannableString.setSpan(
                mentionSpan,
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same pattern for a topic tag: the full text becomes one TopicTagSpan whose
     * TopicTagClickListener carries the topic id.
     */
    private SpannableString buildTopicSpan(String topic, int id, int span) {
        SpannableString spannableString = new SpannableString(topic);
        TopicTagSpan topicSpan = new TopicTagSpan(new TopicTagClickListener(context, spannableString, id), span);
        spannableString.setSpan(
                topicSpan,
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Replaces all posts. If the list had items, it is cleared and rows 1..oldSize are reported as
     * removed. From there weiboList is empty, so adding it to weiboList1 and removing it from
     * itself change nothing, and the final addAll copies the new items in. Example: 4 old and 6
     * new posts end with 6 posts and a full refresh.
     */
    public void setWeiboList(List<UserWeiboListEntity.DataBean.ItemsBean> weiboList1) {
        int oldSize = weiboList.size();
        if (oldSize > 0) {
            weiboList.clear();
            notifyItemRangeRemoved(1, oldSize);
        }
        weiboList1.addAll(weiboList);
        weiboList.removeAll(weiboList);
        weiboList.addAll(weiboList1);
        this.notifyDataSetChanged();
    }

    /**
     * Adds posts after the current ones, so they take the rows after the last existing row; the
     * whole list is then redrawn.
     */
    public void appendWeiboList(List<UserWeiboListEntity.DataBean.ItemsBean> weiboList1) {
        weiboList.addAll(weiboList1);
        notifyDataSetChanged();
    }

    /**
     * One holder type serves both layouts. createUserCenterViewHolder fills only the fields of the
     * inflated layout, so the rest stay null.
     */
    class UserCenterViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView imageRecycler;
        public RelativeLayout contentLayout;
        public RelativeLayout noReplyLayout;
        public LinearLayout userLayout;
        public LinearLayout forwardLayout;
        private LinearLayout itemLayout;

        public ImageView avatarIcon;
        public ImageView backgroundImage;
        public ImageView sexIcon;
        public ImageView weiboAvatar;
        public ImageView keepIcon;
        public ImageView likeIcon;
        public ImageView singleImage;

        public TextView nameText;
        public TextView profileText;
        public TextView weiboCountText;
        public TextView fansCountText;
        public TextView followCountText;
        public TextView allText;
        public TextView spareText;
        public TextView careButton;
        public TextView weiboNameText;
        public TextView weiboTimeText;
        public TextView weiboContentText;
        public TextView commentCountText;
        public TextView likeCountText;
        public TextView forwardContentText;
        public TextView topicNameText;
        public TextView forwardTopicText;
        public TextView noReplyText;

        public LinearLayout collectLayout;
        public LinearLayout followLayout;
        public LinearLayout fansLayout;

        public UserCenterViewHolder(View view) {
            super(view);
        }
    }
}
