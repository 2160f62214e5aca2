/*
 * Shows participant avatars in a horizontal row, marking some items with badges. The dialog
 * creates one adapter per row, and mode 1 marks the first row. setUsers copies the given list into
 * the adapter's own list and then refreshes everything, so later changes to the caller's list have
 * no effect. Each bind loads the avatar with Glide as a circle and turns the two badge images on
 * or off.
 */
package com.lanvilor.tao.ec.luck.sharView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.prizeWinnerEntity;

import java.util.ArrayList;
import java.util.List;

public class ShareUserAdapter extends RecyclerView.Adapter<ShareUserAdapter.ShareUserViewHolder>{
    /**
     * Only the value 1 is tested, and any other value behaves as a plain row.
     */
    private int mode;
    private List<prizeWinnerEntity.DataBean.UserInfosBean> users;

    public ShareUserAdapter(int mode) {
        this.mode = mode;
        this.users = new ArrayList<>();
    }

    /**
     * A copy is needed because the dialog passes subList views of its own list, which it clears on
     * the next response.
     */
    public void setUsers(List<prizeWinnerEntity.DataBean.UserInfosBean> newUsers) {
        users.clear();
        users.addAll(newUsers);
        notifyDataSetChanged();
    }



    @Override
    public ShareUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ShareUserViewHolder holder, int position) {
        bindUserHolder(holder, position);
    }

    public ShareUserViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the item layout's own layout params.
        View inflate = View.inflate(parent.getContext(), R.layout.item_luck_share_3v, null);
        return new ShareUserViewHolder(inflate);
    }

    public void bindUserHolder(ShareUserViewHolder viewHolder, int position) {
        // Only position 0 of the mode-1 row gets this badge. The else branch resets it because
        // holders are recycled.
        if (mode == 1 && position == 0) {
            viewHolder.tuanImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tuanImage.setVisibility(View.GONE);
        }
        // The second badge shows only when getIsLucky() is 1, and any other value hides it.
        if (users.get(position).getIsLucky()==1){
            viewHolder.tuanOthersImage.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tuanOthersImage.setVisibility(View.GONE);
        }
        Glide.with(viewHolder.itemView.getContext()).load(users.get(position).getIcon())
                .apply(new RequestOptions().circleCrop())
                .into(viewHolder.iconImage);
    }

    @Override
    public int getItemCount() {
        // The count follows the copied list, so an empty setUsers call leaves the row blank.
        return users.size();
    }

    public class ShareUserViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        ImageView tuanImage;
        ImageView tuanOthersImage;

        public ShareUserViewHolder(View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.luck_share_icons);
            tuanImage = (ImageView) itemView.findViewById(R.id.luck_share_tuan_iv);
            tuanOthersImage = (ImageView) itemView.findViewById(R.id.luck_share_tuan_others_iv);
        }
    }
}
