/*
 * Lets the user pick up to nine gallery images, shows them in a grid where they can be previewed
 * or removed, and sends them to the presenter for upload to their album. selectList is the shared
 * state: the adapter's add and remove paths and the picker result change it, then push it back
 * into the grid with update. handleReleaseClick hands that same list to the presenter.
 * onStartRelease must come before either result callback, because both dismiss the progress popup
 * it creates.
 */
package com.zw.petwise.mvp.view.user;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.adapters.NineImageGridAdapter;
import com.zw.petwise.custom.popup.CustomUploadProgressPopup;
import com.zw.petwise.custom.preview.PreviewUtils;
import com.zw.petwise.custom.preview.ZWImageViewInfo;
import com.zw.petwise.custom.views.MyGridView;
import com.zw.petwise.event.CoverUpdateEvent;
import com.zw.petwise.mvp.contract.UploadUserPhotoContract;
import com.zw.petwise.mvp.presenter.UploadUserPhotoPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传照片到个人相册
 */
public class UploadUserPhotoActivity extends BaseActivity<UploadUserPhotoContract.Presenter> implements UploadUserPhotoContract.View {
    /**
     * Request code that ties onActivityResult back to the gallery picker opened from the add cell.
     */
    private static final int CHOOSE_PHOTO_REQUEST_CODE = 101;

    @BindView(R.id.image_grid_view)
    protected MyGridView imageGridView;

    private NineImageGridAdapter nineImageGridAdapter;
    private final List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Created in onStartRelease and null until then.
     */
    private CustomUploadProgressPopup customUploadProgressPopup;

    public static void start(long userId) {
        ActivityUtils.startActivity(UploadUserPhotoActivity.class);
    }

    @Override
    protected UploadUserPhotoContract.Presenter initPresenter() {
        return new UploadUserPhotoPresenter(this);
    }

    @Override
    protected String activityTitleId() {
        return getString(R.string.upload_user_photo_title);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.upload_user_photo_layout;
    }

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        nineImageGridAdapter = new NineImageGridAdapter(this, imageGridView, true);
        nineImageGridAdapter.setOnNineImageItemClickListener(new NineImageGridAdapter.OnNineImageItemClickListener() {
            @Override
            public void onAddItemClick(int position, LocalMedia data) {
                // The picker's limit is the room left out of nine: with 4 images already chosen,
                // at most 5 more can be picked, keeping the total at nine or fewer.
                PictureSelector.create(UploadUserPhotoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9 - selectList.size())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .compress(true)
                        .minimumCompressSize(300)
                        .isAndroidQTransform(true)
                        .forResult(CHOOSE_PHOTO_REQUEST_CODE);
            }

            @Override
            public void onRemoveItemClick(int position, LocalMedia data) {
                // position is used directly as an index into selectList, so grid positions and
                // list indexes must match.
                selectList.remove(position);
                nineImageGridAdapter.update(selectList);
            }

            @Override
            public void onImageClick(List<ZWImageViewInfo> imageViewInfos, int position, String relPath) {
                PreviewUtils.showPreviewOtherUserPhotoActivity(UploadUserPhotoActivity.this, imageViewInfos, position);
            }
        });
        imageGridView.setAdapter(nineImageGridAdapter);
        // Pushes the still-empty list so the grid is populated before any image is chosen.
        nineImageGridAdapter.update(selectList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this screen's picker request is handled; a cancelled pick
        // leaves the selection unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_PHOTO_REQUEST_CODE) {
            // New picks are appended rather than replacing earlier ones, so repeated trips to the
            // picker build up one selection.
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            nineImageGridAdapter.update(selectList);
        }
    }

    @OnClick(R.id.release_btn)
    protected void handleReleaseClick() {
        // An empty selection is refused locally with a toast, and no request is made.
        if (selectList.isEmpty()) {
            ToastUtils.showShort(R.string.upload_user_photo_empty);
            return;
        }
        mPresenter.handleAddUserGallery(selectList);
    }

    @Override
    public void onStartRelease() {
        customUploadProgressPopup = CustomUploadProgressPopup.start(this);
        customUploadProgressPopup.updateCurrentState(getString(R.string.upload_user_photo_uploading), false);
    }

    @Override
    public void onAddUserGallerySuccess() {
        customUploadProgressPopup.dismiss();
        // Posted on the default bus so any registered subscriber learns that photos were added; it
        // is sent only after a confirmed success and before the screen closes.
        EventBus.getDefault().post(new CoverUpdateEvent(CoverUpdateEvent.IS_ADD_COVER_TYPE));
        ToastUtils.showShort(R.string.upload_user_photo_success);
        finish();
    }

    @Override
    public void onAddUserGalleryError(String errorMsg) {
        // The popup closes but the selection and screen stay, so the user can tap release again.
        customUploadProgressPopup.dismiss();
        showErrorMsgToast(errorMsg);
    }
}
