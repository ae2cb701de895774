// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/** Up to three linked wheels: the second lists options2Items[first], the third options3Items[first][second]. */
public class OptionsPickerView<T> extends BasePickerView {
    /**
     * The wheels are platform NumberPickers, not the library's own wheel view, so that view's
     * styling options have no effect in this stub.
     */
    private final NumberPicker picker1;
    private final NumberPicker picker2;
    private final NumberPicker picker3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private int option1, option2, option3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        picker1 = addPicker();
        picker2 = addPicker();
        picker3 = addPicker();
        picker1.setOnValueChangedListener((picker, oldVal, newVal) -> refresh2(0, 0));
        picker2.setOnValueChangedListener((picker, oldVal, newVal) -> refresh3(0));
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        if (items1 != null) {
            fill(picker1, items1, option1);
            refresh2(option2, option3);
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        picker2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        picker3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        setSelectOptions(option1, option2, option3);
    }

    private void refresh2(int option2, int option3) {
        if (items2 != null) {
            int i1 = picker1.getValue();
            fill(picker2, i1 < items2.size() ? items2.get(i1) : null, option2);
            refresh3(option3);
        }
    }

    private void refresh3(int option3) {
        if (items3 != null) {
            int i1 = picker1.getValue();
            int i2 = picker2.getValue();
            List<List<T>> list = i1 < items3.size() ? items3.get(i1) : null;
            fill(picker3, list != null && i2 < list.size() ? list.get(i2) : null, option3);
        }
    }

    private static void fill(NumberPicker picker, List<?> items, int selected) {
        int size = items == null ? 0 : items.size();
        String[] values = new String[Math.max(1, size)];
        values[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            values[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    @Override
    void onSubmit(View v) {
        mPickerOptions.optionsSelectListener.onOptionsSelect(picker1.getValue(),
                items2 == null ? 0 : picker2.getValue(), items3 == null ? 0 : picker3.getValue(), v);
    }
}
