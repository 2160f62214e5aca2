/*
 * Part of the stand-in backend (see StandInServer): the users it stores and the sessions it hands
 * out. The app sends a session's token in the "dpbay-token" header.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public final class Accounts {

    private Accounts() {
    }

    /** A new session token for the user with this userId. */
    public static String issueToken(Store store, long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject session = new JSONObject(true);
        session.put("token", token);
        session.put("userId", userId);
        store.insert("sessions", session);
        return token;
    }

    /** The user whose token the call carries, or null. */
    public static JSONObject user(Store store, Call call) {
        String token = call.header("dpbay-token");
        JSONObject session = token == null ? null : store.find("sessions", "token", token);
        return session == null ? null : store.find("users", "userId", session.getLongValue("userId"));
    }
}
