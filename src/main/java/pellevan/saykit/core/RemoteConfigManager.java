/*
 * Holds the SDK's remote config as static state and decodes downloaded config payloads.
 * decodeRemoteConfig walks a binary container of compressed JSON blocks, decompresses each one
 * with gzip or Brotli through Okio, and merges it into the given ConfigData via ConfigParser.
 * getConfigFile puts each app and account pair's config file under the ServiceLocator path
 * provider's directory. notifyRemoteConfigUpdated logs, then runs RemoteConfigUpdateTask on the IO
 * dispatcher, and the accessors read lazily held values from ServiceLocator.
 */
package pellevan.saykit.core;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;

import okhttp3.HttpUrl;

import okio.GzipSource;
import okio.Okio;
import okio.Source;

import org.brotli.dec.BrotliInputStream;

import pellevan.saykit.SayKitRemoteConfigUpdatedCallback;

public abstract class RemoteConfigManager {
    /**
     * Shared config instance, created in the static initializer after ServiceLocator is loaded.
     */
    public static ConfigData config;
    public static boolean initialized;
    public static boolean loading;
    public static int fetchCount;
    public static boolean forceUpdate;
    public static SayKitRemoteConfigUpdatedCallback updateCallback;
    public static boolean updated;

    public static final String migrateUrl = "https://live.pellevan.io/live/migrate";
    public static final int migrateVersion = 5;

    static {
        // Makes sure the service locator is initialized first
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        config = new ConfigData();
    }

    public static void applyConfig(ConfigData cfg) {
    }

    public static File getConfigFile(String appGuid, String accountGuid) {
        // Example: appGuid "a1" and accountGuid "b2" give config_a1_b2.json inside
        // pathProvider.directory, so each pair maps to its own file.
        String fileName = "config_" + appGuid + "_" + accountGuid + ".json";
        PathProvider pathProvider = ServiceLocator.pathProvider.getValue();
        return new File(pathProvider.directory, fileName);
    }

    public static ConfigData loadConfig(String filename) {
        return null;
    }

    public static Unit saveConfigFile(File configFile, String configJson) {
        return null;
    }

    public static String buildMigrateUrl(HttpUrl url, long  appId, String guid) {
        return null;
    }

    public static Settings getSettings() {
        return ServiceLocator.settings.getValue();
    }

    public static Logger getLogger() {
        return ServiceLocator.logger.getValue();
    }

    public static ContextProvider getContextProvider() {
        return ServiceLocator.contextProvider.getValue();
    }

    public static void update() {
    }

    public static Object notifyRemoteConfigUpdated(Continuation continuation) {
        final String TAG = "[RemoteConfigManager][callRemoteConfigUpdatedCallback]";
        getLogger().log(TAG);
        // Called from Java as a suspending function, this returns either the result of withContext
        // or the coroutine suspension marker; the task runs on the IO dispatcher, not on the
        // caller's thread.
        return BuildersKt.withContext(ServiceLocator.dispatcherProvider.getValue().getIoDispatcher(), new RemoteConfigUpdateTask(TAG, null), continuation);
    }


    public static int decodeRemoteConfig(byte[] data, ConfigData config) throws IOException {

            /*
         x0 x1 x2 x3 -- int, number of configs

         c0 c1 c2 c3  -- compression method
         s0 s1 s2 s3 -- size of following byte stream
            b0 b1 b2 ...
         .... repeated for each config
        */

        Integer num_of_config;
        // At least the four-byte count is required; shorter or null input throws instead of
        // returning 0.
        if (data == null || data.length < Integer.BYTES) {
            throw new IllegalArgumentException("Remote config data is truncated");
        }
        byte[] num_of_config_byte = new byte[Integer.BYTES];
        for (int i = 0; i < num_of_config_byte.length; i++) {
            num_of_config_byte[i] = data[i];
        }

        // ByteBuffer reads big-endian by default, so the bytes 00 00 00 02 give a count of 2.
        ByteBuffer byteBuffer = ByteBuffer.wrap(num_of_config_byte);
        num_of_config = byteBuffer.getInt();

        // A zero or negative count leaves config untouched and reports 0 blocks.
        if (num_of_config <= 0)
            return 0;

        // cur_stream is the read offset, and the first block header starts right after the count,
        // at byte 4.
        int cur_stream = Integer.BYTES;
        for (int i = 0; i < num_of_config; i++) {
            // Each block needs an eight-byte header, the compression code and then the size,
            // before its payload.
            if (data.length - cur_stream < 2 * Integer.BYTES) {
                throw new IllegalArgumentException("Remote config data is truncated");
            }
            byte[] comp_byteArray = new byte[Integer.BYTES];
            for (int j = 0; j < comp_byteArray.length; j++) {
                comp_byteArray[j] = data[cur_stream + j];
            }

            ByteBuffer comp_byteBuffer = ByteBuffer.wrap(comp_byteArray);
            Integer comp_val = comp_byteBuffer.getInt();

            // An unknown compression code yields null and aborts the whole decode, but blocks
            // already parsed stay applied to config.
            CompressionType type = CompressionType.Companion.create(comp_val);

            if (type == null) {
                throw new IllegalArgumentException("Compression is not detected");
            }

            cur_stream += Integer.BYTES;

            byte[] size_byteArray = new byte[Integer.BYTES];
            for (int j = 0; j < size_byteArray.length; j++) {
                size_byteArray[j] = data[cur_stream + j];
            }

            ByteBuffer size_byteBuffer = ByteBuffer.wrap(size_byteArray);
            Integer size_val = size_byteBuffer.getInt();
            // For the first block, the compression code sits at bytes 4 to 7, the size at 8 to 11
            // and the payload from 12, so a size of 100 moves the next header to 112.
            cur_stream += Integer.BYTES;

            // The size must fit in the bytes that are left, which keeps the payload copy inside
            // data.
            if (size_val < 0 || size_val > data.length - cur_stream) {
                throw new IllegalArgumentException("Remote config size is out of range");
            }

            byte[] remote_config_data = new byte[size_val];
            for (int j = 0; j < remote_config_data.length; j++) {
                remote_config_data[j] = data[cur_stream + j];
            }

            String json;
            switch (type) {
                case GZIP:
                    ServiceLocator.gzipProvider.getValue();
                    Source source = new GzipSource(Okio.source(new ByteArrayInputStream(remote_config_data)));
                    json = SourceReader.read(source);
                    break;
                case Brotli:
                    ServiceLocator.brotliProvider.getValue();
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(remote_config_data);
                    json = SourceReader.read(Okio.source(new BrotliInputStream(inputStream)));
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Every block is parsed into the same ConfigData in order, so a later block is applied
            // after an earlier one.
            ConfigParser.parse(config, json);
            cur_stream += size_val;
        }

        // Returns the header count, which equals the number of blocks parsed whenever no exception
        // is thrown.
        return num_of_config;
    }
}
