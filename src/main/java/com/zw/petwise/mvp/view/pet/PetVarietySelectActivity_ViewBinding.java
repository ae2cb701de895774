/*
 * Connects PetVarietySelectActivity's recycler view field to its layout view and clears it again
 * on unbind. The one-argument constructor searches the activity's whole window decor view, and a
 * missing view id makes the lookup throw instead of leaving the field null.
 */
package com.zw.petwise.mvp.view.pet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zw.petwise.R;

public class PetVarietySelectActivity_ViewBinding implements Unbinder {
  private PetVarietySelectActivity target;

  public PetVarietySelectActivity_ViewBinding(PetVarietySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PetVarietySelectActivity_ViewBinding(PetVarietySelectActivity target, View source) {
    this.target = target;

    target.petVarietyRecyclerView = Utils.findRequiredViewAsType(source, R.id.pet_variety_recycler_view, "field 'petVarietyRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PetVarietySelectActivity target = this.target;
    // Unbinding a second time is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.petVarietyRecyclerView = null;
  }
}
