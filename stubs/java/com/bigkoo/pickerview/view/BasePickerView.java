// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A layer over the decor view: cancel / confirm bar and a row of wheels at the bottom; a tap
 * outside or on cancel closes it, confirm reports the choice and closes it.
 */
public abstract class BasePickerView {
    final PickerOptions mPickerOptions;
    final LinearLayout pickersLayout;
    private final FrameLayout rootView;

    BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> dismiss());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(options.cancelColor);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextColor(options.submitColor);
        submit.setPadding(padding, padding, padding, padding);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        content.addView(bar);
        pickersLayout = new LinearLayout(context);
        pickersLayout.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(pickersLayout);
        rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    NumberPicker addPicker() {
        NumberPicker picker = new NumberPicker(mPickerOptions.context);
        picker.setWrapSelectorWheel(false);
        pickersLayout.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    abstract void onSubmit(View v);

    public void show() {
        if (rootView.getParent() == null) {
            // This stub needs setDecorView, since a null decor view fails here, whereas the
            // library falls back to the activity's window decor view.
            mPickerOptions.decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    void dismiss() {
        // The layer is removed at once, while the library first plays an exit animation.
        mPickerOptions.decorView.removeView(rootView);
    }
}
