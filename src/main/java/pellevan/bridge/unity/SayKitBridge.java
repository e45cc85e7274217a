/*
 * Passes Android-side events to the game's Unity scripts as string messages, addressed by game
 * object name and method name.
 */
package pellevan.bridge.unity;

import com.unity3d.player.UnityPlayer;

/**
 * Hands results from the Android side to the game's scripts in the Unity player.
 */
public final class SayKitBridge {

    // Called when a rewarded video is closed; the flag goes to the game as "true" or "false".
    public static void rewardedVideoClosed(boolean closed) {
        UnityPlayer.UnitySendMessage("SayKitBridge", "RewardedVideoClosed", String.valueOf(closed));
    }
}
