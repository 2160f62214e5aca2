/*
 * Part of the stand-in backend (see StandInServer): the product-browsing paths of the home tab's
 * links. Categories (three levels, each third level listing its product ids), the per-platform
 * prices of a product, the hand-picked navs and banners and the postage-free list are the tables
 * of seed/homeproducts.json; the products themselves are the home tab's table "products".
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeProductRoutes {
    private static final String MOBILE = HomeRoutes.MOBILE;
    private static final String SHOP = "shop/api/v0.0.1/";

    private HomeProductRoutes() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("GET", MOBILE + "cates-home", call -> {
            JSONArray firsts = new JSONArray();
            for (JSONObject first : store.rows("categories", r -> true)) {
                JSONObject item = new JSONObject(true);
                item.put("firstId", first.get("firstId"));
                item.put("firstName", first.get("firstName"));
                firsts.add(item);
            }
            return Reply.ok(firsts);
        });
        // pid is a first level (answered as CateAll) or a second level (answered as SecondF404).
        server.route("GET", MOBILE + "cates-detial", call -> {
            long pid = call.longParam("pid", 0);
            for (JSONObject first : store.rows("categories", r -> true)) {
                if (first.getLongValue("firstId") == pid) {
                    return Reply.ok(first);
                }
                for (Object o : first.getJSONArray("secondCates")) {
                    JSONObject second = (JSONObject) o;
                    if (second.getLongValue("secondId") == pid) {
                        JSONArray thirds = new JSONArray();
                        for (Object t : second.getJSONArray("thirdCates")) {
                            JSONObject third = ((JSONObject) t).clone();
                            third.put("thirdImage", third.remove("thirdCover"));
                            thirds.add(third);
                        }
                        JSONObject data = new JSONObject(true);
                        data.put("secondCateId", pid);
                        data.put("secondName", second.get("secondName"));
                        data.put("thirdCates", thirds);
                        return Reply.ok(data);
                    }
                }
            }
            return Reply.fail(1, "no such category");
        });
        // Sort 1 composite (as stored), 2 sales, 3 newest, 4 price; sortType 1 down, 2 up.
        server.route("GET", MOBILE + "family/{categoryId}/detail/{pageId}", call -> {
            JSONObject third = third(store, Long.parseLong(call.path("categoryId")));
            if (third == null) {
                return Reply.fail(1, "no such category");
            }
            List<JSONObject> items = products(store, third.getJSONArray("products"));
            int sortId = call.intParam("sortId", 1);
            Comparator<JSONObject> order = sortId == 2 ? Comparator.comparingInt(p -> p.getIntValue("sales"))
                    : sortId == 3 ? Comparator.comparingLong(p -> p.getLongValue("id"))
                    : sortId == 4 ? Comparator.comparingDouble(p -> p.getDoubleValue("price")) : null;
            if (order != null) {
                items.sort(call.intParam("sortType", 1) == 2 ? order : order.reversed());
            }
            JSONObject page = Reply.page(items, Integer.parseInt(call.path("pageId")), 6);
            JSONObject reply = Reply.fail(0, "success");
            reply.put("pageTotal", page.get("pageTotal"));
            reply.put("productItems", page.get("items"));
            return reply;
        });
        // productType 2: the id is the platform's (pfromId).
        server.route("GET", MOBILE + "product/{productId}/detail", call -> {
            JSONObject product = store.find("products", call.intParam("productType", 0) == 2 ? "pfromId" : "id", call.path("productId"));
            return product == null ? Reply.fail(1, "商品不存在") : Reply.ok(product);
        });
        // isCollect: whether the signed-in user's collection holds the product.
        server.route("GET", MOBILE + "product/params", call -> {
            JSONObject found = store.find("wareParams", "productId", call.param("productId"));
            JSONObject params = found != null ? found.clone() : new JSONObject();
            JSONObject user = Accounts.user(store, call);
            params.put("isCollect", user != null && !store.rows("collections", c -> c.getLongValue("userId") == user.getLongValue("userId")
                    && !c.getBooleanValue("shop") && c.getString("productId").equals(call.param("productId"))).isEmpty() ? 1 : 0);
            return Reply.ok(params);
        });
        server.route("GET", MOBILE + "product-same-search", call -> {
            JSONObject page = Reply.page(store.rows("platformPrices", r -> r.getString("pid").equals(call.param("pid"))), 1, 20);
            return Reply.ok(page);
        });
        server.route("GET", SHOP + "product-recommend-search", call -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject p : store.rows("products", p -> p.getBooleanValue("recommend")
                    && !p.getString("id").equals(call.param("pid")))) {
                items.add(asSearchItem(p));
            }
            return Reply.ok(Reply.page(items, call.intParam("pageId", 1), 4));
        });
        server.route("GET", MOBILE + "content-nav", call -> Reply.ok(store.rows("contentNav", n -> n.getIntValue("type") == call.intParam("type", 0))));
        server.route("GET", MOBILE + "nav-banner", call -> Reply.ok(store.find("navBanner", "type", call.intParam("type", 0))));
        // isAll=1 (navId 0) lists the products of every nav of the type.
        server.route("GET", MOBILE + "nav-product", call -> {
            int type = call.intParam("type", 0);
            int navId = call.intParam("navId", 0);
            boolean all = call.intParam("isAll", 0) == 1;
            JSONArray ids = new JSONArray();
            for (JSONObject nav : store.rows("contentNav", n -> n.getIntValue("type") == type && (all || n.getIntValue("navId") == navId))) {
                ids.addAll(nav.getJSONArray("products"));
            }
            return Reply.ok(Reply.page(products(store, ids), call.intParam("pageId", 1), 6));
        });
        server.route("GET", MOBILE + "product/postageIsFree", call -> Reply.ok(Reply.page(
                products(store, store.table("postageFree").getJSONObject(0).getJSONArray("products")), call.intParam("pageId", 1), 10)));
    }

    private static JSONObject third(Store store, long id) {
        for (JSONObject first : store.rows("categories", r -> true)) {
            for (Object second : first.getJSONArray("secondCates")) {
                for (Object third : ((JSONObject) second).getJSONArray("thirdCates")) {
                    if (((JSONObject) third).getLongValue("thirdId") == id) {
                        return (JSONObject) third;
                    }
                }
            }
        }
        return null;
    }

    private static List<JSONObject> products(Store store, JSONArray ids) {
        List<JSONObject> found = new ArrayList<>();
        for (Object id : ids) {
            JSONObject product = store.find("products", "id", id);
            if (product != null) {
                found.add(product);
            }
        }
        return found;
    }

    /** A product as the search entities read it. */
    private static JSONObject asSearchItem(JSONObject p) {
        JSONObject item = new JSONObject(true);
        item.put("id", p.get("id"));
        item.put("pfromId", p.get("pfromId"));
        item.put("title", p.get("pname"));
        item.put("picUrl", p.get("image"));
        item.put("platform", p.get("pfrom"));
        item.put("price", p.get("price"));
        item.put("detailUrl", p.get("detailUrl"));
        item.put("viewSales", p.get("sales"));
        item.put("amountType", p.get("amountType"));
        item.put("amountMoney", p.get("amountMoney"));
        return item;
    }
}
