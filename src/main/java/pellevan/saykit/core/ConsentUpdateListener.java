package pellevan.saykit.core;

import com.google.android.ump.ConsentInformation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

/**
 * Success listener for a UMP consent-info update request: resumes the coroutine waiting on it.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public Continuation continuation;

    public ConsentUpdateListener(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}
