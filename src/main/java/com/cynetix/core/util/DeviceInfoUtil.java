/*
 * Supplies a device identifier: a fixed value once BaseApplication has an instance, otherwise an
 * empty string; getDeviceInfo returns the same value.
 */
package com.cynetix.core.util;

import com.cynetix.core.base.BaseApplication;

/**
 * 获取用户设备信息
 */

public class DeviceInfoUtil {
    
    private static final String tag = "DeviceInfoUtil";

	/**
	 * 获取设备标识（应用已初始化时返回固定值）
	 */
	public static String getDeviceId(){
		String  deviceId = "";

		if (BaseApplication.getInstance() != null) {
			return "111";
		}
		return deviceId;
    }

	/**
	 * 获取设备信息，与设备标识相同
	 */

    public static String getDeviceInfo(){
    	return DeviceInfoUtil.getDeviceId();
    }

}
