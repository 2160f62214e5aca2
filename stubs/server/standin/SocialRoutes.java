/*
 * Part of the stand-in backend (see StandInServer): the community's social paths, i.e. a user's
 * page and posts, follows, blocks, kept ("收藏") posts, likes, comments and replies, the notices
 * made from them, and the community search. Tables (seed/social.json): socialTopics {tid, name},
 * socialBlogs {wid, uid, content, ctime, tid, images, turnWid (the reposted post, or 0)},
 * socialComments {cid, wid, uid, content, time}, socialReplies {rid, cid, uid, content, time,
 * replyId (the reply answered, or 0)}, socialLikes {uid, type (1 post, 2 comment, 3 reply), id,
 * time}, socialKeeps {uid, wid, time}, socialFollows {uid, fuid (followed), time} and
 * socialBlacks {uid, buid (blocked), time}; users are the "users" rows. Lists come newest first,
 * PAGE to a page; a state 3 answer means "nothing to show", 10 "sign in first".
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class SocialRoutes {
    static final String API = "community/api/v0.0.1/";
    static final int PAGE = 5;

    private SocialRoutes() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("GET", API + "user/detail", call -> userDetail(store, call));
        server.route("GET", API + "user/weibo", call -> {
            long uid = call.longParam("uid", 0);
            List<JSONObject> blogs = store.rows("socialBlogs", b -> b.getLongValue("uid") == uid);
            return blogs.isEmpty() ? Reply.fail(3, "该用户尚未发布动态") : blogPage(store, blogs, "ctime", viewer(store, call), call.intParam("pageId", 1));
        });
        server.route("GET", API + "user/follows", call -> {
            long uid = call.longParam("uid", 0);
            boolean fans = call.intParam("type", 1) == 2;
            List<JSONObject> rows = sorted(store.rows("socialFollows", f -> f.getLongValue(fans ? "fuid" : "uid") == uid), "time");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject f : rows) {
                items.add(userItem(store, f.getLongValue(fans ? "uid" : "fuid"), 0));
            }
            return items.isEmpty() ? Reply.fail(3, "暂无数据") : Reply.ok(Reply.page(items, call.intParam("pageId", 1), PAGE));
        });
        server.route("POST", API + "myblacks", call -> {
            long me = viewer(store, call);
            if (me == 0) {
                return Reply.fail(10, "请先登录");
            }
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject b : sorted(store.rows("socialBlacks", b -> b.getLongValue("uid") == me), "time")) {
                items.add(userItem(store, b.getLongValue("buid"), 0));
            }
            return items.isEmpty() ? Reply.fail(3, "暂无数据") : Reply.ok(Reply.page(items, call.intParam("page", 1), PAGE));
        });
        server.route("POST", API + "getkeep", call -> {
            long uid = call.longParam("wid", viewer(store, call));
            List<JSONObject> blogs = new ArrayList<>();
            for (JSONObject k : sorted(store.rows("socialKeeps", k -> k.getLongValue("uid") == uid), "time")) {
                JSONObject blog = store.find("socialBlogs", "wid", k.getLongValue("wid"));
                if (blog != null) {
                    blogs.add(blog);
                }
            }
            if (blogs.isEmpty()) {
                return Reply.fail(3, "暂无收藏");
            }
            // The kept posts' list wraps the topic in "#" itself.
            JSONObject page = blogPage(store, blogs, null, viewer(store, call), call.intParam("pageId", 1));
            for (Object item : page.getJSONObject("data").getJSONArray("items")) {
                String tname = ((JSONObject) item).getString("tname");
                ((JSONObject) item).put("tname", tname.isEmpty() ? tname : tname.substring(1, tname.length() - 1));
            }
            return page;
        });
        server.route("POST", API + "follow", call -> signedIn(store, call, me -> {
            long uid = call.longParam("uid", 0);
            if (uid == me || store.find("users", "userId", uid) == null) {
                return Reply.fail(1, "不能关注该用户");
            }
            if (call.intParam("type", 1) == 1 && blocked(store, me, uid)) {
                return Reply.fail(1, "拉黑后,双方将无法彼此关注");
            }
            store.table("socialFollows").removeIf(f -> ((JSONObject) f).getLongValue("uid") == me && ((JSONObject) f).getLongValue("fuid") == uid);
            if (call.intParam("type", 1) == 1) {
                store.insert("socialFollows", row("uid", me, "fuid", uid, "time", now()));
            }
            return Reply.fail(0, "success");
        }));
        server.route("POST", API + "user/black", call -> signedIn(store, call, me -> {
            long uid = call.longParam("uid", 0);
            if (uid == me || store.find("users", "userId", uid) == null) {
                return Reply.fail(1, "不能拉黑该用户");
            }
            store.table("socialBlacks").removeIf(b -> ((JSONObject) b).getLongValue("uid") == me && ((JSONObject) b).getLongValue("buid") == uid);
            if (call.intParam("type", 1) == 1) {
                store.insert("socialBlacks", row("uid", me, "buid", uid, "time", now()));
                // A block ends the follows either way.
                store.table("socialFollows").removeIf(f -> pair((JSONObject) f, "uid", "fuid", me, uid));
            }
            return Reply.fail(0, "success");
        }));
        server.route("POST", API + "weibo/keep", call -> onBlog(store, call, call.longParam("wid", 0), call.intParam("type", 1) == 1, (me, blog) -> {
            store.table("socialKeeps").removeIf(k -> ((JSONObject) k).getLongValue("uid") == me && ((JSONObject) k).getLongValue("wid") == blog.getLongValue("wid"));
            if (call.intParam("type", 1) == 1) {
                store.insert("socialKeeps", row("uid", me, "wid", blog.getLongValue("wid"), "time", now()));
            }
            return Reply.fail(0, "success");
        }));
        server.route("POST", API + "toLike", call -> signedIn(store, call, me -> {
            int type = call.intParam("type", 1);
            long id = call.longParam("id", 0);
            JSONObject target = target(store, type, id);
            if (target == null) {
                return Reply.fail(1, "内容不存在");
            }
            // Each call turns the like over: a liked target is unliked.
            if (!store.table("socialLikes").removeIf(l -> isLike((JSONObject) l, me, type, id))) {
                if (blocked(store, me, target.getLongValue("uid"))) {
                    return Reply.fail(1, "拉黑后,双方将无法彼此点赞、评论和收藏");
                }
                store.insert("socialLikes", row("uid", me, "type", type, "id", id, "time", now()));
            }
            return Reply.fail(0, "success");
        }));
        server.route("POST", API + "comment/send", call -> onBlog(store, call, call.longParam("wid", 0), true, (me, blog) -> {
            String content = call.param("content", "").trim();
            if (content.isEmpty()) {
                return Reply.fail(1, "评论内容为空");
            }
            store.insert("socialComments", row("cid", store.nextId("socialComments", "cid"), "wid", blog.getLongValue("wid"),
                    "uid", me, "content", content, "time", now()));
            return Reply.fail(0, "success");
        }));
        server.route("POST", API + "reply/send", call -> signedIn(store, call, me -> {
            String content = call.param("content", "").trim();
            JSONObject comment = store.find("socialComments", "cid", call.intParam("cid", 0));
            long replyId = call.longParam("rid", 0);
            if (content.isEmpty()) {
                return Reply.fail(1, "回复内容为空");
            }
            if (comment == null || (replyId != 0 && store.rows("socialReplies", r -> r.getLongValue("rid") == replyId
                    && r.getLongValue("cid") == comment.getLongValue("cid")).isEmpty())) {
                return Reply.fail(1, "评论不存在");
            }
            long to = replyId != 0 ? store.find("socialReplies", "rid", replyId).getLongValue("uid") : comment.getLongValue("uid");
            if (blocked(store, me, to)) {
                return Reply.fail(1, "拉黑后,双方将无法彼此点赞、评论和收藏");
            }
            store.insert("socialReplies", row("rid", store.nextId("socialReplies", "rid"), "cid", comment.getLongValue("cid"),
                    "uid", me, "content", content, "time", now(), "replyId", replyId));
            return Reply.fail(0, "success");
        }));
        server.route("POST", API + "notice", call -> {
            long me = viewer(store, call);
            if (me == 0) {
                return Reply.fail(10, "请先登录");
            }
            List<JSONObject> items = notices(store, me, call.intParam("type", 1));
            return items.isEmpty() ? Reply.fail(3, "暂无消息") : Reply.ok(Reply.page(items, call.intParam("pageId", 1), PAGE));
        });
        server.route("GET", API + "hotsearch/all", call -> hotSearch(store, call));
        server.route("GET", API + "search/user", call -> {
            String key = call.param("keyword", "");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject u : store.rows("users", u -> u.getString("nickName").contains(key))) {
                items.add(userItem(store, u.getLongValue("userId"), viewer(store, call)));
            }
            return items.isEmpty() ? Reply.fail(3, "没有找到相关用户") : Reply.ok(Reply.page(items, call.intParam("pageId", 1), PAGE));
        });
        server.route("GET", API + "search/topic", call -> {
            List<JSONObject> items = topics(store, call.param("keyword", ""));
            return items.isEmpty() ? Reply.fail(3, "没有找到相关话题") : Reply.ok(Reply.page(items, call.intParam("pageId", 1), PAGE));
        });
        server.route("GET", API + "search/weibo", call -> {
            List<JSONObject> blogs = matchingBlogs(store, call.param("keyword", ""));
            return blogs.isEmpty() ? Reply.fail(3, "没有找到相关帖子") : blogPage(store, blogs, "ctime", viewer(store, call), call.intParam("pageId", 1));
        });
    }

    interface SignedIn {
        Object handle(long me) throws Exception;
    }

    interface OnBlog {
        Object handle(long me, JSONObject blog) throws Exception;
    }

    private static Object signedIn(Store store, Call call, SignedIn then) throws Exception {
        long me = viewer(store, call);
        return me == 0 ? Reply.fail(10, "请先登录") : then.handle(me);
    }

    /** A write on a post: the post must exist, and to add to it neither side may have blocked the other. */
    private static Object onBlog(Store store, Call call, long wid, boolean adds, OnBlog then) throws Exception {
        return signedIn(store, call, me -> {
            JSONObject blog = store.find("socialBlogs", "wid", wid);
            if (blog == null) {
                return Reply.fail(1, "帖子不存在");
            }
            if (adds && blocked(store, me, blog.getLongValue("uid"))) {
                return Reply.fail(1, "拉黑后,双方将无法彼此点赞、评论和收藏");
            }
            return then.handle(me, blog);
        });
    }

    /** The signed-in user's id, or 0. */
    static long viewer(Store store, Call call) {
        JSONObject user = Accounts.user(store, call);
        return user == null ? 0 : user.getLongValue("userId");
    }

    private static Object userDetail(Store store, Call call) {
        long me = viewer(store, call);
        JSONObject user = call.param("uid") != null ? store.find("users", "userId", call.longParam("uid", 0))
                : store.find("users", "nickName", call.param("nickname", "").trim());
        JSONObject data = new JSONObject(true);
        if (user == null) {
            // An unknown name or id comes back nameless, which the page reports as not found.
            data.put("id", 0);
            data.put("nickName", "");
            return Reply.ok(data);
        }
        long uid = user.getLongValue("userId");
        data.put("id", uid);
        data.put("nickName", user.getString("nickName"));
        data.put("icon", user.getString("icon"));
        data.put("sex", user.getIntValue("sex"));
        data.put("profile", user.getString("desc"));
        data.put("background", "");
        data.put("fans", store.rows("socialFollows", f -> f.getLongValue("fuid") == uid).size());
        data.put("follows", store.rows("socialFollows", f -> f.getLongValue("uid") == uid).size());
        data.put("weibos", store.rows("socialBlogs", b -> b.getLongValue("uid") == uid).size());
        data.put("isBlack", has(store, "socialBlacks", "uid", "buid", me, uid) ? 1 : 0);
        data.put("isFollow", has(store, "socialFollows", "uid", "fuid", me, uid) ? 1 : 0);
        return Reply.ok(data);
    }

    /** {uid, icon, nickName, profile, isFollow (by viewer)} of a user. */
    private static JSONObject userItem(Store store, long uid, long viewer) {
        JSONObject user = store.find("users", "userId", uid);
        JSONObject item = new JSONObject(true);
        item.put("uid", uid);
        item.put("icon", user.getString("icon"));
        item.put("nickName", user.getString("nickName"));
        item.put("profile", user.getString("desc"));
        item.put("isFollow", has(store, "socialFollows", "uid", "fuid", viewer, uid) ? 1 : 0);
        return item;
    }

    private static JSONObject blogPage(Store store, List<JSONObject> blogs, String sortBy, long viewer, int pageId) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject blog : sortBy == null ? blogs : sorted(blogs, sortBy)) {
            items.add(blogItem(store, blog, viewer));
        }
        return Reply.ok(Reply.page(items, pageId, PAGE));
    }

    /** A post as the lists read it, with its counts and the viewer's like and keep. */
    static JSONObject blogItem(Store store, JSONObject blog, long viewer) {
        long wid = blog.getLongValue("wid");
        JSONObject user = store.find("users", "userId", blog.getLongValue("uid"));
        JSONObject topic = store.find("socialTopics", "tid", blog.getIntValue("tid"));
        JSONObject item = new JSONObject(true);
        item.put("wid", wid);
        item.put("uid", blog.getLongValue("uid"));
        item.put("icon", user.getString("icon"));
        item.put("nickName", user.getString("nickName"));
        item.put("ctime", blog.getString("ctime"));
        item.put("content", blog.getString("content"));
        item.put("tid", blog.getIntValue("tid"));
        item.put("tname", topic == null ? "" : "#" + topic.getString("name") + "#");
        JSONArray images = blog.getJSONArray("images");
        item.put("images", images);
        item.put("image", images.isEmpty() ? "" : images.getString(0));
        JSONObject turn = store.find("socialBlogs", "wid", blog.getLongValue("turnWid"));
        item.put("isTurn", turn == null ? 0 : 1);
        if (turn != null) {
            JSONObject turnData = new JSONObject(true);
            turnData.put("wid", turn.getLongValue("wid"));
            turnData.put("uid", turn.getLongValue("uid"));
            turnData.put("nickName", store.find("users", "userId", turn.getLongValue("uid")).getString("nickName"));
            turnData.put("content", turn.getString("content"));
            turnData.put("images", turn.getJSONArray("images"));
            item.put("turnData", turnData);
        }
        item.put("isKeep", store.rows("socialKeeps", k -> k.getLongValue("uid") == viewer && k.getLongValue("wid") == wid).isEmpty() ? 0 : 1);
        item.put("isLike", store.rows("socialLikes", l -> isLike(l, viewer, 1, wid)).isEmpty() ? 0 : 1);
        item.put("likes", store.rows("socialLikes", l -> l.getIntValue("type") == 1 && l.getLongValue("id") == wid).size());
        item.put("comments", store.rows("socialComments", c -> c.getLongValue("wid") == wid).size());
        return item;
    }

    /**
     * The signed-in user's notices of one type, newest first: 1 comments on my posts and replies
     * to my comments and replies; 2 posts, comments and replies that @ me; 3 new fans; 4 likes of
     * my posts, comments and replies.
     */
    private static List<JSONObject> notices(Store store, long me, int type) {
        List<JSONObject> items = new ArrayList<>();
        String at = "@" + store.find("users", "userId", me).getString("nickName");
        String myName = store.find("users", "userId", me).getString("nickName");
        if (type == 1) {
            for (JSONObject c : store.rows("socialComments", c -> c.getLongValue("uid") != me)) {
                JSONObject blog = store.find("socialBlogs", "wid", c.getLongValue("wid"));
                if (blog.getLongValue("uid") == me) {
                    items.add(notice(store, c.getLongValue("uid"), c.getString("time"), c.getString("content"), "", blog, c.getIntValue("cid"), 0));
                }
            }
            for (JSONObject r : store.rows("socialReplies", r -> r.getLongValue("uid") != me)) {
                JSONObject answered = r.getLongValue("replyId") != 0 ? store.find("socialReplies", "rid", r.getLongValue("replyId"))
                        : store.find("socialComments", "cid", r.getLongValue("cid"));
                if (answered.getLongValue("uid") == me) {
                    items.add(notice(store, r.getLongValue("uid"), r.getString("time"), r.getString("content"), answered.getString("content"),
                            blogOf(store, r.getIntValue("cid")), r.getIntValue("cid"), r.getIntValue("rid")));
                }
            }
        } else if (type == 2) {
            for (JSONObject b : store.rows("socialBlogs", b -> b.getLongValue("uid") != me && b.getString("content").contains(at))) {
                items.add(notice(store, b.getLongValue("uid"), b.getString("ctime"), "在帖子中@了你：" + b.getString("content"), "", b, 0, 0));
            }
            for (JSONObject c : store.rows("socialComments", c -> c.getLongValue("uid") != me && c.getString("content").contains(at))) {
                items.add(notice(store, c.getLongValue("uid"), c.getString("time"), "在评论中@了你：" + c.getString("content"), "",
                        blogOf(store, c.getIntValue("cid")), c.getIntValue("cid"), 0));
            }
            for (JSONObject r : store.rows("socialReplies", r -> r.getLongValue("uid") != me && r.getString("content").contains(at))) {
                items.add(notice(store, r.getLongValue("uid"), r.getString("time"), "在回复中@了你：" + r.getString("content"), "",
                        blogOf(store, r.getIntValue("cid")), r.getIntValue("cid"), r.getIntValue("rid")));
            }
        } else if (type == 3) {
            for (JSONObject f : store.rows("socialFollows", f -> f.getLongValue("fuid") == me)) {
                JSONObject item = userItem(store, f.getLongValue("uid"), 0);
                item.put("time", f.getString("time"));
                items.add(item);
            }
        } else {
            for (JSONObject l : store.rows("socialLikes", l -> l.getLongValue("uid") != me)) {
                JSONObject liked = target(store, l.getIntValue("type"), l.getLongValue("id"));
                if (liked == null || liked.getLongValue("uid") != me) {
                    continue;
                }
                if (l.getIntValue("type") == 1) {
                    items.add(notice(store, l.getLongValue("uid"), l.getString("time"), "赞了你的帖子", "", liked, 0, 0));
                } else if (l.getIntValue("type") == 2) {
                    items.add(notice(store, l.getLongValue("uid"), l.getString("time"), "赞了你的评论", myName + "：" + liked.getString("content"),
                            blogOf(store, liked.getIntValue("cid")), liked.getIntValue("cid"), 0));
                } else {
                    items.add(notice(store, l.getLongValue("uid"), l.getString("time"), "赞了你的回复：" + at + " ", myName + "：" + liked.getString("content"),
                            blogOf(store, liked.getIntValue("cid")), liked.getIntValue("cid"), liked.getIntValue("rid")));
                }
            }
        }
        return sorted(items, "time");
    }

    private static JSONObject notice(Store store, long from, String time, String msg, String myComment, JSONObject blog, int cid, int rid) {
        JSONObject user = store.find("users", "userId", from);
        JSONArray images = blog.getJSONArray("images");
        return row("uid", from, "icon", user.getString("icon"), "nickName", user.getString("nickName"), "time", time, "msg", msg,
                "myComment", myComment, "wid", blog.getLongValue("wid"), "wcontent", blog.getString("content"),
                "wimage", images.isEmpty() ? "" : images.getString(0), "cid", cid, "rid", rid);
    }

    private static JSONObject blogOf(Store store, int cid) {
        return store.find("socialBlogs", "wid", store.find("socialComments", "cid", cid).getLongValue("wid"));
    }

    /** The liked post, comment or reply (type 1, 2, 3), or null. */
    private static JSONObject target(Store store, int type, long id) {
        return type == 1 ? store.find("socialBlogs", "wid", id) : type == 2 ? store.find("socialComments", "cid", id)
                : type == 3 ? store.find("socialReplies", "rid", id) : null;
    }

    /**
     * hotsearch/all: [users, posts, topics], each up to 4, 6 and 4 rows, or null when none
     * matches; without a keyword the most followed users, most liked posts and largest topics.
     */
    private static Object hotSearch(Store store, Call call) {
        String key = call.param("keyword", "");
        long me = viewer(store, call);
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject u : store.rows("users", u -> u.getString("nickName").contains(key))) {
            users.add(userItem(store, u.getLongValue("userId"), me));
        }
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject b : matchingBlogs(store, key)) {
            posts.add(blogItem(store, b, me));
        }
        List<JSONObject> topics = topics(store, key);
        if (key.isEmpty()) {
            users.sort(Comparator.comparingInt(u -> -store.rows("socialFollows", f -> f.getLongValue("fuid") == u.getLongValue("uid")).size()));
            posts.sort(Comparator.comparingInt(p -> -p.getIntValue("likes")));
            topics.sort(Comparator.comparingInt(t -> -t.getIntValue("joins")));
        }
        if (users.isEmpty() && posts.isEmpty() && topics.isEmpty()) {
            return Reply.fail(3, "没有搜到相关话题");
        }
        JSONArray data = new JSONArray();
        for (List<JSONObject> part : List.of(first(users, 4), first(posts, 6), first(topics, 4))) {
            JSONObject section = new JSONObject();
            section.put("subData", part.isEmpty() ? null : part);
            data.add(section);
        }
        return Reply.ok(data);
    }

    /** {tid, name, joins (its posts)} of the topics whose name holds key. */
    private static List<JSONObject> topics(Store store, String key) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject t : store.rows("socialTopics", t -> t.getString("name").contains(key))) {
            items.add(row("tid", t.getIntValue("tid"), "name", t.getString("name"),
                    "joins", store.rows("socialBlogs", b -> b.getIntValue("tid") == t.getIntValue("tid")).size()));
        }
        return items;
    }

    /** Posts whose text or topic name holds key. */
    private static List<JSONObject> matchingBlogs(Store store, String key) {
        return store.rows("socialBlogs", b -> {
            JSONObject topic = store.find("socialTopics", "tid", b.getIntValue("tid"));
            return b.getString("content").contains(key) || (topic != null && topic.getString("name").contains(key));
        });
    }

    private static boolean isLike(JSONObject like, long uid, int type, long id) {
        return like.getLongValue("uid") == uid && like.getIntValue("type") == type && like.getLongValue("id") == id;
    }

    private static boolean has(Store store, String table, String from, String to, long a, long b) {
        return !store.rows(table, r -> r.getLongValue(from) == a && r.getLongValue(to) == b).isEmpty();
    }

    /** Whether either of the two users has blocked the other. */
    static boolean blocked(Store store, long a, long b) {
        return !store.rows("socialBlacks", r -> pair(r, "uid", "buid", a, b)).isEmpty();
    }

    private static boolean pair(JSONObject row, String from, String to, long a, long b) {
        return (row.getLongValue(from) == a && row.getLongValue(to) == b) || (row.getLongValue(from) == b && row.getLongValue(to) == a);
    }

    static List<JSONObject> sorted(List<JSONObject> rows, String timeField) {
        List<JSONObject> copy = new ArrayList<>(rows);
        copy.sort(Comparator.comparing((JSONObject r) -> r.getString(timeField)).reversed());
        return copy;
    }

    private static List<JSONObject> first(List<JSONObject> rows, int n) {
        return rows.subList(0, Math.min(n, rows.size()));
    }

    static JSONObject row(Object... pairs) {
        JSONObject row = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
