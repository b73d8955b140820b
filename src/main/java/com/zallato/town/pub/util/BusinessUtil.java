/*
 * Static helpers for the app's screens. handleDeepLink routes a link by scheme: http and https
 * links open a web page. A custom scheme with host "link" opens an activity chosen by its jumpType
 * parameter; without jumpType it falls through to openProductDetail. openMenuLink looks up a link
 * from the global menu config and feeds it into the same routing. Other helpers format money,
 * distances, dates and status codes, adjust window brightness, parse JSON through a shared Gson,
 * and debounce clicks with a shared static timestamp.
 */
package com.zallato.town.pub.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.zallato.town.MainActivity;
import com.zallato.town.login.LoginActivity;
import com.zallato.town.module.base.WebViewActivity;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.home.article.ArticleActivity;
import com.zallato.town.module.home.assemble.AssembleActivity;
import com.zallato.town.module.home.food.FoodShopActivity;
import com.zallato.town.module.home.food.detail.FoodDetailActivity;
import com.zallato.town.module.home.hotel.HotelActivity;
import com.zallato.town.module.home.play.PlayActivity;
import com.zallato.town.module.map.MapActivity;
import com.zallato.town.module.mine.coupon.CouponActivity;
import com.zallato.town.module.mine.more.help.HelpActivity;
import com.zallato.town.module.mine.more.info.park.ParkBindActivity;
import com.zallato.town.module.mine.park.ParkActivity;
import com.zallato.town.module.mine.ticket.exchange.ExchangeCodeActivity;
import com.zallato.town.module.splash.vip.renew.record.RenewRecordActivity;
import com.zallato.town.pub.TownApplication;
import com.zallato.town.pub.http.impl.home.pojo.AppMenuPoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.cynetix.baselib.util.PrefsUtil;
import com.cynetix.baselib.util.ToastUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class BusinessUtil {

    /**
     * Shared parser used by fromJson and fromJsonType; it is re-created if it is ever null.
     */
    private static Gson gson = new Gson();


    /**
     * Uses the first menu entry whose config key equals the given key and passes its third config
     * value to handleDeepLink. An empty or missing menu list, or no match, does nothing;
     * TextUtils.equals treats two nulls as equal.
     */
    public static void openMenuLink(Activity context, String menuConfigKey) {
        List<AppMenuPoJo> menuPoJos = GlobalData.getInstance().getAppMenus();
        if (menuPoJos != null && menuPoJos.size() > 0) {
            for (AppMenuPoJo menuPoJo : menuPoJos) {
                if (TextUtils.equals(menuConfigKey, menuPoJo.getConfigKey())) {
                    String url = menuPoJo.getConfigValueThree();
                    handleDeepLink(context, url);
                    break;
                }
            }
        }
    }

    /**
     * An empty url shows a toast and opens nothing.
     */
    public static void showCustomerService(Activity context, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShortToast(context, "客服服务获取失败,请刷新重试");
            return;
        }

        WebViewActivity.start(context, url, "示例乐园客服");
    }

    /**
     * A user with a car number gets a location request and the web parking page. A missing user or
     * empty car number opens the binding screen instead.
     */
    public static void openParkingPage(Context context, UserPoJo user) {
        if (user != null && !TextUtils.isEmpty(user.getCarNo())) {
            // 请求定位
            LocationHelper.getInstance(context).requestLocation(null);
            // 打开停车页面
            String parkUrl = String.format("https://203.0.113.8:18443/parkingapp/h5park/#/?deviceOS=Android&id=YOUR_PARKING_APP_ID&userid=%s&loginname=%s&showname=%s&vehicleplate=%s", Uri.encode(String.valueOf(user.getId())), Uri.encode(String.valueOf(user.getMobile())), Uri.encode(user.getNickName()), Uri.encode(user.getCarNo()));
            WebActivity.startWebUrlNeedLocation(context, true, parkUrl, "");
        } else {
            ParkBindActivity.start(context, 0);
        }
    }


    /**
     * BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting, undoing
     * animateScreenBrightness.
     */
    public static void resetScreenBrightness(final Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        window.setAttributes(lp);
    }

    /**
     * Ramps window brightness to full over 2000 ms. The start value is raised to at least
     * 0.33333334, so the -1 "no override" value or a dim window starts from a third, while 0.8
     * runs 0.8 to 1.0. The animator is returned so the caller can cancel it; a null window returns
     * null.
     */
    public static ValueAnimator animateScreenBrightness(final Window window) {
        if (window == null) {
            return null;
        }
        float brightness = window.getAttributes().screenBrightness;
        ValueAnimator va = ValueAnimator.ofFloat(Math.max(brightness, 0.33333334f), 1.0f).setDuration(2000);
        va.addUpdateListener(animation -> {
            // Each animation frame rewrites the window attributes; changing the LayoutParams
            // without setAttributes would not take effect.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.screenBrightness = (float) animation.getAnimatedValue();
            window.setAttributes(lp);
        });
        va.start();
        return va;
    }

    /**
     * 解压zip资源包
     */
    public static void extractPunchResources(String zipFilePath) {
        File zipFile = new File(zipFilePath);
        // A missing zip returns silently, leaving the loaded flag untouched.
        if (!zipFile.exists()) return;

        String unzipDirectory = TownApplication.getInstance2().getExternalFilesDir("") + File.separator;
        File unzipFileDir = new File(unzipDirectory);
        if (!unzipFileDir.exists()) unzipFileDir.mkdirs();

        try {
            // The flag is written only after unzip returns normally; any exception is printed and
            // the flag keeps its previous value.
            ZipUtil.unzip(zipFilePath, unzipDirectory);
            // 资源已解压完成
            PrefsUtil.putPermanentBoolean(TownApplication.getInstance2(), "SP_PUNCH_RESOURCE_LOADED", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String formatOneDecimal(double f) {
        DecimalFormat df = new DecimalFormat("0.0");
        // CEILING rounds toward positive infinity, so 2.31 gives "2.4" and -2.31 gives "-2.3".
        df.setRoundingMode(RoundingMode.CEILING);
        return df.format(f);
    }


    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJsonType(String json, Type typeOfT) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.fromJson(json, typeOfT);
    }

    /**
     * Points are hundredths. The value is formatted with two decimals, then trailing zeros and a
     * dangling dot are stripped: 1250 gives "12.50", then "12.5"; 1200 gives "12"; 0 gives "0.00",
     * then "0.", then "0", because the loop stops at the dot.
     */
    public static String formatMoney(int points) {
        String money = String.format("%.2f", (points * 1.0F / 100));
        while (money.endsWith("0")) {
            money = money.substring(0, money.length() - 1);
        }
        if (money.endsWith(".")) {
            money = money.substring(0, money.length() - 1);
        }
        return money;
    }

    public static String formatMoneyRounded(int points) {
        // %.0f rounds half up, so 1250 gives "13" and 1249 gives "12".
        String roundedMoney = String.format("%.0f", (points * 1.0F / 100));
        return roundedMoney;
    }

    /**
     * Shows the sum of both prices as money inside parentheses with a leading space and yuan sign,
     * all in one foreground color; 1000 and 250 give " (¥12.5)".
     */
    public static CharSequence buildPriceSpan(int curPrice, int profitPrice) {
        String profitStr = formatMoney(curPrice + profitPrice);
        String priceStr = String.format(" (¥%s)", profitStr);
        SpannableStringBuilder tmpSpan = new SpannableStringBuilder(priceStr);
        tmpSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FC4347")), 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tmpSpan;
    }

    public static String insertDotAfterSecondChar(String input) {
        // Only input longer than two characters changes: "123" becomes "12.3", while "12", empty
        // and null come back as given.
        if (!TextUtils.isEmpty(input) && input.length() > 2) {
            StringBuilder builder = new StringBuilder();
            builder.append(input.substring(0, 2));

            // 插入点号
            builder.append(".");

            // 添加剩余部分
            builder.append(input.substring(2));

            return builder.toString();
        }
        return input;
    }

    public static String extractDatePart(String dateTimeString) {
        if (TextUtils.isEmpty(dateTimeString)) return "";

        // 使用空格分割日期和时间部分
        String[] parts = dateTimeString.split(" ");

        // 返回日期部分（第一个部分）
        return parts[0];
    }

    public static String appendMidnightTime(String date) {
        if (TextUtils.isEmpty(date)) return "";

        // 使用空格分割日期和时间部分
        String[] parts = date.split(" ");
        // Input that already holds a space is taken to carry a time and is returned unchanged.
        if (parts.length > 1) return date;
        return date + " 00:00:00";
    }

    public static String formatTimestamp(String timestamp) {
        try {
            // The input must be epoch milliseconds; null or non-numeric text throws inside the try
            // and comes back unchanged.
            timestamp = DateUtil.formatDateWith(new Date(Long.parseLong(timestamp)), "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {

        }
        return timestamp;
    }

    public static String toThumbnailUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // The query after the last "?" is replaced by a fixed image-processing query. A url
        // without "?", or with "?" as its first character, is returned as given and gets no
        // thumbnail query.
        int pos = url.lastIndexOf("?");
        if (pos <= 0) {
            return url;
        } else {
            return url.substring(0, pos) + "?x-oss-process=style/snt_town_prod_thumb_headImg";
        }
    }

    public static String wrapHtml(String content) {
        // The viewport meta and the img rule keep images within the screen width; content is
        // inserted as raw HTML.
        String str = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}" +
                "</style>" +
                "</head><body>";

        str += content;
        str += "</body></html>";
        return str;
    }

    public static CharSequence boldStrategyText(String strategyChallengeTip) {
        SpannableStringBuilder tmpSpan = new SpannableStringBuilder(strategyChallengeTip);
        // The text must contain the four-character marker; otherwise indexOf gives -1 and setSpan
        // rejects the range.
        int startPos = strategyChallengeTip.indexOf("查看攻略");
        tmpSpan.setSpan(new StyleSpan(Typeface.BOLD), startPos, startPos + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tmpSpan;
    }

    /**
     * Time of the previous isRapidClick call in elapsedRealtime milliseconds; zero means no call
     * yet. It is shared by every caller.
     */
    public static long lastClickTime;

    /**
     * The first call returns false. Each later call returns true if under 500 ms have passed since
     * the previous call, and every call resets the timestamp. Calls at 1000, 1300 and 1900 ms
     * return false, true and false.
     */
    public static boolean isRapidClick() {
        if (lastClickTime <= 0) {
            lastClickTime = SystemClock.elapsedRealtime();
            return false;
        }

        long current = SystemClock.elapsedRealtime();
        long timeD = current - lastClickTime;
        if (timeD < 500) {
            lastClickTime = SystemClock.elapsedRealtime();
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }


    public static void openMainOrLogin(Activity activity, boolean justHidden) {
        // 判断登录态
        UserPoJo user = GlobalData.getInstance().getUser();
        String token = GlobalData.getInstance().getToken();
        // Counts as logged in only when both a user object and a non-empty token exist.
        if (user != null && !TextUtils.isEmpty(token)) {
            MainActivity.startWithUpdateCheck(activity, true);
        } else {
            LoginActivity.start(activity);
        }
    }

    public static String cancelPaymentMessage(boolean hasPayed) {
        // The extra sentence is appended only when a payment was made.
        String msg = hasPayed ? "若已支付余额，我们将在5分钟后退还" : "";
        return "主人，确认取消支付吗？" + msg;
    }

    /**
     *             1="待支付", 2="待使用", 3="已完成", 4="已退房", 5="退款中", 6="已退款",7="已关闭" ,8="待支付",9="已关闭" ,10="已关闭",
     *             11="部分退款"
     */
    public static String getOrderStatusText(String orderStatus) {
        String orderStatusTxt = "";
        // Switching on a null string throws NullPointerException; unknown codes return an empty
        // string.
        switch (orderStatus) {
            case "1":
            case "8":
                orderStatusTxt = "待支付";
                break;
            case "2":
                orderStatusTxt = "待使用";
                break;
            case "3":
                orderStatusTxt = "已完成";
                break;
            case "4":
                orderStatusTxt = "已退房";
                break;
            case "5":
                orderStatusTxt = "退款中";
                break;
            case "6":
                orderStatusTxt = "已退款";
                break;
            case "7":
            case "9":
            case "10":
                orderStatusTxt = "已关闭";
                break;
            case "11":
                orderStatusTxt = "部分退款";
                break;
            default:
                break;
        }

        return orderStatusTxt;
    }


    public static String stripUrlQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // Cuts at the last "?", dropping the query and anything after it; a url without "?", or
        // with "?" as its first character, is returned whole.
        int pos = url.lastIndexOf("?");
        if (pos <= 0) {
            return url;
        } else {
            return url.substring(0, pos);
        }
    }


    public static String toggleStatus(String status) {
        String statusNew = "1";
        // "1" becomes "2"; anything else, including null or "2", becomes "1".
        if ("1".equals(status)) {
            statusNew = "2";
        }
        return statusNew;
    }

    public static String truncateText(String input) {
        /**
         * 字数最多显示7个字，如果超过7个字，超过部分的文字使用"..."替换。
         */
        String output = input;
        // "abcdefgh" becomes "abcdefg..."; seven or fewer characters pass through unchanged.
        if (!TextUtils.isEmpty(input) && input.length() > 7) {
            output = input.substring(0, 7) + "...";
        }
        return output;
    }

    public static String formatDistance(String originalValue) {
        if (TextUtils.isEmpty(originalValue)) {
            return originalValue;
        }

        // The value is meters as text; non-numeric text throws NumberFormatException.
        Double originalValnum = Double.parseDouble(originalValue);
        // Above 1000 the value becomes kilometers floored to two decimals, so "1234.5" gives
        // "1.23km". Exactly 1000 stays in meters.
        if (originalValnum > 1000) {
            Double newValue = originalValnum / 1000;
            DecimalFormat df = new DecimalFormat("0.00");
            df.setRoundingMode(RoundingMode.FLOOR);
            String formattedValue = df.format(newValue);
            return String.format("%skm", formattedValue);
        }

        // Meters print through Double.toString, so "500" gives "500.0m"; values under 0.1,
        // negatives included, show as "0.1m".
        return String.format("%sm", Math.max(0.1, originalValnum));
    }

    public static String getPayTypeName(int payType) {
        String name;
        // Several codes share one label; codes not listed, such as 15, get the fallback label.
        switch (payType) {
            case 9:
                name = "现金";
                break;
            case 5:
            case 7:
            case 1:
                name = "微信";
                break;
            case 8:
            case 3:
                name = "建设银行";
                break;
            case 6:
            case 2:
                name = "支付宝";
                break;
            case 10:
                name = "原会员卡";
                break;
            case 4:
                name = "余额";
                break;
            case 11:
                name = "松子币";
                break;
            case 12:
                name = "团建券";
                break;
            case 13:
                name = "活动券";
                break;
            case 14:
                name = "签单";
                break;
            case 16:
                name = "优惠券";
                break;
            default:
                name  = "其他";
                break;
        }
        return name;
    }

    public static int getPlatformType(int platform) {
        // 10 maps to 3, 8 maps to 2, and every other value maps to 1.
        int platformType = 1;
        if (10 == platform) {
            platformType = 3;
        } else if (8 == platform) {
            platformType = 2;
        }
        return platformType;
    }

    public static boolean isNonEmpty(String orderId) {
        // Only null and "" count as empty; whitespace-only ids are non-empty.
        return orderId != null && !"".equals(orderId);
    }


    public static void handleDeepLink(Context context, String href) {
        if (TextUtils.isEmpty(href)) {
            return;
        }
        try {
            Uri uri = Uri.parse(href);
            // A link without a scheme cannot be routed and is ignored.
            if (uri.getScheme() == null) {
                return;
            }

            // Web links open as given in the in-app web page.
            if ("http".equals(uri.getScheme().toLowerCase()) || "https".equals(uri.getScheme().toLowerCase())) {
                WebActivity.startWebUrl(context, href, "");
            } else if ("sstown".equals(uri.getScheme().toLowerCase().trim()) && "link".equals(uri.getHost())) {
                Uri newUri = Uri.parse(href.replace("#", "%23"));
                String jumpType = newUri.getQueryParameter("jumpType");
                UserPoJo user = GlobalData.getInstance().getUser();
                // A non-empty jumpType picks a screen; otherwise the link is read as a product or
                // shop reference.
                if (!TextUtils.isEmpty(jumpType)) {
                    switch (jumpType) {
                        case "3":
                            // Without a user nothing happens. A user whose getIs66 is not 1 gets a
                            // toast instead of the screen.
                            if (user != null) {
                                if (user.getIs66() == 1) {
                                    AssembleActivity.start(context, 0);
                                } else {
                                    ToastUtil.showShortToast(context, "主人，开通66会员才可分享好友~");
                                }
                            }
                            break;
                        case "5":
                            String parkUrl = newUri.getQueryParameter("href");
                            if (!TextUtils.isEmpty(parkUrl) && user != null) {
                                // Appends member id, encoded nickname, encoded mobile and the
                                // current millis as a query to the target page; it needs both a
                                // target and a user.
                                WebActivity.startWebUrl(context, parkUrl + String.format("?memberId=%s&nickName=%s&mobile=%s&time=%s", user.getId(), Uri.encode(user.getNickName()), Uri.encode(String.valueOf(user.getMobile())), System.currentTimeMillis()), "");
                            }
                            break;
                        case "4":
                            // Unlike types 5 and 13, this opens the href without checking for a
                            // user or an empty value.
                            WebActivity.startWebUrl(context, newUri.getQueryParameter("href"), "");
                            break;
                        case "13":
                            String paymentUrl = newUri.getQueryParameter("href");
                            if (!TextUtils.isEmpty(paymentUrl) && user != null) {
                                // Same checks as type 5, but the page opens without a title bar
                                // and with no extra query.
                                WebActivity.startWebUrlHideTitle(context, paymentUrl, "", true);
                            }
                            break;
                        case "8":
                            String articleId = newUri.getQueryParameter("articleId");
                            ArticleActivity.start(context, articleId);
                            break;
                        case "7":
                            HelpActivity.start(context, 0);
                            break;
                        case "9":
                            ParkActivity.start(context, 0);
                            break;
                        case "10":
                            ExchangeCodeActivity.start(context, 1);
                            break;
                        case "11":
                            RenewRecordActivity.start(context, "0");
                            break;
                        case "12":
                            CouponActivity.launch(context, 0, null);
                            break;
                        case "6":
                            //跳转到地图首页
                            MapActivity.startFromContext(context, null, 0);
                            break;

                        // Unknown jumpType values are ignored.
                        default:
                            break;

                    }
                } else {
                    /**
                     * 产品详情跳转
                     */
                    String formatId = newUri.getQueryParameter("formatId");
                    String shopId = newUri.getQueryParameter("shopId");
                    String productId = newUri.getQueryParameter("productId");
                    // The ticketId parameter is handed on as beautyItemId.
                    String beautyItemId = newUri.getQueryParameter("ticketId");
                    openProductDetail(context, formatId, shopId, productId, beautyItemId);
                }
            }
        } catch (Exception e) {
            // Any parse or launch failure is printed and swallowed, so a bad link does nothing.
            e.printStackTrace();
        }
    }


    public static void openProductDetail(Context context, String formatId, String shopId, String productId, String beautyItemId) {
        // productId with formatId takes priority; otherwise shopId with formatId is used; with
        // neither pair nothing opens.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(formatId)) {
            // 6 and 8 open the play page with the product id, 1 and 3 open food detail in modes 0
            // and 1, and unknown formats do nothing.
            switch (formatId) {
                case "6"://玩乐
                    PlayActivity.start(context, productId, true, beautyItemId);
                    break;

                case "5"://酒店
                case "9":
                    // Hotel formats always open by shopId, even in the product branch, so a hotel
                    // product link needs a shopId.
                    HotelActivity.startHotelActivity(context, shopId);

                    break;
                case "1":
                    FoodDetailActivity.start(context, productId, 0);

                    break;
                case "3":
                    FoodDetailActivity.start(context, productId, 1);
                    break;

                case "8"://玩乐
                    PlayActivity.start(context, productId, true, beautyItemId);
                    break;
                default:
                    break;
            }
        } else if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(formatId)) {
            // Shop-level routing: 8 is not handled here, and 1 and 3 open the food shop list
            // instead of a detail page.
            switch (formatId) {
                case "6"://玩乐
                    PlayActivity.start(context, shopId, true, beautyItemId);
                    break;

                case "5"://酒店
                case "9":
                    HotelActivity.startHotelActivity(context, shopId);
                    break;
                case "1":
                    FoodShopActivity.start(context, shopId, 0);
                    break;
                case "3":
                    FoodShopActivity.start(context, shopId, 1);
                    break;
                default:
                    break;
            }
        }
    }
}
