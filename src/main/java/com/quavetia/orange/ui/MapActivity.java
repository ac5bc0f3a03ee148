/*
 * Centres a Baidu map on the lat and lng extras that start puts in, and adds one marker there;
 * each lifecycle call is passed on to the MapView.
 */
package com.quavetia.orange.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.quavetia.orange.R;
import com.quavetia.orange.bean.Position;

/**
 * The map centred on one position, with a marker there.
 */
public class MapActivity extends BaseActivity {
    MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setHomeAsUpEnable(true);
        setTitle("地图");
        mapView = (MapView) findViewById(R.id.mapview);
        // Both extras are read as doubles, and a missing one reads as 0.
        LatLng latLng = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        mapView.getMap().addOverlay(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to hear resume, pause and destroy from its host activity, so each
        // override forwards the matching call after super.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Takes the coordinates out of the Position rather than passing it, so only the two numbers
     * cross into the new activity.
     */
    public static void start(Context context, Position position) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("lat", position.lat);
        intent.putExtra("lng", position.lng);
        context.startActivity(intent);
    }
}
