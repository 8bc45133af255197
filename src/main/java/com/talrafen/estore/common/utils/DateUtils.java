package com.talrafen.estore.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server dates come as "yyyy-MM-dd" or "yyyy-MM-dd'T'HH:mm:ss" (only the date part is read) and
 * are shown as "dd.MM.yyyy".
 */
public class DateUtils {

    private static final String SERVER_FORMAT = "yyyy-MM-dd";
    private static final String SHOWN_FORMAT = "dd.MM.yyyy";
    private static final String SHOWN_FORMAT_SHORT = "dd.MM.yy";

    /**
     * Milliseconds since the epoch as "dd.MM.yyyy"; null gives an empty string.
     */
    public static String format(Long time) {
        if (time == null) {
            return "";
        }
        return new SimpleDateFormat(SHOWN_FORMAT, Locale.getDefault()).format(new Date(time));
    }

    /**
     * "dd.MM.yy - dd.MM.yy"; a date that does not parse is shown as it came.
     */
    public static String getPeriodStringShort(String start, String end) {
        return toShort(start) + " - " + toShort(end);
    }

    /**
     * True while the given end date has not passed (the whole end day counts).
     */
    public static boolean isDateValid(String endDate) {
        Date date = parse(endDate);
        if (date == null) {
            return false;
        }
        Calendar endOfDay = Calendar.getInstance();
        endOfDay.setTime(date);
        endOfDay.add(Calendar.DAY_OF_MONTH, 1);
        return new Date().before(endOfDay.getTime());
    }

    private static String toShort(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            return date == null ? "" : date;
        }
        return new SimpleDateFormat(SHOWN_FORMAT_SHORT, Locale.getDefault()).format(parsed);
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
