// Stand-in for the short-video recorder screen (not served here): a host screen that is not rebuilt; startRecord opens nothing (it only keeps the settings it was given). Its event type is what the recorder would post to ask the app for its picture or video picker.
package com.aliyun.svideo.recorder.activity;

import android.app.Activity;
import android.content.Context;

import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;

public class AlivcSvideoRecordActivity extends Activity {
    private static AlivcRecordInputParam lastParam;

    public static void startRecord(Context context, AlivcRecordInputParam param) {
        lastParam = param;
    }

    public static class AlivcSvideoRecordEvent {
        private final Activity activity;
        private final int type;

        /** type 0: pick pictures; other: import a video. */
        public AlivcSvideoRecordEvent(Activity activity, int type) {
            this.activity = activity;
            this.type = type;
        }

        public Activity getActivity() {
            return activity;
        }

        public int getType() {
            return type;
        }
    }
}
