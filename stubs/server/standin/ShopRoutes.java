/*
 * Part of the stand-in backend (see StandInServer): the shop tab's paths. Wares, SKUs, stock,
 * prices and coupons are OrderRoutes' tables ("orderWares", "orderSkus", "orderCoupons"), so what
 * an order takes shows here, and a ware's shop is Account2Routes' "stores"; this file adds the shop's banners and categories ("shopBanners",
 * "shopCategories"), the daily specials ("shopSpecials"), the flash-sale sessions ("shopSeckills",
 * timed from when they are first looked at), a ware's detail page, parameters and comments
 * ("shopWareInfo", "shopComments"), the luck draw ("shopLuck", "shopLuckDraws"), invites
 * ("shopInvites") and the share text of getShare. A favourite is a row of AccountRoutes'
 * "collections" marked shop, so it shows in the user's collection.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Binds each shop path to a handler that reads the shared Store tables and wraps an
 * insertion-ordered JSONObject in Reply.ok, or answers Reply.fail with a code and message when a
 * row or a login is missing. A flash-sale session or luck-draw ware gets its start or end written
 * into the stored row the first time start or luckWare reads it, so every later call measures from
 * that same instant. Reply.page splits lists into pages of four rows for most shop lists, three
 * for comments and ten for coupons. Besides those timestamps, collect is the only handler that
 * writes: it removes the user's shop favourite row for the ware in collections and, for type 1,
 * adds a new one.
 */
final class ShopRoutes {
    private static final String SHOP = OrderRoutes.SHOP;

