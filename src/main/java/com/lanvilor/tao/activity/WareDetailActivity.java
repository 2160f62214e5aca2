/*
 * Shows one product's detail page: an image banner with page dots, title, price, description, a
 * price-comparison list and a price-history chart, plus collect, share and open-in-shop actions.
 * initContent builds the screen in a fixed order, and most later steps read the product field that
 * initData fills from the launching intent. The collected state lives in isCollected: bindProduct
 * seeds it from the local collect table, like taps flip it through reportUserAction, and onPause
 * and onDestroy write it back to that table. The activity also registers itself in the shared
 * AppManager stack and pops itself on back.
 */
package com.lanvilor.tao.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvilor.deeplibrary.AppManager;
import com.lanvilor.deeplibrary.MyListView;
import com.lanvilor.deeplibrary.chart.ChartPoint;
import com.lanvilor.deeplibrary.chart.LineChartLayer;
import com.lanvilor.deeplibrary.chart.LineChartView;
import com.lanvilor.deeplibrary.util.DateUtils;
import com.lanvilor.deeplibrary.util.DensityUtil;
import com.lanvilor.tao.MyApplication;
import com.lanvilor.tao.R;
import com.lanvilor.tao.adapter.BannerPagerAdapter;
import com.lanvilor.tao.adapter.CateDetailAdapter;
import com.lanvilor.tao.adapter.ProductCompareAdapter;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.UserActionBean;
import com.lanvilor.tao.daoutil.bean.UserCollectWareBean;
import com.lanvilor.tao.daoutil.dao.UserCollectWareBeanDao;
import com.lanvilor.tao.decoration.DividerDecoration;
import com.lanvilor.tao.entity.ProductCompareEntity;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.view.MyScrollView;
import com.lanvilor.tao.view.ShareDialog;
import com.lanvilor.tao.wxapi.AppConstants;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.Query;

/**
 * Lifecycle overrides at the end of the class report start, stop, post-create and post-resume to
 * the monitoring agent before calling the superclass.
 */
@NBSInstrumented
public class WareDetailActivity extends BaseActivity implements View.OnClickListener,TraceFieldInterface{
    @BindView(R.id.waredetail_toolbar)
    Toolbar toolbar;
    @BindView(R.id.waredetail_viewpager)
    ViewPager imgViewPager;
    @BindView(R.id.waredetail_viewpager_checkdots)
    LinearLayout checkDotsLayout;
    @BindView(R.id.waredetail_title)
    TextView title;
    @BindView(R.id.waredetail_price)
    TextView price;
    @BindView(R.id.waredetail_shop)
    TextView shop;
    @BindView(R.id.waredetail_like)
    TextView like;
    @BindView(R.id.waredetail_share)
    TextView share;
    @BindView(R.id.waredetail_comment)
    TextView comment;
    @BindView(R.id.waredetail_miaoshu)
    TextView miaoshu;
    @BindView(R.id.waredetail_chart)
    LineChartView chart;
    @BindView(R.id.waredetail_chart_text)
    TextView chartText;
    @BindView(R.id.waredetail_bijia_count)
    TextView bijiaCount;
    @BindView(R.id.waredetail_listview_bijia)
    MyListView bijiaList;
    @BindView(R.id.waredetail_bijia_img)
    ImageView bijiaImageview;
    @BindView(R.id.waredetail_bijia_more_layout)
    LinearLayout bijiaLayout;
    @BindView(R.id.waredetail_scroll)
    MyScrollView scrollView;
    @BindView(R.id.waredetail_toolbar_back)
    TextView toolBack;
    @BindView(R.id.waredetail_toolbar_title)
    TextView toolTitle;
    @BindView(R.id.waredetail_gridview)
    RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    ProductCompareAdapter compareAdapter;
    private BannerPagerAdapter imagePagerAdapter;
    /**
     * One indicator view per banner image, built by initCheckDots; the view at index currentPage
     * is the selected one.
     */
    private View[] checkDots;
    int imageHeight;
    int imageWidth;
    /**
     * Index into checkDots; it starts at 0 so the first dot is selected when the banner is first
     * built.
     */
    private int currentPage = 0;
    private List<String> imageUrls;
    private String [] allShopNames = {"淘宝商城","京东商城","唯品会","一号店","亚马逊","苏宁","当当","蘑菇街"};
    private String [] bijiaShopNames = {"淘宝商城","京东商城","唯品会"};
    private List<ProductCompareEntity> compareEntities;
    /**
     * False shows only the first three comparison entries, true shows all of them; flipped by each
     * tap on the comparison layout.
     */
    private boolean bijiaExpanded = false;
    private UMWeb shareWeb;
    /**
     * Dates in "month-day" form filled by initChartDates; the first entry is the x origin that
     * createPriceSeries measures every point from.
     */
    private List<String> chartDates = new ArrayList<>();
    private CateDetailAdapter cateAdapter;
    private ProductItemBean product;
    /**
     * In-memory collect flag; the database only catches up with it in onPause and onDestroy.
     */
    private boolean isCollected = false;
    /**
     * Holds {"pid":<id>} once bindProduct runs and is embedded in every like action record; it
     * stays null while no product is bound.
     */
    private String pidJson;

