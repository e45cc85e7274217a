/*
 * Static event-reporting entry points. report takes Settings, an event name and a data string.
 * reportDetailed adds user and build id flags, a token, connect, read and write timeouts, a retry
 * count, two URLs, a session and an event id.
 */
package pellevan.saykit.core;

public abstract class EventReporter {

    public static void report(
            Settings settings,
            String name,
            String data
    ) {
    }

    public static void reportDetailed(
            Settings settings,
            String name,
            boolean uniqueUserId,
            boolean uniqueUserBuildId,
            String sdkToken,
            String data,
            int timeout_connect,
            int timeout_read,
            int timeout_write,
            int retryCount,
            String url1,
            String url2,
            String session,
            int eventId
    ) {
    }
}
