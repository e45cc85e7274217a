package com.lt.sdk.base.listener;

import com.lt.sdk.base.model.AdParams;

/** Stand-in for the channel SDK's ad listener: an ad's result code and its parameters. */
public interface IAdListener {
    void onResult(int code, AdParams adParams);
}
