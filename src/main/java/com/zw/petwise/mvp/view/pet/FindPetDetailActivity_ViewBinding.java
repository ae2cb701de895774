/*
 * Wires FindPetDetailActivity's views. Nine display views are found by id and cast to their field
 * types. The delete button is both stored in its field and given a click listener that calls
 * handleDeleteClick. unbind nulls every field, detaches that listener, drops the target, and
 * throws if it is called a second time.
 */
package com.zw.petwise.mvp.view.pet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zw.petwise.R;

public class FindPetDetailActivity_ViewBinding implements Unbinder {
  private FindPetDetailActivity target;

  /**
   * Held here so unbind can still reach the button and remove its listener after the activity's
   * field is nulled.
   */
  private View deleteFindPetBtnView;

  public FindPetDetailActivity_ViewBinding(FindPetDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPetDetailActivity_ViewBinding(final FindPetDetailActivity target, View source) {
    this.target = target;

    target.petHeadIv = Utils.findRequiredViewAsType(source, R.id.pet_head_iv, "field 'petHeadIv'", RoundedImageView.class);
    target.petNameTv = Utils.findRequiredViewAsType(source, R.id.pet_name_tv, "field 'petNameTv'", TextView.class);
    target.petGenderIv = Utils.findRequiredViewAsType(source, R.id.pet_gender_iv, "field 'petGenderIv'", ImageView.class);
    target.petAgeTv = Utils.findRequiredViewAsType(source, R.id.pet_age_tv, "field 'petAgeTv'", TextView.class);
    target.petVarietyTv = Utils.findRequiredViewAsType(source, R.id.pet_variety_tv, "field 'petVarietyTv'", TextView.class);
    target.lostTimeTv = Utils.findRequiredViewAsType(source, R.id.lost_time_tv, "field 'lostTimeTv'", TextView.class);
    target.lostAddressTv = Utils.findRequiredViewAsType(source, R.id.lost_address_tv, "field 'lostAddressTv'", TextView.class);
    target.announcementContentTv = Utils.findRequiredViewAsType(source, R.id.announcement_content_tv, "field 'announcementContentTv'", TextView.class);
    target.contactNumberTv = Utils.findRequiredViewAsType(source, R.id.contact_number_tv, "field 'contactNumberTv'", TextView.class);
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    View view = Utils.findRequiredView(source, R.id.delete_find_pet_btn, "field 'deleteFindPetBtn' and method 'handleDeleteClick'");
    target.deleteFindPetBtn = Utils.castView(view, R.id.delete_find_pet_btn, "field 'deleteFindPetBtn'", Button.class);
    deleteFindPetBtnView = view;
    // The debouncing listener ignores repeat taps until its re-enable step has run on the main
    // thread, so a rapid double tap sends one delete request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    FindPetDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.petHeadIv = null;
    target.petNameTv = null;
    target.petGenderIv = null;
    target.petAgeTv = null;
    target.petVarietyTv = null;
    target.lostTimeTv = null;
    target.lostAddressTv = null;
    target.announcementContentTv = null;
    target.contactNumberTv = null;
    target.deleteFindPetBtn = null;

    // Detaching the listener drops the view's reference to the anonymous class, which holds the
    // activity as target.
    deleteFindPetBtnView.setOnClickListener(null);
    deleteFindPetBtnView = null;
  }
}
