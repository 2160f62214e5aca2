/*
 * Gets a product either from the launching intent or from the server, then builds the page.
 * showProduct settles productId, applies the login rule, inflates the layout, fills the fixed
 * fields in bindProduct and asks loadParams for the extra labels. Both requests are held in the
 * shared subscription field, which onDestroy cancels; the params request replaces the product
 * request there once the product has arrived. The content view is set only inside showProduct, so
 * while loading there is no layout, and neither the click handlers nor the label fields are wired
 * yet.
 */
package com.lanvilor.tao.ware;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.prefs.PreferenceHelper;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.lanvilor.tao.R;
import com.lanvilor.tao.activity.WebActivity;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.home.net.visitor.HomeNetVisitor;
import com.lanvilor.tao.home.net.visitor.WareParams;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.util.NumberFormatter;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * One product: extra "product" is the ProductItemBean, "productId" its id (taken from the bean
 * when absent); given only "productId", the product is loaded by it. It shows the product and
 * its params from the server (coupon, price trend, same products, whether the user collected
 * it); "去购买" opens the shop's page. A cash-back product (amountType 1) needs a logged-in
 * user: a logged-out one is sent to login instead.
 */
public class WareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until the intent supplies it or loadProduct's onNext sets it. Every method from
     * showProduct on assumes it is set.
     */
    private ProductItemBean product;
    /**
     * The id sent with the params request. It is set from the bean when the intent gives none.
     */
    private String productId;
    private TextView tvCoupon;
    private TextView tvPriceTrend;
    private TextView tvSame;
    private TextView tvCollect;
    /**
     * Holds whichever request is in flight, so onDestroy can cancel it.
     */
    private Subscription subscription;

    @Override
    protected void initContent() {
        product = getIntent().getParcelableExtra("product");
        productId = getIntent().getStringExtra("productId");
        // The bean takes precedence. With both extras present, nothing is loaded and the given id
        // is kept, because showProduct only fills productId when it is null.
        if (product != null) {
            showProduct();
        } else if (productId != null) {
            loadProduct();
        } else {
            // With neither extra there is nothing to show, so the screen closes at once.
            finish();
        }
    }

    /** Only the id came (with productType 2 a platform's id): the product is asked for first. */
    private void loadProduct() {
        // productType is 0 when the extra is absent.
        subscription = HomeNetVisitor.getInstance().getProduct(productId, getIntent().getIntExtra("productType", 0), new Subscriber<ProductItemBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(WareActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                // On a failed load the message is toasted and the screen closes, since no layout
                // has been set yet.
                finish();
            }

            @Override
            public void onNext(ProductItemBean loaded) {
                product = loaded;
                // Cleared so that showProduct takes the id from the loaded bean instead of keeping
                // the id the request used.
                productId = null;
                showProduct();
            }
        });
    }

    private void showProduct() {
        if (productId == null) {
            // The id is turned into text by string concatenation; for example, id 12345 gives
            // "12345".
            productId = "" + product.getId();
        }
        boolean isLogin = PreferenceHelper.getInstance().getBoolean("isLogin");
        // The check runs before setContentView, so a logged-out user never sees the cash-back
        // page: the login screen opens and this screen finishes.
        if (product.getAmountType() == 1 && !isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_ware);
        findViewById(R.id.tv_ware_back).setOnClickListener(this);
        findViewById(R.id.tv_ware_buy).setOnClickListener(this);
        tvCoupon = (TextView) findViewById(R.id.tv_ware_coupon);
        tvPriceTrend = (TextView) findViewById(R.id.tv_ware_price_trend);
        tvSame = (TextView) findViewById(R.id.tv_ware_same);
        tvCollect = (TextView) findViewById(R.id.tv_ware_collect);
        bindProduct();
        // isLogin is passed on so that the token header follows the same login state used for the
        // check above.
        loadParams(isLogin);
    }

    private void bindProduct() {
        // A null symbol falls back to ¥. The same symbol is used for the price, the original price
        // and the rebate.
        String symbol = product.getSymbol() == null ? "¥" : product.getSymbol();
        // When the bean has no image, the source's image is loaded instead; the loading
        // placeholder shows until the image arrives.
        Glide.with(this).load(product.getImage() == null ? product.getPfromImage() : product.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.loading).centerCrop())
                .into((ImageView) findViewById(R.id.iv_ware_image));
        ((TextView) findViewById(R.id.tv_ware_name)).setText(product.getPname());
        ((TextView) findViewById(R.id.tv_ware_price)).setText(symbol + NumberFormatter.formatNumber(product.getPrice()));
        TextView oprice = (TextView) findViewById(R.id.tv_ware_oprice);
        // A non-null original price is shown struck through. setFlags replaces the paint's flags,
        // so anti-aliasing is set again alongside strike-through.
        if (product.getOprice() != null) {
            oprice.setText(symbol + NumberFormatter.formatNumber(product.getOprice()));
            oprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            oprice.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_ware_from)).setText(product.getPfrom());
        TextView rebate = (TextView) findViewById(R.id.tv_ware_rebate);
        // amountType 1 and 2 each get their own rebate wording followed by symbol and amount, and
        // any other value hides the line. For example, type 2 with amount 3.5 and no symbol gives
        // 返利 ¥3.5.
        if (product.getAmountType() == 1) {
            rebate.setText("购买返现 " + symbol + product.getAmountMoney());
        } else if (product.getAmountType() == 2) {
            rebate.setText("返利 " + symbol + product.getAmountMoney());
        } else {
            rebate.setVisibility(View.GONE);
        }
        TextView sales = (TextView) findViewById(R.id.tv_ware_sales);
        // Zero sales leave the label empty but still visible, rather than printing a count of 0.
        sales.setText(product.getSales() == 0 ? "" : String.format("月销量:%s", product.getSales()));
        ((TextView) findViewById(R.id.tv_ware_description)).setText(product.getDescription());
    }

    private void loadParams(boolean isLogin) {
        Map<String, String> headers = new HashMap<>();
        // The token header is added only when logged in; otherwise the request carries an empty
        // header map.
        if (isLogin) {
            headers.put("dpbay-token", PreferenceHelper.getInstance().getString("autoToken"));
        }
        subscription = HomeNetVisitor.getInstance().getWareParams(headers, productId, new Subscriber<WareParams>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(WareParams params) {
                showIfPresent(tvCoupon, params.getCoupon());
                showIfPresent(tvPriceTrend, params.getPriceTrend());
                showIfPresent(tvSame, params.getSameRecommend());
                // Only isCollect equal to 1 shows the collected label; any other value hides it.
                tvCollect.setVisibility(params.getIsCollect() == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private static void showIfPresent(TextView view, String text) {
        view.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so a missing param hides its label and takes
        // no space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ware_back:
                onBackPressedSupport();
                break;
            case R.id.tv_ware_buy:
                // 京东 pages open in the Kepler web view, the others in WebActivity.
                if ("京东".equals(product.getPfrom())) {
                    try {
                        // A KeplerBufferOverflowException is only printed, and the tap then shows
                        // nothing.
                        KeplerApiManager.getWebViewService().openJDUrlWebViewPage(product.getDetailUrl(), new KeplerAttachParameter());
                    } catch (KeplerBufferOverflowException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The source name becomes the web page's title.
                    startActivity(new Intent(this, WebActivity.class)
                            .putExtra("jumpUrl", product.getDetailUrl())
                            .putExtra("jumpTitle", product.getPfrom()));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels whichever request is still pending, so its callbacks do not reach the destroyed
        // activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
