// Stand-in for the face liveness capture library (not served here): the camera and the liveness check are the device's part; capture() hands back the image a run or test has put in its slot (setNextImage), once, or null (a cancel) when the slot is empty. SzssFaceLivenessActivity, started around it, calls capture().
package com.zallato.facecollect;

import android.content.Context;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class SntFaceDetectApi {
    private static final List<LivenessTypeEnum> livenessList = new ArrayList<>();
    private static boolean livenessRandom;
    private static String licenseId;
    private static String licenseFileName;
    private static boolean initialized;
    private static String nextImage;

    /** The liveness actions asked of the user, and whether their order is random. */
    public static synchronized void setLivenessConfig(List<LivenessTypeEnum> list, boolean random) {
        livenessList.clear();
        if (list != null) {
            livenessList.addAll(list);
        }
        livenessRandom = random;
    }

    public static synchronized void initFaceSdk(Context context, String licenseId, String licenseFileName) {
        SntFaceDetectApi.licenseId = licenseId;
        SntFaceDetectApi.licenseFileName = licenseFileName;
        initialized = true;
    }

    public static synchronized List<LivenessTypeEnum> getLivenessList() {
        return new ArrayList<>(livenessList);
    }

    public static synchronized boolean isLivenessRandom() {
        return livenessRandom;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /** The slot: the captured face image, Base64-encoded JPEG, that the next capture() hands back (null empties it). */
    public static synchronized void setNextImage(String base64Image) {
        nextImage = base64Image;
    }

    /** The captured image (Base64) and empties the slot; null means the user cancelled (nothing in the slot). */
    public static synchronized String capture() {
        String image = nextImage;
        nextImage = null;
        return image == null || image.isEmpty() ? null : image;
    }
}
