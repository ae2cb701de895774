package com.zw.petwise.applocation;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import timber.log.Timber;

public class PetwiseApplication extends Application {

    public static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        Utils.init(this);
        Timber.plant(new Timber.DebugTree());
    }

    /**
     * 应用缓存目录: the external cache when there is one, else the internal cache
     */
    public static String getAppCacheDir(Context context) {
        return context.getExternalCacheDir() != null
                ? context.getExternalCacheDir().getPath() : context.getCacheDir().getPath();
    }
}
