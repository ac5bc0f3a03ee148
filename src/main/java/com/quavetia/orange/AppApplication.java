/*
 * At process start, fills AppInfo with the version name and the Android id, using an empty string
 * when the platform returns null. It then prepares preferences, starts a background clock sync and
 * starts location updates, in that order.
 */
package com.quavetia.orange;

import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.quavetia.orange.model.LocationModel;
import com.quavetia.orange.time.SntpClock;
import com.quavetia.orange.util.SPUtil;

public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            AppInfo.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        AppInfo.deviceId = deviceId == null ? "" : deviceId;
        SPUtil.init(this);
        SntpClock.syncTime(this);
        LocationModel.getInstance().start(this);
    }
}
