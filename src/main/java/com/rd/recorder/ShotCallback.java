package com.rd.recorder;

import com.rd.recorder.api.IRecorderCallBackShot;

/**
 * Adds a failure report, with a native error number and text, and the recorder's status notices
 * (such as 3, "重连成功!").
 */
public interface ShotCallback extends IRecorderCallBackShot   {
    public void onShotFailed(int errorNo, String errorInfo);

    public void onStatus(int code, String message);
}
