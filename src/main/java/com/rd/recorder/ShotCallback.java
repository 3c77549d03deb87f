package com.rd.recorder;

import com.rd.recorder.api.IRecorderCallBackShot;

/**
 * Adds a failure report, with a native error number and text.
 */
public interface ShotCallback extends IRecorderCallBackShot   {
    public void onShotFailed(int errorNo, String errorInfo);
}
