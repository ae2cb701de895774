/*
 * Connects PetBusinessCardActivity's eight @BindView fields to views found by id and routes clicks
 * on the save view to handleSaveClick. The save view is kept in a field so that unbind can remove
 * its listener. unbind clears every field and throws if called twice.
 */
package com.zw.petwise.mvp.view.pet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zw.petwise.R;

public class PetBusinessCardActivity_ViewBinding implements Unbinder {
  private PetBusinessCardActivity target;

  /**
   * Kept only so unbind can detach the click listener from the save view.
   */
  private View view7f09033a;

  @UiThread
  public PetBusinessCardActivity_ViewBinding(PetBusinessCardActivity target) {
    // Uses the window's decor view as root, so the activity's content must already be set when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetBusinessCardActivity_ViewBinding(final PetBusinessCardActivity target, View source) {
    this.target = target;

    target.petCoverBgIv = Utils.findRequiredViewAsType(source, R.id.pet_cover_bg_iv, "field 'petCoverBgIv'", ImageView.class);
    target.cardInfoLayout = Utils.findRequiredViewAsType(source, R.id.card_info_layout, "field 'cardInfoLayout'", RelativeLayout.class);
    target.petNicknameTv = Utils.findRequiredViewAsType(source, R.id.pet_nickname_tv, "field 'petNicknameTv'", TextView.class);
    target.petAgeTv = Utils.findRequiredViewAsType(source, R.id.pet_age_tv, "field 'petAgeTv'", TextView.class);
    target.petVarietyTv = Utils.findRequiredViewAsType(source, R.id.pet_variety_tv, "field 'petVarietyTv'", TextView.class);
    target.petCoverIv = Utils.findRequiredViewAsType(source, R.id.pet_cover_iv, "field 'petCoverIv'", RoundedImageView.class);
    target.petOwnerHeadIv = Utils.findRequiredViewAsType(source, R.id.pet_owner_head_iv, "field 'petOwnerHeadIv'", ImageView.class);
    target.petOwnerNicknameTv = Utils.findRequiredViewAsType(source, R.id.pet_owner_nickname_tv, "field 'petOwnerNicknameTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'handleSaveClick'");
    view7f09033a = view;
    // DebouncingOnClickListener drops a rapid repeat tap, so a quick double tap does not trigger
    // two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local first lets the check reject a second unbind before anything
    // is cleared.
    PetBusinessCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.petCoverBgIv = null;
    target.cardInfoLayout = null;
    target.petNicknameTv = null;
    target.petAgeTv = null;
    target.petVarietyTv = null;
    target.petCoverIv = null;
    target.petOwnerHeadIv = null;
    target.petOwnerNicknameTv = null;

    // Removes the listener so the view no longer holds a reference back to the activity through
    // the anonymous class.
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
  }
}
