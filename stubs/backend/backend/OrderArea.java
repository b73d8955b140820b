// Part of the stand-in of the app's backend server (not served here): orders and pay, coupons and purse, parking.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders (tickets, hotels, recharge, parking) saved with prices from the catalogue, paid from the
 * balance or left unpaid with pay parameters for the other channels, cancelled, refunded and
 * deleted; vouchers; the purse and its records; parking orders and arrears.
 */
final class OrderArea {

    static final String UNPAID = "1";
    static final String PAID = "2";
    static final String DONE = "3";
    static final String REFUNDED = "6";
    static final String CLOSED = "7";
    /** Pay channels as the app sends them in "pays". */
    static final int WECHAT = 1;
    static final int ALIPAY = 2;
    static final int CCB = 3;
    static final int BALANCE = 4;

    private final BackendServer server;
    private final Store store;

    OrderArea(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("/ops/order/terminal/saveTickerOrder", true, c -> {
            JsonObject order = server.tickets.saveTicketOrder(c);
            JsonObject m = c.member();
            return J.obj("orderId", J.s(order, "id"), "shopId", J.s(order, "shopId"),
                    "balanceTrue", J.i(m, "purseTrue"), "balanceFalse", J.i(m, "purseFalse"));
        });
        server.route("/ops/order/terminal/saveHotelOrder", true, this::saveHotelOrder);
        server.route("/ops/order/terminal/orderPay", true, this::orderPay);
        server.route("/ops/order/terminal/rechargePay", true, this::orderPay);
        server.route("/ops/order/terminal/arrearorderPay", true, this::arrearPay);
        server.route("/ops/order/terminal/cancelOrder", true, c -> {
            JsonObject o = own(c, c.need("orderId", "id"));
            if (!UNPAID.equals(J.s(o, "status"))) {
                throw new ApiError(ApiError.NOT_ALLOWED, "订单不可取消");
            }
            o.addProperty("status", CLOSED);
            o.addProperty("closeTime", J.now());
            release(o);
            return null;
        });
        server.route("/ops/order/terminal/cancelPayClean", true, c -> {
            int n = 0;
            for (String id : new String[]{c.str("orderId"), c.str("arrearId")}) {
                for (JsonObject p : store.match("payments", "orderId", id, "memberId", c.memberId(), "status", "0")) {
                    p.addProperty("status", "2");
                    n++;
                }
            }
            if (n == 0 && !c.has("orderId") && !c.has("arrearId")) {
                throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: orderId");
            }
            return null;
        });
        server.route("/ops/order/terminal/refundOrder", true, c -> {
            JsonObject o = own(c, c.need("orderId"));
            refund(o);
            return null;
        });
        server.route("/ops/orderMart/delete", true, c -> {
            String id = c.str("orderId", "id", "rechargeOrderId");
            if (id.isEmpty()) {
                throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: orderId");
            }
            JsonObject o = own(c, id);
            if (UNPAID.equals(J.s(o, "status")) || PAID.equals(J.s(o, "status"))) {
                throw new ApiError(ApiError.NOT_ALLOWED, "订单进行中，不可删除");
            }
            o.addProperty("deleted", true);
            return null;
        });
        server.route("/ops/orderMart/queryOrderMartPage", true, c -> {
            String type = c.str("orderType");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : memberOrders(c.memberId())) {
                String s = J.s(o, "status");
                boolean keep = type.isEmpty()
                        || ("1".equals(type) && (UNPAID.equals(s) || "8".equals(s)))
                        || ("3".equals(type) && (PAID.equals(s) || DONE.equals(s)))
                        || ("6".equals(type) && ("5".equals(s) || REFUNDED.equals(s) || "11".equals(s)))
                        || ("12".equals(type) && (PAID.equals(s) || DONE.equals(s)) && "0".equals(J.s(o, "evaluateStatus")))
                        || type.equals(s);
                if (keep) {
                    out.add(martView(o));
                }
            }
            return c.page(out);
        });
        server.route("/ops/order/terminal/queryOrderList", true, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : memberOrders(c.memberId())) {
                if (matches(c, o, "orderSource") && matches(c, o, "evaluateStatus") && matches(c, o, "arrearId")
                        && matches(c, o, "prakRecordId") && (!c.has("orderStatus") || c.list("orderStatus").contains(J.s(o, "status")))) {
                    out.add(orderView(o));
                }
            }
            return c.page(out);
        });
        server.route("/ops/order/terminal/queryOrderDetail", true, c -> detailView(own(c, c.need("orderId", "id"))));
        server.route("/ops/order/terminal/queryRechargeOrderDetail", true, c -> {
            JsonObject o = own(c, c.need("orderId"));
            return J.obj("amount", J.i(o, "amount"), "fakeMoney", J.i(o, "giftAmount"), "orderCode", J.s(o, "orderCode"),
                    "orderSource", J.s(o, "orderSource"), "payInfo", J.a(o, "payInfo"), "preAmount", J.i(o, "preAmount"),
                    "realAmount", J.i(o, "realAmount"), "realMoney", J.i(o, "payAmount"), "rechargeTime", J.s(o, "payTime"));
        });
        server.route("/ops/order/terminal/checkCanEvaluate", true, c -> {
            JsonObject o = own(c, c.need("orderId"));
            String s = J.s(o, "status");
            return (PAID.equals(s) || DONE.equals(s)) && "0".equals(J.s(o, "evaluateStatus"));
        });
        server.route("/ops/order/terminal/payResult", true, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : ordersOf(c)) {
                out.add(J.obj("orderCode", J.s(o, "orderCode"), "payType", J.i(o, "payType"), "preAmount", J.i(o, "preAmount"),
                        "allAmount", J.i(o, "payAmount"), "payTime", J.s(o, "payTime")));
            }
            return out;
        });
        Handler result = c -> {
            List<JsonObject> list = ordersOf(c);
            boolean paid = !list.isEmpty();
            for (JsonObject o : list) {
                String s = J.s(o, "status");
                paid &= PAID.equals(s) || DONE.equals(s);
            }
            return paid ? "1" : "0";
        };
        server.route("/ops/order/terminal/orderResult", true, result::handle);
        server.route("/ops/order/terminal/rechargeOrderResult", true, result::handle);
        server.route("/ops/order/terminal/queryOffLinePaymentDetail", true, c -> {
            List<JsonObject> list = store.where("orders", o -> c.memberId().equals(J.s(o, "memberId"))
                    && "3".equals(J.s(o, "orderSource")) && !J.s(o, "payTime").isEmpty());
            if (list.isEmpty()) {
                return null;
            }
            JsonObject o = list.get(list.size() - 1);
            // preAmount is the discount off the order; extAtt the pay type as the app names it: 1 balance, 2 pay later.
            return J.obj("preAmount", J.i(o, "amount") - J.i(o, "payAmount"), "realAmount", J.i(o, "payAmount"), "voucherMoney", J.i(o, "voucherMoney"),
                    "shopName", J.s(o, "shopName"), "payTime", J.s(o, "payTime"),
                    "extAtt", J.i(o, "payType") == BALANCE ? "1" : J.s(o, "arrearId").isEmpty() ? "" : "2");
        });
        server.route("/ops/order/saveRechargeOrder", true, c -> {
            if (c.has("orderId")) {
                // Paying a saved recharge order: a channel answers pay parameters; the order stays unpaid.
                JsonObject o = own(c, c.str("orderId"));
                payWithChannels(c, o, J.i(o, "realAmount"), list(c.num("payWay", WECHAT)));
                return null;
            }
            JsonObject rule = rule(c.need("promotionId", "id"));
            return J.s(saveRecharge(c, rule, J.i(rule, "spendAmount"), J.i(rule, "giftAmount"), ""), "id");
        });
        server.route("/ops/order/terminal/onLineTopUp", true, c -> {
            JsonObject rule = c.has("id") || c.has("promotionId") ? rule(c.str("id", "promotionId")) : null;
            int amount = rule != null ? J.i(rule, "spendAmount") : c.num("amount", 0);
            if (amount <= 0) {
                throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: amount");
            }
            JsonObject o = saveRecharge(c, rule, amount, rule == null ? 0 : J.i(rule, "giftAmount"), c.str("referee"));
            int pay = c.num("pay", 0);
            if (pay > 0) {
                payWithChannels(c, o, amount, list(pay));
            }
            return J.s(o, "id");
        });
        server.route("/ops/order/terminal/queryMemberArrearOrderInfo", true, c -> {
            if (!c.has("arrearId")) {
                // No id: the member's current arrear, the latest unpaid ("0"), or none.
                List<JsonObject> unpaid = store.match("arrears", "memberId", c.memberId(), "status", "0");
                return unpaid.isEmpty() ? null : arrearView(unpaid.get(unpaid.size() - 1));
            }
            return arrearView(ownArrear(c, c.need("arrearId")));
        });
        server.route("/ops/order/terminal/queryArrearLines", true, c -> {
            JsonObject a = ownArrear(c, c.need("arrearId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject line : J.objects(J.a(a, "lines"))) {
                boolean paid = "1".equals(J.s(a, "status"));
                out.add(J.obj("arrearOrderDetaiTime", J.s(line, "time"), "arrearOrderDetaiTimePay", J.s(a, "payTime"),
                        "moneyDescribe", money(J.i(line, "amount")), "moneyDescribePay", paid ? money(J.i(line, "amount")) : "",
                        "nickName", J.s(c.member(), "nickName"), "shopName", J.s(line, "shopName"),
                        "statusDescribe", "欠款", "statusDescribePay", paid ? "已缴清" : "待缴纳"));
            }
            return out;
        });
        server.route("/ops/order/terminal/queryCashbackById", true, c -> {
            JsonObject o = own(c, c.need("orderId"));
            JsonObject shop = store.get("shops", J.s(o, "shopId"));
            int ratio = shop == null ? 0 : J.i(shop, "cashbackRatio");
            JsonArray products = new JsonArray();
            for (JsonObject line : J.objects(J.a(o, "lines"))) {
                products.add(J.obj("productId", J.s(line, "productId"), "productName", J.s(line, "productName"),
                        "price", J.i(line, "price"), "num", J.i(line, "num"), "imagePath", J.s(line, "imagePath"),
                        "ratioGoodsReturn", ratio, "extraScore", 0));
            }
            return J.obj("ratioAllAmountReturn", J.i(o, "payAmount") * ratio / 100, "ratioOrderReturn", ratio, "productList", products);
        });
        server.route("/ops/order/terminal/orderRelatedGoods", true, c -> {
            JsonObject o = own(c, c.need("orderId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject line : J.objects(J.a(o, "lines"))) {
                boolean evaluated = false;
                for (JsonObject e : store.match("evaluations", "orderId", J.s(o, "id"), "published", "true")) {
                    for (JsonObject g : J.objects(J.a(e, "goodsScoreList"))) {
                        evaluated |= J.s(line, "productId").equals(J.s(g, "productId"));
                    }
                }
                out.add(J.obj("orderId", J.s(o, "id"), "productId", J.s(line, "productId"), "productName", J.s(line, "productName"),
                        "price", J.i(line, "price"), "num", J.i(line, "num"), "imagePath", J.s(line, "imagePath"),
                        "shopId", J.s(o, "shopId"), "formatId", J.s(o, "formatId"), "formatName", J.s(o, "orderFirstSource"),
                        "isEvaluate", evaluated ? 1 : 0));
            }
            return out;
        });

        // coupons
        server.route("/ops/memberVoucher/canUseMemberVoucherList", true, c -> c.page(vouchers(c.memberId(), true)));
        server.route("/ops/memberVoucher/unUseMemberVoucherList", true, c -> c.page(vouchers(c.memberId(), false)));
        Handler usable = c -> {
            int amount = c.num("amount", 0);
            String shopId = c.str("shopId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : vouchers(c.memberId(), true)) {
                boolean shopOk = shopId.isEmpty() || J.s(v, "participationShopId").isEmpty()
                        || J.s(v, "participationShopId").contains(shopId);
                v.addProperty("isCanUse", shopOk && amount >= J.i(v, "voucherThreshold"));
                out.add(v);
            }
            return out;
        };
        server.route("/ops/memberVoucher/queryMemberVoucher", true, usable::handle);
        server.route("/ops/memberVoucher/queryUnUseMemberVoucher", true, c -> vouchers(c.memberId(), false));
        server.route("/ops/memberVoucher/queryVoucherInfoById", false, c -> {
            String id = c.need("id");
            JsonObject mv = store.get("memberVouchers", id);
            JsonObject v = store.need("vouchers", mv != null ? J.s(mv, "voucherId") : id);
            JsonObject out = J.without(v, "newMemberGift", "validDays");
            if (mv != null) {
                out.addProperty("id", id);
                out.addProperty("beginDate", J.s(mv, "beginTime"));
                out.addProperty("endDate", J.s(mv, "endTime"));
                out.addProperty("couponStatus", J.s(mv, "voucherStatus"));
            }
            return out;
        });
        server.route("/ops/member/queryCardsAmt", true, c -> J.obj("usefulCards", vouchers(c.memberId(), true).size(),
                "unUsefulCards", vouchers(c.memberId(), false).size()));

        // purse
        server.route("/ops/member/queryPurse", true, c -> J.obj("memberId", c.memberId(), "purseTrue", J.i(c.member(), "purseTrue"),
                "purseFalse", J.i(c.member(), "purseFalse"), "creditLine", J.i(c.member(), "creditLine")));
        server.route("/ops/member/queryPurseList", true, c -> {
            List<JsonObject> list = store.match("purseRecords", "memberId", c.memberId());
            List<JsonObject> out = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0; i--) {
                out.add(list.get(i));
            }
            return c.page(out);
        });
        server.route("/ops/promotion/terminal/queryRules", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : store.all("rechargeRules")) {
                boolean typeOk = !c.has("type") || J.s(r, "type").isEmpty() || c.str("type").equals(J.s(r, "type"));
                boolean promoOk = !c.has("promotionId") || store.first("rechargeRules", "promotionId", c.str("promotionId")) == null
                        || c.str("promotionId").equals(J.s(r, "promotionId"));
                if (typeOk && promoOk) {
                    out.add(J.without(r, "type"));
                }
            }
            return out;
        });

        // parking
        server.route("/ops/park/queryParkingOrder", true, this::parkingOrder);
        server.route("/ops/park/queryHisParkingCarNo", true, c -> {
            List<String> out = new ArrayList<>();
            for (JsonObject o : store.match("orders", "memberId", c.memberId(), "orderSource", "4")) {
                if (!out.contains(J.s(o, "carNo"))) {
                    out.add(J.s(o, "carNo"));
                }
            }
            for (JsonObject car : store.match("cars", "memberId", c.memberId())) {
                if (!out.contains(J.s(car, "carNo"))) {
                    out.add(J.s(car, "carNo"));
                }
            }
            return out;
        });
        server.route("/ops/park/carOrderDetail/queryMemberOrder", true, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : memberOrders(c.memberId())) {
                if ("4".equals(J.s(o, "orderSource"))) {
                    JsonArray pays = new JsonArray();
                    for (JsonObject p : J.objects(J.a(o, "payInfo"))) {
                        pays.add(J.obj("orderId", J.s(o, "id"), "payWay", J.i(p, "payWay"), "payMoney", J.i(p, "payMoney"), "infoFlag", "1"));
                    }
                    out.add(J.obj("carNumber", J.s(o, "carNo"), "orderId", J.s(o, "id"), "amount", J.i(o, "amount"),
                            "couponsMoney", J.i(o, "voucherMoney"), "orderDate", J.s(o, "orderTime"), "parkTime", J.l(o, "parkingTime"),
                            "orderNo", J.s(o, "orderCode"), "paymentInfoList", pays));
                }
            }
            return c.page(out);
        });
    }

    private interface Handler extends BackendServer.Handler {
    }

    // ---------------------------------------------------------------- orders

    /** A new unpaid order of the member with a fresh order code. */
    JsonObject newOrder(Call c, String source, String firstSource, int amount) {
        JsonObject o = J.obj("memberId", c.memberId(), "orderSource", source, "orderFirstSource", firstSource,
                "amount", amount, "preAmount", 0, "realAmount", amount, "voucherMoney", 0, "payAmount", 0,
                "status", UNPAID, "evaluateStatus", "0", "orderTime", J.now(), "payInfo", new JsonArray(),
                "lines", new JsonArray(), "mobile", J.s(c.member(), "mobile"), "nickName", J.s(c.member(), "nickName"));
        store.add("orders", o);
        o.addProperty("orderCode", "SN" + J.today().replace("-", "") + J.s(o, "id"));
        return o;
    }

    private Object saveHotelOrder(Call c) {
        JsonObject dto = c.object("hotelOrderDetailDTO");
        if (dto == null) {
            throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: hotelOrderDetailDTO");
        }
        JsonObject house = store.need("houses", J.s(dto, "productId"));
        JsonObject hotel = store.need("shops", J.s(house, "hotelId"));
        String begin = J.s(dto, "beginTime");
        String end = J.s(dto, "endTime");
        int rooms = Math.max(1, c.num("num", 1));
        List<JsonObject> days = CatalogArea.dayPrices(store, house, begin, end);
        if (days.isEmpty()) {
            throw new ApiError(ApiError.MISSING_PARAM, "入住日期不正确");
        }
        int total = 0;
        for (JsonObject d : days) {
            if (J.i(d, "leftAmt") < rooms) {
                throw new ApiError(ApiError.NOT_ALLOWED, J.s(d, "date") + " 房间已满");
            }
            total += J.i(d, "price") * rooms;
        }
        JsonObject o = newOrder(c, "2", "酒店", total);
        o.addProperty("shopId", J.s(hotel, "id"));
        o.addProperty("shopName", J.s(hotel, "shopName"));
        o.addProperty("shopLogo", J.s(hotel, "shopLogo"));
        o.addProperty("formatId", J.s(hotel, "formatId"));
        o.addProperty("parkId", J.s(hotel, "parkId"));
        o.addProperty("hotelPhone", J.s(hotel, "telephone"));
        o.addProperty("address", J.s(hotel, "address"));
        o.addProperty("num", rooms);
        o.addProperty("productId", J.s(house, "id"));
        o.addProperty("projectName", J.s(house, "houseName"));
        o.addProperty("roomType", J.s(house, "houseName"));
        o.addProperty("beginTime", begin);
        o.addProperty("endTime", end);
        o.addProperty("stayDay", days.size());
        o.addProperty("contactName", J.s(dto, "contactName"));
        o.addProperty("contactMobile", J.s(dto, "mobile"));
        o.addProperty("numPeople", J.s(dto, "numPeople"));
        o.addProperty("payType", c.num("payType", 1));
        J.a(o, "lines").add(J.obj("productId", J.s(house, "id"), "productName", J.s(house, "houseName"),
                "price", total / days.size() / rooms, "num", rooms, "imagePath", J.s(house, "housePhoto")));
        if (c.num("payType", 1) == 2) {
            // Pay at the hotel: the room is booked now and paid there.
            o.addProperty("status", PAID);
        }
        return J.s(o, "id");
    }

    private Object orderPay(Call c) {
        JsonObject o = own(c, c.need("orderId"));
        if (!UNPAID.equals(J.s(o, "status")) && !"8".equals(J.s(o, "status"))) {
            throw new ApiError(ApiError.NOT_ALLOWED, "订单当前不可支付");
        }
        int due = J.i(o, "realAmount");
        String voucherId = c.str("memberVoucherId");
        if (!voucherId.isEmpty()) {
            JsonObject v = store.need("memberVouchers", voucherId);
            if (!c.memberId().equals(J.s(v, "memberId")) || !"1".equals(J.s(v, "voucherStatus"))
                    || J.s(v, "endTime").compareTo(J.today()) < 0) {
                throw new ApiError(ApiError.NOT_ALLOWED, "优惠券不可用");
            }
            if (due < J.i(v, "voucherThreshold")) {
                throw new ApiError(ApiError.NOT_ALLOWED, "未达到优惠券使用门槛");
            }
            int off = Math.min(due, J.i(v, "voucherMoney"));
            o.addProperty("memberVoucherId", voucherId);
            o.addProperty("voucherMoney", off);
            due -= off;
        } else {
            o.addProperty("voucherMoney", 0);
            o.remove("memberVoucherId");
        }
        List<Integer> pays = new ArrayList<>();
        for (String p : c.list("pays")) {
            try {
                pays.add(Integer.parseInt(p.trim()));
            } catch (NumberFormatException ignored) {
                // not a channel
            }
        }
        return payWithChannels(c, o, due, pays);
    }

    /** Pays the due amount: from the balance when chosen and enough, else pay parameters for a channel. */
    private JsonObject payWithChannels(Call c, JsonObject o, int due, List<Integer> pays) {
        JsonObject m = c.member();
        JsonObject reply = J.obj("orderId", J.s(o, "id"), "orderCode", J.s(o, "orderCode"), "amount", due, "payMoney", due);
        if (due <= 0) {
            paid(o, 0, 0, 0, new ArrayList<>());
            reply.addProperty("payStatus", "1");
            return reply;
        }
        int balance = J.i(m, "purseTrue") + J.i(m, "purseFalse");
        boolean recharge = "5".equals(J.s(o, "orderSource"));
        if (pays.contains(BALANCE) && !recharge && balance >= due) {
            int fromTrue = Math.min(due, J.i(m, "purseTrue"));
            int fromFalse = due - fromTrue;
            m.addProperty("purseTrue", J.i(m, "purseTrue") - fromTrue);
            m.addProperty("purseFalse", J.i(m, "purseFalse") - fromFalse);
            purseRecord(J.s(m, "id"), "2", "消费", "支付订单 " + J.s(o, "orderCode"), -fromTrue, -fromFalse);
            List<Integer> ways = new ArrayList<>();
            ways.add(BALANCE);
            paid(o, due, fromTrue, fromFalse, ways);
            reply.addProperty("payStatus", "1");
            return reply;
        }
        int channel = 0;
        for (int p : pays) {
            if (p == WECHAT || p == ALIPAY || p == CCB) {
                channel = p;
                break;
            }
        }
        if (channel == 0) {
            if (pays.contains(BALANCE)) {
                throw new ApiError(ApiError.BALANCE_LOW, "余额不足");
            }
            throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: pays");
        }
        store.removeWhere("payments", p -> J.s(o, "id").equals(J.s(p, "orderId")) && "0".equals(J.s(p, "status")));
        JsonObject pay = store.add("payments", J.obj("orderId", J.s(o, "id"), "memberId", J.s(m, "id"), "payWay", channel,
                "amount", due, "status", "0", "gmtCreate", J.now()));
        String tradeNo = "T" + J.s(pay, "id");
        pay.addProperty("tradeNo", tradeNo);
        o.addProperty("pendingAmount", due);
        o.addProperty("pendingWay", channel);
        reply.addProperty("payStatus", "0");
        reply.addProperty("tradeNo", tradeNo);
        if (channel == WECHAT) {
            // The WeChat Pay parameters here are fixed or made up locally: the appId and partnerId
            // are constant strings, the prepayId is built from the trade number, and the sign is a
            // Java hash of the trade number and amount. Real WeChat Pay gives the prepay id from
            // its own order call, and the sign is made with the merchant's key, so the WeChat app
            // would not accept these for a real payment.
            reply.addProperty("appId", "wx-stand-in");
            reply.addProperty("partnerId", "stand-in-partner");
            reply.addProperty("prepayId", "wx" + tradeNo);
            reply.addProperty("nonceStr", Long.toHexString(System.nanoTime()));
            reply.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            reply.addProperty("packageName", "Sign=WXPay");
            reply.addProperty("sign", Integer.toHexString((tradeNo + due).hashCode()));
        } else if (channel == ALIPAY) {
            // The Alipay order string holds only the trade number, amount and subject, with no app
            // id or signature. A real Alipay app payment needs a signed order string, so these
            // values only carry the trade number back through the app.
            reply.addProperty("aliPay", "out_trade_no=" + tradeNo + "&total_amount=" + money(due) + "&subject=" + J.s(o, "orderCode"));
        } else {
            reply.addProperty("jhPay", "ORDERID=" + tradeNo + "&PAYMENT=" + money(due) + "&CURCODE=01");
        }
        return reply;
    }

    /**
     * Marks the order paid through a channel (the notice a pay channel would send) and applies what
     * it gives. The order is found by id or order code.
     */
    boolean markPaid(String idOrCode, String way) {
        JsonObject o = store.get("orders", idOrCode);
        if (o == null) {
            o = store.first("orders", "orderCode", idOrCode);
        }
        if (o == null) {
            JsonObject arrear = store.get("arrears", idOrCode);
            if (arrear != null && !"1".equals(J.s(arrear, "status"))) {
                arrear.addProperty("status", "1");
                arrear.addProperty("payTime", J.now());
                arrear.addProperty("payType", Integer.parseInt(way));
                return true;
            }
            return false;
        }
        if (!UNPAID.equals(J.s(o, "status")) && !"8".equals(J.s(o, "status"))) {
            return false;
        }
        int due = J.has(o, "pendingAmount") ? J.i(o, "pendingAmount") : J.i(o, "realAmount") - J.i(o, "voucherMoney");
        int w = J.has(o, "pendingWay") ? J.i(o, "pendingWay") : Integer.parseInt(way);
        for (JsonObject p : store.match("payments", "orderId", J.s(o, "id"), "status", "0")) {
            p.addProperty("status", "1");
        }
        List<Integer> ways = new ArrayList<>();
        ways.add(w);
        paid(o, due, 0, 0, ways);
        return true;
    }

    private void paid(JsonObject o, int paid, int fromTrue, int fromFalse, List<Integer> ways) {
        String source = J.s(o, "orderSource");
        o.addProperty("status", "4".equals(source) || "5".equals(source) ? DONE : PAID);
        o.addProperty("payTime", J.now());
        o.addProperty("payAmount", paid);
        o.addProperty("balanceTrue", fromTrue);
        o.addProperty("balanceFalse", fromFalse);
        if (!"2".equals(source)) {
            // A hotel order's payType stays the way it was booked (1 online, 2 at the hotel).
            o.addProperty("payType", ways.isEmpty() ? 0 : ways.get(0));
        }
        o.remove("pendingAmount");
        o.remove("pendingWay");
        for (JsonObject p : store.match("payments", "orderId", J.s(o, "id"), "status", "0")) {
            p.addProperty("status", "2");
        }
        JsonArray info = new JsonArray();
        for (int w : ways) {
            info.add(J.obj("payWay", w, "payMoney", paid));
        }
        o.add("payInfo", info);
        String voucherId = J.s(o, "memberVoucherId");
        if (!voucherId.isEmpty()) {
            JsonObject v = store.get("memberVouchers", voucherId);
            if (v != null) {
                v.addProperty("voucherStatus", "2");
                v.addProperty("useOrderId", J.s(o, "id"));
                v.addProperty("useOrderCode", J.s(o, "orderCode"));
                v.addProperty("useShopId", J.s(o, "shopId"));
                v.addProperty("useShopName", J.s(o, "shopName"));
                v.addProperty("useTime", J.now());
            }
        }
        if ("1".equals(source)) {
            server.tickets.issue(o);
        } else if ("5".equals(source)) {
            JsonObject m = store.get("members", J.s(o, "memberId"));
            int real = J.i(o, "rechargeAmount");
            int gift = J.i(o, "giftAmount");
            m.addProperty("purseTrue", J.i(m, "purseTrue") + real);
            m.addProperty("purseFalse", J.i(m, "purseFalse") + gift);
            purseRecord(J.s(m, "id"), "1", "充值", "充值 " + money(real) + (gift > 0 ? " 赠送 " + money(gift) : ""), real, gift);
        } else if ("4".equals(source)) {
            JsonObject rec = store.get("parkingRecords", J.s(o, "parkRecordId"));
            if (rec != null) {
                rec.addProperty("paidUntil", System.currentTimeMillis());
            }
        }
    }

    private void refund(JsonObject o) {
        String s = J.s(o, "status");
        if (!PAID.equals(s)) {
            throw new ApiError(ApiError.NOT_ALLOWED, "订单当前不可退款");
        }
        if (!server.tickets.revoke(o)) {
            throw new ApiError(ApiError.NOT_ALLOWED, "票已使用，不可退款");
        }
        JsonObject m = store.get("members", J.s(o, "memberId"));
        int t = J.i(o, "balanceTrue");
        int f = J.i(o, "balanceFalse");
        if (t + f > 0) {
            m.addProperty("purseTrue", J.i(m, "purseTrue") + t);
            m.addProperty("purseFalse", J.i(m, "purseFalse") + f);
            purseRecord(J.s(m, "id"), "3", "退款", "退款 " + J.s(o, "orderCode"), t, f);
        }
        o.addProperty("status", REFUNDED);
        o.addProperty("refundTime", J.now());
        release(o);
    }

    /** Gives back the voucher an unfinished order held. */
    private void release(JsonObject o) {
        o.remove("memberVoucherId");
        o.addProperty("voucherMoney", 0);
    }

    private JsonObject saveRecharge(Call c, JsonObject rule, int amount, int gift, String referee) {
        JsonObject o = newOrder(c, "5", "充值", amount);
        o.addProperty("orderSecondSource", rule == null ? "余额充值" : J.s(rule, "promotionName"));
        o.addProperty("rechargeAmount", amount);
        o.addProperty("giftAmount", gift);
        o.addProperty("promotionId", rule == null ? "" : J.s(rule, "promotionId"));
        o.addProperty("evaluateStatus", "");
        if (!referee.isEmpty()) {
            o.addProperty("referee", referee);
        }
        return o;
    }

    private JsonObject rule(String id) {
        JsonObject r = store.get("rechargeRules", id);
        if (r == null) {
            r = store.first("rechargeRules", "promotionId", id);
        }
        if (r == null) {
            throw new ApiError(ApiError.UNKNOWN_ID, "充值规则不存在: " + id);
        }
        return r;
    }

    private Object arrearPay(Call c) {
        JsonObject a = ownArrear(c, c.need("arrearId"));
        if ("1".equals(J.s(a, "status"))) {
            throw new ApiError(ApiError.NOT_ALLOWED, "欠款已缴清");
        }
        int due = J.i(a, "arrearAmount");
        List<Integer> pays = new ArrayList<>();
        for (String p : c.list("pays")) {
            pays.add(Integer.parseInt(p.trim()));
        }
        JsonObject m = c.member();
        if (pays.contains(BALANCE) && J.i(m, "purseTrue") + J.i(m, "purseFalse") >= due) {
            int t = Math.min(due, J.i(m, "purseTrue"));
            m.addProperty("purseTrue", J.i(m, "purseTrue") - t);
            m.addProperty("purseFalse", J.i(m, "purseFalse") - (due - t));
            purseRecord(c.memberId(), "2", "消费", "缴纳欠款 " + J.s(a, "arrearCode"), -t, -(due - t));
            a.addProperty("status", "1");
            a.addProperty("payTime", J.now());
            a.addProperty("payType", BALANCE);
            return J.obj("orderId", J.s(a, "id"), "payStatus", "1", "amount", due);
        }
        if (!pays.contains(WECHAT) && !pays.contains(ALIPAY) && !pays.contains(CCB)) {
            throw new ApiError(ApiError.BALANCE_LOW, "余额不足");
        }
        JsonObject pay = store.add("payments", J.obj("orderId", J.s(a, "id"), "memberId", c.memberId(), "amount", due,
                "status", "0", "gmtCreate", J.now()));
        return J.obj("orderId", J.s(a, "id"), "payStatus", "0", "amount", due, "tradeNo", "T" + J.s(pay, "id"),
                "jhPay", "ORDERID=T" + J.s(pay, "id") + "&PAYMENT=" + money(due), "aliPay", "out_trade_no=T" + J.s(pay, "id"));
    }

    private JsonObject ownArrear(Call c, String id) {
        JsonObject a = store.need("arrears", id);
        if (!c.memberId().equals(J.s(a, "memberId"))) {
            throw new ApiError(ApiError.UNKNOWN_ID, "记录不存在: arrears " + id);
        }
        return a;
    }

    private JsonObject arrearView(JsonObject a) {
        JsonObject m = store.get("members", J.s(a, "memberId"));
        return J.obj("id", J.s(a, "id"), "arrearAmount", J.i(a, "arrearAmount"), "arrearCode", J.s(a, "arrearCode"),
                "balanceTrue", J.i(m, "purseTrue"), "balanceFalse", J.i(m, "purseFalse"), "memberId", J.s(a, "memberId"),
                "memberName", J.s(m, "memberName"), "memberIdCard", J.s(m, "memberIdnumber"),
                "orderCount", J.a(a, "lines").size(), "preAmount", 0, "shopId", J.s(a, "shopId"),
                "shopName", J.s(a, "shopName"), "status", J.s(a, "status"));
    }

    private Object parkingOrder(Call c) {
        String carNo = c.str("carNo").toUpperCase();
        if (carNo.isEmpty()) {
            List<JsonObject> cars = store.match("cars", "memberId", c.memberId());
            if (cars.isEmpty()) {
                throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: carNo");
            }
            carNo = J.s(cars.get(0), "carNo");
        }
        JsonObject rec = store.first("parkingRecords", "carNo", carNo, "status", "0");
        if (rec == null) {
            throw new ApiError(ApiError.UNKNOWN_ID, "未查询到车辆 " + carNo + " 的在场记录");
        }
        long start = J.l(rec, "startMillis");
        if (start <= 0) {
            start = System.currentTimeMillis() - J.l(rec, "parkedMinutes") * 60000L;
            rec.addProperty("startMillis", start);
        }
        long since = Math.max(start, J.l(rec, "paidUntil"));
        long minutes = Math.max(0, (System.currentTimeMillis() - since) / 60000L);
        int free = J.i(rec, "freeMinutes");
        int hours = minutes <= free ? 0 : (int) ((minutes + 59) / 60);
        int fee = Math.min(J.i(rec, "maxFee"), hours * J.i(rec, "feePerHour"));
        JsonObject o = store.first("orders", "memberId", c.memberId(), "orderSource", "4", "parkRecordId", J.s(rec, "id"), "status", UNPAID);
        JsonArray coupons = new JsonArray();
        for (JsonObject v : vouchers(c.memberId(), true)) {
            if ("8".equals(J.s(v, "couponType")) || J.s(v, "participationShopId").contains(J.s(rec, "shopId"))) {
                coupons.add(v);
            }
        }
        JsonObject reply = J.obj("parkName", J.s(rec, "parkName"), "carNo", carNo, "startTime", J.time(start),
                "serviceTime", minutes * 60L, "shopId", J.s(rec, "shopId"), "bussOrderId", J.s(rec, "id"),
                "balanceTrue", J.i(c.member(), "purseTrue"), "balanceFalse", J.i(c.member(), "purseFalse"),
                "totalFee", fee, "couponList", coupons);
        if (o == null && fee == 0) {
            // Nothing to pay (free minutes, or paid up to now): no order is made.
            return reply;
        }
        if (o == null) {
            o = newOrder(c, "4", "停车", fee);
            o.addProperty("parkRecordId", J.s(rec, "id"));
            o.addProperty("prakRecordId", J.s(rec, "id"));
            o.addProperty("carNo", carNo);
            o.addProperty("shopId", J.s(rec, "shopId"));
            o.addProperty("shopName", J.s(rec, "parkName"));
            o.addProperty("evaluateStatus", "");
        }
        o.addProperty("amount", fee);
        o.addProperty("realAmount", fee);
        o.addProperty("beginTime", J.time(since));
        o.addProperty("endTime", J.now());
        // Parked time in seconds, as the app's screens read it.
        o.addProperty("parkingTime", minutes * 60);
        reply.addProperty("orderId", J.s(o, "id"));
        reply.addProperty("orderCode", J.s(o, "orderCode"));
        return reply;
    }

    // ---------------------------------------------------------------- vouchers and purse

    /** Gives the member a voucher of the definition, valid from today for its validDays (or to its end date). */
    void giveVoucher(String memberId, JsonObject v) {
        int days = J.i(v, "validDays");
        String end = days > 0 ? J.date(System.currentTimeMillis() + days * 86400000L) : J.s(v, "endDate");
        store.add("memberVouchers", J.obj("memberId", memberId, "voucherId", J.s(v, "id"), "voucherName", J.s(v, "couponName"),
                "voucherMoney", J.i(v, "faceValue"), "voucherThreshold", J.i(v, "threshold"), "voucherRegulation", J.s(v, "rule"),
                "beginTime", J.today(), "endTime", end,
                "participationShopId", J.s(v, "shopIds"), "participationShopName", J.s(v, "shopNames"),
                "parkId", J.s(v, "parkId"), "couponType", J.s(v, "couponType"), "voucherStatus", "1"));
    }

    /** The member's vouchers: usable (unused, in date) or the others (used or out of date, marked so). */
    List<JsonObject> vouchers(String memberId, boolean usable) {
        String today = J.today();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : store.match("memberVouchers", "memberId", memberId)) {
            if ("1".equals(J.s(v, "voucherStatus")) && J.s(v, "endTime").compareTo(today) < 0) {
                v.addProperty("voucherStatus", "3");
            }
            boolean ok = "1".equals(J.s(v, "voucherStatus"));
            if (ok == usable) {
                out.add(v.deepCopy());
            }
        }
        return out;
    }

    void purseRecord(String memberId, String type, String typeName, String explain, int realPart, int giftPart) {
        store.add("purseRecords", J.obj("memberId", memberId, "transType", type, "transTypeName", typeName,
                "transExplain", explain, "transTrue", realPart, "transFalse", giftPart, "transTime", J.now()));
    }

    // ---------------------------------------------------------------- views

    private List<JsonObject> memberOrders(String memberId) {
        List<JsonObject> list = store.where("orders", o -> memberId.equals(J.s(o, "memberId")) && !"true".equals(J.s(o, "deleted")));
        List<JsonObject> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            out.add(list.get(i));
        }
        return out;
    }

    private List<JsonObject> ordersOf(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : new String[]{c.str("orderId"), c.str("arrearId")}) {
            if (id.isEmpty()) {
                continue;
            }
            JsonObject o = store.get("orders", id);
            if (o == null) {
                o = store.first("orders", "orderCode", id);
            }
            if (o == null) {
                JsonObject a = store.get("arrears", id);
                if (a != null) {
                    o = J.obj("orderCode", J.s(a, "arrearCode"), "status", "1".equals(J.s(a, "status")) ? DONE : UNPAID,
                            "payAmount", J.i(a, "arrearAmount"), "payTime", J.s(a, "payTime"), "memberId", J.s(a, "memberId"),
                            "payType", J.i(a, "payType"));
                }
            }
            if (o == null || !c.memberId().equals(J.s(o, "memberId"))) {
                throw new ApiError(ApiError.UNKNOWN_ID, "订单不存在: " + id);
            }
            out.add(o);
        }
        if (out.isEmpty()) {
            throw new ApiError(ApiError.MISSING_PARAM, "缺少参数: orderId");
        }
        return out;
    }

    /** The member's order by id or order code; others' orders are unknown. */
    JsonObject own(Call c, String id) {
        JsonObject o = store.get("orders", id);
        if (o == null) {
            o = store.first("orders", "orderCode", id);
        }
        if (o == null || !c.memberId().equals(J.s(o, "memberId"))) {
            throw new ApiError(ApiError.UNKNOWN_ID, "订单不存在: " + id);
        }
        return o;
    }

    private static boolean matches(Call c, JsonObject o, String key) {
        return !c.has(key) || c.str(key).equals(J.s(o, key));
    }

    private JsonObject orderView(JsonObject o) {
        JsonObject v = J.pick(o, "id", "orderCode", "nickName", "mobile", "parkId", "shopName", "shopLogo", "shopId",
                "payType", "num", "amount", "realAmount", "voucherMoney", "orderTime", "payTime", "orderSource", "status",
                "evaluateStatus", "payAmount", "preAmount", "hotelPhone", "url");
        v.addProperty("projectName", J.s(o, "projectName"));
        v.addProperty("description", J.s(o, "projectName"));
        v.addProperty("bussOrderId", J.s(o, "id"));
        v.addProperty("overdue", J.s(o, "endTime"));
        String source = J.s(o, "orderSource");
        if ("1".equals(source)) {
            // The play's start and end as the gates record them, in epoch milliseconds (none before it is used).
            v.add("ticketOrderDetailDTO", J.obj("beginTime", J.s(o, "playBeginMillis"), "endTime", J.s(o, "playEndMillis"),
                    "facilityName", J.s(o, "projectName"), "amount", J.s(o, "num")));
        } else if ("2".equals(source)) {
            v.add("hotelOrderDetailDTO", J.obj("beginTime", J.s(o, "beginTime"), "endTime", J.s(o, "endTime"),
                    "productName", J.s(o, "projectName"), "stayDay", J.s(o, "stayDay")));
        } else if ("3".equals(source)) {
            JsonArray lines = new JsonArray();
            for (JsonObject l : J.objects(J.a(o, "lines"))) {
                lines.add(J.obj("productId", J.s(l, "productId"), "productName", J.s(l, "productName"),
                        "amount", J.i(l, "num"), "price", J.i(l, "price")));
            }
            v.add("caterOrderDetailDTOS", lines);
        }
        return v;
    }

    private JsonObject detailView(JsonObject o) {
        JsonObject v = J.pick(o, "id", "orderCode", "payType", "payTime", "shopName", "shopId", "amount", "realAmount",
                "status", "orderTime", "parkId", "address", "shopLogo", "hotelPhone", "formatId", "mobile", "orderSource",
                "payAmount", "voucherMoney", "preAmount", "balanceTrue", "balanceFalse", "evaluateStatus", "url");
        v.addProperty("num", J.s(o, "num"));
        v.addProperty("bussOrderId", J.s(o, "id"));
        v.addProperty("overdue", payDeadline(o));
        JsonObject m = store.get("members", J.s(o, "memberId"));
        if (!payDeadline(o).isEmpty() && m != null) {
            // What the pay screen offers: the member's balance while the order is unpaid.
            v.addProperty("balanceTrue", J.i(m, "purseTrue"));
            v.addProperty("balanceFalse", J.i(m, "purseFalse"));
        }
        v.addProperty("formatName", J.s(o, "orderFirstSource"));
        v.addProperty("extAtt", J.s(o, "orderSecondSource"));
        v.add("orderPayInfoDTOS", J.a(o, "payInfo").deepCopy());
        String source = J.s(o, "orderSource");
        JsonArray tickets = new JsonArray();
        JsonArray hotels = new JsonArray();
        JsonArray guests = new JsonArray();
        JsonArray caters = new JsonArray();
        JsonArray cars = new JsonArray();
        for (JsonObject l : J.objects(J.a(o, "lines"))) {
            int avg = J.i(l, "price");
            if ("1".equals(source)) {
                tickets.add(J.obj("productId", J.s(l, "productId"), "orderId", J.s(o, "id"), "price", J.i(l, "price") * J.i(l, "num"),
                        "productName", J.s(l, "productName"), "facilityName", J.s(l, "productName"), "avgPrice", avg,
                        "url", J.s(l, "imagePath"), "amount", J.s(l, "num")));
            } else if ("2".equals(source)) {
                hotels.add(J.obj("contactName", J.s(o, "contactName"), "mobile", J.s(o, "contactMobile"), "orderId", J.s(o, "id"),
                        "price", J.i(o, "amount"), "beginTime", J.s(o, "beginTime"), "endTime", J.s(o, "endTime"),
                        "productId", J.s(l, "productId"), "avgPrice", avg, "numPeople", J.s(o, "numPeople"),
                        "productName", J.s(l, "productName"), "stayDay", J.i(o, "stayDay")));
                guests.add(J.obj("contactName", J.s(o, "contactName"), "mobile", J.s(o, "contactMobile"), "orderId", J.s(o, "id")));
            } else if ("3".equals(source)) {
                caters.add(J.obj("productId", J.s(l, "productId"), "orderId", J.s(o, "id"), "price", J.i(l, "price"),
                        "amount", J.i(l, "num"), "productName", J.s(l, "productName"), "avgPrice", avg));
            }
        }
        if ("4".equals(source)) {
            cars.add(J.obj("beginTime", J.s(o, "beginTime"), "endTime", J.s(o, "endTime"), "orderId", J.s(o, "id"),
                    "parkId", J.s(o, "parkRecordId"), "parkingTime", J.i(o, "parkingTime"), "carNumber", J.s(o, "carNo")));
        }
        v.add("ticketOrderDetailDTOS", tickets);
        v.add("hotelOrderDetailDTOS", hotels);
        v.add("hotelGuestInfoDTOS", guests);
        v.add("caterOrderDetailDTOS", caters);
        v.add("carOrderDetailDTOS", cars);
        return v;
    }

    /** The time (epoch milliseconds) by which an unpaid order must be paid: 15 minutes after it was placed; none once paid. */
    private static String payDeadline(JsonObject o) {
        if (!UNPAID.equals(J.s(o, "status"))) {
            return "";
        }
        try {
            long placed = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(J.s(o, "orderTime")).getTime();
            return String.valueOf(placed + 15 * 60 * 1000L);
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    private JsonObject martView(JsonObject o) {
        JsonObject v = J.pick(o, "amount", "evaluateStatus", "id", "orderCode", "orderTime", "payTime", "preAmount",
                "realAmount", "status", "ticketId", "carNo", "promotionId", "orderFirstSource", "orderSecondSource");
        v.addProperty("orderId", J.s(o, "id"));
        v.addProperty("payType", J.s(o, "payType"));
        v.addProperty("orderNum", J.i(o, "num"));
        v.addProperty("productDesc", J.s(o, "projectName"));
        v.addProperty("orderOriginalSource", J.s(o, "orderSource"));
        v.addProperty("useDate", J.s(o, "beginTime"));
        v.addProperty("beginDate", J.s(o, "beginTime"));
        v.addProperty("endDate", J.s(o, "endTime"));
        v.addProperty("roomType", J.s(o, "roomType"));
        v.addProperty("ticketType", J.i(o, "cardType"));
        v.addProperty("carParkingTime", J.i(o, "parkingTime"));
        v.addProperty("memberTicketId", J.s(o, "memberTicketId"));
        v.addProperty("arrearOrderId", J.s(o, "arrearId"));
        if ("5".equals(J.s(o, "orderSource"))) {
            v.addProperty("rechargeOrderId", J.s(o, "id"));
            v.addProperty("rechargeAmount", J.i(o, "rechargeAmount"));
            v.addProperty("rechargeGiftAmount", J.i(o, "giftAmount"));
        }
        return v;
    }

    private static List<Integer> list(int way) {
        List<Integer> l = new ArrayList<>();
        l.add(way);
        return l;
    }

    static String money(int cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }
}
