package com.rd.recorder.api;

/**
 * What a caller of RecorderCore2 is told about a recording: prepare, start, end, failures, the
 * periodic status and camera events.
 */
public interface IRecorderCallBack {
    void onPrepared(int result, String message);

    void onRecordBegin(int result, String message);

    void onRecordEnd(int result, String message);

    void onRecordFailed(int result, String message);

    void onGetRecordStatus(int position, int recordFps, int delayed);

    void onCamera(int result, String message);

    void onPermissionFailed(int result, String message);
}
