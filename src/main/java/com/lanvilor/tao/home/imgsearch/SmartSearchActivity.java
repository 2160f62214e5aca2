/*
 * Shows the products of an image search and lets the user reorder, narrow and repeat that search.
 * initContent reads three intent extras, shows the searched image, builds the grid and sort
 * controls, fills the class buttons and products from cropData, and calls showProducts. products
 * keeps the server's order; showProducts derives the visible list from it on every call, applying
 * the price range and, when chosen, a price sort. Picking a class, by button or from the filter
 * screen, calls searchAgain. Its ImageSearchRequest answers through the ImageSearchCallback
 * methods, which hide the loading view and replace products or show a toast.
 */
package com.lanvilor.tao.home.imgsearch;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.community.notice.search.ImageSearchRequest;
import com.lanvilor.tao.entity.CategoryEntity;
import com.lanvilor.tao.entity.ImgSearchEntity;
import com.lanvilor.tao.entity.ProductItemBean;
import com.lanvilor.tao.home.imgsearch.entity.ImgHotEntity;
import com.lanvilor.tao.home.imgsearch.entity.ImgMultipleItem;
import com.lanvilor.tao.home.imgsearch.indicator.BallPulseIndicator;
import com.lanvilor.tao.home.imgsearch.view.FeedbackDialog;
import com.lanvilor.tao.home.textsearch.TextSearchActivity;
import com.lanvilor.tao.user.login.LoginActivity;
import com.lanvilor.tao.view.DrawableTextView;
import com.lanvilor.tao.view.MyHorizontalScrollView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相似商品. Lists the products of an image search (cropData) under the searched part
 * (transitionImgPath): sorted as the server ranked them (similarity) or by price, up or down on
 * each tap; narrowed to a class of the answer's subClassItems, which searches the part again with
 * that categoryId, and to a price range chosen in ImgSearchFilterActivity. Tapping the part
 * reframes it in SmartCropActivity; the feedback button opens FeedbackDialog.
 */
@NBSInstrumented
public class SmartSearchActivity extends BaseActivity implements ImageSearchRequest.ImageSearchCallback, TraceFieldInterface {

    /**
     * Request code that onActivityResult matches to the filter screen's answer.
     */
    private static final int REQUEST_FILTER = 1;
    /** No class picked: the answer as it came. */
    static final int ALL_CLASSES = -1;

    TextView toolbarTitle;
    TextView toolbarBack;
    TextView toolbarFilter;
    Toolbar toolbar;
    ImageView searchImg;
    RadioGroup radiogroupClass;
    MyHorizontalScrollView scrollClass;
    DrawableTextView classMore;
    LinearLayout llCutFilter;
    RecyclerView rvSearchNormal;
    SwipeRefreshLayout swipeLayout;
    RadioButton imgsearchSortSimilar;
    RadioButton imgsearchSortPrice;
    RadioGroup imgsearchSortGroup;
    Button topBtn;
    Button feedbackBtn;
    FrameLayout progreessLayout;
    RelativeLayout mostLayout;

