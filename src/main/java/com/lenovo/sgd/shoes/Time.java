/*
 * Splits a duration into hours, minutes, seconds and milliseconds for display as HH:MM:SS.mmm;
 * hours are not wrapped at 24.
 */
package com.lenovo.sgd.shoes;

import java.util.Locale;

public class Time {
    private int hour;
    private int minute;
    private int sec;
    private int   msec;

    /**
     * Example: 3725 gives 1 h, (3725 − 3600) / 60 = 2 min, 3725 − 3600 − 120 = 5 s, 0 ms.
     */
    public Time(int second) {
        this.hour = second/3600;
        this.minute = (second - hour * 3600)/60;
        this.sec = second - hour * 3600 - minute * 60;
        this.msec = 0;
    }

    /**
     * Chosen for long arguments. Example: 3725123 gives 1 h, 2 min, 5 s and 3725123 − 3725000 =
     * 123 ms, printed 01:02:05.123.
     */
    public Time(long ms) {
        this.hour = (int)(ms / (3600 * 1000));
        this.minute = (int)((ms - hour * 3600 * 1000) /(60 * 1000));
        this.sec = (int)((ms - (hour * 3600 + minute * 60) * 1000) / 1000);
        this.msec = (int)(ms - (hour * 3600 + minute * 60 + sec) * 1000);
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return sec;
    }

    public int getMS() {
        return msec;
    }

    public String toString() {
        return String.format(Locale.getDefault(), "%1$02d:%2$02d:%3$02d.%4$03d", hour, minute, sec, msec);
    }
}
