/*
 * Connects PetDetailActivity's 26 view fields to views found by id in the given root, and sends
 * clicks on ten of them to the activity's handler methods. For each clickable view the constructor
 * finds it, casts it into the activity's field, keeps it in a private field here and attaches a
 * debouncing listener that calls the named method. unbind reverses this: it nulls all 26 fields,
 * then removes the ten listeners through the kept references and drops those references.
 */
package com.zw.petwise.mvp.view.pet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zw.petwise.R;
import com.zw.petwise.custom.views.PreviewBanner;

public class PetDetailActivity_ViewBinding implements Unbinder {
  private PetDetailActivity target;

  /**
   * Each of these ten fields keeps one clickable view so unbind can detach its listener; they are
   * set only in the constructor.
   */
  private View foundPetBtnView;

  private View petLocationTvView;

  private View goHereTvView;

  private View petLabelRecyclerViewView;

  private View backIvView;

  private View ownerHeadIvView;

  private View attentionUserTvView;

  private View editPetIvView;

  private View likePetBtnView;

  private View petBusinessCardBtnView;

  /**
   * Binding touches views and listeners, so it must run on the main thread.
   */
  @UiThread
  public PetDetailActivity_ViewBinding(PetDetailActivity target) {
    // Uses the decor view as the root, so every id below must be present in the layout the
    // activity has already set, or binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetDetailActivity_ViewBinding(final PetDetailActivity target, View source) {
    this.target = target;

    // One variable is reused for every clickable view; the matching private field keeps each
    // reference once the variable moves on.
    View view;
    // Throws if the id is missing or the view found is not a PreviewBanner.
    target.petCoverBanner = Utils.findRequiredViewAsType(source, R.id.pet_cover_banner, "field 'petCoverBanner'", PreviewBanner.class);
    // For clickable views the lookup is split: findRequiredView fails with the combined
    // field-and-method description if the id is absent, then castView checks the type.
    view = Utils.findRequiredView(source, R.id.found_pet_btn, "field 'foundPetBtn' and method 'handleFindPetClick'");
    target.foundPetBtn = Utils.castView(view, R.id.found_pet_btn, "field 'foundPetBtn'", Button.class);
    foundPetBtnView = view;
    // A second tap that arrives before the debouncer re-enables is dropped, e.g. a quick double
    // tap on this button calls handleFindPetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleFindPetClick();
      }
    });
    target.petNameTv = Utils.findRequiredViewAsType(source, R.id.pet_name_tv, "field 'petNameTv'", TextView.class);
    target.petGenderIv = Utils.findRequiredViewAsType(source, R.id.pet_gender_iv, "field 'petGenderIv'", ImageView.class);
    // petLocationTv and goHereTv both call handleGoHereClick, so tapping either the location text
    // or the go-here text does the same thing.
    view = Utils.findRequiredView(source, R.id.pet_location_tv, "field 'petLocationTv' and method 'handleGoHereClick'");
    target.petLocationTv = Utils.castView(view, R.id.pet_location_tv, "field 'petLocationTv'", TextView.class);
    petLocationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleGoHereClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_here_tv, "field 'goHereTv' and method 'handleGoHereClick'");
    target.goHereTv = Utils.castView(view, R.id.go_here_tv, "field 'goHereTv'", TextView.class);
    goHereTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleGoHereClick();
      }
    });
    target.petAgeTv = Utils.findRequiredViewAsType(source, R.id.pet_age_tv, "field 'petAgeTv'", TextView.class);
    target.petVarietyTv = Utils.findRequiredViewAsType(source, R.id.pet_variety_tv, "field 'petVarietyTv'", TextView.class);
    target.petSignatureTv = Utils.findRequiredViewAsType(source, R.id.pet_signature_tv, "field 'petSignatureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pet_label_recycler_view, "field 'petLabelRecyclerView' and method 'showLabelSelectDialog'");
    target.petLabelRecyclerView = Utils.castView(view, R.id.pet_label_recycler_view, "field 'petLabelRecyclerView'", RecyclerView.class);
    petLabelRecyclerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLabelSelectDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'handleBackClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBackClick();
      }
    });
    // moreActionIv is bound as a field only; no listener is attached to it here.
    target.moreActionIv = Utils.findRequiredViewAsType(source, R.id.more_action_iv, "field 'moreActionIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.owner_head_iv, "field 'ownerHeadIv' and method 'handleOwnerHeadClick'");
    target.ownerHeadIv = Utils.castView(view, R.id.owner_head_iv, "field 'ownerHeadIv'", ImageView.class);
    ownerHeadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOwnerHeadClick();
      }
    });
    target.ownerNickNameTv = Utils.findRequiredViewAsType(source, R.id.owner_nick_name_tv, "field 'ownerNickNameTv'", TextView.class);
    target.userIdentityTv = Utils.findRequiredViewAsType(source, R.id.user_identity_tv, "field 'userIdentityTv'", TextView.class);
    target.petVideoNumTv = Utils.findRequiredViewAsType(source, R.id.pet_video_num_tv, "field 'petVideoNumTv'", TextView.class);
    target.activeRankingNumTv = Utils.findRequiredViewAsType(source, R.id.active_ranking_num_tv, "field 'activeRankingNumTv'", TextView.class);
    target.currentDistanceTv = Utils.findRequiredViewAsType(source, R.id.current_distance_tv, "field 'currentDistanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attention_user_tv, "field 'attentionUserTv' and method 'handleAttentionUserClick'");
    target.attentionUserTv = Utils.castView(view, R.id.attention_user_tv, "field 'attentionUserTv'", TextView.class);
    attentionUserTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAttentionUserClick();
      }
    });
    // The three LinearLayouts are bound as fields only, with no listeners here.
    target.petDetailToolLayout = Utils.findRequiredViewAsType(source, R.id.pet_detail_tool_layout, "field 'petDetailToolLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_pet_iv, "field 'editPetIv' and method 'handleEditPetClick'");
    target.editPetIv = Utils.castView(view, R.id.edit_pet_iv, "field 'editPetIv'", ImageView.class);
    editPetIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleEditPetClick();
      }
    });
    target.otherUserActionLayout = Utils.findRequiredViewAsType(source, R.id.other_user_action_layout, "field 'otherUserActionLayout'", LinearLayout.class);
    target.petOwnerActionLayout = Utils.findRequiredViewAsType(source, R.id.pet_owner_action_layout, "field 'petOwnerActionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.like_pet_btn, "field 'likePetBtn' and method 'handleLikeClick'");
    target.likePetBtn = Utils.castView(view, R.id.like_pet_btn, "field 'likePetBtn'", ImageButton.class);
    likePetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleLikeClick();
      }
    });
    // goTogetherBtn is bound without a listener, unlike the other two buttons in this group.
    target.goTogetherBtn = Utils.findRequiredViewAsType(source, R.id.go_together_btn, "field 'goTogetherBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.pet_business_card_btn, "field 'petBusinessCardBtn' and method 'handlePetBusinessCardClick'");
    target.petBusinessCardBtn = Utils.castView(view, R.id.pet_business_card_btn, "field 'petBusinessCardBtn'", Button.class);
    petBusinessCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlePetBusinessCardClick();
      }
    });
  }

  /**
   * A subclass binding that overrides unbind must call this one, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    PetDetailActivity target = this.target;
    // A null target means unbind already ran; the second call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments must cover every field set in the constructor, or the activity keeps
    // references to its old views.
    target.petCoverBanner = null;
    target.foundPetBtn = null;
    target.petNameTv = null;
    target.petGenderIv = null;
    target.petLocationTv = null;
    target.goHereTv = null;
    target.petAgeTv = null;
    target.petVarietyTv = null;
    target.petSignatureTv = null;
    target.petLabelRecyclerView = null;
    target.backIv = null;
    target.moreActionIv = null;
    target.ownerHeadIv = null;
    target.ownerNickNameTv = null;
    target.userIdentityTv = null;
    target.petVideoNumTv = null;
    target.activeRankingNumTv = null;
    target.currentDistanceTv = null;
    target.attentionUserTv = null;
    target.petDetailToolLayout = null;
    target.editPetIv = null;
    target.otherUserActionLayout = null;
    target.petOwnerActionLayout = null;
    target.likePetBtn = null;
    target.goTogetherBtn = null;
    target.petBusinessCardBtn = null;

    // Listeners are removed through the copies kept here, since the activity's fields no longer
    // reach the views. Each listener holds the activity as target, so removing it ends the views'
    // references to the activity.
    foundPetBtnView.setOnClickListener(null);
    foundPetBtnView = null;
    petLocationTvView.setOnClickListener(null);
    petLocationTvView = null;
    goHereTvView.setOnClickListener(null);
    goHereTvView = null;
    petLabelRecyclerViewView.setOnClickListener(null);
    petLabelRecyclerViewView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    ownerHeadIvView.setOnClickListener(null);
    ownerHeadIvView = null;
    attentionUserTvView.setOnClickListener(null);
    attentionUserTvView = null;
    editPetIvView.setOnClickListener(null);
    editPetIvView = null;
    likePetBtnView.setOnClickListener(null);
    likePetBtnView = null;
    petBusinessCardBtnView.setOnClickListener(null);
    petBusinessCardBtnView = null;
  }
}
