/*
 * Fills the refresh layout and list fields of a UserRelationshipFragment from a root view and
 * clears them on unbind. The constructor accepts the abstract type, so instances of either
 * subclass can be bound with it. The first unbind clears the target, which makes any later call
 * throw instead of touching the fields again.
 */
package com.zw.petwise.mvp.view.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.R;

public class UserRelationshipFragment_ViewBinding implements Unbinder {
  private UserRelationshipFragment target;

  @UiThread
  public UserRelationshipFragment_ViewBinding(UserRelationshipFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks either id or a view has another type, so every layout used for
    // these screens must contain both views.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.userRelationshipRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_relationship_recycler_view, "field 'userRelationshipRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRelationshipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.userRelationshipRecyclerView = null;
  }
}
