/*
 * Connects CustomVideoCommentPopup to its layout. It fills the count label, refresh layout, list
 * and comment field, and routes clicks on the comment field and the close icon to the popup's
 * handlers through debounced listeners. It holds its own references to the two clickable views, so
 * unbind can detach their listeners after nulling the popup's fields. unbind works once and throws
 * on a second call.
 */
package com.zw.petwise.custom.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.R;

public class CustomVideoCommentPopup_ViewBinding implements Unbinder {
  private CustomVideoCommentPopup target;

  private View commentEditTextView;
  private View closePopupView;

  @UiThread
  public CustomVideoCommentPopup_ViewBinding(CustomVideoCommentPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomVideoCommentPopup_ViewBinding(final CustomVideoCommentPopup target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view is of another type,
    // instead of leaving a null that would fail later in initView.
    target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.comment_count_tv, "field 'commentCountTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.commentListRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list_recycler_view, "field 'commentListRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.comment_edit_text, "field 'commentEditText' and method 'handleShowCommentInput'");
    target.commentEditText = Utils.castView(view, R.id.comment_edit_text, "field 'commentEditText'", TextView.class);
    commentEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleShowCommentInput();
      }
    });
    // The close icon has no field in the popup. It is looked up only to attach the handler, and
    // this object keeps the sole reference to it.
    view = Utils.findRequiredView(source, R.id.close_popup_iv, "method 'handleClosePopupClick'");
    closePopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClosePopupClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomVideoCommentPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentCountTv = null;
    target.smartRefreshLayout = null;
    target.commentListRecyclerView = null;
    target.commentEditText = null;

    commentEditTextView.setOnClickListener(null);
    commentEditTextView = null;
    closePopupView.setOnClickListener(null);
    closePopupView = null;
  }
}
