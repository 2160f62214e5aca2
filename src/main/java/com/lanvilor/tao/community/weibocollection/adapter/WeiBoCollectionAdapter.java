/*
 * Renders a list of saved posts, each row showing the author, time, post text, a keep toggle and a
 * set of images. A row with isTurn other than 0 is shown as a repost with a grey block holding the
 * quoted post's text; rows with isTurn 1 take their images from getTurnData. bindViewHolder stores
 * the row's Context in a field before calling makeWidSpan and makeTopicSpan, which read it, so
 * those helpers must only run after that assignment. The keep toggle calls
 * CommunityService.favoriteWeibo and, when it answers, flips isKeep in the list, redraws the icon
 * and posts WeiBoCollectionChangedEvent on the default EventBus.
 */
package com.lanvilor.tao.community.weibocollection.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.community.net.CommunityService;
import com.lanvilor.tao.community.topic.TopicDetailActivity;
import com.lanvilor.tao.community.topic.span.HighlightMovementMethod;
import com.lanvilor.tao.community.topic.span.MentionClickListener;
import com.lanvilor.tao.community.topic.span.MentionSpan;
import com.lanvilor.tao.community.topic.span.SpanTextBuilder;
import com.lanvilor.tao.community.topic.span.TopicTagClickListener;
import com.lanvilor.tao.community.topic.span.TopicTagSpan;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.community.usercenter.photogrid.GridImageAdapter;
import com.lanvilor.tao.community.usercenter.photogrid.SquareImageAdapter;
import com.lanvilor.tao.community.usercenter.photogrid.TripleGridImageAdapter;
import com.lanvilor.tao.community.weibocollection.stub.WeiBoCollectionChangedEvent;
import com.lanvilor.tao.decoration.layout.SpacingItemDecoration;
import com.lanvilor.tao.entity.ResponseState;
import com.lanvilor.tao.entity.WeiBoCollectionEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class WeiBoCollectionAdapter extends RecyclerView.Adapter {
    /**
     * Owned list; setItems and addItems copy element references in, and click handlers index into
     * it at tap time.
     */
    private List<WeiBoCollectionEntity.DataBean.ItemsBean> items = new ArrayList<>();
    /**
     * Context of the row bound most recently; written at the start of every bindViewHolder and
     * read by makeTopicSpan and makeWidSpan for their click listeners.
     */
    private Context context;
    /**
     * Passed to every image adapter this class creates.
     */
    private Activity activity;
    /**
     * Each of these two fields holds only the adapter made by the most recent bind that chose its
     * layout; each row's RecyclerView keeps its own adapter.
     */
    private TripleGridImageAdapter imageAdapter;
    private GridImageAdapter imagePairAdapter;


    public WeiBoCollectionAdapter(Activity activity){
        this.activity=activity;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because inflateViewHolder makes only MyViewHolder; the view type is
        // ignored.
        bindViewHolder((MyViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_iv_icons)
        ImageView userIvIcons;
        @BindView(R.id.notice_fans_name)
        TextView noticeFansName;
        @BindView(R.id.notice_fans_time)
        TextView noticeFansTime;
        @BindView(R.id.com_like_ans)
        TextView comLikeAns;
        @BindView(R.id.com_like_ans_zhuangfa)
        TextView comLikeAnsZhuangfa;
        @BindView(R.id.cml_zhuanfa)
        LinearLayout cmlZhuanfa;
        @BindView(R.id.cml)
        LinearLayout cml;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.out)
        RelativeLayout out;
        @BindView(R.id.user_items_rv)
        RecyclerView userItemsRv;

        @BindView(R.id.user_liner_s)
        LinearLayout userLinerS;
        @BindView(R.id.com_like_ans_tname)
        TextView comLikeAnsTname;
        @BindView(R.id.com_like_ans_tname_zhuanfa)
        TextView comLikeAnsTnameZhuanfa;

        @BindView(R.id.collection_start)
        ImageView collectionStart;
        public MyViewHolder(View view) {
            super(view);
            // Fills every @BindView field from view; this must run before bindViewHolder touches
            // them, which doing it in the constructor ensures.
            ButterKnife.bind(this, view);
        }

    }

    public MyViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the root's layout_ attributes from item_weibo_collection are
        // not applied against the list.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_weibo_collection, null);
        return new MyViewHolder(view);
    }

    /**
     * Sets most view state in both the repost and the plain-post branches because holders are
     * recycled from rows of either kind.
     */
    public void bindViewHolder(final MyViewHolder viewHolder, final int position) {
        // Must stay ahead of makeWidSpan and makeTopicSpan below, which build their listeners from
        // this field.
        context = viewHolder.itemView.getContext();
        viewHolder.noticeFansName.setText(items.get(position).getNickName());
        // Plain text first; later in this method it is replaced by the spannable built from the
        // same content.
        viewHolder.comLikeAns.setText(items.get(position).getContent());
        viewHolder.noticeFansTime.setText(items.get(position).getCtime());

        Glide.with(viewHolder.itemView.getContext())
                .load(items.get(position).getIcon())
                .apply(new RequestOptions().placeholder(R.mipmap.coom_icon_2x_3v))
                .into(viewHolder.userIvIcons);
        // The avatar and the nickname both open the author's user center, with the uid read as a
        // long under "uid".
        viewHolder.userIvIcons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                long uid=items.get(position).getUid();
                Intent intent = new Intent(view.getContext(), CommunityUCActivity.class);
                intent.putExtra("uid", uid);
                view.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        viewHolder.noticeFansName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                long uid=items.get(position).getUid();
                Intent intent = new Intent(view.getContext(), CommunityUCActivity.class);
                intent.putExtra("uid", uid);
                view.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // isKeep 0 shows topic_comment_love and any other value shows topic_comment_inlove; the
        // same rule is applied again after a toggle succeeds.
        Glide.with(viewHolder.itemView.getContext())
                .load(items.get(position).getIsKeep() == 0 ? R.mipmap.topic_comment_love : R.mipmap.topic_comment_inlove)
                .into(viewHolder.collectionStart);

        // Tapping the outer layout opens the post's detail screen with its wid; the text views
        // below set listeners of their own.
        viewHolder.out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent=new Intent(view.getContext(), TopicDetailActivity.class);
                intent.putExtra("wid",items.get(position).getWid());
                view.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        viewHolder.collectionStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Requests the opposite of the current state: isKeep 0 sends 1 and any other value
                // sends 0. The local flag changes only in onNext, so a failed call leaves the data
                // and the icon as they were.
                CommunityService.getInstance().favoriteWeibo(items.get(position).getWid(),
                        items.get(position).getIsKeep() == 0 ? 1 : 0, new Subscriber<ResponseState>() {
                            @Override
                            public void onCompleted() {}

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(viewHolder.itemView.getContext(),
                                        items.get(position).getIsKeep() == 0 ?
                                                "收藏" : "取消收藏失败!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(ResponseState responseState) {
                                onKeepToggled(responseState);
                            }

                            public void onKeepToggled(ResponseState responseState) {
                                // The flip comes first because the icon and the toast below both
                                // read the new value; for example isKeep 0 becomes 1, which loads
                                // topic_comment_inlove and shows 收藏成功!. The ResponseState is not
                                // read, so any onNext counts as success.
                                items.get(position).setIsKeep(items.get(position).getIsKeep() == 0 ? 1 : 0);
                                Glide.with(viewHolder.itemView.getContext())
                                        .load(items.get(position).getIsKeep() == 0 ? R.mipmap.topic_comment_love : R.mipmap.topic_comment_inlove)
                                        .into(viewHolder.collectionStart);
                                Toast.makeText(viewHolder.itemView.getContext(),
                                        items.get(position).getIsKeep() == 0 ?
                                                "取消收藏" : "收藏成功!", Toast.LENGTH_SHORT).show();
                                // Lets subscribers of WeiBoCollectionChangedEvent react; this
                                // adapter does not remove or reorder the row itself.
                                EventBus.getDefault().post(new WeiBoCollectionChangedEvent());
                            }
                        });
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //设置内容
        SpannableStringBuilder ssbr = new SpannableStringBuilder();
        // If building throws, the trace is printed and ssbr stays empty, so a plain post then
        // shows only its #tag# and a repost shows no text of its own.
        try{
            ssbr.append(SpanTextBuilder.buildSpannable(2,viewHolder.itemView.getContext(),
                    viewHolder.comLikeAns, items.get(position).getContent()));

        }catch (Exception e){
            e.printStackTrace();
        }
        // Built once and appended to at most one of the two texts. For example, tname "news" gives
        // "#news#", and its tap listener gets the tid.
        SpannableString topicSpan = makeWidSpan("#" + items.get(position).getTname() + "#",items.get(position).getTid(), 0);


        List turnImages;

        // Only a plain post ends its own text with the topic tag.
        if(items.get(position).getIsTurn() == 0) {
            ssbr.append(topicSpan);
            {
                turnImages=items.get(position).getImages();
                //不是转发数据
                viewHolder.comLikeAnsZhuangfa.setVisibility(View.GONE);
                viewHolder.cmlZhuanfa.setVisibility(View.GONE);
            }
        }else{
            //是转发数据
            viewHolder.userLinerS.setBackgroundColor(Color.LTGRAY);
            viewHolder.comLikeAnsZhuangfa.setVisibility(View.VISIBLE);
            viewHolder.cmlZhuanfa.setVisibility(View.VISIBLE);

            turnImages = items.get(position)
                    .getTurnData().getImages();

            //判断是否有图片数据
            boolean hasMenmbers =turnImages != null && turnImages.size() > 0;

            SpannableStringBuilder ssbs = new SpannableStringBuilder();
            // With images, the quoted text reads "@name : content#tag#" and the image list is
            // shown; without images it is just the content, no tag is appended and the image list
            // is hidden.
            if(hasMenmbers) {
                // The quoted author's uid is passed to the mention listener as a string, unlike
                // the int tid given to makeWidSpan.
                SpannableString mentionSpan = makeTopicSpan("@" +items.get(position).getTurnData().getNickName(),items.get(position).getTurnData().getUid()+"", 0);
                ssbs.append(mentionSpan);
                ssbs.append(" : ");
                viewHolder.userItemsRv.setVisibility(View.VISIBLE);
            }else{
                viewHolder.userItemsRv.setVisibility(View.GONE);
                viewHolder.comLikeAnsZhuangfa.setText(items.get(position).getTurnData().getContent());
            }
            try{

                ssbs.append(SpanTextBuilder.buildSpannable(2,
                        viewHolder.itemView.getContext(),
                        viewHolder.comLikeAnsZhuangfa,
                        items.get(position).getTurnData().getContent()));
            }catch (Exception e){
                e.printStackTrace();
            }

            if(hasMenmbers) {
                ssbs.append(topicSpan);
            }
            // Overwrites the plain text set in the no-image branch, so the quoted block always
            // ends up showing the spannable.
            viewHolder.comLikeAnsZhuangfa.setText(ssbs);
            viewHolder.comLikeAnsZhuangfa.setMovementMethod(new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW));
            viewHolder.comLikeAnsZhuangfa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // hasMenmbers is fixed at bind time, so a tap on a quoted post without images
                    // does nothing but the trace calls.
                    if(hasMenmbers) {
                        Intent intent=new Intent(viewHolder.itemView.getContext(), TopicDetailActivity.class);
                        intent.putExtra("wid",items.get(position).getTurnData().getWid());
                        viewHolder.itemView.getContext().startActivity(intent);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }
        viewHolder.comLikeAns.setText(ssbr);
        viewHolder.comLikeAns.setMovementMethod(new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW));
        viewHolder.comLikeAns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent=new Intent(viewHolder.itemView.getContext(), TopicDetailActivity.class);
                // Each flag is 1 when its count is above zero and 0 otherwise; for example 3
                // comments give hasComment 1, and 0 likes give hasZan 0.
                intent.putExtra("hasComment",items.get(position).getComments()>0?1:0);
                intent.putExtra("hasZan",items.get(position).getLikes()>0?1:0);
                intent.putExtra("wid",items.get(position).getWid());
                viewHolder.itemView.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Image layout depends on the count. 3 or more use a 3-column grid. Exactly 2 (the <=2 &&
        // >1 test) use a 2-column grid. 0 or 1 use a single vertical list with SquareImageAdapter.
        // A recycled row drops its old spacing first, so the 2-column spacing is added only once.
        while (viewHolder.userItemsRv.getItemDecorationCount() > 0) {
            viewHolder.userItemsRv.removeItemDecorationAt(0);
        }
        // Reposts take their images from the quoted post; a null list hides the image view.
        if(items.get(position).getIsTurn() == 1) {
            if(items.get(position).getTurnData().getImages()!=null){
                if(items.get(position).getTurnData().getImages().size()>=3) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(viewHolder.itemView.getContext(), 3);
                    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);//设置为垂直布局
                    viewHolder.userItemsRv.setLayoutManager(gridLayoutManager);
                    // A new adapter is made on every bind and set on the recycled view, replacing
                    // what the row showed before.
                    imageAdapter = new TripleGridImageAdapter(activity, items.get(position).getTurnData().getImages());
                    viewHolder.userItemsRv.setAdapter(imageAdapter);
                    viewHolder.userItemsRv.setItemAnimator(new DefaultItemAnimator());
                }else if(items.get(position).getTurnData()
                        .getImages().size() <= 2
                        && items.get(position).getTurnData().getImages().size()
                        > 1){
                    GridLayoutManager layoutManager = new GridLayoutManager(viewHolder.itemView.getContext(), 2);
                    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    viewHolder.userItemsRv.setLayoutManager(layoutManager);
                    viewHolder.userItemsRv.setHasFixedSize(true);
                    int spacingInPixels = 10;
                    SpacingItemDecoration itemDecoration = new SpacingItemDecoration
                            (spacingInPixels, viewHolder.itemView.getContext());
                    viewHolder.userItemsRv.addItemDecoration(itemDecoration);
                    imagePairAdapter = new GridImageAdapter(activity, items.get(position)
                            .getTurnData().getImages());
                    viewHolder.userItemsRv.setAdapter(imagePairAdapter);
                    viewHolder.userItemsRv.setItemAnimator(new DefaultItemAnimator());
                }else if(items.get(position).getTurnData().getImages().size() <= 1){
                    LinearLayoutManager layoutManager = new LinearLayoutManager(viewHolder.itemView.getContext(),
                            LinearLayoutManager.VERTICAL,false);
                    viewHolder.userItemsRv.setLayoutManager(layoutManager);
                    viewHolder.userItemsRv.setAdapter(new SquareImageAdapter(activity,items.get(position)
                            .getTurnData().getImages()));
                }
            }else{
                viewHolder.userItemsRv.setVisibility(View.GONE);
            }
        }else{
            viewHolder.cmlZhuanfa.setVisibility(View.GONE);
            // Visibility is restored first because a recycled holder may have been hidden by an
            // earlier row; a null image list hides it again below.
            viewHolder.userItemsRv.setVisibility(View.VISIBLE);
            viewHolder.userLinerS.setBackgroundColor(viewHolder.itemView.getContext().getResources().getColor(R.color.white));
            viewHolder.comLikeAnsZhuangfa.setVisibility(View.GONE);
            //加载adapter
            if(items.get(position).getImages()!=null){
                if(items.get(position).getImages().size()>=3) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(viewHolder.itemView.getContext(), 3);
                    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);//设置为垂直布局
                    viewHolder.userItemsRv.setLayoutManager(gridLayoutManager);
                    imageAdapter = new TripleGridImageAdapter(activity, items.get(position).getImages());
                    viewHolder.userItemsRv.setAdapter(imageAdapter);
                }else if(items.get(position)
                        .getImages().size() <= 2
                        && items.get(position).getImages().size()
                        > 1){
                    GridLayoutManager layoutManager = new GridLayoutManager(viewHolder.itemView.getContext(), 2);
                    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    viewHolder.userItemsRv.setLayoutManager(layoutManager);
                    viewHolder.userItemsRv.setHasFixedSize(true);
                    int spacingInPixels = 10;
                    SpacingItemDecoration itemDecoration = new SpacingItemDecoration
                            (spacingInPixels, viewHolder.itemView.getContext());
                    viewHolder.userItemsRv.addItemDecoration(itemDecoration);
                    imagePairAdapter = new GridImageAdapter(activity, items.get(position).getImages());
                    viewHolder.userItemsRv.setAdapter(imagePairAdapter);
                    viewHolder.userItemsRv.setItemAnimator(new DefaultItemAnimator());
                }else if(items.get(position).getImages().size() <= 1){
                    LinearLayoutManager layoutManager = new LinearLayoutManager(viewHolder.itemView.getContext(),
                            LinearLayoutManager.VERTICAL,false);
                    viewHolder.userItemsRv.setLayoutManager(layoutManager);
                    viewHolder.userItemsRv.setAdapter(new SquareImageAdapter(activity,items.get(position).getImages()));
                }

            }else{
                viewHolder.userItemsRv.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Wraps raw in one MentionSpan over its full length; SPAN_EXCLUSIVE_EXCLUSIVE keeps text added
     * at either edge outside the span. Reads the context field, so it gives a listener with the
     * right Context only after bindViewHolder has set it.
     */
    private SpannableString makeTopicSpan(String raw,String uid,int type) {
        SpannableString mInputSSB = new SpannableString(raw);
        mInputSSB.setSpan(
                new MentionSpan(
                        new MentionClickListener(context,
                                mInputSSB,uid),type), 0, mInputSSB.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mInputSSB;
    }
    /**
     * Same shape as makeTopicSpan but with TopicTagSpan and an int id, which bindViewHolder passes
     * as the tid; every caller here passes type 0.
     */
    private SpannableString makeWidSpan(String raw,int uid,int type) {
        SpannableString mInputSSB = new SpannableString(raw);
        mInputSSB.setSpan(
                new TopicTagSpan(
                        new TopicTagClickListener(context,
                                mInputSSB,uid),type), 0, mInputSSB.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mInputSSB;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list with the elements of the argument and redraws every row.
     */
    public void setItems(List<WeiBoCollectionEntity.DataBean.ItemsBean> items){
        this.items.clear();
        items.addAll(this.items);
        this.items.removeAll(this.items);
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    /**
     * Appends after the existing rows, so earlier positions keep their items; every row is then
     * redrawn.
     */
    public void addItems(List<WeiBoCollectionEntity.DataBean.ItemsBean> items){
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
