/*
 * Part of the stand-in backend (see StandInServer): text and image search. Text searches match
 * the key against the names and descriptions of the home tab's "products" (the shop's search
 * against the names of "orderWares"), then filter, sort and page what matched; a product with
 * several sellers in "platformPrices" comes as a comparison row. Hot words are the
 * table "popularText"; suggestions are the names holding the typed text; an image search answers
 * the stored hits of "imgSearchHits" (by similarity, a product and its class each) with the classes
 * "imgSearchClasses" and the part of the picture found.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class SearchRoutes {
    static final String MOBILE = "mobile/api/v0.0.1/";
    static final String SHOP = "shop/api/v0.0.1/";
    static final int PAGE = 10;
    /** Price bands of the filter drawer, as their options read. */
    static final String[] BANDS = {"0-50", "50-100", "100-200", "200以上"};

    private SearchRoutes() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("GET", MOBILE + "popular-text", call -> Reply.ok(store.table("popularText").getJSONObject(0)));
        // The suggestion host of the app (see AppRun): names holding the text, the text in bold.
        server.route("GET", "complete", call -> suggestions(store, call.param("query", "").trim()));
        server.route("GET", SHOP + "group-search-text", call -> groupSearch(store, call));
        server.route("POST", MOBILE + "search-text", call -> oldSearch(store, call));
        server.route("GET", SHOP + "search-text", call -> shopSearch(store, call));
        server.route("POST", MOBILE + "search-picture", call -> imageSearch(store, call));
    }

    private static boolean matches(JSONObject product, String key) {
        return !key.isEmpty() && (product.getString("pname").contains(key)
                || product.getString("description") != null && product.getString("description").contains(key));
    }

    private static JSONObject suggestions(Store store, String query) {
        JSONArray data = new JSONArray();
        if (!query.isEmpty()) {
            Set<String> names = new LinkedHashSet<>();
            for (JSONObject p : store.rows("products", p -> p.getString("pname").contains(query))) {
                names.add(p.getString("pname"));
            }
            for (JSONObject w : store.rows("orderWares", w -> w.getString("productName").contains(query))) {
                names.add(w.getString("productName"));
            }
            for (String name : names) {
                JSONObject word = new JSONObject();
                word.put("value", name.replace(query, "<b>" + query + "</b>"));
                data.add(word);
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("data", data);
        reply.put("child", new JSONArray());
        return reply;
    }

    static String band(double price) {
        return price < 50 ? BANDS[0] : price < 100 ? BANDS[1] : price < 200 ? BANDS[2] : BANDS[3];
    }

    /**
     * The new flow's search: type 1 keeps the rebate products (amountType 2), type 2 those with a
     * coupon; params, the drawer's picked options comma-joined, keeps the products having every one
     * as platform, price band or attribute. sortId 0 as stored, 3 by sales, 1 price down, 2 up.
     */
    private static JSONObject groupSearch(Store store, Call call) {
        String key = call.param("text", "").trim();
        int type = call.intParam("type", 0);
        List<String> picked = call.param("params", "").isEmpty() ? new ArrayList<>()
                : Arrays.asList(call.param("params").split(","));
        List<JSONObject> found = store.rows("products", p -> matches(p, key)
                && (type != 1 || p.getIntValue("amountType") == 2)
                && (type != 2 || p.getString("coupon") != null));
        JSONArray filters = filters(found);
        found.removeIf(p -> !options(p).containsAll(picked));
        if (found.isEmpty()) {
            return Reply.fail(3, "没有找到相关商品");
        }
        switch (call.intParam("sortId", 0)) {
            case 3:
                found.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("sales")).reversed());
                break;
            case 1:
                found.sort(Comparator.comparingDouble((JSONObject p) -> p.getDoubleValue("price")).reversed());
                break;
            case 2:
                found.sort(Comparator.comparingDouble(p -> p.getDoubleValue("price")));
                break;
            default:
                break;
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : found) {
            // A product sold on several platforms (HomeProductRoutes' platformPrices) comes as a
            // comparison row (type 1): its lowest price, that platform and the number of sellers.
            List<JSONObject> sellers = store.rows("platformPrices", r -> r.getString("pid").equals(p.getString("id")));
            sellers.sort(Comparator.comparingDouble(r -> r.getDoubleValue("price")));
            JSONObject item = new JSONObject(true);
            item.put("id", p.getIntValue("id"));
            item.put("type", sellers.isEmpty() ? 2 : 1);
            item.put("shopCount", sellers.size());
            item.put("title", p.getString("pname"));
            item.put("picUrl", p.getString("image"));
            item.put("platform", sellers.isEmpty() ? p.getString("pfrom") : sellers.get(0).getString("platform"));
            item.put("pfromId", p.getString("pfromId"));
            item.put("price", sellers.isEmpty() ? p.getDoubleValue("price") : sellers.get(0).getDoubleValue("price"));
            item.put("fromat", p.getString("oprice"));
            item.put("detailUrl", p.getString("detailUrl"));
            item.put("viewSales", p.getIntValue("sales"));
            item.put("amountType", p.getIntValue("amountType"));
            item.put("amountMoney", p.getDoubleValue("amountMoney"));
            items.add(item);
        }
        JSONObject data = Reply.page(items, Math.max(1, call.intParam("pageId", 1)), PAGE);
        data.put("filters", filters);
        return Reply.ok(data);
    }

    private static Set<String> options(JSONObject product) {
        Set<String> options = new LinkedHashSet<>();
        options.add(product.getString("pfrom"));
        options.add(band(product.getDoubleValue("price")));
        JSONArray attrs = product.getJSONArray("attrs");
        if (attrs != null) {
            options.addAll(attrs.toJavaList(String.class));
        }
        return options;
    }

    // The drawer's filters: the platforms, price bands and attributes of what matched.
    private static JSONArray filters(List<JSONObject> found) {
        Set<String> platforms = new LinkedHashSet<>();
        Set<String> bands = new LinkedHashSet<>();
        Set<String> attrs = new LinkedHashSet<>();
        for (JSONObject p : found) {
            platforms.add(p.getString("pfrom"));
            bands.add(band(p.getDoubleValue("price")));
            if (p.getJSONArray("attrs") != null) {
                attrs.addAll(p.getJSONArray("attrs").toJavaList(String.class));
            }
        }
        JSONArray filters = new JSONArray();
        addFilter(filters, "平台", platforms);
        List<String> sortedBands = new ArrayList<>();
        for (String b : BANDS) {
            if (bands.contains(b)) {
                sortedBands.add(b);
            }
        }
        addFilter(filters, "价格", sortedBands);
        addFilter(filters, "属性", attrs);
        return filters;
    }

    private static void addFilter(JSONArray filters, String name, Collection<String> options) {
        if (!options.isEmpty()) {
            JSONObject filter = new JSONObject(true);
            filter.put("filterName", name);
            filter.put("filterOption", new ArrayList<>(options));
            filter.put("chick", false);
            filters.add(filter);
        }
    }

    /**
     * The older results screen: sortId 1 as stored, 2 by sales, 3 newest (highest id) first, 4 by
     * price, isDesc 1 down and 2 up. The products go out as they are stored.
     */
    private static JSONObject oldSearch(Store store, Call call) {
        String key = call.param("text", "").trim();
        List<JSONObject> found = store.rows("products", p -> matches(p, key));
        if (found.isEmpty()) {
            return Reply.fail(3, "没有找到相关商品");
        }
        switch (call.intParam("sortId", 1)) {
            case 2:
                found.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("sales")).reversed());
                break;
            case 3:
                found.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("id")).reversed());
                break;
            case 4:
                Comparator<JSONObject> byPrice = Comparator.comparingDouble(p -> p.getDoubleValue("price"));
                found.sort(call.intParam("isDesc", 1) == 2 ? byPrice : byPrice.reversed());
                break;
            default:
                break;
        }
        JSONObject page = Reply.page(found, Math.max(1, call.intParam("pageId", 1)), PAGE);
        JSONObject reply = Reply.fail(0, "success");
        reply.put("pageTotal", page.get("pageTotal"));
        reply.put("productItems", page.get("items"));
        return reply;
    }

    // The shop's wares whose name holds the text, paged.
    private static JSONObject shopSearch(Store store, Call call) {
        String key = call.param("text", "").trim();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject w : store.rows("orderWares", w -> !key.isEmpty() && w.getString("productName").contains(key))) {
            JSONObject item = new JSONObject(true);
            item.put("productId", w.getLongValue("productId"));
            item.put("productName", w.getString("productName"));
            item.put("productImage", w.getString("imgUrl"));
            item.put("price", w.getDoubleValue("price"));
            item.put("purchasedQuantity", w.getLongValue("sales"));
            items.add(item);
        }
        return Reply.ok(Reply.page(items, Math.max(1, call.intParam("pageId", 1)), PAGE));
    }

    /**
     * An image search: no picture, no answer; otherwise the stored hits (of the class categoryId
     * names, when sent) as products by similarity, the classes of all hits and the part found.
     */
    private static JSONObject imageSearch(Store store, Call call) {
        if (call.files.isEmpty() || call.files.values().iterator().next().length == 0) {
            return Reply.fail(1, "没有收到图片");
        }
        int category = call.intParam("categoryId", -1);
        List<JSONObject> hits = store.rows("imgSearchHits", h -> category == -1 || h.getIntValue("categoryId") == category);
        hits.sort(Comparator.comparingDouble((JSONObject h) -> h.getDoubleValue("similarity")).reversed());
        JSONArray products = new JSONArray();
        for (JSONObject hit : hits) {
            products.add(store.find("products", "id", hit.getIntValue("productId")));
        }
        JSONObject reply = Reply.fail(0, "success");
        reply.put("productItems", products);
        reply.put("subClassItems", store.table("imgSearchClasses"));
        reply.put("range", store.table("imgSearchRange").getJSONObject(0));
        return reply;
    }
}
