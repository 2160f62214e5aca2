/*
 * Feeds a RecyclerView from a list of ImgMultipleItem rows, where each item's own type number
 * picks one of five row layouts: flag label, product, blank spacer, search box, or a row with cut
 * and filter entries. onCreateViewHolder inflates the layout for that type and records the
 * parent's context, which product rows later use for image loading and for starting activities.
 * onBindViewHolder casts the holder back by the same type and calls its bind method with the
 * position. Holders read their data from the shared items list at bind time, so the list and the
 * item types must agree between the two calls. Product rows route taps to the Kepler web view, the
 * login screen or the ware screen, and the search row forwards a search key press to the
 * registered SearchListener.
 */
package com.lanvilor.tao.home.imgsearch;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.deeplibrary.OneKeyClearEditText;
import com.lanvilor.tao.R;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.home.imgsearch.entity.ImgMultipleItem;
import com.lanvilor.tao.main.fragment.home.SpanHelper;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.util.NumberFormatter;
import com.lanvilor.tao.ware.WareActivity;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

class SmartSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the parent in each onCreateViewHolder call; it is null until the first holder is
     * created, so only holders read it.
     */
    private Context context;
    /**
     * Held by reference, not copied: the list passed in, and the one getItems returns, is the
     * adapter's live data.
     */
    private  List<ImgMultipleItem> items;
    /**
     * Optional; while it is null, search key presses in the search row are ignored.
     */
    private SearchListener searchListener;

    /**
     * Receives the trimmed text of the search box when the keyboard's search action fires.
     */
    public interface SearchListener {
        void onSearch(String keyword);
    }

    /**
     * Type 1 row showing the item's flag text.
     */
    class FlagViewHolder extends RecyclerView.ViewHolder {
        private TextView flagText;

        public FlagViewHolder( View view) {
            super(view);
            this.flagText = (TextView) view.findViewById(R.id.img_search_flag);
        }

        public void bindFlag( final int position) {
            this.flagText.setText(SmartSearchAdapter.this.items.get(position).getFlag());
            // Taps here are only reported to the trace engine as an enter and exit pair.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Type 4 row with an editable search box prefilled from the item's flag.
     */
    class SearchView extends RecyclerView.ViewHolder {
        @BindView(R.id.img_search_001)
        FrameLayout imgSearch001;

        @BindView(R.id.imgsearch_et)
        OneKeyClearEditText searchEt;

        public SearchView( View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindSearch( final int position) {
            this.searchEt.setText(SmartSearchAdapter.this.items.get(position).getFlag());
            // Makes the keyboard offer a search key, whose action id the listener below checks.
            this.searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            this.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction( TextView textView, int i,  KeyEvent keyEvent) {
                    // Fires only when a listener is set and the action id is 3, which is
                    // EditorInfo.IME_ACTION_SEARCH; for example, a Done action (6) is ignored.
                    if (!(SmartSearchAdapter.this.searchListener == null || i != 3)) {
                         String trim = SearchView.this.searchEt.getText().toString().trim();
                        SmartSearchAdapter.this.searchListener.onSearch(trim);
                    }
                    // Returning false leaves the action unconsumed, so the system's default
                    // handling still runs.
                    return false;
                }
            });
        }
    }

    /**
     * Type 2 row showing one product: name, price, comment count, source badge, image and an
     * optional amount or rebate badge.
     */
    class NormalView extends RecyclerView.ViewHolder {
        @BindView(R.id.category_gridview_item_commant)
        TextView itemCommant;

        @BindView(R.id.tv_category_gridview_item_from)
        TextView itemFrom;

        @BindView(R.id.category_gridview_item_image)
        ImageView itemImage;

        @BindView(R.id.category_gridview_item_name)
        TextView itemName;

        @BindView(R.id.category_gridview_item_price)
        TextView itemPrice;

        @BindView(R.id.ll_ware_item_amount)
        LinearLayout llWareItemAmount;

        @BindView(R.id.ll_ware_item_rebate)
        LinearLayout llWareItemRebate;

        @BindView(R.id.tv_amount_price)
        TextView tvAmountPrice;

        @BindView(R.id.tv_rebate_price)
        TextView tvRebatePrice;

        public NormalView( View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Every view is set on each bind, including the hidden and cleared states, because a
         * holder is reused for different products.
         */
        public void bindItem( int position) {
             final ProductItemBean bean = SmartSearchAdapter.this.items.get(position).getBean();
            // The amountType value selects the badge: 1 shows the amount row, 2 shows the rebate
            // row, and anything else hides both. For example, amountType 2 with amountMoney 5
            // shows ￥5 in the rebate row.
            if (bean.getAmountType() == 1) {
                this.llWareItemAmount.setVisibility(View.VISIBLE);
                this.llWareItemRebate.setVisibility(View.GONE);
                this.tvAmountPrice.setText("￥" + bean.getAmountMoney());
            } else if (bean.getAmountType() == 2) {
                this.llWareItemRebate.setVisibility(View.VISIBLE);
                this.llWareItemAmount.setVisibility(View.GONE);
                this.tvRebatePrice.setText("￥" + bean.getAmountMoney());
            } else {
                this.llWareItemRebate.setVisibility(View.GONE);
                this.llWareItemAmount.setVisibility(View.GONE);
            }
            this.itemName.setText(bean.getPname());
            // Builds the price from the currency symbol plus a space at 70% of normal size,
            // followed by the formatted price number.
            SpanHelper.of("").append((CharSequence) (bean.getSymbol() + " ")).setRelativeSize(0.7f).append((CharSequence) NumberFormatter.formatNumber(bean.getPrice())).into(this.itemPrice);
            // A null remark count clears the text, so a recycled row shows no earlier count.
            if (bean.getRemarkCount() != null) {
                this.itemCommant.setText(String.format("评论 %s", bean.getRemarkCount()));
            } else {
                this.itemCommant.setText("");
            }
            // Only these three literal source names set a background; any other clears what the
            // recycled view had.
            switch (bean.getPfrom() == null ? "" : bean.getPfrom()) {
                case "京东":
                    this.itemFrom.setBackgroundResource(R.drawable.indexer_jd_icon);
                    break;
                case "淘宝":
                    this.itemFrom.setBackgroundResource(R.drawable.indexer_tb_icon);
                    break;
                case "天猫":
                    this.itemFrom.setBackgroundResource(R.drawable.indexer_tm_icon);
                    break;
                default:
                    this.itemFrom.setBackgroundResource(0);
                    break;
            }

            // Loads the product image, or the source image when the product image is null, with
            // full disk caching, center crop and a loading placeholder.
            com.bumptech.glide.Glide.with(SmartSearchAdapter.this.context).load(bean.getImage() == null ? bean.getPfromImage() : bean.getImage()).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.loading)).into(this.itemImage);
            // The branches are tried in order. A product whose source equals the first name in the
            // switch above opens in the Kepler web view even when amountType is 1, so the login
            // check applies only to other sources.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View view) {
                    // Each branch below closes this with onClickEventExit, so trace enter and exit
                    // stay paired.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (bean.getPfrom() != null && bean.getPfrom().equals("京东")) {
                         KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
                        // A KeplerBufferOverflowException is only printed, and the click still
                        // ends normally.
                        try {
                            KeplerApiManager.getWebViewService().openJDUrlWebViewPage(bean.getDetailUrl(), keplerAttachParameter);
                        } catch ( KeplerBufferOverflowException kea) {
                            kea.printStackTrace();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    } else if (bean.getAmountType() == 1 && !com.common.prefs.PreferenceHelper.getInstance().getBoolean("isLogin")) {
                        SmartSearchAdapter.this.context.startActivity(new Intent(SmartSearchAdapter.this.context, LoginActivity.class));
                        NBSEventTraceEngine.onClickEventExit();
                    } else {
                         Intent intent = new Intent(SmartSearchAdapter.this.context, WareActivity.class);
                        // The id is passed as a string made by concatenation, alongside the whole
                        // bean as a second extra.
                        intent.putExtra("productId", bean.getId() + "");
                        intent.putExtra("product", bean);
                        SmartSearchAdapter.this.context.startActivity(intent);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }
            });
        }
    }

    /**
     * Type 5 row; only its cut and filter entries get listeners here.
     */
    class TransView extends RecyclerView.ViewHolder {

        @BindView(R.id.img_search_002)
        LinearLayout imgSearch002;

        @BindView(R.id.rl_img_search_hot)
        RelativeLayout rlImgSearchHot;

        @BindView(R.id.rl_pen_cut)
        RelativeLayout rlPenCut;

        @BindView(R.id.rl_pen_filter)
        RelativeLayout rlPenFilter;

        @BindView(R.id.tv_hot_tj_img_search_more)
        TextView tvHotTjImgSearchMore;

        @BindView(R.id.tv_pen_cut)
        TextView tvPenCut;

        @BindView(R.id.tv_pen_filter)
        TextView tvPenFilter;

        public TransView( View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Both listeners only report the tap to the trace engine as an enter and exit pair.
         */
        public void bindTrans( int i) {
            this.rlPenCut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            this.rlPenFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Type 3 spacer row; onBindViewHolder's default branch leaves it unbound.
     */
    private class BlankViewHolder extends RecyclerView.ViewHolder {
        public BlankViewHolder( View view) {
            super(view);
        }
    }

    /**
     * A null list becomes an empty ArrayList, so getItemCount and getItemViewType never see null.
     */
    public SmartSearchAdapter( List<ImgMultipleItem> list) {
        if (list == null) {
            list = new ArrayList();
        }
        this.items = list;
    }

    /**
     * Replaces the list by reference and redraws every row; null again becomes an empty list.
     */
    public void setItems( List<ImgMultipleItem> list) {
        if (list == null) {
            list = new ArrayList();
        }
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and reports the range starting at the old end. For example, 10
     * items plus 4 new ones gives start 10 and count 4, and a full refresh follows.
     */
    public void addItems( List<ImgMultipleItem> list) {
        this.items.addAll(list);
        notifyItemRangeInserted(this.items.size() - list.size(), list.size());
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changes made through it reach the adapter without any notify call, so
     * the caller has to notify.
     */
    public List<ImgMultipleItem> getItems() {
        return this.items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {

        // Refreshed on every creation, so it follows whichever parent the holder is made for.
        this.context = viewGroup.getContext();

        View inflate;
        RecyclerView.ViewHolder view = null;
        // Each type from 1 to 5 has its own layout and holder; any other type leaves view null,
        // and that null is returned.
        switch (i) {
            case 1:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.item_img_search_flag, viewGroup, false);
                view = new FlagViewHolder(inflate);
                break;
            case 2:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.item_img_search_ware, viewGroup, false);
                view = new NormalView(inflate);
                break;
            case 3:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.item_img_search_blank, viewGroup, false);
                view = new BlankViewHolder(inflate);
                break;
            case 4:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.item_img_search_edit, viewGroup, false);
                view = new SearchView(inflate);
                break;
            case 5:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.item_img_search_trans, viewGroup, false);
                view = new TransView(inflate);
                break;
        }
        return view;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int i) {
        // Dispatches on the same type number used at creation, so each cast matches the holder
        // made for it; type 3 falls to the default and is not bound.
        switch (getItemViewType(i)) {
            case 1:
                ((FlagViewHolder) holder).bindFlag(i);
                return;
            case 2:
                ((NormalView) holder).bindItem(i);
                return;
            case 4:
                ((SearchView) holder).bindSearch(i);
                return;
            case 5:
                ((TransView) holder).bindTrans(i);
                return;
            default:
                return;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The type comes straight from the item, so an item needs a value from 1 to 5 to get a holder.
     */
    @Override
    public int getItemViewType(int i) {
        return this.items.get(i).getItemType();
    }

    /**
     * The listener is read at key-press time, so setting or replacing it after rows are bound
     * still takes effect.
     */
    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }
}
