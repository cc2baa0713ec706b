/*
 * Formats second counts as clock or pace text and millisecond timestamps as dates.
 */
package com.lenovo.smartshoes.utils;

import android.annotation.SuppressLint;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * 3725 gives " 1:02:05", or " 1:02'05''" as pace, since %2d pads a one-digit hour with a
     * space. 125 gives "00:02:05" or "02'05''". Negative input returns "-".
     */
    public static String formatTime(long second, boolean usePaceSpeed) {
        if (second < 0) {
            return "-";
        }
        String timeStr = "";
        if (second >= 3600) {
            long hour = second / 3600;
            long minute = (second - (3600 * hour)) / 60;
            long sec = (second - (3600 * hour)) % 60;

            timeStr = usePaceSpeed ? String.format(Locale.US, "%2d:%02d'%02d''", hour, minute, sec)
                                   : String.format(Locale.US, "%2d:%02d:%02d", hour, minute, sec);
        } else {
            long minute = second / 60;
            long sec = second % 60;

            timeStr = usePaceSpeed ? String.format(Locale.US, "%02d'%02d''", minute, sec)
                                   : String.format(Locale.US, "00:%02d:%02d", minute, sec);
        }

        return timeStr;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getDateToString(long time) {
        // Formats in the device's default time zone, so the same instant can give a different day
        // on another device.
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }
}
