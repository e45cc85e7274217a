package pellevan.saykit.core;

import com.google.android.ump.ConsentInformation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

/**
 * Success listener for a UMP consent-info update request.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public Continuation continuation;

    public ConsentUpdateListener(SafeContinuation continuation) {
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
    }
}
