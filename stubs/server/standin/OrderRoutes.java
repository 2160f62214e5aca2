/*
 * Part of the stand-in backend (see StandInServer): the shop's order paths. Orders are the rows
 * of the table "orders", created by commitOrder from a ware and SKU of "orderWares"/"orderSkus",
 * a quantity, a coupon of "orderCoupons" and an address of Account2Routes' "addresses". Stock is checked at
 * every step and held while an order is being paid; each operation moves an order's status (1
 * unpaid, 2 grouping, 3 to ship, 4 to receive, 5 to evaluate, 6 evaluated, 7 refunding, 8
 * refunded, 12 closed). Group buys are "orderClusters", refunds "orderRefunds", tracking steps
 * "orderTracks"; evaluations are ShopRoutes' "shopComments", the ware's comments. Payment itself is the billing service's: the
 * server only hands out the order string to pay and takes the app's notice afterwards.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

final class OrderRoutes {
    static final String SHOP = "shop/api/v0.0.1/";
    static final int PAGE = 5;
    static final String[] STATUS = {"", "待付款", "待成团", "待发货", "待收货", "待评价", "已评价",
            "退款中", "退款成功", "退款关闭", "拼团失败,退款中", "拼团失败,已退款", "交易关闭"};

    private OrderRoutes() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("POST", SHOP + "confirmOrder", call -> confirm(store, call));
        server.route("POST", SHOP + "commitOrder", call -> commit(store, call));
        server.route("POST", SHOP + "checkStock", call -> withOrder(store, call, order -> order.getIntValue("status") != 1
                ? Reply.fail(1016, "订单状态已改变")
                : order.getBooleanValue("locked") || order.getIntValue("quantity") <= stockOf(store, order).getIntValue("stock")
                ? Reply.fail(0, "success") : Reply.fail(1016, "库存不足")));
        server.route("POST", SHOP + "getSignOrderInfo", call -> withOrder(store, call, order -> sign(store, order, call.intParam("type", 2))));
        server.route("POST", SHOP + "orderPayNotify", call -> withOrder(store, call, order -> paid(store, order)));
        server.route("POST", SHOP + "unlock", call -> withOrder(store, call, order -> {
            unlock(store, order);
            return Reply.fail(0, "success");
        }));
        server.route("GET", SHOP + "operationOrder", call -> withOrder(store, call, order -> operate(store, order, call.intParam("orderStateType", -1))));
        server.route("GET", SHOP + "orders-details-page", call -> withOrder(store, call, order -> Reply.ok(detail(store, order))));
        server.route("GET", SHOP + "ordersAll", call -> list(store, call, o -> true));
        server.route("GET", SHOP + "orders", call -> list(store, call, o -> o.getIntValue("status") == call.intParam("orderStateType", 0)));
        server.route("GET", SHOP + "waitCluster", call -> list(store, call, o -> o.getIntValue("status") == 2));
        server.route("GET", SHOP + "clusterDetail", call -> cluster(store, call));
        server.route("GET", SHOP + "cluster-recomment", call -> {
            JSONObject cluster = store.find("orderClusters", "clusterId", call.param("clusterId"));
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject ware : store.rows("orderWares", w -> cluster == null || w.getLongValue("productId") != cluster.getLongValue("productId"))) {
                JSONObject item = new JSONObject(true);
                item.put("productId", ware.get("productId"));
                item.put("productName", ware.get("productName"));
                item.put("productImage", ware.get("imgUrl"));
                item.put("price", ware.get("groupPrice"));
                item.put("score", ware.get("score"));
                item.put("purchasedQuantity", ware.get("sales"));
                items.add(item);
            }
            return Reply.ok(Reply.page(items, call.intParam("pageId", 1), 4));
        });
        server.route("GET", SHOP + "cluster-rule", call -> Reply.ok(store.table("orderRules")));
        server.route("GET", SHOP + "getRefundProductInfo", call -> withOrder(store, call, order -> Reply.ok(refundProduct(store, order))));
        server.route("POST", SHOP + "toRefunds", call -> withOrder(store, call, order -> refund(store, order, call)));
        server.route("GET", SHOP + "refundsInfo", call -> withOrder(store, call, order -> refundInfo(store, order)));
        server.route("GET", SHOP + "orders-logistics-info", call -> withOrder(store, call, order -> logistics(store, order)));
        server.route("POST", SHOP + "orders-comments", call -> withOrder(store, call, order -> evaluate(store, order, call)));
        server.route("POST", SHOP + "orders-appendComments", call -> withOrder(store, call, order -> append(store, order, call)));
    }

    /** Runs handler on the signed-in user's order named by the call's orderId. */
    private static Object withOrder(Store store, Call call, Function<JSONObject, JSONObject> handler) {
        JSONObject user = Accounts.user(store, call);
        if (user == null) {
            return Reply.fail(2, "token失效");
        }
        JSONObject order = store.find("orders", "orderId", call.param("orderId"));
        if (order == null || order.getLongValue("userId") != user.getLongValue("userId") || order.getBooleanValue("deleted")) {
            return Reply.fail(1, "订单不存在");
        }
        return handler.apply(order);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The SKU the order or request names, else the ware: whichever row holds the stock. */
    private static JSONObject stockOf(Store store, JSONObject row) {
        JSONObject sku = row.getLongValue("skuId") > 0 ? store.find("orderSkus", "skuId", row.get("skuId")) : null;
        return sku != null ? sku : store.find("orderWares", "productId", row.get("productId"));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Unit price, subtotal, usable coupons and the chosen one, for the request's choices. */
    private static JSONObject price(Store store, long userId, JSONObject ware, JSONObject stock, int orderType, int quantity, String couponParam) {
        JSONObject luck = orderType == 3 || orderType == 4 ? ShopRoutes.luckWare(store, ware.getLongValue("productId")) : null;
        double unit = luck != null ? luck.getDoubleValue("luckPrice") : orderType == 2 ? stock.getDoubleValue("groupPrice") : stock.getDoubleValue("price");
        double subtotal = round(unit * quantity);
        List<JSONObject> usable = store.rows("orderCoupons", c -> c.getLongValue("userId") == userId && c.get("orderId") == null
                && c.getLongValue("shopId") == ware.getLongValue("shopId") && c.getDoubleValue("minAmount") <= subtotal);
        usable.sort(Comparator.comparingDouble(c -> -c.getDoubleValue("subtractPrice")));
        JSONObject coupon = null;
        if (couponParam == null) {
            coupon = usable.isEmpty() ? null : usable.get(0);
        } else {
            for (JSONObject c : usable) {
                if (c.getString("couponId").equals(couponParam)) {
                    coupon = c;
                }
            }
        }
        JSONObject price = new JSONObject(true);
        price.put("payPrice", unit);
        price.put("ableUseNum", usable.size());
        price.put("couponId", coupon == null ? 0 : coupon.getLongValue("couponId"));
        price.put("useCondition", coupon == null ? null : coupon.getString("couponName"));
        price.put("actualPrice", round(subtotal - (coupon == null ? 0 : coupon.getDoubleValue("subtractPrice"))));
        return price;
    }

    private static Object confirm(Store store, Call call) {
        JSONObject user = Accounts.user(store, call);
        if (user == null) {
            return Reply.fail(2, "token失效");
        }
        JSONObject ware = store.find("orderWares", "productId", call.param("productId"));
        JSONObject choice = new JSONObject(true);
        choice.put("productId", call.param("productId"));
        choice.put("skuId", call.longParam("skuId", 0));
        JSONObject stock = ware == null ? null : stockOf(store, choice);
        if (stock == null) {
            return Reply.fail(1, "商品不存在");
        }
        int quantity = call.intParam("quantity", 1);
        if (quantity > stock.getIntValue("stock")) {
            return Reply.fail(1015, "库存不足");
        }
        String couponParam = call.param("operationType");
        JSONObject price = price(store, user.getLongValue("userId"), ware, stock, call.intParam("orderType", 1), quantity, couponParam);
        JSONObject receiver = defaultReceiver(store, user.getLongValue("userId"));
        JSONObject data = new JSONObject(true);
        data.put("isDelivery", receiver == null ? 0 : 1);
        data.put("consigneeInfo", receiver);
        JSONObject product = new JSONObject(true);
        product.put("shopId", ware.get("shopId"));
        product.put("shopName", ware.get("shopName"));
        product.put("productName", ware.get("productName"));
        product.put("skuName", stock.getString("skuName"));
        product.put("stock", stock.get("stock"));
        product.put("payPrice", price.get("payPrice"));
        product.put("imgUrl", ware.get("imgUrl"));
        data.put("productDetail", product);
        JSONObject couponVw = new JSONObject(true);
        couponVw.put("couponId", price.get("couponId"));
        couponVw.put("ableUseNum", price.get("ableUseNum"));
        couponVw.put("useCondition", price.get("useCondition"));
        couponVw.put("actualPrice", price.get("actualPrice"));
        couponVw.put("isExemption", 0);
        data.put("couponVw", couponVw);
        return Reply.ok(data);
    }

    private static JSONObject defaultReceiver(Store store, long userId) {
        List<JSONObject> receivers = store.rows("addresses", r -> r.getLongValue("userId") == userId);
        receivers.sort(Comparator.comparingInt(r -> -r.getIntValue("isDefault")));
        return receivers.isEmpty() ? null : receivers.get(0);
    }

    private static Object commit(Store store, Call call) {
        JSONObject user = Accounts.user(store, call);
        if (user == null) {
            return Reply.fail(2, "token失效");
        }
        long userId = user.getLongValue("userId");
        JSONObject ware = store.find("orderWares", "productId", call.param("productId"));
        JSONObject receiver = store.find("addresses", "receiverId", call.param("receiverId"));
        if (ware == null) {
            return Reply.fail(1, "商品不存在");
        }
        if (receiver == null || receiver.getLongValue("userId") != userId) {
            return Reply.fail(1017, "请选择收货地址");
        }
        JSONObject order = new JSONObject(true);
        order.put("productId", ware.getLongValue("productId"));
        order.put("skuId", call.longParam("skuId", 0));
        JSONObject stock = stockOf(store, order);
        int quantity = call.intParam("amount", 1);
        int orderType = call.intParam("orderType", 1);
        if (stock == null || quantity < 1 || quantity > stock.getIntValue("stock")) {
            return Reply.fail(1015, "库存不足");
        }
        JSONObject price = price(store, userId, ware, stock, orderType, quantity, call.param("couponId", "0"));
        long orderId = store.nextId("orders", "orderId");
        order.put("orderId", orderId);
        order.put("userId", userId);
        order.put("orderSn", "DP" + (20240000000L + orderId));
        order.put("shopId", ware.get("shopId"));
        order.put("quantity", quantity);
        order.put("price", price.get("payPrice"));
        order.put("total", price.get("actualPrice"));
        order.put("couponId", price.get("couponId"));
        order.put("receiverId", receiver.get("receiverId"));
        order.put("content", call.param("content"));
        order.put("paymentMethod", call.intParam("paymentMethodId", 2));
        order.put("orderType", orderType);
        order.put("activityType", call.intParam("activityType", 0));
        order.put("status", 1);
        order.put("orderTime", now());
        if (orderType == 2) {
            JSONObject cluster = new JSONObject(true);
            cluster.put("clusterId", store.nextId("orderClusters", "clusterId"));
            cluster.put("productId", ware.get("productId"));
            cluster.put("size", ware.getIntValue("groupSize"));
            cluster.put("initiator", userId);
            cluster.put("endTime", System.currentTimeMillis() + 24 * 3600 * 1000L);
            store.insert("orderClusters", cluster);
            order.put("packClusterId", cluster.get("clusterId"));
        } else {
            order.put("packClusterId", 0);
        }
        JSONObject coupon = store.find("orderCoupons", "couponId", price.get("couponId"));
        if (coupon != null) {
            coupon.put("orderId", orderId);
        }
        store.insert("orders", order);
        JSONObject data = new JSONObject(true);
        data.put("orderId", orderId);
        data.put("packClusterId", order.get("packClusterId"));
        return Reply.ok(data);
    }

    /** The string the billing service pays: held stock and a signed order; 1014 once paid. */
    private static JSONObject sign(Store store, JSONObject order, int type) {
        int status = order.getIntValue("status");
        if (status != 1) {
            return status == 12 ? Reply.fail(1016, "订单已关闭") : Reply.fail(1014, "订单已支付");
        }
        if (!order.getBooleanValue("locked")) {
            JSONObject stock = stockOf(store, order);
            if (order.getIntValue("quantity") > stock.getIntValue("stock")) {
                return Reply.fail(1016, "库存不足");
            }
            stock.put("stock", stock.getIntValue("stock") - order.getIntValue("quantity"));
            order.put("locked", true);
        }
        order.put("paymentMethod", type);
        return Reply.ok(type == 3 ? payFields(order).toJSONString() : alipayString(order));
    }

    private static String alipayString(JSONObject order) {
        String content = "out_trade_no=" + order.getString("orderSn") + "&total_amount=" + order.get("total")
                + "&subject=order" + order.get("orderId");
        return content + "&sign=" + Integer.toHexString(content.hashCode());
    }

    /**
     * Each field is made up locally. prepay_id is built from the order number instead of coming
     * from WeChat Pay's unified order call, and the merchant id is a fixed value. nonce_str is the
     * order number's hash code, so it is the same on every call for one order. sign is the hex
     * hash code of the fields written so far. WeChat Pay instead signs the sorted parameters,
     * together with the merchant key, by MD5 or HMAC-SHA256.
     */
    private static JSONObject payFields(JSONObject order) {
        JSONObject wx = new JSONObject(true);
        wx.put("prepay_id", "wx" + order.getString("orderSn"));
        wx.put("mch_id", "1900000109");
        wx.put("package_", "Sign=WXPay");
        wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.put("nonce_str", Integer.toHexString(order.getString("orderSn").hashCode()));
        wx.put("sign", Integer.toHexString(wx.toJSONString().hashCode()));
        return wx;
    }

    /** The app's notice that the billing service took the payment of an order being paid. */
    private static JSONObject paid(Store store, JSONObject order) {
        int status = order.getIntValue("status");
        if (status != 1) {
            return status == 12 ? Reply.fail(1, "订单已关闭") : Reply.fail(0, "订单已支付");
        }
        if (!order.getBooleanValue("locked")) {
            return Reply.fail(1, "订单未支付");
        }
        order.put("locked", false);
        order.put("payTime", now());
        long clusterId = order.getLongValue("packClusterId");
        if (clusterId == 0) {
            order.put("status", 3);
        } else {
            order.put("status", 2);
            JSONObject cluster = store.find("orderClusters", "clusterId", clusterId);
            List<JSONObject> members = store.rows("orders", o -> o.getLongValue("packClusterId") == clusterId && o.getIntValue("status") == 2);
            if (members.size() >= cluster.getIntValue("size")) {
                cluster.put("done", true);
                for (JSONObject member : members) {
                    member.put("status", 3);
                    member.put("finishedDate", now());
                }
            }
        }
        return Reply.fail(0, "支付成功");
    }

    /** Gives back the stock held for an order that was not paid. */
    private static void unlock(Store store, JSONObject order) {
        if (order.getBooleanValue("locked") && order.getIntValue("status") == 1) {
            JSONObject stock = stockOf(store, order);
            stock.put("stock", stock.getIntValue("stock") + order.getIntValue("quantity"));
            order.put("locked", false);
        }
    }

    /** orderStateType 0 delete, 1 cancel, 2 confirm receipt, 3 cancel refund, 4 extend receipt. */
    private static JSONObject operate(Store store, JSONObject order, int type) {
        int status = order.getIntValue("status");
        if (type == 0 && (status == 6 || status == 8 || status == 11 || status == 12)) {
            order.put("deleted", true);
            return Reply.fail(0, "删除订单成功");
        } else if (type == 1 && status == 1) {
            unlock(store, order);
            order.put("status", 12);
            for (JSONObject coupon : store.rows("orderCoupons", c -> order.get("orderId").equals(c.get("orderId")))) {
                coupon.remove("orderId");
            }
            return Reply.fail(0, "取消订单成功");
        } else if (type == 2 && status == 4) {
            order.put("status", 5);
            order.put("receivedTime", now());
            return Reply.fail(0, "确认收货成功");
        } else if (type == 3 && status == 7) {
            order.put("status", order.getIntValue("refundFrom"));
            JSONObject refund = latestRefund(store, order);
            refund.put("status", "买家已取消退款");
            history(refund, "买家取消退款");
            return Reply.fail(0, "取消退款成功");
        } else if (type == 4 && status == 4) {
            if (order.getBooleanValue("extended")) {
                return Reply.fail(1, "每笔订单只能延长一次");
            }
            order.put("extended", true);
            return Reply.fail(0, "延长收货成功");
        }
        return Reply.fail(1016, "当前订单状态不能进行该操作");
    }

    private static JSONObject ware(Store store, JSONObject order) {
        return store.find("orderWares", "productId", order.get("productId"));
    }

    private static JSONObject detail(Store store, JSONObject order) {
        JSONObject ware = ware(store, order);
        JSONObject data = new JSONObject(true);
        data.put("paymentMethod", order.get("paymentMethod"));
        data.put("isAppend", order.getIntValue("isAppend"));
        data.put("consigneeInfo", store.find("addresses", "receiverId", order.get("receiverId")));
        if (order.get("deliveryNo") != null) {
            JSONObject delivery = new JSONObject(true);
            delivery.put("deliveryName", order.get("deliveryName"));
            delivery.put("deliveryNo", order.get("deliveryNo"));
            data.put("deliveryDetais", delivery);
        }
        JSONObject product = new JSONObject(true);
        product.put("orderId", order.get("orderId"));
        product.put("shopId", order.get("shopId"));
        product.put("shopName", ware.get("shopName"));
        product.put("productId", order.get("productId"));
        product.put("productName", ware.get("productName"));
        product.put("skuName", stockOf(store, order).getString("skuName"));
        product.put("imgUrl", ware.get("imgUrl"));
        product.put("payPrice", order.get("price"));
        product.put("paySum", order.get("quantity"));
        product.put("amount", order.get("total"));
        product.put("packClusterId", order.get("packClusterId"));
        product.put("commentId", order.getLongValue("commentId"));
        if (order.getIntValue("activityType") != 0) {
            product.put("activityType", order.get("activityType"));
        }
        JSONArray products = new JSONArray();
        products.add(product);
        data.put("productDetais", products);
        JSONObject times = new JSONObject(true);
        times.put("orderSn", order.get("orderSn"));
        times.put("orderTime", order.get("orderTime"));
        if (order.get("payTime") != null) {
            times.put("paymentMethod", order.getIntValue("paymentMethod") == 3 ? "微信支付" : "支付宝支付");
        }
        times.put("finishedDate", order.get("finishedDate"));
        times.put("deliveryTime", order.get("deliveryTime"));
        times.put("receivedTime", order.get("receivedTime"));
        JSONArray orderDetais = new JSONArray();
        orderDetais.add(times);
        data.put("orderDetais", orderDetais);
        return data;
    }

    /** A page of the user's orders, newest first; an empty page answers state 3. */
    private static Object list(Store store, Call call, Predicate<JSONObject> filter) {
        JSONObject user = Accounts.user(store, call);
        if (user == null) {
            return Reply.fail(2, "token失效");
        }
        List<JSONObject> rows = store.rows("orders", o -> o.getLongValue("userId") == user.getLongValue("userId")
                && !o.getBooleanValue("deleted") && filter.test(o));
        rows.sort(Comparator.comparingLong(o -> -o.getLongValue("orderId")));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject order : rows) {
            JSONObject ware = ware(store, order);
            JSONObject item = new JSONObject(true);
            item.put("orderId", order.get("orderId"));
            item.put("orderStatu", order.get("status"));
            item.put("statusName", STATUS[order.getIntValue("status")]);
            item.put("shopId", order.get("shopId"));
            item.put("shopName", ware.get("shopName"));
            item.put("productId", order.get("productId"));
            item.put("productName", ware.get("productName"));
            item.put("skuName", stockOf(store, order).getString("skuName"));
            item.put("imgUrl", ware.get("imgUrl"));
            item.put("payPrice", order.get("price"));
            item.put("paySum", order.get("quantity"));
            item.put("amount", order.get("total"));
            item.put("packClusterId", order.get("packClusterId"));
            item.put("payMethod", order.get("paymentMethod"));
            item.put("activityType", order.getIntValue("activityType"));
            item.put("isAppend", order.getIntValue("isAppend"));
            item.put("commentId", order.getLongValue("commentId"));
            if (order.getIntValue("status") == 1) {
                JSONObject wx = payFields(order);
                item.put("encryptedOrder", alipayString(order));
                item.put("prepayid", wx.get("prepay_id"));
                item.put("noncestr", wx.get("nonce_str"));
                item.put("timestamp", wx.get("timestamp"));
                item.put("package_", wx.get("package_"));
            }
            items.add(item);
        }
        JSONObject page = Reply.page(items, call.intParam("pageId", 1), PAGE);
        if (page.getJSONArray("items").isEmpty()) {
            return Reply.fail(3, "没有更多数据了");
        }
        return Reply.ok(page);
    }

    /** The group as the signed-in user sees it: 10 leader waiting, 1 member waiting, 8 formed, 5 failed. */
    private static Object cluster(Store store, Call call) {
        JSONObject user = Accounts.user(store, call);
        JSONObject cluster = store.find("orderClusters", "clusterId", call.param("clusterId"));
        if (cluster == null) {
            return Reply.fail(1, "团不存在");
        }
        long clusterId = cluster.getLongValue("clusterId");
        if (!cluster.containsKey("endTime")) {
            // A seeded group ends endsIn ms after it is first looked at.
            cluster.put("endTime", System.currentTimeMillis() + cluster.getLongValue("endsIn"));
        }
        long userId = user == null ? 0 : user.getLongValue("userId");
        List<JSONObject> members = store.rows("orders", o -> o.getLongValue("packClusterId") == clusterId && o.get("payTime") != null);
        members.sort(Comparator.comparing(o -> o.getString("payTime")));
        JSONObject mine = null;
        for (JSONObject order : store.rows("orders", o -> o.getLongValue("packClusterId") == clusterId && o.getLongValue("userId") == userId)) {
            mine = order;
        }
        JSONObject ware = store.find("orderWares", "productId", cluster.get("productId"));
        long left = cluster.getLongValue("endTime") - System.currentTimeMillis();
        boolean done = cluster.getBooleanValue("done");
        int surplus = done ? 0 : Math.max(0, cluster.getIntValue("size") - members.size());
        JSONObject data = new JSONObject(true);
        data.put("clusterStatus", done ? 8 : left <= 0 ? 5 : cluster.getLongValue("initiator") == userId ? 10 : 1);
        data.put("activityType", 0);
        data.put("step", done || left <= 0 ? 3 : 2);
        data.put("stepText", JSONArray.parseArray("[\"支付开团或参团\",\"邀请好友参团\",\"人满成团发货\"]"));
        data.put("surplusNum", surplus);
        data.put("surplusNumStrText", "还差" + surplus + "人");
        data.put("stepBtnVal", "查看订单");
        data.put("timeToEnd", Math.max(0, left));
        data.put("orderId", mine == null ? 0 : mine.get("orderId"));
        data.put("shopId", ware.get("shopId"));
        data.put("shopName", ware.get("shopName"));
        JSONObject initiator = store.find("users", "userId", cluster.get("initiator"));
        data.put("initiatorIcon", initiator.get("icon"));
        JSONArray icons = new JSONArray();
        for (JSONObject member : members) {
            if (member.getLongValue("userId") != cluster.getLongValue("initiator")) {
                JSONObject icon = new JSONObject(true);
                icon.put("memberIcon", store.find("users", "userId", member.get("userId")).get("icon"));
                icons.add(icon);
            }
        }
        data.put("clusterMember", icons);
        JSONObject product = new JSONObject(true);
        product.put("productId", ware.get("productId"));
        product.put("productName", ware.get("productName"));
        product.put("productImage", ware.get("imgUrl"));
        product.put("price", mine == null ? ware.get("groupPrice") : mine.get("price"));
        product.put("productAttr", mine == null ? "" : stockOf(store, mine).getString("skuName"));
        product.put("amount", mine == null ? 0 : mine.get("quantity"));
        product.put("money", mine == null ? 0 : mine.get("total"));
        product.put("residue", stockOf(store, mine == null ? ware : mine).get("stock"));
        data.put("product", product);
        JSONObject header = new JSONObject(true);
        header.put("description", ware.getIntValue("groupSize") + "人成团，人满即发货");
        data.put("luckClusterHeaderVw", header);
        return Reply.ok(data);
    }

    private static JSONObject latestRefund(Store store, JSONObject order) {
        JSONObject latest = null;
        for (JSONObject refund : store.rows("orderRefunds", r -> order.get("orderId").equals(r.get("orderId")))) {
            latest = refund;
        }
        return latest;
    }

    private static void history(JSONObject refund, String info) {
        JSONObject entry = new JSONObject(true);
        entry.put("refundsInfo", info);
        entry.put("refundsMoney", refund.get("amount"));
        entry.put("refundsReason", refund.get("reason"));
        entry.put("applyTime", now());
        JSONArray history = refund.getJSONArray("history");
        if (history == null) {
            history = new JSONArray();
            refund.put("history", history);
        }
        history.add(0, entry);
    }

    private static JSONObject refundProduct(Store store, JSONObject order) {
        JSONObject ware = ware(store, order);
        JSONObject refund = latestRefund(store, order);
        JSONObject data = new JSONObject(true);
        data.put("imgUrl", ware.get("imgUrl"));
        data.put("productName", ware.get("productName"));
        data.put("amount", order.get("total"));
        if (refund != null && order.getIntValue("status") == 7) {
            data.put("phone", refund.get("phone"));
            data.put("reason", refund.get("reason"));
            data.put("refundExplain", refund.get("explain"));
            data.put("imgs", refund.get("imgs"));
        } else {
            data.put("phone", store.find("addresses", "receiverId", order.get("receiverId")).get("phone"));
        }
        return data;
    }

    /** Images sent with a refund or an evaluation, kept as served image paths. */
    private static JSONArray images(Call call, String prefix) {
        JSONArray images = new JSONArray();
        String body = call.bodyText();
        for (int at = body.indexOf("filename="); at >= 0; at = body.indexOf("filename=", at + 1)) {
            images.add("img/" + prefix + "_" + (images.size() + 1) + ".png");
        }
        return images;
    }

    private static JSONObject refund(Store store, JSONObject order, Call call) {
        int status = order.getIntValue("status");
        String phone = call.param("refundsPhone", "");
        double amount;
        try {
            amount = Double.parseDouble(call.param("amount", ""));
        } catch (NumberFormatException e) {
            return Reply.fail(1, "退款金额不正确");
        }
        if (status != 3 && status != 4 && status != 5 && status != 7) {
            return Reply.fail(1016, "当前订单状态不能申请退款");
        }
        if (amount <= 0 || amount > order.getDoubleValue("total")) {
            return Reply.fail(1, "退款金额不能高于" + order.get("total"));
        }
        if (!phone.matches("\\d{11}") || call.param("refundsReason", "").isEmpty() || call.param("refundsExplain", "").isEmpty()) {
            return Reply.fail(1, "退款信息不完整");
        }
        JSONObject refund = status == 7 ? latestRefund(store, order) : null;
        if (refund == null) {
            refund = new JSONObject(true);
            refund.put("refundsId", store.nextId("orderRefunds", "refundsId"));
            refund.put("orderId", order.get("orderId"));
            refund.put("applyTime", now());
            store.insert("orderRefunds", refund);
            order.put("refundFrom", status);
            order.put("status", 7);
        }
        refund.put("amount", amount);
        refund.put("reason", call.param("refundsReason"));
        refund.put("explain", call.param("refundsExplain"));
        refund.put("phone", phone);
        refund.put("imgs", images(call, "refund" + refund.get("refundsId")));
        refund.put("status", "退款申请中，等待商家处理");
        history(refund, refund.containsKey("history") ? "买家修改退款申请" : "买家发起退款申请");
        return Reply.fail(0, "提交成功");
    }

    private static JSONObject refundInfo(Store store, JSONObject order) {
        JSONObject refund = latestRefund(store, order);
        if (refund == null) {
            return Reply.fail(1, "暂无退款信息");
        }
        JSONObject ware = ware(store, order);
        JSONObject data = new JSONObject(true);
        data.put("afterStatusInfo", refund.get("status"));
        data.put("productName", ware.get("productName"));
        data.put("productImage", ware.get("imgUrl"));
        data.put("refundsMoney", refund.get("amount"));
        data.put("refundsReason", refund.get("reason"));
        data.put("refundsPhone", refund.get("phone"));
        data.put("applyTime", refund.get("applyTime"));
        data.put("refundsId", refund.get("refundsId"));
        data.put("orderId", order.get("orderId"));
        data.put("shopId", order.get("shopId"));
        data.put("shopName", ware.get("shopName"));
        data.put("refundsDetailsInfo", refund.get("history"));
        return Reply.ok(data);
    }

    /** The carrier and tracking steps, newest first; state 3 before the order ships. */
    private static JSONObject logistics(Store store, JSONObject order) {
        if (order.get("deliveryNo") == null) {
            return Reply.fail(3, "暂无物流信息");
        }
        JSONObject receiver = store.find("addresses", "receiverId", order.get("receiverId"));
        JSONObject consignee = new JSONObject(true);
        consignee.put("deliveryName", order.get("deliveryName"));
        consignee.put("deliveryNo", order.get("deliveryNo"));
        consignee.put("consignee", receiver.get("consignee"));
        consignee.put("phone", receiver.get("phone"));
        consignee.put("areaName", receiver.get("areaName"));
        consignee.put("address", receiver.get("address"));
        List<JSONObject> steps = new ArrayList<>();
        for (JSONObject track : store.rows("orderTracks", t -> order.get("orderId").equals(t.get("orderId")))) {
            JSONObject step = new JSONObject(true);
            step.put("time", track.get("time"));
            step.put("context", track.get("context"));
            steps.add(step);
        }
        steps.sort(Comparator.comparing(s -> s.getString("time"), Comparator.reverseOrder()));
        JSONObject data = new JSONObject(true);
        data.put("consigneeInfo", consignee);
        data.put("deliveryInfo", steps);
        return Reply.ok(data);
    }

    private static JSONObject evaluate(Store store, JSONObject order, Call call) {
        String context = call.param("context", "");
        float[] scores = {call.intParam("description", 0), call.intParam("logistics", 0), call.intParam("attitude", 0)};
        if (order.getIntValue("status") != 5) {
            return Reply.fail(1016, "该订单不能评价");
        }
        if (context.length() < 2 || context.length() > 500 || Math.min(scores[0], Math.min(scores[1], scores[2])) < 1) {
            return Reply.fail(1, "评价内容不完整");
        }
        JSONObject comment = new JSONObject(true);
        comment.put("commentId", store.nextId("shopComments", "commentId"));
        comment.put("orderId", order.get("orderId"));
        comment.put("productId", order.get("productId"));
        comment.put("shopId", order.get("shopId"));
        comment.put("userId", order.get("userId"));
        boolean anonymous = call.intParam("anonymity", 0) == 1;
        comment.put("userName", anonymous ? "匿名用户" : call.param("userName"));
        comment.put("userIcon", anonymous ? null : call.param("userIcon"));
        comment.put("skuName", call.param("skuName"));
        comment.put("score", scores[0]);
        comment.put("logistics", scores[1]);
        comment.put("attitude", scores[2]);
        comment.put("content", context);
        comment.put("imgs", images(call, "comment" + comment.get("commentId")));
        comment.put("evaluateData", System.currentTimeMillis());
        store.insert("shopComments", comment);
        order.put("status", 6);
        order.put("commentId", comment.get("commentId"));
        order.put("isAppend", 0);
        JSONObject reply = Reply.fail(0, "评价成功");
        reply.put("commentId", comment.get("commentId"));
        return reply;
    }

    private static JSONObject append(Store store, JSONObject order, Call call) {
        JSONObject comment = store.find("shopComments", "commentId", call.param("commentId"));
        String context = call.param("context", "");
        if (comment == null || !order.get("orderId").equals(comment.get("orderId")) || order.getIntValue("isAppend") != 0) {
            return Reply.fail(1016, "该订单不能追加评价");
        }
        if (context.length() < 2 || context.length() > 500) {
            return Reply.fail(1, "评价字数不正确");
        }
        comment.put("appendComment", context);
        comment.put("appendImgs", images(call, "append" + comment.get("commentId")));
        comment.put("appendCommentTime", System.currentTimeMillis());
        order.put("isAppend", 1);
        return Reply.fail(0, "追加评价成功");
    }
}
