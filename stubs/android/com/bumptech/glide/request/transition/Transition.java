// Stand-in for Glide's Transition (not served here): the stand-in shows resources at once, so it passes none.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
