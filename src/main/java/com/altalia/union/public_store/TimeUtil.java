/*
 * Shifts a formatted date by whole years and returns it in the same format.
 */
package com.altalia.union.public_store;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 按pattern解析date，加上years年（可为负）后按同一格式返回。date与pattern不符时返回null
     */
    public static String getDateByYear(String date, int years, String pattern) {
        // A new format is built on every call, because the pattern is chosen by the caller.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // Calendar.add keeps the day valid for the target month. For example, "2020-02-29"
            // plus 1 year with "yyyy-MM-dd" gives "2021-02-28".
            calendar.add(Calendar.YEAR, years);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
