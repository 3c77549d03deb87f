package com.rd.recorder.api;

/**
 * A recorder callback that is also told where a screen shot was written.
 */
public interface IRecorderCallBackShot extends IRecorderCallBack {
    void onScreenShot(int result, String path);
}
