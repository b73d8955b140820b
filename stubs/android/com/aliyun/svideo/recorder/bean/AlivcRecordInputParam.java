// Stand-in for the short-video recorder's input settings (not served here).
package com.aliyun.svideo.recorder.bean;

public class AlivcRecordInputParam {
    private int resolutionMode = 3;
    private int ratioMode = 2;
    private int maxDuration = 15000;
    private int minDuration = 2000;
    private int videoQuality = 1;
    private int gop = 250;
    private int videoCodec;
    private RenderingMode videoRenderingMode = RenderingMode.Race;

    public static class Builder {
        private final AlivcRecordInputParam param = new AlivcRecordInputParam();

        public Builder setResolutionMode(int resolutionMode) {
            param.resolutionMode = resolutionMode;
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            param.ratioMode = ratioMode;
            return this;
        }

        public Builder setMaxDuration(int maxDuration) {
            param.maxDuration = maxDuration;
            return this;
        }

        public Builder setMinDuration(int minDuration) {
            param.minDuration = minDuration;
            return this;
        }

        public Builder setVideoQuality(int videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public Builder setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder setVideoCodec(int videoCodec) {
            param.videoCodec = videoCodec;
            return this;
        }

        public Builder setVideoRenderingMode(RenderingMode mode) {
            param.videoRenderingMode = mode;
            return this;
        }

        public AlivcRecordInputParam build() {
            return param;
        }
    }
}
