/*
 * Shows a ski field's address with a Baidu map centred on its position. After inflation the child
 * views are bound. bindDetail stores the field, sets the address text and, when a position exists,
 * centres the map, turns off zoom gestures and adds a location marker. The owning screen must
 * forward its lifecycle through onResume, onPause and onDestroy, because the MapView depends on
 * those calls.
 */
package com.quavetia.orange.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.quavetia.orange.R;
import com.quavetia.orange.bean.SkiField;

public class PositionView extends LinearLayout {

    @Bind(R.id.address)
    TextView addressView;

    @Bind(R.id.mapview)
    MapView mMapView;

    /**
     * Holds the field from the last bindDetail call; null until then.
     */
    SkiField field;

    public PositionView(Context context) {
        super(context);
    }

    public PositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void bindDetail(SkiField field) {
        this.field = field;
        addressView.setText(field.addr);

        // Without a position, the map keeps its default view and gets no marker.
        if (field.position != null) {
            LatLng latLng = new LatLng(field.position.lat, field.position.lng);
            mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            // Only zoom gestures are disabled; other map gestures keep their defaults.
            mMapView.getMap().getUiSettings().setZoomGesturesEnabled(false);

            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_location);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap);
//在地图上添加Marker，并显示
            mMapView.getMap().addOverlay(option);
        }
    }

    /**
     * Formats the map_url resource with the coordinates written as "lng,lat" for both arguments;
     * field and its position must be non-null.
     */
    private String getMapUrl() {
        return getContext().getResources().getString(R.string.map_url,
                field.position.lng + "," + field.position.lat,
                field.position.lng + "," + field.position.lat);
    }

    /**
     * Call from the host's onDestroy; the map should not be used afterwards.
     */
    public void onDestroy() {
        mMapView.onDestroy();
    }

    public void onResume() {
        mMapView.onResume();
    }

    public void onPause() {
        mMapView.onPause();
    }
}
