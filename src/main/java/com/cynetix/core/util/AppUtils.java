/*
 * Static helpers that read package metadata through PackageManager. One reads the version code of
 * an APK file on disk. The others read the running application's package name, version name and
 * version code through the BaseApplication singleton.
 */
package com.cynetix.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cynetix.core.base.BaseApplication;

public class AppUtils {

	/**
	 * Parses the archive at apkPath without installing it and returns -1 when it cannot be read as
	 * a package.
	 */
	public static int getArchiveVersionCode(Context context, String apkPath) {
		PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath,
				PackageManager.GET_ACTIVITIES);
		if (packageInfo != null) {
			return packageInfo.versionCode;
		}
		return -1;
	}

	/**
	 * 获取包名
	 */
	public static String getPackageName2() {
		return BaseApplication.getInstance().getPackageName();
	}

	/**
	 * 获取版本名称
	 */
	public static String getVersionName() {
		try {
			return BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance()
					.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty string means the lookup threw and the exception was only printed.
		return "";
	}

    /**
     * 获取版本号
     */
    public static int getVersionCode() {
        try {
            return BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance()
                    .getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero means the lookup threw, so callers cannot tell it apart from a real version code of
        // 0.
        return 0;
    }

}
