package com.zw.base.listener;

import android.os.Bundle;

/**
 * Receives the lifecycle callbacks of the BaseActivity it is set on.
 */
public interface LifeCycleListener {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
