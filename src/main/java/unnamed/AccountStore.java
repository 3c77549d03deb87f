package unnamed;

import android.content.Context;

/**
 * The engine SDK's account: the user id given at start-up, kept in the SDK's preferences.
 */
public class AccountStore {

    public static void init(Context context, String uid) {
        context.getSharedPreferences("sdk_account", Context.MODE_PRIVATE).edit().putString("uid", uid).apply();
    }
}
