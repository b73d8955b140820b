// Stand-in for the refresh layout library's spinner style (not served here): how a header moves
// with the pull. The first commit uses only d; this stand-in shows every header above the content.
package com.scwang.smart.refresh.layout.constant;

public final class SpinnerStyle {

    public static final SpinnerStyle d = new SpinnerStyle();

    private SpinnerStyle() {
    }
}
