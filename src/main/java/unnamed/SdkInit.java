package unnamed;

import com.rd.standin.StandInRecorder;

/**
 * The recorder SDK's one-time start (RecorderCore2.init): starts its native library, here the
 * stand-in of stubs/ (see README).
 */
public class SdkInit {

    public static void init() {
        StandInRecorder.init();
    }
}
