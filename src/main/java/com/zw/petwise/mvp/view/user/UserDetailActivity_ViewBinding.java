/*
 * Binds UserDetailActivity's views from a layout root into the activity's fields. It sends clicks
 * on the attention view to handleAttentionClick through a debouncing listener. The constructor
 * finds every view, and each lookup throws if its id is missing or has the wrong type. unbind
 * undoes the work once: it nulls the fields and detaches the listener.
 */
package com.zw.petwise.mvp.view.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zw.petwise.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private UserDetailActivity target;

  /**
   * Kept apart from target.attentionTv so unbind can still reach the view to remove its listener
   * after the activity's fields are nulled.
   */
  private View viewAttentionTv;

  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only names the field in the exception thrown when the id is absent or
    // the view has another type.
    target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'signatureTv'", TextView.class);
    // The view is looked up once and serves both the field and the click listener, so the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.attention_tv, "field 'attentionTv' and method 'handleAttentionClick'");
    target.attentionTv = Utils.castView(view, R.id.attention_tv, "field 'attentionTv'", TextView.class);
    viewAttentionTv = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runnable has
    // run, so rapid double taps call handleAttentionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAttentionClick();
      }
    });
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    // A second unbind fails here instead of failing on the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeadIv = null;
    target.nickNameTv = null;
    target.signatureTv = null;
    target.attentionTv = null;
    target.smartTabLayout = null;
    target.viewPager = null;

    // Detaching the listener drops the anonymous class's reference to the activity held by the
    // view.
    viewAttentionTv.setOnClickListener(null);
    viewAttentionTv = null;
  }
}
