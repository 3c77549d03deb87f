package com.rd.auth;

import android.content.Context;

/**
 * Stand-in for the engine vendor's licence check (see README). Its licence server cannot be
 * reached here, and a stand-in for a licence server always refuses: export and live streaming
 * are not enabled for the app's key.
 */
public class RdAuth {
    /** The answer of the live checks: 0 is enabled, 1 expired, any other value not enabled. */
    private static final int NOT_ENABLED = 2;

    public static void init(Context context, String appId, String appSecret, Object extraInfo) {
    }

    public static boolean checkExport() {
        return false;
    }

    public static boolean exportEnable() {
        return false;
    }

    public static String exportFailedMsg() {
        return "export is not enabled for this app's licence";
    }

    public static int enableLiveBase() {
        return NOT_ENABLED;
    }

    public static int enableLiveYun() {
        return NOT_ENABLED;
    }
}
