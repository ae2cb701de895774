/*
 * Wiring that ButterKnife.bind uses for CustomSharePopup. It finds the five clickable views in the
 * popup, stores deleteShareTv into the popup's field and routes each click to the matching handler
 * method. It keeps every view so unbind can clear the listeners and the field and let go of the
 * popup. Calling unbind a second time throws.
 */
package com.zw.petwise.custom.popup.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zw.petwise.R;

public class CustomSharePopup_ViewBinding implements Unbinder {
  private CustomSharePopup target;

  private View shareQqView;
  private View shareWechatView;
  private View shareWeiboView;
  private View deleteShareView;
  private View cancelShareView;

  @UiThread
  public CustomSharePopup_ViewBinding(CustomSharePopup target) {
    // The popup is itself a View, so it serves both as the target and as the root searched for
    // ids.
    this(target, target);
  }

  @UiThread
  public CustomSharePopup_ViewBinding(final CustomSharePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the text names the member
    // that needed the view, for the error message.
    view = Utils.findRequiredView(source, R.id.share_qq_tv, "method 'handleShareClick'");
    shareQqView = view;
    // DebouncingOnClickListener drops clicks that arrive before the first one has been handled, so
    // a quick double tap starts one share instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_tv, "method 'handleShareClick'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weibo_tv, "method 'handleShareClick'");
    shareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_share_tv, "field 'deleteShareTv' and method 'handleDeleteClick'");
    // castView checks that the found view is a TextView before it goes into the popup's field.
    target.deleteShareTv = Utils.castView(view, R.id.delete_share_tv, "field 'deleteShareTv'", TextView.class);
    deleteShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_share_tv, "method 'handleCancelClick'");
    cancelShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSharePopup target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind fails instead of
    // touching views that were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteShareTv = null;

    // Removing the listeners drops their references to the popup, so the views no longer keep it
    // reachable.
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareWeiboView.setOnClickListener(null);
    shareWeiboView = null;
    deleteShareView.setOnClickListener(null);
    deleteShareView = null;
    cancelShareView.setOnClickListener(null);
    cancelShareView = null;
  }
}
