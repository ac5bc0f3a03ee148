/*
 * Logging helpers that send messages to android.util.Log at ERROR level through the private log
 * method; e(String, String) and ef are the entry points that reach it.
 */
package com.quavetia.orange.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logcat的工具类
 */
public class LogUtils {

    private static final boolean mIsDebug = false;

    public static void v(String tag, String... val) {
    }

    public static void d(String tag, String... val) {
    }

    public static void d(String tag, Object obj) {
    }

    public static void d(String tag, String title, Object obj) {
    }

    public static void i(String tag, String... val) {
    }

    public static void w(String tag, String... val) {
    }

    public static void e(String tag, String val) {
        // A null or empty tag or message is dropped instead of logged.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(val)) {
            return;
        }
        log(Log.ERROR, tag, val);
    }

    public static void e(String tag, Object obj) {
    }

    public static void df(String tag, String str, Object... args) {
    }

    public static void ef(String tag, String str, Object... args) {
        // String.format throws if str is null or its specifiers don't match args; unlike e, this
        // path does not filter empty tags.
        String msg = String.format(str, args);
        log(Log.ERROR, tag, msg);
    }

    private static void log(int type, String tag, String msg) {
        // Maps a Log priority constant to the matching Log call; any other value logs nothing.
        switch (type) {
            case Log.VERBOSE:
                Log.v(tag, msg);
                break;
            case Log.DEBUG:
                Log.d(tag, msg);
                break;
            case Log.INFO:
                Log.i(tag, msg);
                break;
            case Log.WARN:
                Log.w(tag, msg);
                break;
            case Log.ERROR:
                Log.e(tag, msg);
                break;
        }
    }
}
