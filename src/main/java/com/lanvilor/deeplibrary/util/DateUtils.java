/*
 * Works with month/day pairs that carry no year: it gives month lengths, counts days between two
 * month-day dates, and splits such a range into "month-day" strings at a roughly even step.
 * February's length comes from the current year, so ranges are measured as if they fall in it.
 * getDaysBetween treats an end month earlier than the start month as wrapping past December.
 * splitDateRange uses the same three cases and takes its total from getDaysBetween before walking
 * month by month.
 */
package com.lanvilor.deeplibrary.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 根据传入的月份获取指定月份的天数(28天,29天,30天,31天)
     *
     * @param month     月份
     * @return 指定月份的天数
     */
    public static int getDaysInMonth(int month) {
        // Months outside 1 to 12 match no case and return 0.
        int daysOfMonth = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysOfMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysOfMonth = 30;
                break;
            case 2:
                daysOfMonth = getFebruaryDays();
                break;
        }
        return daysOfMonth;
    }

    /**
     * 根据当前年份获取2月份的天数
     *
     * @return
     */
    private static int getFebruaryDays() {
        int febDays = 0;
        // A century year is leap only when divisible by 400; any other year is leap when divisible
        // by 4.
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        if (nowYear % 100 == 0) {
            if (nowYear % 400 == 0) {
                febDays = 29;
            } else {
                febDays = 28;
            }
        } else if (nowYear % 4 == 0) {
            febDays = 29;
        } else {
            febDays = 28;
        }
        return febDays;
    }

    /**
     * 根据传入的开始月份获取开始月份距离结束月份中间的天数
     *
     * @param startMonth 开始月份
     * @param startDay   开始天数
     * @param endMonth   结束月份
     * @param endDay     结束天数
     * @return
     */
    public static int getDaysBetween(int startMonth, int startDay, int endMonth, int endDay) {
        int days = 0;
        // Wrapping case, e.g. 11/20 to 2/10: November and December give 61, minus 20 is 41, plus
        // January's 31 is 72, plus 10 gives 82.
        if (endMonth < startMonth) {
            int daysInYear = 0;
            for (int i = startMonth; i <= 12; i++) {
                daysInYear += getDaysInMonth(i);
            }
            daysInYear = daysInYear - startDay;
            for (int i = 1; i < endMonth; i++) {
                daysInYear += getDaysInMonth(i);
            }
            days = daysInYear + endDay;
        }

        if (startMonth == endMonth) {
            // The same month gives the plain difference, which is negative when endDay is earlier.
            days = endDay - startDay;
        }

        if (startMonth < endMonth) {
            // Adds full month lengths from the start month up to the month before the end, then
            // corrects for both days; e.g. 3/15 to 5/10 is 31 + 30 - 15 + 10 = 56.
            for (int i = startMonth; i < endMonth; i++) {
                int daysInMonth = getDaysInMonth(i);
                days += daysInMonth;
            }
            days = days - startDay + endDay;
        }
        return days;
    }


    /**
     * 根据传入的开始月份，日，结束的月份，日分割成时间集合
     * @param startMonth
     * @param startDay
     * @param endMonth
     * @param endDay
     * @param intervalDays 分组天数
     * @return
     */
    public static List<String> splitDateRange(int startMonth, int startDay, int endMonth, int endDay, int intervalDays) {
        List<String> dateList = new ArrayList<String>();
        int daysBetweenMonth = getDaysBetween(startMonth, startDay, endMonth, endDay);
        // intervalDays acts as the number of pieces, not their length: the step below is the total
        // divided by it and rounded, e.g. 56 days in 4 pieces gives 14. A count larger than the
        // total returns null.
        if (intervalDays > daysBetweenMonth) {
            return null;
        }

        //每次分割天数
        int remainInterval = (int) Math.round(daysBetweenMonth * 1.0 / intervalDays);

        // Only one of the three month branches runs; startDay is reused as a carry holding the day
        // of the next point in the following month.
        if (endMonth < startMonth) {
            //如果开始时间大于结束时间，则需要在一年之内进行循环遍历
            for (int i = startMonth; i <= 12; i++) {
                // A carry beyond this month's length skips the month and moves the remainder on.
                if (startDay > getDaysInMonth(i)) {
                    startDay -= getDaysInMonth(i);
                    continue;
                }
                //每次循环需要压入一次开始时间
                dateList.add(i + "-" + startDay);

                int daysInMonth = getDaysInMonth(i);
                //本月剩余天数
                int remainDays = daysInMonth - startDay;
                // Points fall every step after startDay; the next one lands step - yu days into
                // the following month, which is step when yu is 0. With less than a step left, the
                // carry is step - remainDays.
                if (remainDays >= remainInterval) {
                    int yu = remainDays % remainInterval;
                    int shang = remainDays / remainInterval;

                    for (int j = 1; j <= shang; j++) {
                        dateList.add(i + "-" + (remainInterval * j + startDay));
                    }
                    if (yu == 0) {
                        //如果能够整除
                        startDay = remainInterval;
                    } else {
                        startDay = remainInterval - yu;
                    }
                } else {
                    startDay = remainInterval - remainDays;
                }
            }
            //遍历到了1月份
            for (int i = 1; i < endMonth; i++) {
                // Stepping continues from January up to the month before endMonth.
                if (startDay > getDaysInMonth(i)) {
                    startDay -= getDaysInMonth(i);
                    continue;
                }
                dateList.add(i + "-" + startDay);
                int daysInMonth = getDaysInMonth(i);
                int remainDays = daysInMonth - startDay;
                if (remainDays >= remainInterval) {
                    int yu = remainDays % remainInterval;
                    int shang = remainDays / remainInterval;

                    for (int j = 1; j <= shang; j++) {
                        dateList.add(i + "-" + (remainInterval * j + startDay));
                    }
                    if (yu == 0) {
                        //如果能够整除
                        startDay = remainInterval;
                    } else {
                        startDay = remainInterval - yu;
                    }
                } else {
                    startDay = remainInterval - remainDays;
                }
            }

            if (endDay <= startDay) {
                //此种情况下，结束时间回退到上个月，则在本月压入一次结束时间就可以了
                dateList.add(endMonth + "-" + endDay);
            } else {
                //除此之外的就是正常情况
                int daysInEndMonth = endDay - startDay;
                // The carried day opens the end month, points follow every step, and endDay is
                // appended when the last point falls short of it.
                dateList.add(endMonth + "-" + startDay);
                if (daysInEndMonth <= remainInterval) {
                    dateList.add(endMonth + "-" + endDay);
                } else {
                    int shang = daysInEndMonth / remainInterval;
                    int yu = daysInEndMonth % remainInterval;
                    for (int i = 1; i <= shang; i++) {
                        dateList.add(endMonth + "-" + (remainInterval * i + startDay));
                    }
                    if (yu > 0) {
                        dateList.add(endMonth + "-" + endDay);
                    }
                }
            }
        }

        // E.g. 3/1 to 3/30 in 4 pieces: 29 days, step 7, points 3-1, 3-8, 3-15, 3-22, 3-29, and
        // remainder 1 adds 3-30.
        if (startMonth == endMonth) {
            dateList.add(startMonth + "-" + startDay);

            int shang = daysBetweenMonth / remainInterval;
            for (int i = 1; i <= shang; i++) {
                dateList.add(startMonth + "-" + (remainInterval * i + startDay));
            }

            int yu = daysBetweenMonth % remainInterval;
            if (yu > 0) {
                dateList.add(endMonth + "-" + endDay);
            }
        }

        // Trace 3/15 to 5/10 in 4 pieces, step 14: March yields 3-15 and 3-29 with carry 12; April
        // yields 4-12 and 4-26 with carry 10; endDay 10 is not past the carry, so only 5-10 is
        // added.
        if (startMonth < endMonth) {
            for (int i = startMonth; i < endMonth; i++) {
                if (startDay > getDaysInMonth(i)) {
                    startDay -= getDaysInMonth(i);
                    continue;
                }
                //每次循环需要压入一次开始时间
                dateList.add(i + "-" + startDay);
                int daysInMonth = getDaysInMonth(i);
                int remainDays = daysInMonth - startDay;
                if (remainDays >= remainInterval) {
                    int yu = remainDays % remainInterval;
                    int shang = remainDays / remainInterval;

                    for (int j = 1; j <= shang; j++) {
                        dateList.add(i + "-" + (remainInterval * j + startDay));
                    }
                    if (yu == 0) {
                        //如果能够整除
                        startDay = remainInterval;
                    } else {
                        startDay = remainInterval - yu;
                    }
                } else {
                    startDay = remainInterval - remainDays;
                }
            }

            if (endDay <= startDay) {
                //此种情况下，结束时间回退到上个月，则在本月压入一次结束时间就可以了
                dateList.add(endMonth + "-" + endDay);
            } else {
                //除此之外的就是正常情况
                int daysInEndMonth = endDay - startDay;
                dateList.add(endMonth + "-" + startDay);
                if (daysInEndMonth <= remainInterval) {
                    dateList.add(endMonth + "-" + endDay);
                } else {
                    int shang = daysInEndMonth / remainInterval;
                    int yu = daysInEndMonth % remainInterval;
                    for (int i = 1; i <= shang; i++) {
                        dateList.add(endMonth + "-" + (remainInterval * i + startDay));
                    }
                    if (yu > 0) {
                        dateList.add(endMonth + "-" + endDay);
                    }
                }
            }
        }

        return dateList;
    }
}
