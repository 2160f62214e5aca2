/*
 * Part of the stand-in backend (see StandInServer): signing in and the user's own pages. SMS codes
 * are kept per phone ("smsCodes") and printed to stdout, standing in for the SMS sender. A phone
 * logs in with its code or its password and a new phone is registered by code; third-party
 * sign-ins are the rows of "bindings" (platform type 1 QQ, 2 Weibo, 3 WeChat, openId, userId,
 * the platform nickname), and one with no phone yet is bound to one by code. Tokens the app signs
 * with its public key are opened with seed/private.pem. Also the Me page's counts ("memberPerks",
 * orders, coupons, follows, kept posts), the collected wares ("collections": the home tab's
 * products and, set by the shop's favourite, its wares), feedback
 * ("userFeedbacks") and the newest version of the app ("appVersion").
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;

final class AccountRoutes {
    static final String SHOP = "shop/api/v0.0.1/";
    static final String MOBILE = "mobile/api/v0.0.1/";
    private static final String[] PLATFORMS = {"", "QQ", "微博", "微信"};
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        // The account paths of the login screens (conf/...) and of the older ones (ApiEndpoints).
        server.route("POST", SHOP + "conf/getsms", call -> sendCode(store, call.param("phone", "")));
        server.route("POST", MOBILE + "register-random", call -> sendCode(store, call.param("phone", "")));
        server.route("POST", SHOP + "conf/phoneLogin", call -> {
            String phone = call.param("phone", "");
            if (!codeMatches(store, phone, call.param("random"))) {
                return Reply.fail(1, "验证码错误");
            }
            JSONObject user = store.find("users", "phone", phone);
            return loggedIn(store, user != null ? user : newUser(store, phone, null, null, 1));
        });
        server.route("POST", SHOP + "conf/third-login", call -> thirdLogin(store, call));
        server.route("POST", SHOP + "conf/bindPhone", call -> bindPhone(store, call));
        server.route("POST", MOBILE + "login-byphone", call -> {
            String[] token = open(call.param("loginToken"));
            if (!codeMatches(store, token[0], token[1])) {
                return Reply.fail(1, "验证码错误");
            }
            JSONObject user = store.find("users", "phone", token[0]);
            return user == null ? Reply.fail(3, "该手机号尚未注册") : loggedIn(store, user);
        });
        server.route("POST", MOBILE + "register-phone", call -> {
            String[] token = open(call.param("loginToken"));
            if (!codeMatches(store, token[0], token[1])) {
                return Reply.fail(1, "验证码错误");
            }
            if (store.find("users", "phone", token[0]) != null) {
                return Reply.fail(1, "该手机号已注册");
            }
            return loggedIn(store, newUser(store, token[0], null, null, 1));
        });
        server.route("POST", MOBILE + "register-pwd", call -> setPassword(store, open(call.param("registerToken"))));
        server.route("POST", MOBILE + "modifyPwdByPhone", call -> setPassword(store, open(call.param("modifyToken"))));
        server.route("POST", MOBILE + "modifyPwd-checkRandom", call -> {
            String[] token = open(call.param("checkToken"));
            if (store.find("users", "phone", token[0]) == null) {
                return Reply.fail(3, "该手机号尚未注册");
            }
            return codeMatches(store, token[0], token[1]) ? Reply.fail(0, "success") : Reply.fail(1, "验证码错误");
        });
        server.route("POST", MOBILE + "login", call -> {
            // phone##length##password##time##mac##device
            String[] token = open(call.param("loginToken"));
            JSONObject user = store.find("users", "phone", token[0]);
            if (user == null || user.getString("password") == null || !user.getString("password").equals(token[2])) {
                return Reply.fail(1, "手机号或密码错误");
            }
            return loggedIn(store, user);
        });
        server.route("POST", MOBILE + "login-visitor", call -> {
            JSONObject reply = new JSONObject(true);
            reply.put("errorCode", 0);
            reply.put("errorMsg", "success");
            reply.put("requestToken", Accounts.issueToken(store, 0));
            return reply;
        });
        server.route("POST", MOBILE + "userFeedback", call -> {
            JSONObject user = Accounts.user(store, call);
            JSONObject feedback = new JSONObject(true);
            feedback.put("userId", user == null ? 0 : user.getLongValue("userId"));
            feedback.put("content", call.param("content", ""));
            store.insert("userFeedbacks", feedback);
            return Reply.fail(0, "success");
        });
        server.route("GET", MOBILE + "checkVerison", call -> store.table("appVersion").getJSONObject(0));
        server.route("POST", SHOP + "myInfo", call -> signedIn(store, call, user -> Reply.ok(myInfo(store, user))));
        server.route("POST", SHOP + "getCollections", call -> signedIn(store, call, user -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject c : store.rows("collections", c -> c.getLongValue("userId") == user.getLongValue("userId"))) {
                items.add(collected(store, c));
            }
            return Reply.ok(Reply.page(items, call.intParam("pageId", 1), 4));
        }));
        server.route("POST", SHOP + "collectByJson", call -> signedIn(store, call, user -> {
            // [{operationKey, pfromId, type}]: type 0 takes the ware out of the collection.
            for (Object item : (JSONArray) call.json()) {
                JSONObject ware = (JSONObject) item;
                if (ware.getIntValue("type") == 0) {
                    store.table("collections").removeIf(c -> ((JSONObject) c).getLongValue("userId") == user.getLongValue("userId")
                            && ware.getString("operationKey").equals(((JSONObject) c).getString("operationKey")));
                }
            }
            return Reply.fail(0, "success");
        }));
    }

    private interface UserHandler {
        Object handle(JSONObject user) throws Exception;
    }

    private static Object signedIn(Store store, Call call, UserHandler handler) throws Exception {
        JSONObject user = Accounts.user(store, call);
        return user == null ? Reply.fail(10, "请先登录") : handler.handle(user);
    }

    private static JSONObject sendCode(Store store, String phone) {
        if (!phone.matches("1[0-9]{10}")) {
            return Reply.fail(1, "手机号格式错误");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        store.table("smsCodes").removeIf(c -> phone.equals(((JSONObject) c).getString("phone")));
        JSONObject row = new JSONObject(true);
        row.put("phone", phone);
        row.put("code", code);
        store.insert("smsCodes", row);
        System.out.println("stand-in SMS to " + phone + ": " + code);
        return Reply.fail(0, "success");
    }

    private static boolean codeMatches(Store store, String phone, String code) {
        JSONObject sent = store.find("smsCodes", "phone", phone);
        return sent != null && sent.getString("code").equals(code);
    }

    /** The reply of a finished login: a new session for the user. */
    private static JSONObject loggedIn(Store store, JSONObject user) {
        JSONObject reply = Reply.fail(0, "登录成功");
        String token = Accounts.issueToken(store, user.getLongValue("userId"));
        reply.put("userId", user.getLongValue("userId"));
        reply.put("autoToken", token);
        reply.put("requestToken", token);
        reply.put("chatUserName", user.getString("chatUserName"));
        reply.put("chatPassWord", user.getString("chatPassWord"));
        return reply;
    }

    private static JSONObject newUser(Store store, String phone, String nickName, String icon, int sex) {
        long userId = store.nextId("users", "userId");
        JSONObject user = new JSONObject(true);
        user.put("userId", userId);
        user.put("phone", phone);
        user.put("nickName", nickName != null ? nickName : phone != null ? "Dy" + phone.substring(7) : "Dy" + userId);
        user.put("icon", icon != null && !icon.isEmpty() ? icon : "img/u" + userId + ".png");
        user.put("sex", sex);
        user.put("desc", "");
        user.put("chatUserName", "User" + userId);
        user.put("chatPassWord", "chat" + userId);
        return store.insert("users", user);
    }

    private static JSONObject setPassword(Store store, String[] token) {
        // phone##code##password
        if (!codeMatches(store, token[0], token[1])) {
            return Reply.fail(1, "验证码错误");
        }
        JSONObject user = store.find("users", "phone", token[0]);
        if (user == null) {
            return Reply.fail(3, "该手机号尚未注册");
        }
        user.put("password", token[2]);
        return Reply.fail(0, "success");
    }

    /**
     * loginToken is type##openId##accessToken##unionId (WeChat) or type##openId##length##
     * accessToken##... (the others). A platform account seen for the first time gets a user with
     * no phone, which state 6 asks to bind one.
     */
    private static JSONObject thirdLogin(Store store, Call call) throws Exception {
        String[] token = open(call.param("loginToken"));
        int type = Integer.parseInt(token[0]);
        JSONObject binding = binding(store, type, token[1]);
        if (binding == null) {
            JSONObject user = newUser(store, null, call.param("name"), call.param("icon"), call.intParam("gender", 0));
            binding = new JSONObject(true);
            binding.put("type", type);
            binding.put("openId", token[1]);
            binding.put("userId", user.getLongValue("userId"));
            binding.put("nickName", call.param("name"));
            store.insert("bindings", binding);
        }
        JSONObject user = store.find("users", "userId", binding.getLongValue("userId"));
        if (user.getString("phone") == null) {
            JSONObject reply = Reply.fail(6, "尚未绑定手机号");
            reply.put("userId", user.getLongValue("userId"));
            return reply;
        }
        return loggedIn(store, user);
    }

    /**
     * bindToken is phone##code##userId##android##...; type 1 binds, 2 also replaces the link the
     * phone's account has to another account of the same platform.
     */
    private static JSONObject bindPhone(Store store, Call call) throws Exception {
        String[] token = open(call.param("bindToken"));
        String phone = token[0];
        if (!codeMatches(store, phone, token[1])) {
            return Reply.fail(1, "验证码错误");
        }
        JSONObject newcomer = store.find("users", "userId", Long.parseLong(token[2]));
        JSONObject binding = newcomer == null ? null : store.find("bindings", "userId", newcomer.getLongValue("userId"));
        if (binding == null) {
            return Reply.fail(1, "账号不存在");
        }
        JSONObject owner = store.find("users", "phone", phone);
        if (owner == null) {
            newcomer.put("phone", phone);
            return loggedIn(store, newcomer);
        }
        List<JSONObject> linked = store.rows("bindings", b -> b.getLongValue("userId") == owner.getLongValue("userId")
                && b.getIntValue("type") == binding.getIntValue("type"));
        if (!linked.isEmpty() && call.intParam("type", 1) != 2) {
            JSONObject reply = Reply.fail(6, "该手机号已被关联");
            reply.put("replaceType", PLATFORMS[binding.getIntValue("type")]);
            reply.put("replaceNickName", linked.get(0).getString("nickName"));
            return reply;
        }
        // The platform account now signs in to the phone's account; the user made for it goes.
        store.table("bindings").removeAll(linked);
        binding.put("userId", owner.getLongValue("userId"));
        store.table("users").remove(newcomer);
        return loggedIn(store, owner);
    }

    private static JSONObject binding(Store store, int type, String openId) {
        List<JSONObject> found = store.rows("bindings", b -> b.getIntValue("type") == type && openId.equals(b.getString("openId")));
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * A collections row {userId, productId, shop, ctime, operationKey} as the app lists it: a shop
     * ware ("orderWares", from 大鱼) when shop is set, else one of the home tab's "products", whose
     * cash-back and rebate types (1, 2) the list calls 100 and 200.
     */
    static JSONObject collected(Store store, JSONObject row) {
        JSONObject item = new JSONObject(true);
        item.put("id", row.get("productId"));
        item.put("symbol", "¥");
        if (row.getBooleanValue("shop")) {
            JSONObject ware = store.find("orderWares", "productId", row.get("productId"));
            item.put("pname", ware.get("productName"));
            item.put("image", ware.get("imgUrl"));
            item.put("price", ware.get("price"));
            item.put("pfrom", "大鱼");
            item.put("pfromId", row.get("productId"));
        } else {
            JSONObject product = store.find("products", "id", row.get("productId"));
            for (String key : new String[]{"pname", "image", "symbol", "price", "pfrom", "pfromId", "amountMoney"}) {
                item.put(key, product.get(key));
            }
            item.put("amountType", product.getIntValue("amountType") * 100);
        }
        item.put("ctime", row.get("ctime"));
        item.put("operationKey", row.get("operationKey"));
        return item;
    }

    private static JSONObject myInfo(Store store, JSONObject user) {
        long userId = user.getLongValue("userId");
        JSONObject info = new JSONObject(true);
        info.put("userId", userId);
        info.put("icon", user.getString("icon"));
        info.put("nickname", user.getString("nickName"));
        info.put("sex", user.getIntValue("sex"));
        info.put("profile", user.getString("desc"));
        info.put("follows", store.rows("socialFollows", f -> f.getLongValue("uid") == userId).size());
        info.put("fans", store.rows("socialFollows", f -> f.getLongValue("fuid") == userId).size());
        info.put("keeps", store.rows("socialKeeps", k -> k.getLongValue("uid") == userId).size());
        info.put("couponNum", store.rows("orderCoupons", c -> c.getLongValue("userId") == userId && c.get("orderId") == null).size());
        JSONObject perks = store.find("memberPerks", "userId", userId);
        if (perks != null) {
            for (String key : new String[]{"couponPoint", "couponUrl", "inviteUrl", "inviteMsg"}) {
                info.put(key, perks.getString(key));
            }
        }
        String[] badges = {"", "unpaid", "unCluster", "unDdelivery", "unReciver", "unEvaluate"};
        for (int status = 1; status < badges.length; status++) {
            int s = status;
            info.put(badges[status], store.rows("orders", o -> o.getLongValue("userId") == userId && !o.getBooleanValue("deleted")
                    && o.getIntValue("status") == s).size());
        }
        return info;
    }

    /** The fields of a token the app signed with DeviceSigner, split at "##". */
    static String[] open(String token) throws Exception {
        File pem = new File(System.getProperty("standin.seed", "stubs/server/seed"), "private.pem");
        StringBuilder base64 = new StringBuilder();
        for (String line : Files.readAllLines(pem.toPath(), StandardCharsets.UTF_8)) {
            if (!line.startsWith("-----")) {
                base64.append(line.trim());
            }
        }
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64.toString())));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] sealed = Base64.getDecoder().decode(token == null ? "" : token);
        int block = ((RSAPrivateKey) key).getModulus().bitLength() / 8;
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        for (int offset = 0; offset < sealed.length; offset += block) {
            plain.write(cipher.doFinal(sealed, offset, Math.min(block, sealed.length - offset)));
        }
        return new String(plain.toByteArray(), StandardCharsets.UTF_8).split("##", -1);
    }
}
