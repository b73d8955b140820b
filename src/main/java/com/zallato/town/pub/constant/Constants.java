/*
 * Holds app-wide constants: integer and string codes compared elsewhere, page path templates, web
 * page addresses, storage keys, prompt texts and third-party identifiers. Fields initialized with
 * plain literals are compile-time constants. Other classes copy their values when compiled, so
 * changing one requires rebuilding the callers. The agreement addresses with a time query are
 * computed once when the class initializes. The four getter methods choose between a debug/beta
 * host and a production host on each call.
 */
package com.zallato.town.pub.constant;

import com.cynetix.core.constant.Environment;

public class Constants {

    /**
     * The integer codes are named only by their own value, so their meaning lies where they are
     * compared.
     */
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;
    public static final int CODE_SIX = 6;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_EIGHT = 8;
    public static final int CODE_NINE = 9;
    public static final int CODE_TEN = 10;
    public static final int CODE_ELEVEN = 11;
    public static final int CODE_TWELVE = 12;
    public static final int CODE_THIRTEEN = 13;
    public static final int CODE_FOURTEEN = 14;
    public static final int CODE_SIXTEEN = 16;


    /**
     * These codes are zero-padded strings. "001" does not equal "1", so compare against these
     * exact values with equals.
     */
    public static final String CATEGORY_001 = "001";
    public static final String CATEGORY_002 = "002";
    public static final String CATEGORY_003 = "003";
    public static final String CATEGORY_004 = "004";

    /**
     * The D, A, B and C groups reuse the same strings. For example, CATEGORY_D_1, CATEGORY_A_1,
     * CATEGORY_B_1 and CATEGORY_C_1 are all "1". A value alone cannot tell which group it came
     * from; only the comparison site can.
     */
    public static final String CATEGORY_D_1 = "1";
    public static final String CATEGORY_D_2 = "2";
    public static final String CATEGORY_D_3 = "3";
    public static final String CATEGORY_D_5 = "5";
    public static final String CATEGORY_D_6 = "6";
    public static final String CATEGORY_D_7 = "7";
    public static final String CATEGORY_D_8 = "8";
    public static final String CATEGORY_D_9 = "9";
    public static final String CATEGORY_D_10 = "10";
    public static final String CATEGORY_D_11 = "11";

    public static final String CATEGORY_A_1 = "1";
    public static final String CATEGORY_A_2 = "2";
    public static final String CATEGORY_A_3 = "3";
    public static final String CATEGORY_A_4 = "4";
    public static final String CATEGORY_A_5 = "5";
    public static final String CATEGORY_A_6 = "6";
    public static final String CATEGORY_A_7 = "7";
    public static final String CATEGORY_A_8 = "8";
    public static final String CATEGORY_A_9 = "9";
    public static final String CATEGORY_A_10 = "10";
    public static final String CATEGORY_A_11 = "11";

    public static final String CATEGORY_B_1 = "1";
    public static final String CATEGORY_B_2 = "2";
    public static final String CATEGORY_B_3 = "3";
    public static final String CATEGORY_B_4 = "4";
    public static final String CATEGORY_B_5 = "5";
    public static final String CATEGORY_B_6 = "6";
    public static final String CATEGORY_B_7 = "7";
    public static final String CATEGORY_B_8 = "8";
    /**
     * Only the B group includes "0".
     */
    public static final String CATEGORY_B_0 = "0";

    public static final String CATEGORY_C_1 = "1";

    private static final String STATE_ZERO = "0";
    private static final String STATE_ONE = "1";
    private static final String STATE_TWO = "2";

    /**
     * Integer levels, from 1 to 3.
     */
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;

    /**
     * String types, so they match only string values of exactly "1" or "2".
     */
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";

    /**
     * String values matched exactly, case included.
     */
    public static final String YEAR_TICKET_TYPE = "YEAR_TICKET";
    public static final String DAY_TICKET_TYPE = "DAY_TICKET";
    public static final String SIX_MEMBER_TYPE = "SIX_MEMBER";
    public static final String VIP_RECHARGE_TYPE = "VIP_RECHARGE";

