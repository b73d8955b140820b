package com.zallato.town.pub.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送通用服务
 */

public class JPushService extends JCommonService {
}
