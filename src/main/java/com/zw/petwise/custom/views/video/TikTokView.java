/*
 * A player control component that reacts only to play state. Playing hides the view R.id.iv_thumb
 * inside this layout, idle shows it again, and every other state leaves it as it is. getView
 * returns the layout itself so the controller can attach it, and the other callbacks do nothing.
 */
package com.zw.petwise.custom.views.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;
import com.zw.petwise.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * The overlay of a feed page: author, title and the cover, which stays until the video plays.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYING) {
            // The layout must contain a view with this id; otherwise findViewById returns null and
            // this call fails.
            findViewById(R.id.iv_thumb).setVisibility(GONE);
        } else if (playState == VideoView.STATE_IDLE) {
            findViewById(R.id.iv_thumb).setVisibility(VISIBLE);
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
