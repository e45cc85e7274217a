package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player activity: a plain Activity, since the engine is not
 * rebuilt here.
 */
public class UnityPlayerActivity extends Activity {
}
