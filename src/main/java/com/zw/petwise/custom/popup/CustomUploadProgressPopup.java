/*
 * Shows a centered, modal upload-progress dialog with a donut ring, a state line and a percent
 * label. A caller can build it with init and show it later through start(context, popup), or build
 * and show it in one step with start(context). Both start paths disable dismissal by back press or
 * outside touch, so the caller must dismiss it in code. Once XPopup creates the content, onCreate
 * binds the three views, and after that updateProgress and updateCurrentState change them.
 */
package com.zw.petwise.custom.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.zw.petwise.R;

public class CustomUploadProgressPopup extends CenterPopupView {

    @BindView(R.id.upload_progress)
    protected DonutProgress uploadProgress;
    @BindView(R.id.current_state_tv)
    protected TextView currentStateTv;
    @BindView(R.id.current_progress_tv)
    protected TextView currentProgressTv;

    public static CustomUploadProgressPopup init(final Context context) {
        return new CustomUploadProgressPopup(context);
    }

    public static CustomUploadProgressPopup start(final Context context) {
        final CustomUploadProgressPopup customUploadProgressPopup = new CustomUploadProgressPopup(context);
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .moveUpToKeyboard(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(customUploadProgressPopup)
                .show();
        return customUploadProgressPopup;
    }

    public static void start(final Context context, final CustomUploadProgressPopup customUploadProgressPopup) {
        new XPopup.Builder(context)
            .hasShadowBg(true)
            .moveUpToKeyboard(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(customUploadProgressPopup)
            .show();
    }

    public CustomUploadProgressPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come first, because until it runs the view fields are null and the update
        // methods do nothing.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    private void initView() {

    }

    private void initEvent() {
    }

    public void updateProgress(final int percent) {
        // The null check makes calls made before onCreate harmless. For example, percent 45 sets
        // the ring to 45 and the label to "45%".
        if (uploadProgress != null) {
            uploadProgress.setProgress(percent);
            currentProgressTv.setText(percent + "%");
        }
    }

    public void updateCurrentState(final String state, final boolean isVisible) {
        if (currentStateTv != null) {
            currentStateTv.setText(state);
            // The flag shows or hides only the percent label, and the state text is always set.
            // GONE also frees the label's layout space.
            if (isVisible) {
                currentProgressTv.setVisibility(VISIBLE);
            }else {
                currentProgressTv.setVisibility(GONE);
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_upload_progress_popup_layout;
    }
}
