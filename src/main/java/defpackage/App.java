/*
 * Holds process-wide state. onCreate publishes the instance, parses assets/app_settings.json with
 * the shared Gson into the settings object that the config getters read, copies the bundled
 * watermark image into app storage, and then runs initialize to start ads, analytics and crash
 * handling. The API client, search history and Gson are built on first request and then reused.
 * The user info and the ad carousel exist from construction.
 */
package defpackage;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.common.internal.ByteStreams;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

import unnamed.AdCarousel;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AppConfigData;
import unnamed.AppSettings;
import unnamed.Encryptor;
import unnamed.Preferences;
import unnamed.RemoteAdSettings;
import unnamed.SearchHistoryStore;
import unnamed.Session;
import unnamed.UserInfo;
import unnamed.VideoApp;
import unnamed.WebConfig;

/**
 * Application whose static instance is set in onCreate, with the settings shipped in
 * assets/app_settings.json.
 */
public class App extends VideoApp {

    public Encryptor configHolder;
    public Preferences preferences;
    public static App instance;
    public Gson gson;
    private AppSettings settings;
    private ApiClient apiClient;
    private SearchHistoryStore historyStore;
    private final UserInfo userInfo = new UserInfo(null, null);
    private WeakReference<Activity> currentActivity;
    private final AdCarousel adCarousel = new AdCarousel();

    static {
        // Runs once at class load, before any activity exists, so AppCompat can inflate vector
        // drawables from resources on platforms without native support.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    public static App getInstance() {
        return instance;
    }

    public void initialize() {
        // A second call, after the storage permission, keeps the session's services built since.
        if (configHolder == null) configHolder = new Encryptor("");
        if (preferences == null) preferences = new Preferences();

        // Unlike the two fields above, the ads, Flurry and crash-handler setup from here on has no
        // guard and runs again on every call.
        MobileAds.initialize(this);

        FlurryAgent.Builder builder = new FlurryAgent.Builder();
        builder.withCaptureUncaughtExceptions(true);
        builder.withPerformanceMetrics(FlurryPerformance.ALL);
        builder.withLogEnabled(true);


        builder.build(this, "YOUR_API_KEY");
        try {
            // A failure while configuring the crash handler is only logged, so startup continues.
            // Once applied, a crash restarts the app at StartActivity, and silent background mode
            // shows no error screen for a crash in the background.
            CaocConfig.Builder mConfig = CaocConfig.Builder.create();
            mConfig.backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT);
            mConfig.enabled(true);
            mConfig.restartActivity(StartActivity.class);
            mConfig.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that anything reached from here through getInstance sees the instance.
        instance = this;
        Fresco.initialize(this);
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("app_settings.json"),
                StandardCharsets.UTF_8)) {
            settings = getGson().fromJson(reader, AppSettings.class);
        } catch (Exception e) {
            // Without settings, every config getter would fail later, so an unreadable or
            // malformed file stops startup here instead.
            throw new IllegalStateException("assets/app_settings.json cannot be read", e);
        }
        // The editors' exports take their watermark from here; the app ships a placeholder.
        File watermark = new File(getFilesDir(), "Watermark/watermark.png");
        // FileOutputStream cannot create missing directories, so the Watermark folder is made
        // first. Each launch overwrites the earlier copy, and a failed copy is only logged.
        watermark.getParentFile().mkdirs();
        try (InputStream in = getAssets().open("watermark.png"); OutputStream out = new FileOutputStream(watermark)) {
            ByteStreams.copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // configHolder and preferences must be set before the first activity's initServices.
        initialize();
    }

    /**
     * Each settings getter reads the object parsed in onCreate; if called before that, settings is
     * null and the call throws.
     */
    public Session getSession() {
        return settings.getSession();
    }

    public WebConfig getConfig() {
        return settings.getConfig();
    }

    public AppConfig getAppConfig() {
        return settings.getAppConfig();
    }

    public AppSettings getAppSettings() {
        return settings;
    }

    public AppConfigData getAppConfigData() {
        return settings.getAppConfigData();
    }

    public RemoteAdSettings getAdSettings() {
        return settings.getAds();
    }

    /**
     * The native ads loaded so far, shared by the screens.
     */
    public AdCarousel getAdCarousel() {
        return adCarousel;
    }

    public SearchHistoryStore getHistoryStore() {
        // Built on first use and then reused for the life of the process; getApiClient follows the
        // same pattern.
        if (historyStore == null) historyStore = new SearchHistoryStore(this);
        return historyStore;
    }

    public AppEventsLogger getAppEventsLogger() {
        return AppEventsLogger.newLogger(this);
    }

    public Preferences getPrefs() {
        return preferences;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ApiClient getApiClient() {
        if (apiClient == null) apiClient = new ApiClient(1);
        return apiClient;
    }

    /**
     * Remembers the activity on screen.
     */
    public void register(Activity activity) {
        // Held weakly so that a remembered activity can still be garbage-collected after it is
        // destroyed.
        currentActivity = new WeakReference<>(activity);
    }


    public Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.disableHtmlEscaping();
            // Maps camelCase fields to snake_case keys, so a field named appConfigData reads and
            // writes the key app_config_data. With HTML escaping off, characters such as < and &
            // are written as-is.
            builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            gson = builder.create();
        }
        return gson;
    }
}
