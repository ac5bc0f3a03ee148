/*
 * Clears the stored time offset, both in SntpClock.offset and in AppPrefs, on every broadcast it
 * receives, then calls SntpClock.syncTime.
 */
package com.quavetia.orange.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavetia.orange.AppPrefs;

public class TimeChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		SntpClock.offset = 0L;
		AppPrefs.saveTimeOffset(0);
		SntpClock.syncTime(context);
	}
}
