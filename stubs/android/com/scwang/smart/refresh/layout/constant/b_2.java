// Stand-in for the refresh layout library's spinner style (not served here): how a header moves
// with the pull. The first commit uses only d; this stand-in shows every header above the content.
package com.scwang.smart.refresh.layout.constant;

public final class b_2 {

    public static final b_2 d = new b_2();

    private b_2() {
    }
}
