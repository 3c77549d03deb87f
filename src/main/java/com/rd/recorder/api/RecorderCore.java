package com.rd.recorder.api;

/**
 * The recorder SDK's entry. Recording is not started by the app, so at release there is nothing
 * running to stop.
 */
public class RecorderCore {

    public static void onDestory() {
    }
}
