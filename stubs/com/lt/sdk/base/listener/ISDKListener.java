package com.lt.sdk.base.listener;

import com.lt.sdk.base.model.UserInfo;
import com.lt.sdk.base.verify.UToken;

/** Stand-in for the channel SDK's listener for init, login and pay results. */
public interface ISDKListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, UserInfo userInfo);

    void onLogout();

    void onPayResult(int code, String msg);

    void onRedeemResult(String msg);

    void onResult(int code, String msg);

    void onSwitchAccount(UToken uToken);
}
