/*
 * Shows the user's collected wares in a RecyclerView that has a normal mode and an edit mode. With
 * the default listener, a tap in normal mode opens a detail screen chosen by the item's source. A
 * tap in edit mode toggles the item's checked flag, keeps selectedItems in step and animates the
 * check mark. CheckStateObservable tells registered observers about selection changes, mode
 * changes, cleared selections and an empty list. deleteSelected removes the selected items locally
 * and then posts them as a JSON list of ActWare to UserApiClient.
 */
package com.lanvilor.tao.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.database.Observable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lanvilor.tao.R;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.user.UserApiClient;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.entity.UserCollectItemEntity;
import com.lanvilor.tao.user.useract.ActWare;
import com.lanvilor.tao.util.NumberFormatter;
import com.lanvilor.tao.util.glideutils.GlideCircleTransform;
import com.lanvilor.tao.ware.WareActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class UserCollectAdapter extends RecyclerView.Adapter<UserCollectAdapter.UserCollectViewHolder> {
	
	/**
	 * Holds the entities whose checked flag is true; the default click listener and setEditMode
	 * keep the two in step.
	 */
	private final List<UserCollectItemEntity> selectedItems = new ArrayList<UserCollectItemEntity>();
	
	private boolean editMode;
	
	/**
	 * Assigned in onCreateViewHolder, so Glide and the click handlers depend on at least one
	 * holder having been created.
	 */
	private Context context;
	
	private List<UserCollectItemEntity> items;
	
	private CheckStateObservable checkObservable = new CheckStateObservable();
	
	private String s_extraTag;
	
	/**
	 * Default behaviour; setItemActionListener replaces it entirely.
	 */
	private ItemActionListener listener = new ItemActionListener() {
		
		@Override
		public void onItemClick(final UserCollectViewHolder holder, int position) {
			if (editMode) {
				final UserCollectItemEntity item = items.get(position);
				if(item.isChecked()){
					item.setChecked(false);
					selectedItems.remove(item);
				}else{
					item.setChecked(true);
					selectedItems.add(item);
				}
				// Observers receive the new checked state after it is toggled.
				checkObservable.notifySelectionChanged(item.isChecked());
				
				// The mark grows from scale 0 to 1, and its icon is swapped in onAnimationStart so
				// the new state appears as it grows.
				holder.tvRvUserCollectItem.setScaleX(0);
				holder.tvRvUserCollectItem.setScaleY(0);
				holder.tvRvUserCollectItem.animate().scaleX(1).scaleY(1).setListener(new AnimatorListenerAdapter() {

					@Override
					public void onAnimationCancel(Animator animation) {
						// Both cancel and end restore full scale and remove the listener; the
						// view's animator keeps a listener for later animations, so it would
						// otherwise run again.
						holder.tvRvUserCollectItem.setScaleX(1);
						holder.tvRvUserCollectItem.setScaleY(1);
						holder.tvRvUserCollectItem.animate().setListener(null);
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						holder.tvRvUserCollectItem.setScaleX(1);
						holder.tvRvUserCollectItem.setScaleY(1);
						holder.tvRvUserCollectItem.animate().setListener(null);
					}

					@Override
					public void onAnimationStart(Animator animation) {
						holder.tvRvUserCollectItem.setBackgroundResource(item.isChecked() ? R.mipmap.user_collect_select : R.mipmap.user_collect_unselect);
					}
					
				});
			} else {
				UserCollectItemEntity itemEntity = items.get(position);
				// Items whose pfrom equals "大鱼" open WareDetailActivity with id, image, price and
				// name; any other source opens WareActivity with the id as a String.
				if(itemEntity.getPfrom().equals("大鱼")){
					Intent dayuIntent = new Intent(context, WareDetailActivity.class);
					dayuIntent.putExtra("ec_ware_id",itemEntity.getId());
					dayuIntent.putExtra("ec_ware_image",itemEntity.getImage());
					dayuIntent.putExtra("ec_ware_price",itemEntity.getPrice());
					dayuIntent.putExtra("ec_ware_name",itemEntity.getPname());
					context.startActivity(dayuIntent);

				}else{
					Intent taobaoIntent = new Intent(context, WareActivity.class);
					taobaoIntent.putExtra("productId", itemEntity.getId() + "");
					context.startActivity(taobaoIntent);

				}
			}
		}
	
		@Override
		public void onItemLongClick(final UserCollectViewHolder holder, int position) {

		}
		
		@Override
		public void onItemDetached(final UserCollectViewHolder holder, int position) {
			
		}
	};
	
	public UserCollectAdapter(List<UserCollectItemEntity> items) {
		// A null list becomes an empty one, so counting and binding never meet null.
		this.items = items == null ? new ArrayList<UserCollectItemEntity>() : items;
	}

	@Override
	public UserCollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		context = parent.getContext();
		View root = LayoutInflater.from(context).inflate(R.layout.rv_user_collect_item, parent, false);
		return new UserCollectViewHolder(root);
	}

	@Override
	public void onBindViewHolder(final UserCollectViewHolder holder,final  int position) {
		final UserCollectItemEntity itemEntity = items.get(position);
		// Amount type 100 shows the amount row, 200 shows the rebate row, and any other value
		// hides both; every branch sets both rows because holders are recycled.
		if(itemEntity.getAmountType() == 100){
			holder.llWareItemAmount.setVisibility(View.VISIBLE);
			holder.llWareItemRebate.setVisibility(View.GONE);
			holder.tvAmountPrice.setText(itemEntity.getAmountMoney() + "");
		}else {
			if(itemEntity.getAmountType() == 200){
				holder.llWareItemRebate.setVisibility(View.VISIBLE);
				holder.llWareItemAmount.setVisibility(View.GONE);
				holder.tvRebatePrice.setText(itemEntity.getAmountMoney() + "");
			}else{
				holder.llWareItemRebate.setVisibility(View.GONE);
				holder.llWareItemAmount.setVisibility(View.GONE);
			}
		}
		com.bumptech.glide.Glide.with(context).load(itemEntity.getImage() + "")
		.apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.loading).transform(new GlideCircleTransform()))
		.into(holder.ivRvUserCollectItem);

		// The mark's visibility and icon follow the current edit mode and the entity's checked
		// flag.
		holder.bindCheckState(items.get(position), editMode);
		// The badge uses a substring test on pfrom, while tap routing uses an exact match.
		if(itemEntity.getPfrom().contains("大鱼")){
			holder.tvUserCollectItemFrom.setBackgroundResource(R.drawable.bg_ware_from_dayu);
		}else {
			holder.tvUserCollectItemFrom.setBackgroundResource(R.drawable.bg_ware_from);
		}
		holder.tvUserCollectItemFrom.setText(itemEntity.getPfrom());
		holder.tvUserCollectItemName.setText(itemEntity.getPname());
		// The price string is parsed with Double.valueOf, so a non-numeric price throws
		// NumberFormatException during binding.
		holder.tvUserCollectItemPrice.setText(itemEntity.getSymbol() + NumberFormatter.formatNumber(Double.valueOf(itemEntity.getPrice())));
		holder.tvUserCollectItemTime.setText(itemEntity.getCtime());
		if (listener != null) {
			// The handler captures the bind-time position, which stays correct only because every
			// mutator here rebinds all rows.
			holder.llRvUserCollectItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// Checked again because setItemActionListener(null) may run after this row was
					// bound.
					if (listener != null) {
						listener.onItemClick(holder, position);
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}
	
	/**
	 * Leaving edit mode unchecks and empties the selection and always fires onSelectionCleared.
	 * All rows are then redrawn before observers hear of the mode change.
	 */
	public void setEditMode(boolean mode) {
		editMode = mode;
		if (!editMode) {
			if (selectedItems.size() > 0) {
				for (UserCollectItemEntity item : selectedItems) {
					item.setChecked(false);
				}
				selectedItems.clear();
			}
			
			checkObservable.notifySelectionCleared();
		}
		notifyDataSetChanged();
		checkObservable.notifyEditModeChanged(mode);
	}
	
	public boolean isEditMode() {
		return editMode;
	}
	
	/**
	 * Returns the live list and not a copy, so a caller's changes affect what deleteSelected
	 * removes.
	 */
	public List<UserCollectItemEntity> getSelectedItems() {
		return selectedItems;
	}
	
	/**
	 * With nothing selected it returns before touching the list, observers or the server.
	 */
	public void deleteSelected() {
		if (selectedItems.size() == 0) {
			return;
		}
		DBUtil.getUserCollectWareBeanDao();
		long time = System.currentTimeMillis();
		List<ActWare> listAddActWare = new ArrayList<>();
		for (int i = 0; i < selectedItems.size(); i++) {
			UserCollectItemEntity entity = selectedItems.get(i);
			items.remove(entity);
			// Each removed item becomes an ActWare built from its operation key, its source id as
			// a String and 0.
			listAddActWare.add(new ActWare(entity.getOperationKey(), entity.getPfromId() + "", 0));
		}
		// Observers hear onListEmpty only when the removal leaves no items.
		if(items.size() < 1){
			checkObservable.notifyListEmpty();
		}
		notifyDataSetChanged();
		checkObservable.notifySelectionCleared();

		// 上传服务器删除关注的商品
		String userActWareJson = JSON.toJSONString(listAddActWare);
		// The request is sent after the local removal, and none of the callbacks restores the
		// removed items.
		MediaType JSON = MediaType.parse("application/json; charset=utf-8");
		RequestBody body = RequestBody.create(JSON,userActWareJson);
		UserApiClient.getInstance().collectByJson(body, new Subscriber<BaseResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(BaseResponse baseResponse) {
				handleResponse(baseResponse);
			}

			private void handleResponse(BaseResponse response) {
			}
		});
	}
	
	public void setItems(List<UserCollectItemEntity> items) {
		this.items = items == null ? new ArrayList<UserCollectItemEntity>() : items;
		// An empty or null list fires onListEmpty before the redraw.
		if(this.items.size() < 1){
			checkObservable.notifyListEmpty();
		}
		notifyDataSetChanged();
	}
	
	public void appendItems(List<UserCollectItemEntity> items) {
		// A null argument makes addAll throw NullPointerException.
		this.items.addAll(items);
		// The start index is the new size minus the added count; for example, 10 existing items
		// plus 5 new ones gives start 10 and count 5.
		notifyItemRangeInserted(this.items.size() - items.size(), items.size());
		notifyDataSetChanged();
	}
	
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Replacing the listener drops the default edit and navigation handling; with null, rows bound
	 * afterwards get no click handler.
	 */
	public void setItemActionListener(ItemActionListener listener) {
		this.listener = listener;
	}
	
	public void registerCheckObserver(CheckStateObserver observer) {
		checkObservable.registerObserver(observer);
	}
	
	public interface ItemActionListener {

		void onItemClick(final UserCollectViewHolder holder,int position);
		void onItemLongClick(final UserCollectViewHolder holder,int position);
		void onItemDetached(final UserCollectViewHolder holder,int position);
	}
	
	/**
	 * Every callback is an empty method, so a subclass overrides only the events it needs.
	 */
	public static abstract class CheckStateObserver {
		public void onSelectionChanged(boolean checked) {}
		public void onEditModeChanged(boolean editMode){}
		public void onSelectionCleared() {}
		public void onListEmpty(){}
	}
	
	/**
	 * Builds on android.database.Observable, whose registerObserver rejects null and an observer
	 * that is already registered.
	 */
	static class CheckStateObservable extends Observable<CheckStateObserver> {

		public boolean hasObserver(CheckStateObserver observer) {
			return mObservers.contains(observer);
		}
		
		public void notifySelectionChanged(boolean checked) {
			// Iterates from last to first, so an observer that unregisters itself during its
			// callback does not cause another to be skipped.
			for (int i = mObservers.size() - 1; i >= 0; i--) {
				mObservers.get(i).onSelectionChanged(checked);
			}
		}
		
		public void notifyEditModeChanged(boolean mode){
			for (int i = mObservers.size() - 1; i >= 0; i--) {
				mObservers.get(i).onEditModeChanged(mode);
			}
		}
		
		public void notifySelectionCleared() {
			for (int i = mObservers.size() - 1; i >= 0; i--) {
				mObservers.get(i).onSelectionCleared();
			}
		}
		
		public void notifyListEmpty(){
			for (int i = mObservers.size() - 1; i >= 0; i--) {
				mObservers.get(i).onListEmpty();
			}
		}
	}

	/**
	 * The constructor fills these fields from the item view with ButterKnife; a missing id fails
	 * at that point.
	 */
	class UserCollectViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.rl_rv_user_collect_c)
		 RelativeLayout rlRvUserCollectC;
		@BindView(R.id.tv_rv_user_collect_item)
		TextView tvRvUserCollectItem;
		@BindView(R.id.iv_rv_user_collect_item)
		ImageView ivRvUserCollectItem;
		@BindView(R.id.ll_rv_user_collect_item)
		RelativeLayout llRvUserCollectItem;
		@BindView(R.id.tv_user_collect_item_from)
		TextView tvUserCollectItemFrom;
		@BindView(R.id.tv_user_collect_item_name)
		TextView tvUserCollectItemName;
		@BindView(R.id.tv_user_collect_item_price)
		TextView tvUserCollectItemPrice;
		@BindView(R.id.tv_user_collect_item_time)
		TextView tvUserCollectItemTime;
		@BindView(R.id.fl_rv_user_collect_item)
		RelativeLayout flRvUserCollectItem;
		@BindView(R.id.tv_amount_price)
		TextView tvAmountPrice;
		@BindView(R.id.ll_ware_item_amount)
		LinearLayout llWareItemAmount;
		@BindView(R.id.tv_rebate_price)
		TextView tvRebatePrice;
		@BindView(R.id.ll_ware_item_rebate)
		RelativeLayout llWareItemRebate;

		public UserCollectViewHolder(View itemView) {
			super(itemView);
            ButterKnife.bind(this, itemView);

		}
		
		/**
		 * Called on every bind; edit mode shows the mark with the selected or unselected icon, and
		 * normal mode hides it.
		 */
		void bindCheckState(UserCollectItemEntity item, boolean editMode) {

			if(editMode){
                Drawable checkedIcon = ContextCompat.getDrawable(itemView.getContext(),item.isChecked() ? R.mipmap.user_collect_select : R.mipmap.user_collect_unselect);
                tvRvUserCollectItem.setVisibility(View.VISIBLE);
                tvRvUserCollectItem.setBackgroundDrawable(checkedIcon);
            }else{
                tvRvUserCollectItem.setVisibility(View.GONE);
			}
		}
	}
}
