package com.quavetia.orange;

/**
 * The app's version name and the device's id, filled by AppApplication and sent with every
 * request.
 */
public class AppInfo {
    public static String appVersion = "";
    /**
     * Never null: AppApplication stores an empty string when the platform gives none.
     */
    public static String deviceId = "";
}
