/*
 * Part of the stand-in backend (see StandInServer): the {state, stateMsg, data} envelope the
 * app's entities read, and paging.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Reply {

    private Reply() {
    }

    public static JSONObject ok(Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("state", 0);
        reply.put("stateMsg", "success");
        reply.put("data", data);
        return reply;
    }

    public static JSONObject fail(int state, String stateMsg) {
        JSONObject reply = new JSONObject(true);
        reply.put("state", state);
        reply.put("stateMsg", stateMsg);
        return reply;
    }

    /** Page pageId (from 1) of items, size to a page: {pageId, pageTotal, items}. */
    public static JSONObject page(List<?> items, int pageId, int size) {
        int total = Math.max(1, (items.size() + size - 1) / size);
        int from = Math.min(items.size(), Math.max(0, (pageId - 1) * size));
        JSONObject page = new JSONObject(true);
        page.put("pageId", pageId);
        page.put("pageTotal", total);
        page.put("items", new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))));
        return page;
    }
}
