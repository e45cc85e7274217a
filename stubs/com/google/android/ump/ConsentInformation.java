package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform, which no registry here serves: only the
 * success-listener type that the SDK implements.
 */
public interface ConsentInformation {

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