    /**
     * Reconciles the collect table with isCollected: when collected and no row holds this product
     * id, one row is inserted; when not collected, every row for the id is deleted. Running here
     * saves the state whenever the page leaves the foreground. The early return is needed because
     * the query uses the product id.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (product == null) {
            return;
        }
        UserCollectWareBeanDao userCollectWareBeanDao = DBUtil.getUserCollectWareBeanDao();
        List<UserCollectWareBean> collects = userCollectWareBeanDao.queryBuilder()
                .where(UserCollectWareBeanDao.Properties.WareId.eq(product.getId())).build()
                .list();
        if (isCollected) {
            if (collects==null||collects.size()<1) {
                userCollectWareBeanDao.insert(new UserCollectWareBean(null, product.getId()));
            }
        } else {
            if (collects!=null && collects.size()>0) {
                for (int i = 0; i < collects.size(); i++) {
                    // getTestId is the key of each matching row, so every duplicate row for the
                    // product is removed, not just the first.
                    userCollectWareBeanDao.deleteByKey(collects.get(i).getTestId());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released before the product check so the share API is freed even when no product was
        // ever bound.
        UMShareAPI.get(this).release();
        if (product == null) {
            return;
        }
        // Same reconciliation as onPause; if isCollected has not changed since then, the row
        // already matches and this pass inserts or deletes nothing.
        UserCollectWareBeanDao userCollectWareBeanDao = DBUtil.getUserCollectWareBeanDao();
        List<UserCollectWareBean> collects = userCollectWareBeanDao.queryBuilder()
                .where(UserCollectWareBeanDao.Properties.WareId.eq(product.getId())).build()
                .list();
        if (isCollected) {
            if (collects==null||collects.size()<1) {
                userCollectWareBeanDao.insert(new UserCollectWareBean(null, product.getId()));
            }
        } else {
            if (collects!=null && collects.size()>0) {
                for (int i = 0; i < collects.size(); i++) {
                    userCollectWareBeanDao.deleteByKey(collects.get(i).getTestId());
                }
            }
        }
    }

    @Override
    protected void initContent() {
        AppManager.getInstance().addActivity(this);
        // once three pages are stacked, finish the oldest one
        if (AppManager.getInstance().getActivityStack().size()==3) {
            AppManager.getInstance().getActivityStack().get(0).finish();
            AppManager.getInstance().getActivityStack().remove(0);
        }
        setContentView(R.layout.activity_ware_detail);
        ButterKnife.bind(this);
        // 342dp converted to pixels plus the screen width; bindProduct appends both to every
        // banner image URL as w and h.
        imageHeight = DensityUtil.dp2px(this,342);
        imageWidth = MyApplication.getScreenWidth();
        initToolbar();
        initData();
        initCompareData();
        initCompareList();
        initListeners();
        initShareMedia();
        initChart();

    }

    /**
     * Builds the shared web link as detailUrlPrefix plus the product id, with the image path
     * prefixed by "http:" the same way bindProduct does; with no product, shareWeb stays null.
     */
    private void initShareMedia() {
        if (product == null) {
            return;
        }
        shareWeb = new UMWeb(AppConstants.detailUrlPrefix+ product.getId());
        shareWeb.setThumb(new UMImage(this, "http:"+ product.getPfromImage()));
        shareWeb.setTitle(product.getPname());
        shareWeb.setDescription(product.getPname());
    }

