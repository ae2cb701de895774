// Thin stand-in for DKPlayer (com.dueeeke.videoplayer): hands its work on to the served dkplayer-java 3.3.7 (xyz.doikki.videoplayer).
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;

public abstract class BaseVideoController extends xyz.doikki.videoplayer.controller.BaseVideoController {

    public BaseVideoController(Context context) {
        super(context);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
