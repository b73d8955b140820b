// Stand-in for PictureSelector's PictureConfig (not served here): the picker's request code and result key.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    /** Intent extra under which the picked LocalMedia list comes back. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
