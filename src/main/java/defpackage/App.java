package defpackage;

import android.os.AsyncTask;

import unnamed.BaseApplication;
import unnamed.d1;
import unnamed.Encryptor;
import unnamed.PreferencesStore;
import unnamed.kp;
import unnamed.qe8;
import unnamed.re8;
import unnamed.oe8;
import unnamed.sv0;
import unnamed.wv0;
import unnamed.x12;

/**
 * Application whose static instance is set in onCreate; most fields are filled later on a
 * background thread.
 */
public class App extends BaseApplication {

    public Encryptor configHolder;
    public PreferencesStore preferences;
    public static App instance;
    public qe8 gson;

    static {
        d1.B(true);
    }


    public static App getInstance() {
        return instance;
    }

    private void initialize() {
        configHolder = new Encryptor("");
        preferences = new PreferencesStore();

        x12.a(this);

        sv0.a builder = new sv0.a();
        builder.c(true);
        builder.d(wv0.d);
        builder.b(true);


        builder.a(this, "YOUR_API_KEY");
        try {
            kp.a mConfig = ((kp.a) null).c();
            mConfig.b(0);
            mConfig.d(true);
            mConfig.e(StartActivity.class);
            mConfig.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initialize is queued, so getInstance is non-null from here on even while
        // setup is still running.
        instance = this;
        // initialize runs off the main thread, so configHolder and preferences stay null until
        // that task has run.
        AsyncTask.execute(this::initialize);
    }


    /**
     * Built on first call and cached. There is no locking. JSON field names use
     * lower_case_with_underscores.
     */
    public qe8 getGson() {
        if (gson == null) {
            re8 builder = new re8();
            builder.c();
            builder.d(oe8.LOWER_CASE_WITH_UNDERSCORES);
            gson = builder.b();
        }
        return gson;
    }
}
