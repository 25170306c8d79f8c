/*
 * Shows a dialog of year, month, day, hour and minute NumberPicker columns and passes the
 * confirmed time to a ResultHandler as a "yyyy-MM-dd HH:mm" string. The constructor parses the
 * start and end bounds once. Each call to show builds a new layout, clamps both the starting value
 * and the confirmed value into those bounds, and attaches one listener that resizes the day column
 * when the year or month changes. Call showSpecificTime and setIsLoop before show, because the
 * columns read those flags when they are built.
 */
package com.altalia.union.custom_view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择器（年、月、日、时、分），时间格式 "yyyy-MM-dd HH:mm"。The picked time is kept
 * between the start and end given to the constructor.
 */
public class CustomDatePicker {
    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * 选择结果回调
     */
    public interface ResultHandler {
        void handle(String time);
    }

    private Context context;
    private ResultHandler handler;
    /**
     * One format serves three jobs: parsing the bounds, parsing the time given to show, and
     * formatting the confirmed result, so all three share the same pattern.
     */
    private SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
    private Calendar startCalendar;
    private Calendar endCalendar;
    private boolean showSpecificTime = true;
    private boolean isLoop = true;

    /**
     * Each call to show reassigns these columns, and the change listener and the confirm button
     * always read the most recent set.
     */
    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        // A bound that cannot be parsed becomes the current time through parse, so an unreadable
        // end date makes "now" the latest time that can be picked.
        startCalendar = parse(startDate);
        endCalendar = parse(endDate);
    }

    /**
     * 是否显示时和分。Hidden hours and minutes keep the values of the time given to show.
     */
    public void showSpecificTime(boolean show) {
        showSpecificTime = show;
    }

    /**
     * 是否允许循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * 选中time（超出范围时取最近的边界）并弹出选择器
     */
    public void show(String time) {
        // The starting value is clamped first so the year column's setValue falls inside the range
        // built from the start and end years.
        Calendar selected = clamp(parse(time));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        // Only the year column is limited by the bounds, while month, day, hour and minute cover
        // their full ranges. For example, with a start of 2020-05-10 a user can still pick
        // 2020-01-01, and the confirm step then clamps it back to the start.
        yearPicker = addPicker(layout, "年", startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR),
                selected.get(Calendar.YEAR));
        monthPicker = addPicker(layout, "月", 1, 12, selected.get(Calendar.MONTH) + 1);
        // The day column's size comes from the selected month, so 2024-02 gives 1..29 and 2023-02
        // gives 1..28.
        dayPicker = addPicker(layout, "日", 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
        hourPicker = addPicker(layout, "时", 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        minutePicker = addPicker(layout, "分", 0, 59, selected.get(Calendar.MINUTE));

        // 年、月变化时更新当月天数
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Clearing the calendar and fixing the day at 1 keeps leftover fields from
                // shifting the month. With day 31 still set, a lenient calendar would turn
                // February into March, and getActualMaximum would then report 31 instead of 28 or
                // 29.
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                // setMaxValue recomputes wrapping for the new range, so the isLoop choice is
                // applied again afterwards.
                dayPicker.setWrapSelectorWheel(isLoop);
            }
        };
        yearPicker.setOnValueChangedListener(changeListener);
        monthPicker.setOnValueChangedListener(changeListener);

        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        // Clearing zeroes the seconds and milliseconds, so the value compared with
                        // the bounds (which also have zero seconds) depends only on the five
                        // columns. Hidden hour and minute columns still supply the values they
                        // were built with.
                        picked.clear();
                        picked.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(),
                                hourPicker.getValue(), minutePicker.getValue());
                        // The value is clamped again because month, day, hour and minute can go
                        // outside the bounds inside the first or last year.
                        handler.handle(format.format(clamp(picked).getTime()));
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 添加一个选择列（数字加单位），时和分按 showSpecificTime 显示或隐藏
     */
    private NumberPicker addPicker(LinearLayout layout, String unit, int min, int max, int value) {
        // Time columns are recognised by their unit label, and the same visibility is applied to
        // both the picker and its label.
        boolean isTime = "时".equals(unit) || "分".equals(unit);
        int visibility = !isTime || showSpecificTime ? View.VISIBLE : View.GONE;

        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change only by scrolling.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The value is set after the minimum and maximum, because NumberPicker keeps its value
        // inside its current range.
        picker.setValue(value);
        picker.setWrapSelectorWheel(isLoop);
        picker.setVisibility(visibility);
        layout.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView unitView = new TextView(context);
        unitView.setText(unit);
        unitView.setVisibility(visibility);
        layout.addView(unitView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    /**
     * 限制在开始与结束时间之间
     */
    private Calendar clamp(Calendar calendar) {
        // A bound is returned as a clone, so callers cannot change the stored start or end. An
        // in-range value is returned as the same object.
        if (calendar.before(startCalendar)) {
            return (Calendar) startCalendar.clone();
        } else if (calendar.after(endCalendar)) {
            return (Calendar) endCalendar.clone();
        }
        return calendar;
    }

    /**
     * 按 "yyyy-MM-dd HH:mm" 解析，解析失败时取当前时间
     */
    private Calendar parse(String time) {
        // The calendar starts at the current time, so a parse failure returns "now". A successful
        // parse replaces the whole time and leaves seconds at zero.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}
