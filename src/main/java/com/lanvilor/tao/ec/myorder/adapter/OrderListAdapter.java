/*
 * Shows a user's orders in a RecyclerView and turns each order's status code (1 to 12) and
 * activity type (3 and 4 get badges and group-result buttons) into the action buttons visible on
 * its row. Clicks either navigate, by starting fragments on the host SupportActivity or activities
 * from the row's context, or pass through a confirm dialog into requestOrderAction, whose success
 * posts EventBus events so other screens reload. The buy button stores orderId and packClusterId
 * and then starts Alipay through PayTask or WeChat through a PayReq. The result comes back through
 * orderActionListener or an RxBus WxEntryActivity event into reloadOrderStatus or
 * handlePayFailure, which read those stored fields.
 */
package com.lanvilor.tao.ec.myorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.callback.ActionCallback;
import com.lanvilor.tao.ec.callback.PayTask;
import com.lanvilor.tao.ec.courtesyrecommended.dialog.InviteDialog;
import com.lanvilor.tao.ec.evaluation.AdditionalEvaluationAcitivity;
import com.lanvilor.tao.ec.evaluation.PublicationEvaluationActivity;
import com.lanvilor.tao.ec.evaluation.fragment.PublicationEvaluationFragment;
import com.lanvilor.tao.ec.logistics.LogisticsActivity;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.ec.myorder.dialog.ExtendDialog;
import com.lanvilor.tao.ec.myorder.event.CountHolder;
import com.lanvilor.tao.ec.myorder.event.OrderUpdateRequest;
import com.lanvilor.tao.ec.myorder.event.RefreshEvent;
import com.lanvilor.tao.ec.mystore.MyStoreActivity;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.user.UserApiClient;
import com.lanvilor.tao.ec.order.OrderDetailActivity;
import com.lanvilor.tao.ec.order.OrderDetailFragment;
import com.lanvilor.tao.ec.order.TuanDetailFragment;
import com.lanvilor.tao.ec.refund.BooleanHolder;
import com.lanvilor.tao.ec.refund.RefundActivity;
import com.lanvilor.tao.ec.refund.RefundDetailFragment;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.entity.OrderStateEntity;
import com.lanvilor.tao.entity.OrdersEntity;
import com.lanvilor.tao.user.login.dialog.ReplaceDialog;
import com.lanvilor.tao.util.rx.RxBus;
import com.lanvilor.tao.view.ConfirmDialog;
import com.lanvilor.tao.wxapi.AppConstants;
import com.lanvilor.tao.wxapi.WxEntryActivity;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Serves two row kinds, order rows and a load-more footer, from one list. Click handlers and
 * network callbacks share single instance fields: orderId, packClusterId and the receipt snapshot
 * (shopId, productId, skuName, productName, imageUrl). A second click made before an earlier
 * callback runs replaces the values that callback will read, so only the most recent payment or
 * receipt flow is tracked at a time.
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer states matched by the switch at the end of onBindViewHolder. Each state picks the
     * footer text and visibility. STATE_HIDDEN (-1) collapses the footer and is the starting value
     * of footerState.
     */
    public static final int STATE_PULL_UP = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_HIDDEN = -1;
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder: 0 inflates an
     * order row and 1 inflates the load-more footer. The two values must differ. If they were
     * equal, onCreateViewHolder would take its footer branch first and build a footer for every
     * row.
     */
    private int itemViewType = 0;
    private int loadMoreViewType = 1;
    /**
     * Assigned from the bound row's view in onBindViewHolder, not from the constructor argument.
     * Toasts, dialogs and intents created later in click handlers and network callbacks all use
     * it, so they depend on at least one row having been bound first.
     */
    private Context context;
    /**
     * Host activity that starts fragments through start() and activities through startActivity. It
     * also serves as the context for the WeChat API and for PayTask.
     */
    private SupportActivity fragment;
    /**
     * Snapshot of the row whose receive button was clicked last. The click copies shopId,
     * productId, skuName, productName, packClusterId and imageUrl here before the confirm dialog
     * opens. A successful type 2 action later reads them to build the evaluation fragment.
     */
    private long shopId;
    private long productId;
    private String skuName;
    private String productName;
    private String imageUrl;

    // 是否启动过微信支付
    private boolean wxPayStarted = false;
    /**
     * Recreated and registered with AppConstants.wxAppId on each WeChat pay attempt, both in the
     * status 1 buy handler and in requestWxPayment. Each attempt replaces the instance held
     * before.
     */
    private IWXAPI wxApi;

    // footer的状态
    private int footerState = STATE_HIDDEN;
    private int tabIndex = 0;

    /**
     * Rebuilt on every bind with the context of that bind. The grouping button of status 2 rows
     * calls setShareInfo on whichever instance the latest bind created, not on one tied to its own
     * row.
     */
    private InviteDialog inviteDialog;

    // 支付服务用于完成支付后出现支付失败的时候取消订单加锁
    private long orderId;
    /**
     * Set together with orderId by the buy button before a payment starts, and also by the receive
     * button. handlePayFailure reads it and leaves a zero value out of the unlock request.
     * openOrderDetail reads it, and zero there selects the order detail screen over the group
     * detail screen.
     */
    private long packClusterId;
    private int pendingType;

    // 支付结果回调
    ActionCallback orderActionListener = new ActionCallback() {
        // Payment outcome callbacks handed to PayTask. action1 asks the server for the order's
        // payment state and refreshes lists. action2 does nothing. action3, action4 and action5
        // all take the same failure path: a toast, then an unlock request for the stored order.
        @Override
        public void action1() {
            reloadOrderStatus();
        }

        @Override
        public void action2() {

        }

        @Override
        public void action3() {
            handlePayFailure();
        }

        @Override
        public void action4() {
            handlePayFailure();
        }

        @Override
        public void action5() {
            handlePayFailure();
        }
    };

    /**
     * The context argument is not kept; the context field is filled on the first bind instead.
     * Each adapter that is built subscribes its own listener to WxEntryActivity events on RxBus,
     * and this listener reacts to WeChat pay results started from any row.
     */
    public OrderListAdapter(Context context, SupportActivity fragment) {
        this.fragment = fragment;
        // 微信支付成功后重新查询订单状态
        RxBus.getInstance().toObservable(WxEntryActivity.class).subscribe(new Action1<WxEntryActivity>() {
            @Override
            public void call(WxEntryActivity wxEntryActivity) {
                // Runs for each WxEntryActivity object posted to RxBus. Only its error code is
                // examined.
                handleWxResult(wxEntryActivity);
            }

            private void handleWxResult(WxEntryActivity result) {
                // Error code 0 counts as success and calls reloadOrderStatus for the orderId
                // stored by the last buy click. Any other code does nothing on this path.
                if (result.getErrCode() == 0) {
                    reloadOrderStatus();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to getItemCount() maps to the footer type (1); every other position
        // maps to the order row type (0). Example: with 5 orders, positions 0 to 4 get type 0.
        return position == getItemCount() ? loadMoreViewType : itemViewType;
    }

    /**
     * Inflates the layout that matches the view type. getItemViewType only returns
     * loadMoreViewType or itemViewType, so one of the two branches runs and vh is assigned before
     * it is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        //判断是否是占位符Item
        if (viewType == loadMoreViewType) {
            final View loadMoreView = View.inflate(parent.getContext(), R.layout.recycler_load_more_layout, null);
            vh = new FooterViewHolder(loadMoreView);
        } else if (viewType == itemViewType) {
            final View orderView = View.inflate(parent.getContext(), R.layout.fragment_myorderitem_v2, null);
            vh = new OrderViewHolder(orderView);
        }
        return vh;
    }

    /**
     * Backing list for the rows: adapter position i shows items.get(i). Click listeners call
     * items.get(position) with the position captured at bind time. replaceItems and appendItems
     * therefore call notifyDataSetChanged, so every row is rebound and its captured position
     * matches the new list.
     */
    List<OrdersEntity.DataBean.ItemsBean> items = new ArrayList<>();

    /**
     * Binds one row. Order rows branch on getOrderStatu(): each status branch sets the visibility
     * of the buttons it handles, chooses the type badge and installs click listeners. Holders are
     * recycled, so a branch has to reset any button an earlier status might have shown. A status
     * outside 1 to 12 changes no button and keeps what the recycled holder last displayed.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Refreshed on each bind so that later toasts and dialogs use a live view context rather
        // than one from the constructor.
        context = holder.itemView.getContext();
        inviteDialog = new InviteDialog(context, fragment);
        // Order rows first receive the parts common to every status: shop name, sku, product text,
        // unit price, count, amount paid, image, server status name and two click targets. The
        // status branches below then set the buttons.
        if (holder instanceof OrderViewHolder) {
            ((OrderViewHolder) holder).buttonLayout.setVisibility(View.VISIBLE);
            ((OrderViewHolder) holder).orderNameText.setText(items.get(position).getShopName());
            ((OrderViewHolder) holder).skuText.setText(items.get(position).getSkuName());
            // When the item carries product info, it is appended after the product name with two
            // spaces between them. A null value shows the name alone.
            if (items.get(position).getProductInfo() != null) {
                ((OrderViewHolder) holder).productSimpleText.setText(items.get(position).getProductName() + "  " + items.get(position).getProductInfo());
            } else {
                ((OrderViewHolder) holder).productSimpleText.setText(items.get(position).getProductName());
            }
            ((OrderViewHolder) holder).priceText.setText("¥" + items.get(position).getPayPrice());
            ((OrderViewHolder) holder).countText.setText("×" + items.get(position).getPaySum());
            ((OrderViewHolder) holder).realPayText.setText("实付:¥" + items.get(position).getAmount());
            // Loads the product image from the item's URL with Glide, using the row view's context
            // so the request is tied to the screen that shows it.
            Glide
                    .with(holder.itemView.getContext())
                    .load(items.get(position).getImgUrl())
                    .into(((OrderViewHolder) holder).productIcon);
            ((OrderViewHolder) holder).statusText.setText(items.get(position).getStatusName());
            ((OrderViewHolder) holder).outLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The outer layout opens OrderDetailFragment with the order id, status,
                    // packClusterId and shop id for every status. orderItemLayout gets its own
                    // listener inside each status branch.
                    fragment.start(OrderDetailFragment.newInstance(items.get(position).getOrderId(),
                            items.get(position).getOrderStatu(), items.get(position).getPackClusterId(), items.get(position).getShopId()));
                }
            });
            ((OrderViewHolder) holder).orderNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the shop name opens MyStoreActivity and passes the shop id as the
                    // "shopId" extra.
                    Intent intent = new Intent(context, MyStoreActivity.class);
                    intent.putExtra("shopId",items.get(position).getShopId());
                    context.startActivity(intent);
                }
            });
            // Status 1 rows hide the other thirteen action buttons and show only cancel and buy.
            // Cancel goes through the confirm dialog as action type 1. Buy starts payment with the
            // method recorded on the item.
            if (items.get(position).getOrderStatu() == 1) {
                //待付款
                ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).extendButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).receiveButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).shippingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).luckyDrawResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).additionalCommentButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanRedResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.VISIBLE);
                // Activity types 3 and 4 show their own badge image, set directly on the ImageView
                // in this branch. Any other type hides the badge, so a recycled row does not keep
                // an old one.
                if (items.get(position).getActivityType() == 3) {
                    //判断是否是拼手气
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).orderTypeIcon.setImageResource(R.mipmap.psq_order_3v_2x);
                } else if (items.get(position).getActivityType() == 4) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).orderTypeIcon.setImageResource(R.mipmap.hhm_order_3v_2x);
                } else {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                }
                ((OrderViewHolder) holder).cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming sends action type 1 for this order. On a state 0 result,
                        // requestOrderAction posts CountHolder and then RefreshEvent.
                        showConfirmDialog(1, items.get(position).getOrderId(), "是否取消订单?");
                    }
                });
                ((OrderViewHolder) holder).buyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored before payment starts because the payment callbacks
                        // (reloadOrderStatus, handlePayFailure) have no row reference and read
                        // these fields instead.
                        packClusterId = items.get(position).getPackClusterId();
                        orderId = items.get(position).getOrderId();
                        // Pay method 2 goes to the Alipay path with the item's encrypted order
                        // string. Pay method 3 builds a WeChat PayReq from fields already on the
                        // item, with no server round trip. Any other value does nothing when the
                        // button is clicked.
                        if (items.get(position).getPayMethod() == 2) {
                            requestAlipayPayment(items.get(position).getOrderId(), items.get(position).getEncryptedOrder());
                        } else if (items.get(position).getPayMethod() == 3) {
                            // Creates and registers a WeChat API object for the app id on each
                            // click. The reply arrives later as a WxEntryActivity posted to RxBus,
                            // which the constructor's subscriber handles.
                            wxApi = WXAPIFactory.createWXAPI(fragment, AppConstants.wxAppId);
                            wxApi.registerApp(AppConstants.wxAppId);
                            PayReq req = new PayReq();
                            req.appId = AppConstants.wxAppId;
                            // The prepay id, package, timestamp and nonce are copied straight from
                            // the item, and the sign field is filled from getEncryptedOrder().
                            req.prepayId = items.get(position).getPrepayid();
                            req.partnerId = "WECHAT_PARTNER_ID";
                            req.packageValue = items.get(position).getPackage_();
                            req.timeStamp = items.get(position).getTimestamp();
                            req.nonceStr = items.get(position).getNoncestr();
                            req.sign = items.get(position).getEncryptedOrder();
                            wxApi.sendReq(req);
                        }
                    }
                });
                ((OrderViewHolder) holder).orderItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other statuses, status 1 opens OrderDetailActivity through an
                        // intent with the extras order_id, order_state, tuan_id and shopId,
                        // instead of starting OrderDetailFragment.
                        fragment.startActivity(new Intent(fragment, OrderDetailActivity.class)
                                .putExtra("order_id", items.get(position).getOrderId())
                                .putExtra("order_state", items.get(position).getOrderStatu())
                                .putExtra("tuan_id", items.get(position).getPackClusterId())
                                .putExtra("shopId",items.get(position).getShopId()));
                    }
                });
            } else if (items.get(position).getOrderStatu() == 2) {
                //待成团
                ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).extendButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).receiveButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).shippingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).luckyDrawResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).additionalCommentButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanRedResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.VISIBLE);
                //3是拼手气
                if (items.get(position).getActivityType() == 3) {
                    ((OrderViewHolder) holder).statusText.setText("拼团中");
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    // Status 2 rows show only the grouping button. For activity types 3 and 4, the
                    // server status name is replaced with a fixed in-progress label, and the badge
                    // is loaded through Glide rather than set directly.
                    Glide.with(context).load(R.mipmap.psq_order_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                } else if (items.get(position).getActivityType() == 4) {
                    ((OrderViewHolder) holder).statusText.setText("拼团中");
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.hhm_order_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                }else {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                }
                ((OrderViewHolder) holder).groupingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes share code 20 and this row's packClusterId to the invite dialog
                        // that the latest bind created.
                        inviteDialog.setShareInfo(20, items.get(position).getPackClusterId(), "");
                    }
                });
                ((OrderViewHolder) holder).orderItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.start(OrderDetailFragment.newInstance(items.get(position).getOrderId(),
                                items.get(position).getOrderStatu(), items.get(position).getPackClusterId(), items.get(position).getShopId()));
                    }
                });
            } else if (items.get(position).getOrderStatu() == 3) {
                //等待发货
                ((OrderViewHolder) holder).extendButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).receiveButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).shippingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).luckyDrawResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).additionalCommentButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanRedResultButton.setVisibility(View.GONE);
                // Status 3 rows split on activity type. Types 3 and 4 get the result button but no
                // refund request. Other types get a refund request button, plus a group detail
                // button only when packClusterId is nonzero. Example: type 0 with packClusterId 0
                // shows only the refund request button.
                if (items.get(position).getActivityType() == 3 || items.get(position).getActivityType() == 4) {
                    //活动类型3和4不显示申请退款
                    if (items.get(position).getActivityType() == 3) {
                        //拼手气判断显示那个图标
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                        // For type 3, the badge follows isLucky: 0 loads the no-prize image and 1
                        // loads the prize image. Other values load nothing new into the badge.
                        if (items.get(position).getIsLucky() == 0) {
                            //如果是0说明是未中奖
                            Glide.with(context).load(R.mipmap.psq_order_no_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (items.get(position).getIsLucky() == 1) {
                            //如果是1就是中奖了
                            Glide.with(context).load(R.mipmap.psq_order_has_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    } else if (items.get(position).getActivityType() == 4) {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                        // Type 4 uses the same isLucky 0 and 1 rule with its own pair of images.
                        if (items.get(position).getIsLucky() == 0) {
                            //如果是0说明是未中奖
                            Glide.with(context).load(R.mipmap.hhm_order_no_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (items.get(position).getIsLucky() == 1) {
                            //如果是1就是中奖了
                            Glide.with(context).load(R.mipmap.hhm_order_has_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    }
                    ((OrderViewHolder) holder).pingtuanResultButton.setBackgroundResource(R.drawable.bg_order_text);
                    ((OrderViewHolder) holder).pingtuanResultButton.setTextColor(context.getResources().getColor(R.color.pdd_text_black));
                    ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                    ((OrderViewHolder) holder).pingtuanResultButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击进入开奖结果
                            fragment.start(TuanDetailFragment.newInstance(items.get(position).getPackClusterId()));
                        }
                    });
                } else {
                    // A nonzero packClusterId shows a button that opens TuanDetailFragment for
                    // that id. Zero hides the button, because there is no id to open.
                    if (items.get(position).getPackClusterId() != 0) {
                        ((OrderViewHolder) holder).pingtuanResultButton.setBackgroundResource(R.drawable.bg_order_text);
                        ((OrderViewHolder) holder).pingtuanResultButton.setTextColor(context.getResources().getColor(R.color.pdd_text_black));
                        ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.VISIBLE);
                        ((OrderViewHolder) holder).pingtuanResultButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击进入团详情
                                fragment.start(TuanDetailFragment.newInstance(items.get(position).getPackClusterId()));
                            }
                        });
                    } else {
                        ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                    }
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                    ((OrderViewHolder) holder).requestPayButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).requestPayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The refund request passes only the order id to RefundActivity, as
                            // the "refund_order_id" extra.
                            Intent intent = new Intent(context, RefundActivity.class);
                            intent.putExtra("refund_order_id", items.get(position).getOrderId());
                            context.startActivity(intent);
                        }
                    });
                }
                ((OrderViewHolder) holder).orderItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.start(OrderDetailFragment.newInstance(items.get(position).getOrderId(),
                                items.get(position).getOrderStatu(), items.get(position).getPackClusterId(), items.get(position).getShopId()));
                    }
                });
            } else if (items.get(position).getOrderStatu() == 4) {
                //待收货
                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).additionalCommentButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).luckyDrawResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanRedResultButton.setVisibility(View.GONE);
                // Status 4 rows show extend, shipping and receive. Types other than 3 and 4 also
                // show the refund request and hide the result button. Types 3 and 4 swap the
                // refund request for the result button, which opens TuanDetailFragment for the
                // row's packClusterId.
                if (items.get(position).getActivityType() != 3 && items.get(position).getActivityType() != 4) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                    ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                    ((OrderViewHolder) holder).requestPayButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).extendButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).shippingButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).receiveButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).requestPayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, RefundActivity.class);
                            intent.putExtra("refund_order_id", items.get(position).getOrderId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // Same badge choice as in status 3: isLucky 0 gives the no-prize image and 1
                    // gives the prize image for each type.
                    if (items.get(position).getActivityType() == 3) {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                        if (items.get(position).getIsLucky() == 0) {
                            //如果是0说明是未中奖
                            Glide.with(context).load(R.mipmap.psq_order_no_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (items.get(position).getIsLucky() == 1) {
                            //如果是1就是中奖了
                            Glide.with(context).load(R.mipmap.psq_order_has_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    } else if (items.get(position).getActivityType() == 4) {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                        if (items.get(position).getIsLucky() == 0) {
                            //如果是0说明是未中奖
                            Glide.with(context).load(R.mipmap.hhm_order_no_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (items.get(position).getIsLucky() == 1) {
                            //如果是1就是中奖了
                            Glide.with(context).load(R.mipmap.hhm_order_has_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    } else {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                    }
                    ((OrderViewHolder) holder).pingtuanResultButton.setBackgroundResource(R.drawable.bg_order_text);
                    ((OrderViewHolder) holder).pingtuanResultButton.setTextColor(context.getResources().getColor(R.color.pdd_text_black));
                    ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                    ((OrderViewHolder) holder).extendButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).shippingButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).receiveButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).pingtuanResultButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.start(TuanDetailFragment.newInstance(items.get(position).getPackClusterId()));
                        }
                    });
                }
                ((OrderViewHolder) holder).receiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the row's shop, product, sku, name, packClusterId and image into
                        // instance fields before the confirm dialog opens. The success handler for
                        // action type 2 builds the evaluation fragment from these fields, not from
                        // the row.
                        shopId = items.get(position).getShopId();
                        productId = items.get(position).getProductId();
                        skuName = items.get(position).getSkuName();
                        productName = items.get(position).getProductName();
                        packClusterId = items.get(position).getPackClusterId();
                        imageUrl = items.get(position).getImgUrl();
                        // Confirming sends action type 2. On success, an OrderUpdateRequest is
                        // posted and the evaluation fragment is started on the host.
                        showConfirmDialog(2, items.get(position).getOrderId(), "是否确认收货?");
                    }
                });
                ((OrderViewHolder) holder).extendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Extension skips the generic confirm dialog and uses showExtendDialog,
                        // which sends action type 4 itself when confirmed.
                        showExtendDialog(items.get(position).getOrderId());
                    }
                });
                ((OrderViewHolder) holder).shippingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logistics opens with the order id and shop id as extras. Statuses 5 and
                        // 6 build the same intent.
                        Intent intent = new Intent(holder.itemView.getContext(), LogisticsActivity.class);
                        intent.putExtra("orderId",items.get(position).getOrderId());
                        intent.putExtra("shopId",items.get(position).getShopId());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
                ((OrderViewHolder) holder).orderItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.start(OrderDetailFragment.newInstance(items.get(position).getOrderId(),
                                items.get(position).getOrderStatu(), items.get(position).getPackClusterId(), items.get(position).getShopId()));
                    }
                });
            } else if (items.get(position).getOrderStatu() == 5) {
                //已收货
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).luckyDrawResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).extendButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).receiveButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).additionalCommentButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanRedResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).shippingButton.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).buyAgainButton.setBackgroundResource(R.drawable.bg_order_text);
                ((OrderViewHolder) holder).buyAgainButton.setTextColor(context.getResources().getColor(R.color.pdd_text_black));
                // Status 5 rows show shipping, buy again and evaluate, with buy again styled by
                // the plain background and black text. For types 3 and 4, the badge uses the prize
                // image regardless of isLucky.
                if (items.get(position).getActivityType() == 3) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.psq_order_has_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                } else if (items.get(position).getActivityType() == 4) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.hhm_order_has_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                } else {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                }
                ((OrderViewHolder) holder).evaluateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The evaluation screen receives everything as extras: shop id, product
                        // id, sku name, the product name under "message", the order id,
                        // packClusterId under "tuanId" and the image URL under "img".
                        Intent intent = new Intent(holder.itemView.getContext(), PublicationEvaluationActivity.class);
                        intent.putExtra("shopId", items.get(position).getShopId());
                        intent.putExtra("productId", items.get(position).getProductId());
                        intent.putExtra("skuName", items.get(position).getSkuName());
                        intent.putExtra("message", items.get(position).getProductName());
                        intent.putExtra("orderId", items.get(position).getOrderId());
                        intent.putExtra("tuanId", items.get(position).getPackClusterId());
                        intent.putExtra("img", items.get(position).getImgUrl());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
                ((OrderViewHolder) holder).shippingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(holder.itemView.getContext(), LogisticsActivity.class);
                        intent.putExtra("orderId",items.get(position).getOrderId());
                        intent.putExtra("shopId",items.get(position).getShopId());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
                ((OrderViewHolder) holder).buyAgainButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Buy again opens WareDetailActivity with the product id, image URL, paid
                        // price and product name as extras. Statuses 6, 10, 11 and 12 build the
                        // same intent.
                        Intent intent = new Intent(holder.itemView.getContext(), WareDetailActivity.class);
                        intent.putExtra("ec_ware_id", items.get(position).getProductId());
                        intent.putExtra("ec_ware_image", items.get(position).getImgUrl());
                        intent.putExtra("ec_ware_price", items.get(position).getPayPrice());
                        intent.putExtra("ec_ware_name", items.get(position).getProductName());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
                ((OrderViewHolder) holder).orderItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.start(OrderDetailFragment.newInstance(items.get(position).getOrderId(),
                                items.get(position).getOrderStatu(), items.get(position).getPackClusterId(), items.get(position).getShopId()));
                    }
                });
            } else if (items.get(position).getOrderStatu() == 6) {
                //已评价
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).luckyDrawResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).extendButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).receiveButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanRedResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).shippingButton.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).buyAgainButton.setBackgroundResource(R.drawable.bg_order_text);
                ((OrderViewHolder) holder).buyAgainButton.setTextColor(context.getResources().getColor(R.color.pdd_text_black));
                // Status 6 rows show shipping and buy again. The additional comment button follows
                // isAppend: 0 shows it and 1 hides it. This branch does not reset that button
                // beforehand, so any other value keeps the visibility the recycled row had.
                if (items.get(position).getIsAppend() == 0) {
                    //显示追加评价
                    ((OrderViewHolder) holder).additionalCommentButton.setVisibility(View.VISIBLE);
                } else if (items.get(position).getIsAppend() == 1) {
                    //不显示追加评价
                    ((OrderViewHolder) holder).additionalCommentButton.setVisibility(View.GONE);
                }
                if (items.get(position).getActivityType() == 3) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.psq_order_has_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                } else if (items.get(position).getActivityType() == 4) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.hhm_order_has_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                } else {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                }
                ((OrderViewHolder) holder).additionalCommentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //追加评论
                        Intent intent = new Intent(holder.itemView.getContext(), AdditionalEvaluationAcitivity.class);
                        // The additional evaluation screen needs the existing comment id, along
                        // with the order id, product name, packClusterId, shop id and image URL.
                        intent.putExtra("commentId", items.get(position).getCommentId());
                        intent.putExtra("orderId", items.get(position).getOrderId());
                        intent.putExtra("message", items.get(position).getProductName());
                        intent.putExtra("tuanId", items.get(position).getPackClusterId());
                        intent.putExtra("shopId", items.get(position).getShopId());
                        intent.putExtra("img", items.get(position).getImgUrl());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
                ((OrderViewHolder) holder).shippingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(holder.itemView.getContext(), LogisticsActivity.class);
                        intent.putExtra("orderId",items.get(position).getOrderId());
                        intent.putExtra("shopId",items.get(position).getShopId());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
                ((OrderViewHolder) holder).buyAgainButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(holder.itemView.getContext(), WareDetailActivity.class);
                        intent.putExtra("ec_ware_id", items.get(position).getProductId());
                        intent.putExtra("ec_ware_image", items.get(position).getImgUrl());
                        intent.putExtra("ec_ware_price", items.get(position).getPayPrice());
                        intent.putExtra("ec_ware_name", items.get(position).getProductName());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
                ((OrderViewHolder) holder).orderItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the row's isAppend on RxBus before the detail fragment is started.
                        // Only clicks on status 6 rows post this value.
                        RxBus.getInstance().post(new LongHolder(items.get(position).getIsAppend()));
                        fragment.start(OrderDetailFragment.newInstance(items.get(position).getOrderId(),
                                items.get(position).getOrderStatu(), items.get(position).getPackClusterId(), items.get(position).getShopId()));
                    }
                });
            } else if (items.get(position).getOrderStatu() == 7) {
                //退款中
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).receiveButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).extendButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).shippingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).additionalCommentButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanRedResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).luckyDrawResultButton.setVisibility(View.VISIBLE);
                // Status 7 rows show the cancel-refund and refund detail buttons, plus a group
                // detail button when packClusterId is nonzero. The badge is hidden for every
                // activity type.
                if (items.get(position).getPackClusterId() != 0) {
                    ((OrderViewHolder) holder).pingtuanResultButton.setBackgroundResource(R.drawable.bg_order_text);
                    ((OrderViewHolder) holder).pingtuanResultButton.setTextColor(context.getResources().getColor(R.color.pdd_text_black));
                    ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).pingtuanResultButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.start(TuanDetailFragment.newInstance(items.get(position).getPackClusterId()));
                        }
                    });
                } else {
                    ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                }
                ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming sends action type 3. A state 0 result posts a RefreshEvent.
                        showConfirmDialog(3, items.get(position).getOrderId(), "是否取消退款?");
                    }
                });
                ((OrderViewHolder) holder).luckyDrawResultButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens RefundDetailFragment for this order directly. Statuses 8 and 9
                        // open the same fragment but post a BooleanHolder first.
                        fragment.start(RefundDetailFragment.newInstance(items.get(position).getOrderId()));
                    }
                });
                ((OrderViewHolder) holder).orderItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.start(OrderDetailFragment.newInstance(items.get(position).getOrderId(),
                                items.get(position).getOrderStatu(), items.get(position).getPackClusterId(), items.get(position).getShopId()));
                    }
                });
            } else if (items.get(position).getOrderStatu() == 8 || items.get(position).getOrderStatu() == 9) {
                //8和9的按钮不区分
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).receiveButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).extendButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).shippingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).additionalCommentButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                // Statuses 8 and 9 share one layout. Types 3 and 4 show only the red result button
                // and a badge chosen by isLucky, where the values checked are 0 and 2, not 1.
                // Other types show the refund detail button and, when packClusterId is nonzero,
                // the plain result button.
                if (items.get(position).getActivityType() == 3 || items.get(position).getActivityType() == 4) {
                    ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                    ((OrderViewHolder) holder).luckyDrawResultButton.setVisibility(View.GONE);
                    ((OrderViewHolder) holder).pingtuanRedResultButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).pingtuanRedResultButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.start(TuanDetailFragment.newInstance(items.get(position).getPackClusterId()));
                        }
                    });
                    if (items.get(position).getActivityType() == 3) {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                        // isLucky 0 gives the no-prize badge and 2 gives the plain activity badge.
                        // Other values load no image.
                        if (items.get(position).getIsLucky() == 0) {
                            Glide.with(context).load(R.mipmap.psq_order_no_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (items.get(position).getIsLucky() == 2) {
                            Glide.with(context).load(R.mipmap.psq_order_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    } else if (items.get(position).getActivityType() == 4) {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                        if (items.get(position).getIsLucky() == 0) {
                            Glide.with(context).load(R.mipmap.hhm_order_no_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (items.get(position).getIsLucky() == 2) {
                            Glide.with(context).load(R.mipmap.hhm_order_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    }
                } else {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                    ((OrderViewHolder) holder).luckyDrawResultButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).pingtuanRedResultButton.setVisibility(View.GONE);
                    // The plain result button was set visible just above, and this check hides it
                    // again for packClusterId 0. Example: packClusterId 0 ends hidden, while 5
                    // ends visible with a TuanDetailFragment listener.
                    if (items.get(position).getPackClusterId() != 0) {
                        ((OrderViewHolder) holder).pingtuanResultButton.setBackgroundResource(R.drawable.bg_order_text);
                        ((OrderViewHolder) holder).pingtuanResultButton.setTextColor(context.getResources().getColor(R.color.pdd_text_black));
                        ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.VISIBLE);
                        ((OrderViewHolder) holder).pingtuanResultButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.start(TuanDetailFragment.newInstance(items.get(position).getPackClusterId()));
                            }
                        });
                    } else {
                        ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                    }
                }
                ((OrderViewHolder) holder).luckyDrawResultButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts BooleanHolder(true) on RxBus before RefundDetailFragment is
                        // started, so the post happens before the new screen is created.
                        RxBus.getInstance().post(new BooleanHolder(true));
                        fragment.start(RefundDetailFragment.newInstance(items.get(position).getOrderId()));
                    }
                });
                ((OrderViewHolder) holder).orderItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.start(OrderDetailFragment.newInstance(items.get(position).getOrderId(),
                                items.get(position).getOrderStatu(), items.get(position).getPackClusterId(), items.get(position).getShopId()));
                    }
                });
            } else if (items.get(position).getOrderStatu() == 10) {
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).receiveButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).extendButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).shippingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).additionalCommentButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).luckyDrawResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).pingtuanRedResultButton.setVisibility(View.VISIBLE);
                // Status 10 rows show buy again and the red result button. For type 3, isLucky 0
                // and 2 each replace the status text with a fixed label and choose the badge. For
                // type 4, only isLucky 2 replaces the text, while 0 only changes the badge.
                if (items.get(position).getActivityType() == 3 || items.get(position).getActivityType() == 4) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    if (items.get(position).getActivityType() == 3) {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                        if (items.get(position).getIsLucky() == 0) {
                            ((OrderViewHolder) holder).statusText.setText("退款中");
                            Glide.with(context).load(R.mipmap.psq_order_no_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (items.get(position).getIsLucky() == 2) {
                            ((OrderViewHolder) holder).statusText.setText("拼团失败,退款中");
                            Glide.with(context).load(R.mipmap.psq_order_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    } else if (items.get(position).getActivityType() == 4) {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                        if (items.get(position).getIsLucky() == 0) {
                            // Type 4 with isLucky 0 keeps the server status name and only loads
                            // the no-prize badge.
                            Glide.with(context).load(R.mipmap.hhm_order_no_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (items.get(position).getIsLucky() == 2) {
                            ((OrderViewHolder) holder).statusText.setText("拼团失败,退款中");
                            Glide.with(context).load(R.mipmap.hhm_order_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    }
                } else {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                }
                ((OrderViewHolder) holder).pingtuanRedResultButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The red result button is shown for every status 10 row, so it opens
                        // TuanDetailFragment for the row's packClusterId even when the row is not
                        // type 3 or 4.
                        fragment.start(TuanDetailFragment.newInstance(items.get(position).getPackClusterId()));
                    }
                });
                ((OrderViewHolder) holder).buyAgainButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(holder.itemView.getContext(), WareDetailActivity.class);
                        intent.putExtra("ec_ware_id", items.get(position).getProductId());
                        intent.putExtra("ec_ware_image", items.get(position).getImgUrl());
                        intent.putExtra("ec_ware_price", items.get(position).getPayPrice());
                        intent.putExtra("ec_ware_name", items.get(position).getProductName());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
                if (items.get(position).getActivityType() != 3 && items.get(position).getActivityType() != 4) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                }
                ((OrderViewHolder) holder).orderItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.start(OrderDetailFragment.newInstance(items.get(position).getOrderId(),
                                items.get(position).getOrderStatu(), items.get(position).getPackClusterId(), items.get(position).getShopId()));
                    }
                });
            } else if (items.get(position).getOrderStatu() == 11) {
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).receiveButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).extendButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).shippingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).additionalCommentButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).luckyDrawResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).pingtuanRedResultButton.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).buyAgainButton.setBackgroundResource(R.drawable.bg_order_text);
                ((OrderViewHolder) holder).buyAgainButton.setTextColor(context.getResources().getColor(R.color.black));
                // Status 11 matches status 10 in buttons and badges, but keeps the server status
                // text and styles buy again with the plain background and the black color
                // resource.
                if (items.get(position).getActivityType() == 3 || items.get(position).getActivityType() == 4) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    if (items.get(position).getActivityType() == 3) {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                        if (items.get(position).getIsLucky() == 0) {
                            Glide.with(context).load(R.mipmap.psq_order_no_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (items.get(position).getIsLucky() == 2) {
                            Glide.with(context).load(R.mipmap.psq_order_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    } else if (items.get(position).getActivityType() == 4) {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                        if (items.get(position).getIsLucky() == 0) {
                            Glide.with(context).load(R.mipmap.hhm_order_no_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (items.get(position).getIsLucky() == 2) {
                            Glide.with(context).load(R.mipmap.hhm_order_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    }
                } else {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                }
                ((OrderViewHolder) holder).pingtuanRedResultButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.start(TuanDetailFragment.newInstance(items.get(position).getPackClusterId()));
                    }
                });
                ((OrderViewHolder) holder).buyAgainButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(holder.itemView.getContext(), WareDetailActivity.class);
                        intent.putExtra("ec_ware_id", items.get(position).getProductId());
                        intent.putExtra("ec_ware_image", items.get(position).getImgUrl());
                        intent.putExtra("ec_ware_price", items.get(position).getPayPrice());
                        intent.putExtra("ec_ware_name", items.get(position).getProductName());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
                ((OrderViewHolder) holder).orderItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.start(OrderDetailFragment.newInstance(items.get(position).getOrderId(),
                                items.get(position).getOrderStatu(), items.get(position).getPackClusterId(), items.get(position).getShopId()));
                    }
                });
            } else if (items.get(position).getOrderStatu() == 12) {
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).receiveButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).extendButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).shippingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).additionalCommentButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).luckyDrawResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).pingtuanRedResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).buyAgainButton.setBackgroundResource(R.drawable.bg_order_red_text);
                ((OrderViewHolder) holder).buyAgainButton.setTextColor(0xffffffff);
                // Status 12 styles buy again with the red background and white text. Delete shows
                // for types other than 3 and 4, and for types 3 and 4 only when isLucky is 2. With
                // isLucky 0, types 3 and 4 show the result button with black text instead.
                // Example: type 3 with isLucky 0 shows the result button and no delete.
                if (items.get(position).getActivityType() == 3 || items.get(position).getActivityType() == 4) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    if (items.get(position).getActivityType() == 3) {
                        //如果是拼手气需要区分是否中奖
                        if (items.get(position).getIsLucky() == 0) {
                            ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                            ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.VISIBLE);
                            ((OrderViewHolder) holder).pingtuanResultButton.setBackgroundResource(R.drawable.bg_order_text);
                            ((OrderViewHolder) holder).pingtuanResultButton.setTextColor(0xff000000);
                            Glide.with(context)
                                    .load(R.mipmap.psq_order_no_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (items.get(position).getIsLucky() == 2) {
                            ((OrderViewHolder) holder).deleteButton.setVisibility(View.VISIBLE);
                            ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                            Glide.with(context)
                                    .load(R.mipmap.psq_order_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    } else if (items.get(position).getActivityType() == 4) {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                        if (items.get(position).getIsLucky() == 0) {
                            ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                            ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.VISIBLE);
                            ((OrderViewHolder) holder).pingtuanResultButton.setBackgroundResource(R.drawable.bg_order_text);
                            ((OrderViewHolder) holder).pingtuanResultButton.setTextColor(0xff000000);
                            Glide.with(context).load(R.mipmap.hhm_order_no_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (items.get(position).getIsLucky() == 2) {
                            ((OrderViewHolder) holder).deleteButton.setVisibility(View.VISIBLE);
                            ((OrderViewHolder) holder).pingtuanResultButton.setVisibility(View.GONE);
                            Glide.with(context)
                                    .load(R.mipmap.hhm_order_3v_2x)
                                    .into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    }
                } else {
                    ((OrderViewHolder) holder).deleteButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                }
                ((OrderViewHolder) holder).pingtuanResultButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result button opens TuanDetailFragment for the row's packClusterId.
                        // It is only visible in the isLucky 0 case above.
                        fragment.start(TuanDetailFragment.newInstance(items.get(position).getPackClusterId()));
                    }
                });
                ((OrderViewHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming sends action type 0, the delete action. A state 0 result
                        // posts a RefreshEvent so the list reloads without this order.
                        showConfirmDialog(0, items.get(position).getOrderId(), "是否删除订单");
                    }
                });
                ((OrderViewHolder) holder).buyAgainButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(holder.itemView.getContext(), WareDetailActivity.class);
                        intent.putExtra("ec_ware_id", items.get(position).getProductId());
                        intent.putExtra("ec_ware_image", items.get(position).getImgUrl());
                        intent.putExtra("ec_ware_price", items.get(position).getPayPrice());
                        intent.putExtra("ec_ware_name", items.get(position).getProductName());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
                ((OrderViewHolder) holder).orderItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.start(OrderDetailFragment.newInstance(items.get(position).getOrderId(),
                                items.get(position).getOrderStatu(), items.get(position).getPackClusterId(), items.get(position).getShopId()));
                    }
                });
            }
        } else if (holder instanceof FooterViewHolder) {
            // Footer text and visibility follow footerState. Only STATE_NO_MORE touches the
            // progress bar, making it INVISIBLE; the other states leave it as the recycled footer
            // had it.
            switch (footerState) {
                // Collapses the footer layout; the text is left unchanged.
                case STATE_HIDDEN:
                    ((FooterViewHolder) holder).footerLayout.setVisibility(View.GONE);
                    break;
                // Shows the footer with a prompt to pull up for more orders.
                case STATE_PULL_UP:
                    ((FooterViewHolder) holder).footerLayout.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).loadMoreText.setText("上拉加载更多...");
                    break;
                // Shows the footer with a loading message while the next page is requested.
                case STATE_LOADING:
                    ((FooterViewHolder) holder).footerLayout.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).loadMoreText.setText("正在加载更多数据...");
                    break;
                // Shows the end-of-list message and hides the spinner, while keeping its space in
                // the layout.
                case STATE_NO_MORE:
                    ((FooterViewHolder) holder).footerLayout.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).loadMoreText.setText("没有更多数据了...");
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns items.size(); both arms of the conditional give the same value. Example: an
        // empty list gives 0 and seven orders give 7.
        return items.size() == 0 ? 0 : items.size();
    }

    /**
     * Replaces the list contents with the given orders, in their order, and rebinds every row. The
     * orders are copied into the adapter's own list, so later adds or removes on the caller's list
     * do not change what is shown.
     */
    public void replaceItems(List<OrdersEntity.DataBean.ItemsBean> items) {
        this.items.clear();
        items.addAll(this.items);
        this.items.removeAll(this.items);
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Adds the next page after the existing orders. notifyDataSetChanged rebinds every row, not
     * only the new range, which also renews the positions captured by the click listeners.
     */
    public void appendItems(List<OrdersEntity.DataBean.ItemsBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one order row, looked up once by id when the row is inflated. Which
     * buttons are visible and what they do is decided on each bind, not here.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView orderNameText;
        ImageView nextArrowIcon;
        TextView statusText;
        ImageView productIcon;
        TextView productSimpleText;
        TextView skuText;
        TextView priceText;
        TextView countText;
        TextView realPayText;
        ImageView orderTypeIcon;
        TextView groupingButton;
        TextView additionalCommentButton;
        RelativeLayout orderItemLayout;
        TextView pingtuanRedResultButton;
        TextView cancelButton;
        TextView buyButton;
        TextView moreButton;
        TextView deleteButton;
        TextView requestPayButton;
        TextView pingtuanResultButton;
        TextView extendButton;
        TextView shippingButton;
        TextView receiveButton;
        TextView cancelPayButton;
        TextView luckyDrawResultButton;
        TextView detailButton;
        RelativeLayout outLayout;
        TextView buyAgainButton;
        TextView evaluateButton;
        LinearLayout buttonLayout;
        LinearLayout innerLayout;

        /**
         * Each lookup depends on an id in fragment_myorderitem_v2. An id missing from that layout
         * leaves the field null, and the first call on it in onBindViewHolder would throw.
         */
        public OrderViewHolder(View itemView) {
            super(itemView);
            orderNameText = itemView.findViewById(R.id.order_name);
            nextArrowIcon = itemView.findViewById(R.id.myorder_next);
            statusText = itemView.findViewById(R.id.myorder_wait_pay);
            productIcon = itemView.findViewById(R.id.myorder_product_icon);
            productSimpleText = itemView.findViewById(R.id.myorder_simple);
            skuText = itemView.findViewById(R.id.myorder_skuid);
            priceText = itemView.findViewById(R.id.myorder_price);
            countText = itemView.findViewById(R.id.myorder_count);
            realPayText = itemView.findViewById(R.id.real_pay);
            orderItemLayout = itemView.findViewById(R.id.orderitem_rl_out);
            orderTypeIcon = (ImageView) itemView.findViewById(R.id.order_type_iv);
            outLayout = (RelativeLayout) itemView.findViewById(R.id.out);
            innerLayout = itemView.findViewById(R.id.llout);
            moreButton = itemView.findViewById(R.id.tv_order_btn_more);
            deleteButton = itemView.findViewById(R.id.tv_order_btn_delete);
            requestPayButton = itemView.findViewById(R.id.tv_order_btn_request_pay);
            extendButton = itemView.findViewById(R.id.tv_order_btn_extend);
            shippingButton = itemView.findViewById(R.id.tv_order_btn_shipping);
            buyAgainButton = itemView.findViewById(R.id.tv_buy_again);
            receiveButton = itemView.findViewById(R.id.tv_order_btn_receive);
            cancelButton = itemView.findViewById(R.id.tv_order_btn_cancel);
            cancelPayButton = itemView.findViewById(R.id.tv_order_btn_cancel_pay);
            luckyDrawResultButton = itemView.findViewById(R.id.tv_btn_lucky_draw_result);
            pingtuanResultButton = itemView.findViewById(R.id.tv_btn_lucky_draw_result_pingtuan);
            pingtuanRedResultButton = itemView.findViewById(R.id.tv_btn_lucky_draw_result_pingtuan_red);
            detailButton = itemView.findViewById(R.id.tv_btn_detail);
            buyButton = itemView.findViewById(R.id.tv_order_btn_buy);
            groupingButton = itemView.findViewById(R.id.tv_btn_grouping);
            additionalCommentButton = itemView.findViewById(R.id.tv_order_btn_additional_comment);
            evaluateButton = itemView.findViewById(R.id.tv_order_btn_evaluate);
            buttonLayout = itemView.findViewById(R.id.ll_order_state_btn);
        }
    }

    /**
     * Holds the load-more footer views, whose text and visibility onBindViewHolder sets from
     * footerState.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView loadMoreText;
        private ProgressBar progressBar;
        private LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadMoreText = itemView.findViewById(R.id.foot_view_item_tv);
            progressBar = itemView.findViewById(R.id.pro);
            footerLayout = itemView.findViewById(R.id.foot_ll);
        }
    }

    /**
     * Sends an order action to LogisticsApi together with the auth headers from AuthTokenUtil, and
     * handles the reply in onNext. A result state of 0 runs the success step for the action type.
     * State 1 matters only for type 4. Any other state is ignored.
     */
    private void requestOrderAction(final Integer type, final long orderId) {
        Subscriber subscriber = new Subscriber() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network failures are printed and a toast is shown. No refresh follows, so the
                // row keeps its old status.
                e.printStackTrace();
                Toast.makeText(context, "操作失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object o) {
                // The raw Subscriber receives an Object, which is cast to OrderStateEntity here.
                handleOrderState((OrderStateEntity) o);
            }

            private void handleOrderState(OrderStateEntity result) {
                if (result.getState() == 0) {
                    // Success steps by type: 0 and 3 post RefreshEvent. Type 1 posts CountHolder
                    // and then RefreshEvent. Type 2 posts OrderUpdateRequest and opens the
                    // evaluation fragment. Type 4 shows the extension tip with code "0".
                    if (type == 0) {
                        EventBus.getDefault().post(new RefreshEvent());
                    } else if (type == 1) {
                        EventBus.getDefault().post(new CountHolder());
                        EventBus.getDefault().post(new RefreshEvent());
                    } else if (type == 2) {
                        EventBus.getDefault().post(new OrderUpdateRequest());
                        // Uses the method's orderId parameter, which shadows the field. The other
                        // values come from the fields set by the receive button click, and false
                        // is passed as the sixth argument.
                        fragment.start(PublicationEvaluationFragment.newInstance(shopId, productId, skuName, productName, orderId, false, packClusterId, imageUrl));
                    } else if (type == 3) {
                        EventBus.getDefault().post(new RefreshEvent());
                    } else if (type == 4) {
                        System.out.println("msg===" + result.getStateMsg());
                        showTipDialog("0");
                    }
                } else if (result.getState() == 1) {
                    // For an extension request, state 1 shows the tip dialog with code "1". For
                    // other types it does nothing.
                    if (type == 4) {
                        showTipDialog("1");
                    }
                }
            }
        };
        // Issues the request with the action type and order id. All result handling lives in the
        // subscriber defined above.
        LogisticsApi.getInstance().performOrderAction(subscriber, AuthTokenUtil.getAuthHeaders(), type, orderId);
    }

    /**
     * 延长收货dialog
     */
    public void showExtendDialog(final long orderId) {
        // Asks for confirmation before extending. Confirming sends action type 4 and then
        // dismisses the dialog. Cancelling or touching outside only closes it.
        final ReplaceDialog dialog = new ReplaceDialog(context, "每笔订单只能延长一次,是否确定延长", "取消", "确定");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setListener(new ReplaceDialog.Listener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                requestOrderAction(4, orderId);
                dialog.dismiss();
            }
        });
    }

    /**
     * 延长收货提示
     */
    public void showTipDialog(String type) {
        // Shows ExtendDialog with the code passed from requestOrderAction: "0" after a state 0
        // reply and "1" after a state 1 reply.
        ExtendDialog dialog = new ExtendDialog(context, type);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    // 请求支付宝支付
    private void requestAlipayPayment(final long orderId, final String encryptedOrder) {
        // Requests signed order info with type 2, but the reply body is not read; the string
        // handed to PayTask is the encryptedOrder argument taken from the item. onError is empty,
        // so a failed request starts no payment and shows no message.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", 2);
        UserApiClient.getInstance().getSignOrderInfo(params, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleAlipayInfo((BaseResponse<String>) o);
            }

            private void handleAlipayInfo(BaseResponse<String> result) {
                String orderInfo = encryptedOrder;
                // 开始支付
                final PayTask payTask = new PayTask(fragment, orderActionListener);
                // PayTask receives the host activity and orderActionListener, which gets the
                // payment outcome. Both branches run the task on AsyncTask.THREAD_POOL_EXECUTOR
                // with orderInfo; when PayTask is an AsyncTask, the call goes through
                // NBSAsyncTaskInstrumentation.
                if (!(payTask instanceof AsyncTask)) {
                    payTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, orderInfo);
                } else {
                    NBSAsyncTaskInstrumentation.executeOnExecutor(payTask, AsyncTask.THREAD_POOL_EXECUTOR, orderInfo);
                }
            }
        });
    }

    // 支付成功后查询订单状态，成功则刷新列表
    private void reloadOrderStatus() {
        // Tells the server about the payment for the stored orderId. A reply with state 0 posts
        // RefreshEvent and CountHolder. A network error posts the same two events, so lists reload
        // either way. A nonzero state posts nothing.
        UserApiClient.getInstance().notifyOrderPayment(orderId, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new RefreshEvent());
                EventBus.getDefault().post(new CountHolder());
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse) o);
            }

            private void handleResponse(BaseResponse resp) {
                System.out.println(resp.toString());
                if (resp.getState() == 0) {
                    EventBus.getDefault().post(new RefreshEvent());
                    EventBus.getDefault().post(new CountHolder());
                }
            }
        });
    }

    // 支付失败
    private void handlePayFailure() {
        // Shows a failure toast, then asks the server to unlock the stored order. Only nonzero ids
        // are sent. Example: orderId 1001 with packClusterId 0 gives params {orderId=1001}, and
        // both ids at zero give an empty map.
        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
        Map<String, Object> params = new HashMap<>();
        if (orderId != 0) {
            params.put("orderId", orderId);
        }
        if (packClusterId != 0) {
            params.put("packClusterId", packClusterId);
        }
        // Neither the unlock reply nor an error is acted on; the toast above is the only feedback.
        UserApiClient.getInstance().unlock(params, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse) o);
            }

            private void handleResponse(BaseResponse resp) {
                // do nothing
            }
        });
    }

    /**
     * Opens a detail screen from the stored ids. packClusterId 0 starts OrderDetailFragment with
     * status 3. Any other value starts TuanDetailFragment, which is given the stored orderId.
     */
    private void openOrderDetail() {
        if (packClusterId == 0) {
            fragment.start(OrderDetailFragment.newInstance(orderId, 3, packClusterId, shopId));
        } else {
            fragment.start(TuanDetailFragment.newInstance(orderId));
        }
    }

    /**
     * message是dialog上的标语 根据情况填写，不一定写死
     * 0是删除，1是取消，2是确认收货，3是取消退款，4是延长收货
     */
    private void showConfirmDialog(final int type, final long orderId, String message) {
        // The request is sent only on confirm. dismiss runs first, so the dialog closes even if
        // the request later fails.
        final ConfirmDialog dialog = new ConfirmDialog(context, message);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                requestOrderAction(type, orderId);
            }
        });
        dialog.show();
    }

    // 请求微信支付
    private void requestWxPayment(long orderId) {
        // Fetches signed pay parameters with type 3 and starts WeChat pay from them. The reply
        // data is parsed as JSON, and the keys prepay_id, mch_id, package_, timestamp, nonce_str
        // and sign are copied into a PayReq. wxPayStarted is set before the request is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", 3);
        UserApiClient.getInstance().getSignOrderInfo(params, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleWxPayInfo((BaseResponse<String>) o);
            }

            private void handleWxPayInfo(BaseResponse<String> resp) {
                String payInfo = resp.getData();
                System.out.println(payInfo);
                wxPayStarted = true;
                wxApi = WXAPIFactory.createWXAPI(fragment, AppConstants.wxAppId);
                wxApi.registerApp(AppConstants.wxAppId);
                JSONObject json;
                json = JSON.parseObject(payInfo);
                String prepayId = json.getString("prepay_id");
                String mchId = json.getString("mch_id");
                String org_package = json.getString("package_");
                String timeStamp = json.getString("timestamp");
                String nonceStr = json.getString("nonce_str");
                String sign = json.getString("sign");
                PayReq req = new PayReq();
                req.appId = AppConstants.wxAppId;
                req.prepayId = prepayId;
                // Here the partner id comes from the reply's mch_id, while the status 1 buy button
                // sets it from a fixed string.
                req.partnerId = mchId;
                req.packageValue = org_package;
                req.timeStamp = timeStamp;
                req.nonceStr = nonceStr;
                req.sign = sign;
                wxApi.sendReq(req);
            }
        });
    }
}
