// Stand-in for the Baidu map SDK's MapStatusUpdate (not served here): a change of the map's camera.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    /** Only the set fields (zoom not NaN, target not null...) change the map. */
    final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }
}
