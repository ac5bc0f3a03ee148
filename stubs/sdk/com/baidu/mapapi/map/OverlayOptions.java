/* Stand-in for the Baidu map SDK (a renderer, not served here): the members the app calls. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
