// Stand-in for the short-video recorder's rendering modes (not served here).
package com.aliyun.svideo.recorder.bean;

public enum RenderingMode {
    Race
}
