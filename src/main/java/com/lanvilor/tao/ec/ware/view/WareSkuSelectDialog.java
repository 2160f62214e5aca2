/*
 * Lets the user pick a product's specifications and a quantity in a dialog docked at the bottom of
 * the screen. onCreate binds the views with ButterKnife, shows the image and price passed in, and
 * requests the product's SKU data; the response becomes one row of values per specification group
 * plus a list of in-stock SKU entries, both handed to SkuAttrAdapter. The adapter calls onSelected
 * or onDeselected, which match the chosen values against the SKU entries to set the SKU id, stock
 * cap, image and price. Quantity moves between minQuantity and the smaller of stockCount and
 * maxQuantity, and confirm passes the SKU id and stock on only once every group has a value.
 */
package com.lanvilor.tao.ec.ware.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.net.visitor.VisitorApiClient;
import com.lanvilor.tao.ec.ware.adapter.SkuAttrAdapter;
import com.lanvilor.tao.ec.ware.entity.GoodsAttrsBean;
import com.lanvilor.tao.ec.ware.entity.SkuSpecification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class WareSkuSelectDialog extends Dialog implements SkuAttrAdapter.SkuSelectListener {

    Context context;
    @BindView(R.id.iv_deep_number_sub)
    ImageView subView;
    @BindView(R.id.iv_deep_number_add)
    ImageView addView;
    @BindView(R.id.tv_deep_number)
    TextView numberView;
    @BindView(R.id.iv_ware_sku_img)
    ImageView ivWareSkuImg;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_sku_quantity)
    RelativeLayout skuQuantity;
    @BindView(R.id.rv_ware_sku_dialog)
    RecyclerView rvWareSkuDialog;

    /**
     * Mirrors the number text view; getQuantity reads the text back into this field.
     */
    private int quantity = 1;
    private int minQuantity = 1;
    /**
     * Upper bound for the quantity: 10 until setStock, then the matched SKU's stock after a full
     * selection, and back to initialStock on every selection change.
     */
    private int stockCount = 10;
    /**
     * Stays 0 until setMaxQuantity is called; quantity can only grow while it is below this value.
     */
    private int maxQuantity;
    private OnSkuConfirmListener listener;
    private List<GoodsAttrsBean.StockGoodsBean> stockGoods;
    private List<GoodsAttrsBean.AttributesBean> attributes;
    private LinearLayoutManager layoutManager;
    private SkuAttrAdapter skuAdapter;
    /**
     * Gate for the confirm button, true only after onSelected saw a value for every specification
     * group.
     */
    private boolean allSpecSelected = false;
    /**
     * -1 while no SKU entry has been matched.
     */
    private long skuId = -1;
    private long productId;
    /**
     * The pending SKU request; cancel and the close button unsubscribe it so its callbacks stop.
     */
    private Subscription subscription;
    private String imageUrl;
    /**
     * 3 makes a matched SKU show its cluster price instead of its normal price.
     */
    private int priceType;
    /**
     * Stock given to setStock, restored into stockCount before each selection is matched.
     */
    private int initialStock;
    private int activityType;
    private long specialId;
    private double price;

    public WareSkuSelectDialog(@NonNull Context context, long productId, int priceType, String imageUrl, int activityType, long specialId, double
            price) {
        // Only stores the arguments; views are bound in onCreate, so setQuantity and setPrice can
        // be called only after the dialog has been created.
        super(context, R.style.MyDialog);
        this.context = context;
        this.productId = productId;
        this.imageUrl = imageUrl;
        this.priceType = priceType;
        this.activityType = activityType;
        this.specialId = specialId;
        this.price = price;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    /**
     * Returns the current cap, which after a full selection is the matched SKU's stock, not the
     * value from setStock.
     */
    public int getStock2() {
        return stockCount;
    }
    public void setStock(int stock) {
        this.stockCount = stock;
        initialStock = stock;
    }


    public int getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public int getQuantity() {
        // Integer.parseInt throws NumberFormatException if the view holds non-numeric text; empty
        // text keeps the field's value.
        String numberStr = numberView.getText().toString();
        if (!TextUtils.isEmpty(numberStr)) {
            quantity = Integer.parseInt(numberStr);
        }
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
        numberView.setText(quantity + "");
    }


    @Override
    public void cancel() {
        // Unsubscribing after cancel keeps a late response from rebuilding the list and
        // description of a closed dialog.
        super.cancel();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ware_sku_select_v2);
        // Binding must come before loadImage and setPrice, which write into bound views.
        ButterKnife.bind(this);
        loadImage(imageUrl);
        setPrice(price);
        loadSkuData();
    }


    private void loadSkuData() {
        // productId is always sent; specialId and activityType only when nonzero.
        Map<String, Object> bodyParams = new HashMap<>();
        // 商品Id
        bodyParams.put("productId", productId);

        System.out.println(productId);
        // 特价活动Id
        if (specialId != 0) {
            bodyParams.put("specialId", specialId);
            System.out.println(specialId);
        }
        // 商品活动类型
        if (activityType != 0) {
            bodyParams.put("activityType", activityType);
            System.out.println(activityType);
        }
        // The request starts here; refreshButtons below runs right after it starts, not after the
        // response.
        subscription = VisitorApiClient.getInstance().
                getProductSku(bodyParams, new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "规格加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object objResponse) {
                        // The response must be a SkuSpecification, otherwise the cast throws
                        // ClassCastException.
                        SkuSpecification response = (SkuSpecification) objResponse;

                        onResponse(response);
                    }

                    public void onResponse(SkuSpecification response) {

                        //把每一个StockGoods添加到stockGoods
                        stockGoods = new ArrayList<>();
                        // SKU entries come only from the first specification group: a value with
                        // commonAttrs gives a one-value entry, a value without them gives one
                        // two-value entry per item of its last-value list. Only the first
                        // commonAttrs element is read, so each such list needs at least one
                        // element. Example: value Red with last values S (stock 2) and M (stock 0)
                        // yields one entry with goodsInfo [Red, S].
                        List<SkuSpecification.DataBean.ProductSpecificationObjectBean> specificationObject = response.getData().getProductSpecificationObject();
                        List<SkuSpecification.DataBean.ProductSpecificationObjectBean.ProductSpecificationValueObjectsBean> specObjects = specificationObject.get(0)
                                .getProductSpecificationValueObjects();
                        for (int i = 0; i < specObjects.size(); i++) {
                            String productSpecificationValueName = specObjects.get(i).getProductSpecificationValueName();
                            if (specObjects.get(i).getCommonAttrs() == null) {
                                List<SkuSpecification.DataBean.ProductSpecificationObjectBean.ProductSpecificationValueObjectsBean
                                        .SpecificationLastValueListBean> specificationLastValueList = specObjects.get(i).getSpecificationLastValueList();

                                for (int j = 0; j < specificationLastValueList.size(); j++) {
                                    //二维
                                    String lastValueName = specificationLastValueList.get(j).getLastValueName();
                                    List<SkuSpecification.DataBean.ProductSpecificationObjectBean.ProductSpecificationValueObjectsBean.
                                            SpecificationLastValueListBean.CommentAttrsBean> twoDimen = specificationLastValueList.get(j).getCommonAttrs();
                                    // Combinations with no stock get no entry, so onSelected can
                                    // never match them.
                                    if (twoDimen.get(0).getStock() > 0) {
                                        List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> goodsInfo = new ArrayList<>();
                                        goodsInfo.add(new GoodsAttrsBean.StockGoodsBean.GoodsInfoBean(productSpecificationValueName));
                                        goodsInfo.add(new GoodsAttrsBean.StockGoodsBean.GoodsInfoBean(lastValueName));

                                        stockGoods.add(new GoodsAttrsBean.StockGoodsBean(twoDimen.get(0)
                                                .getImage(), twoDimen.get(0).getStock(), twoDimen.get(0).getPrice(), twoDimen.get(0).getClusterPrice(),
                                                twoDimen.get(0).getSkuId(), goodsInfo));
                                    }
                                }

                            } else {
                                //一维
                                List<SkuSpecification.DataBean.ProductSpecificationObjectBean.ProductSpecificationValueObjectsBean
                                        .CommentAttrs> oneDimen = specObjects.get(i).getCommonAttrs();

                                if (oneDimen.get(0).getStock() > 0) {
                                    List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> goodsInfo = new ArrayList<>();
                                    goodsInfo.add(new GoodsAttrsBean.StockGoodsBean.GoodsInfoBean(productSpecificationValueName));
                                    stockGoods.add(new GoodsAttrsBean.StockGoodsBean(oneDimen.get(0)
                                            .getImage(), oneDimen.get(0).getStock(), oneDimen.get(0).getPrice(), oneDimen.get(0).getClusterPrice(),
                                            oneDimen.get(0).getSkuId(), goodsInfo));
                                }
                            }
                        }

                        //添加尺码  颜色等
                        attributes = new ArrayList<>();
                        // One attribute row per specification group, holding its value names in
                        // the response's order.
                        for (int i = 0; i < specificationObject.size(); i++) {
                            String productSpecificationName = specificationObject.get(i).getProductSpecificationName();
                            List<SkuSpecification.DataBean.ProductSpecificationObjectBean.ProductSpecificationValueObjectsBean>
                                    productSpecificationValueObjects = specificationObject.get(i).getProductSpecificationValueObjects();
                            List<String> tagValues = new ArrayList<>();
                            for (int j = 0; j < productSpecificationValueObjects.size(); j++) {
                                String productSpecificationValueName = productSpecificationValueObjects.get(j).getProductSpecificationValueName();
                                tagValues.add(productSpecificationValueName);
                            }
                            attributes.add(new GoodsAttrsBean.AttributesBean(productSpecificationName, tagValues));

                            // Rebuilt on each pass, so the final text lists every group: groups
                            // Color and Size give "请选择  Color  Size".
                            StringBuffer descBuffer = new StringBuffer();

                            // 描述
                            descBuffer.append("请选择");
                            for (int j = 0; j < attributes.size(); j++) {
                                descBuffer.append("  ");
                                descBuffer.append(attributes.get(j).getTabName());
                            }
                            tvDesc.setText(descBuffer.toString());
                        }

                        // The adapter is created only now, after both lists exist.
                        setupRecyclerView(attributes,stockGoods);
                    }
                });

        refreshButtons();
    }

    private void setupRecyclerView(List<GoodsAttrsBean.AttributesBean> attributes,List<GoodsAttrsBean.StockGoodsBean> stockGoods) {

        // A new adapter is built on each response, replacing any earlier one.
        skuAdapter = new SkuAttrAdapter(attributes, stockGoods);
        layoutManager = new LinearLayoutManager(context);
        rvWareSkuDialog.setLayoutManager(layoutManager);

        // Writes the current quantity back so the field and the text view agree.
        setQuantity(getQuantity());

        rvWareSkuDialog.setFocusable(false);

        // The listener is set before the adapter is attached, so onSelected and onDeselected reach
        // this dialog.
        skuAdapter.setSelectListener(this);

        rvWareSkuDialog.setAdapter(skuAdapter);

    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so views and subscription exist before the
        // checks below.
        super.show();
        // Reloads only when no SKU list was built and the earlier request has ended, for example
        // after the close button unsubscribed it before a response.
        if (stockGoods == null && subscription != null && subscription.isUnsubscribed()) {
            loadSkuData();
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Window layout is reapplied on every show: bottom edge, full width, height wrapping the
        // content, no decor padding.
        lp.gravity = Gravity.BOTTOM;   // 显示在底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   // 宽度为屏幕宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   // 高度自适应
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.iv_deep_number_sub, R.id.iv_deep_number_add, R.id.iv_ware_sku_d_close, R.id.rl_ware_sku_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_deep_number_sub:
                decreaseQuantity();
                break;
            case R.id.iv_deep_number_add:
                increaseQuantity();
                break;

            case R.id.iv_ware_sku_d_close:
                // dismiss does not call cancel, so the request is unsubscribed here as well.
                if (subscription != null) {
                    subscription.unsubscribe();
                }
                dismiss();
                break;
            case R.id.rl_ware_sku_confirm:
                if (allSpecSelected) {
                    // There is no null check here, so setSkuSelectListener must have been called
                    // before confirm; the dialog stays open afterwards.
                    listener.onSkuConfirmed(skuId, stockCount);
                } else {
                    Toast.makeText(getContext(), "请选择产品规格",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    private void increaseQuantity() {
        // The purchase limit is checked before the stock, so with maxQuantity 5, stockCount 3 and
        // quantity 3 the toast shows "剩余库存为3".
        if (quantity < maxQuantity) {
            if (quantity < stockCount) {
                quantity++;
                setQuantity(quantity);
                if (listener != null) {
                    listener.onQuantityChanged(quantity);
                }
                refreshButtons();
            } else
            {
                Toast.makeText(getContext(), "剩余库存为" + stockCount,Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getContext(), "商品限购数量为" + maxQuantity,Toast.LENGTH_SHORT).show();
        }
    }

    private void decreaseQuantity() {
        // At minQuantity the click does nothing and shows no toast.
        if (quantity > minQuantity) {
            quantity--;
            setQuantity(quantity);
            if (listener != null) {
                listener.onQuantityChanged(quantity);
            }
            refreshButtons();
        }
    }

    private void refreshButtons() {
        // The icons follow the same bounds as the click handlers: the minus icon changes at
        // minQuantity, the plus icon once either stockCount or maxQuantity is reached.
        subView.setImageResource(quantity > minQuantity ? R.mipmap.huijianshao_v2_2x : R.mipmap.jianshao_v2_2x);
        addView.setImageResource((quantity < stockCount && quantity < maxQuantity) ? R.mipmap.zengjia_v2_2x : R.mipmap
                .baizengjia_v2_2x);
    }

    public void setSkuSelectListener(OnSkuConfirmListener listener) {
        this.listener = listener;
    }

    public void setPrice(double price) {
        this.price = price;
        // The double is appended as is, so 12.0 shows as "¥12.0".
        tvPrice.setText("¥" + price);
    }

    private void loadImage(String imageUrl) {
        // Uses the context given to the constructor; centerCrop fills the image view.
        Glide.with(context).load(imageUrl).apply(new RequestOptions().centerCrop()).into(ivWareSkuImg);
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    /**
     * Each entry of selects holds one group's value before a "##", or no "##" when that group has
     * no value. Only with one entry per group is allSpecSelected recomputed and the description
     * rebuilt; "Red##..." and "S##..." give " Color：Red  Size：S " and selection text "RedS".
     */
    @Override
    public void onSelected(String[] selects) {
        // Reset first so a previous SKU's stock never caps the new selection.
        stockCount = initialStock;
        final StringBuilder descBuilder = new StringBuilder();
        final StringBuilder selectBuilder = new StringBuilder();
        if (attributes.size() == selects.length) {
            // 描述
            allSpecSelected = true;
            for (int i = 0; i < selects.length; i++) {
                String select = "";
                if (!selects[i].contains("##")) {
                    select = "";
                }else
                select = selects[i].substring(0, selects[i].indexOf("##"));
                descBuilder.append(" ").append(attributes.get(i).getTabName()).append("：");
                descBuilder.append(TextUtils.isEmpty(select) ? "未选择" : select).append(" ");
                selectBuilder.append(select);
                if (TextUtils.isEmpty(select)) {
                    allSpecSelected = false;
                }
            }
        }

        // An entry matches when its values, appended while each is found in the selection text,
        // reach the selection's length. For "RedS", entry [Red, S] builds "RedS" (4 = 4, a match),
        // while entry [Red, M] stops after "Red" (3 ≠ 4).
        if (allSpecSelected)
            for (int i = 0; i < stockGoods.size(); i++) {
                StringBuilder stockGoodBuilder = new StringBuilder();
                List<GoodsAttrsBean.StockGoodsBean.GoodsInfoBean> goodsInfo = stockGoods.get(i).
                        getGoodsInfo();
                // 规格信息
                for (int j = 0; j < goodsInfo.size(); j++) {
                    {
                        if (selectBuilder.toString().contains(goodsInfo.get(j).getTabValue())) {
                            stockGoodBuilder.append(goodsInfo.get(j).getTabValue());
                        } else {
                            break;
                        }
                    }
                }
                if (selectBuilder.length() == stockGoodBuilder.length()) {
                    GoodsAttrsBean.StockGoodsBean stockGoodsBean = stockGoods.get(i);

                    stockCount = (int) stockGoodsBean.getStocks();

                    loadImage(stockGoodsBean.getGoodUrl());

                    // 价格类型为3时使用团购价
                    setPrice(priceType == 3 ? stockGoodsBean.getClusterPrice() : stockGoodsBean.getPrice());

                    skuId = stockGoodsBean.getSkuId();

                    // Clamps the quantity to the matched SKU's stock and reports the new value;
                    // the first match ends the loop.
                    if (quantity > stockCount) {
                        setQuantity(stockCount);
                        if (listener != null) {
                            listener.onQuantityChanged(quantity);
                        }
                    }
                    refreshButtons();
                    break;
                }
            }

        //重新设置选择文本
        tvDesc.setText(descBuilder.toString());
        Log.w("skuid--select", skuId + "");

    }

    /**
     * Always clears the SKU. allSpecSelected is cleared only when the array has one entry per
     * attribute. stockCount returns to initialStock, the value last set through setStock.
     */
    @Override
    public void onDeselected(String[] selects) {
        stockCount = initialStock;
        skuId = -1;
        final StringBuilder descBuilder = new StringBuilder();
        // Unlike onSelected, this leaves image, price and quantity as they are.
        if (attributes.size() == selects.length) {
            // 描述
            allSpecSelected = false;
            for (int i = 0; i < selects.length; i++) {
                String select = "";
                if (!selects[i].contains("##")) {
                    select = "";
                }else
                    select = selects[i].substring(0, selects[i].indexOf("##"));
                descBuilder.append(" ").append(attributes.get(i).getTabName()).append("：");
                descBuilder.append((TextUtils.isEmpty(select)) ? "未选择" : select).append(" ");
            }
        }
        tvDesc.setText(descBuilder.toString());
        Log.w("skuid--unselect", skuId + "");
    }

    public interface OnSkuConfirmListener {
        /**
         * Receives the matched SKU id and its stock; onQuantityChanged fires after each plus or
         * minus and after a clamp to a SKU's stock.
         */
        void onSkuConfirmed(long skuId, int stock);

        void onQuantityChanged(int quantity);
    }
}
