/*
 * Formats message timestamps for chat. formatChatTimeDetailed classifies a time as today,
 * yesterday or another day through acquireDayCategory. It then produces a clock time, a yesterday
 * label, a weekday name or a date, optionally followed by the clock time from
 * chatContentTimeString. The clock is 24-hour or 12-hour with a period label, following the system
 * "time_12_24" setting. CN locales get localized date units and put the period before the time.
 */
package app.util;

import android.provider.Settings;

import com.dalvario.vivi.base.VigeApplication;
import com.dalvario.vivi.lite.R;

import com.blankj.utilcode.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChatTimeFormat {
    public static String chatTimeString(long timeMillis) {
        return formatChatTimeDetailed(timeMillis, true);
    }

    public static String chatDayString(long timeMillis) {
        return formatChatTimeDetailed(timeMillis, false);
    }

    public static String formatChatTimeDetailed(long timeMillis, boolean withTime) {
        String result;
        // Zero or negative times give an empty string.
        if (timeMillis <= 0) {
            return "";
        }
        Date date = new Date(timeMillis);
        int dayCategory = acquireDayCategory(date);
        long currentTime = System.currentTimeMillis();
        Calendar nowCalendar = Calendar.getInstance();
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTimeInMillis(timeMillis);
        nowCalendar.setTimeInMillis(currentTime);
        // The Calendar field constants here are 2 MONTH, 1 YEAR and 4 WEEK_OF_MONTH.
        int targetMonth = targetCalendar.get(2);
        int targetYear = targetCalendar.get(1);
        int targetWeek = targetCalendar.get(4);
        int nowMonth = nowCalendar.get(2);
        int nowYear = nowCalendar.get(1);
        int nowWeek = nowCalendar.get(4);
        // For today, only the clock time is returned, whatever withTime is.
        if (dayCategory != 6) {
            if (dayCategory != 15) {
                if (dayCategory != 2014) {
                    // acquireDayCategory only returns 6, 15 or 2014, so this null return is not
                    // reached.
                    return null;
                }
                if (targetYear == nowYear) {
                    // A time in the same year, month and week-of-month gives a weekday name. For
                    // example, a message from earlier in the current week shows that day's name,
                    // while one from a previous week falls to the month/day pattern.
                    if (targetMonth == nowMonth && targetWeek == nowWeek) {
                        result = weekdayName(targetCalendar.get(7));
                    } else {
                        String country = VigeApplication.requireInstance().getResources().getConfiguration().locale.getCountry();
                        // Outside CN the pattern is month/day without padding. In CN, the
                        // localized month and day units follow each number.
                        String pattern = country.equals("CN") ? "M" + StringUtils.getString(R.string.rc_month_format) + "d" + StringUtils.getString(R.string.rc_day_format) : "M/d";
                        result = timeString(date, pattern);
                    }
                } else {
                    String country2 = VigeApplication.requireInstance().getResources().getConfiguration().locale.getCountry();
                    // For other years, non-CN locales show month/day/two-digit year, and CN shows
                    // a four-digit year with localized units.
                    String pattern = country2.equals("CN") ? "yyyy" + StringUtils.getString(R.string.rc_year_format) + "M" + StringUtils.getString(R.string.rc_month_format) + "d" + StringUtils.getString(R.string.rc_day_format) : "M/d/yy";
                    result = timeString(date, pattern);
                }
                if (!withTime) {
                    return result;
                }
                return result + ' ' + chatContentTimeString(timeMillis);
            }
            // Yesterday becomes a localized label, followed by the clock time when withTime is
            // true.
            result = StringUtils.getString(R.string.rc_yesterday_format);
            if (!withTime) {
                return result;
            }
            return result + ' ' + chatContentTimeString(timeMillis);
        }
        return chatContentTimeString(timeMillis);
    }

    public static String chatContentTimeString(long timeMillis) {
        String period;
        if (timeMillis <= 0) {
            return "";
        }
        Date date = new Date(timeMillis);
        if (get24Hour()) {
            return timeString(date, "HH:mm");
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        // Field 10 is HOUR (0–11) and field 9 is AM_PM, where 0 means AM.
        int hour = cal.get(10);
        if (cal.get(9) == 0) {
            // An hour of 0 in the morning becomes 12, so 00:30 shows as 12:30. The hour < 6 guard
            // only narrows where the check runs.
            if (hour < 6) {
                hour = hour != 0 ? hour : 12;
            }
            period = StringUtils.getString(R.string.rc_morning_format);
        } else {
            // An hour of 0 after noon becomes 12, so 12:05 shows as 12:05. For 13:05, HOUR is 1
            // and the output is 1:05.
            if (hour == 0) {
                hour = 12;
            }
            period = StringUtils.getString(R.string.rc_noon_format);
        }
        int minute = cal.get(12);
        String minuteText = Integer.toString(minute);
        // Minutes are padded to two digits, so 7 becomes "07".
        String minuteStr = minute < 10 ? "0" + minuteText : minuteText;
        StringBuilder sb = new StringBuilder();
        sb.append(hour);
        sb.append(':');
        sb.append(minuteStr);
        String timeStr = sb.toString();
        String country = VigeApplication.requireInstance().getResources().getConfiguration().locale.getCountry();
        // CN puts the period label directly before the time with no space, while other locales put
        // it after the time with a space.
        if (country.equals("CN")) {
            return period + timeStr;
        }
        return timeStr + ' ' + period;
    }

    public static boolean get24Hour() {
        String string = Settings.System.getString(VigeApplication.requireInstance().getContentResolver(), "time_12_24");
        // A missing setting counts as 12-hour.
        return string != null && string.equals("24");
    }

    public static String timeString(Date dayTime, String pattern) {
        // A new SimpleDateFormat is built on each call, using the default locale.
        return new SimpleDateFormat(pattern).format(dayTime);
    }

    public static boolean isTimeGapExceeded(long prev, long curr, int intervalSeconds) {
        // Returns true when the two times fall in different day categories, or when prev is more
        // than intervalSeconds after curr. Categories are relative to now, so two times from
        // before yesterday always share 2014. For example, an interval of 300 allows up to 300000
        // ms.
        return acquireDayCategory(new Date(prev)) != acquireDayCategory(new Date(curr)) || prev - curr > ((long) (intervalSeconds * 1000));
    }

    public static String weekdayName(int dayOfWeek) {
        // Maps Calendar DAY_OF_WEEK values 1 (Sunday) to 7 (Saturday) to localized names, and any
        // other value gives "".
        switch (dayOfWeek) {
            case 1:
                return StringUtils.getString(R.string.rc_sunsay_format);
            case 2:
                return StringUtils.getString(R.string.rc_monday_format);
            case 3:
                return StringUtils.getString(R.string.rc_tuesday_format);
            case 4:
                return StringUtils.getString(R.string.rc_wednesday_format);
            case 5:
                return StringUtils.getString(R.string.rc_thuresday_format);
            case 6:
                return StringUtils.getString(R.string.rc_friday_format);
            case 7:
                return StringUtils.getString(R.string.rc_saturday_format);
            default:
                return "";
        }
    }

    // 6 = today, 15 = yesterday, 2014 = any other day
    public static int acquireDayCategory(Date date) {
        // tc becomes the start of today by zeroing fields 11 HOUR_OF_DAY, 12 MINUTE, 13 SECOND and
        // 14 MILLISECOND.
        Calendar tc = Calendar.getInstance();
        tc.set(11, 0);
        tc.set(12, 0);
        tc.set(13, 0);
        tc.set(14, 0);
        Calendar yt = Calendar.getInstance();
        // Field 5 is DATE, and adding -1 rolls back across month and year boundaries, so yt is the
        // start of yesterday.
        yt.add(5, -1);
        yt.set(11, 0);
        yt.set(12, 0);
        yt.set(13, 0);
        yt.set(14, 0);
        Calendar tmt = Calendar.getInstance();
        // tmt is the start of tomorrow, the exclusive upper bound for today.
        tmt.add(5, 1);
        tmt.set(11, 0);
        tmt.set(12, 0);
        tmt.set(13, 0);
        tmt.set(14, 0);
        Calendar ct = Calendar.getInstance();
        ct.setTime(date);
        // Times before yesterday and times from tomorrow onward both give 2014. Times in
        // [yesterday, today) give 15, and times in [today, tomorrow) give 6.
        return ct.before(yt) ? 2014 : ct.before(tc) ? 15 : ct.before(tmt) ? 6 : 2014;
    }
}
