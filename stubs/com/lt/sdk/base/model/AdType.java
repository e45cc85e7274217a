package com.lt.sdk.base.model;

/** Stand-in for the channel SDK's ad types. */
public enum AdType {
    Banner,
    Video
}
