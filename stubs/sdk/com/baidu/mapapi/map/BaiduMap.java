/* Stand-in for the Baidu map SDK (a renderer, not served here): the members the app calls.
 * The map keeps its centre and its overlays. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private LatLng center;

    public void setMapStatus(MapStatusUpdate update) {
        center = update.center;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only stored; the SDK draws it and returns an Overlay.
     */
    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public LatLng getCenter() {
        return center;
    }

    public List<OverlayOptions> getOverlays() {
        return overlays;
    }
}
