/*
 * Shows a list of users as rows with an avatar, a nickname and a delete button, backed by an
 * internal list that setItems replaces and addItems extends, each followed by a full redraw.
 * Tapping the name, the avatar or the row container opens CommunityUCActivity with the row's uid.
 * The delete button posts that uid to COMMUNITY_USER_BLACK_URL with token headers. A reply is
 * announced by posting a TagHolder on the default EventBus; the adapter's own list is not changed
 * by that request.
 */
package com.lanvilor.tao.community.weibocollection.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.api.ApiEndpoints;
import com.lanvilor.tao.community.notice.search.ImageSearchRequest;
import com.lanvilor.tao.community.topictextsearcn.event.TagHolder;
import com.lanvilor.tao.community.uc.CommunityUCActivity;
import com.lanvilor.tao.entity.CareEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BlackNameAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter; setItems and addItems copy element references in, so later changes to
     * a caller's list do not show until one of them is called again.
     */
    private List<CareEntity.DataBean.ItemsBean> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only source of holders.
        bindViewHolder((BlackNameAdapter.BlackNameViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the item_blackname layout.
        return inflateViewHolder(parent, viewType);
    }



    public class BlackNameViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView nameView;
        private final ImageView deleteButton;
        private final LinearLayout container;

        public BlackNameViewHolder(View itemView) {
            super(itemView);
            // The four views are looked up once per holder, so binding a recycled row only sets
            // data and listeners.
            avatar = (ImageView) itemView.findViewById(R.id.user_ivs_blackname);
            nameView = (TextView) itemView.findViewById(R.id.blackname);
            deleteButton = (ImageView) itemView.findViewById(R.id.ib_delete);
            container = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }

    public BlackNameAdapter.BlackNameViewHolder inflateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        // Inflated with no parent, so the root's layout_ attributes from item_blackname are not
        // applied against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_blackname, null);
        return new BlackNameAdapter.BlackNameViewHolder(view);
    }
    private Callback listener;

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    /**
     * Reads the row at position for every field; the click handlers read items again when tapped,
     * using the position captured here.
     */
    public void bindViewHolder(BlackNameAdapter.BlackNameViewHolder holder, final int position) {

        // A null icon shows the bundled loading drawable cropped to a circle; any other value is
        // loaded as given, with coom_icon_2x_3v shown until it arrives. Both branches load into
        // the avatar, so a recycled row's earlier image is replaced either way.
        if(items.get(position).getIcon()==null){
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.loading)
                    .apply(new RequestOptions().circleCrop())
                    .into(holder.avatar);
        }else {
            Glide.with(holder.itemView.getContext())
                    .load(items.get(position).getIcon())
                    .apply(new RequestOptions().placeholder(R.mipmap.coom_icon_2x_3v))
                    .into(holder.avatar);

        }
        holder.nameView.setText(items.get(position).getNickName());
        // The name, the avatar and the container all open the same user center screen, reading the
        // uid as a long and passing it under the "uid" extra.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler calls onClickEventEnter before its body and onClickEventExit after
                // it; keep that pairing when editing.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                long uid=items.get(position).getUid();
                Intent intent = new Intent(holder.itemView.getContext(), CommunityUCActivity.class);
                intent.putExtra("uid", uid);
                holder.itemView.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                long uid=items.get(position).getUid();
                Intent intent = new Intent(holder.itemView.getContext(), CommunityUCActivity.class);
                intent.putExtra("uid", uid);
                holder.itemView.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                long uid=items.get(position).getUid();
                Intent intent = new Intent(holder.itemView.getContext(), CommunityUCActivity.class);
                intent.putExtra("uid", uid);
                holder.itemView.getContext().startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Sends uid as a decimal string (uid 1024 becomes "1024") and type as "0", with
                // headers from ImageSearchRequest.buildTokenHeaders; the row is not removed from
                // items whatever the outcome.
                OkHttpUtils.post().url(ApiEndpoints.COMMUNITY_USER_BLACK_URL)
                        .addParams("uid", items.get(position).getUid() + "")
                        .addParams("type", "0")
                        .headers(ImageSearchRequest.buildTokenHeaders())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a short toast is shown and no event is posted, so
                        // nothing elsewhere is told to refresh.
                        Toast.makeText(holder.itemView.getContext(), "操作失败,请稍后重试",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        onFollowed(response, id);
                    }

                    // The response text is not inspected; any reply that reaches onResponse posts
                    // a new TagHolder to subscribers of the default EventBus.
                    public void onFollowed(String response, int id) {

                        EventBus.getDefault().post(new TagHolder());

                    }
                });
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Replaces the whole list with the elements of the argument, then redraws every row.
     */
    public void setItems(List<CareEntity.DataBean.ItemsBean> items){
        this.items.clear();
        items.addAll(this.items);
        this.items.removeAll(this.items);
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    /**
     * Appends after the current rows, so earlier positions keep their items; notifyDataSetChanged
     * then redraws every row, not only the new ones.
     */
    public void addItems(List<CareEntity.DataBean.ItemsBean> items){
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public interface Callback {

        void onItemSelected(int uid, String message);
    }
}
