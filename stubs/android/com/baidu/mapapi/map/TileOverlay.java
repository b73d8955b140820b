// Stand-in for the Baidu map SDK's TileOverlay (not served here): a tile layer kept on a BaiduMap (tiles are not fetched here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class TileOverlay {
    private BaiduMap map;
    private final TileProvider tileProvider;
    private final int maxTileTmp;
    private final LatLngBounds bounds;

    TileOverlay(BaiduMap map, TileOverlayOptions options) {
        this.map = map;
        this.tileProvider = options.tileProvider;
        this.maxTileTmp = options.maxTileTmp;
        this.bounds = options.bounds;
    }

    public void removeTileOverlay() {
        if (map != null) {
            map.removeTileOverlay(this);
            map = null;
        }
    }
}
