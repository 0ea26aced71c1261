/*
 * A horizontal row of three equal-width NumberPicker wheels for year, month and day, built by
 * wheel() and read back by getCurrentDate and getCurrentTime. A change on the year or month wheel
 * calls updateDays, which sets the day wheel's maximum to that month's length. Callers that set a
 * date should call setYearAndMonth before setSelectedDay, because the day wheel's maximum depends
 * on the year and month.
 */
package io.common.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date wheels: year (1900 to this year), month and day; the day wheel's range follows the chosen
 * year and month.
 */
public class WheelDatePicker extends LinearLayout {
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        yearPicker = wheel(1900, now.get(Calendar.YEAR));
        monthPicker = wheel(1, 12);
        dayPicker = wheel(1, 31);
        yearPicker.setValue(now.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0 and the wheel counts from 1, hence the +1.
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        NumberPicker.OnValueChangeListener update = (picker, oldVal, newVal) -> updateDays();
        yearPicker.setOnValueChangedListener(update);
        monthPicker.setOnValueChangedListener(update);
        // Sets the day range for the current month before today's day is selected, so that day is
        // within the range; for example, in February 2024 the maximum becomes 29.
        updateDays();
        dayPicker.setValue(now.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker wheel(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Blocks focus on the picker's inner text field, so tapping a wheel does not open the soft
        // keyboard.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 splits the row evenly among the three wheels.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() drops the time fields, and day 1 keeps set() from rolling over; for example,
        // (2023, 1, 1) is February 2023, so getActualMaximum gives 28.
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Selects a year and a month (1-12). */
    public void setYearAndMonth(int year, int month) {
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        // NumberPicker.setValue does not fire the change listener, so the day range is recomputed
        // here.
        updateDays();
    }

    public void setSelectedDay(int day) {
        dayPicker.setValue(day);
    }

    public Date getCurrentDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The month goes back to Calendar's 0-based form; because the fields were cleared, the
        // time is midnight in the default time zone.
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return c.getTime();
    }

    /** The chosen date as yyyy-MM-dd. */
    public String getCurrentTime() {
        // Locale.US keeps ASCII digits whatever the device locale is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(getCurrentDate());
    }
}
