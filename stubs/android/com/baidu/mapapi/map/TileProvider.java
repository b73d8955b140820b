// Stand-in for the Baidu map SDK's TileProvider (not served here): where a tile layer's tiles come from, and at which zoom levels.
package com.baidu.mapapi.map;

public interface TileProvider {
    int getMinDisLevel();

    int getMaxDisLevel();
}
