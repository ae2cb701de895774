/*
 * Connects ModifyUserInfoActivity's annotated fields and click handlers to views in its layout,
 * and later disconnects them. The constructor looks up each id under source, casts it to the
 * field's type, and for the five clickable views keeps the view and sets a
 * DebouncingOnClickListener that calls the matching handler. unbind nulls the target's fields,
 * then removes those listeners; it may run once only.
 */
package com.zw.petwise.mvp.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zw.petwise.R;
import com.zw.petwise.custom.views.MyGridView;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ModifyUserInfoActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners; each name comes from the
     * view's resource id.
     */
    private View view7f090474;
    private View view7f090188;
    private View view7f09008f;
    private View view7f09035b;
    private View view7f0900e6;

    public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the message names the field and method
        // that need it.
        view = Utils.findRequiredView(source, R.id.user_head_iv, "field 'userHeadIv' and method 'handleUserHeadClick'");
        target.userHeadIv = Utils.castView(view, R.id.user_head_iv, "field 'userHeadIv'", RoundedImageView.class);
        view7f090474 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleUserHeadClick();
            }
        });
        // Views without click handlers are found and cast in one step.
        target.clickModifyTv = Utils.findRequiredViewAsType(source, R.id.click_modify_tv, "field 'clickModifyTv'", TextView.class);
        target.nickNameEditText = Utils.findRequiredViewAsType(source, R.id.nickname_edit_text, "field 'nickNameEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.gender_tv, "field 'genderTv' and method 'handleGenderClick'");
        target.genderTv = Utils.castView(view, R.id.gender_tv, "field 'genderTv'", TextView.class);
        view7f090188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleGenderClick();
            }
        });
        target.anthorImageGridView = Utils.findRequiredViewAsType(source, R.id.anthor_image_grid_view, "field 'anthorImageGridView'", MyGridView.class);
        view = Utils.findRequiredView(source, R.id.birthday_tv, "field 'birthdayTv' and method 'handleSelectBirthday'");
        target.birthdayTv = Utils.castView(view, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
        view7f09008f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleSelectBirthday();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_location_tv, "field 'selectLocationTv' and method 'handleLocationClick'");
        target.selectLocationTv = Utils.castView(view, R.id.select_location_tv, "field 'selectLocationTv'", TextView.class);
        view7f09035b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleLocationClick();
            }
        });
        target.autographEditText = Utils.findRequiredViewAsType(source, R.id.autograph_edit_text, "field 'autographEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.commit_apply_btn, "field 'commitApplyBtn' and method 'handleCommitApplyClick'");
        target.commitApplyBtn = Utils.castView(view, R.id.commit_apply_btn, "field 'commitApplyBtn'", Button.class);
        view7f0900e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleCommitApplyClick();
            }
        });
    }

    @Override
    public void unbind() {
        ModifyUserInfoActivity target = this.target;
        // A second call throws instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userHeadIv = null;
        target.clickModifyTv = null;
        target.nickNameEditText = null;
        target.genderTv = null;
        target.anthorImageGridView = null;
        target.birthdayTv = null;
        target.selectLocationTv = null;
        target.autographEditText = null;
        target.commitApplyBtn = null;

        // Removing listeners drops the views' references to the target screen.
        view7f090474.setOnClickListener(null);
        view7f090474 = null;
        view7f090188.setOnClickListener(null);
        view7f090188 = null;
        view7f09008f.setOnClickListener(null);
        view7f09008f = null;
        view7f09035b.setOnClickListener(null);
        view7f09035b = null;
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;
    }
}
