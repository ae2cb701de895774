/*
 * Finds PetCategorySelectActivity's one RecyclerView by id in the given root and stores it in the
 * activity's field; unbind nulls that field and the target, and throws IllegalStateException if
 * bindings were already cleared.
 */
package com.zw.petwise.mvp.view.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zw.petwise.R;

public class PetCategorySelectActivity_ViewBinding implements Unbinder {
  private PetCategorySelectActivity target;

  public PetCategorySelectActivity_ViewBinding(PetCategorySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PetCategorySelectActivity_ViewBinding(PetCategorySelectActivity target, View source) {
    this.target = target;

    target.petCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.pet_category_recycler_view, "field 'petCategoryRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PetCategorySelectActivity target = this.target;
    // The target is nulled on the first unbind, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.petCategoryRecyclerView = null;
  }
}
