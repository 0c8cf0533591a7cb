/*
 * Turns an int into zero-padded text and a Date into French long or short date text.
 */
package com.callavel.base.utils;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateTimeFactory {

    private static final String ZERO = "0";

    /**
     * Any value up to 9 gets a leading zero, so 7 gives "07", while 12 stays "12".
     */
    public static String to2Digit(int time) {
        return time > 9 ? time + "" : ZERO + time;
    }

    public static String toLongStringDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.LONG, Locale.FRANCE).format(date);
    }

    public static String toShortStringDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE).format(date);
    }
}
