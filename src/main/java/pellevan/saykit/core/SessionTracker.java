/*
 * Keeps a session id that lasts while calls to getSessionId come within two minutes of each other.
 * It reads time, ids, storage and context from the SdkConfig it wraps.
 */
package pellevan.saykit.core;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import java.util.concurrent.TimeUnit;

import pellevan.shared.common.IdGenerator;
import pellevan.shared.platform.CurrentDuration;

/**
 * Forwards every getter to delegate, the SdkConfig it is made with.
 */
public final class SessionTracker implements SessionContext {
    public SessionContext delegate;
    /**
     * Time of the previous getSessionId call, in getCurrentDuration units, which is compared
     * against two minutes in milliseconds; it starts at 0.
     */
    public long lastAccessTime;
    /**
     * Null until the first gap of more than two minutes creates a session.
     */
    public String sessionId;

    public SessionTracker(SdkConfig sdkConfig) {
        this.delegate = sdkConfig;
    }

    @Override
    public final ContextProvider getContextProvider() {
        return this.delegate.getContextProvider();
    }

    @Override
    public final StorageHandle getStorageHandle() {
        return this.delegate.getStorageHandle();
    }

    @Override
    public final IdGenerator getIdGenerator() {
        return this.delegate.getIdGenerator();
    }

    @Override
    public final CurrentDuration getCurrentDuration() {
        return this.delegate.getCurrentDuration();
    }

    // Starts a new session when more than two minutes have passed since the previous call
    public final synchronized String getSessionId() {
        // Runs under the instance lock, so concurrent callers see one timestamp update and one new
        // id per gap.
        long now = this.delegate.getCurrentDuration().getValue();
        long elapsed = now - this.lastAccessTime;
        this.lastAccessTime = now;
        // Example: lastAccessTime 100000 and now 250000 give 150000, which is over 120000, so a
        // new id is made; a call at 300000 then sees 50000 and reuses that id.
        if (elapsed > TimeUnit.MINUTES.toMillis(2)) {
            // The new id, of length 16, is set as the Crashlytics "session" key and reported to
            // storage before it is stored and returned.
            String newSessionId = this.delegate.getIdGenerator().generate(16);
            this.delegate.getContextProvider();
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey("session", newSessionId);
            this.delegate.getStorageHandle()
                    .reportSession(newSessionId);
            this.sessionId = newSessionId;
            return newSessionId;
        } else {
            return this.sessionId;
        }
    }
}
