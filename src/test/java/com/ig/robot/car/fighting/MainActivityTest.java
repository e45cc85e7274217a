/*
 * Launches MainActivity under Robolectric and checks what it passes on by reading the log entries
 * that SDKAdPlatform, SDKPlatform and UnityPlayer write under their own tags. Ad results are
 * replayed to the listener that the activity registers with the ad platform's singleton, and
 * timers run by advancing the paused main looper. Static state outlives each test, so the
 * interstitial flag is lowered again after use.
 */
package com.ig.robot.car.fighting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lt.sdk.base.listener.IAdListener;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.pub.SDKAdPlatform;
import com.mx.unity.MxUnityPlugin;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Runs MainActivity as the app does, with the stand-ins' log showing what reached the SDK. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The list belongs to a static singleton, so listeners from earlier launches may remain; tests
     * therefore compare sizes or take the last entry instead of assuming there is one.
     */
    private final List<IAdListener> adListeners = SDKAdPlatform.getInstance().listeners;

    @Before
    public void showLog() {
        ShadowLog.stream = System.out;
    }

    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private IAdListener launchAndGetAdListener() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return adListeners.get(adListeners.size() - 1);
    }

    @Test
    public void launchInitsSdkShowsBannerAndRegistersAdListener() {
        int listenersBefore = adListeners.size();
        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals(List.of("showBanner 0"), logged("SDKAdPlatform"));
        assertEquals(listenersBefore + 1, adListeners.size());
    }

    @Test
    public void bannerIsShownAgainEveryThirtySecondsAndAnInterstitialWhenFlagged() {
        Robolectric.buildActivity(MainActivity.class).setup();

        // The repeat is timed from launch: at 29 s only the launch banner exists, and one more
        // second brings the second banner at 30 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(1, logged("SDKAdPlatform").size());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, logged("SDKAdPlatform").size());
        // Raised for the third period only; the finally block lowers it even if idling throws,
        // because the singleton outlives this test.
        SDKAdPlatform.getInstance().intersFlag = true;
        try {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        } finally {
            SDKAdPlatform.getInstance().intersFlag = false;
        }
        // Trace: a banner at 0 s, a banner at 30 s, then at 60 s the raised flag puts the
        // interstitial ahead of that period's banner.
        assertEquals(List.of("showBanner 0", "showBanner 0", "showInters", "showBanner 0"), logged("SDKAdPlatform"));
    }

    @Test
    public void closedVideoAdIsSentToUnityOnTheMainThread() {
        IAdListener listener = launchAndGetAdListener();

        listener.onResult(1002, new AdParams(AdType.Banner, false));
        listener.onResult(1003, new AdParams(AdType.Video, true));
        listener.onResult(1002, new AdParams(AdType.Video, true));
        // Nothing has reached Unity yet, because forwarding is posted to the main looper, which
        // runs only when it is idled below.
        assertTrue(logged("Unity").isEmpty());

        shadowOf(getMainLooper()).idle();
        // This exact list fixes the order, with the SayKitBridge message ahead of the
        // MaxSdkCallbacks one, and shows that nothing else was forwarded from the three results.
        assertEquals(List.of("SayKitBridge RewardedVideoClosed true", "MaxSdkCallbacks ForwardEvent "
                + "{\"name\":\"OnRewardedAdHiddenEvent\", \"adUnitId\":\"YOUR_AD_UNIT_ID\"}"), logged("Unity"));
    }

    @Test
    public void rewardedVideoResultClearsTheRewardFlag() {
        IAdListener listener = launchAndGetAdListener();
        MxUnityPlugin.is_get_rewarded = true;

        listener.onResult(1004, new AdParams(AdType.Video, false));
        listener.onResult(1004, new AdParams(AdType.Banner, true));
        listener.onResult(1002, new AdParams(AdType.Video, true));
        // Each call above misses one condition (a video that does not reward, a banner, or code
        // 1002), so the flag must survive all three.
        assertTrue(MxUnityPlugin.is_get_rewarded);

        listener.onResult(1004, new AdParams(AdType.Video, true));
        // Code 1004 with a rewarding Video ad is the combination that clears it.
        assertFalse(MxUnityPlugin.is_get_rewarded);
    }

    @Test
    public void backKeyAsksBeforeExitingAndOtherKeysAreLeftToTheActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // false means the key was not consumed, so the activity's default handling still applies
        // and no dialog may appear.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出确认", shadowOf(dialog).getTitle().toString());
        assertEquals("好吧", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Not pressed: it ends the process, and with it the test run.
        assertEquals("一会再玩", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lifecycleIsHandedOnToTheSdk() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Called directly because setup delivers no result; RESULT_OK is -1, which is why the log
        // reads "onActivityResult 7 -1".
        controller.get().onActivityResult(7, Activity.RESULT_OK, null);
        controller.pause().stop().restart().resume().pause().stop().destroy();

        // setup yields the first onStart and onResume, with no onCreate because SDKPlatform logs
        // none; restart then brings onRestart, onStart and onResume again.
        assertEquals(List.of("onStart", "onResume", "onActivityResult 7 -1", "onPause", "onStop",
                "onRestart", "onStart", "onResume", "onPause", "onStop", "onDestroy"), logged("SDKPlatform"));
    }
}
