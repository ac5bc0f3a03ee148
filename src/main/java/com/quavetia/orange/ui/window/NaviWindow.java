/*
 * Popup that offers driving directions to a destination set through setDestination. The
 * constructor inflates the layout and binds both option views. Tapping the baidu option takes the
 * last known location, builds a route intent URI from it and the destination, launches that intent
 * and then closes the popup.
 */
package com.quavetia.orange.ui.window;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.quavetia.orange.R;

import com.quavetia.orange.model.LocationModel;
import com.quavetia.orange.util.ToastUtil;

/**
 * 导航
 */
public class NaviWindow extends BasePopWindow {

    @Bind(R.id.gaode)
    TextView gaode;
    @Bind(R.id.baidu)
    TextView baidu;

    /**
     * Must be set before onBaidu runs, because its coordinates are read there without a null
     * check.
     */
    LatLng destination;

    public NaviWindow(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_navi_window, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    public NaviWindow setDestination(LatLng latLng) {
        destination = latLng;
        return this;
    }

    @OnClick(R.id.gaode)
    public void onGaode() {
    }

    @OnClick(R.id.baidu)
    public void onBaidu() {
        BDLocation location = LocationModel.getInstance().getLastLocation();
        // A latitude of exactly 0 counts as no fix, so the user gets a toast and the popup stays
        // open.
        if (location == null || location.getLatitude() == 0) {
            ToastUtil.show(getContentView().getContext(), "定位失败", true);
            return;
        }
        String planUrl =
                "intent://map/direction?origin=name:起点|latlng:%s,%s&destination=name:滑雪场|latlng:%s,%s&mode=driving&src=SnowOrange#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
        String link =
                String.format(planUrl, location.getLatitude(), location.getLongitude(),
                        destination.latitude, destination.longitude);
        try {
            Intent intent = Intent.getIntent(link);
            getContentView().getContext().startActivity(intent); //启动调用
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getContentView().getContext(), "请安装百度地图", true);
        }
        // Runs whether or not the launch succeeded, but not when the location was missing.
        dismiss();
    }
}
