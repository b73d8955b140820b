// Stand-in for the short-video demo's settings (not served here): the recorder's and editor's output settings.
package com.aliyun.apsara.alivclittlevideo.constants;

public class LittleVideoParamConfig {
    public static class Recorder {
        /** Quality level: 0 super high ... 5 extra poor. */
        public static final int VIDEO_QUALITY = 1;
        /** Encoder: 0 hardware (H.264), 1 software (OpenH264). */
        public static final int VIDEO_CODEC = 0;
    }

    public static class Editor {
        /** Scale mode: 0 fill, 1 crop. */
        public static final int VIDEO_SCALE = 1;
        /** Quality level: 0 super high ... 5 extra poor. */
        public static final int VIDEO_QUALITY = 1;
    }
}
