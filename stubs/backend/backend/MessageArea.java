// Part of the stand-in of the app's backend server (not served here): messages and chat.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Praise and reply messages (made from the praises and comments others leave on the member's marks
 * and comments), system messages, unread counts, and chat messages kept per pair of members.
 */
final class MessageArea {

    private final BackendServer server;
    private final Store store;

    MessageArea(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("/ops/message/terminal/countMessage", true, c -> {
            String me = c.memberId();
            JsonObject seen = seen(c.member());
            int chat = store.count("chats", m -> me.equals(J.s(m, "toMemberId")) && "0".equals(J.s(m, "chatStatus")));
            int praise = newer(praises(me), J.l(seen, "praise"), "esid");
            int reply = newer(replies(me), J.l(seen, "reply"));
            int sys = newer(systemMessages(me), J.l(seen, "sys"));
            return J.obj("chatNum", chat, "praiseNum", praise, "replayNum", reply, "sysNum", sys, "totalNum", chat + praise + reply + sys);
        });
        server.route("/ops/message/terminal/queryPraiseMessageList", true, c -> {
            List<JsonObject> list = praises(c.memberId());
            seen(c.member()).addProperty("praise", maxId(list, "esid"));
            return cursorPage(c, list, "esid");
        });
        server.route("/ops/message/terminal/queryReplyMessageList", true, c -> {
            List<JsonObject> list = replies(c.memberId());
            seen(c.member()).addProperty("reply", maxId(list));
            return cursorPage(c, list, "id");
        });
        server.route("/ops/message/terminal/querySystemMessageList", true, c -> {
            List<JsonObject> list = systemMessages(c.memberId());
            seen(c.member()).addProperty("sys", maxId(list));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : list) {
                out.add(J.pick(m, "memberId", "messageContent", "nickName", "sendTime"));
            }
            return c.page(out);
        });

        // chat
        server.route("/ops/memberChat/sendMsg", true, c -> {
            String from = c.memberId();
            if (c.has("fromMemberId") && !from.equals(c.str("fromMemberId"))) {
                throw new ApiError(ApiError.NOT_ALLOWED, "发送人与登录会员不符");
            }
            String to = c.need("toMemberId");
            store.need("members", to);
            if (to.equals(from)) {
                throw new ApiError(ApiError.NOT_ALLOWED, "不能给自己发消息");
            }
            JsonObject msg = store.add("chats", J.obj("chatId", pair(from, to), "fromMemberId", from, "toMemberId", to,
                    "chatContext", c.need("chatContext"), "chatType", c.str("chatType").isEmpty() ? "1" : c.str("chatType"),
                    "gmtCreate", J.now(), "chatStatus", "0"));
            return view(msg, from);
        });
        server.route("/ops/memberChat/queryDialogueMsg", true, c -> {
            String me = c.memberId();
            String other = c.str("toMemberId");
            if (other.isEmpty() || other.equals(me)) {
                other = c.str("fromMemberId");
            }
            if (other.isEmpty() || other.equals(me)) {
                throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: toMemberId");
            }
            List<JsonObject> all = store.match("chats", "chatId", pair(me, other));
            long lastId = c.str("id").matches("\\d+") ? Long.parseLong(c.str("id")) : -1;
            int size = c.num("pageSize", 20);
            List<JsonObject> out = new ArrayList<>();
            if (c.num("queryType", 1) == 2 && lastId >= 0) {
                // Older than lastId: the last pageSize of them, oldest first.
                List<JsonObject> older = new ArrayList<>();
                for (JsonObject m : all) {
                    if (Long.parseLong(J.s(m, "id")) < lastId) {
                        older.add(m);
                    }
                }
                for (JsonObject m : older.subList(Math.max(0, older.size() - size), older.size())) {
                    out.add(view(m, me));
                }
            } else {
                List<JsonObject> newer = new ArrayList<>();
                for (JsonObject m : all) {
                    if (lastId < 0 || Long.parseLong(J.s(m, "id")) > lastId) {
                        newer.add(m);
                    }
                }
                List<JsonObject> slice = lastId < 0 ? newer.subList(Math.max(0, newer.size() - size), newer.size()) : newer;
                for (JsonObject m : slice) {
                    out.add(view(m, me));
                }
            }
            for (JsonObject m : all) {
                if (me.equals(J.s(m, "toMemberId"))) {
                    m.addProperty("chatStatus", "1");
                }
            }
            return out;
        });
        server.route("/ops/memberChat/queryMsgByMemberId", true, c -> {
            String me = c.memberId();
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject m : store.all("chats")) {
                if (me.equals(J.s(m, "fromMemberId")) || me.equals(J.s(m, "toMemberId"))) {
                    last.remove(J.s(m, "chatId"));
                    last.put(J.s(m, "chatId"), m);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> latest = new ArrayList<>(last.values());
            for (int i = latest.size() - 1; i >= 0; i--) {
                out.add(view(latest.get(i), me));
            }
            return c.page(out);
        });
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "_" + b : b + "_" + a;
    }

    private JsonObject view(JsonObject m, String me) {
        String from = J.s(m, "fromMemberId");
        String to = J.s(m, "toMemberId");
        JsonObject f = server.members.author(from);
        JsonObject t = server.members.author(to);
        JsonObject v = J.pick(m, "id", "chatId", "fromMemberId", "toMemberId", "chatContext", "chatType", "gmtCreate", "chatStatus");
        v.addProperty("fromMemberNickName", J.s(f, "nickName"));
        v.addProperty("fromMemberHeadImg", J.s(f, "headImg"));
        v.addProperty("fromMemberMobile", J.s(f, "mobile"));
        v.addProperty("toMemberNickName", J.s(t, "nickName"));
        v.addProperty("toMemberHeadImg", J.s(t, "headImg"));
        v.addProperty("toMemberMobile", J.s(t, "mobile"));
        v.addProperty("fromVip", J.i(f, "memberLevel") > 0);
        v.addProperty("toVip", J.i(t, "memberLevel") > 0);
        v.addProperty("sendMember", me.equals(from));
        return v;
    }

