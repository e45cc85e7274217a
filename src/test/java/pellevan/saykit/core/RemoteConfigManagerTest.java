/*
 * Tests remote-config decoding on hand-built byte streams, plus the naming of the config file and
 * the update notification. A stream holds a 4-byte big-endian entry count, then for each entry a
 * 4-byte compression code, a 4-byte payload size and the payload. Decoding merges each entry's
 * JSON into one ConfigData and returns how many entries it read.
 */
package pellevan.saykit.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPOutputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {
    // {"level":3,"name":"brotli"}, compressed once with node's zlib.brotliCompressSync.
    private static final byte[] BROTLI = {11, 13, -128, 123, 34, 108, 101, 118, 101, 108, 34, 58, 51, 44,
            34, 110, 97, 109, 101, 34, 58, 34, 98, 114, 111, 116, 108, 105, 34, 125, 3};

    /**
     * Closing the stream before toByteArray matters: close writes the gzip trailer, and the
     * payload is incomplete without it.
     */
    private static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** A stream with the given count header, then each entry as compression code, size and payload. */
    private static byte[] stream(int count, int code, byte[]... payloads) {
        ByteBuffer buffer = ByteBuffer.allocate(1000).putInt(count);
        for (byte[] payload : payloads) {
            buffer.putInt(code).putInt(payload.length).put(payload);
            // Codes step once per payload, so stream(2, 1, a, b) labels a with 1 (GZIP) and b with
            // 2 (Brotli).
            code++;
        }
        byte[] data = new byte[buffer.position()];
        buffer.flip().get(data);
        return data;
    }

    @Test
    public void decodesGzipAndBrotliEntriesInStreamOrder() throws IOException {
        ConfigData config = new ConfigData();
        byte[] data = stream(2, 1, gzip("{\"level\":1,\"gzip\":true}"), BROTLI);

        assertEquals(2, RemoteConfigManager.decodeRemoteConfig(data, config));
        // Both entries set level; the Brotli entry comes later, so its 3 replaces the gzip 1,
        // while gzip and name each come from one entry.
        assertEquals(Map.of("level", 3, "gzip", true, "name", "brotli"), config);
    }

    @Test
    public void negativeCountDecodesNothing() throws IOException {
        ConfigData config = new ConfigData();

        // A count of -1 reads no entries even though one follows, and decoding reports 0.
        assertEquals(0, RemoteConfigManager.decodeRemoteConfig(stream(-1, 1, BROTLI), config));
        assertTrue(config.isEmpty());
    }

    @Test
    public void malformedStreamsAreRejected() throws IOException {
        byte[] gzipped = gzip("{\"a\":1}");
        byte[] sizeTooLarge = stream(1, 1, gzipped);
        // Bytes 0-3 hold the count, 4-7 the code and 8-11 the size; raising byte 11 claims one
        // byte more than the payload has.
        sizeTooLarge[11]++;
        byte[] sizeNegative = stream(1, 1, gzipped);
        // Setting the size's high byte to 0xFF makes the int negative.
        sizeNegative[8] = -1;

        // Three bytes cannot hold the 4-byte count.
        assertRejected("Remote config data is truncated", new byte[] {0, 0, 1});
        // The count promises two entries, but only one follows.
        assertRejected("Remote config data is truncated", stream(2, 1, gzipped));
        // Code 3 maps to no CompressionType.
        assertRejected("Compression is not detected", stream(1, 3, gzipped));
        assertRejected("Remote config size is out of range", sizeTooLarge);
        assertRejected("Remote config size is out of range", sizeNegative);
    }

    private static void assertRejected(String message, byte[] data) {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> RemoteConfigManager.decodeRemoteConfig(data, new ConfigData()));
        assertEquals(message, e.getMessage());
    }

    @Test
    public void configFileIsNamedForAppAndAccountInTheFilesDirectory() {
        ServiceLocator.INSTANCE.setSdkConfig(new SdkConfig(RuntimeEnvironment.getApplication()));

        // The two arguments enter the name in order, so ("a", "b") gives config_a_b.json.
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "config_a_b.json"),
                RemoteConfigManager.getConfigFile("a", "b"));
    }

    @Test
    public void updateNotificationLogsAndCallsTheCallback() throws InterruptedException {
        AtomicBoolean called = new AtomicBoolean();
        RemoteConfigManager.updateCallback = () -> called.set(true);

        // Java calls the suspend function by passing runBlocking's continuation straight through,
        // so the notification runs inside that blocking scope.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> RemoteConfigManager.notifyRemoteConfigUpdated(continuation));

        assertTrue(called.get());
        assertEquals("[RemoteConfigManager][callRemoteConfigUpdatedCallback]",
                ShadowLog.getLogsForTag("SayKit").get(0).msg);
    }
}
