package com.lt.sdk.base.model;

/** Stand-in for the channel SDK's signed-in user; the stand-in never signs anyone in. */
public class UserInfo {
}
