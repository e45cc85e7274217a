/*
 * Checks session tracking against Robolectric's clock, the context provider, and the consent
 * listener resuming a suspended coroutine. Sessions are read back from the "saykit" preferences
 * and from the Crashlytics log, where the tracker reports them.
 */
package pellevan.saykit.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import java.time.Duration;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void advanceClock(Duration gap) {
        // In paused looper mode, idling the main looper also advances SystemClock, which
        // CurrentDuration reads.
        shadowOf(getMainLooper()).idleFor(gap);
    }

    private String reportedSession() {
        return app.getSharedPreferences("saykit", Context.MODE_PRIVATE).getString("session", null);
    }

    @Test
    public void sessionIsKeptUntilCallsAreMoreThanTwoMinutesApart() {
        SessionTracker tracker = new SessionTracker(new SdkConfig(app));

        advanceClock(Duration.ofMinutes(2));
        String first = tracker.getSessionId();
        // 16 characters drawn from IdGenerator's letters and digits.
        assertTrue(first.matches("[A-Za-z0-9]{16}"));
        assertEquals(first, reportedSession());
        assertEquals("session=" + first, ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg);

        advanceClock(Duration.ofMinutes(1));
        assertEquals(first, tracker.getSessionId());
        advanceClock(Duration.ofMinutes(2));
        // Gaps are measured from the previous call, not from the session's start: at 5 minutes the
        // session is 3 minutes old, yet the 2-minute gap keeps it.
        assertEquals(first, tracker.getSessionId());

        // A gap of 2 minutes and 1 ms is the first to exceed the limit, so a new id is made and
        // stored.
        advanceClock(Duration.ofMinutes(2).plusMillis(1));
        String second = tracker.getSessionId();
        assertNotEquals(first, second);
        assertEquals(second, reportedSession());
    }

    @Test
    public void contextProviderGivesTheContextOfItsConfig() {
        assertSame(app, new ContextProvider(new SdkConfig(app)).getContext());
    }

    @Test
    public void consentSuccessResumesTheWaitingCoroutine() {
        Object[] result = new Object[1];
        Continuation<Object> waiting = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                result[0] = value;
            }
        };
        // SafeContinuation reports COROUTINE_SUSPENDED from getOrThrow until it is resumed, which
        // shows that building the listener resumes nothing.
        SafeContinuation<Object> continuation = new SafeContinuation<>(waiting);
        ConsentUpdateListener listener = new ConsentUpdateListener(continuation);
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), continuation.getOrThrow());

        listener.onConsentInfoUpdateSuccess();
        // A successful Result arrives unboxed, so resumeWith receives Unit itself.
        assertSame(Unit.INSTANCE, result[0]);
    }
}