    /**
     * Integer modes. The set is not contiguous and skips 2 through 6.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_SEVEN = 7;
    public static final int MODE_EIGHT = 8;
    public static final int MODE_NINE = 9;
    public static final int MODE_TEN = 10;
    public static final int MODE_ZERO = 0;


    /**
     * An integer status compared by value. It is kept apart from the string codes above.
     */
    public static final int STATUS_201 = 201;
    // 团购页面路径
    public static final String GROUP_BUY_PAGE_PATH = "/pages/groupbuy/index?groupId=%s&memberId=%s";
    /**
     * Like the group-buy path, this is a String.format template that takes two %s values: an id
     * first, then the member id.
     */
    public static final String TAKE_POINT_PAGE_PATH = "/pages/other/takePoint/index?id=%s&memberId=%s";
    public static final String TICKET_CODE_PAGE_PATH = "/pages/own/ticketCode/index?id=%s&memberId=%s";

    public static final String SERVICE_PHONE = "0000-0000000";

    // 权限申请说明
    public static final String APPLICATION_PERMISSION_URL = "https://h5.app.example/h5/Protocol/ApplicationPermissionApplicationDescription.html";

    // 注销须知
    public static final String CANCELLATION_NOTICE_URL = "https://h5.app.example/h5/Protocol/CancellationNotice.html";

    // 个人信息收集清单
    public static final String PERSONAL_INFO_COLLECTION_URL = "https://h5.app.example/h5/Protocol/PersonalInformationCollectionList.html";

    // 隐私协议
    public static final String PRIVATE_PROTOCOL_URL = "https://h5.app.example/h5/Protocol/PrivateProtocolAgreement_V2.0.html";

    // 隐私协议描述
    public static final String PRIVATE_PROTOCOL_DESC_URL = "https://h5.app.example/h5/Protocol/PrivateProtocolAgreementDesc_V2.0.html";

    // 第三方SDK信息
    public static final String THIRD_PARTY_SDK_URL = "https://h5.app.example/h5/Protocol/ThirdPartyInformationSdk.html";

    /**
     * Menu codes are strings, not ints, so compare them with equals.
     */
    public static final String MENU_CODE_31 = "31";
    public static final String MENU_CODE_50 = "50";
    public static final String MENU_CODE_51 = "51";
    public static final String MENU_CODE_52 = "52";
    public static final String MENU_CODE_53 = "53";
    public static final String MENU_CODE_54 = "54";
    public static final String MENU_CODE_55 = "55";
    public static final String MENU_CODE_56 = "56";
    public static final String MENU_CODE_57 = "57";

    // 视频资源下载地址
    public static final String VIDEO_RESOURCE_URL = "https://cdn-accelerate.app.example/app/resources/video_ali.zip";
    // 打卡资源是否加载完毕KEY
    public static final String PUNCH_RESOURCE_LOADED_KEY = "SP_PUNCH_RESOURCE_LOADED";

    // 开屏图片KEY
    public static final String SPLASH_PIC_KEY = "SP_SPLASH_PIC";

    // 位置权限提示
    public static final String LOCATION_PERMISSION_TIP = "请在设置->应用->权限管理打开本应用位置权限,否则无法使用此项功能";

    /**
     * Because this is a compile-time constant false, branches testing it are fixed at build time.
     */
    public static final boolean FLAG_ENABLED = false;

    // 微信AppId
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    // 微信小程序 appId
    public static final String WECHAT_MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    // 人脸识别license名称
    public static final String FACE_LICENSE_NAME = "idl-license.face-android";
    // 人脸识别license ID
    public static final String FACE_SDK_APP_ID = "YOUR_FACE_LICENSE_ID";

    /**
     * A fallback image address, held as a literal.
     */
    public static final String DEFAULT_IMAGE_URL = "https://cdn-daily.app.example/20200513095824/7525e491-1bd4-47a5-8e19-e1760f84c4e7.png";

    /**
     * 星期
     */
    public static final String[] WEEKDAY_NAMES = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

    /**
     * 协议（Url带时间戳）
     */

    // 单卡协议
    public static final String SINGLE_CARD_AGREEMENT_URL = "http://h5.app.example/h5/Protocol/SingleCardAgreement.html?time=" + System.currentTimeMillis();

    // 年卡协议
    public static final String ANNUAL_CARD_AGREEMENT_URL = "http://h5.app.example/h5/Protocol/AnnualCardAgreement.html?time=" + System.currentTimeMillis();

    // 周会员服务协议
    public static final String WEEK_MEMBER_SERVICE_URL = "http://h5.app.example/h5/Protocol/WeekMemberServiceAgreement.html?time=" + System.currentTimeMillis();

