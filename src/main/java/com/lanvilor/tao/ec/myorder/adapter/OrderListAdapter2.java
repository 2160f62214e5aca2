/*
 * Binds a RecyclerView of order rows and runs the actions each row offers. onBindViewHolder picks
 * each row's visible buttons and click handlers from the order's status (1 to 5) and activity
 * type. Taps lead to other screens, confirm dialogs, server calls through UserApiClient or
 * LogisticsApi, or the start of a payment. The pay, receipt and extend flows keep per-order values
 * in adapter fields, because their later callbacks (actionListener, the RxBus subscription and the
 * receipt subscriber) get no order of their own. Server results come back through rx Subscribers,
 * which post EventBus events so other code reloads the list and counters, or which open follow-up
 * screens and dialogs.
 */
package com.lanvilor.tao.ec.myorder.adapter;

import android.app.Activity;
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
import com.lanvilor.tao.ec.refund.RefundActivity;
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
import java.util.concurrent.Executor;

import me.yokeyword.fragmentation.SupportActivity;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Rows come from the orders list. Every click handler and server callback below shares this
 * adapter's fields, and the context field always comes from the most recently bound row.
 */
public class OrderListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer states, read through footerState by the footer branch of onBindViewHolder. STATE_NONE
     * (-1) is the starting value of footerState.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_NONE = -1;
    public static final int STATE_NORMAL = 0;
    private InviteDialog inviteDialog;
    /**
     * View types returned by getItemViewType and checked by onCreateViewHolder. Any other viewType
     * leaves the created holder null.
     */
    private int TYPE_ITEM = 0;
    private int TYPE_FOOTER = 1;
    /**
     * Per-order values copied from a row when its buy or receive button is tapped.
     * reloadOrderStatus, notifyPayFailed and the receipt success path read them later, so they
     * always describe the last row that set them, not necessarily the row whose callback is
     * running.
     */
    private long packClusterId;
    private long orderId;
    private long shopId;
    private long productId;
    private String skuName;
    private String productName;
    private String imageUrl;
    /**
     * Backing list for the rows: row position i shows orders.get(i). setOrders replaces it and
     * appendOrders grows it, and both rebind all rows afterwards.
     */
    List<OrdersEntity.DataBean.ItemsBean> orders = new ArrayList<>();
    private int tabType;
    private Activity activity;
    /**
     * Serves both as a Fragmentation host, whose start(...) pushes OrderDetailFragment,
     * TuanDetailFragment and PublicationEvaluationFragment, and as a plain Activity for
     * startActivity and as the context of an Intent.
     */
    SupportActivity fragment;
    /**
     * Reassigned from the bound row's view on every bind. Toasts and dialogs use it, and it is
     * null until the first row has been bound.
     */
    private Context context;
    private int unusedState;
    private int pendingState;
    /**
     * Selects the footer text in onBindViewHolder. It starts as STATE_NONE.
     */
    private int footerState = STATE_NONE;
    /**
     * Created and registered again each time a WeChat payment starts, both in the buy handler and
     * in requestWechatPay.
     */
    private IWXAPI wxApi;
    /**
     * Set to true when requestWechatPay is about to build and send its request.
     */
    private boolean payStarted;
    /**
     * Receives PayTask's outcomes, because requestPayment builds PayTask with this listener.
     * action1 calls reloadOrderStatus for the orderId field. action3, action4 and action5 each
     * show a failure toast and ask the server to unlock the orderId and packClusterId fields.
     * action2 does nothing.
     */
    ActionCallback actionListener = new ActionCallback() {
        @Override
        public void action1() {
            reloadOrderStatus();
        }

        @Override
        public void action2() {
        }

        @Override
        public void action3() {
            notifyPayFailed();
        }

        @Override
        public void action4() {
            notifyPayFailed();
            System.out.println();
        }

        @Override
        public void action5() {
            notifyPayFailed();
        }
    };

    /**
     * Stores tabType, the activity and the fragment host. The activity is later handed to
     * InviteDialog, PayTask and WXAPIFactory, and the fragment host starts screens.
     */
    public OrderListAdapter2(int tabType, Activity activity, SupportActivity fragment) {
        this.unusedState = STATE_NORMAL;

        this.tabType = tabType;
        this.activity = activity;
        this.fragment = fragment;

        // A WxEntryActivity posted on RxBus carries the WeChat payment result. errCode 0 runs
        // reloadOrderStatus, which reports the orderId field as paid. Any other code is ignored
        // here, so no toast or unlock follows on this path.
        RxBus.getInstance().toObservable(WxEntryActivity.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleWxResult((WxEntryActivity) o);
            }

            public void handleWxResult(WxEntryActivity result) {
                if (result.getErrCode() == 0) {
                    reloadOrderStatus();
                }
            }

        });
    }

    /**
     * Tells the server that the order in the orderId field was paid. That field was set by the
     * last buy click. On state 0 or an error it posts RefreshEvent and CountHolder so the list
     * and counters reload. Any other state changes nothing.
     */
    private void reloadOrderStatus() {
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

            public void handleResponse(BaseResponse response) {

                if (response.getState() == 0) {
                    EventBus.getDefault().post(new RefreshEvent());
                    EventBus.getDefault().post(new CountHolder());
                }
            }
        });
    }


    /**
     * Returns TYPE_FOOTER only for a position equal to getItemCount(). getItemCount() counts the
     * orders alone, so each position from 0 to size-1 gets TYPE_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Inflates the order row layout or the load-more layout according to the view type.
     * View.inflate is called with a null root, so the layout_* attributes on each layout's root
     * element are not applied. A view type other than the two known ones returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            View view = View.inflate(parent.getContext(), R.layout.fragment_myorderitem_v2, null);
            viewHolder = new OrderViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = View.inflate(parent.getContext(), R.layout.recycler_load_more_layout, null);
            viewHolder = new FooterViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // context and inviteDialog are replaced on every bind. A new InviteDialog is built for
        // each bound row, and the grouping button uses whichever one the latest bind built, not
        // one tied to its own row.
        context = holder.itemView.getContext();
        inviteDialog = new InviteDialog(context, activity);

        // Row fields come straight from orders.get(position). Each click handler looks up
        // orders.get(position) again at tap time, using the position captured here. The handlers
        // therefore rely on every list change being followed by notifyDataSetChanged, as setOrders
        // and appendOrders do, so that rows are rebound.
        if (holder instanceof OrderViewHolder) {
            ((OrderViewHolder) holder).stateButtons.setVisibility(View.VISIBLE);
            ((OrderViewHolder) holder).shopName.setText(orders.get(position).getShopName());
            ((OrderViewHolder) holder).skuIdText.setText(orders.get(position).getSkuName());
            // When productInfo is present it is appended after two spaces; a null productInfo
            // shows the product name alone. Example: name "Tea" with info "500g" shows "Tea
            // 500g".
            if (orders.get(position).getProductInfo() != null) {
                ((OrderViewHolder) holder).productSimple.setText(orders.get(position).getProductName() + "  " + orders.get(position).getProductInfo());
            } else {
                ((OrderViewHolder) holder).productSimple.setText(orders.get(position).getProductName());
            }
            ((OrderViewHolder) holder).priceText.setText("¥" + orders.get(position).getPayPrice());
            ((OrderViewHolder) holder).countText.setText("×" + orders.get(position).getPaySum());
            ((OrderViewHolder) holder).realPayText.setText("实付:¥" + orders.get(position).getAmount());
            // Glide loads the product image into the recycled ImageView. The request is tied to
            // the context of the row's view.
            Glide.with(holder.itemView.getContext()).load(orders.get(position).getImgUrl()).into(((OrderViewHolder) holder).productIcon);

            ((OrderViewHolder) holder).stateButtons.setVisibility(View.VISIBLE);
            ((OrderViewHolder) holder).clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickArea opens the order detail fragment for every status. It passes the
                    // order's own id, status, group id and shop id.
                    fragment.start(OrderDetailFragment.newInstance(orders.get(position).getOrderId(), orders.get(position).getOrderStatu(), orders.get(position).getPackClusterId(), orders.get(position).getShopId()));
                }
            });
            ((OrderViewHolder) holder).shopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop name opens MyStoreActivity with the row's shopId as an extra. The
                    // same handler is set for every status.
                    Intent intent = new Intent(context, MyStoreActivity.class);
                    intent.putExtra("shopId", orders.get(position).getShopId());
                    context.startActivity(intent);
                }
            });

            //1: 待付款
            if (orders.get(position).getOrderStatu() == 1) {
                ((OrderViewHolder) holder).statusText.setText("待付款");
                ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).extendButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).receiveButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).shippingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).luckyResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).commentButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupRedResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.VISIBLE);
                // Status 1 shows only the cancel and buy buttons. Every other button is hidden
                // first, because a recycled holder keeps the visibility set by the row it showed
                // before. Activity types 3 and 4 each get their own badge image, and any other
                // type hides the badge.
                if (orders.get(position).getActivityType() == 3) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).orderTypeIcon.setImageResource(R.mipmap.psq_order_3v_2x);
                } else if (orders.get(position).getActivityType() == 4) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).orderTypeIcon.setImageResource(R.mipmap.hhm_order_3v_2x);
                } else {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                }

                ((OrderViewHolder) holder).cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel asks for confirmation. Confirming calls handleOrderAction with
                        // type 1, and on state 0 that posts RefreshEvent.
                        showConfirmDialog(1, orders.get(position).getOrderId(), "是否取消订单?");
                    }
                });

                ((OrderViewHolder) holder).buyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The payment callbacks have no per-order context: actionListener and the
                        // WxEntryActivity handler read the orderId and packClusterId fields. Both
                        // fields must therefore be set before either pay path starts. They hold
                        // whichever order's buy button was tapped last.
                        packClusterId = orders.get(position).getPackClusterId();
                        orderId = orders.get(position).getOrderId();
                        // 2: 支付宝, 3: 微信支付
                        if (orders.get(position).getPayMethod() == 2) {
                            // Pay method 2 asks the server to sign the order (type 2), then runs
                            // PayTask with the row's encryptedOrder rather than with the server's
                            // reply. A pay method other than 2 or 3 does nothing beyond setting
                            // the two fields above.
                            requestPayment(orders.get(position).getOrderId(), orders.get(position).getEncryptedOrder());
                        } else if (orders.get(position).getPayMethod() == 3) {
                            // The WeChat API object is created and registered on every click,
                            // before sendReq. The result arrives later on RxBus as a
                            // WxEntryActivity.
                            wxApi = WXAPIFactory.createWXAPI(activity, AppConstants.wxAppId);
                            wxApi.registerApp(AppConstants.wxAppId);

                            // The request is built from the row's own prepayid, package_,
                            // timestamp and noncestr, and its encryptedOrder is sent as the
                            // signature. No server call comes first here, whereas requestWechatPay
                            // fetches these values from the server.
                            PayReq req = new PayReq();
                            req.appId = AppConstants.wxAppId;
                            req.prepayId = orders.get(position).getPrepayid();
                            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                            req.packageValue = orders.get(position).getPackage_();
                            req.timeStamp = orders.get(position).getTimestamp();
                            req.nonceStr = orders.get(position).getNoncestr();
                            req.sign = orders.get(position).getEncryptedOrder();
                            wxApi.sendReq(req);
                        }
                    }
                });
                ((OrderViewHolder) holder).itemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // For status 1 only, tapping the row root starts OrderDetailActivity, with
                        // the order id, status, group id and shop id as extras. Statuses 2 to 5
                        // push OrderDetailFragment from the row root instead.
                        OrderListAdapter2.this.fragment.startActivity(
                                new Intent(OrderListAdapter2.this.fragment, OrderDetailActivity.class)
                                        .putExtra("order_id", orders.get(position).getOrderId())
                                        .putExtra("order_state", orders.get(position).getOrderStatu())
                                        .putExtra("tuan_id", orders.get(position).getPackClusterId())
                                        .putExtra("shopId", orders.get(position).getShopId())
                        );
                    }
                });
                //2: 拼团中
            } else if (orders.get(position).getOrderStatu() == 2) {
                ((OrderViewHolder) holder).statusText.setText("拼团中");
                ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).extendButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).receiveButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).shippingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).luckyResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).commentButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupRedResultButton.setVisibility(View.GONE);

                // Status 2 shows only the grouping button. The badge uses the same images as
                // status 1, but here Glide loads them instead of setImageResource.
                if (orders.get(position).getActivityType() == 3) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.psq_order_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                } else if (orders.get(position).getActivityType() == 4) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.hhm_order_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                } else {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                }
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.VISIBLE);

                ((OrderViewHolder) holder).groupingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the row's packClusterId to the inviteDialog field, which the
                        // latest bind built, with 20 and an empty string as the other arguments.
                        inviteDialog.setShareInfo(20, orders.get(position).getPackClusterId(), "");
                    }
                });

                ((OrderViewHolder) holder).itemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the order detail fragment with the row's own id, status, group id
                        // and shop id.
                        fragment.start(OrderDetailFragment.newInstance(orders.get(position).getOrderId(), orders.get(position).getOrderStatu(), orders.get(position).getPackClusterId(), orders.get(position).getShopId()));
                    }
                });
                //3: 待发货
            } else if (orders.get(position).getOrderStatu() == 3) {
                ((OrderViewHolder) holder).statusText.setText("待发货");
                ((OrderViewHolder) holder).extendButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).receiveButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).shippingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).luckyResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).commentButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupRedResultButton.setVisibility(View.GONE);
                // Status 3 splits on the activity type. Types 3 and 4 show the group result button
                // and hide the refund request. Other orders show the refund request, and show the
                // group result button only when packClusterId is non-zero.
                if (orders.get(position).getActivityType() == 3 || orders.get(position).getActivityType() == 4) {
                    if (orders.get(position).getActivityType() == 3) {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                        // isLucky 0 and 1 pick the two badge variants. Any other value leaves the
                        // badge visible with whatever image the recycled view last held.
                        if (orders.get(position).getIsLucky() == 0) {
                            Glide.with(context).load(R.mipmap.psq_order_no_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (orders.get(position).getIsLucky() == 1) {
                            Glide.with(context).load(R.mipmap.psq_order_has_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    } else if (orders.get(position).getActivityType() == 4) {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                        if (orders.get(position).getIsLucky() == 0) {
                            Glide.with(context).load(R.mipmap.hhm_order_no_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (orders.get(position).getIsLucky() == 1) {
                            Glide.with(context).load(R.mipmap.hhm_order_has_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    } else {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                    }

                    ((OrderViewHolder) holder).groupResultButton.setBackgroundResource(R.drawable.bg_order_text);
                    ((OrderViewHolder) holder).groupResultButton.setTextColor(context.getResources().getColor(R.color.pdd_text_black));
                    ((OrderViewHolder) holder).groupResultButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                    ((OrderViewHolder) holder).groupResultButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the group detail for this row's packClusterId.
                            fragment.start(TuanDetailFragment.newInstance(orders.get(position).getPackClusterId()));
                        }
                    });
                } else {
                    // With a packClusterId of 0 the group result button is hidden. A non-zero id,
                    // for example 57, shows the button and opens TuanDetailFragment for that id.
                    if (orders.get(position).getPackClusterId() != 0) {
                        ((OrderViewHolder) holder).groupResultButton.setBackgroundResource(R.drawable.bg_order_text);
                        ((OrderViewHolder) holder).groupResultButton.setTextColor(context.getResources().getColor(R.color.pdd_text_black));
                        ((OrderViewHolder) holder).groupResultButton.setVisibility(View.VISIBLE);
                        ((OrderViewHolder) holder).groupResultButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.start(TuanDetailFragment.newInstance(orders.get(position).getPackClusterId()));
                            }
                        });
                    } else {
                        ((OrderViewHolder) holder).groupResultButton.setVisibility(View.GONE);
                    }
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                    ((OrderViewHolder) holder).requestPayButton.setVisibility(View.VISIBLE);

                    ((OrderViewHolder) holder).requestPayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The refund request opens RefundActivity, with the order id under the
                            // key refund_order_id.
                            Intent intent = new Intent(context, RefundActivity.class);
                            intent.putExtra("refund_order_id", orders.get(position).getOrderId());
                            context.startActivity(intent);
                        }
                    });
                }
                ((OrderViewHolder) holder).itemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.start(OrderDetailFragment.newInstance(orders.get(position).getOrderId(), orders.get(position).getOrderStatu(), orders.get(position).getPackClusterId(), orders.get(position).getShopId()));
                    }
                });
            }
            //4: 待收货
            else if (orders.get(position).getOrderStatu() == 4) {
                ((OrderViewHolder) holder).statusText.setText("待收货");

                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).luckyResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).commentButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupRedResultButton.setVisibility(View.GONE);
                // Status 4 always shows the extend, shipping and receive buttons. Types 3 and 4
                // add the group result button and a badge, and other types add the refund request
                // instead.
                if (orders.get(position).getActivityType() == 3 || orders.get(position).getActivityType() == 4) {
                    ((OrderViewHolder) holder).groupResultButton.setBackgroundResource(R.drawable.bg_order_text);
                    ((OrderViewHolder) holder).groupResultButton.setTextColor(context.getResources().getColor(R.color.pdd_text_black));
                    ((OrderViewHolder) holder).groupResultButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                    ((OrderViewHolder) holder).extendButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).shippingButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).receiveButton.setVisibility(View.VISIBLE);
                    // The badge is chosen as for status 3: the activity type picks the image set
                    // and isLucky 0 or 1 picks the variant.
                    if (orders.get(position).getActivityType() == 3) {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                        if (orders.get(position).getIsLucky() == 0) {
                            Glide.with(context).load(R.mipmap.psq_order_no_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (orders.get(position).getIsLucky() == 1) {
                            Glide.with(context).load(R.mipmap.psq_order_has_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    } else if (orders.get(position).getActivityType() == 4) {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                        if (orders.get(position).getIsLucky() == 0) {
                            Glide.with(context).load(R.mipmap.hhm_order_no_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                        } else if (orders.get(position).getIsLucky() == 1) {
                            Glide.with(context).load(R.mipmap.hhm_order_has_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                        }
                    } else {
                        ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                    }
                    ((OrderViewHolder) holder).groupResultButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.start(TuanDetailFragment.newInstance(orders.get(position).getPackClusterId()));
                        }
                    });

                } else {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                    ((OrderViewHolder) holder).groupResultButton.setVisibility(View.GONE);
                    ((OrderViewHolder) holder).requestPayButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).extendButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).shippingButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).receiveButton.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) holder).requestPayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, RefundActivity.class);
                            intent.putExtra("refund_order_id", orders.get(position).getOrderId());
                            context.startActivity(intent);
                        }
                    });
                }
                ((OrderViewHolder) holder).extendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Extend goes through showExtendDialog, which asks for confirmation and
                        // then calls handleOrderAction with type 4.
                        showExtendDialog(orders.get(position).getOrderId());
                    }
                });
                ((OrderViewHolder) holder).shippingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The logistics screen gets the order id and shop id, and the row's own
                        // context starts it.
                        Intent intent = new Intent(holder.itemView.getContext(), LogisticsActivity.class);
                        intent.putExtra("orderId", orders.get(position).getOrderId());
                        intent.putExtra("shopId", orders.get(position).getShopId());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
                ((OrderViewHolder) holder).receiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming receipt needs more than the order id: on success,
                        // handleOrderState opens PublicationEvaluationFragment from these fields,
                        // so they are stored before the dialog opens. They keep this row's values
                        // until a later receive tap replaces them, or a buy tap replaces
                        // packClusterId.
                        shopId = orders.get(position).getShopId();
                        productId = orders.get(position).getProductId();
                        skuName = orders.get(position).getSkuName();
                        productName = orders.get(position).getProductName();
                        packClusterId = orders.get(position).getPackClusterId();
                        imageUrl = orders.get(position).getImgUrl();
                        // Confirming sends action type 2 for this row's order id.
                        showConfirmDialog(2, orders.get(position).getOrderId(), "是否确认收货?");
                    }
                });
                ((OrderViewHolder) holder).itemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.start(OrderDetailFragment.newInstance(orders.get(position).getOrderId(), orders.get(position).getOrderStatu(), orders.get(position).getPackClusterId(), orders.get(position).getShopId()));
                    }
                });

                //5: 待评价
            } else if (orders.get(position).getOrderStatu() == 5) {
                ((OrderViewHolder) holder).statusText.setText("待评价");
                ((OrderViewHolder) holder).cancelButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).buyButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).cancelPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).luckyResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupingButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).requestPayButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).extendButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).receiveButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).commentButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).groupResultButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).deleteButton.setVisibility(View.GONE);
                ((OrderViewHolder) holder).shippingButton.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).buyAgainButton.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).evaluateButton.setVisibility(View.VISIBLE);
                // Status 5 shows the shipping, buy-again and evaluate buttons. For types 3 and 4
                // it always uses the second badge variant and does not check isLucky.
                if (orders.get(position).getActivityType() == 3) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.psq_order_has_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                } else if (orders.get(position).getActivityType() == 4) {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.hhm_order_has_3v_2x).into(((OrderViewHolder) holder).orderTypeIcon);
                } else {
                    ((OrderViewHolder) holder).orderTypeIcon.setVisibility(View.GONE);
                }

                ((OrderViewHolder) holder).evaluateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The evaluation screen receives the shop, product, sku, order and group
                        // ids and the image as extras. The product name goes under the key
                        // message.
                        Intent intent = new Intent(holder.itemView.getContext(), PublicationEvaluationActivity.class);
                        intent.putExtra("shopId", orders.get(position).getShopId());
                        intent.putExtra("productId", orders.get(position).getProductId());
                        intent.putExtra("skuName", orders.get(position).getSkuName());
                        intent.putExtra("message", orders.get(position).getProductName());
                        intent.putExtra("orderId", orders.get(position).getOrderId());
                        intent.putExtra("tuanId", orders.get(position).getPackClusterId());
                        intent.putExtra("img", orders.get(position).getImgUrl());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
                ((OrderViewHolder) holder).shippingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the same logistics screen as status 4, with the same two extras.
                        Intent intent = new Intent(holder.itemView.getContext(), LogisticsActivity.class);
                        intent.putExtra("orderId", orders.get(position).getOrderId());
                        intent.putExtra("shopId", orders.get(position).getShopId());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
                ((OrderViewHolder) holder).buyAgainButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Buy again opens the product detail for this row's product and passes its
                        // image, price and name as extras.
                        Intent intent = new Intent(holder.itemView.getContext(), WareDetailActivity.class);
                        intent.putExtra("ec_ware_id", orders.get(position).getProductId());
                        intent.putExtra("ec_ware_image", orders.get(position).getImgUrl());
                        intent.putExtra("ec_ware_price", orders.get(position).getPayPrice());
                        intent.putExtra("ec_ware_name", orders.get(position).getProductName());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
                ((OrderViewHolder) holder).itemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the literal status 5 instead of reading it from the order; within
                        // this branch the two values are equal.
                        fragment.start(OrderDetailFragment.newInstance(orders.get(position).getOrderId(), 5, orders.get(position).getPackClusterId(), orders.get(position).getShopId()));
                    }
                });

            }
        } else if (holder instanceof FooterViewHolder) {
            // Every footer state hides footerLayout. The states differ only in the text they set,
            // and STATE_NO_MORE also makes the progress bar INVISIBLE, which keeps its space. A
            // footerState outside the four constants matches no case and changes nothing.
            switch (footerState) {
                case STATE_NONE:
                    ((FooterViewHolder) holder).footerLayout.setVisibility(View.GONE);
                    break;
                case STATE_NORMAL:
                    ((FooterViewHolder) holder).footerLayout.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).footerText.setText("上拉加载更多...");
                    break;
                case STATE_LOADING:
                    ((FooterViewHolder) holder).footerLayout.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).footerText.setText("正在加载更多数据...");
                    break;
                case STATE_NO_MORE:
                    ((FooterViewHolder) holder).footerLayout.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).footerText.setText("没有更多数据了...");
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
                    break;
            }

        }

    }

    @Override
    public int getItemCount() {
        // Both branches return orders.size(), so an empty list yields 0 rows. No extra slot is
        // counted for the footer.
        return orders.size() == 0 ? 0 : orders.size();

    }

    /**
     * Replaces the rows with the elements of the given list. After clear(), orders is empty, so
     * the addAll into list and the removeAll add and remove nothing. The final addAll copies the
     * elements, so later changes to the caller's list are not seen here. A null list throws
     * NullPointerException at list.addAll.
     */
    public void setOrders(List<OrdersEntity.DataBean.ItemsBean> list) {
        orders.clear();
        list.addAll(orders);
        orders.removeAll(orders);
        orders.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the next page after the current rows, with no duplicate check. notifyDataSetChanged
     * then rebinds every row, not only the new range.
     */
    public void appendOrders(List<OrdersEntity.DataBean.ItemsBean> list) {
        orders.addAll(list);
        notifyDataSetChanged();
    }

    // actionType: 1 取消订单, 2 确认收货, 4 延长收货
    private void handleOrderAction(final Integer actionType, final long orderId) {

        // The subscriber closes over actionType and the orderId parameter, which shadows the
        // field. Each reply therefore belongs to the order that was confirmed, while the extra
        // receipt values still come from fields.
        Subscriber<OrderStateEntity> subscriber = new Subscriber<OrderStateEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any error prints the stack trace and shows a retry toast through the context
                // field, whatever the action type.
                e.printStackTrace();
                Toast.makeText(context, "操作失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(OrderStateEntity s) {
                handleOrderState(s);
            }

            // State 0 is success for every action type. State 1 is acted on only for extend (type
            // 4), where the two outcomes show ExtendDialog with "0" or "1". Other states and
            // errors (apart from the stack trace) show nothing.
            public void handleOrderState(OrderStateEntity entity) {
                System.out.println("s==" + entity);
                if (entity.getState() == 0) {
                    if (actionType == 1) {
                        EventBus.getDefault().post(new RefreshEvent());
                    } else if (actionType == 2) {
                        // OrderUpdateRequest is posted before the evaluation fragment starts. The
                        // fragment's arguments are the fields stored by the receive tap, together
                        // with this call's orderId parameter.
                        EventBus.getDefault().post(new OrderUpdateRequest());
                        fragment.start(PublicationEvaluationFragment.newInstance(shopId, productId, skuName,
                                productName, orderId, false, packClusterId, imageUrl));
                    } else if (actionType == 4) {
                        System.out.println("msg===" + entity.getStateMsg());
                        showMessageDialog("0");
                    }
                } else if (entity.getState() == 1) {
                    if (actionType == 4) {
                        showMessageDialog("1");
                    }
                }
            }
        };
        // Sends the action type and order id to performOrderAction with headers from
        // AuthTokenUtil. The OrderStateEntity in the reply reaches handleOrderState through the
        // subscriber above.
        LogisticsApi.getInstance().performOrderAction(subscriber, AuthTokenUtil.getAuthHeaders(), actionType, orderId);

    }

    /**
     * Each order can be extended only once. A refusal from the server comes back as state 1 and
     * shows ExtendDialog "1".
     */
    public void showExtendDialog(final long orderId) {
        // Confirm dismisses the dialog and sends action 4. Cancel, back or a touch outside only
        // close it.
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
                dialog.dismiss();
                handleOrderAction(4, orderId);
            }
        });
    }

    /**
     * Shows ExtendDialog with the string that handleOrderState passes: "0" when the server returns
     * state 0 and "1" when it returns state 1. The dialog can be cancelled and closes on a touch
     * outside it.
     */
    public void showMessageDialog(String message) {
        final ExtendDialog dialog = new ExtendDialog(context, message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Starts pay method 2 in two steps. The server is first asked for a signed order with type 2,
     * then PayTask runs on the thread pool. An error from getSignOrderInfo is dropped, so no toast
     * appears and PayTask never runs.
     */
    private void requestPayment(long orderId, final String encryptedOrder) {
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", orderId);
        map.put("type", 2);

        UserApiClient.getInstance().getSignOrderInfo(map, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<String>) o);
            }

            public void handleResponse(BaseResponse<String> response) {
                // The payload is the row's encryptedOrder captured at tap time; the response
                // parameter is not read.
                final String payload = encryptedOrder;
                // PayTask reports back through actionListener, which acts on the orderId and
                // packClusterId fields, not on a value passed with the result.
                PayTask payTask = new PayTask(activity, actionListener);
                Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                // When PayTask is an AsyncTask, the NBS instrumentation helper starts it;
                // otherwise executeOnExecutor is called on it directly. Either way it runs on
                // AsyncTask.THREAD_POOL_EXECUTOR with the one payload.
                if (!(payTask instanceof AsyncTask)) {
                    payTask.executeOnExecutor(executor, payload);
                } else {
                    NBSAsyncTaskInstrumentation.executeOnExecutor((AsyncTask) payTask, executor, payload);
                }

            }
        });
    }

    /**
     * Reports a failed payment with a toast on the context field, then calls the unlock endpoint.
     * The reply and any error are ignored, so a failed unlock shows nothing more.
     */
    private void notifyPayFailed() {
        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
        Map<String, Object> map = new HashMap<String, Object>();
        // Only non-zero ids are sent. For example, orderId 120 with packClusterId 0 sends
        // {orderId=120}, and with both ids zero the map is empty.
        if (orderId != 0) {
            map.put("orderId", orderId);
        }
        if (packClusterId != 0) {
            map.put("packClusterId", packClusterId);
        }
        UserApiClient.getInstance().unlock(map, new Subscriber() {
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

            public void handleResponse(BaseResponse response) {
            }
        });

    }


    /**
     * Holds the load-more footer's text, progress bar and container, looked up once from
     * recycler_load_more_layout.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView footerText;
        private ProgressBar progressBar;
        private LinearLayout footerLayout;

        public FooterViewHolder(View view) {
            super(view);
            footerText = (TextView) view.findViewById(R.id.foot_view_item_tv);
            progressBar = (ProgressBar) view.findViewById(R.id.pro);
            footerLayout = (LinearLayout) view.findViewById(R.id.foot_ll);
        }
    }

    /**
     * Looks up every view of an order row once, when the holder is created. onBindViewHolder then
     * sets text, visibility and listeners on these fields each time the holder is reused.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView shopName;
        ImageView shopIcon;
        ImageView nextArrow;
        TextView statusText;
        ImageView productIcon;
        TextView productSimple;
        TextView skuIdText;
        TextView priceText;
        TextView countText;
        TextView realPayText;
        RelativeLayout itemRoot;
        RelativeLayout clickArea;
        ImageView orderTypeIcon;
        TextView moreButton;
        TextView deleteButton;
        TextView requestPayButton;
        TextView extendButton;
        TextView shippingButton;
        TextView receiveButton;
        TextView cancelButton;
        TextView cancelPayButton;
        TextView luckyResultButton;
        TextView groupResultButton;
        TextView groupRedResultButton;
        TextView detailButton;
        TextView buyButton;
        TextView groupingButton;
        TextView commentButton;
        TextView buyAgainButton;
        TextView evaluateButton;
        /**
         * Container of the status buttons; onBindViewHolder makes it visible on every bind.
         */
        LinearLayout stateButtons;

        public OrderViewHolder(View view) {
            super(view);
            shopName = (TextView) view.findViewById(R.id.order_name);
            shopIcon = (ImageView) view.findViewById(R.id.myorder_shop_iv);
            nextArrow = (ImageView) view.findViewById(R.id.myorder_next);
            statusText = (TextView) view.findViewById(R.id.myorder_wait_pay);
            productIcon = (ImageView) view.findViewById(R.id.myorder_product_icon);
            productSimple = (TextView) view.findViewById(R.id.myorder_simple);
            skuIdText = (TextView) view.findViewById(R.id.myorder_skuid);
            priceText = (TextView) view.findViewById(R.id.myorder_price);
            countText = (TextView) view.findViewById(R.id.myorder_count);
            realPayText = (TextView) view.findViewById(R.id.real_pay);
            itemRoot = (RelativeLayout) view.findViewById(R.id.orderitem_rl_out);
            clickArea = (RelativeLayout) view.findViewById(R.id.out);
            orderTypeIcon = (ImageView) view.findViewById(R.id.order_type_iv);

            moreButton = (TextView) view.findViewById(R.id.tv_order_btn_more);
            deleteButton = (TextView) view.findViewById(R.id.tv_order_btn_delete);
            requestPayButton = (TextView) view.findViewById(R.id.tv_order_btn_request_pay);
            extendButton = (TextView) view.findViewById(R.id.tv_order_btn_extend);
            shippingButton = (TextView) view.findViewById(R.id.tv_order_btn_shipping);
            receiveButton = (TextView) view.findViewById(R.id.tv_order_btn_receive);
            cancelButton = (TextView) view.findViewById(R.id.tv_order_btn_cancel);
            cancelPayButton = (TextView) view.findViewById(R.id.tv_order_btn_cancel_pay);
            luckyResultButton = (TextView) view.findViewById(R.id.tv_btn_lucky_draw_result);
            groupResultButton = (TextView) view.findViewById(R.id.tv_btn_lucky_draw_result_pingtuan);
            groupRedResultButton = (TextView) view.findViewById(R.id.tv_btn_lucky_draw_result_pingtuan_red);
            detailButton = (TextView) view.findViewById(R.id.tv_btn_detail);
            buyButton = (TextView) view.findViewById(R.id.tv_order_btn_buy);
            groupingButton = (TextView) view.findViewById(R.id.tv_btn_grouping);
            commentButton = (TextView) view.findViewById(R.id.tv_order_btn_additional_comment);
            buyAgainButton = (TextView) view.findViewById(R.id.tv_buy_again);
            evaluateButton = (TextView) view.findViewById(R.id.tv_order_btn_evaluate);
            stateButtons = (LinearLayout) view.findViewById(R.id.ll_order_state_btn);
        }
    }

    /**
     * Posts CountHolder, then opens a detail screen chosen by the packClusterId field. With 0 it
     * starts OrderDetailFragment with status 3 and the orderId and shopId fields; otherwise it
     * starts TuanDetailFragment with the orderId field.
     */
    private void openOrderDetail() {
        EventBus.getDefault().post(new CountHolder());
        if (packClusterId == 0) {
            fragment.start(OrderDetailFragment.newInstance(orderId, 3, packClusterId, shopId));
        } else {
            fragment.start(TuanDetailFragment.newInstance(orderId));
        }
    }

    /**
     * Confirm dismisses the dialog, then runs handleOrderAction with the given type and order id;
     * cancel only dismisses it. Cancel uses it with type 1 and receive with type 2.
     */
    private void showConfirmDialog(final int actionType, final long orderId, String message) {

        final ConfirmDialog dialog = new ConfirmDialog(context, message);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                handleOrderAction(actionType, orderId);
            }

        });
        dialog.show();
    }

    /**
     * Asks the server to sign the order for pay method 3 (type 3). It then builds the WeChat
     * request from the JSON in the response data, reading the keys prepay_id, mch_id, package_,
     * timestamp, nonce_str and sign. An error from the server call is dropped and nothing is sent.
     */
    private void requestWechatPay(long orderId) {
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", orderId);
        map.put("type", 3);

        UserApiClient.getInstance().getSignOrderInfo(map, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<String>) o);
            }

            public void handleResponse(BaseResponse<String> response) {
                String data = response.getData();
                System.out.println(data);
                // payStarted is set before the JSON is parsed, so it is already true if parsing
                // then throws.
                payStarted = true;
                wxApi = WXAPIFactory.createWXAPI(activity, AppConstants.wxAppId);
                wxApi.registerApp(AppConstants.wxAppId);

                // Each value is read with fastjson getString, so a key missing from the JSON
                // leaves that PayReq field null.
                JSONObject object = JSON.parseObject(data);
                String prepayId = object.getString("prepay_id");
                String partnerId = object.getString("mch_id");
                String packageValue = object.getString("package_");
                String timeStamp = object.getString("timestamp");
                String nonce = object.getString("nonce_str");
                String sign = object.getString("sign");
                PayReq req = new PayReq();
                req.appId = AppConstants.wxAppId;
                req.prepayId = prepayId;
                req.partnerId = partnerId;
                req.packageValue = packageValue;
                req.timeStamp = timeStamp;
                req.nonceStr = nonce;
                req.sign = sign;
                // As with the buy handler, the outcome comes back as a WxEntryActivity on RxBus
                // and is handled by the subscription made in the constructor.
                wxApi.sendReq(req);
            }
        });
    }

}
