package com.mx.unity;

/**
 * Stand-in for the Unity plug-in that holds the rewarded-video flag set by the game.
 */
public class MxUnityPlugin {

    public static boolean is_get_rewarded;
}
