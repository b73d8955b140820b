/*
 * Shows a park map with a custom tile layer, category tabs, facility markers and a detail panel
 * for the tapped facility. On start it checks location permission, and once a fine-location fix
 * arrives it asks the presenter for the category list. That result builds the tabs, and each tab
 * selection asks for that category's facilities, whose result redraws the markers. Tapping a
 * marker requests its detail, and the result fills and animates the panel; tapping the map hides
 * it. The tile layer, the park-bounds check and the location layer are set up only after the map
 * reports it has loaded.
 */
package com.zallato.town.module.map;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallato.town.pub.base.LocationHelper;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TileOverlay;
import com.baidu.mapapi.map.TileOverlayOptions;
import com.baidu.mapapi.map.TileProvider;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.map.UrlTileProvider;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zallato.town.R;
import com.zallato.town.module.map.bean.MapTabEntity;
import com.zallato.town.pub.base.BaseLoadRefreshActivity;
import com.zallato.town.pub.bean.Location;
import com.zallato.town.pub.http.impl.map.pojo.MapFacilityDetailPoJo;
import com.zallato.town.pub.http.impl.map.pojo.MapFacilityPoJo;
import com.zallato.town.pub.http.impl.map.pojo.MapFormatPoJo;
import com.zallato.town.pub.util.AnimationUtil;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.widget.RatingBar;
import com.cynetix.baselib.util.ImageLoader;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import app.holder.ValueHolder;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of MapContract, receiving results from MapPresenter, and as the map-loaded
 * callback; list loading, the loading view and the list adapter of the base class are switched off
 * further down.
 */
public class MapActivity extends BaseLoadRefreshActivity<MapPresenter> implements MapContract, BaiduMap.OnMapLoadedCallback {
    /**
     * Zoom range used both for the map limits and for the tile provider, so the map stays within
     * levels 18 through 21.
     */
    private static final int MAX_ZOOM_LEVEL = 21;
    private static final int MIN_ZOOM_LEVEL = 18;
    /**
     * 200 * 1024 * 1024 is 209,715,200 bytes, handed to the tile overlay as its cache limit.
     */
    private static final int MAX_TILE_CACHE_SIZE = 200 * 1024 * 1024; // 瓦片最大缓存

