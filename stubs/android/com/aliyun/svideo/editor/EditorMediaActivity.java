// Stand-in for the short-video importer/editor screen (not served here): a host screen that is not rebuilt; startImport opens nothing (it only keeps the settings it was given).
package com.aliyun.svideo.editor;

import android.app.Activity;
import android.content.Context;

import com.aliyun.svideo.editor.bean.AlivcEditInputParam;

public class EditorMediaActivity extends Activity {
    private static AlivcEditInputParam lastParam;

    public static void startImport(Context context, AlivcEditInputParam param) {
        lastParam = param;
    }

}
