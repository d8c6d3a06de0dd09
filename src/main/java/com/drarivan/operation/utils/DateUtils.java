package com.drarivan.operation.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String longToString(long time, String format) {
        return dateToString(new Date(time), format);
    }

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * The time cut down to what the format keeps (e.g. "yyyy-MM-dd" gives midnight of that day).
     */
    public static Date longToDate(long time, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.parse(sdf.format(new Date(time)));
    }
}
