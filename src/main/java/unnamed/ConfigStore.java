/*
 * Persists configuration Parcelables in SharedPreferences as Base64 text of their marshalled
 * Parcel bytes, and keeps the loaded export and trim settings in fields. The constructor reads
 * each key once through loadParcelable and falls back to a freshly built default when a key is
 * absent or unreadable. updateConfigs writes through saveParcelable and refreshes the export
 * field, and clearAllConfigs removes the stored keys. serializeParcelable and loadParcelable are
 * inverses: marshall then Base64 encode, and Base64 decode then unmarshall.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ConfigStore {
    public ExportConfig exportConfig;
    public TrimConfiguration trimConfig;

    public ConfigStore() {
        // Each default is built before the lookup, so one is created even when a stored value is
        // found.
        exportConfig = loadParcelable(AppPreferences.get(), "export_configuration_key", new ExportConfig.Builder().build());
        UiConfiguration uiConfig = loadParcelable(AppPreferences.get(), "ui_configuration_key", new UiConfiguration.Builder().build());
        CompressConfiguration compressConfig = loadParcelable(AppPreferences.get(), "compress_configuration_key", new CompressConfiguration.Builder().build());
        trimConfig = loadParcelable(AppPreferences.get(), "trim_configuration_key", new TrimConfiguration.Builder().build());
    }

    public static <T extends Parcelable> String serializeParcelable(T instance) throws IOException {
        Parcel parcel = Parcel.obtain();
        // writeParcelable stores the class name alongside the data, which readParcelable later
        // needs in order to recreate the right type.
        parcel.writeParcelable(instance, 0);

        final byte[] bytes = parcel.marshall();
        // marshall has already produced the raw bytes, so the Parcel is recycled before encoding
        // starts.
        parcel.recycle();
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        Base64OutputStream base64OutputStream = new Base64OutputStream(bOut, Base64.DEFAULT);
        base64OutputStream.write(bytes);

        try {
            // Closing the encoder writes out its buffered tail and padding.
            base64OutputStream.close();
            return bOut.toString();
        } finally {
            base64OutputStream.close();
            bOut.close();
        }
    }

    public static <T extends Parcelable> T loadParcelable(SharedPreferences sharedPreferences,
                                                          String key, T defaultT) {
        if (sharedPreferences == null) {
            return defaultT;
        }

        // A missing key reads as an empty string, which the length check below turns into the
        // default.
        String value = sharedPreferences.getString(key, "");

        byte[] bytes = value.getBytes();
        if (bytes.length == 0) {
            return defaultT;
        }

        Parcel parcel = null;

        ByteArrayInputStream bIn = new ByteArrayInputStream(bytes);
        Base64InputStream base64InputStream =
                new Base64InputStream(bIn, Base64.DEFAULT);

        // Any failure while decoding or reading, such as malformed Base64 or a class that cannot
        // be found, also ends in the default.
        try {
            base64InputStream.skip(0);
            if (base64InputStream.available() > 0) {
                // The whole stored string is decoded at once; the stream above only serves the
                // availability check.
                bytes = Base64.decode(bytes, Base64.DEFAULT);

                parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                // Reading must start at the beginning of the unmarshalled data.
                parcel.setDataPosition(0);

                // The class loader of ConfigStore resolves the stored Parcelable class; a null
                // result falls through to the default.
                T instance = parcel.readParcelable(ConfigStore.class.getClassLoader());
                if (instance != null) {
                    return instance;
                }
            }
        } catch (Exception e) {
            // ignore
        } finally {
            try {
                bIn.close();
            } catch (IOException e) {
                // ignore
            }
            try {
                base64InputStream.close();
            } catch (IOException e) {
                // ignore
            }
            // parcel is still null when decoding never started, so recycle runs only for a Parcel
            // that was obtained.
            if (parcel != null) {
                parcel.recycle();
            }
        }

        return defaultT;
    }

    public static boolean saveParcelable(SharedPreferences sharedPreferences,
                                         String key, Parcelable parcelable) {
        if (sharedPreferences == null) {
            return false;
        }

        try {
            // A null parcelable removes the key instead of storing anything, and the method then
            // returns false.
            if (parcelable != null) {
                SharedPreferences.Editor editor;

                editor = sharedPreferences.edit();

                editor.putString(key, serializeParcelable(parcelable));
                // commit writes synchronously before true is returned.
                editor.commit();

                return true;
            } else {
                sharedPreferences.edit().remove(key).commit();
            }
        } catch (IOException ignored) {
            // ignore
        }

        return false;
    }

    public ExportConfig getExportConfig() {
        return exportConfig;
    }

    public TrimConfiguration getTrimConfig() {
        return trimConfig;
    }

    public void updateConfigs(ExportConfig exportConfig, UiConfiguration uiConfig) {
        // Passing null here removes the stored export key, while the in-memory exportConfig keeps
        // its previous value because of the check below.
        saveParcelable(AppPreferences.get(), "export_configuration_key", exportConfig);
        if (exportConfig != null) {
            this.exportConfig = exportConfig;
        }

        saveParcelable(AppPreferences.get(), "ui_configuration_key", uiConfig);
    }

    public void clearAllConfigs() {
        // With a key removed, the next ConfigStore construction gets the builder default for it,
        // because loadParcelable sees an empty string.
        saveParcelable(AppPreferences.get(), "export_configuration_key", null);
        saveParcelable(AppPreferences.get(), "ui_configuration_key", null);
        saveParcelable(AppPreferences.get(), "camera_configuration_key", null);
        saveParcelable(AppPreferences.get(), "compress_configuration_key", null);
        saveParcelable(AppPreferences.get(), "trim_configuration_key", null);
    }
}
