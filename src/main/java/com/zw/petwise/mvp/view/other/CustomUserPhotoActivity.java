/*
 * Adds a toolbar and a delete action on top of the shared photo preview. onCreate lets
 * PreviewActivity build its screen first, then layers custom_user_photo_layout over it and binds
 * its views. Deleting posts a CoverUpdateEvent carrying the pager's current index, so a subscriber
 * can remove that photo, and then closes the screen.
 */
package com.zw.petwise.mvp.view.other;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zw.petwise.R;
import com.zw.petwise.custom.preview.PreviewActivity;
import com.zw.petwise.event.CoverUpdateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 预览自己相册的照片，可删除当前照片
 */
public class CustomUserPhotoActivity extends PreviewActivity {
    @BindView(R.id.tool_layout)
    protected RelativeLayout toolLayout;
    @BindView(R.id.delete_picture_tv)
    protected TextView deletePictureTv;
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // addContentView layers the overlay over the existing content instead of replacing it;
        // ButterKnife.bind has to run after this so the overlay's views can be found.
        addContentView(getLayoutInflater().inflate(R.layout.custom_user_photo_layout, null),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.delete_picture_tv)
    protected void handleDeletePictureClick() {
        EventBus.getDefault().post(new CoverUpdateEvent(viewPager.getCurrentItem(), CoverUpdateEvent.IS_REMOVE_TYPE));
        finish();
    }
}