    /**
     * The three extras from the crop screen. cropData is not replaced by later searches here, so
     * reframing sends the answer this screen was opened with.
     */
    private ImgSearchEntity cropData;
    private String transitionImgPath;
    private String bitmapUriPath;
    /** The products in the server's order, i.e. by similarity. */
    private final List<ProductItemBean> products = new ArrayList<>();
    /**
     * classes mirrors the class buttons after 全部, in button order, and is what the filter screen
     * receives as names and keys.
     */
    private final List<CategoryEntity> classes = new ArrayList<>();
    private SmartSearchAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * With sortByPrice off the list keeps the server's order; priceAscending matters only when it
     * is on.
     */
    private boolean sortByPrice;
    private boolean priceAscending = true;
    /**
     * classKey matches the tag of the checked class button.
     */
    private int classKey = ALL_CLASSES;
    /** The price range; null leaves that side open. */
    private Double lowPrice;
    private Double highPrice;
    /**
     * Created on first use, then reused.
     */
    private FeedbackDialog feedbackDialog;
    private BallPulseIndicator loadingIndicator;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_smart_search);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        cropData = extras == null ? null : (ImgSearchEntity) extras.get("cropData");
        transitionImgPath = getIntent().getStringExtra("transitionImgPath");
        bitmapUriPath = getIntent().getStringExtra("bitmapUriPath");

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbarTitle.setText("相似商品");
        // The searched part is shown when there is one, otherwise the whole picture; searchAgain
        // makes the same choice. A file BitmapFactory cannot decode gives null, leaving the image
        // empty.
        String shownPath = transitionImgPath != null ? transitionImgPath : bitmapUriPath;
        if (shownPath != null) {
            searchImg.setImageBitmap(BitmapFactory.decodeFile(shownPath));
        }
        loadingIndicator = new BallPulseIndicator();
        ((ImageView) progreessLayout.findViewById(R.id.iv_imgsearch_loading)).setImageDrawable(loadingIndicator);

        initList();
        initSort();
        // Without cropData the list still shows its search box, the caption 没有找到相似商品 and the
        // spacer.
        if (cropData != null) {
            fillClasses(cropData.getSubClassItems());
            setProducts(cropData.getProductItems());
        }
        showProducts();
    }

    private void initList() {
        // Created with no data; showProducts supplies the rows through setItems.
        adapter = new SmartSearchAdapter(null);
        adapter.setSearchListener(new SmartSearchAdapter.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                // Empty keywords are ignored; any other keyword opens TextSearchActivity under
                // searchKey.
                if (!keyword.isEmpty()) {
                    Intent intent = new Intent(SmartSearchActivity.this, TextSearchActivity.class);
                    intent.putExtra("searchKey", keyword);
                    startActivity(intent);
                }
            }
        });
        layoutManager = new GridLayoutManager(this, 2);
        // Products take one column; the caption, search box and spacer rows take both.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == ImgMultipleItem.WARE ? 1 : 2;
            }
        });
        rvSearchNormal.setLayoutManager(layoutManager);
        rvSearchNormal.setAdapter(adapter);
        rvSearchNormal.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The back-to-top button appears once the first visible position is 5 or more.
                topBtn.setVisibility(layoutManager.findFirstVisibleItemPosition() > 4 ? View.VISIBLE : View.GONE);
            }
        });
        swipeLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the search with the current class; every callback ends
                // the spinner through showLoading(false).
                searchAgain();
            }
        });
    }

    private void initSort() {
        imgsearchSortSimilar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Similarity order is the server's order, which products keeps, so turning the
                // price sort off is enough.
                sortByPrice = false;
                showProducts();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The first tap sorts the cheapest first; each further tap turns the order round.
        imgsearchSortPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Traced from similarity order: the first tap sets priceAscending true, a second
                // makes it false, a third true again.
                priceAscending = !sortByPrice || !priceAscending;
                sortByPrice = true;
                showProducts();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Replaces products with the answer's items in server order; a null list leaves it empty. Each
     * element is cast, so anything other than a ProductItemBean throws ClassCastException.
     */
    private void setProducts(List<?> items) {
        products.clear();
        if (items != null) {
            for (Object item : items) {
                products.add((ProductItemBean) item);
            }
        }
    }

    // One radio button for all classes, then one per class of the answer.
    private void fillClasses(List<?> items) {
        // Both are cleared first so the buttons and classes stay in step when the list is rebuilt.
        classes.clear();
        radiogroupClass.removeAllViews();
        addClassButton("全部", ALL_CLASSES);
        if (items != null) {
            for (Object item : items) {
                CategoryEntity category = (CategoryEntity) item;
                classes.add(category);
                addClassButton(category.getValue(), category.getKey());
            }
        }
        // Rechecks the button whose tag equals classKey; with ALL_CLASSES that is 全部.
        checkClass(classKey);
        // The more control shows only with more than three classes, 全部 not counted.
        classMore.setVisibility(classes.size() > 3 ? View.VISIBLE : View.GONE);
    }

    private void addClassButton(String name, final int key) {
        RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.item_img_search_class, radiogroupClass, false);
        // generateViewId gives each inflated button its own id, which RadioGroup.check needs; the
        // key goes in the tag for checkClass to find.
        button.setId(View.generateViewId());
        button.setText(name);
        button.setTag(key);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                selectClass(key);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        radiogroupClass.addView(button);
    }

    /**
     * Tapping the class already picked does nothing; any other key is checked and the search is
     * sent again with it.
     */
    private void selectClass(int key) {
        if (key == classKey) {
            return;
        }
        classKey = key;
        checkClass(key);
        searchAgain();
    }

    private void checkClass(int key) {
        for (int i = 0; i < radiogroupClass.getChildCount(); i++) {
            View child = radiogroupClass.getChildAt(i);
            // The boxed key is compared with equals against the tag, so a child with no tag (null)
            // simply does not match.
            if (Integer.valueOf(key).equals(child.getTag())) {
                radiogroupClass.check(child.getId());
            }
        }
    }

    /**
     * Sends the searched part again, narrowed to the picked class when there is one.
     */
    private void searchAgain() {
        String path = transitionImgPath != null ? transitionImgPath : bitmapUriPath;
        // With no image path there is nothing to send, so only the refresh spinner is cleared.
        if (path == null) {
            swipeLayout.setRefreshing(false);
            return;
        }
        showLoading(true);
        Map<String, String> params = new HashMap<>();
        // ALL_CLASSES leaves categoryId out of the params.
        if (classKey != ALL_CLASSES) {
            params.put("categoryId", String.valueOf(classKey));
        }
        new ImageSearchRequest(this);
        ImageSearchRequest.searchPicture(new File(path), params, false, true);
    }

    /**
     * Hiding also clears the swipe spinner, so any callback that ends a search ends a
     * pull-to-refresh too.
     */
    private void showLoading(boolean shown) {
        progreessLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            loadingIndicator.start();
        } else {
            loadingIndicator.stop();
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * Rebuilds the list: the search box, a caption, the products in the price range in the chosen
     * order, and a spacer under the last row.
     */
    private void showProducts() {
        // Filtering and sorting work on a copy, so products keeps the server's order for switching
        // back to similarity.
        List<ProductItemBean> shown = new ArrayList<>();
        for (ProductItemBean bean : products) {
            // A missing price counts as 0: with lowPrice 10 the product is dropped, with only
            // highPrice set it is kept. Both bounds are inclusive.
            double price = bean.getPrice() == null ? 0 : bean.getPrice();
            if ((lowPrice == null || price >= lowPrice) && (highPrice == null || price <= highPrice)) {
                shown.add(bean);
            }
        }
        if (sortByPrice) {
            // Collections.sort is stable, so products with equal prices keep their server order.
            Collections.sort(shown, new Comparator<ProductItemBean>() {
                @Override
                public int compare(ProductItemBean a, ProductItemBean b) {
                    double pa = a.getPrice() == null ? 0 : a.getPrice();
                    double pb = b.getPrice() == null ? 0 : b.getPrice();
                    return priceAscending ? Double.compare(pa, pb) : Double.compare(pb, pa);
                }
            });
        }
        List<ImgMultipleItem> items = new ArrayList<>();
        // Rows run search box (EDIT) first, the caption (FLAG) second, one WARE row per product,
        // and BLANK last.
        items.add(new ImgMultipleItem(ImgMultipleItem.EDIT, "", null));
        items.add(new ImgMultipleItem(ImgMultipleItem.FLAG, shown.isEmpty() ? "没有找到相似商品" : "为您找到以下相似商品", null));
        for (ProductItemBean bean : shown) {
            items.add(new ImgMultipleItem(ImgMultipleItem.WARE, null, bean));
        }
        items.add(new ImgMultipleItem(ImgMultipleItem.BLANK, null, null));
        adapter.setItems(items);
    }

    /**
     * Dispatches on the clicked view's id; ids not listed do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgsearch_toolbar_back:
                finish();
                break;
            case R.id.imgsearch_toolbar_filter:
                Intent filter = new Intent(this, ImgSearchFilterActivity.class);
                // Names and keys are sent as parallel lists in classes order, together with the
                // picked key and the current price bounds, either of which may be null.
                ArrayList<String> names = new ArrayList<>();
                int[] keys = new int[classes.size()];
                for (int i = 0; i < classes.size(); i++) {
                    names.add(classes.get(i).getValue());
                    keys[i] = classes.get(i).getKey();
                }
                filter.putStringArrayListExtra(ImgSearchFilterActivity.EXTRA_CLASS_NAMES, names);
                filter.putExtra(ImgSearchFilterActivity.EXTRA_CLASS_KEYS, keys);
                filter.putExtra(ImgSearchFilterActivity.EXTRA_CLASS_KEY, classKey);
                filter.putExtra(ImgSearchFilterActivity.EXTRA_LOW_PRICE, lowPrice);
                filter.putExtra(ImgSearchFilterActivity.EXTRA_HIGH_PRICE, highPrice);
                startActivityForResult(filter, REQUEST_FILTER);
                break;
            case R.id.cropOverlayView:
                // Reframe the part; the crop screen opens a new result screen.
                Intent crop = new Intent(this, SmartCropActivity.class)
                        .putExtra("bitmapUriPath", bitmapUriPath);
                if (cropData != null) {
                    crop.putExtra("cropData", cropData);
                }
                startActivity(crop);
                // Finishing here keeps the old results from staying below the new ones that the
                // crop screen opens.
                finish();
                break;
            case R.id.top_btn:
                rvSearchNormal.smoothScrollToPosition(0);
                break;
            case R.id.feedback_btn:
                if (feedbackDialog == null) {
                    feedbackDialog = new FeedbackDialog(this);
                }
                feedbackDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK && data != null) {
            // Both bounds are read as serialized Doubles; a missing extra gives null, which opens
            // that side of the range.
            lowPrice = (Double) data.getSerializableExtra(ImgSearchFilterActivity.EXTRA_LOW_PRICE);
            highPrice = (Double) data.getSerializableExtra(ImgSearchFilterActivity.EXTRA_HIGH_PRICE);
            // Defaults to ALL_CLASSES when absent. A changed class starts a new search; the new
            // price range applies at once to the current products and again when that answer
            // arrives.
            int key = data.getIntExtra(ImgSearchFilterActivity.EXTRA_CLASS_KEY, ALL_CLASSES);
            if (key != classKey) {
                selectClass(key);
            }
            showProducts();
        }
    }

    @Override
    public void onSearchResult(ImgSearchEntity imgSearchEntity) {
        showLoading(false);
        setProducts(imgSearchEntity.getProductItems());
        showProducts();
    }

    @Override
    public void onSearchResultWithFlag(ImgSearchEntity imgSearchEntity, boolean flag) {
        // The flag is ignored; the answer is handled like any other.
        onSearchResult(imgSearchEntity);
    }

    @Override
    public void onHotResult(ImgHotEntity imgHotEntity) {
        // The class's hot products are not listed on this screen.
    }

    @Override
    public void onLoginRequired() {
        // The loading view is hidden before the login screen opens, so it is not still shown on
        // return.
        showLoading(false);
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onFailure() {
        showLoading(false);
        Toast.makeText(this, "搜索失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkError() {
        showLoading(false);
        Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStateMessage(String msg) {
        showLoading(false);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Failure kinds without their own handling reuse onFailure's toast.
     */
    @Override
    public void onMergedSearchFailure() {
        onFailure();
    }

    @Override
    public void onNoResults() {
        // Clearing products makes the caption read 没有找到相似商品.
        showLoading(false);
        products.clear();
        showProducts();
    }

    @Override
    public void onEmptyProducts() {
        onNoResults();
    }

    @Override
    public void onFlagError(boolean flag) {
        onFailure();
    }

    @Override
    public void onMessage(String msg) {
        onStateMessage(msg);
    }

    @Override
    protected void onDestroy() {
        // Stops the indicator's animation together with the screen.
        loadingIndicator.stop();
        super.onDestroy();
    }

    /**
     * Each lifecycle hook reports to the NBS monitoring agent before calling super.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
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
