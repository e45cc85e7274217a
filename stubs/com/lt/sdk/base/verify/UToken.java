package com.lt.sdk.base.verify;

/** Stand-in for the channel SDK's login token; the stand-in never issues one. */
public class UToken {
}
