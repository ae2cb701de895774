/*
 * Connects AddPetActivity's annotated fields to views in its layout and routes clicks on five of
 * them to its handler methods. The constructor looks up each required view by id and casts it to
 * the field's type. For clickable views it also installs a debouncing listener and keeps the view
 * so unbind can detach it later. unbind reverses all of this and may run only once.
 */
package com.zw.petwise.mvp.view.pet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zw.petwise.R;
import com.zw.petwise.custom.views.MyGridView;

public class AddPetActivity_ViewBinding implements Unbinder {
  private AddPetActivity target;

  private View genderTvView;

  private View birthdayTvView;

  private View selectLocationTvView;

  private View selectVarietyTvView;

  private View commitApplyBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public AddPetActivity_ViewBinding(AddPetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPetActivity_ViewBinding(final AddPetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws at once with the quoted field name, rather than
    // leaving the field null.
    target.petImageGridView = Utils.findRequiredViewAsType(source, R.id.pet_image_grid_view, "field 'petImageGridView'", MyGridView.class);
    target.nickNameEditText = Utils.findRequiredViewAsType(source, R.id.nickname_edit_text, "field 'nickNameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gender_tv, "field 'genderTv' and method 'handleGenderClick'");
    target.genderTv = Utils.castView(view, R.id.gender_tv, "field 'genderTv'", TextView.class);
    genderTvView = view;
    // The debouncing listener ignores repeat clicks that arrive too soon after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleGenderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_tv, "field 'birthdayTv' and method 'handleSelectBirthday'");
    target.birthdayTv = Utils.castView(view, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    birthdayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSelectBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_location_tv, "field 'selectLocationTv' and method 'handleLocationClick'");
    target.selectLocationTv = Utils.castView(view, R.id.select_location_tv, "field 'selectLocationTv'", TextView.class);
    selectLocationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_variety_tv, "field 'selectVarietyTv' and method 'handleVarietyClick'");
    target.selectVarietyTv = Utils.castView(view, R.id.select_variety_tv, "field 'selectVarietyTv'", TextView.class);
    selectVarietyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleVarietyClick();
      }
    });
    target.autographEditText = Utils.findRequiredViewAsType(source, R.id.autograph_edit_text, "field 'autographEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_apply_btn, "field 'commitApplyBtn' and method 'handleCommitApplyClick'");
    target.commitApplyBtn = Utils.castView(view, R.id.commit_apply_btn, "field 'commitApplyBtn'", Button.class);
    commitApplyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCommitApplyClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddPetActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.petImageGridView = null;
    target.nickNameEditText = null;
    target.genderTv = null;
    target.birthdayTv = null;
    target.selectLocationTv = null;
    target.selectVarietyTv = null;
    target.autographEditText = null;
    target.commitApplyBtn = null;

    // Listeners are detached so the views stop holding the activity through their click handlers.
    genderTvView.setOnClickListener(null);
    genderTvView = null;
    birthdayTvView.setOnClickListener(null);
    birthdayTvView = null;
    selectLocationTvView.setOnClickListener(null);
    selectLocationTvView = null;
    selectVarietyTvView.setOnClickListener(null);
    selectVarietyTvView = null;
    commitApplyBtnView.setOnClickListener(null);
    commitApplyBtnView = null;
  }
}
