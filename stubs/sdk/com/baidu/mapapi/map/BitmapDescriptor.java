/* Stand-in for the Baidu map SDK (a renderer, not served here): the members the app calls. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
