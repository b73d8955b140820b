/*
 * Lets the user pick one of three external map apps to plan a route to the place held in a
 * MapDataBean. showMapChooser checks each package through isAppInstalled and builds the
 * bottom-anchored dialog only when at least one is present. The constructor labels each row by the
 * installed flags. It wires each row to dismiss the dialog, build that app's URI from the bean's
 * name and coordinates, and start an ACTION_VIEW intent restricted to the app's package. Launch
 * failures are caught and printed, so tapping a row whose app is missing only closes the dialog.
 * Width and height are applied in onCreate, with 0 meaning wrap content.
 */
package com.zallato.town.pub.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zallato.town.R;
import com.zallato.town.pub.bean.MapDataBean;
import com.cynetix.baselib.util.Utils;

/**
 * 选择地图
 *
 */

public class MapChooseDialog extends Dialog {

    private static final String TENCENT_PACKAGE="com.tencent.map";
    private static final String BAIDU_PACKAGE="com.baidu.BaiduMap";
    private static final String AMAP_PACKAGE="com.autonavi.minimap";

    private TextView amapView;
    private TextView baiduView;
    private TextView tencentView;
    private TextView cancelView;

    private MapDataBean mapData;
    private int width;
    private int height;
    private boolean amapInstalled;
    private boolean baiduInstalled;
    private boolean tencentInstalled;

    public MapChooseDialog(Context context, int width, int height, MapDataBean data,
                           boolean amapInstalled, boolean baiduInstalled, boolean tencentInstalled) {
        super(context, R.style.bottom_dialog);
        ViewGroup parent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_map_choose, null);
        setCanceledOnTouchOutside(true);
        setContentView(parent);
        this.width = width;
        this.height = height;
        this.mapData = data;
        this.tencentInstalled = tencentInstalled;
        this.baiduInstalled = baiduInstalled;
        this.amapInstalled = amapInstalled;

        amapView = this.findViewById(R.id.tv_gaode);
        baiduView = this.findViewById(R.id.tv_baidu);
        tencentView = this.findViewById(R.id.tv_tengxun);
        cancelView = this.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(cancelListener);

        // Rows for missing apps stay visible and clickable; only their label gains a not-installed
        // suffix.
        if(amapInstalled){
            amapView.setText("高德地图");
        }
        else {
            amapView.setText("高德地图(未安装)");
        }

        if(baiduInstalled){
            baiduView.setText("百度地图");
        }
        else {
            baiduView.setText("百度地图(未安装)");
        }

        if(tencentInstalled){
            tencentView.setText("腾讯地图");
        }
        else {
            tencentView.setText("腾讯地图(未安装)");
        }

        amapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is gone whether or not the launch below
                // succeeds.
                dismiss();

                // Coordinates go straight into the query and the name is encoded; latitude 31.2
                // and longitude 121.5 give dlat=31.2&dlon=121.5.
                String url = "amapuri://route/plan?sourceApplication=exampleapp&dlat="
                        + data.getLatitude() + "&dlon=" + data.getLongitude() + "&dname=" + Uri.encode(data.getName()) + "&dev=0&t=0";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setPackage(AMAP_PACKAGE);
                i.setData(Uri.parse(url));

                try {
                    // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                    // non-Activity context such as the application context.
                    if(!((context instanceof Activity))){
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(i);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        baiduView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // This route is addressed by the encoded name only; the bean's coordinates are not
                // passed.
                String url ="baidumap://map/direction?mode=driving&&destination="+Uri.encode(data.getName());
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setPackage(BAIDU_PACKAGE);
                i.setData(Uri.parse(url));
                try {
                    if(!((context instanceof Activity))){
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(i);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        tencentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // The destination carries both the encoded name and a tocoord pair in
                // latitude,longitude order, so 31.2 and 121.5 give tocoord=31.2,121.5.
                String url ="qqmap://map/routeplan?type=drive&policy=0&referer=YOUR_REFERER_KEY&to="
                        +Uri.encode(data.getName())+"&tocoord="+data.getLatitude()+","+data.getLongitude();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setPackage(TENCENT_PACKAGE);
                i.setData(Uri.parse(url));
                try {
                    if(!((context instanceof Activity))){
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(i);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Asks PackageManager for the package; a NameNotFoundException means not installed and is
     * printed before returning false, while a successful lookup returns true.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        try{
            packageManager.getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
        }
        catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
            return false;
        }
        return  true;
    }

    public static void showMapChooser(Context ctx, MapDataBean data){
        // Each check runs once per call, so an app installed while the dialog is open is not
        // reflected in its labels.
        boolean amapInstalled=isAppInstalled(ctx,AMAP_PACKAGE);
        boolean baiduInstalled=isAppInstalled(ctx,BAIDU_PACKAGE);
        boolean tencentInstalled=isAppInstalled(ctx,TENCENT_PACKAGE);
        // With none of the three apps present the method returns without any dialog or message, so
        // callers get no feedback.
        if(amapInstalled || baiduInstalled || tencentInstalled){
            // Width comes from Utils.getScreenWidthByRatio with ratio 1.0F, and height 0 becomes
            // wrap content in onCreate.
            MapChooseDialog dg=new MapChooseDialog(ctx,Utils.getScreenWidthByRatio(ctx,1.0F),
                    0,data,amapInstalled,baiduInstalled,tencentInstalled);
            dg.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }
    }

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancel();
        }
    };

}
