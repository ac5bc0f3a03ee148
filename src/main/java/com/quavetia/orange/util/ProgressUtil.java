/*
 * Shows a modal progress dialog with the given message that Back cannot dismiss; the caller must
 * keep the returned dialog and dismiss it.
 */
package com.quavetia.orange.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressUtil {

    public static ProgressDialog showProgress(Activity activity, String msg) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
