/*
 * Assigns the web view to the activity's field, by default searching under the window's decor
 * view, and nulls it on unbind. The lookup throws if the id is missing or is not a WebView, and a
 * second unbind throws.
 */
package com.zw.petwise.mvp.view.other;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zw.petwise.R;

public class ShowHtmlActivity_ViewBinding implements Unbinder {
  private ShowHtmlActivity target;

  public ShowHtmlActivity_ViewBinding(ShowHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowHtmlActivity_ViewBinding(ShowHtmlActivity target, View source) {
    this.target = target;

    target.showHtmlWv = Utils.findRequiredViewAsType(source, R.id.show_html_wv, "field 'showHtmlWv'", WebView.class);
  }

  @Override
  public void unbind() {
    ShowHtmlActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showHtmlWv = null;
  }
}
