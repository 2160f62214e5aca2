/*
 * Part of the stand-in backend (see StandInServer): the home tab's paths. The banner and the hot
 * specials are the tables "dailyUpdate" and "hotSpecial"; panic-buy and recommended products are
 * the products flagged panicBuy and recommend.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

final class HomeRoutes {
    static final String MOBILE = "mobile/api/v0.0.1/";

    private HomeRoutes() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("GET", MOBILE + "daily-update", call -> specials(store, "dailyUpdate"));
        server.route("GET", MOBILE + "hot-special", call -> specials(store, "hotSpecial"));
        server.route("GET", MOBILE + "panic-buy", call -> {
            JSONObject reply = Reply.fail(0, "success");
            reply.put("updateTime", updateTime());
            reply.put("items", store.rows("products", p -> p.getBooleanValue("panicBuy")));
            return reply;
        });
        server.route("GET", MOBILE + "daily-discount", call -> Reply.ok(store.table("dailyDiscount").getJSONObject(0)));
        server.route("GET", MOBILE + "recommend-product", call -> Reply.ok(
                Reply.page(store.rows("products", p -> p.getBooleanValue("recommend")), call.intParam("pageId", 1), 10)));
    }

    private static JSONObject specials(Store store, String table) {
        JSONObject reply = Reply.fail(0, "success");
        reply.put("updateTime", updateTime());
        reply.put("items", store.table(table));
        return reply;
    }

    static int updateTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
