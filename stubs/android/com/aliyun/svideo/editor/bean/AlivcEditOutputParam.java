// Stand-in for the short-video editor's output (not served here): the edited video and its thumbnail.
package com.aliyun.svideo.editor.bean;

public class AlivcEditOutputParam {
    private final String videoPath;
    private final String thumbnailPath;

    public AlivcEditOutputParam(String videoPath, String thumbnailPath) {
        this.videoPath = videoPath;
        this.thumbnailPath = thumbnailPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }
}
