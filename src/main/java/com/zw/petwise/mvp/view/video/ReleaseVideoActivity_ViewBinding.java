/*
 * Connects ReleaseVideoActivity to its layout with ButterKnife. Each annotated field is filled
 * from the view found by ID and checked against its type. Each clickable view gets a debounced
 * click listener that calls the matching activity method, and the text field gets a TextWatcher
 * that forwards onTextChanged to handleDynamicTextChange. unbind undoes all of this: it clears the
 * activity's fields and removes every listener.
 */
package com.zw.petwise.mvp.view.video;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zw.petwise.R;

public class ReleaseVideoActivity_ViewBinding implements Unbinder {
  private ReleaseVideoActivity target;

  /**
   * The views that receive listeners are kept so unbind can detach exactly those listeners later.
   */
  private View releaseVideoTvView;

  private TextWatcher videoContentEditTextWatcher;

  private View videoContentEditView;

  private View uploadVideoIvView;

  private View deleteVideoIvView;

  private View selectTagLayoutView;

  private View selectLocationTvView;

  public ReleaseVideoActivity_ViewBinding(ReleaseVideoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseVideoActivity_ViewBinding(final ReleaseVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent from the layout, naming the field and method
    // from this description in the message.
    view = Utils.findRequiredView(source, R.id.release_video_tv, "field 'releaseVideoTv' and method 'handleReleaseClick'");
    target.releaseVideoTv = Utils.castView(view, R.id.release_video_tv, "field 'releaseVideoTv'", TextView.class);
    releaseVideoTvView = view;
    // The debounced listener collapses rapid repeated taps into one, so a double tap cannot start
    // two releases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleReleaseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_content_edit, "field 'videoContentEdit' and method 'handleDynamicTextChange'");
    target.videoContentEdit = Utils.castView(view, R.id.video_content_edit, "field 'videoContentEdit'", EditText.class);
    videoContentEditView = view;
    // Only onTextChanged forwards to the activity; the other two TextWatcher methods are left
    // empty.
    videoContentEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleDynamicTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(videoContentEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.upload_video_iv, "field 'uploadVideoIv' and method 'handleUploadVideoClick'");
    target.uploadVideoIv = Utils.castView(view, R.id.upload_video_iv, "field 'uploadVideoIv'", RoundedImageView.class);
    uploadVideoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleUploadVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_video_iv, "field 'deleteVideoIv' and method 'handleDeleteVideoClick'");
    target.deleteVideoIv = Utils.castView(view, R.id.delete_video_iv, "field 'deleteVideoIv'", ImageView.class);
    deleteVideoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDeleteVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_tag_layout, "field 'selectTagLayout' and method 'showTagSelectDialog'");
    target.selectTagLayout = Utils.castView(view, R.id.select_tag_layout, "field 'selectTagLayout'", LinearLayout.class);
    selectTagLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTagSelectDialog();
      }
    });
    // These two views get no listener, so they are only found and cast, and are not stored for
    // unbind.
    target.tagTitleTv = Utils.findRequiredViewAsType(source, R.id.tag_title_tv, "field 'tagTitleTv'", TextView.class);
    target.selectTagTv = Utils.findRequiredViewAsType(source, R.id.select_tag_tv, "field 'selectTagTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_location_tv, "field 'selectLocationTv' and method 'handleLocationClick'");
    target.selectLocationTv = Utils.castView(view, R.id.select_location_tv, "field 'selectLocationTv'", TextView.class);
    selectLocationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleLocationClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseVideoActivity target = this.target;
    // A second unbind call throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.releaseVideoTv = null;
    target.videoContentEdit = null;
    target.uploadVideoIv = null;
    target.deleteVideoIv = null;
    target.selectTagLayout = null;
    target.tagTitleTv = null;
    target.selectTagTv = null;
    target.selectLocationTv = null;

    releaseVideoTvView.setOnClickListener(null);
    releaseVideoTvView = null;
    ((TextView) videoContentEditView).removeTextChangedListener(videoContentEditTextWatcher);
    videoContentEditTextWatcher = null;
    videoContentEditView = null;
    uploadVideoIvView.setOnClickListener(null);
    uploadVideoIvView = null;
    deleteVideoIvView.setOnClickListener(null);
    deleteVideoIvView = null;
    selectTagLayoutView.setOnClickListener(null);
    selectTagLayoutView = null;
    selectLocationTvView.setOnClickListener(null);
    selectLocationTvView = null;
  }
}
