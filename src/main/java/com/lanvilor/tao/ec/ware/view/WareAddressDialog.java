/*
 * Shows the user's saved delivery addresses for a product as a bottom sheet and lets them pick
 * one. loadAddresses fetches the list through LogisticsApi. Its subscriber fills receiverList and
 * limitedList, then copies them into AddressAdapter, which lays out deliverable rows first and
 * restricted rows after them. Tapping a deliverable row does three things: it reports the row's
 * area plus address and its region code to the listener, asks the server through setDefaultAddress
 * to make that receiver the default, and closes the dialog. A successful update runs loadAddresses
 * again. The rl_ware_dialog area instead closes this dialog and opens an AddressDialog.
 */
package com.lanvilor.tao.ec.ware.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.entity.AddressEntity;
import com.lanvilor.tao.entity.AddressStatusEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

@NBSInstrumented
public class WareAddressDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.iv_address_close)
    ImageView ivWareSkuDClose;
    @BindView(R.id.rl_ware_dialog)
    RelativeLayout rlWareDialog;
    @BindView(R.id.rv_address_dialog)
    RecyclerView rvAddressDialog;
    @BindView(R.id.dialog_address_select_tv)
    TextView dialogAddressSelectTv;
    @BindView(R.id.first_view)
    View firstView;
    @BindView(R.id.ware_out_dialog)
    RelativeLayout wareOutDialog;

    /**
     * Receives the chosen address. It must be set through setListener before any address row is
     * tapped, because the row click calls it directly.
     */
    public AddressSelectListener listener;
    private String title;
    private Context context;
    private Activity activity;
    private LinearLayoutManager layoutManager;
    private AddressAdapter adapter;
    private List<AddressEntity> allAddresses;
    private List<AddressEntity.DataBean.ReceiverVwsBean> receiverList;
    private List<AddressEntity.DataBean.LimieReceiverBean> limitedList;
    private Map<String, String> paramMap;

    private Handler handler = new Handler();

    /**
     * Zero means the request is sent without a productId parameter.
     */
    private long productId;

    private int index = 0;

    /**
     * The activity is kept only to hand on to AddressDialog. The context supplies the dialog theme
     * and the RecyclerView layout manager.
     */
    public WareAddressDialog(Activity activity, @NonNull Context context, long productId) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.activity = activity;
        // The lists exist from construction, so the response handler can always clear and refill
        // them.
        receiverList = new ArrayList<>();
        limitedList = new ArrayList<>();
        this.productId = productId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ware_address);
        // Binding must come before bindListeners and setupRecyclerView, which dereference the
        // bound views.
        ButterKnife.bind(this);
        // The request starts before the adapter is created, and its response handler then works
        // with that adapter.
        loadAddresses();
        setupRecyclerView();
        bindListeners();
    }

    private void bindListeners() {
        ivWareSkuDClose.setOnClickListener(this);
        rlWareDialog.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        rvAddressDialog.setLayoutManager(layoutManager);
        adapter = new AddressAdapter();
        rvAddressDialog.setAdapter(adapter);
    }
    @Override
    public void show() {
        // The window attributes are changed only after super.show() and then written back with
        // setAttributes. This docks the dialog at the bottom with full width and content height.
        super.show();
        Window win = this.getWindow();
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view padding lets the sheet reach the screen edges.
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the whole switch, so every click path passes
        // through both.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_address_close:
                dismiss();
                break;
            case R.id.rl_ware_dialog:
                // This dialog closes first, then the AddressDialog is opened with the same
                // activity and context.
                dismiss();
                showDistributionDialog();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Builds the query and auth headers, then lets the subscriber below apply the response to the
     * shared lists and the adapter.
     */
    public void loadAddresses() {
        Map<String, Object> params = new HashMap<>();
        Subscriber subscriber = new Subscriber<AddressEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only printed. The lists and adapter keep whatever they showed
                // before.
                e.printStackTrace();
            }

            @Override
            public void onNext(AddressEntity addressEntity) {
                handleAddresses(addressEntity);
            }

            private void handleAddresses(AddressEntity addressEntity) {
                // Only a response whose state is 0 is applied. Any other state changes nothing.
                if (addressEntity.getState() == 0) {
                    // A null sublist leaves the matching list as it was. A non-null one replaces
                    // its contents.
                    if (addressEntity.getData().getReceiverVws() != null) {
                        receiverList.clear();
                        receiverList.addAll(addressEntity.getData().getReceiverVws());
                        adapter.notifyDataSetChanged();
                    }
                    if (addressEntity.getData().getLimieReceiver() != null) {
                        limitedList.clear();
                        limitedList.addAll(addressEntity.getData().getLimieReceiver());

                    }

                    // A list is copied into the adapter only when it is non-empty, so an empty
                    // result leaves the adapter's previous entries in place.
                    if (receiverList.size() > 0){
                        adapter.setReceivers(receiverList);
                    }if (limitedList.size()>0){
                        adapter.setLimitedReceivers(limitedList);
                    }
                }

            }
        };
        if (productId != 0) {
            params.put("productId", productId);
        }
        LogisticsApi.getInstance().getAddressList(subscriber, AuthTokenUtil.getAuthHeaders(), params);
    }

    public void setListener(AddressSelectListener listener){
        this.listener = listener;
    }

    /**
     * The first argument is the displayed area name joined with the street address. The second is
     * the receiver's region code.
     */
    public interface AddressSelectListener {
        void onAddressSelected(String districtName, String regionCode);
    }

    /**
     * Keeps its own copies of the two address lists and maps one flat position range over both of
     * them.
     */
    public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Row type codes, compared in onCreateViewHolder and getItemViewType.
         */
        private int receiverViewType = 0;
        private int limitedViewType = 1;
        private List<AddressEntity.DataBean.ReceiverVwsBean> receivers;
        private List<AddressEntity.DataBean.LimieReceiverBean> limitedReceivers;

        public AddressAdapter() {
            receivers = new ArrayList<>();
            limitedReceivers = new ArrayList<>();
        }

        /**
         * Replaces the adapter's list contents with the given list and redraws every row.
         * setLimitedReceivers works the same way for the restricted list.
         */
        public void setReceivers(List<AddressEntity.DataBean.ReceiverVwsBean> list) {
            receivers.clear();
            receivers.addAll(list);
            notifyDataSetChanged();
        }
        public void setLimitedReceivers(List<AddressEntity.DataBean.LimieReceiverBean> list) {
            limitedReceivers.clear();
            limitedReceivers.addAll(list);
            notifyDataSetChanged();
        }
        // Deliverable addresses come first, the restricted ones follow them.
        @Override
        public int getItemViewType(int position) {
            // Example with 2 deliverable and 3 restricted addresses: positions 0 and 1 return type
            // 0, and positions 2, 3 and 4 return type 1.
            if (limitedReceivers.size() <= 0 && receivers.size() > 0) {
                if (position >=0 & position < receivers.size()) {
                    return receiverViewType;
                }
            } else if (receivers.size() <= 0 && limitedReceivers.size() > 0){
                if (position >= 0 & position < limitedReceivers.size()) {
                    return limitedViewType;
                }
            } else if (limitedReceivers.size() > 0 && receivers.size() > 0){
                if (position >= 0 & position < receivers.size()) {

                    return receiverViewType;
                }else if (position >= receivers.size() & position < limitedReceivers.size() + receivers.size()){

                    return limitedViewType;
                }
            }
            // Reached for positions outside the combined range or when both lists are empty. This
            // value matches neither type code.
            return -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View view;
            // Both types inflate the same item layout. Only the holder class differs, and
            // onBindViewHolder uses it to decide how to fill the row.
            if (viewType == receiverViewType) {
                view = View.inflate(parent.getContext(), R.layout.item_waredetail_address, null);
                viewHolder = new AddressHolder(view);
            } else if (viewType == limitedViewType) {
                view = View.inflate(parent.getContext(), R.layout.item_waredetail_address, null);
                viewHolder = new LimitedAddressHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The holder class decides which list supplies the row and whether the row reacts to
            // taps.
            if (holder instanceof AddressHolder) {
                AddressHolder addressHolder = (AddressHolder) holder;
                addressHolder.text.setText(receivers.get(position).getAreaName() + receivers.get(position).getAddress());
                // An isDefault value of 1 marks the current default with the primary dark color
                // and the selected icon. Both branches set the color and the icon, so a recycled
                // row never keeps the previous row's look.
                if (receivers.get(position).getIsDefault() == 1) {
                    addressHolder.text.setTextColor(holder.itemView.getResources().getColor(R.color.colorPrimaryDark));
                    addressHolder.icon.setImageResource(R.mipmap.select_address_2x);
                } else {
                    addressHolder.text.setTextColor(holder.itemView.getResources().getColor(R.color.category_sort_text_color));
                    addressHolder.icon.setImageResource(R.mipmap.unselect_address_2x);
                }
                // The position is captured when the row is bound, and the click reads that entry
                // from receivers.
                addressHolder.outer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        listener.onAddressSelected(receivers.get(position).getAreaName() + receivers.get(position).getAddress(),receivers.get(position).getRegionCode());
                        // Once the server accepts the new default, setDefaultAddress reloads the
                        // list, which moves the selected marker.
                        setDefaultAddress(receivers.get(position).getReceiverId());
                        adapter.notifyDataSetChanged();
                        dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });



            } else if (holder instanceof LimitedAddressHolder) {
                LimitedAddressHolder limitedHolder = (LimitedAddressHolder) holder;
                // Restricted rows come after the deliverable ones, so the deliverable count is
                // subtracted. With 2 deliverable rows, position 3 reads limitedReceivers.get(1).
                limitedHolder.text.setText(limitedReceivers.get(position - receivers.size()).getAreaName() +
                        limitedReceivers.get(position - receivers.size()).getAddress());
                // Restricted rows get the address color, the unselected icon and no click
                // listener.
                limitedHolder.text.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.address));
                limitedHolder.icon.setImageResource(R.mipmap.unselect_address_2x);
            }

        }

        @Override
        public int getItemCount() {
            // Both branches of the conditional give the same value, so the count is simply the sum
            // of both lists.
            return receivers.size() + limitedReceivers.size() == 0 ? 0 : receivers.size() + limitedReceivers.size();
        }


        public class AddressHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView text;
            RelativeLayout outer;

            /**
             * Views are looked up once per holder and reused on every rebind.
             */
            public AddressHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.ware_detail_iv);
                text = (TextView) itemView.findViewById(R.id.ware_detail_tv);
                outer = (RelativeLayout) itemView.findViewById(R.id.address_out);
            }
        }

        public class LimitedAddressHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView text;
            RelativeLayout outer;

            public LimitedAddressHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.ware_detail_iv);
                text = (TextView) itemView.findViewById(R.id.ware_detail_tv);
                outer = (RelativeLayout) itemView.findViewById(R.id.address_out);
            }
        }
    }

    /**
     * The new dialog can be closed with back or by touching outside it.
     */
    private void showDistributionDialog() {
        AddressDialog dialog = new AddressDialog(activity,context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Sends the status update for the given receiver. A successful reply starts a fresh
     * loadAddresses, and errors are only printed.
     */
    public void setDefaultAddress(long receiverId) {
        System.out.println("ssssssssssssssssss");
        Subscriber subscriber = new Subscriber<AddressStatusEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(AddressStatusEntity addressEntity) {
                handleStatus(addressEntity);
            }

            public void handleStatus(AddressStatusEntity entity) {
                // State 0 is treated as success, and only then is the address list fetched again.
                if (entity.getState() == 0) {
                    loadAddresses();
                }
            }
        };
        // The literal 2 is sent unchanged as the status argument together with the receiver id.
        LogisticsApi.getInstance().updateAddressStatus(subscriber, AuthTokenUtil.getAuthHeaders(), receiverId, 2);
    }
}
