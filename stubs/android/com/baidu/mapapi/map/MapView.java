// Stand-in for the Baidu map SDK's MapView (not served here): a plain View holding a BaiduMap; it draws a blank ground with the map's markers and my-location dot where they fall (no base map or tiles are fetched).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private BaiduMap map;
    private boolean scaleControlShown = true;
    private boolean zoomControlsShown = true;
    private boolean resumed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        if (map == null) {
            map = new BaiduMap(this);
        }
        return map;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        if (map != null) {
            map.destroy();
        }
    }

    /**
     * Only stores the flag: this stub draws no scale bar, while the Baidu SDK's MapView shows or
     * hides one.
     */
    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    /**
     * Likewise only stored: no zoom buttons are drawn here, unlike the Baidu SDK, which shows or
     * hides them.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xEE, 0xF2, 0xE6));
        if (map == null) {
            return;
        }
        for (Overlay overlay : map.getOverlays()) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            PointF point = map.toScreenLocation(marker.getPosition());
            Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap(getResources()) : null;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() * marker.getAnchorX(),
                        point.y - bitmap.getHeight() * marker.getAnchorY(), null);
            } else {
                paint.setColor(Color.rgb(0xE5, 0x4D, 0x42));
                canvas.drawCircle(point.x, point.y, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
        MyLocationData data = map.getLocationData();
        if (map.isMyLocationEnabled() && data != null) {
            PointF point = map.toScreenLocation(new LatLng(data.latitude, data.longitude));
            paint.setColor(Color.rgb(0x2F, 0x80, 0xED));
            canvas.drawCircle(point.x, point.y, 6 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
