/*
 * Single-image preview with two buttons along the bottom. One posts a CoverUpdateEvent with the
 * change-cover type and the other with the remove type, and each then closes the screen. The event
 * does not say which image was meant.
 */
package com.zw.petwise.custom.preview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zw.petwise.R;
import com.zw.petwise.event.CoverUpdateEvent;
import com.zw.petwise.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Preview of one picked image with "set as cover" and "delete"; the opener knows which image it
 * was, so the event carries only the type.
 */
public class PreviewCoverActivity extends PreviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout actionLayout = new LinearLayout(this);
        // Width 0 with weight 1 splits the row evenly, so each button takes half the width at 50dp
        // tall.
        actionLayout.addView(actionView(R.string.preview_set_cover, CoverUpdateEvent.IS_CHNAGE_COVER_TYPE),
                new LinearLayout.LayoutParams(0, ActivityUtil.dp2px(50), 1));
        actionLayout.addView(actionView(R.string.preview_delete, CoverUpdateEvent.IS_REMOVE_TYPE),
                new LinearLayout.LayoutParams(0, ActivityUtil.dp2px(50), 1));
        // addContentView lays the row over the pager that super.onCreate set, and the gravity pins
        // it to the bottom.
        addContentView(actionLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView actionView(int textId, final int updateType) {
        TextView textView = new TextView(this);
        textView.setText(textId);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before finish, so a subscriber learns the choice as the user returns to
                // the opening screen.
                EventBus.getDefault().post(new CoverUpdateEvent(updateType));
                finish();
            }
        });
        return textView;
    }
}
