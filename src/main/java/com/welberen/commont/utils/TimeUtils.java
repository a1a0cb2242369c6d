package com.welberen.commont.utils;

import com.welberen.dispatch.entity.YearMonthEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtils {

    /**
     * 两个日期相差的天数（按日历日计，不含起始日）
     * For example, 3月1日 to 3月3日 gives 2, whatever the hours of the two dates.
     */
    public static int getDays(Date startDate, Date endDate) {
        // Rounding absorbs the one-hour shift of a daylight-saving change.
        return (int) Math.round((startOfDay(endDate) - startOfDay(startDate)) / 86400000.0);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 某年某月的日历格子，周日为一周的第一天
     * The month starts with blank cells (day "") up to the weekday of the 1st, then one cell per
     * day "1".."N" with year and months set. Blank cells keep year and months at 0, and no cells
     * follow the last day.
     *
     * @param month 1~12
     */
    public static ArrayList<YearMonthEntity> getYearMonthList(int year, int month) {
        ArrayList<YearMonthEntity> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int blank = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < blank; i++) {
            YearMonthEntity entity = new YearMonthEntity();
            entity.day = "";
            list.add(entity);
        }
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= days; i++) {
            YearMonthEntity entity = new YearMonthEntity();
            entity.day = String.valueOf(i);
            entity.year = year;
            entity.months = month;
            list.add(entity);
        }
        return list;
    }
}