    /** Others' praises on the member's marks and comments, newest first. */
    private List<JsonObject> praises(String me) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = store.all("praises");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject p = all.get(i);
            if (me.equals(J.s(p, "memberId"))) {
                continue;
            }
            JsonObject mark = null;
            String content;
            String type = J.s(p, "targetType");
            if ("mark".equals(type)) {
                mark = store.get("marks", J.s(p, "targetId"));
                if (mark == null || !me.equals(J.s(mark, "memberId"))) {
                    continue;
                }
                content = J.s(mark, "markContent");
            } else if ("comment".equals(type)) {
                JsonObject comment = store.get("comments", J.s(p, "targetId"));
                if (comment == null || !me.equals(J.s(comment, "memberId"))) {
                    continue;
                }
                mark = store.get("marks", J.s(comment, "markId"));
                content = J.s(comment, "commentContent");
            } else {
                continue;
            }
            JsonObject a = server.members.author(J.s(p, "memberId"));
            // id: the mark praised (or whose comment was); esid: the praise record, the paging cursor.
            JsonObject v = J.obj("id", mark == null ? "" : J.s(mark, "id"), "memberId", J.s(p, "memberId"), "nickName", J.s(a, "nickName"),
                    "headImg", J.s(a, "headImg"), "memberLevel", J.i(a, "memberLevel"), "content", content,
                    "time", J.s(p, "time"), "type", type, "esid", J.s(p, "id"));
            markInfo(v, mark);
            out.add(v);
        }
        return out;
    }

    /** Others' comments on the member's marks and replies to the member's comments, newest first. */
    private List<JsonObject> replies(String me) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = store.all("comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i);
            if (me.equals(J.s(o, "memberId"))) {
                continue;
            }
            JsonObject mark = store.get("marks", J.s(o, "markId"));
            String mine;
            if (me.equals(J.s(o, "parentMemberId"))) {
                mine = J.s(store.get("comments", J.s(o, "parentCommentId")), "commentContent");
            } else if (J.s(o, "parentCommentId").isEmpty() && mark != null && me.equals(J.s(mark, "memberId"))) {
                mine = J.s(mark, "markContent");
            } else {
                continue;
            }
            JsonObject a = server.members.author(J.s(o, "memberId"));
            JsonObject v = J.obj("id", J.s(o, "id"), "commentId", J.s(o, "id"), "memberId", J.s(o, "memberId"),
                    "nickName", J.s(a, "nickName"), "headImg", J.s(a, "headImg"), "memberLevel", J.i(a, "memberLevel"),
                    "content", mine, "replyContent", J.s(o, "commentContent"), "time", J.s(o, "commentTime"),
                    "firstCommentId", J.s(o, "firstCommentId").isEmpty() ? J.s(o, "id") : J.s(o, "firstCommentId"),
                    "type", J.s(o, "parentCommentId").isEmpty() ? "mark" : "comment");
            markInfo(v, mark);
            out.add(v);
        }
        return out;
    }

    private static void markInfo(JsonObject v, JsonObject mark) {
        if (mark == null) {
            return;
        }
        v.addProperty("markId", J.s(mark, "id"));
        v.addProperty("title", J.s(mark, "markTitle"));
        JsonArray photos = J.a(mark, "markPhotos");
        if (photos.size() > 0 && photos.get(0).isJsonObject()) {
            JsonObject p = photos.get(0).getAsJsonObject();
            v.addProperty("fileCover", J.s(p, "fileCover").isEmpty() ? J.s(p, "url") : J.s(p, "fileCover"));
            v.addProperty("url", J.s(p, "url"));
        }
    }

    private List<JsonObject> systemMessages(String me) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = store.all("systemMessages");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i);
            if (J.s(m, "memberId").isEmpty() || me.equals(J.s(m, "memberId"))) {
                out.add(m);
            }
        }
        return out;
    }

    private static JsonObject seen(JsonObject member) {
        JsonObject s = J.o(member, "messagesSeen");
        if (s == null) {
            s = new JsonObject();
            member.add("messagesSeen", s);
        }
        return s;
    }

    private static int newer(List<JsonObject> list, long seenId) {
        return newer(list, seenId, "id");
    }

    private static int newer(List<JsonObject> list, long seenId, String key) {
        int n = 0;
        for (JsonObject o : list) {
            if (J.l(o, key) > seenId) {
                n++;
            }
        }
        return n;
    }

    private static long maxId(List<JsonObject> list) {
        return maxId(list, "id");
    }

    private static long maxId(List<JsonObject> list, String key) {
        long max = 0;
        for (JsonObject o : list) {
            max = Math.max(max, J.l(o, key));
        }
        return max;
    }

    /** A page of the list: after the item whose key is lastId when one is given (a cursor), else by page number. */
    private static List<JsonObject> cursorPage(Call c, List<JsonObject> list, String key) {
        if (J.empty(c.str("lastId"))) {
            return c.page(list);
        }
        List<JsonObject> after = before(list, c.str("lastId"), key);
        return new ArrayList<>(after.subList(0, Math.min(after.size(), c.num("pageSize", 10))));
    }

    private static List<JsonObject> before(List<JsonObject> list, String lastId, String key) {
        if (J.empty(lastId)) {
            return list;
        }
        long last;
        try {
            last = Long.parseLong(lastId.trim());
        } catch (NumberFormatException e) {
            return list;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (J.l(o, key) < last) {
                out.add(o);
            }
        }
        return out;
    }
}