    /**
     * Three launch routes: a "productId" extra; failing that, a URI launch whose "pid" query
     * parameter supplies the id; failing both with no scheme, a parcelable "wareDetail" extra. For
     * example, a URI with pid=42 and no extra yields productId "42". A URI launch without pid
     * binds nothing, so product stays null and the null-guarded steps skip.
     */
    private void initData() {
        Intent  intent = getIntent();
        String productId = intent.getStringExtra("productId");
        String scheme = intent.getScheme();
        if (productId == null) {
            if (scheme != null) {
                if (intent.getData().getQueryParameter("pid") != null) {
                    productId = intent.getData().getQueryParameter("pid");
                    Log.w("scheme---", scheme);
                    Log.w("Uri----", "" + intent.getData());
                    Log.w("pid----", productId);
                }
            }
        }

        if (productId != null) {
            // requestWareById ignores the id and binds the parcelable "wareDetail" extra, so an
            // id-only launch binds a product only if that extra is also present.
            requestWareById(productId);
            requestWareDetail(productId);
        } else if (productId == null && scheme == null) {
            try {
                product = (ProductItemBean) getIntent().getParcelableExtra("wareDetail");
                if ( product != null) {
                    bindProduct(product);
                } else {
                    Toast.makeText(this, "网络连接错误,ware null123.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                System.out.println(e);
                Toast.makeText(WareDetailActivity.this, "网络连接错误,请检查你的网络..123", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * initChartDates must run first because createPriceSeries reads chartDates.get(0). Only one
     * layer is added, and each of its points is drawn as a visible circle; chartText is handed to
     * the chart to show point labels.
     */
    private void initChart() {
        chart.setAxisRange(0.0F, 500.0F, 130.0F, 2400.0F);
        chart.setChartPadding(30, 0, 500, 0);
        initChartDates();
        LineChartLayer jingdongLayer =
                 createPriceSeries(0, 100, 100, 1000, 2000).setColor(0);

        chart.addLayer(jingdongLayer);

        for (ChartPoint point : jingdongLayer.getPoints()) {
            point.setShape(ChartPoint.PointShape.CIRCLE);
            point.setShapeVisible(true);
        }
        chart.setTextView(chartText);
    }

    /**
     * The five x-axis labels mark month starts, while the ten chartDates entries, in ascending
     * order, place the data points between them.
     */
    private void initChartDates() {
        List<String> xText = new ArrayList<>();
        xText.add("06-01");
        xText.add("07-01");
        xText.add("08-01");
        xText.add("09-01");
        xText.add("10-01");
        chart.setxTextList(xText);
        chartDates.add("6-1");
        chartDates.add("6-23");
        chartDates.add("7-13");
        chartDates.add("7-30");
        chartDates.add("8-1");
        chartDates.add("8-16");
        chartDates.add("8-20");
        chartDates.add("8-30");
        chartDates.add("9-2");
        chartDates.add("9-30");
    }

    /**
     * Each point's x is the day gap that DateUtils.getDaysBetween returns from the first date to
     * the current one, so later dates sit further right. Its price is random: Math.random() lies
     * in [0,1), so with minPrice 1000 and maxPrice 2000 the value is in [1000,2000) and the int
     * cast truncates it to at most 1999.
     */
    private LineChartLayer createPriceSeries(int maxX, int maxY, int step, int minPrice, int maxPrice) {

        LineChartLayer layer = new LineChartLayer(this);
        String date ="";
        String [] fromDate = chartDates.get(0).split("-");
        for (int i = 0; i < chartDates.size(); i++) {
            date = chartDates.get(i);
            int x = DateUtils.getDaysBetween(Integer.parseInt(fromDate[0]), Integer.parseInt(fromDate[1]),
                    Integer.parseInt(date.split("-")[0]), Integer.parseInt(date.split("-")[1]));
            ChartPoint point = new ChartPoint(this, x,
                    (int)(Math.random()*(maxPrice - minPrice) + minPrice));
            // The label is the date, a line break and a caption, and the chart shows it through
            // chartText.
            point.setLabel(date+"\r\n淘宝：");
            layer.addPoint(point);
        }
        return layer;
    }

    /**
     * product is assigned only when the extra exists; otherwise it keeps its previous value and
     * nothing is bound.
     */
    private void requestWareById(String productId) {
        // The product comes with the intent; its id names the same product.
        ProductItemBean ware = getIntent().getParcelableExtra("wareDetail");
        if (ware != null) {
            product = ware;
            bindProduct(ware);
        }
    }

    private void requestWareDetail(String wareId) {
    }

    /**
     * NewApi is suppressed for the relative compound-drawable call below. The method reads the
     * product field instead of its parameter, so callers must assign product first, as both shown
     * callers do.
     */
    @SuppressLint("NewApi")
    private void bindProduct(ProductItemBean ware) {
        imageUrls = new ArrayList<>();
        pidJson = String.format("{\"pid\":%s}", product.getId());

        // Two-column grid with nested scrolling off, so the surrounding MyScrollView handles the
        // scroll instead of the grid.
        gridLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerDecoration(this));

        requestWareDetail(""+ ware.getId());
        if(product.getPfromImage() !=null) {
            imageUrls.add("http://redirect.shop.example/img?url=http:"
                    + product.getPfromImage()+ "&w=" + imageWidth + "&h=" + imageHeight);
        } else {
            if(product.getImage().contains("[")) {
                String [] images = product.getImage().replace("[","")
                        .replace("]","").split(",");
                for (String img : images) {
                    imageUrls.add("http:"+img + "?w=" + imageWidth + "&h=" + imageHeight);
                }
            } else {
                imageUrls.add("http:"+ product.getImage() + "?w=" + imageWidth + "&h=" + imageHeight);
            }
        }
        imagePagerAdapter = new BannerPagerAdapter(WareDetailActivity.this, imageUrls);
        imgViewPager.setAdapter(imagePagerAdapter);
        // Must follow the URL list being filled, since the dot count equals imageUrls.size().
        initCheckDots();

        title.setText(product.getPname());
        comment.setText(product.getRemarkCount()+"人评论");
        // Example: a price printed as 199.5 becomes "199.50" and 199.0 becomes "199.00"; two
        // decimals stay as they are, and text with no dot is shown unchanged.
        String priceStr = ""+ product.getPrice();
        // pad a single decimal digit to two digits
        if(priceStr.contains(".")) {
            String [] strs = priceStr.split("\\.");
            if (strs[1].length() == 1) {
                strs[1] += "0";
            }
            priceStr = strs[0]+"."+strs[1];
        }
        price.setText(product.getSymbol() + priceStr);
        // A null description, or the literal "desc", is replaced by a built-in placeholder text.
        if(product.getDescription() == null || product.getDescription().equals("desc")) {
            miaoshu.setText("一般商品可以从两方面来理解：一是概括泛指普通商品，区别于个别专卖或专有属性的商品。二是泛指商品的大众化，区别于奢侈商品、高档商品等。这是一款适合春秋的针织衫，简约随性，~舒适亲肤的针织面料， 上身舒适清爽，随意又脱俗！ 宽松的版型上搭配V领的设计，露出完美锁骨~它的 亮点就是彩色的迷彩图案让整件衣服看起来色彩丰富， 所以无论搭配裙子还是裤子，都是有清新甜美款，所以妹纸们旅游还是逛街，都是美美的哟~~");
        } else {
            miaoshu.setText(product.getDescription());
        }
        // Any row for this id marks the product as collected, so the like view is restyled and
        // isCollected set; with no row, isCollected keeps its false default.
        Query<UserCollectWareBean> userCollectWareBeanLazyList =
                DBUtil.getUserCollectWareBeanDao().queryBuilder()
                        .where(UserCollectWareBeanDao.Properties.WareId.eq(product.getId())).build();
        if (userCollectWareBeanLazyList.list() != null&&userCollectWareBeanLazyList.list().size()>0) {
            like.setCompoundDrawablesRelativeWithIntrinsicBounds( getResources()
                    .getDrawable(R.drawable.detail_love_on),null,null,null);
            like.setTextColor(getResources().getColor(R.color.waredetail_like_off));
            like.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            like.setText("已收藏");
            isCollected = true;
        }
    }

    /**
     * The adapter starts with all seven entries, and the count label and arrow start hidden.
     */
    private void initCompareList() {
        compareAdapter = new ProductCompareAdapter(this,compareEntities);
        bijiaCount.setVisibility(View.GONE);
        bijiaImageview.setVisibility(View.GONE);
        bijiaList.setAdapter(compareAdapter);
        bijiaList.addFooterView(new ViewStub(this));
    }

    /**
     * The toolbar's own title is cleared, and the back text calls onBackPressed. The comparison
     * layout starts GONE, and a GONE view takes no clicks, so the expand toggle set in
     * initListeners stays unreachable until the layout is shown.
     */
    private void initToolbar() {
        toolbar.setTitle("");
        toolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onBackPressed();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        bijiaLayout.setVisibility(View.GONE);
    }

    /**
     * Seven fixed entries are added in ascending price order, 199 up to 411, so the collapsed
     * view's subList(0,3) holds the three cheapest.
     */
    private void initCompareData() {
        compareEntities = new ArrayList<>();
        ProductCompareEntity entity1 = new ProductCompareEntity();
        entity1.setFromCode("京东");
        entity1.setPrice("199");

        ProductCompareEntity entity2 = new ProductCompareEntity();
        entity2.setFromCode("淘宝");
        entity2.setPrice("219");

        ProductCompareEntity entity6 = new ProductCompareEntity();
        entity6.setFromCode("唯品会");
        entity6.setPrice("234");

        ProductCompareEntity entity3 = new ProductCompareEntity();
        entity3.setFromCode("亚马逊");
        entity3.setPrice("244");

        ProductCompareEntity entity4 = new ProductCompareEntity();
        entity4.setFromCode("当当");
        entity4.setPrice("267");

        ProductCompareEntity entity5 = new ProductCompareEntity();
        entity5.setFromCode("蘑菇街");
        entity5.setPrice("321");

        ProductCompareEntity entity7 = new ProductCompareEntity();
        entity7.setFromCode("苏宁");
        entity7.setPrice("411");

        compareEntities.add(entity1);
        compareEntities.add(entity2);
        compareEntities.add(entity6);
        compareEntities.add(entity3);
        compareEntities.add(entity4);
        compareEntities.add(entity5);
        compareEntities.add(entity7);
    }

    private void initListeners() {
        imgViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images and position 4, the new dot is 4 % 3 = 1; the modulo keeps the
                // index inside checkDots even if the pager reports more pages than URLs.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                checkDots[currentPage].setSelected(false);
                currentPage = position%imageUrls.size();
                checkDots[currentPage].setSelected(true);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        shop.setOnClickListener(this);
        like.setOnClickListener(this);
        share.setOnClickListener(this);
        bijiaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (bijiaExpanded) {
                    // subList returns a view backed by compareEntities, not a copy, so the adapter
                    // sees the first three entries of the same list.
                    compareAdapter.setEntities(compareEntities.subList(0,3));
                    com.bumptech.glide.Glide.with(WareDetailActivity.this)
                            .load(R.drawable.icon_waredetail_more_bijia)
                            .into(bijiaImageview);
                    bijiaExpanded = false;
                } else {
                    compareAdapter.setEntities(compareEntities);
                    com.bumptech.glide.Glide.with(WareDetailActivity.this)
                            .load(R.drawable.icon_waredetail_less_bijia)
                            .into(bijiaImageview);
                    bijiaExpanded = true;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Dots are 10 by 10 pixels with a 10-pixel left margin; the selector background changes their
     * look when setSelected is toggled.
     */
    private void initCheckDots() {
        checkDots = new View[imageUrls.size()];
        for (int i = 0; i < checkDots.length; i++) {
            checkDots[i] = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10,10);
            params.leftMargin = 10;
            checkDots[i].setLayoutParams(params);
            checkDots[i].setBackgroundResource(R.drawable.selector_detail_checkdots);
            checkDotsLayout.addView(checkDots[i]);
        }
        checkDots[currentPage].setSelected(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share API so share flows that return through another app can
        // complete; request code 99 from the shop web page passes through here too.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Pops the top of the activity stack to balance the add in initContent; an empty stack makes
        // remove(-1) throw.
        int lastIndex = AppManager.getInstance().getActivityStack().size()-1;
        AppManager.getInstance().getActivityStack().remove(lastIndex);
    }

    /**
     * Dispatches by view id; ids not listed fall through and only the monitoring enter and exit
     * calls run.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.waredetail_share:
                showShareDialog();
                break;
            case R.id.waredetail_like:
                // Without an auto token the user is sent to login and no action is recorded.
                // A signed-out user has no token row at all, which counts as no auto token.
                if(DBUtil.getLoginAccessTokenBeanDao().queryBuilder().unique() != null
                        && DBUtil.getLoginAccessTokenBeanDao().queryBuilder().unique().getAutoToken() != null) {
                    // Both branches log the action locally and build the same JSON shape, for
                    // example [[T,"1","1",{"pid":42}]] for timestamp T. A collected product logs
                    // action "2" and passes 1, which uncollects; an uncollected one logs "1" and
                    // passes 2, which collects.
                    if (isCollected) {
                        Long timeStamp = System.currentTimeMillis();
                        String json = String.format("[[%s,\"1\",\"2\",%s]]",timeStamp, pidJson);
                        UserActionBean userActionBean = new UserActionBean(
                                null, timeStamp, "1", "2", pidJson);
                        DBUtil.getUserActionBeanDao().insert(userActionBean);
                        reportUserAction(json, 1);
                    } else {
                        Long timeStamp = System.currentTimeMillis();
                        String json = String.format("[[%s,\"1\",\"1\",%s]]", timeStamp, pidJson);
                        UserActionBean userActionBean = new UserActionBean(
                                null, timeStamp, "1", "1", pidJson);
                        DBUtil.getUserActionBeanDao().insert(userActionBean);
                        reportUserAction(json, 2);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.waredetail_shop:
                // Taobao ("TB", "淘宝", "天猫") and JD ("JD", "京东") react. Each opens the app deep
                // link when its package is installed, else loads the web detail URL with request
                // code 99. Any other source does nothing.
                switch (product.getPfrom() == null ? "" : product.getPfrom()){
                    case "淘宝":
                    case "天猫":
                    case "TB":
                        if (isAppInstalled("com.taobao.taobao")) {
                            // The app deep link from getDetailAppUrl is opened with ACTION_VIEW.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getDetailAppUrl()));
                            startActivity(intent);
                        }  else {
                            Intent intent = new Intent(this, WebActivity.class);
                            intent.putExtra("jumpUrl",product.getDetailUrl());
                            startActivityForResult(intent,99);
                        }
                        break;
                    case "京东":
                    case "JD":
                        if (isAppInstalled("com.jingdong.app.mall")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getDetailAppUrl()));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, WebActivity.class);
                            intent.putExtra("jumpUrl",product.getDetailUrl());
                            startActivityForResult(intent,99);
                        }
                        break;
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The token row read here exists, since onClick only calls this after finding a login row with
     * an auto token.
     */
    private void reportUserAction(String json,int test) {
        Map<String,Object> temp = new HashMap<>();
        String dpbayToken = DBUtil.getLoginAccessTokenBeanDao()
                .queryBuilder().build().unique().getRequestToken();
        temp.put("dpbay-token",dpbayToken);
        // Nothing is sent, so the tap's state is taken at once: test 2 collects, 1 uncollects.
        isCollected = test == 2;
        // Passing a null start drawable clears the heart when uncollected; the colour and
        // background that bindProduct set are not changed here.
        like.setCompoundDrawablesRelativeWithIntrinsicBounds(isCollected ? getResources()
                .getDrawable(R.drawable.detail_love_on) : null, null, null, null);
        like.setText(isCollected ? "已收藏" : "收藏");
    }

    /**
     * Each platform button sends the description text and the shareWeb link to its platform
     * through shareListener, then closes the dialog; copy-link puts detailUrlPrefix plus the
     * product id on the clipboard instead.
     */
    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onWechatShare() {
                new ShareAction(WareDetailActivity.this)
                        .withText(product.getDescription())
                        .withMedia(shareWeb)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener).share();
                shareDialog.dismiss();
            }

            @Override
            public void onFriendsShare() {
                new ShareAction(WareDetailActivity.this)
                        .withText(product.getDescription())
                        .withMedia(shareWeb)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).share();
                shareDialog.dismiss();
            }

            @Override
            public void onWeiboShare() {
                new ShareAction(WareDetailActivity.this)
                        .withText(product.getDescription())
                        .withMedia(shareWeb)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener).share();
                shareDialog.dismiss();
            }

            @Override
            public void onQqShare() {
                new ShareAction(WareDetailActivity.this)
                        .withText(product.getDescription())
                        .withMedia(shareWeb)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener).share();
                shareDialog.dismiss();
            }

            @Override
            public void onQzoneShare() {
                new ShareAction(WareDetailActivity.this)
                        .withText(product.getDescription())
                        .withMedia(shareWeb)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(shareListener).share();
                shareDialog.dismiss();

            }

            @Override
            public void onCopyLink() {
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Share to 示例商城", AppConstants.detailUrlPrefix + product.getId());
                clip.setPrimaryClip(clipData);
                Toast.makeText(WareDetailActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
                shareDialog.dismiss();
            }
        });
        shareDialog.show();
    }

    /**
     * Created with the activity, so it exists before any share starts; it only shows a toast for
     * result, error and cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {

        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            Toast.makeText(WareDetailActivity.this,"分享成功",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            Toast.makeText(WareDetailActivity.this,"分享失败"+throwable.getMessage(),Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            Toast.makeText(WareDetailActivity.this,"分享取消",Toast.LENGTH_LONG).show();
        }
    };
    /**
     * 判断是否有指定包名的应用
     */
    public boolean isAppInstalled(String packageName) {
        boolean installed = false;
        if (packageName == null || "".equals(packageName)) {
            return installed;
        }

        try {
            // Only packages that are currently installed match.
            getPackageManager()
                    .getApplicationInfo(packageName, 0);
            installed = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return installed;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
