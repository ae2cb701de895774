// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Year / month / day wheels starting at the builder's date, each followed by its unit label (centre-label mode, the
 * only one the app sets); reports that date with the chosen day.
 */
public class TimePickerView extends BasePickerView {
    private final Calendar date;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public TimePickerView(PickerOptions options) {
        super(options);
        date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        yearPicker = addPicker(1900, 2100, date.get(Calendar.YEAR), "年");
        monthPicker = addPicker(1, 12, date.get(Calendar.MONTH) + 1, "月");
        dayPicker = addPicker(1, date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH), "日");
        NumberPicker.OnValueChangeListener updateDays = (picker, oldVal, newVal) -> {
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
            dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        yearPicker.setOnValueChangedListener(updateDays);
        monthPicker.setOnValueChangedListener(updateDays);
    }

    private NumberPicker addPicker(int min, int max, int value, String label) {
        NumberPicker picker = addPicker();
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        TextView labelView = new TextView(mPickerOptions.context);
        labelView.setText(label);
        pickersLayout.addView(labelView);
        return picker;
    }

    @Override
    void onSubmit(View v) {
        Calendar selected = (Calendar) date.clone();
        selected.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), v);
    }
}
