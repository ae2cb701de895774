/*
 * Bottom popup with a comment field prefilled from the constructor text. Send trims the text: an
 * empty result toasts and keeps the popup open, anything else is stored in sendContent and the
 * popup dismisses. After dismissal a caller checks getSendContent to tell a send from a plain
 * close.
 */
package com.zw.petwise.custom.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.zw.petwise.R;

/**
 * The comment input over the keyboard. Send keeps the text and closes; an empty comment is not
 * sent.
 */
public class CustomEditTextPopup extends BottomPopupView {

    private final String inputContent;
    private EditText commentInputEt;
    /**
     * Stays null unless Send succeeded, so null after dismissal means the popup closed without
     * sending.
     */
    private String sendContent;

    public CustomEditTextPopup(@NonNull Context context, String inputContent) {
        super(context);
        this.inputContent = inputContent;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edit_text_popup_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        commentInputEt = findViewById(R.id.comment_input_et);
        commentInputEt.setText(inputContent);
        // Moves the cursor after the prefilled text so typing continues where the draft ended.
        commentInputEt.setSelection(commentInputEt.length());
        findViewById(R.id.send_comment_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(getInputContent().trim())) {
                    ToastUtils.showShort(R.string.please_input_comment);
                    return;
                }
                sendContent = getInputContent().trim();
                dismiss();
            }
        });
    }

    public String getSendContent() {
        return sendContent;
    }

    /**
     * Returns the raw, untrimmed text. It needs onCreate to have run, because commentInputEt is
     * null before that.
     */
    public String getInputContent() {
        return commentInputEt.getText().toString();
    }
}