    private ShopRoutes() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("GET", SHOP + "carousel-figure", call -> Reply.ok(store.table("shopBanners")));
        server.route("GET", SHOP + "primaryCategory", call -> Reply.ok(store.table("shopCategories")));
        server.route("GET", SHOP + "commendation", call -> {
            long category = call.longParam("categoryId", 0);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject ware : store.rows("orderWares", w -> category == 0 || w.getLongValue("categoryId") == category)) {
                items.add(item(ware, ware.getDoubleValue("groupPrice")));
            }
            return Reply.ok(Reply.page(items, call.intParam("pageId", 1), 4));
        });
        server.route("GET", SHOP + "buy-now", call -> buyNow(store));
        server.route("GET", SHOP + "daily-new", call -> {
            JSONObject special = store.find("shopSpecials", "daily", true);
            JSONObject data = new JSONObject(true);
            data.put("specialId", special.get("specialId"));
            data.put("specialName", special.get("specialName"));
            data.put("products", items(store, special));
            return Reply.ok(data);
        });
        server.route("GET", SHOP + "activity-product", call -> {
            JSONObject special = store.find("shopSpecials", "specialId", call.param("activityId"));
            return special == null ? Reply.fail(1, "专题不存在")
                    : Reply.ok(Reply.page(items(store, special), call.intParam("pageId", 1), 4));
        });
        server.route("GET", SHOP + "seckill-info", call -> {
            List<JSONObject> sessions = new ArrayList<>();
            for (JSONObject session : store.rows("shopSeckills", s -> true)) {
                JSONObject row = new JSONObject(true);
                long now = System.currentTimeMillis();
                row.put("specialId", session.get("specialId"));
                row.put("specialStatus", status(session));
                row.put("timeToEnd", end(session) - now);
                row.put("timeTostart", start(session) - now);
                row.put("startTime", session.get("startTime"));
                row.put("remarkInfo", new String[]{"已结束", "抢购中", "即将开始"}[status(session)]);
                sessions.add(row);
            }
            return Reply.ok(sessions);
        });
        server.route("GET", SHOP + "seckill-product", call -> {
            JSONObject session = store.find("shopSeckills", "specialId", call.param("seckillId"));
            if (session == null) {
                return Reply.fail(1, "场次不存在");
            }
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject ware : wares(store, session)) {
                JSONObject item = item(ware, ware.getDoubleValue("groupPrice"));
                item.put("beforePrice", ware.get("price"));
                long sold = ware.getLongValue("sales");
                item.put("saleProcess", sold / (double) (sold + ware.getIntValue("stock")));
                item.put("residuaQuantity", String.valueOf(ware.getIntValue("stock")));
                items.add(item);
            }
            return Reply.ok(Reply.page(items, call.intParam("pageId", 1), 4));
        });
        server.route("GET", SHOP + "product-detail", call -> detail(store, call));
        server.route("GET", SHOP + "product-getProductParameter", call -> {
            JSONObject info = store.find("shopWareInfo", "productId", call.param("productId"));
            JSONObject data = new JSONObject(true);
            data.put("parameterList", info == null ? new JSONArray() : info.get("params"));
            return Reply.ok(data);
        });
        server.route("GET", SHOP + "product-getProductSpecification", call -> specification(store, call));
        server.route("GET", SHOP + "product-allEvaluate", call -> evaluations(store, call));
        server.route("POST", SHOP + "collect", call -> {
            JSONObject user = Accounts.user(store, call);
            if (user == null) {
                return Reply.fail(2, "token失效");
            }
            long userId = user.getLongValue("userId");
            long productId = call.longParam("productId", 0);
            store.table("collections").removeIf(f -> ((JSONObject) f).getLongValue("userId") == userId
                    && ((JSONObject) f).getBooleanValue("shop") && ((JSONObject) f).getLongValue("productId") == productId);
            if (call.intParam("type", 1) == 1) {
                JSONObject favorite = new JSONObject(true);
                favorite.put("userId", userId);
                favorite.put("productId", productId);
                favorite.put("shop", true);
                favorite.put("ctime", java.time.LocalDate.now().toString());
                favorite.put("operationKey", "s" + productId);
                store.insert("collections", favorite);
            }
            return Reply.fail(0, "success");
        });
        server.route("GET", SHOP + "getLuckyOrGroupBanner", call -> {
            JSONObject data = new JSONObject(true);
            data.put("banner", store.table("shopLuck").getJSONObject(0).get("banner"));
            return Reply.ok(data);
        });
        server.route("POST", SHOP + "product-getLuckClusterProducts", call -> luckList(store, call));
        server.route("POST", SHOP + "prize-winning-info", call -> prizeWinner(store, call));
        server.route("GET", SHOP + "recommended", call -> recommended(store, call));
        server.route("POST", SHOP + "getShare", call -> share(store, call));
        server.route("POST", SHOP + "order-select-coupon", call -> coupons(store, call));
    }

    /**
     * The share text of what is shared, by type: 10 a ware, 20 a group, 11 a store, 12 a special,
     * 21 a user, 24 the luck draw, 9 the flash sales; the others (16 and 17) the sharer's invite.
     */
    private static Object share(Store store, Call call) {
        long id = call.longParam("id", 0);
        int type = call.intParam("type", 0);
        JSONObject cluster = type == 20 ? store.find("orderClusters", "clusterId", id) : null;
        JSONObject ware = type == 10 ? ware(store, id) : cluster != null ? ware(store, cluster.get("productId")) : null;
        JSONObject shop = type == 11 ? store.find("stores", "shopId", id) : null;
        JSONObject special = type == 12 ? store.find("shopSpecials", "specialId", id) : null;
        JSONObject user = type == 21 ? store.find("users", "userId", id) : Accounts.user(store, call);
        JSONObject luck = store.table("shopLuck").getJSONObject(0);
        JSONObject data = new JSONObject(true);
        data.put("image", "img/share.png");
        if (ware != null && cluster != null) {
            data.put("title", "我在拼：" + ware.getString("productName"));
            data.put("describe", cluster.get("size") + "人团，拼团价¥" + ware.get("groupPrice"));
            data.put("image", ware.get("imgUrl"));
        } else if (ware != null) {
            data.put("title", ware.getString("productName"));
            data.put("describe", "¥" + ware.get("groupPrice") + "，来自" + ware.get("shopName"));
            data.put("image", ware.get("imgUrl"));
        } else if (shop != null) {
            data.put("title", shop.getString("shopName"));
            data.put("describe", shop.getString("description"));
            data.put("image", shop.get("iconUrl"));
        } else if (special != null) {
            data.put("title", special.getString("specialName"));
            data.put("describe", "大鱼" + special.getString("specialName") + "，天天有好货");
        } else if (type == 21 && user != null) {
            data.put("title", user.getString("nickName") + "的主页");
            data.put("describe", user.getString("desc"));
            data.put("image", user.get("icon"));
        } else if (type == 24) {
            data.put("title", "1元抽免单");
            data.put("describe", luck.getString("description"));
            data.put("image", luck.get("banner"));
        } else if (type == 9) {
            data.put("title", "限时抢购");
            data.put("describe", "整点开抢，手慢无");
        } else {
            JSONObject perks = user == null ? null : store.find("memberPerks", "userId", user.getLongValue("userId"));
            data.put("title", "邀请好友");
            data.put("describe", perks == null ? "好友邀你一起逛大鱼" : perks.getString("inviteMsg"));
        }
        data.put("url", "http://res.example/share?type=" + type + "&id=" + id);
        return Reply.ok(data);
    }

    private static JSONObject ware(Store store, Object productId) {
        return store.find("orderWares", "productId", productId);
    }

    /** A ware as the shop's lists show it. */
    private static JSONObject item(JSONObject ware, double price) {
        JSONObject item = new JSONObject(true);
        item.put("productId", ware.get("productId"));
        item.put("productName", ware.get("productName"));
        item.put("productImage", ware.get("imgUrl"));
        item.put("price", price);
        item.put("purchasedQuantity", ware.get("sales"));
        return item;
    }

    private static List<JSONObject> wares(Store store, JSONObject group) {
        List<JSONObject> wares = new ArrayList<>();
        for (Object id : group.getJSONArray("products")) {
            wares.add(ware(store, id));
        }
        return wares;
    }

    private static List<JSONObject> items(Store store, JSONObject group) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject ware : wares(store, group)) {
            items.add(item(ware, ware.getDoubleValue("groupPrice")));
        }
        return items;
    }

    /** A session starts startsIn ms after it is first looked at and lasts lasts ms. */
    private static long start(JSONObject session) {
        if (!session.containsKey("start")) {
            session.put("start", System.currentTimeMillis() + session.getLongValue("startsIn"));
        }
        return session.getLongValue("start");
    }

    private static long end(JSONObject session) {
        return start(session) + session.getLongValue("lasts");
    }

    /** 0 over, 1 running, 2 to come. */
    private static int status(JSONObject session) {
        long now = System.currentTimeMillis();
        return now < start(session) ? 2 : now < end(session) ? 1 : 0;
    }

    /** The running session, else the next one: its wares and the time to its end or start. */
    private static JSONObject buyNow(Store store) {
        JSONObject shown = null;
        for (JSONObject session : store.rows("shopSeckills", s -> status(s) != 0)) {
            if (shown == null || status(session) == 1 || (status(shown) == 2 && start(session) < start(shown))) {
                shown = session;
            }
            if (status(shown) == 1) {
                break;
            }
        }
        if (shown == null) {
            return Reply.fail(3, "暂无秒杀");
        }
        long now = System.currentTimeMillis();
        JSONObject data = new JSONObject(true);
        data.put("state", status(shown));
        data.put("endTime", status(shown) == 1 ? end(shown) - now : start(shown) - now);
        data.put("specialId", shown.get("specialId"));
        data.put("products", items(store, shown));
        return Reply.ok(data);
    }

    static JSONObject luckWare(Store store, long productId) {
        for (Object ware : store.table("shopLuck").getJSONObject(0).getJSONArray("wares")) {
            if (((JSONObject) ware).getLongValue("productId") == productId) {
                JSONObject luck = (JSONObject) ware;
                if (!luck.containsKey("end")) {
                    luck.put("end", System.currentTimeMillis() + luck.getLongValue("endsIn"));
                }
                return luck;
            }
        }
        return null;
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static Object detail(Store store, Call call) {
        long productId = call.longParam("productId", 0);
        JSONObject ware = ware(store, productId);
        if (ware == null) {
            return Reply.fail(1, "商品不存在");
        }
        JSONObject info = store.find("shopWareInfo", "productId", productId);
        JSONObject user = Accounts.user(store, call);
        int actType = call.intParam("activityType", 0);
        long now = System.currentTimeMillis();
        JSONObject product = new JSONObject(true);
        product.put("productName", ware.get("productName"));
        product.put("groupPrice", ware.get("groupPrice"));
        product.put("sepPrice", ware.get("price"));
        product.put("originalPrice", Math.round(ware.getDoubleValue("price") * 125) / 100.0);
        product.put("groupNum", ware.get("groupSize"));
        product.put("sales", ware.get("sales"));
        product.put("score", ware.get("score"));
        List<JSONObject> comments = store.rows("shopComments", c -> c.getLongValue("productId") == productId);
        product.put("comments", comments.size());
        product.put("productImages", info == null ? List.of(ware.getString("imgUrl")) : info.get("images"));
        product.put("committed", info == null ? null : info.get("committed"));
        product.put("description", info == null ? null : info.get("description"));
        product.put("detailHtml", info == null ? null : info.get("detailHtml"));
        List<JSONObject> skus = store.rows("orderSkus", s -> s.getLongValue("productId") == productId);
        int stock = skus.isEmpty() ? ware.getIntValue("stock") : skus.stream().mapToInt(s -> s.getIntValue("stock")).sum();
        product.put("surplusStock", stock);
        product.put("stock", stock);
        product.put("single", true);
        // A luck-draw ware's group is its draw (order type 3 or 4, priced at luckPrice).
        JSONObject luckWare = actType == 3 || actType == 4 ? luckWare(store, productId) : null;
        product.put("leftOrderType", 1);
        product.put("rightOrderType", luckWare != null ? luckWare.getIntValue("type") : 2);
        product.put("isCollect", user != null && !store.rows("collections", f -> f.getLongValue("userId") == user.getLongValue("userId")
                && f.getBooleanValue("shop") && f.getLongValue("productId") == productId).isEmpty() ? 1 : 0);
        product.put("isLogin", user == null ? 0 : 1);
        product.put("activityType", actType);
        product.put("specialId", call.longParam("specialId", 0));
        if (actType == 1) {
            JSONObject session = store.find("shopSeckills", "specialId", call.param("specialId"));
            if (session != null) {
                int status = status(session);
                product.put("seckill", true);
                product.put("seckillState", status == 1 ? 1 : status == 2 ? 0 : 2);
                product.put("panicTimeLeft", status == 1 ? end(session) - now : start(session) - now);
                product.put("seckillGroupPrice", ware.get("groupPrice"));
            }
        } else if (luckWare != null) {
            product.put("luckPrice", luckWare.get("luckPrice"));
            product.put("groupNum", luckWare.get("clusterNumber"));
            product.put("panicTimeLeft", luckWare.getLongValue("end") - now);
            product.put("luckButVal", "满" + luckWare.get("clusterNumber") + "人开奖");
            product.put("activityRule", "活动规则");
            product.put("activityRuleContext", store.table("shopLuck").getJSONObject(0).get("description"));
        }
        JSONObject seller = store.find("stores", "shopId", ware.get("shopId"));
        JSONObject shop = new JSONObject(true);
        shop.put("shopId", ware.get("shopId"));
        shop.put("shopName", seller.get("shopName"));
        shop.put("iconUrl", seller.get("iconUrl"));
        shop.put("description", seller.get("description"));
        List<JSONObject> shopWares = new ArrayList<>();
        for (JSONObject other : store.rows("orderWares", w -> w.getLongValue("shopId") == ware.getLongValue("shopId"))) {
            JSONObject item = item(other, other.getDoubleValue("groupPrice"));
            item.put("sales", other.get("sales"));
            shopWares.add(item);
        }
        shop.put("products", shopWares.subList(0, Math.min(3, shopWares.size())));
        JSONArray commentList = new JSONArray();
        for (JSONObject comment : comments.subList(0, Math.min(2, comments.size()))) {
            JSONObject row = new JSONObject(true);
            row.putAll(comment);
            row.put("evaluateData", date(comment.getLongValue("evaluateData")));
            row.put("appendCommentTime", comment.containsKey("appendCommentTime") ? date(comment.getLongValue("appendCommentTime")) : null);
            commentList.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("productDetails", product);
        data.put("productShopInfo", shop);
        data.put("commentList", commentList);
        return Reply.ok(data);
    }

    private static JSONObject attrs(JSONObject stock, String image) {
        JSONObject attrs = new JSONObject(true);
        attrs.put("stock", stock.get("stock"));
        attrs.put("price", stock.get("price"));
        attrs.put("clusterPrice", stock.get("groupPrice"));
        attrs.put("image", image);
        attrs.put("skuId", stock.getLongValue("skuId"));
        return attrs;
    }

    /** One specification: a value per SKU of the ware, or one value for a ware without SKUs. */
    private static Object specification(Store store, Call call) {
        JSONObject ware = ware(store, call.param("productId"));
        if (ware == null) {
            return Reply.fail(1, "商品不存在");
        }
        JSONObject info = store.find("shopWareInfo", "productId", ware.get("productId"));
        List<JSONObject> values = new ArrayList<>();
        List<JSONObject> skus = store.rows("orderSkus", s -> s.getLongValue("productId") == ware.getLongValue("productId"));
        if (skus.isEmpty()) {
            skus.add(ware);
        }
        for (JSONObject sku : skus) {
            JSONObject value = new JSONObject(true);
            value.put("productSpecificationValueName", sku.getString("skuName") == null ? "默认" : sku.getString("skuName"));
            value.put("commonAttrs", List.of(attrs(sku, ware.getString("imgUrl"))));
            values.add(value);
        }
        JSONObject spec = new JSONObject(true);
        spec.put("productSpecificationName", info == null ? "规格" : info.getString("spec"));
        spec.put("productSpecificationValueObjects", values);
        JSONObject data = new JSONObject(true);
        data.put("productSpecificationObject", List.of(spec));
        return Reply.ok(data);
    }

    /** type 0 all, 1 with photos, 2 with a follow-up; the star counts are over all of them. */
    private static Object evaluations(Store store, Call call) {
        long productId = call.longParam("productId", 0);
        int type = call.intParam("type", 0);
        List<JSONObject> all = store.rows("shopComments", c -> c.getLongValue("productId") == productId);
        JSONArray stars = new JSONArray();
        for (int star = 1; star <= 5; star++) {
            int s = star;
            JSONObject count = new JSONObject(true);
            count.put("starCount", all.stream().filter(c -> c.getIntValue("score") == s).count());
            stars.add(count);
        }
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject comment : all) {
            if (type == 0 || (type == 1 && !comment.getJSONArray("imgs").isEmpty()) || (type == 2 && comment.get("appendComment") != null)) {
                shown.add(comment);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("evaluationKV", stars);
        data.put("pageInfoVw", Reply.page(shown, call.intParam("pageId", 1), 3));
        return Reply.ok(data);
    }

    private static Object luckList(Store store, Call call) {
        JSONObject luck = store.table("shopLuck").getJSONObject(0);
        List<JSONObject> items = new ArrayList<>();
        for (Object row : luck.getJSONArray("wares")) {
            JSONObject ware = ware(store, ((JSONObject) row).get("productId"));
            JSONObject luckWare = luckWare(store, ware.getLongValue("productId"));
            JSONObject item = new JSONObject(true);
            item.put("productId", ware.get("productId"));
            item.put("type", luckWare.get("type"));
            item.put("img", ware.get("imgUrl"));
            item.put("name", ware.get("productName"));
            item.put("luckPrice", luckWare.get("luckPrice"));
            item.put("originalPrice", ware.get("price"));
            item.put("surplusStock", ware.get("stock"));
            item.put("time", luckWare.getLongValue("end") - System.currentTimeMillis());
            item.put("clusterNumber", luckWare.get("clusterNumber"));
            items.add(item);
        }
        JSONObject data = Reply.page(items, call.intParam("pageId", 1), 4);
        JSONObject header = new JSONObject(true);
        header.put("banner", luck.get("banner"));
        header.put("description", luck.get("description"));
        JSONObject params = new JSONObject(true);
        params.put("activityId", luck.get("activityId"));
        params.put("luckClusterHeaderVw", header);
        params.put("luckProductVws", data.remove("items"));
        data.put("params", params);
        return Reply.ok(data);
    }

    private static Object prizeWinner(Store store, Call call) {
        JSONObject draw = store.find("shopLuckDraws", "packClusterId", call.param("packClusterId"));
        if (draw == null) {
            return Reply.fail(1, "尚未开奖");
        }
        JSONObject lucky = store.find("users", "userId", draw.get("luckyUserId"));
        JSONObject luckyUser = new JSONObject(true);
        luckyUser.put("icon", lucky.get("icon"));
        luckyUser.put("nickName", lucky.get("nickName"));
        luckyUser.put("infoMsg", draw.get("infoMsg"));
        JSONArray users = new JSONArray();
        for (Object id : draw.getJSONArray("userIds")) {
            JSONObject row = new JSONObject(true);
            row.put("icon", store.find("users", "userId", id).get("icon"));
            row.put("isLucky", id.equals(draw.get("luckyUserId")) ? 1 : 0);
            users.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("luckyUser", luckyUser);
        data.put("userInfos", users);
        return Reply.ok(data);
    }

    private static String maskPhone(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** What the user earned by inviting friends, the top inviters and the user's invites. */
    private static Object recommended(Store store, Call call) {
        JSONObject user = Accounts.user(store, call);
        if (user == null) {
            return Reply.fail(10, "请先登录");
        }
        long userId = user.getLongValue("userId");
        List<JSONObject> mine = store.rows("shopInvites", i -> i.getLongValue("inviterId") == userId);
        JSONArray myInvites = new JSONArray();
        double sum = 0;
        for (JSONObject invite : mine) {
            JSONObject friend = store.find("users", "userId", invite.get("userId"));
            JSONObject row = new JSONObject(true);
            row.put("userIcon", friend.get("icon"));
            row.put("name", friend.get("nickName"));
            row.put("phone", maskPhone(friend.getString("phone")));
            row.put("time", invite.get("time"));
            row.put("getStatus", invite.get("getStatus"));
            row.put("useStatus", invite.get("useStatus"));
            myInvites.add(row);
            sum += invite.getDoubleValue("reward");
        }
        List<JSONObject> ranking = new ArrayList<>();
        for (JSONObject inviter : store.rows("users", u -> true)) {
            long count = store.rows("shopInvites", i -> i.getLongValue("inviterId") == inviter.getLongValue("userId")).size();
            if (count > 0) {
                JSONObject row = new JSONObject(true);
                row.put("name", inviter.get("nickName"));
                row.put("phone", maskPhone(inviter.getString("phone")));
                row.put("successPerson", String.valueOf(count));
                ranking.add(row);
            }
        }
        ranking.sort((a, b) -> b.getIntValue("successPerson") - a.getIntValue("successPerson"));
        JSONObject data = new JSONObject(true);
        data.put("sumPrice", sum);
        data.put("sumPerson", mine.size());
        data.put("rankingList", ranking);
        data.put("myInviteList", myInvites);
        return Reply.ok(data);
    }

    /**
     * The user's unused coupons of the ware's shop, usable (type 0) when the order's subtotal
     * reaches their minimum, else unusable (type 1), with both counts.
     */
    private static Object coupons(Store store, Call call) {
        JSONObject user = Accounts.user(store, call);
        if (user == null) {
            return Reply.fail(2, "token失效");
        }
        JSONObject ware = ware(store, call.param("productId"));
        double unit = ware == null ? 0 : call.intParam("orderType", 1) == 2 ? ware.getDoubleValue("groupPrice") : ware.getDoubleValue("price");
        double subtotal = unit * call.intParam("quantity", 1);
        List<JSONObject> usable = new ArrayList<>();
        List<JSONObject> unusable = new ArrayList<>();
        for (JSONObject coupon : store.rows("orderCoupons", c -> c.getLongValue("userId") == user.getLongValue("userId") && c.get("orderId") == null)) {
            JSONObject row = new JSONObject(true);
            row.put("couponId", coupon.get("couponId"));
            row.put("couponName", coupon.get("couponName"));
            row.put("subtractPrice", coupon.getString("subtractPrice"));
            row.put("useDate", "2024-12-31前有效");
            row.put("introduction", "满" + coupon.get("minAmount") + "元可用，限" + store.find("orderWares", "shopId", coupon.get("shopId")).get("shopName"));
            boolean fits = ware != null && coupon.getLongValue("shopId") == ware.getLongValue("shopId") && coupon.getDoubleValue("minAmount") <= subtotal;
            (fits ? usable : unusable).add(row);
        }
        JSONObject page = Reply.page(call.intParam("type", 0) == 0 ? usable : unusable, call.intParam("pageId", 1), 10);
        JSONObject counts = new JSONObject(true);
        counts.put("ableUseNum", usable.size());
        counts.put("notAbleUseNum", unusable.size());
        page.put("params", counts);
        return Reply.ok(page);
    }
}
