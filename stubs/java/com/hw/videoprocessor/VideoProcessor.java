// Stand-in for the VideoProcessor library (a device codec that can't be had here): process() writes the output
// as a copy of the input (no re-encoding; the bitrate is not applied) and reports 0.5 halfway and 1.0 at the end.
package com.hw.videoprocessor;

import android.content.Context;

import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class VideoProcessor {

    /**
     * The context is ignored here, whereas the library's processor keeps the context it is given.
     */
    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {

        private String input;
        private String output;
        private VideoProgressListener listener;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor bitrate(int bitrate) {
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public void process() throws Exception {
            try (FileInputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
                long half = in.getChannel().size() / 2;
                byte[] buffer = new byte[64 * 1024];
                long copied = 0;
                boolean halfReported = false;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    copied += n;
                    // An empty input never enters this loop, so only 1.0 is reported for it.
                    if (!halfReported && copied >= half) {
                        halfReported = true;
                        report(0.5f);
                    }
                }
            }
            report(1f);
        }

        private void report(float progress) {
            if (listener != null) {
                listener.onProgress(progress);
            }
        }
    }
}
