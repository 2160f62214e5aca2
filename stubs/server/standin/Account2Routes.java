/*
 * Part of the stand-in backend (see StandInServer): the account's own pages. Delivery addresses
 * per user with one default ("addresses"; a ware's limitAreas, region code prefixes, set the
 * addresses it can't reach apart), the region tree of the picker ("regions"), the shops
 * ("stores") with their wares (OrderRoutes' "orderWares"), feedback kept ("feedbacks") and the service phone
 * ("serviceInfo"), chat profiles of users and shops, and the wallet: balance and withdraw account
 * per user ("wallets"), transactions and rebate orders.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Account2Routes {
    static final String SHOP = "shop/api/v0.0.1/";
    static final String MOBILE = "mobile/api/v0.0.1/";

    private Account2Routes() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("GET", SHOP + "getRegionSelector", call -> Reply.ok(store.table("regions")));
        server.route("GET", SHOP + "getReceiver", call -> signedIn(store, call, user -> receivers(store, user, call.longParam("productId", 0))));
        server.route("POST", SHOP + "operationReceiver", call -> signedIn(store, call, user -> {
            JSONObject address = mine(store, user, call.longParam("receiverId", 0));
            if (address == null) {
                return Reply.fail(1, "地址不存在");
            }
            if (call.intParam("type", 0) == 1) {
                store.table("addresses").remove(address);
            } else {
                address.put("isDefault", 1);
            }
            keepOneDefault(store, user, address);
            return Reply.fail(0, "success");
        }));
        server.route("POST", SHOP + "setReceiver", call -> signedIn(store, call, user -> saveReceiver(store, user, call)));
        server.route("GET", SHOP + "shop-detail", call -> storeDetail(store, call.longParam("shopId", 0), call.intParam("pageId", 1)));
        server.route("POST", SHOP + "feedBack", call -> signedIn(store, call, user -> {
            if (call.param("question", "").isEmpty() || call.param("content", "").isEmpty()) {
                return Reply.fail(1, "请填写反馈类型和内容");
            }
            JSONObject feedback = new JSONObject(true);
            feedback.put("userId", user.getLongValue("userId"));
            feedback.put("question", call.param("question"));
            feedback.put("content", call.param("content"));
            feedback.put("phone", call.param("phone"));
            feedback.put("images", call.files.size());
            store.insert("feedbacks", feedback);
            return Reply.fail(0, "success");
        }));
        server.route("GET", SHOP + "feedBackInfo", call -> {
            JSONObject info = store.find("serviceInfo", "type", call.intParam("type", 0));
            return info == null ? Reply.fail(1, "no such info") : Reply.ok(info);
        });
        server.route("POST", SHOP + "chat-userInfo", call -> chatUser(store, call.param("userId", "")));

        server.route("POST", MOBILE + "account/info", call -> signedIn(store, call, user -> Reply.ok(wallet(store, user))));
        server.route("POST", MOBILE + "account/setAlipay", call -> signedIn(store, call, user -> {
            JSONObject wallet = wallet(store, user);
            wallet.put("withdrawAccountName", call.param("accountName", null));
            wallet.put("withdrawAccountNum", call.param("accountNum", null));
            return Reply.fail(0, "success");
        }));
        server.route("POST", MOBILE + "withdrawcash", call -> signedIn(store, call, user -> withdraw(store, user, call.param("money", ""))));
        server.route("POST", MOBILE + "platform/getAmountRecord", call -> signedIn(store, call, user -> {
            int type = call.intParam("type", 1);
            List<JSONObject> rows = store.rows("transactions", t -> t.getLongValue("userId") == user.getLongValue("userId") && t.getIntValue("type") == type);
            rows.sort(Comparator.comparing((JSONObject t) -> t.getString("time")).reversed());
            return Reply.ok(Reply.page(rows, call.intParam("pageId", 1), 10));
        }));
        server.route("POST", MOBILE + "platform/getOrders", call -> signedIn(store, call, user -> {
            // type 3 is every order; 0, 1 and 2 are the orders in that status.
            int type = call.intParam("type", 3);
            List<JSONObject> rows = store.rows("rebateOrders", o -> o.getLongValue("userId") == user.getLongValue("userId")
                    && (type == 3 || o.getIntValue("status") == type));
            rows.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
            return Reply.ok(Reply.page(rows, call.intParam("pageId", 1), 10));
        }));
    }

    private interface UserHandler {
        Object handle(JSONObject user) throws Exception;
    }

    /** Runs handler for the signed-in user, or answers state 10 (log in) without a session. */
    private static Object signedIn(Store store, Call call, UserHandler handler) throws Exception {
        JSONObject user = Accounts.user(store, call);
        return user == null ? Reply.fail(10, "请先登录") : handler.handle(user);
    }

    private static List<JSONObject> addresses(Store store, JSONObject user) {
        return store.rows("addresses", a -> a.getLongValue("userId") == user.getLongValue("userId"));
    }

    private static JSONObject mine(Store store, JSONObject user, long receiverId) {
        for (JSONObject address : addresses(store, user)) {
            if (address.getLongValue("receiverId") == receiverId) {
                return address;
            }
        }
        return null;
    }

    /** Leaves chosen the one default of the user's addresses, or the first when chosen is gone. */
    private static void keepOneDefault(Store store, JSONObject user, JSONObject chosen) {
        List<JSONObject> all = addresses(store, user);
        if (!all.contains(chosen) || chosen.getIntValue("isDefault") != 1) {
            chosen = null;
            for (JSONObject address : all) {
                if (chosen == null && address.getIntValue("isDefault") == 1) {
                    chosen = address;
                }
            }
            chosen = chosen == null && !all.isEmpty() ? all.get(0) : chosen;
        }
        for (JSONObject address : all) {
            address.put("isDefault", address == chosen ? 1 : 0);
        }
    }

    /** The user's addresses; with a productId, those in the ware's limitAreas come apart. */
    private static JSONObject receivers(Store store, JSONObject user, long productId) {
        JSONObject ware = productId == 0 ? null : store.find("orderWares", "productId", productId);
        List<String> limits = ware == null || ware.getJSONArray("limitAreas") == null
                ? new ArrayList<>() : ware.getJSONArray("limitAreas").toJavaList(String.class);
        List<JSONObject> open = new ArrayList<>();
        List<JSONObject> limited = new ArrayList<>();
        for (JSONObject address : addresses(store, user)) {
            boolean out = false;
            for (String prefix : limits) {
                out |= address.getString("regionCode").startsWith(prefix);
            }
            if (out) {
                JSONObject row = new JSONObject(true);
                row.put("areaName", address.getString("areaName"));
                row.put("address", address.getString("address"));
                limited.add(row);
            } else {
                open.add(address);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("receiverVws", open);
        data.put("limieReceiver", limited);
        return Reply.ok(data);
    }

    /**
     * Adds an address, or changes the user's address receiverId names. A new address needs every
     * field and a known district; a change keeps the region when none is sent.
     */
    private static Object saveReceiver(Store store, JSONObject user, Call call) {
        long receiverId = call.longParam("receiverId", 0);
        JSONObject address = receiverId == 0 ? null : mine(store, user, receiverId);
        if (receiverId != 0 && address == null) {
            return Reply.fail(1, "地址不存在");
        }
        String region = call.param("regionId", "0");
        boolean known = !region.equals("0") && district(store, region);
        if (address == null) {
            if (!known || call.param("consignee", "").isEmpty() || call.param("phone", "").isEmpty()
                    || call.param("address", "").isEmpty()) {
                return Reply.fail(1, "地址信息不完整");
            }
            address = new JSONObject(true);
            address.put("receiverId", store.nextId("addresses", "receiverId"));
            address.put("userId", user.getLongValue("userId"));
            address.put("isDefault", addresses(store, user).isEmpty() ? 1 : 0);
            store.insert("addresses", address);
        }
        for (String field : new String[]{"consignee", "phone", "areaName", "address"}) {
            address.put(field, call.param(field, address.getString(field)));
        }
        if (known) {
            address.put("regionCode", region);
        }
        return Reply.fail(0, "success");
    }

    private static boolean district(Store store, String code) {
        for (JSONObject province : store.rows("regions", r -> true)) {
            for (Object city : province.getJSONArray("twoRegion")) {
                for (Object district : ((JSONObject) city).getJSONArray("threeRegion")) {
                    if (code.equals(((JSONObject) district).getString("regionCode"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static Object storeDetail(Store store, long shopId, int pageId) {
        JSONObject shop = store.find("stores", "shopId", shopId);
        if (shop == null) {
            return Reply.fail(1, "店铺不存在");
        }
        JSONObject info = new JSONObject(true);
        for (String field : new String[]{"iconUrl", "shopName", "description", "score"}) {
            info.put(field, shop.get(field));
        }
        JSONObject data = new JSONObject(true);
        data.put("productShopInfo", info);
        List<JSONObject> wares = new ArrayList<>();
        for (JSONObject ware : store.rows("orderWares", w -> w.getLongValue("shopId") == shopId)) {
            JSONObject item = new JSONObject(true);
            item.put("productId", ware.get("productId"));
            item.put("productImg", ware.get("imgUrl"));
            item.put("productName", ware.get("productName"));
            item.put("price", ware.get("price"));
            item.put("score", ware.get("score"));
            item.put("sales", ware.get("sales"));
            wares.add(item);
        }
        data.put("pageInfoVw", Reply.page(wares, pageId, 10));
        return Reply.ok(data);
    }

    /** A user by chat name (any case), or a shop as "sh_" + shopId: nickName and icon. */
    private static Object chatUser(Store store, String userId) {
        JSONObject data = new JSONObject(true);
        JSONObject shop = userId.startsWith("sh_") ? store.find("stores", "shopId", userId.substring(3)) : null;
        if (shop != null) {
            data.put("nickName", shop.getString("shopName"));
            data.put("icon", shop.getString("iconUrl"));
            return Reply.ok(data);
        }
        for (JSONObject user : store.rows("users", u -> userId.equalsIgnoreCase(u.getString("chatUserName")))) {
            data.put("nickName", user.getString("nickName"));
            data.put("icon", user.getString("icon"));
            return Reply.ok(data);
        }
        return Reply.fail(1, "用户不存在");
    }

    /** The user's wallet row, made empty on first use. */
    private static JSONObject wallet(Store store, JSONObject user) {
        JSONObject wallet = store.find("wallets", "userId", user.getLongValue("userId"));
        if (wallet == null) {
            wallet = new JSONObject(true);
            wallet.put("userId", user.getLongValue("userId"));
            wallet.put("accountBalance", 0);
            store.insert("wallets", wallet);
        }
        return wallet;
    }

    /** Takes money off the balance, within the limits the app checks too (10 to 50000). */
    private static Object withdraw(Store store, JSONObject user, String money) {
        JSONObject wallet = wallet(store, user);
        BigDecimal amount;
        try {
            amount = new BigDecimal(money);
        } catch (NumberFormatException e) {
            return Reply.fail(1, "提现金额有误");
        }
        BigDecimal balance = wallet.getBigDecimal("accountBalance");
        if (wallet.getString("withdrawAccountName") == null) {
            return Reply.fail(1, "请先设置提现账户");
        }
        if (amount.compareTo(BigDecimal.TEN) < 0 || amount.compareTo(new BigDecimal(50000)) > 0 || amount.compareTo(balance) > 0) {
            return Reply.fail(1, "提现金额超出范围");
        }
        wallet.put("accountBalance", balance.subtract(amount).doubleValue());
        return Reply.fail(0, "提现申请已提交");
    }
}
