// Part of the stand-in of the app's backend server (not served here): marks, themes, comments, praise and evaluations.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks (check-in posts) added, listed and deleted; themes followed; comments and replies on marks,
 * evaluations and articles; praise on marks, comments, evaluations and articles; order evaluations
 * with their score titles.
 */
final class SocialArea {

    private final BackendServer server;
    private final Store store;

    SocialArea(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        // marks
        server.route("/ops/mark/terminal/addMark", true, c -> {
            String content = c.str("markContent");
            String title = c.str("markTitle");
            if (content.isEmpty() && title.isEmpty() && c.objects("markPhotos").isEmpty()) {
                throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: markContent");
            }
            JsonObject a = server.members.author(c.memberId());
            JsonObject mark = J.obj("memberId", c.memberId(), "memberCode", J.s(a, "memberCode"), "nickName", J.s(a, "nickName"),
                    "headImg", J.s(a, "headImg"), "mobile", J.s(a, "mobile"), "markTitle", title, "markContent", content,
                    "isAnonymous", c.num("isAnonymous", 0), "markTime", J.now(), "status", "1", "markPhotos", J.arr(c.objects("markPhotos")));
            for (String f : new String[]{"shopId", "shopName", "productId", "productName", "formatId", "parkId", "themeId", "themeName",
                    "latitude", "longitude"}) {
                if (c.has(f)) {
                    mark.addProperty(f, c.str(f));
                }
            }
            if (c.has("themeId")) {
                JsonObject theme = store.need("themes", c.str("themeId"));
                mark.addProperty("themeName", J.s(theme, "themeName"));
            }
            if (c.has("shopId")) {
                JsonObject shop = store.need("shops", c.str("shopId"));
                mark.addProperty("shopName", J.s(shop, "shopName"));
            }
            store.add("marks", mark);
            return null;
        });
        server.route("/ops/mark/terminal/deleteMark", true, c -> {
            JsonObject mark = store.need("marks", c.need("id"));
            if (!c.memberId().equals(J.s(mark, "memberId"))) {
                throw new ApiError(ApiError.NOT_ALLOWED, "只能删除自己的打卡");
            }
            String id = J.s(mark, "id");
            store.remove("marks", id);
            store.removeWhere("comments", o -> id.equals(J.s(o, "markId")));
            store.removeWhere("praises", p -> "mark".equals(J.s(p, "targetType")) && id.equals(J.s(p, "targetId")));
            return "1";
        });
        server.route("/ops/mark/terminal/queryMarkDetail", false, c -> markDetail(store.need("marks", c.need("id")), c));
        server.route("/ops/mark/terminal/queryMarkList", false, c -> {
            String memberId = c.has("memberId") ? c.str("memberId") : c.memberId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newestFirst(store.match("marks", "memberId", memberId))) {
                if (memberId.equals(c.memberIdOrEmpty()) || J.i(m, "isAnonymous") == 0) {
                    out.add(markView(m, c));
                }
            }
            return c.page(out);
        });
        server.route("/ops/mark/terminal/queryLikeMarkListByMenber", true, c -> {
            String memberId = c.has("memberId") ? c.str("memberId") : c.memberId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : newestFirst(store.match("praises", "targetType", "mark", "memberId", memberId))) {
                JsonObject m = store.get("marks", J.s(p, "targetId"));
                if (m != null) {
                    out.add(markView(m, c));
                }
            }
            return c.page(out);
        });
        server.route("/ops/mark/terminal/querySocialAmt", true, c -> J.obj("allCnt", store.match("marks", "memberId", c.memberId()).size(),
                "praiseAllCnt", server.members.praisesReceived(c.memberId())));
        server.route("/ops/markPraise/terminal/cancelMarkPraise", true, c -> {
            store.need("marks", c.need("markId"));
            praise(c, "mark", c.str("markId"), c.str("status"));
            return null;
        });

        // comments
        server.route("/ops/markComment/terminal/addCommentOrReply", true, c -> addComment(c, "markId", "marks"));
        server.route("/ops/order/orderEvaluate/addOrderEvaluateReply", true, c -> addComment(c, "evaluateId", "evaluations"));
        server.route("/ops/articleComment/add", true, c -> addComment(c, "articleId", "articles"));
        server.route("/ops/markComment/terminal/queryCommetAndReplyList", false, c -> comments(c, "markId"));
        server.route("/ops/order/orderEvaluate/queryOrderEvaluateCommentList", false, c -> comments(c, "evaluateId"));
        server.route("/ops/articleComment/query", false, c -> comments(c, "articleId"));
        server.route("/ops/commentPraise/terminal/cancelReolyPraise", true, c -> praiseComment(c, c.need("commentId", "bussId")));
        server.route("/ops/order/orderEvaluate/cancelReplyPraise", true, c -> praiseComment(c, c.need("commentId", "bussId")));
        server.route("/ops/praiseHistory/praise", true, c -> {
            String id = c.need("bussId", "evaluateId");
            if ("2".equals(c.str("praiseType"))) {
                return praiseComment(c, id);
            }
            store.need("articles", id);
            praise(c, "article", id, c.str("status"));
            return null;
        });
        server.route("/ops/praise/terminal/addEvaluationPraise", true, c -> {
            String id = c.need("evaluateId", "bussId");
            store.need("evaluations", id);
            praise(c, "evaluate", id, c.str("status"));
            return null;
        });

        // themes
        server.route("/ops/theme/terminal/queryMainTheme", false, c -> {
            JsonObject t = store.first("themes", "isMain", "1");
            if (t == null) {
                throw new ApiError(ApiError.UNKNOWN_ID, "没有主话题");
            }
            return themeView(t, c);
        });
        server.route("/ops/theme/terminal/queryRecommendedTheme", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : store.all("themes")) {
                if (J.i(t, "status") == 1 && (c.str("themeName").isEmpty() || J.s(t, "themeName").contains(c.str("themeName")))) {
                    out.add(themeView(t, c));
                }
            }
            return c.page(out);
        });
        server.route("/ops/theme/terminal/queryThemeFocus", true, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : newestFirst(store.match("themeFocus", "memberId", c.memberId()))) {
                JsonObject t = store.get("themes", J.s(f, "themeId"));
                if (t != null && (c.str("themeName").isEmpty() || J.s(t, "themeName").contains(c.str("themeName")))) {
                    out.add(themeView(t, c));
                }
            }
            return c.page(out);
        });
        server.route("/ops/theme/terminal/queryThemeDetail", false, c -> themeView(store.need("themes", c.need("themeId", "id")), c));
        server.route("/ops/theme/terminal/queryMarkByTheme", false, c -> {
            store.need("themes", c.need("themeId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newestFirst(store.match("marks", "themeId", c.str("themeId")))) {
                out.add(markDetail(m, c));
            }
            return c.page(out);
        });
        server.route("/ops/theme/terminal/updateThemeFocusStatus", true, c -> {
            JsonObject t = store.need("themes", c.need("themeId"));
            String id = J.s(t, "id");
            boolean follow = "1".equals(c.str("status"));
            JsonObject f = store.first("themeFocus", "themeId", id, "memberId", c.memberId());
            if (follow && f == null) {
                store.add("themeFocus", J.obj("themeId", id, "memberId", c.memberId(), "time", J.now()));
            } else if (!follow && f != null) {
                store.remove("themeFocus", J.s(f, "id"));
            }
            return follow ? "1" : "0";
        });

        // evaluations
        server.route("/ops/order/terminal/addEvaluate", true, c -> {
            JsonObject e = evaluationFor(c);
            e.addProperty("isSupport", c.str("isSupport"));
            return null;
        });
        server.route("/ops/order/terminal/publishEvaluate", true, c -> {
            JsonObject e = c.has("id") ? store.need("evaluations", c.str("id")) : evaluationFor(c);
            if (!c.memberId().equals(J.s(e, "memberId"))) {
                throw new ApiError(ApiError.NOT_ALLOWED, "只能修改自己的评价");
            }
            if (!c.has("id") && "true".equals(J.s(e, "published"))) {
                throw new ApiError(ApiError.NOT_ALLOWED, "该订单已评价");
            }
            String score = c.str("evaluateScore");
            if (score.isEmpty()) {
                throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: evaluateScore");
            }
            e.addProperty("evaluateScore", score);
            e.addProperty("content", c.str("content"));
            e.addProperty("isAnonymous", c.num("isAnonymous", 0));
            e.add("evaluatePhotos", J.arr(c.objects("evaluatePhotos")));
            e.add("goodsScoreList", J.arr(c.objects("goodsScoreList")));
            e.add("scoreTitleList", J.arr(c.objects("scoreTitleList")));
            e.addProperty("evaluateTime", J.now());
            e.addProperty("published", true);
            JsonObject order = store.get("orders", J.s(e, "orderId"));
            if (order != null) {
                order.addProperty("evaluateStatus", "1");
                if (OrderArea.PAID.equals(J.s(order, "status"))) {
                    order.addProperty("status", OrderArea.DONE);
                }
            }
            return null;
        });
        server.route("/ops/order/terminal/queryEvaluateList", false, c -> {
            int select = c.num("selectPage", 2);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : newestFirst(store.match("evaluations", "formatId", c.str("formatId"), "shopId", c.str("shopId"),
                    "orderId", c.str("orderId")))) {
                if (!"true".equals(J.s(e, "published"))) {
                    continue;
                }
                if (c.has("productId") && !goodsOf(e).contains(c.str("productId")) && !c.str("productId").equals(J.s(e, "productId"))) {
                    continue;
                }
                // 1 and 3 ask for the evaluations with photos only.
                if ((select == 1 || select == 3) && J.a(e, "evaluatePhotos").size() == 0) {
                    continue;
                }
                out.add(evaluationView(e, c));
            }
            return c.page(out);
        });
        server.route("/ops/order/orderEvaluate/queryOrderEvaluateDetail", false, c -> evaluationView(store.need("evaluations", c.need("evaluateId", "id")), c));
        server.route("/ops/order/terminal/queryScoreTitleList", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : store.match("scoreTitles", "formatId", c.str("formatId"))) {
                float[] avg = titleAverage(c.str("bussId"), J.s(t, "id"));
                out.add(J.obj("id", J.s(t, "id"), "title", J.s(t, "title"), "num", (long) avg[1], "titleScore", avg[0]));
            }
            return out;
        });
        server.route("/ops/order/terminal/queryTitleScore", false, c -> {
            String shopId = c.need("bussId");
            JsonObject shop = store.need("shops", shopId);
            JsonArray titles = new JsonArray();
            for (JsonObject t : store.match("scoreTitles", "formatId", J.s(shop, "formatId"))) {
                titles.add(J.obj("title", J.s(t, "title"), "titleId", J.s(t, "id"), "titleScore", titleAverage(shopId, J.s(t, "id"))[0]));
            }
            List<JsonObject> list = store.match("evaluations", "shopId", shopId, "published", "true");
            double sum = 0;
            for (JsonObject e : list) {
                sum += J.d(e, "evaluateScore");
            }
            return J.obj("avgScore", list.isEmpty() ? 0 : Math.round(sum / list.size() * 10) / 10f, "titleList", titles);
        });
    }

    // ---------------------------------------------------------------- praise

    static int praiseCount(Store store, String type, String id) {
        return store.count("praises", p -> type.equals(J.s(p, "targetType")) && id.equals(J.s(p, "targetId")));
    }

    static boolean praised(Store store, String type, String id, String memberId) {
        return !J.empty(memberId) && store.first("praises", "targetType", type, "targetId", id, "memberId", memberId) != null;
    }

    static String support(boolean praised) {
        return praised ? "1" : "2";
    }

    /** Status "1" praises, "0"/"2" takes the praise back, anything else toggles it. */
    private void praise(Call c, String type, String id, String status) {
        JsonObject p = store.first("praises", "targetType", type, "targetId", id, "memberId", c.memberId());
        boolean want = "1".equals(status) || (!"0".equals(status) && !"2".equals(status) && p == null);
        if (want && p == null) {
            store.add("praises", J.obj("targetType", type, "targetId", id, "memberId", c.memberId(), "time", J.now()));
        } else if (!want && p != null) {
            store.remove("praises", J.s(p, "id"));
        }
    }

    private Object praiseComment(Call c, String id) {
        store.need("comments", id);
        praise(c, "comment", id, c.str("status"));
        return null;
    }

    // ---------------------------------------------------------------- comments

    private Object addComment(Call c, String key, String kind) {
        String targetId = c.need(key);
        store.need(kind, targetId);
        String content = c.need("commentContent");
        JsonObject a = server.members.author(c.memberId());
        JsonObject o = J.obj(key, targetId, "memberId", c.memberId(), "nickName", J.s(a, "nickName"), "headImg", J.s(a, "headImg"),
                "memberCode", J.s(a, "memberCode"), "commentContent", content, "isAnonymous", c.num("anonymity", c.num("isAnonymous", 0)),
                "commentTime", J.now());
        if (c.has("parentCommentId")) {
            JsonObject parent = store.need("comments", c.str("parentCommentId"));
            o.addProperty("parentCommentId", J.s(parent, "id"));
            o.addProperty("parentMemberId", J.s(parent, "memberId"));
            o.addProperty("parentNickName", J.s(parent, "nickName"));
            String first = J.s(parent, "firstCommentId");
            o.addProperty("firstCommentId", first.isEmpty() ? J.s(parent, "id") : first);
        }
        store.add("comments", o);
        return commentView(o, c, false);
    }

    private Object comments(Call c, String key) {
        String targetId = c.need(key);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.match("comments", key, targetId)) {
            if (J.s(o, "firstCommentId").isEmpty()) {
                out.add(commentView(o, c, true));
            }
        }
        return c.page(out);
    }

    private JsonObject commentView(JsonObject o, Call c, boolean children) {
        String id = J.s(o, "id");
        JsonObject v = J.pick(o, "id", "markId", "memberId", "nickName", "headImg", "parentCommentId", "commentContent", "isAnonymous",
                "parentMemberId", "parentNickName", "commentTime", "firstCommentId");
        if (!J.has(v, "markId")) {
            v.addProperty("markId", J.s(o, "evaluateId").isEmpty() ? J.s(o, "articleId") : J.s(o, "evaluateId"));
        }
        JsonObject a = server.members.author(J.s(o, "memberId"));
        v.addProperty("memberLevel", J.i(a, "memberLevel"));
        v.addProperty("vip", J.i(a, "memberLevel") > 0);
        v.addProperty("praiseCnt", praiseCount(store, "comment", id));
        v.addProperty("supportStatus", support(praised(store, "comment", id, c.memberIdOrEmpty())));
        v.addProperty("itemType", J.s(o, "firstCommentId").isEmpty() ? 0 : 1);
        if (children) {
            JsonArray list = new JsonArray();
            for (JsonObject r : store.match("comments", "firstCommentId", id)) {
                list.add(commentView(r, c, false));
            }
            v.add("childCommentList", list);
        }
        return v;
    }

    // ---------------------------------------------------------------- marks and themes

    private JsonObject markView(JsonObject m, Call c) {
        String id = J.s(m, "id");
        JsonObject v = J.without(m, "status", "parkId", "formatId");
        int praises = praiseCount(store, "mark", id);
        int comments = store.count("comments", o -> id.equals(J.s(o, "markId")));
        v.addProperty("praiseCnt", String.valueOf(praises));
        v.addProperty("commentCnt", String.valueOf(comments));
        v.addProperty("praiseAll", praises);
        v.addProperty("commentAll", comments);
        v.addProperty("supportStatus", support(praised(store, "mark", id, c.memberIdOrEmpty())));
        if (J.i(m, "isAnonymous") == 1) {
            v.addProperty("nickName", "匿名用户");
            v.addProperty("headImg", "");
        }
        return v;
    }

    private JsonObject markDetail(JsonObject m, Call c) {
        JsonObject v = markView(m, c);
        String id = J.s(m, "id");
        v.addProperty("praiseCnt", J.i(v, "praiseAll"));
        v.addProperty("commentCnt", J.i(v, "commentAll"));
        v.addProperty("status", J.s(m, "status"));
        v.addProperty("parkId", J.s(m, "parkId"));
        v.addProperty("formatId", J.s(m, "formatId"));
        v.addProperty("auditTime", J.s(m, "markTime"));
        JsonArray heads = new JsonArray();
        for (JsonObject p : store.match("praises", "targetType", "mark", "targetId", id)) {
            JsonObject who = store.get("members", J.s(p, "memberId"));
            if (who != null && heads.size() < 8) {
                heads.add(J.s(who, "headImg"));
            }
        }
        v.add("headImgList", heads);
        JsonArray comments = new JsonArray();
        for (JsonObject o : store.match("comments", "markId", id)) {
            if (comments.size() < 3) {
                comments.add(J.obj("id", J.s(o, "id"), "nickName", J.s(o, "nickName"), "commentContent", J.s(o, "commentContent"),
                        "text", J.s(o, "commentContent")));
            }
        }
        v.add("markCommentList", comments);
        JsonObject shop = store.get("shops", J.s(m, "shopId"));
        if (shop != null) {
            v.add("shopInfo", J.pick(shop, "id", "shopName", "shopLogo", "shopTag", "bussFmt", "bussFmtName", "avgConsume",
                    "openTime", "closeTime", "status"));
        }
        JsonObject food = store.get("foods", J.s(m, "productId"));
        if (food != null) {
            JsonObject foodShop = store.get("shops", J.s(food, "shopId"));
            v.add("product", J.obj("id", J.s(food, "id"), "name", J.s(food, "productName"), "price", J.i(food, "price"),
                    "shopId", J.s(food, "shopId"), "url", J.s(food, "imagePath"), "shopName", J.s(foodShop, "shopName"),
                    "formatId", J.s(foodShop, "formatId"), "feeTypeName", J.s(food, "feeTypeName"),
                    "recommendedCount", store.match("marks", "productId", J.s(food, "id")).size()));
        }
        return v;
    }

    private JsonObject themeView(JsonObject t, Call c) {
        String id = J.s(t, "id");
        JsonObject v = t.deepCopy();
        int follows = store.match("themeFocus", "themeId", id).size();
        v.addProperty("themeFocusCnt", J.i(t, "themeBaseFocusCnt") + follows);
        v.addProperty("themeMarkCnt", store.match("marks", "themeId", id).size());
        v.addProperty("isFocus", store.first("themeFocus", "themeId", id, "memberId", c.memberIdOrEmpty()) != null
                && !c.memberIdOrEmpty().isEmpty() ? 1 : 0);
        return v;
    }

    // ---------------------------------------------------------------- evaluations

    /** The member's evaluation of the order (made when new); the order must be the member's and paid. */
    private JsonObject evaluationFor(Call c) {
        JsonObject order = server.orders.own(c, c.need("orderId"));
        String s = J.s(order, "status");
        if (!OrderArea.PAID.equals(s) && !OrderArea.DONE.equals(s)) {
            throw new ApiError(ApiError.NOT_ALLOWED, "订单未完成，不能评价");
        }
        JsonObject e = store.first("evaluations", "orderId", J.s(order, "id"), "memberId", c.memberId());
        if (e == null) {
            JsonObject a = server.members.author(c.memberId());
            JsonObject shop = store.get("shops", J.s(order, "shopId"));
            e = store.add("evaluations", J.obj("orderId", J.s(order, "id"), "memberId", c.memberId(), "nickName", J.s(a, "nickName"),
                    "mobile", J.s(a, "mobile"), "shopId", J.s(order, "shopId"), "shopName", J.s(order, "shopName"),
                    "formatId", c.has("formatId") ? c.str("formatId") : J.s(shop, "formatId"), "formatName", J.s(shop, "bussFmtName"),
                    "orderSource", J.s(order, "orderSource"), "productId", J.s(order, "productId"), "evaluateTime", J.now(),
                    "published", false));
        }
        return e;
    }

    private List<String> goodsOf(JsonObject e) {
        List<String> ids = new ArrayList<>();
        for (JsonObject g : J.objects(J.a(e, "goodsScoreList"))) {
            ids.add(J.s(g, "productId"));
        }
        return ids;
    }

    private JsonObject evaluationView(JsonObject e, Call c) {
        String id = J.s(e, "id");
        JsonObject v = J.without(e, "published", "scoreTitleList", "productId");
        JsonArray goods = new JsonArray();
        for (JsonElement g : J.a(e, "goodsScoreList")) {
            goods.add(g);
        }
        v.add("goodsScoreList", goods);
        v.addProperty("score", J.s(e, "evaluateScore"));
        v.addProperty("supportNum", praiseCount(store, "evaluate", id));
        v.addProperty("supportStatus", support(praised(store, "evaluate", id, c.memberIdOrEmpty())));
        v.addProperty("commentNum", store.count("comments", o -> id.equals(J.s(o, "evaluateId"))));
        JsonObject a = server.members.author(J.s(e, "memberId"));
        v.addProperty("memberLevel", J.i(a, "memberLevel"));
        v.addProperty("vip", J.i(a, "memberLevel") > 0);
        if (J.i(e, "isAnonymous") == 1) {
            v.addProperty("nickName", "匿名用户");
            v.remove("mobile");
        }
        JsonObject shop = store.get("shops", J.s(e, "shopId"));
        if (shop != null) {
            v.add("shopInfo", J.pick(shop, "id", "shopName", "shopLogo", "shopTag", "bussFmt", "avgConsume"));
        }
        return v;
    }

    /** Mean score and count of a score title over a shop's published evaluations. */
    private float[] titleAverage(String shopId, String titleId) {
        double sum = 0;
        int n = 0;
        for (JsonObject e : store.match("evaluations", "shopId", shopId, "published", "true")) {
            for (JsonObject t : J.objects(J.a(e, "scoreTitleList"))) {
                if (titleId.equals(J.s(t, "id")) || titleId.equals(J.s(t, "titleId"))) {
                    sum += J.d(t, "titleScore");
                    n++;
                }
            }
        }
        return new float[]{n == 0 ? 0 : Math.round(sum / n * 10) / 10f, n};
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            out.add(list.get(i));
        }
        return out;
    }
}
