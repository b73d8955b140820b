// Stand-in for Logan's status listener (not served here): told what a command (init, write, send) answered.
package com.dianping.logan;

public interface OnLoganProtocolStatus {
    void loganProtocolStatus(String cmd, int code);
}
