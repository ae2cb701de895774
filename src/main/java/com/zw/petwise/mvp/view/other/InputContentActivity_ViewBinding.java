/*
 * Connects the edit text field to the layout and sends taps on the save label to handleSaveClick.
 * By default it looks views up under the decor view. Unbind clears the field and detaches the
 * listener, and it throws if called twice.
 */
package com.zw.petwise.mvp.view.other;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zw.petwise.R;

public class InputContentActivity_ViewBinding implements Unbinder {
  private InputContentActivity target;

  /**
   * The save label, kept so that unbind can remove its listener. The activity has no field of its
   * own for it.
   */
  private View view2131297082;

  public InputContentActivity_ViewBinding(InputContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputContentActivity_ViewBinding(final InputContentActivity target, View source) {
    this.target = target;

    View view;
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.content_edit_text, "field 'contentEditText'", EditText.class);
    // Throws if the layout lacks the save label, since the click handler is attached to it.
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'handleSaveClick'");
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    InputContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEditText = null;

    view2131297082.setOnClickListener(null);
    view2131297082 = null;
  }
}
