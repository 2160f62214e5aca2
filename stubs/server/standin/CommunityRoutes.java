/*
 * Part of the stand-in backend (see StandInServer): the community tab's paths, i.e. the feeds
 * (recommend, per category, per topic), banners, categories and topics, a post's page with its
 * likers and comments, a comment's replies, deletes, reports, reposts and publishing. It reads
 * and writes the social tables (see SocialRoutes) and its own (seed/community.json): communityCates {cid, cname}, communityBanners {image, type,
 * description}, communityJoins {uid, tid, time}, communityReports {uid, id, type, content}; the
 * products a post carries are the user's collected wares (AccountRoutes' collections);
 * socialTopics rows also carry cid, image and describe, socialBlogs rows may carry products.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static standin.SocialRoutes.now;
import static standin.SocialRoutes.row;
import static standin.SocialRoutes.sorted;

final class CommunityRoutes {
    static final String API = SocialRoutes.API;
    /** Rows to a page: posts of a feed and of a topic, chosen posts, comments, replies, likers, recommended users. */
    static final int FEED = 5;
    static final int TOPIC_FEED = 3;
    static final int CHOSEN = 4;
    static final int COMMENTS = 2;
    static final int REPLIES = 5;
    static final int USERS = 10;
    static final int REC_USERS = 10;

    private CommunityRoutes() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("GET", API + "home-rotation", call -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject b : store.rows("communityBanners", b -> true)) {
                items.add(row("image", b.getString("image"), "type", b.getString("type"), "content", row("description", b.getString("description"))));
            }
            return Reply.ok(items);
        });
        server.route("GET", API + "home-recommend", call -> feed(store, call, b -> true, true, FEED));
        server.route("GET", API + "cate/all", call -> Reply.ok(store.table("communityCates")));
        server.route("GET", API + "cate/new", call -> {
            int id = call.intParam("id", 0);
            // type 2 is a topic's feed; the others are a category's.
            boolean topic = call.intParam("type", 1) == 2;
            return feed(store, call, b -> topic ? b.getIntValue("tid") == id : cateOf(store, b) == id, false, topic ? TOPIC_FEED : FEED);
        });
        server.route("GET", API + "cate/chosen", call -> chosen(store, call, b -> cateOf(store, b) == call.intParam("cid", 0)));
        server.route("GET", API + "topic/chosen", call -> chosen(store, call, b -> b.getIntValue("tid") == call.intParam("tid", 0)));
        server.route("GET", API + "topic/all", call -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject t : store.rows("socialTopics", t -> t.getIntValue("cid") == call.intParam("cid", 0))) {
                items.add(row("tid", t.getIntValue("tid"), "tname", t.getString("name"), "image", t.getString("image")));
            }
            return items.isEmpty() ? Reply.fail(3, "暂无话题") : Reply.ok(items);
        });
        server.route("GET", API + "topic/detail", call -> {
            JSONObject t = store.find("socialTopics", "tid", call.intParam("tid", 0));
            return t == null ? Reply.fail(1, "话题不存在") : Reply.ok(row("image", t.getString("image"), "describe", t.getString("describe")));
        });
        server.route("POST", API + "topic/join", call -> signedIn(store, call, me -> {
            int tid = call.intParam("tid", 0);
            if (store.find("socialTopics", "tid", tid) == null) {
                return Reply.fail(1, "话题不存在");
            }
            if (!store.rows("communityJoins", j -> j.getLongValue("uid") == me && j.getIntValue("tid") == tid).isEmpty()) {
                return Reply.fail(1, "已加入该话题");
            }
            store.insert("communityJoins", row("uid", me, "tid", tid, "time", now()));
            return Reply.fail(0, "加入成功");
        }));
        server.route("GET", API + "weibo/detail", call -> {
            JSONObject blog = store.find("socialBlogs", "wid", call.longParam("wid", 0));
            return blog == null ? Reply.fail(1, "帖子不存在") : Reply.ok(detail(store, blog, SocialRoutes.viewer(store, call), true));
        });
        server.route("GET", API + "weibo/likes", call -> {
            long wid = call.longParam("wid", 0);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject l : sorted(store.rows("socialLikes", l -> l.getIntValue("type") == 1 && l.getLongValue("id") == wid), "time")) {
                JSONObject user = store.find("users", "userId", l.getLongValue("uid"));
                items.add(row("uid", l.getLongValue("uid"), "icon", user.getString("icon"), "nickName", user.getString("nickName"), "time", l.getString("time")));
            }
            // The app reads state 3 as an empty page.
            JSONObject page = sumPage(items, call.intParam("pageId", 1), USERS);
            return items.isEmpty() ? Reply.fail(3, "暂无点赞").fluentPut("data", page) : Reply.ok(page);
        });
        server.route("GET", API + "weibo/comment", call -> {
            long wid = call.longParam("wid", 0);
            long me = SocialRoutes.viewer(store, call);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject c : sorted(store.rows("socialComments", c -> c.getLongValue("wid") == wid), "time")) {
                items.add(comment(store, c, me));
            }
            return items.isEmpty() ? Reply.fail(3, "暂无评论") : Reply.ok(sumPage(items, call.intParam("pageId", 1), COMMENTS));
        });
        server.route("GET", API + "comment/detail", call -> {
            JSONObject c = store.find("socialComments", "cid", call.intParam("cid", 0));
            if (c == null) {
                return Reply.fail(1, "评论不存在");
            }
            List<JSONObject> replies = replies(store, c, SocialRoutes.viewer(store, call));
            JSONObject data = comment(store, c, SocialRoutes.viewer(store, call));
            data.putAll(sumPage(replies, call.intParam("pageId", 1), REPLIES));
            return Reply.ok(data);
        });
        server.route("POST", API + "weibo/delete", call -> signedIn(store, call, me -> {
            long wid = call.longParam("wid", 0);
            JSONObject blog = store.find("socialBlogs", "wid", wid);
            if (blog == null || blog.getLongValue("uid") != me) {
                return Reply.fail(1, "不能删除该帖子");
            }
            store.table("socialBlogs").remove(blog);
            return Reply.fail(0, "success");
        }));
        server.route("POST", API + "comment/delete", call -> signedIn(store, call, me -> {
            JSONObject c = store.find("socialComments", "cid", call.intParam("cid", 0));
            if (c == null || c.getLongValue("uid") != me) {
                return Reply.fail(1, "不能删除该评论");
            }
            store.table("socialComments").remove(c);
            store.table("socialReplies").removeIf(r -> ((JSONObject) r).getLongValue("cid") == c.getLongValue("cid"));
            return Reply.fail(0, "success");
        }));
        server.route("POST", API + "reply/delete", call -> signedIn(store, call, me -> {
            JSONObject r = store.find("socialReplies", "rid", call.intParam("rid", 0));
            if (r == null || r.getLongValue("uid") != me) {
                return Reply.fail(1, "不能删除该回复");
            }
            store.table("socialReplies").remove(r);
            return Reply.fail(0, "success");
        }));
        server.route("POST", API + "report", call -> signedIn(store, call, me -> {
            String content = call.param("content", "").trim();
            if (content.isEmpty()) {
                return Reply.fail(1, "请选择举报原因");
            }
            store.insert("communityReports", row("uid", me, "id", call.longParam("id", 0), "type", call.intParam("type", 1), "content", content));
            return Reply.fail(0, "success");
        }));
        server.route("POST", API + "weibo/turn", call -> signedIn(store, call, me -> {
            JSONObject blog = store.find("socialBlogs", "wid", call.longParam("wid", 0));
            if (blog == null) {
                return Reply.fail(1, "帖子不存在");
            }
            if (SocialRoutes.blocked(store, me, blog.getLongValue("uid"))) {
                return Reply.fail(1, "拉黑后,双方将无法彼此转发");
            }
            String content = call.param("content", "").trim();
            // A repost of a repost quotes the original.
            long original = blog.getLongValue("turnWid") != 0 ? blog.getLongValue("turnWid") : blog.getLongValue("wid");
            store.insert("socialBlogs", row("wid", store.nextId("socialBlogs", "wid"), "uid", me, "content", content.isEmpty() ? "转发" : content,
                    "ctime", now(), "tid", blog.getIntValue("tid"), "images", new JSONArray(), "turnWid", original));
            if (call.intParam("beComment", 0) == 1 && !content.isEmpty()) {
                store.insert("socialComments", row("cid", store.nextId("socialComments", "cid"), "wid", blog.getLongValue("wid"),
                        "uid", me, "content", content, "time", now()));
            }
            return Reply.fail(0, "success");
        }));
        server.route("POST", API + "weibo/send", call -> signedIn(store, call, me -> {
            int pictures = count(new String(call.body, java.nio.charset.StandardCharsets.ISO_8859_1), "filename=");
            if (pictures == 0 || pictures > 9) {
                return Reply.fail(1, "请上传1到9张图片");
            }
            if (store.find("socialTopics", "tid", call.intParam("tid", 0)) == null) {
                return Reply.fail(1, "请选择话题");
            }
            long wid = store.nextId("socialBlogs", "wid");
            JSONArray images = new JSONArray();
            for (int i = 0; i < pictures; i++) {
                images.add("img/w" + wid + "_" + i + ".png");
            }
            JSONArray products = new JSONArray();
            for (String pid : call.param("pids", "").split(",")) {
                String[] parts = pid.split("#");
                for (JSONObject c : store.rows("collections", c -> c.getLongValue("userId") == me && parts.length == 2
                        && c.getString("productId").equals(parts[1]) && c.getBooleanValue("shop") == "大鱼".equals(parts[0]))) {
                    JSONObject ware = AccountRoutes.collected(store, c);
                    products.add(row("pid", ware.getLongValue("id"), "image", ware.getString("image"), "symbol", ware.getString("symbol"),
                            "price", ware.getDoubleValue("price"), "pfrom", ware.getString("pfrom")));
                }
            }
            store.insert("socialBlogs", row("wid", wid, "uid", me, "content", call.param("content", ""), "ctime", now(),
                    "tid", call.intParam("tid", 0), "images", images, "turnWid", 0, "products", products));
            return Reply.fail(0, "发布成功");
        }));
        server.route("GET", API + "recommend/userAll", call -> {
            long me = SocialRoutes.viewer(store, call);
            List<JSONObject> items = new ArrayList<>();
            // All others, the blocked too: following one of them is refused.
            for (JSONObject u : store.rows("users", u -> u.getLongValue("userId") != me)) {
                items.add(row("uid", u.getLongValue("userId"), "icon", u.getString("icon"), "nickName", u.getString("nickName"),
                        "profile", u.getString("desc"), "isFollow", follows(store, me, u.getLongValue("userId")) ? 1 : 0));
            }
            return items.isEmpty() ? Reply.fail(3, "暂无推荐") : Reply.ok(Reply.page(items, call.intParam("pageId", 1), REC_USERS));
        });
    }

    interface SignedIn {
        Object handle(long me) throws Exception;
    }

    private static Object signedIn(Store store, Call call, SignedIn then) throws Exception {
        long me = SocialRoutes.viewer(store, call);
        return me == 0 ? Reply.fail(10, "请先登录") : then.handle(me);
    }

    private static int cateOf(Store store, JSONObject blog) {
        JSONObject topic = store.find("socialTopics", "tid", blog.getIntValue("tid"));
        return topic == null ? 0 : topic.getIntValue("cid");
    }

    /**
     * A feed page {pageCurr, pageTotal, sum, items:[{type 1, subData: post}]}, newest first; the
     * recommend feed's first page has {type 2, subData: [users]} after its second post.
     */
    private static Object feed(Store store, Call call, Predicate<JSONObject> filter, boolean withUsers, int size) {
        long me = SocialRoutes.viewer(store, call);
        int pageId = call.intParam("pageId", 1);
        List<JSONObject> blogs = sorted(store.rows("socialBlogs", filter::test), "ctime");
        if (blogs.isEmpty()) {
            return Reply.fail(3, "暂无动态");
        }
        JSONObject page = Reply.page(blogs, pageId, size);
        JSONArray items = new JSONArray();
        for (Object b : page.getJSONArray("items")) {
            items.add(row("type", 1, "subData", feedItem(store, (JSONObject) b, me)));
            if (withUsers && pageId == 1 && items.size() == 2) {
                List<JSONObject> users = new ArrayList<>();
                for (JSONObject u : recUsers(store, me)) {
                    users.add(row("uid", u.getLongValue("userId"), "icon", u.getString("icon"), "nickName", u.getString("nickName"),
                            "isFollow", follows(store, me, u.getLongValue("userId")) ? 1 : 0));
                }
                items.add(row("type", 2, "subData", users));
            }
        }
        return Reply.ok(row("pageCurr", pageId, "pageTotal", page.getIntValue("pageTotal"), "sum", blogs.size(), "items", items));
    }

    /** A post as the feeds read it: its first picture as {imgUrl, width, height}, the quoted original alike. */
    private static JSONObject feedItem(Store store, JSONObject blog, long me) {
        JSONObject item = detail(store, blog, me, false);
        JSONArray images = blog.getJSONArray("images");
        item.put("picture", images.isEmpty() ? null : row("imgUrl", images.getString(0), "width", 300, "height", 200));
        JSONObject turn = item.getJSONObject("turnData");
        if (turn != null) {
            JSONArray turnImages = turn.getJSONArray("images");
            turn.put("picture", turnImages == null ? null : row("imgUrl", turnImages.getString(0), "width", 300, "height", 200));
        }
        return item;
    }

    /** A post as its page reads it; the quoted original (turnData) has the same shape. */
    private static JSONObject detail(Store store, JSONObject blog, long me, boolean withTurn) {
        long wid = blog.getLongValue("wid");
        long uid = blog.getLongValue("uid");
        JSONObject user = store.find("users", "userId", uid);
        JSONObject topic = store.find("socialTopics", "tid", blog.getIntValue("tid"));
        JSONArray images = blog.getJSONArray("images");
        JSONObject item = row("wid", wid, "uid", uid, "nickName", user.getString("nickName"), "icon", user.getString("icon"),
                "ctime", blog.getString("ctime"), "content", blog.getString("content"), "tid", blog.getIntValue("tid"),
                "tname", topic == null ? null : topic.getString("name"), "images", images.isEmpty() ? null : images,
                "products", blog.getJSONArray("products"), "isFollow", follows(store, me, uid) ? 1 : 0,
                "likes", store.rows("socialLikes", l -> l.getIntValue("type") == 1 && l.getLongValue("id") == wid).size(),
                "comments", store.rows("socialComments", c -> c.getLongValue("wid") == wid).size(),
                "isLike", liked(store, me, 1, wid) ? 1 : 0,
                "isKeep", store.rows("socialKeeps", k -> k.getLongValue("uid") == me && k.getLongValue("wid") == wid).isEmpty() ? 0 : 1);
        JSONObject turn = store.find("socialBlogs", "wid", blog.getLongValue("turnWid"));
        item.put("isTurn", blog.getLongValue("turnWid") == 0 ? 0 : 1);
        if (turn != null) {
            item.put("turnData", detail(store, turn, me, false));
        }
        return item;
    }

    /** {id, uid, icon, nickName, time, content, likes, isLike, sum (replies), replies (the first 3)}. */
    private static JSONObject comment(Store store, JSONObject c, long me) {
        long cid = c.getLongValue("cid");
        JSONObject user = store.find("users", "userId", c.getLongValue("uid"));
        List<JSONObject> replies = replies(store, c, me);
        return row("id", cid, "uid", c.getLongValue("uid"), "icon", user.getString("icon"), "nickName", user.getString("nickName"),
                "time", c.getString("time"), "content", c.getString("content"),
                "likes", store.rows("socialLikes", l -> l.getIntValue("type") == 2 && l.getLongValue("id") == cid).size(),
                "isLike", liked(store, me, 2, cid) ? 1 : 0, "sum", replies.size(),
                "replies", new ArrayList<>(replies.subList(0, Math.min(3, replies.size()))));
    }

    /** A comment's replies, oldest first: {id, uid, uname, uicon, time, content, likes, isLike, replyId, replyName}. */
    private static List<JSONObject> replies(Store store, JSONObject c, long me) {
        List<JSONObject> items = new ArrayList<>();
        List<JSONObject> rows = store.rows("socialReplies", r -> r.getLongValue("cid") == c.getLongValue("cid"));
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("time")).thenComparing(r -> r.getLongValue("rid")));
        for (JSONObject r : rows) {
            long rid = r.getLongValue("rid");
            JSONObject user = store.find("users", "userId", r.getLongValue("uid"));
            JSONObject answered = r.getLongValue("replyId") == 0 ? null : store.find("socialReplies", "rid", r.getLongValue("replyId"));
            items.add(row("id", rid, "uid", r.getLongValue("uid"), "uname", user.getString("nickName"), "uicon", user.getString("icon"),
                    "time", r.getString("time"), "content", r.getString("content"),
                    "likes", store.rows("socialLikes", l -> l.getIntValue("type") == 3 && l.getLongValue("id") == rid).size(),
                    "isLike", liked(store, me, 3, rid) ? 1 : 0, "replyId", r.getLongValue("replyId"),
                    "replyName", answered == null ? null : store.find("users", "userId", answered.getLongValue("uid")).getString("nickName")));
        }
        return items;
    }

    /** A chosen page {pageCurr, pageTotal, sum, items:[{wid, image, content, likes, comments}]}: pictured posts, most liked first. */
    private static Object chosen(Store store, Call call, Predicate<JSONObject> filter) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject b : store.rows("socialBlogs", b -> filter.test(b) && !b.getJSONArray("images").isEmpty())) {
            long wid = b.getLongValue("wid");
            items.add(row("wid", wid, "image", b.getJSONArray("images").getString(0), "content", b.getString("content"),
                    "likes", store.rows("socialLikes", l -> l.getIntValue("type") == 1 && l.getLongValue("id") == wid).size(),
                    "comments", store.rows("socialComments", c -> c.getLongValue("wid") == wid).size()));
        }
        if (items.isEmpty()) {
            return Reply.fail(3, "暂无精选");
        }
        items.sort(Comparator.comparingInt(i -> -i.getIntValue("likes")));
        int pageId = call.intParam("pageId", 1);
        JSONObject page = Reply.page(items, pageId, CHOSEN);
        return Reply.ok(row("pageCurr", pageId, "pageTotal", page.getIntValue("pageTotal"), "sum", items.size(), "items", page.getJSONArray("items")));
    }

    /** Users other than me, whom neither has blocked. */
    private static List<JSONObject> recUsers(Store store, long me) {
        return store.rows("users", u -> u.getLongValue("userId") != me && !SocialRoutes.blocked(store, me, u.getLongValue("userId")));
    }

    /** {sum, pageId, pageTotal, items} of a page. */
    private static JSONObject sumPage(List<JSONObject> items, int pageId, int size) {
        JSONObject page = Reply.page(items, pageId, size);
        page.put("sum", items.size());
        return page;
    }

    private static boolean follows(Store store, long me, long uid) {
        return !store.rows("socialFollows", f -> f.getLongValue("uid") == me && f.getLongValue("fuid") == uid).isEmpty();
    }

    private static boolean liked(Store store, long me, int type, long id) {
        return !store.rows("socialLikes", l -> l.getLongValue("uid") == me && l.getIntValue("type") == type && l.getLongValue("id") == id).isEmpty();
    }

    private static int count(String text, String what) {
        int n = 0;
        for (int at = text.indexOf(what); at >= 0; at = text.indexOf(what, at + 1)) {
            n++;
        }
        return n;
    }
}
