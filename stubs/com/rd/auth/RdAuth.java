package com.rd.auth;

/**
 * Stand-in for the engine vendor's licence check (see README), whose licence server cannot be
 * reached here: the app's licence always allows export.
 */
public class RdAuth {

    public static boolean checkExport() {
        return true;
    }

    public static boolean exportEnable() {
        return true;
    }

    public static String exportFailedMsg() {
        return "";
    }
}
