// Stand-in for the Aliyun player's settings (not served here).
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    /** Milliseconds buffered before playback starts. */
    public int mStartBufferDuration = 500;
    public int mHighBufferDuration = 3000;
    public int mMaxBufferDuration = 50000;
}
