/*
 * Formats and parses dates in the fixed pattern year-month-day hour:minute:second, always with US
 * locale digits, and offers the current time and minute arithmetic.
 */
package com.BrisaDex.utils;

import org.joda.time.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static DateTime now() {
        return DateTime.now();
    }

    public static String format(Date date) {
        // Creating a new formatter on each call keeps SimpleDateFormat, which is not thread-safe,
        // from being shared.
        return new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }

    public static Date parse(String value, Class<Date> type) {
        // Null, empty or unparsable text all give null.
        if (value == null || value.isEmpty()) return null;
        try {
            return type.cast(new SimpleDateFormat(PATTERN, Locale.US).parse(value));
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date addMinutes(Date date, int minutes) {
        // The long literal keeps the product from overflowing int; 90 minutes adds 5,400,000 ms,
        // and negative values move the date back.
        return new Date(date.getTime() + minutes * 60_000L);
    }
}
