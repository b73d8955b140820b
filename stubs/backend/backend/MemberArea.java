// Part of the stand-in of the app's backend server (not served here): members, login, SMS codes, cars and faces.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** Members and login; SMS; member info and its edits; cars; faces; health codes; VIP rights and level records. */
final class MemberArea {

    private final BackendServer server;
    private final Store store;

    MemberArea(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("/ops/message/sendSms", false, c -> {
            String mobile = mobile(c.need("mobile"));
            server.sendSms(mobile);
            return "验证码已发送至 " + mobile.substring(0, 3) + "****" + mobile.substring(7) + "，" + server.smsLifetimeMinutes() + "分钟内有效";
        });
        server.route("/ops/message/verifySms", false, c -> {
            String mobile = mobile(c.need("mobile"));
            server.checkSms(mobile, c.str("verifyCode", "code"), false);
            return mobile;
        });
        server.route("/ops/member/register", false, this::registerMember);
        server.route("/ops/member/login", false, this::login);
        server.route("/ops/member/userLoginPlus", false, this::loginByCode);
        server.route("/ops/member/getWeChatMemberInfo", false, this::weChatLogin);
        server.route("/ops/member/modifyMemberPhone", false, this::bindPhone);
        server.route("/ops/member/resetPassword", false, c -> {
            String mobile = mobile(c.need("mobile"));
            String pwd = c.need("newPwd", "password");
            JsonObject m = byMobile(mobile);
            if (m == null) {
                throw new ApiError(ApiError.NO_ACCOUNT, "该手机号未注册");
            }
            server.checkSms(mobile, c.str("verifyCode", "code"), true);
            m.addProperty("password", pwd);
            server.logout(J.s(m, "id"));
            return null;
        });
        server.route("/ops/member/modifPassword", true, c -> {
            JsonObject m = c.member();
            String oldPwd = c.need("oldPwd");
            String newPwd = c.need("newPwd");
            if (!oldPwd.equals(J.s(m, "password"))) {
                throw new ApiError(ApiError.WRONG_PASSWORD, "原密码错误");
            }
            m.addProperty("password", newPwd);
            return null;
        });
        server.route("/ops/member/queryMobileStatus", false, c -> {
            if (byMobile(mobile(c.need("mobile"))) == null) {
                throw new ApiError(ApiError.NO_ACCOUNT, "该手机号未注册");
            }
            return null;
        });
        server.route("/ops/member/writeOffMember", true, c -> {
            String id = c.memberId();
            if (J.i(c.member(), "purseTrue") + J.i(c.member(), "purseFalse") > 0) {
                throw new ApiError(ApiError.NOT_ALLOWED, "账户余额未用完，暂不能注销");
            }
            c.member().addProperty("status", "0");
            c.member().addProperty("mobile", "");
            c.member().addProperty("openId", "");
            server.logout(id);
            return null;
        });
        server.route("/ops/member/queryMemberInfo", false, c -> {
            JsonObject m = null;
            if (c.has("openId")) {
                m = store.first("members", "openId", c.str("openId"));
            }
            if (m == null && c.has("memberId")) {
                m = store.need("members", c.str("memberId"));
            }
            if (m == null) {
                m = c.member();
            }
            return userView(m, m == c.memberOrNull());
        });
        server.route("/ops/member/modifyMemberInfo", true, this::modifyInfo);
        server.route("/ops/member/queryMemberHomePageCnt", false, c -> {
            JsonObject m = c.has("memberId") ? store.need("members", c.str("memberId")) : c.member();
            return J.obj("praiseCnt", praisesReceived(J.s(m, "id")), "readCnt", J.i(m, "readCnt"));
        });
        server.route("/ops/member/addMemberReadCnt", false, c -> {
            JsonObject m = store.need("members", c.need("memberId"));
            m.addProperty("readCnt", J.i(m, "readCnt") + Math.max(1, c.num("cnt", 1)));
            return null;
        });
        server.route("/ops/member/addMemberCar", true, c -> {
            String carNo = c.need("carNo").toUpperCase();
            if (store.first("cars", "memberId", c.memberId(), "carNo", carNo) != null) {
                throw new ApiError(ApiError.NOT_ALLOWED, "该车辆已绑定");
            }
            JsonObject car = store.add("cars", J.obj("memberId", c.memberId(), "carNo", carNo, "noSense", 0, "gmtCreate", J.now()));
            return J.s(car, "id");
        });
        server.route("/ops/member/delMemberCar", true, c -> {
            JsonObject car = store.need("cars", c.need("memberCarId", "id"));
            if (!c.memberId().equals(J.s(car, "memberId"))) {
                throw new ApiError(ApiError.NOT_ALLOWED, "不是您的车辆");
            }
            store.remove("cars", J.s(car, "id"));
            return J.s(car, "id");
        });
        server.route("/ops/member/queryMemberCar", true, c -> {
            List<JsonObject> cars = store.match("cars", "memberId", c.memberId());
            return cars.isEmpty() ? null : J.pick(cars.get(cars.size() - 1), "id", "carNo", "memberId", "noSense");
        });
        server.route("/ops/member/addMemberFacePicBase", true, c -> {
            JsonObject m = c.member();
            String base = c.need("baseCode");
            JsonObject face = store.add("faces", J.obj("memberId", c.memberId(), "baseCode", base,
                    "memberIdnumber", c.str("memberIdnumber"), "mobile", c.str("mobile"), "gmtCreate", J.now()));
            face.addProperty("faceId", "F" + J.s(face, "id"));
            m.addProperty("isFace", 1);
            m.addProperty("faceId", J.s(face, "faceId"));
            if (c.has("memberIdnumber")) {
                m.addProperty("memberIdnumber", c.str("memberIdnumber"));
            }
            return J.s(face, "faceId");
        });
        server.route("/ops/member/getHealthCode", true, c -> {
            String idCardNo = c.str("idCardNo");
            if (!idCardNo.matches("\\d{17}[\\dXx]|\\d{15}")) {
                // Not an id number (a caller may pass its location here): the member's own id number is used.
                idCardNo = J.s(c.member(), "memberIdnumber");
            }
            if (idCardNo.isEmpty()) {
                throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: idCardNo");
            }
            JsonObject code = store.first("healthCodes", "idCardNo", idCardNo);
            if (code == null) {
                String name = c.str("name");
                code = store.add("healthCodes", J.obj("idCardNo", idCardNo,
                        "name", name.isEmpty() || name.matches("[-\\d.]+") ? J.s(c.member(), "memberName") : name, "codeColour", "1"));
            }
            return J.pick(code, "codeColour", "idCardNo", "name");
        });
        server.route("/ops/member/queryMemberCode", true, c -> {
            JsonObject m = c.member();
            long slot = System.currentTimeMillis() / 60000;
            return J.s(m, "memberCardno") + Long.toString(slot % 1000000, 36).toUpperCase();
        });
        server.route("/ops/member/openParkMember", true, c -> {
            JsonObject m = c.member();
            if (J.i(m, "is66") == 1) {
                throw new ApiError(ApiError.NOT_ALLOWED, "已开通");
            }
            m.addProperty("is66", 1);
            return null;
        });
        server.route("/ops/member/queryMemberLevelRecordListByPage", true, c -> c.page(levelRecords(c.memberId(), false)));
        server.route("/ops/member/queryValidMemberLevelRecordList", true, c -> levelRecords(c.memberId(), true));
        server.route("/ops/member/queryVipRights", false, c -> store.all("vipRights"));
    }

