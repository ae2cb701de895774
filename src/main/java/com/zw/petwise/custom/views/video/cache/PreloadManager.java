/*
 * Keeps a disk cache of videos, each file named by the MD5 of its url and filled by downloads on
 * one background thread. addPreloadTask queues a download unless the url is null, already queued
 * or already cached. removePreloadTask cancels a queued download, and getPlayUrl returns the
 * cached path once the file exists. A download writes to a .part file and renames it only after
 * the read loop ends with no exception or interrupt, so a file under the final name comes only
 * from a finished read.
 */
package com.zw.petwise.custom.views.video.cache;

import android.content.Context;

import com.blankj.utilcode.util.EncryptUtils;
import com.zw.petwise.applocation.PetwiseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Downloads the videos of the pages next to the one on screen into the cache, so that they play
 * from the disk.
 */
public class PreloadManager {

    private static PreloadManager sPreloadManager;
    private final File mCacheDir;
    /**
     * A single thread, so queued downloads run one at a time in the order they were submitted.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * Maps each url to its task. Entries leave only through removePreloadTask, so a url that was
     * queued once is not queued again.
     */
    private final Map<String, Future<?>> mPreloadTasks = new HashMap<>();

    private PreloadManager(Context context) {
        mCacheDir = new File(PetwiseApplication.getAppCacheDir(context), "video-cache");
        mCacheDir.mkdirs();
    }

    /**
     * Synchronized lazy singleton built on the application context, so no activity context is held
     * by the static field.
     */
    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context.getApplicationContext());
        }
        return sPreloadManager;
    }

    public void addPreloadTask(final String rawUrl, int position) {
        if (rawUrl == null || mPreloadTasks.containsKey(rawUrl) || getCacheFile(rawUrl).exists()) {
            return;
        }
        mPreloadTasks.put(rawUrl, mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                download(rawUrl);
            }
        }));
    }

    public void removePreloadTask(String rawUrl) {
        Future<?> task = mPreloadTasks.remove(rawUrl);
        if (task != null) {
            // cancel(true) interrupts a running download, which the read loop checks before
            // writing each chunk.
            task.cancel(true);
        }
    }

    /**
     * The cached file when the whole video is there, else the url itself.
     */
    public String getPlayUrl(String rawUrl) {
        File file = getCacheFile(rawUrl);
        return file.exists() ? file.getAbsolutePath() : rawUrl;
    }

    private File getCacheFile(String rawUrl) {
        // String.valueOf turns a null url into the text "null", so a name can always be hashed.
        return new File(mCacheDir, EncryptUtils.encryptMD5ToString(String.valueOf(rawUrl)));
    }

    private void download(String rawUrl) {
        File file = getCacheFile(rawUrl);
        File part = new File(file.getPath() + ".part");
        try (InputStream in = new URL(rawUrl).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                if (Thread.currentThread().isInterrupted()) {
                    // Returning here leaves the .part file and skips the rename; the next download
                    // of this url overwrites it through FileOutputStream.
                    return;
                }
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            part.delete();
            return;
        }
        part.renameTo(file);
    }
}
