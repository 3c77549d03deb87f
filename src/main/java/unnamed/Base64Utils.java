package unnamed;

import android.util.Base64;

import androidx.annotation.NonNull;

/**
 * Base64 utilities that convert binary data into Base64 strings. It is a wrapper of android.util.Base64 APIs.
 */
public final class Base64Utils {
    /**
     * Base64 encode.
     */
    @NonNull
    public static String encodeBase64(@NonNull byte[] input) {
        if (input == null) {
            return null;
        }
        return Base64.encodeToString(input, Base64.DEFAULT);
    }

    /**
     * Web safety base64 encoding.
     */
    @NonNull
    public static String encodeBase64Url(@NonNull byte[] input) {
        if (input == null) {
            return null;
        }
        return Base64.encodeToString(input, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
