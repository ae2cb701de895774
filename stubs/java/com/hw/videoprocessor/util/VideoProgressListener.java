// Stand-in for the VideoProcessor library (a device codec that can't be had here).
package com.hw.videoprocessor.util;

public interface VideoProgressListener {
    void onProgress(float progress);
}
