package com.lt.sdk.base.pub;

import android.util.Log;

import com.lt.sdk.base.listener.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the channel SDK's ad platform: no ad is shown or fetched. Banners and interstitials
 * are logged under "SDKAdPlatform", the interstitial flag is a field that a run may set, and the
 * listeners are kept so that a run can play an ad's result to them.
 */
public class SDKAdPlatform {
    private static final SDKAdPlatform instance = new SDKAdPlatform();

    public final List<IAdListener> listeners = new ArrayList<>();
    public boolean intersFlag;

    public static SDKAdPlatform getInstance() {
        return instance;
    }

    public void showBanner(int position) {
        Log.i("SDKAdPlatform", "showBanner " + position);
    }

    public void showInters() {
        Log.i("SDKAdPlatform", "showInters");
    }

    public boolean getIntersFlag() {
        return intersFlag;
    }

    public void addAdListener(IAdListener listener) {
        listeners.add(listener);
    }
}