    // 停车服务协议
    public static final String PARKING_PROTOCOL_URL = "http://h5.app.example/h5/Protocol/ParkingProtocol.html?time=" + System.currentTimeMillis();

    // 钱包服务协议
    public static final String WALLET_SERVICE_URL = "http://h5.app.example/h5/Protocol/WalletServiceAgreement.html?time=" + System.currentTimeMillis();

    // 用户服务协议
    public static final String USER_SERVICE_URL = "http://h5.app.example/h5/Protocol/UserServiceAgreement.html?time=" + System.currentTimeMillis();

    // 会员服务协议
    public static final String MEMBER_SERVICE_URL = "http://h5.app.example/h5/Protocol/MemberServiceAgreement.html?time=" + System.currentTimeMillis();

    // 兑换条例协议
    public static final String EXCHANGE_REGULATION_URL = "http://h5.app.example/h5/Protocol/ExchangeRegulationAgreement.html?time=" + System.currentTimeMillis();

    /**
     * The time query is taken when Constants is first initialized. It is the same for every use
     * within one process and changes with each new process. These fields are not compile-time
     * constants, so other classes read them at run time.
     */
    public static final String ASSEMBLE_AGREEMENT_URL = "http://h5.app.example/h5/Protocol/AssembleAgreement.html?time=" + System.currentTimeMillis();

    /**
     * Timestamped once at class initialization, like the field above.
     */
    public static final String ASSEMBLE_PROTOCOL_URL = "http://h5.app.example/h5/Protocol/AssembleAgreementProtocolAgreement.html?time=" + System.currentTimeMillis();

    // 余额说明
    public static final String BALANCE_DESCRIPTION_URL = "http://h5.app.example/h5/Protocol/BalanceDescription.html?time=" + System.currentTimeMillis();

    // 酒店订单
    public static final String HOTEL_ORDER_URL = "https://h5.app.example/h5/hotelOrder/index.html?time=" + System.currentTimeMillis();

    /**
     * Also timestamped once at class initialization.
     */
    public static final String SWXT_BOOK_URL = "https://h5.app.example/h5/swxtBook/index.html?time=" + System.currentTimeMillis();

    // 先享后付协议
    public static final String ENJOY_BEFORE_PAY_URL = "http://h5.app.example/h5/Protocol/EnjoyBeforeYouPay.html?time=" + System.currentTimeMillis();

    // 图表页URL
    public static String getTubiaoUrl() {
        // The environment is checked on every call rather than cached, so the host follows the
        // current debug/beta setting.
        if(Environment.getInstance().isDebugOrBeta()){
            return "https://pmd-daily.app.example/index.html#/tubiaoIndex";
        }else {
            return "https://pmd.app.example/index.html#/tubiaoIndex";
        }
    }

    // 其他信息页URL（type=2）
    public static String getOtherInfoType2Url() {
        // Same host choice as getTubiaoUrl, with type=2 added to the route.
        if(Environment.getInstance().isDebugOrBeta()){
            return "https://pmd-daily.app.example/index.html#/otherinfo?type=2";
        }else {
            return "https://pmd.app.example/index.html#/otherinfo?type=2";
        }
    }

    // 其他信息页URL
    public static String getOtherInfoUrl() {
        // Same host choice, without the type parameter.
        if(Environment.getInstance().isDebugOrBeta()){
            return "https://pmd-daily.app.example/index.html#/otherinfo";
        }else {
            return "https://pmd.app.example/index.html#/otherinfo";
        }
    }

    // 开票
    public static String getInvoiceUrl() {
        // Same per-call host choice. The v=2 query is fixed.
        if(Environment.getInstance().isDebugOrBeta()){
            return "http://web-daily.app.example/#/DoInvoice?v=2";
        }else {
            return "http://web.app.example/#/DoInvoice?v=2";
        }
    }

    // 余额不足提示
    public static final String INSUFFICIENT_BALANCE_TIP = "余额不足,请选择其他支付方式";

    // 支付方式提示
    public static final String SELECT_PAYMENT_TIP = "请选择支付方式";

    /**
     * A banner image address kept as a literal.
     */
    public static final String BANNER_IMAGE_URL = "https://cdn-accelerate.app.example/app/resources/lADPDhmOtnV3sqrNBkDNCyw_2860_1600.jpg";
}