    /**
     * URL template that the tile provider returns unchanged; the map fills the {z}, {x} and {y}
     * placeholders for each tile it fetches.
     */
    private final String tileUrl = "https://tiles.example/map/v1/tiles/{z}/tile-{x}_{y}.png";
    @BindView(R.id.common_iv_toolbar_left)
    ImageView commonIvToolbarLeft;
    @BindView(R.id.common_tv_toolbar_left)
    TextView commonTvToolbarLeft;
    @BindView(R.id.common_ll_toolbar_left)
    LinearLayout commonLlToolbarLeft;
    @BindView(R.id.common_iv_toolbar_right)
    ImageView commonIvToolbarRight;
    @BindView(R.id.common_tv_toolbar_right)
    TextView commonTvToolbarRight;
    @BindView(R.id.common_ll_toolbar_right)
    LinearLayout commonLlToolbarRight;
    @BindView(R.id.common_tv_tool_bar_title)
    TextView commonTvToolBarTitle;
    @BindView(R.id.common_rl_tool_bar)
    RelativeLayout commonRlToolBar;
    @BindView(R.id.common_view_status_bar)
    View commonViewStatusBar;
    @BindView(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.view_map)
    MapView mMapView;
    @BindView(R.id.fl_location)
    FrameLayout flLocation;
    @BindView(R.id.iv_plus_level)
    ImageView ivPlusLevel;
    @BindView(R.id.iv_sub_level)
    ImageView ivSubLevel;
    private BaiduMap baiduMap;
    /**
     * True until the first successful facility list result; only that first result tries to select
     * the facility passed in the intent.
     */
    private boolean firstLoad = true;
    /**
     * Kept so a later addTileOverlay call can remove the previous layer before adding a new one.
     */
    private TileOverlay tileOverlay;
    /**
     * Point the camera starts on and returns to when the view leaves the park bounds.
     */
    private LatLng defaultCenter = new LatLng(31.281536102294921875, 118.354415893554687500);
    @BindView(R.id.iv_img)
    CircleImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tag_name)
    TextView tvTagName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.view_bg)
    View viewBg;
    /**
     * Rebuilt from each category result; its order matches the tab positions in layoutTab, so a
     * tab position indexes straight into it.
     */
    public List<MapTabEntity> tabEntities = new ArrayList<>();
    @BindView(R.id.layout_tab)
    TabLayout layoutTab;

    private TileProvider tileProvider;
    /**
     * Detail shown in the panel, used when the panel is tapped to open its product page.
     */
    private MapFacilityDetailPoJo selectedFacility;
    // 记录当前选中的Marker
    private com.baidu.mapapi.map.Overlay selectedOverlay;

    /**
     * Optional category from the intent; when set, setupTabs preselects the tab whose facility
     * type equals it.
     */
    private String formatId;
    /**
     * Optional facility id from the intent; when set, the root layout is made visible and the
     * first facility list selects the matching marker.
     */
    private String facilityId;
    private int type;

    public static final String revealXExtraKey = "EXTRA_CIRCULAR_REVEAL_X";
    public static final String revealYExtraKey = "EXTRA_CIRCULAR_REVEAL_Y";

    /**
     * Handles the locate, zoom-in, zoom-out and detail-panel taps.
     */
    @OnClick({R.id.fl_location, R.id.iv_plus_level, R.id.iv_sub_level, R.id.ll_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_location:
                // Recenters on the location stored in GlobalData without changing the zoom.
                Location location = GlobalData.getInstance().getLocation();
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(),
                        location.getLongitude())));
                break;
            case R.id.iv_plus_level:
                MapStatus.Builder builder1 = new MapStatus.Builder();
                // Steps one level up and clamps to the map maximum; from 20.5 the target is 21.5,
                // the map gets 21, and updateZoomButtons sees 21.5 and disables the plus button.
                float zoomLevelPlus = baiduMap.getMapStatus().zoom + 1;
                builder1.zoom(Math.min(zoomLevelPlus, baiduMap.getMaxZoomLevel()));
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
                // The unclamped value gives the same button states as the clamped one, since the
                // checks are at-or-above max and strictly above min.
                updateZoomButtons(zoomLevelPlus, baiduMap.getMaxZoomLevel(), baiduMap.getMinZoomLevel());
                break;
            case R.id.iv_sub_level:
                MapStatus.Builder builder2 = new MapStatus.Builder();
                // Steps one level down, clamped to the minimum; from 19 the target is 18, which
                // disables the minus button.
                float zoomLevelSub = baiduMap.getMapStatus().zoom - 1;
                builder2.zoom(Math.max(zoomLevelSub, baiduMap.getMinZoomLevel()));
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder2.build()));
                updateZoomButtons(zoomLevelSub, baiduMap.getMaxZoomLevel(), baiduMap.getMinZoomLevel());
                break;
            case R.id.ll_detail:
                // Nothing opens until a detail result has been shown at least once.
                if (selectedFacility != null) {
                    BusinessUtil.openProductDetail(getActivity(), selectedFacility.getFacilityType(),
                            selectedFacility.getId(), null, null);
                }
                break;
        }
    }

    /**
     * Builds a URL tile provider limited to the zoom range and lays it over the map; called from
     * onMapLoaded after setupMap.
     */
    private void addTileOverlay() {
        // Removing the previous layer first keeps repeated calls from stacking tile layers.
        if (tileOverlay != null) {
            tileOverlay.removeTileOverlay();
        }
        // 创建瓦片图层的TileProvider
        tileProvider = new UrlTileProvider() {
            @Override
            public String getTileUrl() {
                return tileUrl;
            }

            @Override
            public int getMinDisLevel() {
                //设置最小缩放的等级
                return MIN_ZOOM_LEVEL;
            }

            @Override
            public int getMaxDisLevel() {
                //设置最大缩放的等级
                return MAX_ZOOM_LEVEL;
            }
        };
        // 生成TileOverlayOptions对象
        TileOverlayOptions options = new TileOverlayOptions();
        // Latitude ±80 and longitude ±180 place the tile layer over nearly the whole globe, so it
        // is not cut to the park area.
        LatLng southwest = new LatLng(-80, -180);
        LatLng northeast = new LatLng(80, 180);
        LatLngBounds bounds = new LatLngBounds.Builder().include(northeast).include(southwest).build();
        tileOverlay = baiduMap.addTileLayer(options.tileProvider(tileProvider)
                .setMaxTileTmp(MAX_TILE_CACHE_SIZE)
                //设置瓦片图层的位置
                .setPositionFromBounds(bounds));
    }

    /**
     * Enables the zoom buttons from a zoom value: at or above max only minus works, strictly
     * between both work, at or below min only plus works. With the 18–21 range, 18 gives plus
     * only, 19.5 gives both and 21 gives minus only.
     */
    private void updateZoomButtons(float currentZoom, float maxZoomLevel, float minZoomLevel) {
        if (currentZoom >= maxZoomLevel) {
            ivPlusLevel.setEnabled(false);
            ivSubLevel.setEnabled(true);
        } else {
            // 范围内，都可点
            if (currentZoom > minZoomLevel) {
                ivPlusLevel.setEnabled(true);
                ivSubLevel.setEnabled(true);
            } else {
                ivPlusLevel.setEnabled(true);
                ivSubLevel.setEnabled(false);
            }
        }
    }

    /**
     * Requests both location permissions and reacts to each result; the chain ends either in the
     * first data load or in closing the screen.
     */
    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // requestEach emits one Permission per requested name, so onNext runs once for coarse and
        // once for fine location.
        rxPermissions
                .requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new BlockingBaseObserver<Permission>() {
                    @Override
                    public void onNext(@NonNull Permission permission) {
                        if (permission.granted) {// 用户已经同意该权限
                            // Only the fine-location grant starts locating, so the data load is
                            // started once rather than once per permission.
                            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
                                startLocating(new LocationHelper.OneShotListener() {
                                    @Override
                                    public void onLocation(BDLocation baiDuLocation) {
                                        // The one-shot fix starts the category request; the tag
                                        // and page are ignored by requestData.
                                        requestData("default", getStartPage());
                                    }

                                });
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            showToastMessage("获取位置权限失败");
                            // The screen closes, since the data load is only started from a
                            // location fix.
                            finish();
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            showDialogWithListener("请在设置->应用->权限管理打开本应用位置权限,否则无法使用此项功能", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closing is the only way out of this dialog, as the
                                    // permission can no longer be requested from here.
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error in the permission stream is handled like a refusal.
                        showToastMessage("获取位置权限失败");
                        finish();
                    }
                });
    }

    /**
     * Starts the map screen, first playing a circular reveal on anchorView when one is given. The
     * reveal grows from the horizontal centre and a quarter of the height to 1.1 times the larger
     * side; a 200 by 100 view at x, y reveals from (x+100, y+25) to radius 220. The activity
     * starts right away, so the reveal and the transition run together.
     */
    public static void startFromView(Activity activity, View anchorView, int type, String formatId, String facilityId) {
        if (anchorView != null) {
            Animator animator = ViewAnimationUtils.createCircularReveal(anchorView,
                    (int) (anchorView.getX() + anchorView.getWidth() / 2),
                    (int) (anchorView.getY() + anchorView.getHeight() / 4), 0,
                    (float) (Math.max(anchorView.getWidth(), anchorView.getHeight()) * 1.1));
            animator.setDuration(400);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Announces the end of the reveal to ValueHolder subscribers with -1, then
                    // hides the anchor again.
                    EventBus.getDefault().post(new ValueHolder<>(-1));
                    if (anchorView != null) {
                        anchorView.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // The anchor must be visible for the reveal to show; it is hidden again when the
            // animation ends.
            anchorView.setVisibility(View.VISIBLE);
            animator.start();
        }
        Intent intent = new Intent(activity, MapActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("formatId", formatId);
        intent.putExtra("facilityId", facilityId);
        activity.startActivity(intent);
        if (anchorView != null) {
            // The default transition is overridden only when a reveal was played.
            activity.overridePendingTransition(-1, -1);
        }
    }

    /**
     * Same start as startFromView but from any Context and without format or facility extras. For
     * a nonzero type the reveal origin moves to 30% of the width and dp_30 above the bottom; a 300
     * by 200 view with dp_30 of 90 px reveals from (90, 110).
     */
    public static void startFromContext(Context context, View anchorView, int type) {
        if (anchorView != null) {
            int offsetX = (int) (anchorView.getX() + anchorView.getWidth() / 2);
            int offsetY = (int) (anchorView.getY() + anchorView.getHeight() / 4);
            if (type != 0) {
                offsetX = (int) (anchorView.getWidth() * 0.3f);
                offsetY = anchorView.getHeight() - anchorView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_30);
            }
            Animator animator = ViewAnimationUtils.createCircularReveal(anchorView, offsetX, offsetY,
                    0, (float) (Math.max(anchorView.getWidth(), anchorView.getHeight()) * 1.1));
            animator.setDuration(400);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    EventBus.getDefault().post(new ValueHolder<>(-1));
                    if (anchorView != null) {
                        anchorView.setVisibility(View.INVISIBLE);
                    }
                }
            });
            anchorView.setVisibility(View.VISIBLE);
            animator.start();
        }
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (anchorView != null) {
            // The transition override needs an Activity, so it is skipped for other contexts.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(-1, -1);
            }
        }
    }

    /**
     * Closes the detail panel and shows llControl again, restoring the selected marker's normal
     * icon.
     */
    private void hideDetailPanel() {
        // llControl is restored even when the panel is already gone.
        llControl.setVisibility(View.VISIBLE);
        if (llDetail.getVisibility() == View.GONE) {
            return;
        }
        if (selectedOverlay != null) {
            // The facility and its tab entity are read back from the Bundle stored on the marker
            // when it was created.
            MapFacilityPoJo mapFacilityPoJo = (MapFacilityPoJo) selectedOverlay.getExtraInfo().getSerializable("facilityPoJo");
            if (mapFacilityPoJo != null) {
                if (mapFacilityPoJo.getMapTabEntity() != null) {
                    ((Marker) selectedOverlay).setIcon(mapFacilityPoJo.getMapTabEntity().getBitmapDescriptor());
                }
            }
        }
        // Cleared before the animation so a later selection does not restore this marker's icon a
        // second time.
        selectedOverlay = null;

        Animation animation = AnimationUtil.createHideAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Guards against the view having been unbound by the time the animation ends.
                if (llDetail != null) {
                    llDetail.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llDetail.startAnimation(animation);
    }

    /**
     * Animates back to defaultCenter keeping the current zoom; used when the view leaves the park
     * bounds.
     */
    private void moveToCenter() {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(defaultCenter);
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.animateMapStatus(u);
    }


    /**
     * Draws a tab in its unselected state, setting the title again alongside the state.
     */
    private void resetTabView(View view, MapTabEntity tabObject) {
        LinearLayout llTab = view.findViewById(R.id.ll_tab);
        llTab.setSelected(false);

        TextView tvView = view.findViewById(R.id.tv_tab_title);
        tvView.setText(tabObject.getTitle());
    }


    /**
     * Selects a facility: asks the presenter for its detail, swaps marker icons and moves the
     * camera to it. The detail arrives later through onFacilityDetailResult, which opens the
     * panel.
     */
    private void selectFacility(MapFacilityPoJo mapFacilityPoJo, com.baidu.mapapi.map.Overlay overlay) {
        presenter.requestFacilityDetail(mapFacilityPoJo.getFacilityType(), mapFacilityPoJo.getId());
        // Without a tab entity there are no icons to swap, so selectedOverlay keeps its previous
        // value.
        if (mapFacilityPoJo.getMapTabEntity() != null) {
            // The previous marker gets its normal icon back before the new one takes the selected
            // icon.
            if (selectedOverlay != null) {
                MapFacilityPoJo mapFacilityPoJo1 = (MapFacilityPoJo) selectedOverlay.getExtraInfo().getSerializable("facilityPoJo");
                if (mapFacilityPoJo1 != null) {
                    if (mapFacilityPoJo1.getMapTabEntity() != null) {
                        ((Marker) selectedOverlay).setIcon(mapFacilityPoJo1.getMapTabEntity().getBitmapDescriptor());
                    }
                }
            }
            // A null overlay skips the icon change but is still stored as the selection.
            if (overlay != null) {
                ((Marker) overlay).setIcon(mapFacilityPoJo.getMapTabEntity().getSelectBitmapDescriptor());
            }
            selectedOverlay = overlay;
        }
        // Only the target is set, so the zoom stays where the user left it.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(mapFacilityPoJo.getLatitude(), mapFacilityPoJo.getLongitude()));
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.animateMapStatus(u);
    }

    /**
     * Draws a tab as selected; used both by the tab listener and for the starting selection.
     */
    private void setTabSelectedView(View view, MapTabEntity tabObject) {
        LinearLayout llTab = view.findViewById(R.id.ll_tab);
        llTab.setSelected(true);

        TextView tvView = view.findViewById(R.id.tv_tab_title);
        tvView.setText(tabObject.getTitle());
    }

    /**
     * Sets up the park bounds check, the zoom limits and the location layer once the map has
     * loaded.
     */
    private void setupMap() {
        List<LatLng> pts = new ArrayList<LatLng>();
        // The four points are the park corners; the bounds built from them enclose all four.
        final LatLng p1 = new LatLng(31.28988579744072, 118.34493278095484);
        final LatLng p2 = new LatLng(31.289561780448146, 118.36380617971948);
        final LatLng p3 = new LatLng(31.273305484688127, 118.34454650958554);
        final LatLng p4 = new LatLng(31.273536965806805, 118.36368940000317);

        pts.add(p1);
        pts.add(p2);
        pts.add(p3);
        pts.add(p4);

        // 园区范围，地图移出该范围时回到中心点
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(p1);
        builder.include(p2);
        builder.include(p3);
        builder.include(p4);

        LatLngBounds bounds = builder.build();
        baiduMap.setMaxAndMinZoomLevel(MAX_ZOOM_LEVEL, MIN_ZOOM_LEVEL);
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // After every pan or zoom ends, if either corner of the visible area lies outside
                // the park bounds, the camera animates back to defaultCenter; a view whose
                // north-east corner has crossed the park's north edge is pulled back even while
                // its south-west corner is still inside.
                if (!bounds.contains(mapStatus.bound.northeast) || !bounds.contains(mapStatus.bound.southwest)) {
                    moveToCenter();
                }
            }
        });

        enableMyLocation();
        // 设置定位数据, 只有先允许定位图层后设置数据才会生效
        setLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Each fix becomes location-layer data with its accuracy radius and heading, so
                // the location marker follows the device.
                MyLocationData myLocationData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(bdLocation.getDirection())
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();
                baiduMap.setMyLocationData(myLocationData);
            }
        });
    }

    /**
     * Rebuilds the tab strip from getTabEntities and picks the starting tab. Tabs are added before
     * the listener is attached, so the starting tab's facilities are loaded by hand rather than
     * through onTabSelected.
     */
    private void setupTabs() {
        // Clears tabs from an earlier category result so positions keep matching tabEntities.
        layoutTab.removeAllTabs();
        List<MapTabEntity> tabEntities = getTabEntities();
        for (MapTabEntity tabEntity : tabEntities) {
            // 横向Tab
            View customViewHorizontal = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_map, null);
            layoutTab.addTab(layoutTab.newTab().setCustomView(customViewHorizontal));
            resetTabView(customViewHorizontal, tabEntity);
        }

        layoutTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    // The tab position indexes tabEntities, which holds one entity per tab in the
                    // same order.
                    MapTabEntity mapTabEntity = getTabEntities().get(tab.getPosition());
                    if (tab.getCustomView() != null) {
                        setTabSelectedView(tab.getCustomView(), mapTabEntity);
                    }
                    // The position is passed along so onFacilityListResult can find the tab entity
                    // for the marker icons.
                    presenter.loadFacilityList(mapTabEntity.getFacilityType(), tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    resetTabView(tab.getCustomView(), getTabEntities().get(tab.getPosition()));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 默认选中
        if (TextUtils.isEmpty(formatId)) {
            // Without a formatId the first tab is drawn selected and its facilities loaded; an
            // empty list adds no tabs and loads nothing.
            if (layoutTab.getTabCount() > 0) {
                setTabSelectedView(layoutTab.getTabAt(0).getCustomView(), getTabEntities().get(0));
                presenter.loadFacilityList(getTabEntities().get(0).getFacilityType(), 0);
            }
        } else {
            for (int i = 0; i < tabEntities.size(); i++) {
                MapTabEntity mapTabEntity = tabEntities.get(i);
                // Every entity whose facility type equals formatId is selected; with unique types
                // that is exactly one tab.
                if (formatId.equals(mapTabEntity.getFacilityType())) {
                    if (layoutTab.getTabCount() > i) {
                        // TabLayout selects the first tab it adds, so select() on tab 0 would only
                        // reach onTabReselected, which does nothing; that tab is drawn and loaded
                        // directly instead, while other tabs go through onTabSelected.
                        if (i == 0) {
                            setTabSelectedView(layoutTab.getTabAt(i).getCustomView(), getTabEntities().get(i));
                            presenter.loadFacilityList(getTabEntities().get(i).getFacilityType(), i);
                        } else {
                            layoutTab.getTabAt(i).select();
                        }

                        // Copied to a local so the delayed runnable can capture it.
                        int tabIndex = i;
                        // After one second the strip scrolls to the chosen tab, skipped if the
                        // screen is no longer alive.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAlive()) {
                                    return;
                                }
                                layoutTab.setScrollPosition(tabIndex, 0f, true);
                            }
                        }, 1000);
                    }
                }
            }
        }
    }

    /**
     * Shows the detail panel for a new selection and hides llControl. If the panel is already open
     * it plays the hide animation and then the show animation, so switching facilities visibly
     * refreshes it; otherwise it makes the panel visible and plays the show animation.
     */
    private void toggleDetailPanel() {
        llControl.setVisibility(View.GONE);
        if (llDetail.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtil.createHideAnimation();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The panel stays visible throughout; only the animations change.
                    if (llDetail != null) {
                        llDetail.startAnimation(AnimationUtil.createShowAnimation());
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            llDetail.startAnimation(animation);
        } else {
            llDetail.setVisibility(View.VISIBLE);
            llDetail.startAnimation(AnimationUtil.createShowAnimation());
        }
    }

    /**
     * Fills the panel from a detail result, stores it as the selected facility and opens the
     * panel.
     */
    private void showFacilityDetail(MapFacilityDetailPoJo mapFacilityDetailPoJo) {
        ImageLoader.loadDefault(getActivity(), mapFacilityDetailPoJo.getShopLogo(), ivImg);
        tvName.setText(mapFacilityDetailPoJo.getShopName());
        // An empty tag hides the text but keeps its space, as INVISIBLE still takes layout room.
        if (!TextUtils.isEmpty(mapFacilityDetailPoJo.getShopTag())) {
            tvTagName.setVisibility(View.VISIBLE);
            tvTagName.setText(mapFacilityDetailPoJo.getShopTag());
        } else {
            tvTagName.setVisibility(View.INVISIBLE);
        }
        tvDistance.setText(String.format("距离: %s", BusinessUtil.formatDistance(mapFacilityDetailPoJo.getDistance())));
        // Both times are needed to show a range such as 09:00~18:00; if either is empty the closed
        // text is shown.
        if (!TextUtils.isEmpty(mapFacilityDetailPoJo.getOpenTime()) && !TextUtils.isEmpty(mapFacilityDetailPoJo.getCloseTime())) {
            tvDuration.setText(String.format("%s~%s", mapFacilityDetailPoJo.getOpenTime(), mapFacilityDetailPoJo.getCloseTime()));
        } else {
            tvDuration.setText("临时关闭");
        }
        // The same average score drives both the star bar and the score text.
        ratingBar.setStarMark(mapFacilityDetailPoJo.getAvgScore());
        tvScore.setText(String.format("%s分", mapFacilityDetailPoJo.getAvgScore()));
        selectedFacility = mapFacilityDetailPoJo;
        toggleDetailPanel();
    }

    /**
     * Turns on the location layer in normal mode with direction shown and the default marker, and
     * sets a flat view.
     */
    private void enableMyLocation() {
        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfiguration(config);
        // 俯仰角为0，即正视
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.animateMapStatus(u);
    }

    @Override
    public void onFormatListResult(boolean success, String msg, List<MapFormatPoJo> formatList) {
        onStart2();
        if (!success) {
            onError2(msg);
            return;
        }
        // Cleared first so a repeated result replaces the tabs rather than appending.
        tabEntities.clear();
        for (MapFormatPoJo formatPoJo : formatList) {
            int icon = -1;
            int selectIcon = -1;
            int localIcon = -1;
            String name = formatPoJo.getName();
            switch (name) {
                case "美食":
                    icon = R.drawable.ic_meishi;
                    selectIcon = R.drawable.ic_meishi4;
                    localIcon = R.drawable.ic_meishi1;
                    break;
                case "游乐":
                    icon = R.drawable.ic_youle;
                    selectIcon = R.drawable.ic_youle4;
                    localIcon = R.drawable.ic_youle1;
                    break;
                case "厕所":
                    icon = R.drawable.ic_cesuo;
                    selectIcon = R.drawable.ic_cesuo4;
                    localIcon = R.drawable.ic_cesuo1;
                    break;
                case "停车":
                    icon = R.drawable.ic_tingche3;
                    selectIcon = R.drawable.ic_tingche4;
                    localIcon = R.drawable.ic_tingche1;
                    break;
                case "酒店":
                    icon = R.drawable.ic_jiudian3;
                    selectIcon = R.drawable.ic_jiudian4;
                    localIcon = R.drawable.ic_jiudian1;
                    break;
                case "文娱":
                    icon = R.drawable.ic_wenyu;
                    selectIcon = R.drawable.ic_wenyu4;
                    localIcon = R.drawable.ic_wenyu1;
                    break;
                case "演出":
                    icon = R.drawable.ic_yanchu;
                    selectIcon = R.drawable.ic_yanchu4;
                    localIcon = R.drawable.ic_yanchu1;
                    break;
                case "服务":
                    icon = R.drawable.ic_fuwu;
                    selectIcon = R.drawable.ic_fuwu4;
                    localIcon = R.drawable.ic_fuwu1;
                    break;
            }
            // A name outside the switch leaves icon at -1 and is skipped, which also keeps
            // localIcon from reaching fromResource as -1.
            if (icon != -1) {
                // The two marker bitmaps are decoded here once per category and shared by every
                // marker of that tab.
                tabEntities.add(new MapTabEntity(formatPoJo.getName(), icon, icon,
                        Color.parseColor("#333333"), Color.parseColor("#333333"), BitmapDescriptorFactory.fromResource(localIcon),
                        BitmapDescriptorFactory.fromResource(selectIcon), formatPoJo.getFormatId()));
            }
        }
        setupTabs();
    }

    @Override
    protected void requestData(String tag, int page) {
        presenter.loadFormatList();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // type defaults to -1 when the extra is absent; formatId and facilityId stay null.
            type = getIntent().getIntExtra("type", -1);
            formatId = getIntent().getStringExtra("formatId");
            facilityId = getIntent().getStringExtra("facilityId");
        }
        // A target facility makes the root layout visible from the start.
        if (!TextUtils.isEmpty(facilityId)) {
            rootLayout.setVisibility(View.VISIBLE);
        }
        setToolbarTitle("园区游玩");
        // When either permission is missing a non-cancelable explanation comes first; agreeing
        // requests the permissions, declining closes the screen.
        if (!PermissionUtils.checkPermissionsGroup(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.app_name) + getResources().getString(R.string.dialog_permission_request_remind_location));
            builder.setPositiveButton(getResources().getString(R.string.alivc_record_request_permission_positive_btn_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestLocationPermission();
                }
            });
            builder.setCancelable(false);
            builder.setNegativeButton(getResources().getString(R.string.alivc_recorder_record_dialog_not_setting), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            Dialog alertDialog = builder.create();
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } else {
            // With both already granted the request still runs, so the location fix and data load
            // follow the same path.
            requestLocationPermission();
        }

        // The map setup below runs right away, while the permission dialog or request may still be
        // pending.
        baiduMap = mMapView.getMap();
        // 地图类型 空白
        baiduMap.setMapType(3);
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setMaxAndMinZoomLevel(MAX_ZOOM_LEVEL, MIN_ZOOM_LEVEL);

        // The first view is set without animation at the minimum zoom over defaultCenter.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(MIN_ZOOM_LEVEL);
        builder.target(defaultCenter);
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.setMapStatus(u);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);

        // A marker tap reads back the facility stored in its extra Bundle and selects it.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                MapFacilityPoJo mapFacilityPoJo = (MapFacilityPoJo) marker.getExtraInfo().getSerializable("facilityPoJo");
                if (mapFacilityPoJo != null) {
                    selectFacility(mapFacilityPoJo, marker);
                }
                return false;
            }
        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on the map closes the panel only when it is open.
                if (llDetail.getVisibility() == View.VISIBLE) {
                    hideDetailPanel();
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });

        UiSettings mUiSettings = baiduMap.getUiSettings();
        mUiSettings.setOverlookingGesturesEnabled(false); // 不允许倾斜
        mUiSettings.setRotateGesturesEnabled(false);//旋转功能
        // At startup the zoom is 18, so plus is enabled and minus disabled.
        updateZoomButtons(baiduMap.getMapStatus().zoom, baiduMap.getMaxZoomLevel(), baiduMap.getMinZoomLevel());
    }


    @Override
    protected MapPresenter createPresenter() {
        return new MapPresenter();
    }

    /**
     * Tab entities in tab order; every position lookup goes through here, so one list backs the
     * tabs, the listener and the marker icons.
     */
    protected List<MapTabEntity> getTabEntities() {
        return tabEntities;
    }

    @Override
    public void onFacilityDetailResult(boolean success, String msg, MapFacilityDetailPoJo result) {
        if (!success) {
            onError2(msg);
            return;
        }
        showFacilityDetail(result);
    }

    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    @Override
    protected BaseQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, ?> createAdapter() {
        return null;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder holder) {
        if (getActivity() == null) {
            return;
        }
        holder.getIndex();
    }

    @Override
    public void onMapLoaded() {
        setupMap();
        addTileOverlay();
        viewBg.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    public void onFacilityListResult(boolean success, String msg, List<MapFacilityPoJo> facilityList, int index) {
        if (!success) {
            onError2(msg);
            return;
        }
        // Clearing removes the old markers, so the old selection is dropped with them.
        baiduMap.clear();
        selectedOverlay = null;
        MapTabEntity mapTabEntity = getTabEntities().get(index);
        if (facilityList != null && facilityList.size() > 0) {
            List<OverlayOptions> options = new ArrayList<>();
            for (MapFacilityPoJo mapFacilityPoJo : facilityList) {
                // Each facility keeps a link to its tab entity so icon swaps can find both
                // bitmaps.
                mapFacilityPoJo.setMapTabEntity(mapTabEntity);
                //在地图上添加Marker，并显示
                Bundle location = new Bundle();
                location.putSerializable("facilityPoJo", mapFacilityPoJo);
                LatLng llA = new LatLng(mapFacilityPoJo.getLatitude(), mapFacilityPoJo.getLongitude());
                // Anchored at bottom centre so the pin tip sits on the point, drawn at z-index 9.
                MarkerOptions ooA = new MarkerOptions().icon(mapTabEntity.getBitmapDescriptor())
                        .anchor(0.5f, 1.0f)
                        .position(llA)
                        .extraInfo(location)
                        .zIndex(9);
                // On the first load with a target facility, the matching marker is added alone to
                // get its Overlay handle for selectFacility; all other markers go into one
                // addOverlays call.
                if (!TextUtils.isEmpty(facilityId)) {
                    if (firstLoad) {
                        if (facilityId.equals(mapFacilityPoJo.getId())) {
                            selectFacility(mapFacilityPoJo, baiduMap.addOverlay(ooA));
                        } else {
                            options.add(ooA);
                        }
                    } else {
                        options.add(ooA);
                    }
                } else {
                    options.add(ooA);
                }
            }
            baiduMap.addOverlays(options);
        }
        // Set even for an empty or unmatched list, so the intent facility is looked for only once.
        firstLoad = false;
    }
}
