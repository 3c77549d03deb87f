package com.rd.ireader;

import com.rd.standin.StandInRecorder;

/**
 * The native image reader of HD devices: its start hands on to the recorder's stand-in library
 * (see README).
 */
public class ExImageReader {

    public static void native_init() {
        StandInRecorder.init();
    }
}
