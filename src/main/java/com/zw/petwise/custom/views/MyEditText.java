/*
 * An AppCompatEditText with only the XML-inflation constructor, so it behaves exactly like the
 * base widget.
 */
package com.zw.petwise.custom.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text of the forms.
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