    // ---------------------------------------------------------------- login

    private Object registerMember(Call c) {
        String mobile = mobile(c.need("mobile"));
        String pwd = c.need("password", "pwd");
        if (byMobile(mobile) != null) {
            throw new ApiError(ApiError.ACCOUNT_EXISTS, "该手机号已注册");
        }
        server.checkSms(mobile, c.str("verifyCode", "captcha", "code"), true);
        JsonObject m = newMember(mobile, pwd);
        String referee = c.str("referee", "referrer");
        if (!referee.isEmpty()) {
            m.addProperty("referee", referee);
        }
        return loginReply(c, m);
    }

    private Object login(Call c) {
        String account = c.need("account", "mobile");
        String pwd = c.need("password");
        JsonObject m = byMobile(account);
        if (m == null) {
            m = store.first("members", "memberCardno", account);
        }
        if (m == null || !"1".equals(J.s(m, "status"))) {
            throw new ApiError(ApiError.NO_ACCOUNT, "账号不存在");
        }
        if (!pwd.equals(J.s(m, "password"))) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "密码错误");
        }
        return loginReply(c, m);
    }

    private Object loginByCode(Call c) {
        String mobile = mobile(c.need("mobile"));
        server.checkSms(mobile, c.str("verifyCode", "code"), true);
        JsonObject m = byMobile(mobile);
        if (m == null) {
            m = newMember(mobile, "");
        }
        m.addProperty("authLoginByMobile", true);
        return loginReply(c, m);
    }

    private Object weChatLogin(Call c) {
        String openId = c.need("openId");
        c.need("accessToken");
        JsonObject m = store.first("members", "openId", openId, "status", "1");
        if (m == null) {
            throw new ApiError("191006", "请绑定手机号");
        }
        return loginReply(c, m);
    }

    private Object bindPhone(Call c) {
        String mobile = mobile(c.need("mobile"));
        server.checkSms(mobile, c.str("verifyCode", "code"), true);
        String openId = c.str("openId");
        JsonObject m;
        if (openId.isEmpty()) {
            m = c.member();
            JsonObject other = byMobile(mobile);
            if (other != null && other != m) {
                throw new ApiError(ApiError.ACCOUNT_EXISTS, "该手机号已被使用");
            }
            m.addProperty("mobile", mobile);
        } else {
            m = byMobile(mobile);
            if (m == null) {
                m = newMember(mobile, "");
            }
            m.addProperty("openId", openId);
        }
        return loginReply(c, m);
    }

    private Object loginReply(Call c, JsonObject m) {
        String token = server.login(c, J.s(m, "id"));
        m.addProperty("lastLoginTime", J.now());
        return J.obj("memberId", J.s(m, "id"), "memberPhone", J.s(m, "mobile"), "sntToken", token);
    }

    JsonObject newMember(String mobile, String pwd) {
        String id = store.newId();
        JsonObject m = J.obj("id", id, "mobile", mobile, "password", pwd,
                "nickName", "游客" + mobile.substring(Math.max(0, mobile.length() - 4)),
                "memberCardno", "SN" + String.format("%08d", Long.parseLong(id)), "status", "1", "sex", 0,
                "headImg", "", "purseTrue", 0, "purseFalse", 0, "creditLine", 0, "readCnt", 0, "isFace", 0,
                "is66", 0, "gmtCreate", J.now());
        store.add("members", m);
        // A new member gets the vouchers the catalogue gives on registration.
        for (JsonObject v : store.match("vouchers", "newMemberGift", "true")) {
            server.orders.giveVoucher(id, v);
        }
        return m;
    }

    JsonObject byMobile(String mobile) {
        return store.first("members", "mobile", mobile, "status", "1");
    }

    private static String mobile(String mobile) {
        String m = mobile.trim();
        if (!m.matches("1\\d{10}")) {
            throw new ApiError(ApiError.MISSING_PARAM, "手机号格式不正确");
        }
        return m;
    }

    // ---------------------------------------------------------------- info

    private Object modifyInfo(Call c) {
        JsonObject m = c.member();
        if (c.has("id") && !c.str("id").equals(J.s(m, "id"))) {
            throw new ApiError(ApiError.NOT_ALLOWED, "只能修改自己的资料");
        }
        if (c.has("mobile") && !c.str("mobile").equals(J.s(m, "mobile"))) {
            JsonObject other = byMobile(c.str("mobile"));
            if (other != null) {
                throw new ApiError(ApiError.ACCOUNT_EXISTS, "该手机号已被使用");
            }
        }
        for (String f : new String[]{"memberName", "memberIdnumber", "mobile", "nickName", "description", "sex",
                "birthday", "email", "headImg", "deviceId", "deviceOs", "carNo"}) {
            if (c.p.has(f) && !c.p.get(f).isJsonNull()) {
                m.add(f, c.p.get(f).deepCopy());
            }
        }
        return null;
    }

    /** UserPoJo of the member: its record without the password, with counts and levels from the state. */
    JsonObject userView(JsonObject m, boolean self) {
        String id = J.s(m, "id");
        JsonObject u = J.without(m, "password", "deviceId", "readCnt", "lastLoginTime", "referee", "messagesSeen");
        if (!self) {
            for (String f : new String[]{"mobile", "memberIdnumber", "email", "openId", "purseTrue", "purseFalse", "creditLine"}) {
                u.remove(f);
            }
        }
        List<JsonObject> cars = store.match("cars", "memberId", id);
        if (!cars.isEmpty()) {
            u.addProperty("carNo", J.s(cars.get(0), "carNo"));
            u.addProperty("memberCarId", J.s(cars.get(0), "id"));
        }
        List<JsonObject> valid = levelRecords(id, true);
        int level = 0;
        String deadLine = "";
        for (JsonObject r : valid) {
            level = Math.max(level, J.i(r, "memberLevel"));
            if (J.s(r, "endTime").compareTo(deadLine) > 0) {
                deadLine = J.s(r, "endTime");
            }
        }
        u.addProperty("memberLevel", level);
        u.addProperty("isVIP", level > 0 ? 1 : 0);
        if (!deadLine.isEmpty()) {
            u.addProperty("deadLine", deadLine);
        }
        u.add("memberLevelRecordPoJoList", J.arr(valid));
        JsonArray annual = new JsonArray();
        int tickets = 0;
        for (JsonObject t : store.match("memberTickets", "memberId", id)) {
            if ("1".equals(J.s(t, "status"))) {
                tickets++;
                if ("2".equals(J.s(t, "ticketType"))) {
                    annual.add(J.pick(t, "id", "ticketImg", "ticketName", "ticketSubtitle", "ticketTitle", "validBegin", "validEnd"));
                }
            }
        }
        u.addProperty("ticketAmount", tickets);
        u.add("annualTicketDTOList", annual);
        u.addProperty("extraAllPunchCnt", store.count("marks", o -> id.equals(J.s(o, "memberId"))));
        u.addProperty("extraPraiseAllCnt", praisesReceived(id));
        u.addProperty("isTemporaryMembers", 0);
        return u;
    }

    /** Praises on the member's marks. */
    int praisesReceived(String memberId) {
        int n = 0;
        for (JsonObject mark : store.match("marks", "memberId", memberId)) {
            n += store.count("praises", p -> "mark".equals(J.s(p, "targetType")) && J.s(mark, "id").equals(J.s(p, "targetId")));
        }
        return n;
    }

    /** The member's level records, newest first; valid ones only when asked (today within begin and end). */
    List<JsonObject> levelRecords(String memberId, boolean validOnly) {
        String today = J.today();
        List<JsonObject> list = store.where("levelRecords", r -> memberId.equals(J.s(r, "memberId"))
                && (!validOnly || (J.s(r, "beginTime").substring(0, Math.min(10, J.s(r, "beginTime").length())).compareTo(today) <= 0
                && J.s(r, "endTime").compareTo(today) >= 0)));
        list.sort((a, b) -> J.s(b, "gmtCreate").compareTo(J.s(a, "gmtCreate")));
        return list;
    }

    /** Nick name, head image, member code and level of a member, for replies that show an author. */
    JsonObject author(String memberId) {
        JsonObject m = store.get("members", memberId);
        if (m == null) {
            return J.obj("memberId", memberId);
        }
        int level = 0;
        for (JsonObject r : levelRecords(memberId, true)) {
            level = Math.max(level, J.i(r, "memberLevel"));
        }
        return J.obj("memberId", memberId, "nickName", J.s(m, "nickName"), "headImg", J.s(m, "headImg"),
                "memberCode", J.s(m, "memberCardno"), "mobile", J.s(m, "mobile"), "memberLevel", level, "vip", level > 0);
    }
}
