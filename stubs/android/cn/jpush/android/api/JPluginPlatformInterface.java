// Stand-in for JPush's vendor-channel plugin (not served here): follows the activity's start and stop, nothing more.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

public class JPluginPlatformInterface {
    private boolean started;

    public JPluginPlatformInterface(Context context) {
    }

    public void onStart(Activity activity) {
        started = true;
    }

    public void onStop(Activity activity) {
        started = false;
    }

}
