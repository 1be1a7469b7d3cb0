package com.service.lsdigital.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CommonMethods {

    /**
     * Index 0 is today and index 1 the first day of this month, both yyyy-MM-dd.
     */
    public static String[] getFirstDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        String today = format.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new String[]{today, format.format(calendar.getTime())};
    }
}
