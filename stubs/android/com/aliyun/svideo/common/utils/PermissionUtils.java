// Stand-in for the short-video SDK's permission helper (not served here): asks the host whether it holds them.
package com.aliyun.svideo.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {
    /** True when every one of the permissions is granted. */
    public static boolean checkPermissionsGroup(Context context, String[] permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
