// Thin stand-in for DKPlayer (com.dueeeke.videoplayer): hands its work on to the served dkplayer-java 3.3.7 (xyz.doikki.videoplayer).
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

public class VideoView extends xyz.doikki.videoplayer.player.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
