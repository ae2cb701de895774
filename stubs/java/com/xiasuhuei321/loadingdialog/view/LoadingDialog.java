// Stand-in for LoadingDialog (com.xiasuhuei321, not served by any registry here): only the members this app calls.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small dialog showing the loading text; loadSuccess / loadFailed show their text and close it
 * half a second later (the SPEED_TWO the app always sets).
 */
public class LoadingDialog {

    public enum Speed {
        SPEED_TWO
    }

    private final Dialog dialog;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String loadingText = "";
    private String successText = "";
    private String failedText = "";

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        dialog.setContentView(textView);
        dialog.setCancelable(false);
    }

    public LoadingDialog setLoadingText(String text) {
        loadingText = text;
        return this;
    }

    public LoadingDialog setSuccessText(String text) {
        successText = text;
        return this;
    }

    public LoadingDialog setFailedText(String text) {
        failedText = text;
        return this;
    }

    public LoadingDialog setLoadSpeed(Speed speed) {
        return this;
    }

    public void show() {
        textView.setText(loadingText);
        dialog.show();
    }

    public void loadSuccess() {
        finishWith(successText);
    }

    public void loadFailed() {
        finishWith(failedText);
    }

    private void finishWith(String text) {
        textView.setText(text);
        handler.postDelayed(this::close, 500);
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        if (dialog.isShowing()) dialog.dismiss();
    }
}
