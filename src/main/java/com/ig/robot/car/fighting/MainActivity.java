/*
 * Hosts the Unity player and connects it to the SDKPlatform and SDKAdPlatform SDKs. onCreate
 * starts SDK init, and the init callback calls setAdCallBack. That method shows a banner and
 * starts two Handler loops of AD_INTERVAL each: one re-shows the banner, and the other shows an
 * interstitial when the platform flags one. It also registers an ad listener that forwards a
 * rewarded-video close to Unity through sendMsgToUnity. Lifecycle and activity-result callbacks go
 * to SDKPlatform after the superclass call, and onDestroy removes both loops before telling the
 * SDK.
 */
package com.ig.robot.car.fighting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.lt.sdk.base.listener.IAdListener;
import com.lt.sdk.base.listener.IExitListener;
import com.lt.sdk.base.listener.ISDKListener;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.pub.SDKAdPlatform;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.verify.UToken;
import com.mx.unity.MxUnityPlugin;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import pellevan.bridge.unity.SayKitBridge;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Delay in milliseconds for both postDelayed loops, used for the first post and for every
     * repost.
     */
    private final int AD_INTERVAL = 30000; // 30秒钟

    /**
     * Handler and task for the interstitial loop; both stay null until setAdCallBack runs, which
     * is why onDestroy checks for null before removing the task.
     */
    private Handler handler;
    private Runnable runnableCode;

    /**
     * Handler and task for the banner loop, created in the same call and removed the same way.
     */
    private Handler handler2;
    private Runnable runnableCode2;

    /**
     * Static, so it needs no activity instance; the only caller here passes a fixed
     * rewarded-ad-hidden JSON event.
     */
    public static void sendMsgToUnity(String msg){
        // Runs the bridge call and hands msg, a MAX-style ad event, to Unity's MaxSdkCallbacks on
        // the main thread through SDKPlatform rather than on the caller's thread.
        SDKPlatform.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Marks the rewarded video closed on the SayKit bridge, with true on each call,
                // before Unity receives the event.
                SayKitBridge.rewardedVideoClosed(true);
                UnityPlayer.UnitySendMessage("MaxSdkCallbacks", "ForwardEvent", msg);

            }
        });
    }

    public void initSDK(){

        // Ad setup runs from onInitResult rather than here, so it starts only once the SDK reports
        // an init result.
        SDKPlatform.getInstance().initSDK(this, new ISDKListener() {
            // setAdCallBack runs whatever the code i and message s are, so the ad loops and
            // listener start on any init result.
            @Override
            public void onInitResult(int i, String s) {
                //广告回调
                setAdCallBack();

            }

            @Override
            public void onLoginResult(int i, UserInfo userInfo) {

            }

            @Override
            public void onLogout() {

            }

            @Override
            public void onPayResult(int i, String s) {

            }

            @Override
            public void onRedeemResult(String s) {

            }

            @Override
            public void onResult(int i, String s) {

            }

            @Override
            public void onSwitchAccount(UToken uToken) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Passes every activity result on to the SDK, whatever the request code.
        SDKPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only SDK init runs here; ads start later from its init callback.
        initSDK();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops both self-reposting timers, which would otherwise keep this activity alive.
        if(handler != null){
            handler.removeCallbacks(runnableCode);
        }
        if(handler2 != null){
            handler2.removeCallbacks(runnableCode2);
        }

        // The SDK is torn down only after both timers are removed, so no pending task calls into
        // the ad SDK past this point.
        SDKPlatform.getInstance().onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed. The SDK's exit flow decides whether to call onGameExit,
        // and the confirmation dialog appears only then.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            SDKPlatform.getInstance().exit(new IExitListener() {
                @Override
                public void onGameExit() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("退出确认");
                    builder.setMessage("是否直接退出？");
                    builder.setCancelable(true);
                    // With a null listener, the positive button only dismisses the dialog and play
                    // continues.
                    builder.setPositiveButton("好吧", null);
                    // The neutral button is the one that quits: it finishes the activity and then
                    // ends the whole process with System.exit.
                    builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            finish();
                            System.exit(0);
                        }
                    });
                    builder.show();
                }
            });

            return true;
        }else{

            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);


    }

    @Override
    public void onPause() {
        super.onPause();

        // Like the other lifecycle callbacks, this forwards to the SDK's matching method after the
        // superclass has run.
        SDKPlatform.getInstance().onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    }

    @Override
    public void onRestart() {
        super.onRestart();

        SDKPlatform.getInstance().onRestart();

    }


    @Override
    public void onResume() {
        super.onResume();

        SDKPlatform.getInstance().onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        SDKPlatform.getInstance().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        SDKPlatform.getInstance().onStop();
    }
    public void setAdCallBack(){

        // A no-argument Handler binds to the calling thread's looper, so both loops run on the
        // thread that delivered the init callback.
        handler = new Handler();
        runnableCode = new Runnable() {
            @Override
            public void run() {
                // The interstitial is shown only when getIntersFlag is true, but the task reposts
                // itself either way, so the check repeats every AD_INTERVAL.
                if(SDKAdPlatform.getInstance().getIntersFlag()){
                    SDKAdPlatform.getInstance().showInters();
                }

                handler.postDelayed(this, AD_INTERVAL);
            }
        };
        // Start the initial runnable task by posting through the handler
        handler.postDelayed(runnableCode, AD_INTERVAL);

        // The banner is shown once right away with argument 0. The second loop then re-shows it
        // every AD_INTERVAL: first at 30 s, then at 60 s, and so on.
        SDKAdPlatform.getInstance().showBanner(0);

        handler2 = new Handler();
        runnableCode2 = new Runnable() {
            @Override
            public void run() {
                SDKAdPlatform.getInstance().showBanner(0);

                handler2.postDelayed(runnableCode2, AD_INTERVAL);
            }
        };

        // Start the initial runnable task by posting through the handler
        handler2.postDelayed(runnableCode2, AD_INTERVAL);

        // The listener reacts only to result codes 1002 and 1004, and only for video ads; other
        // codes and types are ignored.
        SDKAdPlatform.getInstance().addAdListener(new IAdListener() {

            @Override
            public void onResult(int i, AdParams adParams) {
                if(i == 1002){
                    if(adParams.getType() == AdType.Video){

                        // Code 1002 on a video sends a fixed rewarded-ad-hidden event to Unity,
                        // which also marks the video closed on the bridge.
                        sendMsgToUnity("{\"name\":\"OnRewardedAdHiddenEvent\", \"adUnitId\":\"YOUR_AD_UNIT_ID\"}");

                    }
                }else if(i == 1004){

                    if(adParams.getType() == AdType.Video){
                        if(adParams.isReward()){
                            // Code 1004 on a rewarded video resets MxUnityPlugin.is_get_rewarded
                            // to false when it is set; nothing is sent to Unity.
                            if(MxUnityPlugin.is_get_rewarded){

                                MxUnityPlugin.is_get_rewarded = false;

                            }
                        }
                    }
                }
            }
        });
    }
}
