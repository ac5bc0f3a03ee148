/*
 * Holds app-wide constants: page size, service base addresses and relative paths. WX_APPID is not
 * final; WXPayEntryActivity overwrites it with the app id from each payment's data.
 */
package com.quavetia.orange.util;

public class Constants {

    public static String WX_APPID = "";
    public static final int PAGE_SIZE = 20;

    public static final String BASE_URL_TEST = "https://t.api.shop.example/";
    public static final String BASE_URL = "https://api.shop.example";

    public static final String MOBILE_URL = "https://m.shop.example/";

    public static final String FEED_BACK_URL = "/Service/feedback";
    public static final String NOTICE = "/Service/userProtocol";

    public static final String TEST_IMG_URL = "http://sochi.russia-online.cn/Upload/20120830/20120830163023_8702.jpg";
}
