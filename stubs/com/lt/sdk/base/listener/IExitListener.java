package com.lt.sdk.base.listener;

/** Stand-in for the channel SDK's exit listener: the game may show its own exit dialog. */
public interface IExitListener {
    void onGameExit();
}
