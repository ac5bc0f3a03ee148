package com.quavetia.orange.util;

import com.quavetia.orange.time.SntpClock;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
    public static final TimeZone china = TimeZone.getTimeZone("Asia/Shanghai");
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * The start of tomorrow in China, on SntpClock's time.
     */
    public static Date getTomorrow() {
        // The calendar is in China's zone, so the result is China's midnight whatever the device's
        // zone.
        Calendar calendar = Calendar.getInstance(china);
        calendar.setTimeInMillis(SntpClock.currentTimeMillis());
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Nights between two instants in milliseconds, e.g. two check-in dates a day apart give 1.
     */
    public static int getInterval(long start, long end) {
        // Rounded, not truncated: 36 hours gives 2 (1.5 rounds up), 35 hours gives 1.
        return (int) Math.round((end - start) / (double) DAY);
    }
}
