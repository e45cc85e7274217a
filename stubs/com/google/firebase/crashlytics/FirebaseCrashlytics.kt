// Stand-in for Firebase Crashlytics, which no registry here serves: custom keys are logged under
// the tag "FirebaseCrashlytics" instead of being attached to crash reports.
package com.google.firebase.crashlytics

import android.util.Log
import com.google.firebase.Firebase

class FirebaseCrashlytics {
    fun setCustomKey(key: String, value: String) {
        Log.i("FirebaseCrashlytics", "$key=$value")
    }
}

/**
 * Each access gives a new instance, unlike Firebase, whose getter returns one shared instance.
 */
val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics()
