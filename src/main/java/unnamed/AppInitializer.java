/*
 * Starts and stops a set of process-wide services through static state. initializeSdk does the
 * real setup once: the video core, account store, device info, media scanner listeners, Fresco
 * with the pipeline from createImagePipelineConfig, and then the resource and cache managers.
 * Calls made after that only replace the scanner callback. release closes and clears those
 * services, drops the ConfigStore and resets the initialized flag, so a later initializeSdk starts
 * over.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.rd.recorder.api.RecorderCore;

import java.io.File;
import java.io.IOException;

public final class AppInitializer {
    public static boolean debugMode = false;
    /**
     * Bitmap memory cache budget in bytes: 30 * 1024 * 1024 = 31,457,280. It is read only when
     * createImagePipelineConfig runs.
     */
    public static int imageCacheSize = 30 * 1024 * 1024;
    public static boolean initialized = false;
    public static ConfigStore sharedInstance;

    /**
     * Raises anything below 1.0 to 1.0 and keeps larger values, e.g. 0.25 gives 1.0 and 3.5 gives
     * 3.5. A NaN argument stays NaN, because Math.max propagates it.
     */
    @Deprecated
    public static double clampMinimumOne(double d) {
        return Math.max(d, 1.0d);
    }

    /**
     * The bitmap memory cache is capped at imageCacheSize bytes for both the cache and its
     * eviction queue, with entry counts and entry size unlimited. The disk cache is 300 MiB
     * (314,572,800 bytes) in a "fresco" folder under getCacheDir, and downsampling is on. When
     * PipelineFactory supplies a network fetcher, the builder comes from PipelineFactory with that
     * fetcher; otherwise Fresco's default builder is used.
     */
    public static ImagePipelineConfig createImagePipelineConfig(Context context) {
        MemoryCacheParams bytesConfig = new MemoryCacheParams(imageCacheSize, Integer.MAX_VALUE, imageCacheSize, Integer.MAX_VALUE, Integer.MAX_VALUE);
        CacheParamsProvider memoryConfig = new CacheParamsProvider(bytesConfig);

        NetworkFetcher config = PipelineFactory.getNetworkClient();
        ImagePipelineConfig.Builder cacheBuilder = config != null
                ? PipelineFactory.newBuilder(context, config)
                : ImagePipelineConfig.newBuilder(context);

        cacheBuilder.setBitmapMemoryCacheParamsSupplier(memoryConfig);
        File cacheDir = getCacheDir(context);
        DiskCacheConfig.Builder diskCacheConfigBuilder = DiskCacheConfig.newBuilder(context);
        diskCacheConfigBuilder.setBaseDirectoryPath(cacheDir);
        diskCacheConfigBuilder.setBaseDirectoryName("fresco");
        diskCacheConfigBuilder.setMaxCacheSize(300L * 1024 * 1024);

        cacheBuilder.setMainDiskCacheConfig(diskCacheConfigBuilder.build());
        cacheBuilder.setDownsampleEnabled(true);

        return cacheBuilder.build();
    }

    /**
     * True only when str is non-empty and equals an element of strArr, e.g. ("music", {"a",
     * "music"}) gives true. A null or empty str gives false without any comparison.
     */
    public static boolean containsValue(String str, String[] strArr) {
        for (String str2 : strArr) {
            if (!TextUtils.isEmpty(str) && str2.equals(str)) {
                return true;
            }
        }
        return false;
    }

    public static MemoryCacheParams passThrough(MemoryCacheParams memoryCacheParamsConfig) {
        return memoryCacheParamsConfig;
    }

    public static void setDebugMode(boolean value) {
        debugMode = value;
    }

    /**
     * Lazily creates the store. release sets it back to null, so the next call builds a fresh one.
     */
    public static ConfigStore getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ConfigStore();
        }
        return sharedInstance;
    }

    /**
     * Returns true if already initialized or if every step succeeds, and false if any step throws.
     * initialized is set right after Fresco starts, so an exception in the later asset check,
     * ResourceManager or CacheManager step still returns false but leaves the flag set.
     */
    public static boolean initializeSdk(Context context, String uid, String key, String token,
                                        String endpoint, InitCallback callback, RemoteConfigListener remoteConfigListener) {
        if (initialized) {
            MediaScanner.getInstance().setCallback(callback);
            return true;
        }
        try {
            VideoCore.init(context, uid, key, token, endpoint, debugMode, true);
            AccountStore.init(context, uid);
            DeviceInfo.init(context);
            MediaScanner.getInstance().setCallback(callback);
            MediaScanner.getInstance().setConfigListener(remoteConfigListener);
            Fresco.initialize(context, createImagePipelineConfig(context));
            initialized = true;
            hasNoRequiredAssets(context);
            ResourceManager.getInstance().init(context);
            CacheManager.getInstance().init(context);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same as initializeSdk with no endpoint and no remote config listener.
     */
    public static boolean initializeBasic(Context context,
                                          String uid,
                                          String key,
                                          String token,
                                          InitCallback callback) {
        return initializeSdk(context, uid, key, token, null, callback, null);
    }

    /**
     * Same as initializeSdk with no remote config listener.
     */
    public static boolean initializeWithExtra(Context context,
                                              String uid,
                                              String key,
                                              String token,
                                              String endpoint,
                                              InitCallback callback) {
        return initializeSdk(context, uid, key, token, endpoint, callback, null);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static File getCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * Lists the asset root and checks the names in strArr in order. It returns false only when at
     * least the first name passes containsValue. A null listing, or an IOException (which is
     * printed), yields true.
     */
    public static boolean hasNoRequiredAssets(Context context) {
        try {
            String[] list = context.getAssets().list("");
            if (list != null) {
                String[] strArr = {"", "music", "tantan", "tantan9-16", "tantan16-9"};
                boolean downloadAfter = false;
                // stops at the first entry that is not among the assets
                for (int i = 0; i < 5 && containsValue(strArr[i], list); i++) {
                    downloadAfter = true;
                }
                if (downloadAfter) {
                    return false;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Runs in this order: closes the four database helpers, the recorder and the video core,
     * clears the local store, cancels pending tasks, clears the config store, then drops it and
     * resets initialized. Temporary files are cleared on a background executor, so they may still
     * exist when this returns.
     */
    public static void release(Context context) {
        FontDatabase.getInstance().close();
        SpecialDatabaseHelper.getInstance().close();
        MusicDatabaseManager.getInstance().close();
        MediaDatabaseManager.getInstance().close();
        RecorderCore.onDestory();
        VideoCore.release();
        LocalStore.get(context).clear();

        ConfigStore configStore = getInstance();
        PendingTasks.cancelAll();
        if (configStore != null) {
            configStore.clearAllConfigs();
        }
        sharedInstance = null;
        initialized = false;
        BackgroundExecutor.execute(TempFiles::clear);
    }
}
