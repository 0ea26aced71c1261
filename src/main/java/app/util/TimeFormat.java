/*
 * Formats durations and dates as text. formatDuration splits a millisecond count into hours,
 * minutes and seconds, with days folded into the hour count. formatDuration$default fills in
 * separators and the hour flag from a bit mask, then delegates to it. formatDate, today and
 * isToday share one yyyy-MM-dd pattern, so their strings compare directly.
 */
package app.util;

import com.blankj.utilcode.util.TimeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TimeFormat {
    public static final TimeFormat instance = new TimeFormat();

    public static final String formatDuration(long duration, String separator1, String separator2, String separator3, boolean showHour) {
        Intrinsics.checkNotNullParameter(separator1, "separator1");
        Intrinsics.checkNotNullParameter(separator2, "separator2");
        Intrinsics.checkNotNullParameter(separator3, "separator3");
        StringBuilder builder;
        String secondText;
        // Any negative duration ignores showHour and gives three zero fields: with default
        // separators the result is 00:00:00.
        if (duration < 0) {
            secondText = "00";
            builder = new StringBuilder().append("00").append(separator1).append("00");
        } else {
            long day = duration / ((long) 86400000);
            long remain = duration - (((long) 86400000) * day);
            long hour = remain / ((long) 3600000);
            long remain2 = remain - (((long) 3600000) * hour);
            long minute = remain2 / ((long) 60000);
            long remain3 = remain2 - (((long) 60000) * minute);
            long second = remain3 / ((long) 1000);
            long millis = remain3 - (((long) 1000) * second);
            // the padded day text is computed but not used in the output
            if (day < 10) {
                Intrinsics.stringPlus("0", Long.valueOf(day));
            } else {
                Intrinsics.stringPlus("", Long.valueOf(day));
            }
            // Days become hours, so 90,000,000 ms (1 day 1 hour) gives 25. Hours are padded only
            // below 10 and can run to three or more digits.
            long totalHour = day * 24 + hour;
            String hourText = totalHour < 10 ? Intrinsics.stringPlus("0", Long.valueOf(totalHour)) : Intrinsics.stringPlus("", Long.valueOf(totalHour));
            String minuteText = minute < 10 ? Intrinsics.stringPlus("0", Long.valueOf(minute)) : Intrinsics.stringPlus("", Long.valueOf(minute));
            secondText = second < 10 ? Intrinsics.stringPlus("0", Long.valueOf(second)) : Intrinsics.stringPlus("", Long.valueOf(second));
            // Without hours, all time goes into minutes: 3,723,000 ms (1 h 2 min 3 s) gives 62
            // minutes and, with default separators, 62:03. With hours the same value gives
            // 01:02:03.
            if (!showHour) {
                if (day > 0) {
                    minute += day * 24 * 60;
                }
                if (hour > 0) {
                    minute += hour * 60;
                }
                String totalMinuteText = minute < 10 ? Intrinsics.stringPlus("0", Long.valueOf(minute)) : Intrinsics.stringPlus("", Long.valueOf(minute));
                builder = new StringBuilder().append(totalMinuteText);
            } else {
                String millisText;
                if (millis < 10) {
                    millisText = Intrinsics.stringPlus("0", Long.valueOf(millis));
                } else {
                    millisText = Intrinsics.stringPlus("", Long.valueOf(millis));
                }
                // the padded millisecond text is computed but not used in the output
                if (millis < 100) {
                    Intrinsics.stringPlus("0", millisText);
                } else {
                    Intrinsics.stringPlus("", millisText);
                }
                builder = new StringBuilder().append(hourText).append(separator1).append(minuteText);
            }
        }
        // Seconds are always the last field before separator3; milliseconds never reach the
        // result.
        return builder.append(separator2).append(secondText).append(separator3).toString();
    }

    /**
     * Mask bits 2, 4, 8 and 16 select the defaults for separator1, separator2, separator3 and
     * showHour: colon, colon, empty string and true. The duration has no default.
     */
    public static String formatDuration$default(long duration, String separator1, String separator2, String separator3, boolean showHour, int mask, Object marker) {
        String sep1;
        String sep2;
        String sep3;
        boolean hourShown;
        if ((mask & 2) != 0) {
            sep1 = ":";
        } else {
            sep1 = separator1;
        }
        if ((mask & 4) != 0) {
            sep2 = ":";
        } else {
            sep2 = separator2;
        }
        if ((mask & 8) != 0) {
            sep3 = "";
        } else {
            sep3 = separator3;
        }
        if ((mask & 16) != 0) {
            hourShown = true;
        } else {
            hourShown = showHour;
        }
        return formatDuration(duration, sep1, sep2, sep3, hourShown);
    }

    public static final String formatDate(Long time) {
        // A null time is treated as 0 ms rather than rejected.
        return TimeUtils.millis2String(time == null ? 0L : time.longValue(), "yyyy-MM-dd");
    }

    public static final String today() {
        return TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static final boolean isToday(Long time) {
        // Compares formatted day strings, so two instants count as the same day whenever they
        // format to the same calendar date, however many hours apart.
        return Intrinsics.areEqual(formatDate(time), today());
    }
}
