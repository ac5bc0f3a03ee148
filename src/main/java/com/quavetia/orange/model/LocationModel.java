/*
 * A process-wide singleton that receives fixes from the location client and keeps the newest
 * non-null one for getLastLocation.
 */
package com.quavetia.orange.model;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * Keeps the last location that the Baidu location client reports; null until a fix.
 */
public class LocationModel implements BDLocationListener {
    private static LocationModel instance = new LocationModel();
    private BDLocation lastLocation;

    public static LocationModel getInstance() {
        return instance;
    }

    /**
     * Each call builds, registers and starts a new client on the application context, so calling
     * it twice gives two clients feeding this listener.
     */
    public void start(Context context) {
        LocationClient client = new LocationClient(context.getApplicationContext());
        client.registerLocationListener(this);
        client.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            lastLocation = location;
        }
    }

    public BDLocation getLastLocation() {
        return lastLocation;
    }
}
