/*
 * Connects the find-pet screen's layout views to fields and handlers on an AddFindPetActivity, and
 * disconnects them again. The constructor looks up each view by resource id inside a source view
 * and casts it into the activity's field. It then attaches either a debouncing click listener or a
 * text watcher that calls back into the activity. Every view that gets a listener is also kept in
 * a field here, so that unbind can detach the listeners after clearing the activity's fields. A
 * binding can be unbound only once.
 */
package com.zw.petwise.mvp.view.pet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.suke.widget.SwitchButton;
import com.zw.petwise.R;
import com.zw.petwise.custom.views.MyEditText;

public class AddFindPetActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and callbacks; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private AddFindPetActivity target;

  /**
   * Views that carry listeners are held here so unbind can still reach them once the activity's
   * own fields are nulled.
   */
  private View addPetTvView;

  private View petInfoLayoutView;

  /**
   * The exact watcher instance is kept because removeTextChangedListener in unbind needs the same
   * object that was added.
   */
  private TextWatcher contactNumberEditTextWatcher;

  private View contactNumberEditTextView;

  private TextWatcher locationShareWhenLostEditTextWatcher;

  private View locationShareWhenLostEditTextView;

  private View announcementContentTvView;

  private View startFindPetBtnView;

  private View selectLocationByMapLayoutView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window; the layout
   * must already be set on the activity or the required lookups fail.
   */
  public AddFindPetActivity_ViewBinding(AddFindPetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFindPetActivity_ViewBinding(final AddFindPetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method so the error points at them.
    view = Utils.findRequiredView(source, R.id.add_pet_tv, "field 'addPetTv' and method 'handleAddPetClick'");
    // castView checks that the view is a TextView before assigning it, failing with the same field
    // name otherwise.
    target.addPetTv = Utils.castView(view, R.id.add_pet_tv, "field 'addPetTv'", TextView.class);
    addPetTvView = view;
    // The debouncing listener calls doClick but ignores a click that arrives straight after
    // another, so a double tap does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleAddPetClick();
      }
    });
    // Field-only binding: no listener is attached, so no reference is kept in this class for
    // unbind.
    target.selectPetLayout = Utils.findRequiredViewAsType(source, R.id.select_pet_layout, "field 'selectPetLayout'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.pet_info_layout, "field 'petInfoLayout' and method 'handlePetInfoClick'");
    target.petInfoLayout = Utils.castView(view, R.id.pet_info_layout, "field 'petInfoLayout'", RelativeLayout.class);
    petInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlePetInfoClick();
      }
    });
    target.petHeadIv = Utils.findRequiredViewAsType(source, R.id.pet_head_iv, "field 'petHeadIv'", RoundedImageView.class);
    target.petNameTv = Utils.findRequiredViewAsType(source, R.id.pet_name_tv, "field 'petNameTv'", TextView.class);
    target.petGenderIv = Utils.findRequiredViewAsType(source, R.id.pet_gender_iv, "field 'petGenderIv'", ImageView.class);
    target.petAgeTv = Utils.findRequiredViewAsType(source, R.id.pet_age_tv, "field 'petAgeTv'", TextView.class);
    target.petVarietyTv = Utils.findRequiredViewAsType(source, R.id.pet_variety_tv, "field 'petVarietyTv'", TextView.class);
    // Both edit texts report to the same handleTextChange, so the activity cannot tell from the
    // call which one changed.
    view = Utils.findRequiredView(source, R.id.contact_number_edit_text, "field 'contactNumberEditText' and method 'handleTextChange'");
    target.contactNumberEditText = Utils.castView(view, R.id.contact_number_edit_text, "field 'contactNumberEditText'", MyEditText.class);
    contactNumberEditTextView = view;
    contactNumberEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, such as each typed character; beforeTextChanged and afterTextChanged
        // do nothing.
        target.handleTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(contactNumberEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.location_share_when_lost_edit_text, "field 'locationShareWhenLostEditText' and method 'handleTextChange'");
    target.locationShareWhenLostEditText = Utils.castView(view, R.id.location_share_when_lost_edit_text, "field 'locationShareWhenLostEditText'", MyEditText.class);
    locationShareWhenLostEditTextView = view;
    locationShareWhenLostEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.handleTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(locationShareWhenLostEditTextWatcher);
    target.locationMapIv = Utils.findRequiredViewAsType(source, R.id.location_map_iv, "field 'locationMapIv'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.announcement_content_tv, "field 'announcementContentTv' and method 'handleAnnouncementContentClick'");
    target.announcementContentTv = Utils.castView(view, R.id.announcement_content_tv, "field 'announcementContentTv'", TextView.class);
    announcementContentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleAnnouncementContentClick();
      }
    });
    target.locationSyncSwitchBtn = Utils.findRequiredViewAsType(source, R.id.location_sync_switch_btn, "field 'locationSyncSwitchBtn'", SwitchButton.class);
    target.selectTimeIntervalLayout = Utils.findRequiredViewAsType(source, R.id.select_time_interval_layout, "field 'selectTimeIntervalLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_find_pet_btn, "field 'startFindPetBtn' and method 'handleStartFindPetClick'");
    target.startFindPetBtn = Utils.castView(view, R.id.start_find_pet_btn, "field 'startFindPetBtn'", Button.class);
    startFindPetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleStartFindPetClick();
      }
    });
    // Listener-only binding: the activity gets no field for this layout, so this class's field is
    // the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.select_location_by_map_layout, "method 'handleSelectLocationByMapClick'");
    selectLocationByMapLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleSelectLocationByMapClick();
      }
    });
  }

  /**
   * Clears every activity field set by the constructor, then detaches each listener.
   */
  @Override
  public void unbind() {
    AddFindPetActivity target = this.target;
    // A repeat call throws instead of doing nothing, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPetTv = null;
    target.selectPetLayout = null;
    target.petInfoLayout = null;
    target.petHeadIv = null;
    target.petNameTv = null;
    target.petGenderIv = null;
    target.petAgeTv = null;
    target.petVarietyTv = null;
    target.contactNumberEditText = null;
    target.locationShareWhenLostEditText = null;
    target.locationMapIv = null;
    target.announcementContentTv = null;
    target.locationSyncSwitchBtn = null;
    target.selectTimeIntervalLayout = null;
    target.startFindPetBtn = null;

    // The kept view references are used here because the matching activity fields were nulled just
    // above.
    addPetTvView.setOnClickListener(null);
    addPetTvView = null;
    petInfoLayoutView.setOnClickListener(null);
    petInfoLayoutView = null;
    ((TextView) contactNumberEditTextView).removeTextChangedListener(contactNumberEditTextWatcher);
    // The watcher is removed before this reference is dropped; dropping it first would leave
    // nothing to pass to removeTextChangedListener.
    contactNumberEditTextWatcher = null;
    contactNumberEditTextView = null;
    ((TextView) locationShareWhenLostEditTextView).removeTextChangedListener(locationShareWhenLostEditTextWatcher);
    locationShareWhenLostEditTextWatcher = null;
    locationShareWhenLostEditTextView = null;
    announcementContentTvView.setOnClickListener(null);
    announcementContentTvView = null;
    startFindPetBtnView.setOnClickListener(null);
    startFindPetBtnView = null;
    selectLocationByMapLayoutView.setOnClickListener(null);
    selectLocationByMapLayoutView = null;
  }
}
