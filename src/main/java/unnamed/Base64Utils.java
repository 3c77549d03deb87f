package unnamed;

import android.util.Base64;

import androidx.annotation.RecentlyNonNull;

/**
 * Base64 utilities that convert binary data into Base64 strings. It is a wrapper of android.util.Base64 APIs.
 */
public final class Base64Utils {
    /**
     * Base64 encode.
     */
    @RecentlyNonNull
    public static String encodeBase64(@RecentlyNonNull byte[] input) {
        if (input == null) {
            return null;
        }
        return Base64.encodeToString(input, Base64.DEFAULT);
    }

    /**
     * Web safety base64 encoding.
     */
    @RecentlyNonNull
    public static String encodeBase64Url(@RecentlyNonNull byte[] input) {
        if (input == null) {
            return null;
        }
        return Base64.encodeToString(input, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
