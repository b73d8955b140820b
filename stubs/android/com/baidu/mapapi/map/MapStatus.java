// Stand-in for the Baidu map SDK's MapStatus (not served here): the camera (target, zoom, overlook, rotate) and the visible bounds.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    /** NaN (or a null target) in a built status means "keep the map's current value". */
    public final float zoom;
    public final LatLng target;
    public final float overlook;
    public final float rotate;
    /** The visible area; set on the map's own status, null in a built one. */
    public final LatLngBounds bound;

    MapStatus(float zoom, LatLng target, float overlook, float rotate, LatLngBounds bound) {
        this.zoom = zoom;
        this.target = target;
        this.overlook = overlook;
        this.rotate = rotate;
        this.bound = bound;
    }

    @Override
    public String toString() {
        return "MapStatus{zoom=" + zoom + ", target=" + target + ", overlook=" + overlook + ", rotate=" + rotate
                + ", bound=" + bound + "}";
    }

    public static final class Builder {
        private float zoom = Float.NaN;
        private LatLng target;
        private float overlook = Float.NaN;
        private float rotate = Float.NaN;

        public Builder() {
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(zoom, target, overlook, rotate, null);
        }
    }
}
