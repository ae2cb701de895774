// Stand-in for VerificationCodeEditText (com.jkb.vcedittext, not served by any registry here): only the members this app calls.
// Takes at most FIGURES characters and reports the code once that many are typed.
package com.jkb.vcedittext;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class VerificationCodeEditText extends AppCompatEditText {
    private static final int FIGURES = 4;
    private VerificationAction.OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES)});
    }

    public void setOnVerificationCodeChangedListener(VerificationAction.OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (listener != null) {
            listener.onVerCodeChanged(s, start, before, count);
            if (s.length() == FIGURES && count > 0) {
                listener.onInputCompleted(s);
            }
        }
    }
}
