// Stand-in for PictureSelector's PictureMimeType (not served here): the kind of media a gallery shows.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Images only. */
    public static int ofImage() {
        return 1;
    }
}
