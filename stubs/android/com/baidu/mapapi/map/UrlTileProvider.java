// Stand-in for the Baidu map SDK's UrlTileProvider (not served here): tiles from a URL template ({x}, {y}, {z}).
package com.baidu.mapapi.map;

public abstract class UrlTileProvider implements TileProvider {
    public abstract String getTileUrl();

    /** The template with the tile's numbers put in. */
    public String getTileUrl(int x, int y, int z) {
        String url = getTileUrl();
        if (url == null) {
            return null;
        }
        return url.replace("{x}", String.valueOf(x)).replace("{y}", String.valueOf(y)).replace("{z}", String.valueOf(z));
    }
}
