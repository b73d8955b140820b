// Part of the stand-in of the app's backend server (not served here): tickets, travel cards, exchange codes, ticket faces and groups.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Tickets and travel cards with calendar prices and time limits; ticket orders and what paying
 * them gives (member tickets, exchange codes, member levels); exchange codes written off; faces
 * recorded for tickets; group visits.
 */
final class TicketArea {

    /** Card types whose holders bind their faces: single, double and family annual cards. */
    private static final List<Integer> FACE_CARD_TYPES = java.util.Arrays.asList(7, 8, 10);

    /** The app's error codes of a write-off: no such code, a code used or lapsed. */
    private static final String NO_CODE = "71001";
    private static final String USED_CODE = "71002";

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final BackendServer server;
    private final Store store;
    private final java.util.Random random = new java.util.Random();

    TicketArea(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("/ops/travelCard/queryTravelCard", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : onSale()) {
                if ((!c.has("cardType") || c.str("cardType").equals(J.s(t, "cardType")))
                        && (!c.has("ticketId") || c.str("ticketId").equals(J.s(t, "id")))) {
                    JsonObject v = J.pick(t, "id", "ticketName", "ticketTitle", "ticketSubtitle", "ticketDetail", "ticketImg",
                            "cardType", "annualMembershipFee", "memberPrice", "giveAppType");
                    v.addProperty("extraTodayOfflinePrice", priceOn(t, J.today()));
                    v.addProperty("validBeginStr", J.s(t, "validBeginStr").isEmpty() ? J.today() : J.s(t, "validBeginStr"));
                    v.addProperty("validEndStr", J.s(t, "validEndStr").isEmpty()
                            ? J.date(System.currentTimeMillis() + (Math.max(1, J.i(t, "termValidity")) - 1) * 86400000L) : J.s(t, "validEndStr"));
                    v.addProperty("extraSingleDate", J.today());
                    out.add(v);
                }
            }
            return out;
        });
        server.route("/ops/travelCard/queryPdaTicketList", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : onSale()) {
                if ((!c.has("shopId") || c.str("shopId").equals(J.s(t, "shopId")))
                        && (!c.has("ticketId") || c.str("ticketId").equals(J.s(t, "id")))) {
                    JsonObject v = J.pick(t, "id", "cardType", "memberPrice", "offlinePrice", "ssMemberPrice", "supportCnt", "ticketImg", "ticketTitle");
                    v.addProperty("offlinePrice", priceOn(t, J.today()));
                    out.add(v);
                }
            }
            return out;
        });
        server.route("/ops/travelCard/calendarPrice", false, c -> {
            JsonObject t = store.need("tickets", c.need("ticketId"));
            long from = J.parseDate(c.str("start", "beginDate"));
            long to = J.parseDate(c.str("end", "endDate"));
            if (from < 0) {
                from = J.parseDate(J.today());
            }
            if (to < from) {
                to = from + 29 * 86400000L;
            }
            List<JsonObject> out = new ArrayList<>();
            String today = J.today();
            for (long d = from; d <= to && out.size() < 400; d += 86400000L) {
                String date = J.date(d);
                int left = left(t, date);
                // extAtt 0 marks a day that can be booked; any other value a day closed or sold out.
                out.add(J.obj("beginDate", date, "offlinePrice", priceOn(t, date), "extAtt", left > 0 && date.compareTo(today) >= 0 ? 0 : 1,
                        "extraType", isWeekend(date) ? 1 : 0, "extraEnable", left > 0 && date.compareTo(today) >= 0));
            }
            return out;
        });
        server.route("/ops/park/terminal/ticketTimeLimit", false, c -> {
            JsonObject t = store.need("tickets", c.need("ticketId"));
            return J.obj("isLimit", J.i(t, "isLimit"), "isRemind", J.i(t, "isRemind"), "notUseProjectList", J.a(t, "notUseProjectList"));
        });
        server.route("/ops/member/queryTickets", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : onSale()) {
                // With no ticketId the membership tickets are listed (those that give a member level).
                if (c.has("ticketId") ? c.str("ticketId").equals(J.s(t, "id")) : J.i(t, "memberLevel") > 0) {
                    JsonObject v = J.pick(t, "id", "appPrice", "maxPerson", "offShelfTime", "offlinePrice", "onShelfTime", "programPrice",
                            "projectDetail", "projectIntroduce", "termValidity", "ticketName", "ticketNo", "ticketSubtitle", "ticketTitle");
                    v.addProperty("appPrice", priceOn(t, J.today()));
                    // A membership's flag: 1 for a year's, 2 for a shorter one.
                    v.addProperty("ticketFlag", J.i(t, "memberLevel") > 0 ? J.i(t, "levelDays") >= 365 ? 1 : 2 : J.i(t, "cardType"));
                    if (c.memberOrNull() != null) {
                        v.addProperty("balanceTrue", J.i(c.member(), "purseTrue"));
                        v.addProperty("balanceFalse", J.i(c.member(), "purseFalse"));
                    }
                    out.add(v);
                }
            }
            return out;
        });
        server.route("/ops/member/queryMemberTicketList", true, c -> c.page(memberTickets(c, false)));
        server.route("/ops/member/queryMemberTicketByMemberId", true, c -> c.page(memberTickets(c, false)));
        server.route("/ops/member/queryMemberTicketCardList", true, c -> c.page(memberTickets(c, true)));
        server.route("/ops/member/queryMemberTicketAmt", true, c -> J.obj("memberId", c.memberId(),
                "ticketAmt", store.count("memberTickets", t -> c.memberId().equals(J.s(t, "memberId")) && "1".equals(J.s(expire(t), "status")))));
        server.route("/ops/member/checkExchangeTicket", true, c -> {
            JsonObject code = usableCode(c.need("exchangeCode"));
            JsonObject t = store.get("tickets", J.s(code, "exchangeId"));
            // A ticket code answers no data (the app writes it off at once); a card that binds faces answers the card.
            if (t == null || !FACE_CARD_TYPES.contains(J.i(t, "cardType"))) {
                return null;
            }
            return J.obj("exchangeCode", J.s(code, "exchangeCode"), "exchangeCodeId", J.s(code, "id"),
                    "ticketId", J.s(code, "exchangeId"), "cardType", t == null ? 0 : J.i(t, "cardType"));
        });
        server.route("/ops/member/terminal/writeOffCodes", true, c -> {
            JsonObject code = usableCode(c.need("exchangeCode"));
            String type = c.str("exchangeType");
            if (!type.isEmpty() && !type.equals(J.s(code, "exchangeType"))) {
                throw new ApiError(ApiError.NOT_ALLOWED, "兑换码类型不符");
            }
            JsonObject t = store.need("tickets", J.s(code, "exchangeId"));
            code.addProperty("status", "1");
            code.addProperty("exchangeTime", J.now());
            code.addProperty("useMemberId", c.memberId());
            give(c.memberId(), t, J.today(), 1, J.s(code, "orderId"), "2");
            return null;
        });
        server.route("/ops/member/queryExchangeCodesByRechargeMemberId", true, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject code : store.match("exchangeCodes", "rechargeMemberId", c.memberId())) {
                if ("0".equals(J.s(code, "status")) && J.s(code, "effectiveEndDate").compareTo(J.today()) < 0) {
                    code.addProperty("status", "2");
                }
                // "0" lists the codes that can still be exchanged, any other status the used and lapsed ones.
                boolean open = "0".equals(J.s(code, "status"));
                if (!c.has("status") || open == "0".equals(c.str("status"))) {
                    JsonObject v = J.without(code, "orderId", "useMemberId");
                    v.addProperty("statusName", "0".equals(J.s(code, "status")) ? "未兑换" : "1".equals(J.s(code, "status")) ? "已兑换" : "已失效");
                    out.add(v);
                }
            }
            return c.page(out);
        });
        server.route("/ops/member/addTicketFaceBase", true, c -> {
            String base = c.need("baseCode");
            JsonObject face = store.add("ticketFaces", J.obj("memberId", c.memberId(), "baseCode", base,
                    "orderId", c.str("orderId"), "exchangeCodeId", c.str("exchangeCodeId"), "gmtCreate", J.now()));
            face.addProperty("faceId", "TF" + J.s(face, "id"));
            face.addProperty("url", BackendServer.FILE_BASE + "face_" + J.s(face, "id") + ".jpg");
            face.addProperty("userId", c.memberId());
            return J.pick(face, "url", "faceId", "userId");
        });
        server.route("/ops/member/saveMemberTicketFace", true, c -> {
            List<JsonObject> data = c.objects("data");
            if (data.isEmpty()) {
                throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: data");
            }
            for (JsonObject d : data) {
                if (J.s(d, "ticketId").isEmpty()) {
                    // Faces bound before the card is issued: to the bought order (source 1) or the exchange code (source 2).
                    boolean exchange = "2".equals(J.s(d, "ticketSource"));
                    JsonObject owner = store.need(exchange ? "exchangeCodes" : "orders", J.s(d, "busineseId"));
                    if (!exchange && !c.memberId().equals(J.s(owner, "memberId"))) {
                        throw new ApiError(ApiError.UNKNOWN_ID, "记录不存在: orders " + J.s(d, "busineseId"));
                    }
                    String key = exchange ? "exchangeCodeId" : "orderId";
                    store.removeWhere("memberTicketFaces", f -> J.s(owner, "id").equals(J.s(f, key)) && J.s(d, "faceId").equals(J.s(f, "faceId")));
                    JsonObject f = d.deepCopy();
                    f.addProperty("memberId", c.memberId());
                    f.addProperty(key, J.s(owner, "id"));
                    store.add("memberTicketFaces", f);
                    continue;
                }
                JsonObject ticket = ownTicket(c, J.s(d, "ticketId"));
                store.removeWhere("memberTicketFaces", f -> J.s(ticket, "id").equals(J.s(f, "ticketId"))
                        && J.s(d, "faceId").equals(J.s(f, "faceId")));
                JsonObject f = d.deepCopy();
                f.addProperty("memberId", c.memberId());
                f.addProperty("orderId", J.s(ticket, "orderId"));
                f.remove("id");
                store.add("memberTicketFaces", f);
                ticket.addProperty("hasFace", true);
            }
            return null;
        });
        server.route("/ops/member/selectMemberTicketFace", true, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : store.match("memberTicketFaces", "memberId", c.memberId(), "ticketId", c.str("ticketId"), "orderId", c.str("orderId"))) {
                out.add(J.pick(f, "url", "faceId", "userId", "memberName", "memberIdnumber", "mobile"));
            }
            return out;
        });
        server.route("/ops/member/checkMemberTicketFaceBase", true, c -> {
            JsonObject ticket = ownTicket(c, c.need("ticketId"));
            String base = c.need("baseCode");
            boolean known = false;
            for (JsonObject f : store.match("memberTicketFaces", "ticketId", J.s(ticket, "id"))) {
                JsonObject tf = store.first("ticketFaces", "faceId", J.s(f, "faceId"));
                known |= tf != null && base.equals(J.s(tf, "baseCode"));
            }
            for (JsonObject face : store.match("faces", "memberId", c.memberId())) {
                known |= base.equals(J.s(face, "baseCode"));
            }
            if (!known) {
                throw new ApiError(ApiError.NOT_ALLOWED, "人脸不匹配");
            }
            ticket.addProperty("faceCheckTime", J.now());
            return null;
        });
        server.route("/ops/member/exitCheckMemberTicketFace", true, c -> {
            JsonObject ticket = ownTicket(c, c.need("ticketId"));
            ticket.remove("faceCheckTime");
            ticket.remove("checkCode");
            return null;
        });
        server.route("/ops/member/refreshCheckMemberTicketFace", true, c -> {
            List<JsonObject> checked = store.where("memberTickets", t -> c.memberId().equals(J.s(t, "memberId"))
                    && J.has(t, "faceCheckTime") && "1".equals(J.s(t, "status")));
            if (checked.isEmpty()) {
                throw new ApiError(ApiError.NOT_ALLOWED, "没有已核验人脸的票");
            }
            JsonObject t = checked.get(0);
            String code = J.s(t, "ticketCode") + code(4);
            t.addProperty("checkCode", code);
            return code;
        });

        // groups
        server.route("/ops/group/queryMemberGroup", true, c -> groupView(memberGroup(c)));
        server.route("/ops/group/addGroupMember", true, c -> {
            JsonObject g = ownGroup(c, c.need("groupId"));
            String type = c.str("memberType");
            JsonObject gm = J.obj("groupId", J.s(g, "id"), "memberType", type.isEmpty() ? "2" : type,
                    "nickName", c.need("nickName"), "joinTime", J.now(), "status", "1");
            store.add("groupMembers", gm);
            return null;
        });
        server.route("/ops/group/cancelGroupMember", true, c -> {
            JsonObject gm = store.need("groupMembers", c.need("id"));
            JsonObject g = ownGroup(c, J.s(gm, "groupId"));
            if (c.memberId().equals(J.s(gm, "memberId")) && c.memberId().equals(J.s(g, "memberId"))) {
                throw new ApiError(ApiError.NOT_ALLOWED, "团长不能移出");
            }
            store.remove("groupMembers", J.s(gm, "id"));
            return null;
        });
        server.route("/ops/group/queryGroupMember", true, c -> groupMembers(ownGroup(c, c.need("groupId"))));
        server.route("/ops/group/queryGroupRecord", true, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : store.match("groups", "memberId", c.memberId(), "id", c.str("groupId"))) {
                expireGroup(g);
                if (!c.has("status") || c.str("status").equals(J.s(g, "status"))) {
                    out.add(groupView(g));
                }
            }
            return c.page(out);
        });
        server.route("/ops/group/queryGroupTicketCode", true, c -> {
            JsonObject g = ownGroup(c, c.need("groupId"));
            JsonArray tickets = new JsonArray();
            int used = 0;
            for (JsonObject gm : store.match("groupMembers", "groupId", J.s(g, "id"))) {
                JsonObject t = store.get("memberTickets", J.s(gm, "memberTicketId"));
                if (t != null) {
                    tickets.add(ticketRow(t));
                    if ("2".equals(J.s(t, "status"))) {
                        used++;
                    }
                }
            }
            return J.obj("enterCode", "G" + J.s(g, "id") + J.s(g, "code"), "enterTimes", tickets.size(),
                    "useTimes", used, "validTime", J.s(g, "validTime"), "memberTickets", tickets);
        });
        server.route("/ops/group/selectIsNormalGroupDetailByMemberId", true, c -> {
            for (JsonObject g : store.match("groups", "memberId", c.memberId(), "status", "1")) {
                expireGroup(g);
                if ("1".equals(J.s(g, "status"))) {
                    return J.obj("COUNT", store.match("groupMembers", "groupId", J.s(g, "id")).size(), "groupId", J.s(g, "id"));
                }
            }
            return J.obj("COUNT", 0);
        });
        server.route("/ops/member/queryGroupTicketList", true, c -> {
            JsonObject g = ownGroup(c, c.need("groupId"));
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> members = store.match("groupMembers", "groupId", J.s(g, "id"));
            for (JsonObject t : store.match("memberTickets", "memberId", c.memberId())) {
                if (!"1".equals(J.s(expire(t), "status"))) {
                    continue;
                }
                JsonObject v = ticketRow(t);
                v.remove("nowDate");
                for (JsonObject gm : members) {
                    if (J.s(t, "id").equals(J.s(gm, "memberTicketId"))) {
                        v.addProperty("selected", true);
                        v.addProperty("memberName", J.s(gm, "nickName"));
                        v.addProperty("memberType", J.s(gm, "memberType"));
                        v.addProperty("joinTime", J.s(gm, "joinTime"));
                    }
                }
                out.add(v);
            }
            return out;
        });
    }

    // ---------------------------------------------------------------- prices and orders

    private List<JsonObject> onSale() {
        return store.where("tickets", t -> !"0".equals(J.s(t, "status")));
    }

    /** The price of the ticket on a date: the calendar's price for it, else the weekend or app price. */
    int priceOn(JsonObject t, String date) {
        JsonObject cal = store.first("calendarPrices", "ticketId", J.s(t, "id"), "date", date);
        if (cal != null) {
            return J.i(cal, "price");
        }
        if (isWeekend(date) && J.i(t, "weekendPrice") > 0) {
            return J.i(t, "weekendPrice");
        }
        return J.i(t, "appPrice");
    }

    /** Tickets left on a date: the daily stock less those sold for that date (no stock means no limit). */
    private int left(JsonObject t, String date) {
        JsonObject cal = store.first("calendarPrices", "ticketId", J.s(t, "id"), "date", date);
        int stock = cal != null && J.has(cal, "stock") ? J.i(cal, "stock") : J.i(t, "dailyStock");
        if (stock <= 0) {
            return 9999;
        }
        int sold = 0;
        for (JsonObject o : store.match("orders", "orderSource", "1", "ticketId", J.s(t, "id"), "beginTime", date)) {
            String s = J.s(o, "status");
            if (OrderArea.UNPAID.equals(s) || OrderArea.PAID.equals(s) || OrderArea.DONE.equals(s)) {
                sold += J.i(o, "num");
            }
        }
        return Math.max(0, stock - sold);
    }

    private static boolean isWeekend(String date) {
        long d = J.parseDate(date);
        if (d < 0) {
            return false;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(d);
        int w = cal.get(Calendar.DAY_OF_WEEK);
        return w == Calendar.SATURDAY || w == Calendar.SUNDAY;
    }

    JsonObject saveTicketOrder(Call c) {
        JsonObject t = store.need("tickets", c.need("ticketId"));
        if ("0".equals(J.s(t, "status"))) {
            throw new ApiError(ApiError.NOT_ALLOWED, "该票已下架");
        }
        int count = Math.max(1, c.num("count", 1));
        String date = c.str("beginValidTime");
        date = date.length() >= 10 ? date.substring(0, 10) : J.today();
        if (J.parseDate(date) < 0) {
            throw new ApiError(ApiError.MISSING_PARAM, "日期格式不正确: " + date);
        }
        if (date.compareTo(J.today()) < 0) {
            throw new ApiError(ApiError.NOT_ALLOWED, "不能预订过去的日期");
        }
        if (J.i(t, "maxPerson") > 0 && count > J.i(t, "maxPerson")) {
            throw new ApiError(ApiError.NOT_ALLOWED, "超过单次购买上限");
        }
        if (left(t, date) < count) {
            throw new ApiError(ApiError.NOT_ALLOWED, "余票不足");
        }
        int price = priceOn(t, date);
        JsonObject o = server.orders.newOrder(c, "1", "票务", price * count);
        o.addProperty("orderSecondSource", J.i(t, "memberLevel") > 0 ? "66会员" : J.i(t, "cardType") == 2 ? "游乐年卡/日卡" : J.s(t, "ticketName"));
        o.addProperty("ticketId", J.s(t, "id"));
        o.addProperty("cardType", J.i(t, "cardType"));
        o.addProperty("shopId", J.s(t, "shopId"));
        o.addProperty("parkId", J.s(t, "parkId"));
        o.addProperty("formatId", J.s(t, "formatId"));
        JsonObject shop = store.get("shops", J.s(t, "shopId"));
        o.addProperty("shopName", shop == null ? J.s(t, "ticketName") : J.s(shop, "shopName"));
        o.addProperty("shopLogo", shop == null ? J.s(t, "ticketImg") : J.s(shop, "shopLogo"));
        o.addProperty("projectName", J.s(t, "ticketName"));
        o.addProperty("num", count);
        o.addProperty("beginTime", date);
        o.addProperty("endTime", J.date(J.parseDate(date) + (Math.max(1, J.i(t, "termValidity")) - 1) * 86400000L));
        J.a(o, "lines").add(J.obj("productId", J.s(t, "id"), "productName", J.s(t, "ticketName"), "price", price,
                "num", count, "imagePath", J.s(t, "ticketImg")));
        return o;
    }

    /** What a paid ticket order gives: exchange codes for gift cards, else tickets (and a level) for the buyer. */
    void issue(JsonObject order) {
        JsonObject t = store.get("tickets", J.s(order, "ticketId"));
        if (t == null) {
            return;
        }
        int count = Math.max(1, J.i(order, "num"));
        if ("1".equals(J.s(t, "giveAppType"))) {
            for (int i = 0; i < count; i++) {
                store.add("exchangeCodes", J.obj("exchangeCode", code(10), "exchangeId", J.s(t, "id"),
                        "exchangeName", J.s(t, "ticketName"), "exchangeType", J.i(t, "memberLevel") > 0 ? "1" : "2",
                        "rechargeMemberId", J.s(order, "memberId"), "status", "0", "effectiveBeginDate", J.today(),
                        "effectiveEndDate", J.date(System.currentTimeMillis() + 365L * 86400000L),
                        "validityDay", J.i(t, "termValidity"), "orderId", J.s(order, "id")));
            }
            return;
        }
        give(J.s(order, "memberId"), t, J.s(order, "beginTime"), count, J.s(order, "id"), "1");
    }

    private void give(String memberId, JsonObject t, String begin, int count, String orderId, String source) {
        String start = J.parseDate(begin) < 0 ? J.today() : begin.substring(0, 10);
        String end = J.date(J.parseDate(start) + (Math.max(1, J.i(t, "termValidity")) - 1) * 86400000L);
        for (int i = 0; i < count; i++) {
            store.add("memberTickets", J.obj("memberId", memberId, "ticketId", J.s(t, "id"), "ticketName", J.s(t, "ticketName"),
                    "ticketTitle", J.s(t, "ticketTitle"), "ticketSubtitle", J.s(t, "ticketSubtitle"), "ticketImg", J.s(t, "ticketImg"),
                    "ticketNo", J.s(t, "ticketNo"), "ticketDetail", J.s(t, "ticketDetail"), "projectIntroduce", J.s(t, "projectIntroduce"),
                    "projectDetail", J.s(t, "projectDetail"), "useAddress", J.s(t, "useAddress"),
                    "ticketType", String.valueOf(Math.max(1, J.i(t, "cardType"))), "ticketSource", source,
                    "ticketCode", code(12), "status", "1", "validBegin", start, "validEnd", end, "orderId", orderId,
                    "busineseId", J.s(t, "shopId"), "gmtCreate", J.now()));
        }
        if (J.i(t, "memberLevel") > 0) {
            int days = J.i(t, "levelDays") > 0 ? J.i(t, "levelDays") : 365;
            store.add("levelRecords", J.obj("memberId", memberId, "memberLevel", J.i(t, "memberLevel"), "beginTime", J.today() + " 00:00:00",
                    "endTime", J.date(System.currentTimeMillis() + (days - 1) * 86400000L) + " 23:59:59", "memberSource", source,
                    "orderId", orderId, "parkId", J.s(t, "parkId"), "gmtCreate", J.now()));
        }
    }

    /** Undoes what a ticket order gave, for a refund; false when a ticket or code was already used. */
    boolean revoke(JsonObject order) {
        String id = J.s(order, "id");
        List<JsonObject> tickets = store.match("memberTickets", "orderId", id);
        List<JsonObject> codes = store.match("exchangeCodes", "orderId", id);
        for (JsonObject t : tickets) {
            if ("2".equals(J.s(t, "status"))) {
                return false;
            }
        }
        for (JsonObject code : codes) {
            if ("1".equals(J.s(code, "status"))) {
                return false;
            }
        }
        for (JsonObject t : tickets) {
            t.addProperty("status", "4");
        }
        for (JsonObject code : codes) {
            code.addProperty("status", "2");
        }
        store.removeWhere("levelRecords", r -> id.equals(J.s(r, "orderId")));
        return true;
    }

    private JsonObject usableCode(String text) {
        JsonObject code = store.first("exchangeCodes", "exchangeCode", text.trim().toUpperCase());
        if (code == null) {
            throw new ApiError(NO_CODE, "兑换码不存在");
        }
        if (!"0".equals(J.s(code, "status"))) {
            throw new ApiError(USED_CODE, "兑换码已使用或已失效");
        }
        if (J.s(code, "effectiveEndDate").compareTo(J.today()) < 0) {
            code.addProperty("status", "2");
            throw new ApiError(USED_CODE, "兑换码已过期");
        }
        return code;
    }

    private String code(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- member tickets

    private JsonObject expire(JsonObject t) {
        if ("1".equals(J.s(t, "status")) && J.s(t, "validEnd").compareTo(J.today()) < 0) {
            t.addProperty("status", "3");
        }
        return t;
    }

    private List<JsonObject> memberTickets(Call c, boolean cardView) {
        List<String> statuss = c.list("statuss");
        if (statuss.isEmpty() && c.has("status")) {
            statuss = c.list("status");
        }
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = store.match("memberTickets", "memberId", c.memberId());
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject t = expire(all.get(i));
            if (!statuss.isEmpty() && !statuss.contains(J.s(t, "status"))) {
                continue;
            }
            if (cardView) {
                // The card's kind as the app names it (appTicketType: 7, 8, 10 cards with 1, 2, 3 faces), and its
                // business id: the order for a bought card.
                JsonObject kind = store.get("tickets", J.s(t, "ticketId"));
                out.add(J.obj("id", J.s(t, "id"), "busineseId", "1".equals(J.s(t, "ticketSource")) ? J.s(t, "orderId") : J.s(t, "busineseId"),
                        "status", J.i(t, "status"),
                        "ticketImg", J.s(t, "ticketImg"), "ticketName", J.s(t, "ticketName"), "ticketSource", J.s(t, "ticketSource"),
                        "ticketTitle", J.s(t, "ticketTitle"),
                        "ticketType", kind != null && J.i(kind, "appTicketType") > 0 ? J.i(kind, "appTicketType") : J.i(t, "ticketType"),
                        "validBegin", J.s(t, "validBegin"), "validEnd", J.s(t, "validEnd")));
            } else {
                JsonObject v = J.without(t, "memberId", "orderId", "busineseId", "hasFace", "faceCheckTime", "checkCode");
                v.addProperty("ticketNum", "1");
                v.addProperty("useTime", J.s(t, "useTime"));
                out.add(v);
            }
        }
        return out;
    }

    private JsonObject ownTicket(Call c, String id) {
        JsonObject t = store.need("memberTickets", id);
        if (!c.memberId().equals(J.s(t, "memberId"))) {
            throw new ApiError(ApiError.UNKNOWN_ID, "记录不存在: memberTickets " + id);
        }
        return t;
    }

    private JsonObject ticketRow(JsonObject t) {
        return J.obj("id", J.s(t, "id"), "busineseId", J.s(t, "busineseId"), "memberId", J.s(t, "memberId"),
                "status", J.s(t, "status"), "ticketCode", J.s(t, "ticketCode"), "ticketId", J.s(t, "ticketId"),
                "ticketName", J.s(t, "ticketName"), "ticketSource", J.s(t, "ticketSource"), "ticketType", J.s(t, "ticketType"),
                "useTime", J.s(t, "useTime"), "validBegin", J.s(t, "validBegin"), "validEnd", J.s(t, "validEnd"));
    }

    // ---------------------------------------------------------------- groups

    private JsonObject memberGroup(Call c) {
        for (JsonObject g : store.match("groups", "memberId", c.memberId(), "status", "1")) {
            expireGroup(g);
            if ("1".equals(J.s(g, "status"))) {
                return g;
            }
        }
        JsonObject m = c.member();
        JsonObject g = store.add("groups", J.obj("memberId", c.memberId(), "parkId", c.str("parkId"),
                "groupName", J.s(m, "nickName") + "的团", "groupPhoto", J.s(m, "headImg"), "groupTime", J.now(),
                "validTime", J.today() + " 23:59:59", "status", "1", "code", code(6)));
        JsonObject owner = J.obj("groupId", J.s(g, "id"), "memberId", c.memberId(), "memberType", "1",
                "nickName", J.s(m, "nickName"), "headImg", J.s(m, "headImg"), "joinTime", J.now(), "status", "1");
        List<JsonObject> mine = store.where("memberTickets", t -> c.memberId().equals(J.s(t, "memberId")) && "1".equals(J.s(expire(t), "status")));
        if (!mine.isEmpty()) {
            owner.addProperty("memberTicketId", J.s(mine.get(0), "id"));
        }
        store.add("groupMembers", owner);
        return g;
    }

    private void expireGroup(JsonObject g) {
        // The app's group states: "1" valid, "0" ended.
        if ("1".equals(J.s(g, "status")) && J.s(g, "validTime").compareTo(J.now()) < 0) {
            g.addProperty("status", "0");
        }
    }

    private JsonObject ownGroup(Call c, String id) {
        JsonObject g = store.need("groups", id);
        boolean in = c.memberId().equals(J.s(g, "memberId")) || store.first("groupMembers", "groupId", id, "memberId", c.memberId()) != null;
        if (!in) {
            throw new ApiError(ApiError.UNKNOWN_ID, "记录不存在: groups " + id);
        }
        return g;
    }

    private List<JsonObject> groupMembers(JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject gm : store.match("groupMembers", "groupId", J.s(g, "id"))) {
            out.add(J.pick(gm, "groupId", "headImg", "id", "joinTime", "memberId", "memberTicketId", "memberType", "nickName", "status"));
        }
        return out;
    }

    private JsonObject groupView(JsonObject g) {
        expireGroup(g);
        List<JsonObject> members = groupMembers(g);
        JsonObject v = J.pick(g, "id", "groupName", "groupPhoto", "groupTime", "memberId", "status", "validTime", "parkId");
        v.addProperty("groupPerson", members.size());
        v.add("memberDetails", J.arr(members));
        for (JsonObject gm : members) {
            if (J.s(g, "memberId").equals(J.s(gm, "memberId"))) {
                v.addProperty("memberTicketId", J.s(gm, "memberTicketId"));
            }
        }
        return v;
    }
}
