/*
 * Shows a toast with the given text, short or long, in one call.
 */
package com.quavetia.orange.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * isShort picks Toast.LENGTH_SHORT, otherwise LENGTH_LONG.
     */
    public static void show(Context context, String msg, boolean isShort) {
        Toast.makeText(context, msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
