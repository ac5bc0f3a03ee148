/* Stand-in for the Baidu map SDK (a renderer, not served here): the members the app calls. */
package com.baidu.mapapi.map;

public class UiSettings {
    boolean zoomGesturesEnabled = true;

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
