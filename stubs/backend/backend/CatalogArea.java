// Part of the stand-in of the app's backend server (not served here): the catalogue, hotels, map, config and content.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Shops, foods, play facilities, hotels and rooms (with day prices and rooms left), map formats and
 * facilities, app menus and configs, adverts, popups, hot words, FAQ, articles and information,
 * public reports, upload credentials, footprints and logs.
 */
final class CatalogArea {

    private final BackendServer server;
    private final Store store;

    CatalogArea(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("/ops/shopInfo/terminal/queryList", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : store.all("shops")) {
                if (eq(c, "expandTwo", s, "bussFmt") && eq(c, "parkId", s, "parkId") && eq(c, "shopNo", s, "shopNo")
                        && (c.has("status") ? eq(c, "status", s, "status") : "1".equals(J.s(s, "status")))
                        && contains(c.str("shopName"), s, "shopName", "abbName")
                        && contains(c.str("keyWord"), s, "shopName", "abbName", "shopTag", "introduction")) {
                    out.add(shopView(s));
                }
            }
            return c.page(out);
        });
        server.route("/ops/shopInfo/terminal/queryById", false, c -> {
            JsonObject s = store.need("shops", c.need("id"));
            JsonObject v = shopView(s);
            v.addProperty("shopTagName", J.s(s, "shopTag"));
            return v;
        });
        server.route("/ops/park/terminal/getPlayFacilityById", false, c -> shopView(store.need("shops", c.need("id"))));
        server.route("/ops/hotel/terminal/queryHotelDetail", false, c -> hotelView(store.need("shops", c.need("hotelId", "id"))));
        server.route("/ops/hotel/terminal/queryHouseList", false, c -> {
            JsonObject hotel = store.need("shops", c.need("hotelId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : store.match("houses", "hotelId", J.s(hotel, "id"))) {
                List<JsonObject> days = dayPrices(store, h, begin(c), end(c));
                JsonObject v = J.pick(h, "id", "houseName", "bedType", "houseArea", "isWindow", "housePhoto", "commonPrice", "toVipCommonPrice");
                v.addProperty("price", avg(days, J.i(h, "price")));
                v.addProperty("leftAmt", minLeft(days, h));
                out.add(v);
            }
            return out;
        });
        server.route("/ops/hotel/terminal/queryHouseDetail", false, c -> {
            JsonObject h = store.need("houses", c.need("houseId", "id"));
            List<JsonObject> days = dayPrices(store, h, begin(c), end(c));
            JsonObject v = J.without(h, "hotelId", "stock", "weekendPrice", "housePhoto");
            v.addProperty("price", avg(days, J.i(h, "price")));
            v.addProperty("leftAmt", minLeft(days, h));
            v.add("dayPrice", J.arr(days));
            v.add("hotelDTO", hotelView(store.need("shops", J.s(h, "hotelId"))));
            v.addProperty("score", avgScore(J.s(h, "hotelId")));
            int discount = 0;
            for (JsonObject d : J.objects(J.a(h, "priceDiscountsTypes"))) {
                discount += J.i(d, "priceDiscountsAmount") * days.size();
            }
            v.addProperty("totalPriceDiscountsAmount", discount);
            return v;
        });
        server.route("/ops/cater/queryCaterDetail", false, c -> {
            JsonObject f = store.need("foods", c.need("id"));
            JsonObject shop = store.get("shops", J.s(f, "shopId"));
            JsonObject v = foodView(f, c);
            v.addProperty("shopName", J.s(shop, "shopName"));
            v.addProperty("shopTag", J.s(shop, "shopTag"));
            v.addProperty("telephone", J.s(shop, "telephone"));
            v.addProperty("formatId", J.s(shop, "formatId"));
            v.addProperty("introduction", J.s(f, "introduction").isEmpty() ? J.s(shop, "introduction") : J.s(f, "introduction"));
            return v;
        });
        server.route("/ops/cater/queryRecmdFoodList", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : store.match("foods", "shopId", c.str("shopId"), "parkId", c.str("parkId"))) {
                if ("true".equals(J.s(f, "recommend"))) {
                    out.add(foodView(f, c));
                }
            }
            return out;
        });
        server.route("/ops/order/terminal/recommendGoods", false, c -> {
            JsonObject f = store.need("foods", c.need("productId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : store.match("foods", "shopId", J.s(f, "shopId"))) {
                if (!J.s(o, "id").equals(J.s(f, "id"))) {
                    String pid = J.s(o, "id");
                    int sold = 0;
                    for (JsonObject order : store.match("orders", "orderSource", "3", "shopId", J.s(o, "shopId"))) {
                        if (!J.s(order, "payTime").isEmpty()) {
                            for (JsonObject line : J.objects(J.a(order, "lines"))) {
                                sold += pid.equals(J.s(line, "productId")) ? J.i(line, "num") : 0;
                            }
                        }
                    }
                    out.add(J.obj("productId", pid, "productName", J.s(o, "productName"), "imagePath", J.s(o, "imagePath"),
                            "avgPrice", J.i(o, "price"), "shopId", J.s(o, "shopId"),
                            "fireGoodsInfoDTO", J.obj("goodsId", pid, "goodsName", J.s(o, "productName"), "salesCnt", sold)));
                }
            }
            return out;
        });
        server.route("/ops/mark/terminal/queryProductList", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : store.all("foods")) {
                JsonObject shop = store.get("shops", J.s(f, "shopId"));
                if (contains(c.str("keyWord"), f, "productName", "abbName") || contains(c.str("keyWord"), shop, "shopName")) {
                    String id = J.s(f, "id");
                    JsonArray referees = new JsonArray();
                    for (JsonObject mark : store.match("marks", "productId", id)) {
                        if (referees.size() < 3) {
                            referees.add(J.s(mark, "headImg"));
                        }
                    }
                    out.add(J.obj("id", id, "name", J.s(f, "productName"), "price", J.i(f, "price"), "shopId", J.s(f, "shopId"),
                            "shopName", J.s(shop, "shopName"), "shopTag", J.s(shop, "shopTag"), "formatId", J.s(shop, "formatId"),
                            "avgConsume", J.i(shop, "avgConsume"), "startTime", J.s(shop, "openTime"), "endTime", J.s(shop, "closeTime"),
                            "feeTypeName", J.s(f, "feeTypeName"), "url", J.s(f, "imagePath"),
                            "recommendedCount", store.match("marks", "productId", id).size(), "referees", referees));
                }
            }
            return c.page(out);
        });

        // map
        server.route("/ops/queryMapFormatList", false, c -> store.all("mapFormats"));
        server.route("/ops/queryMapFacilityList", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : store.match("mapFacilities", "facilityType", c.str("facilityType"))) {
                JsonObject v = facilityView(f);
                v.addProperty("shopHours", J.s(v, "openTime") + "-" + J.s(v, "closeTime"));
                out.add(v);
            }
            return out;
        });
        server.route("/ops/queryMapFacilityDetail", false, c -> {
            JsonObject f = store.need("mapFacilities", c.need("id"));
            if (c.has("facilityType") && !c.str("facilityType").equals(J.s(f, "facilityType"))) {
                throw new ApiError(ApiError.UNKNOWN_ID, "设施类型不符");
            }
            return facilityView(f);
        });

        // config and content
        server.route("/ops/config/getAppMenuConfig", false, c -> store.all("appMenus"));
        server.route("/ops/config/getAppConfigByType", false, c -> store.match("appConfigs", "type", c.str("type")));
        server.route("/ops/customer/getUrl", false, c -> {
            JsonObject cfg = store.first("appConfigs", "configKey", "customer_url");
            if (cfg == null) {
                throw new ApiError(ApiError.UNKNOWN_ID, "未配置客服地址");
            }
            return J.s(cfg, "configValueOne");
        });
        server.route("/ops/park/terminal/queryAdvert", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : store.match("adverts", "type", c.str("type"), "channel", c.str("channel"))) {
                if (J.i(a, "status") == 1) {
                    out.add(J.without(a, "channel", "id"));
                }
            }
            return out;
        });
        server.route("/ops/popup/queryPopupListForApp", false, c -> {
            String now = J.now();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : store.match("popups", "popupType", c.str("popupType"), "channelType", c.str("channelType"), "status", c.str("status"))) {
                if (J.s(p, "beginTime").compareTo(now) <= 0 && (J.s(p, "endTime").isEmpty() || J.s(p, "endTime").compareTo(now) >= 0)) {
                    out.add(J.without(p, "popupType"));
                }
            }
            return out;
        });
        server.route("/ops/hotWords/terminal/queryHotWords", false, c -> {
            List<JsonObject> list = store.match("hotWords", "channel", c.str("channel"));
            list.sort((a, b) -> J.i(b, "searchCnt") - J.i(a, "searchCnt"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : list) {
                if (!"0".equals(J.s(w, "status"))) {
                    out.add(J.pick(w, "id", "hotWords"));
                }
            }
            return out;
        });
        server.route("/ops/hotWords/queryHotWords", false, c -> {
            String word = c.need("hotWords").trim();
            JsonObject w = store.first("hotWords", "hotWords", word);
            if (w == null) {
                // A searched word is recorded; it shows among the hot words once searched again.
                w = store.add("hotWords", J.obj("hotWords", word, "channel", "2", "searchCnt", 0, "status", "0"));
            }
            w.addProperty("searchCnt", J.i(w, "searchCnt") + 1);
            if (J.i(w, "searchCnt") >= 2) {
                w.addProperty("status", "1");
            }
            return null;
        });
        server.route("/ops/help/terminal/queryFAQTypeList", false, c -> {
            List<JsonObject> list = store.match("faqTypes", "parkId", c.str("parkId"));
            list.sort((a, b) -> J.i(a, "sort") - J.i(b, "sort"));
            return list;
        });
        server.route("/ops/help/terminal/queryFAQList", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : store.match("faqs", "problemTypeId", c.str("problemTypeId"), "parkId", c.str("parkId"))) {
                if (contains(c.str("keyWord"), f, "problemTitle", "problemAnswer")) {
                    out.add(J.without(f, "parkId"));
                }
            }
            return out;
        });
        server.route("/ops/article/queryArticleById", false, c -> {
            JsonObject a = store.need("articles", c.need("id"));
            String id = J.s(a, "id");
            int comments = store.count("comments", o -> id.equals(J.s(o, "articleId")));
            JsonObject v = J.pick(a, "id", "articleContent");
            v.addProperty("praiseCnt", SocialArea.praiseCount(store, "article", id));
            v.addProperty("commentCnt", comments);
            v.addProperty("comment", J.i(a, "comment"));
            v.addProperty("supportStatus", SocialArea.support(SocialArea.praised(store, "article", id, c.memberIdOrEmpty())));
            return v;
        });
        server.route("/ops/infomation/terminal/ifomationSplitScreen", false, c -> c.page(infos(c, store.match("infomations", "parkId", c.str("parkId")))));
        server.route("/ops/infomation/terminal/queryInfomation", false, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : store.all("infomations")) {
                if (contains(c.str("keyWord"), i, "infoTitle", "infoContent", "shopName", "themeName")) {
                    list.add(i);
                }
            }
            return c.page(infos(c, list));
        });
        server.route("/ops/sys/version/checkVersion", false, c -> {
            int current = c.num("versionNo", 0);
            JsonObject best = null;
            for (JsonObject v : store.match("versions", "deviceOs", c.str("deviceOs"))) {
                boolean visible = J.i(v, "isPublic") == 1 || c.num("isPublic", 1) == 0;
                if (visible && J.i(v, "newVersionNum") > current && (best == null || J.i(v, "newVersionNum") > J.i(best, "newVersionNum"))) {
                    best = v;
                }
            }
            return best == null ? null : J.pick(best, "newVersionNum", "newVersionName", "downloadURL", "updateLog", "isForce", "publishTime");
        });
        server.route("/ops/publicReport/publicReport/query", false, c -> store.match("reports", "status", c.str("status")));

        // credentials, logs, footprints
        server.route("/ops/sys/file/getSTSSecurity", true, c -> {
            JsonObject t = sts(c);
            return J.obj("accessKeyId", J.s(t, "keyId"), "accessKeySecret", J.s(t, "secret"), "stsToken", J.s(t, "token"),
                    "expiration", J.s(t, "expiration"));
        });
        server.route("/api/m/image/shop", true, c -> J.pick(sts(c), "keyId", "secret", "token", "expiration"));
        server.route("/feeding/pos/usc/posMachineLog", false, c -> {
            JsonObject log = store.add("logs", J.obj("logDate", c.need("logDate"), "logUrl", c.need("logUrl"),
                    "memberId", c.memberIdOrEmpty(), "deviceId", c.header("deviceId"), "gmtCreate", J.now()));
            return J.s(log, "id");
        });
        server.route("/ops/checkin/terminal/queryTracks", true, c -> {
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> list = store.match("tracks", "memberId", c.memberId(), "checkinType", c.str("type"));
            for (int i = list.size() - 1; i >= 0; i--) {
                out.add(J.without(list.get(i), "arrearOrder"));
            }
            return c.page(out);
        });
        server.route("/ops/checkin/terminal/queryTrackByRecordId", true, c -> {
            String id = c.str("recordId");
            if (id.isEmpty()) {
                // No id: the member's current record, the latest still in the park ("1"), or none.
                List<JsonObject> in = store.match("tracks", "memberId", c.memberId(), "status", "1");
                if (in.isEmpty()) {
                    return null;
                }
                id = J.s(in.get(in.size() - 1), "id");
            }
            JsonObject t = store.need("tracks", id);
            if (!c.memberId().equals(J.s(t, "memberId"))) {
                throw new ApiError(ApiError.UNKNOWN_ID, "记录不存在: tracks " + id);
            }
            JsonObject v = t.deepCopy();
            v.remove("itemType");
            v.addProperty("balanceTrue", J.i(c.member(), "purseTrue"));
            v.addProperty("balanceFalse", J.i(c.member(), "purseFalse"));
            JsonObject arrear = store.first("arrears", "prakRecordId", J.s(t, "id"));
            if (arrear != null) {
                v.add("arrearOrder", J.obj("id", J.s(arrear, "id"), "memberId", J.s(arrear, "memberId"),
                        "arrearAmount", J.i(arrear, "arrearAmount"), "orderAmount", J.i(arrear, "arrearAmount"),
                        "payAmount", "1".equals(J.s(arrear, "status")) ? J.i(arrear, "arrearAmount") : 0,
                        "prakRecordId", J.s(t, "id"), "status", J.s(arrear, "status")));
            }
            return v;
        });
    }

    // ---------------------------------------------------------------- views

    private JsonObject shopView(JsonObject s) {
        String id = J.s(s, "id");
        JsonObject v = J.without(s, "cashbackRatio", "weekendPrice");
        v.addProperty("avgScore", avgScore(id));
        v.addProperty("supportCnt", J.i(s, "supportCnt") + SocialArea.praiseCount(store, "shop", id));
        JsonArray members = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject mark : store.match("marks", "shopId", id)) {
            String mid = J.s(mark, "memberId");
            if (!seen.contains(mid)) {
                seen.add(mid);
                if (members.size() < 3) {
                    members.add(J.obj("id", mid, "headImg", J.s(mark, "headImg")));
                }
            }
        }
        v.addProperty("memberCnt", seen.size());
        v.add("members", members);
        if ("003".equals(J.s(s, "bussFmt"))) {
            // Hotels also answer as HotelPoJo: name, score and the lowest room price.
            v.addProperty("hotelName", J.s(s, "shopName"));
            v.addProperty("score", avgScore(id));
            int min = 0;
            for (JsonObject h : store.match("houses", "hotelId", id)) {
                min = min == 0 ? J.i(h, "price") : Math.min(min, J.i(h, "price"));
            }
            v.addProperty("price", min);
        }
        return v;
    }

    private JsonObject hotelView(JsonObject s) {
        JsonObject v = J.pick(s, "id", "formatId", "abbName", "shopLogo", "telephone", "latitude", "longitude", "hotelNo", "address");
        v.addProperty("hotelName", J.s(s, "shopName"));
        v.addProperty("score", avgScore(J.s(s, "id")));
        int min = 0;
        for (JsonObject h : store.match("houses", "hotelId", J.s(s, "id"))) {
            int p = J.i(h, "price");
            min = min == 0 ? p : Math.min(min, p);
        }
        v.addProperty("price", min);
        v.add("fileDTOList", J.a(s, "shopPhotos").deepCopy());
        return v;
    }

    private JsonObject foodView(JsonObject f, Call c) {
        String id = J.s(f, "id");
        JsonObject v = J.without(f, "recommend", "id");
        v.addProperty("productId", id);
        v.addProperty("id", id);
        v.add("fileDTOList", J.a(f, "recmdPhotos").deepCopy());
        v.addProperty("support", SocialArea.praiseCount(store, "product", id));
        v.addProperty("supportStatus", SocialArea.support(SocialArea.praised(store, "product", id, c.memberIdOrEmpty())));
        return v;
    }

    private JsonObject facilityView(JsonObject f) {
        JsonObject v = f.deepCopy();
        String shopId = J.s(f, "shopId");
        if (!shopId.isEmpty()) {
            v.addProperty("avgScore", avgScore(shopId));
        }
        return v;
    }

    private List<JsonObject> infos(Call c, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : list) {
            JsonObject v = i.deepCopy();
            String id = J.s(i, "id");
            v.addProperty("praiseCnt", J.i(i, "praiseCnt") + SocialArea.praiseCount(store, "info", id));
            v.addProperty("supportStatus", SocialArea.support(SocialArea.praised(store, "info", id, c.memberIdOrEmpty())));
            out.add(v);
        }
        return out;
    }

    /** The mean evaluation score of a shop (one decimal), 0 when it has none. */
    float avgScore(String shopId) {
        List<JsonObject> list = store.match("evaluations", "shopId", shopId);
        if (list.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (JsonObject e : list) {
            sum += J.d(e, "evaluateScore");
        }
        return Math.round(sum / list.size() * 10) / 10f;
    }

    private JsonObject sts(Call c) {
        long expires = System.currentTimeMillis() + 3600_000L;
        JsonObject t = store.add("stsTokens", J.obj("memberId", c.memberId(), "expiration", J.time(expires)));
        t.addProperty("keyId", "STS.stand-in." + J.s(t, "id"));
        t.addProperty("secret", Long.toHexString(Double.doubleToLongBits(Math.random())));
        t.addProperty("token", Long.toHexString(System.nanoTime()) + J.s(t, "id"));
        return t;
    }

    // ---------------------------------------------------------------- hotel days

    private static String begin(Call c) {
        String b = c.str("beginDate", "beginTime");
        return J.parseDate(b) < 0 ? J.today() : b.substring(0, 10);
    }

    private static String end(Call c) {
        String e = c.str("endDate", "endTime");
        return J.parseDate(e) < 0 ? J.date(J.parseDate(begin(c)) + 86400000L) : e.substring(0, 10);
    }

    /** One row per night from begin (inclusive) to end (exclusive): its price and the rooms left. */
    static List<JsonObject> dayPrices(Store store, JsonObject house, String begin, String end) {
        List<JsonObject> out = new ArrayList<>();
        long from = J.parseDate(begin);
        long to = J.parseDate(end);
        if (from < 0 || to <= from) {
            return out;
        }
        String houseId = J.s(house, "id");
        for (long d = from; d < to && out.size() < 60; d += 86400000L) {
            String date = J.date(d);
            JsonObject override = store.first("housePrices", "houseId", houseId, "date", date);
            int price = override != null ? J.i(override, "price") : weekend(d) && J.i(house, "weekendPrice") > 0 ? J.i(house, "weekendPrice") : J.i(house, "price");
            int booked = 0;
            for (JsonObject o : store.match("orders", "orderSource", "2", "productId", houseId)) {
                String s = J.s(o, "status");
                boolean holds = OrderArea.UNPAID.equals(s) || OrderArea.PAID.equals(s) || OrderArea.DONE.equals(s);
                if (holds && J.s(o, "beginTime").compareTo(date) <= 0 && J.s(o, "endTime").compareTo(date) > 0) {
                    booked += Math.max(1, J.i(o, "num"));
                }
            }
            out.add(J.obj("date", date, "price", price, "extraNum", 0, "leftAmt", Math.max(0, J.i(house, "stock") - booked)));
        }
        return out;
    }

    private static boolean weekend(long millis) {
        Calendar cal = Calendar.getInstance(Locale.ROOT);
        cal.setTimeInMillis(millis);
        int w = cal.get(Calendar.DAY_OF_WEEK);
        return w == Calendar.FRIDAY || w == Calendar.SATURDAY;
    }

    private static int avg(List<JsonObject> days, int def) {
        if (days.isEmpty()) {
            return def;
        }
        int sum = 0;
        for (JsonObject d : days) {
            sum += J.i(d, "price");
        }
        return sum / days.size();
    }

    private static int minLeft(List<JsonObject> days, JsonObject house) {
        int min = J.i(house, "stock");
        for (JsonObject d : days) {
            min = Math.min(min, J.i(d, "leftAmt"));
        }
        return min;
    }

    // ---------------------------------------------------------------- filters

    private static boolean eq(Call c, String param, JsonObject o, String field) {
        return !c.has(param) || c.str(param).equals(J.s(o, field));
    }

    private static boolean contains(String word, JsonObject o, String... fields) {
        if (J.empty(word)) {
            return true;
        }
        if (o == null) {
            return false;
        }
        for (String f : fields) {
            if (J.s(o, f).contains(word)) {
                return true;
            }
        }
        return false;
    }
}
