/* Stand-in for the Baidu map SDK (a renderer, not served here): the members the app calls.
 * The view holds one BaiduMap and draws a plain area. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xdd, 0xe8, 0xd0));
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xdd, 0xe8, 0xd0));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty; the SDK's map lifecycle calls drive its renderer.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
