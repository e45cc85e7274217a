package com.lt.sdk.base.pub;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lt.sdk.base.listener.IExitListener;
import com.lt.sdk.base.listener.ISDKListener;

/**
 * Stand-in for the channel SDK's platform (ads, login, pay are not rebuilt): init is reported at
 * once, exit always hands over to the game, and lifecycle calls are logged under "SDKPlatform".
 * Login and pay are never answered, so nobody is signed in and nothing is paid.
 */
public class SDKPlatform {
    private static final String TAG = "SDKPlatform";
    private static final SDKPlatform instance = new SDKPlatform();

    public static SDKPlatform getInstance() {
        return instance;
    }

    public void initSDK(Activity activity, ISDKListener listener) {
        listener.onInitResult(0, "init success");
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void exit(IExitListener listener) {
        listener.onGameExit();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
