// Stand-in for the Baidu map SDK's BaiduMap (not served here): keeps the camera, markers, overlays, tile layers and my-location data it is given (nothing is fetched), tells its map-loaded and status listeners on the main looper, and calls its marker and map click listeners when asked (performMarkerClick, performMapClick).
package com.baidu.mapapi.map;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    private static final float DEFAULT_MIN_ZOOM = 4f;
    private static final float DEFAULT_MAX_ZOOM = 21f;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();

    private float zoom = 12f;
    private LatLng target = new LatLng(39.914935, 116.403119);
    private float overlook = 0f;
    private float rotate = 0f;
    private float minZoom = DEFAULT_MIN_ZOOM;
    private float maxZoom = DEFAULT_MAX_ZOOM;
    private int mapType = MAP_TYPE_NORMAL;

    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;

    private OnMapLoadedCallback onMapLoadedCallback;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private boolean loaded;
    private boolean loadPosted;
    private boolean destroyed;

    BaiduMap(MapView view) {
        this.view = view;
    }

    // ---- camera ----

    public MapStatus getMapStatus() {
        return new MapStatus(zoom, target, overlook, rotate, visibleBounds());
    }

    /**
     * Here setMapStatus and animateMapStatus both jump at once and report the same reason; the
     * Baidu map animates animateMapStatus over time.
     */
    public void setMapStatus(MapStatusUpdate update) {
        apply(update, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        apply(update, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        if (max < min) {
            return;
        }
        maxZoom = Math.min(max, DEFAULT_MAX_ZOOM);
        minZoom = Math.max(min, DEFAULT_MIN_ZOOM);
        zoom = clampZoom(zoom);
        changed();
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        changed();
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    private float clampZoom(float value) {
        return Math.max(minZoom, Math.min(maxZoom, value));
    }

    /** Takes the set fields of the update, then tells the status listener (start, change, finish) on the main looper. */
    private void apply(MapStatusUpdate update, final int reason) {
        if (update == null || update.change == null || destroyed) {
            return;
        }
        MapStatus change = update.change;
        if (!Float.isNaN(change.zoom)) {
            zoom = clampZoom(change.zoom);
        }
        if (change.target != null) {
            target = change.target;
        }
        if (!Float.isNaN(change.overlook)) {
            overlook = change.overlook;
        }
        if (!Float.isNaN(change.rotate)) {
            rotate = change.rotate;
        }
        changed();
        final MapStatus status = getMapStatus();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = onMapStatusChangeListener;
                if (listener == null || destroyed) {
                    return;
                }
                listener.onMapStatusChangeStart(status);
                listener.onMapStatusChangeStart(status, reason);
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
            }
        });
    }

    /** The visible area: the view's size around the target at the current zoom (Web Mercator, 256-pixel tiles). */
    private LatLngBounds visibleBounds() {
        int width = view != null ? view.getWidth() : 0;
        int height = view != null ? view.getHeight() : 0;
        PointF center = project(target);
        LatLng northeast = unproject(center.x + width / 2f, center.y - height / 2f);
        LatLng southwest = unproject(center.x - width / 2f, center.y + height / 2f);
        return new LatLngBounds(northeast, southwest);
    }

    private double worldSize() {
        return 256d * Math.pow(2, zoom);
    }

    private PointF project(LatLng point) {
        double world = worldSize();
        double x = (point.longitude + 180d) / 360d * world;
        double sin = Math.sin(Math.toRadians(Math.max(-85d, Math.min(85d, point.latitude))));
        double y = (0.5d - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        return new PointF((float) x, (float) y);
    }

    private LatLng unproject(double x, double y) {
        double world = worldSize();
        double longitude = x / world * 360d - 180d;
        double n = Math.PI - 2 * Math.PI * y / world;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    /** Where a point falls in the view, in pixels from its top left corner. */
    PointF toScreenLocation(LatLng point) {
        PointF center = project(target);
        PointF p = project(point);
        int width = view != null ? view.getWidth() : 0;
        int height = view != null ? view.getHeight() : 0;
        return new PointF(p.x - center.x + width / 2f, p.y - center.y + height / 2f);
    }

    // ---- overlays ----

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        changed();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        if (options == null) {
            return added;
        }
        for (OverlayOptions option : options) {
            Overlay overlay = option.createOverlay(this);
            overlays.add(overlay);
            added.add(overlay);
        }
        changed();
        return added;
    }

    /** Removes every marker and overlay (tile layers stay). */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        changed();
    }

    /** The markers and overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        changed();
    }

    /**
     * The layer is only listed: no tiles are requested or drawn for it here, as the Baidu map
     * would do.
     */
    public TileOverlay addTileLayer(TileOverlayOptions options) {
        TileOverlay tileOverlay = new TileOverlay(this, options);
        tileOverlays.add(tileOverlay);
        changed();
        return tileOverlay;
    }

    public List<TileOverlay> getTileOverlays() {
        return new ArrayList<>(tileOverlays);
    }

    void removeTileOverlay(TileOverlay tileOverlay) {
        tileOverlays.remove(tileOverlay);
        changed();
    }

    // ---- my location ----

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        changed();
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return myLocationConfiguration;
    }

    /** Kept only while the my-location layer is enabled, as the layer shows it. */
    public void setMyLocationData(MyLocationData data) {
        if (!myLocationEnabled) {
            return;
        }
        myLocationData = data;
        changed();
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    // ---- listeners ----

    /** The map counts as loaded once the main looper runs after the callback is set. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        // Nothing is drawn or fetched here, so the callback does not wait for tiles; on the Baidu
        // map it follows the first complete load of the base map.
        onMapLoadedCallback = callback;
        if (loaded || loadPosted || callback == null) {
            return;
        }
        loadPosted = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadPosted = false;
                if (destroyed || loaded) {
                    return;
                }
                loaded = true;
                if (onMapLoadedCallback != null) {
                    onMapLoadedCallback.onMapLoaded();
                }
            }
        });
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    /** A tap on a marker of this map: the marker click listener's answer (false without one). */
    public boolean performMarkerClick(Marker marker) {
        // Baidu's map calls this listener from touches; in this stub only this method reaches it,
        // and a marker not on this map, such as one removed by clear, gives false.
        if (onMarkerClickListener == null || marker == null || marker.map != this) {
            return false;
        }
        return onMarkerClickListener.onMarkerClick(marker);
    }

    /** A tap on the map away from markers. */
    public void performMapClick(LatLng point) {
        // Only this method calls the map click listener here; the Baidu map calls it from taps.
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    /** A tap on a named point of the base map. */
    public void performMapPoiClick(MapPoi poi) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapPoiClick(poi);
        }
    }

    void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    void changed() {
        if (view != null) {
            view.postInvalidate();
        }
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
