/*
 * Builds and decodes recorder broadcasts. The static create methods put a message type and,
 * depending on type, a result code, text, record type and source type into intents with one shared
 * action. onReceive reads them back and calls the matching abstract callback. Several message
 * types share a callback, and extras a sender leaves out arrive as defaults.
 */
package com.rd.recorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rd.recorder.DebugLog;

/**
 * Receives recorder broadcast messages and dispatches them to the abstract callbacks.
 *
 */
public abstract class RecorderMessageReceiver extends BroadcastReceiver {
	
	private static final String TAG = RecorderMessageReceiver.class.getSimpleName();

	/**
	 * The message type extra selects the callback; an intent without it reads as 0, which reaches
	 * the default branch and is logged as unknown.
	 */
	private static Intent newIntent(int messageType) {
		Intent result = new Intent("com.rd.recorder.RECORDER_MESSAGE");
		result.putExtra("com.rd.recorder.messageType", messageType);
		return result;
	}

	public abstract void onInfo(int nNativeErrorNo, String strErrorInfo);

	public abstract void onError(int nNativeErrorNo, String strErrorInfo);

	public abstract void onStatus(Context context, int nNativeErrorNo, String strErrorInfo);

	public abstract void onStart(Context context, int recorderSourceType, int recordType);

	public abstract void onResult(int nNativeErrorNo, String strErrorInfo);

	public abstract void onRecorderInit(Context context);

	public abstract void onStopped();
	
	public abstract void onStreamError(Context context, int recorderSourceType, String strErrorInfo);

    public abstract void onRecordError(Context context, int recorderSourceType, String strErrorInfo);

    public abstract void onStreamStarted(Context context, int recorderSourceType, String strErrorInfo);

    public abstract void onRecordStarted(Context context, int recorderSourceType, String strErrorInfo);

    public abstract void onStreamStopped(Context context, int recorderSourceType, String strErrorInfo);

    public abstract void onRecordStopped(Context context, int recorderSourceType, String strErrorInfo);

    public abstract void onStreamStatus(Context context, int recorderSourceType, String strErrorInfo);
	
	/**
	 * Type 3. onReceive routes it by recordType, 1 to stream-started and 2 to record-started;
	 * other values are dropped. No "result" extra is set, so the callback receives -1 there.
	 */
	public static Intent createStartRecordIntent(int recorderSourceType, int recordType) {
        Intent result = RecorderMessageReceiver.newIntent(3);
        result.putExtra("recorderSourceType", recorderSourceType);
        result.putExtra("recordType", recordType);
        return result;
    }

    /**
     * Type 9, which onReceive passes to onStreamStatus with this result code and text.
     */
    public static Intent createResultIntent(int nAppResult, String strInfo) {
        Intent result = RecorderMessageReceiver.newIntent(9);
        result.putExtra("result", nAppResult);
        result.putExtra("result_info", strInfo);
        return result;
    }

    /**
     * Type 7: onReceive calls onStreamStopped for recordType 1 or onRecordStopped for 2, and the
     * callback's second argument is this result code.
     */
    public static Intent createRecordResultIntent(int recorderSourceType, int recordType, int nAppResult, String strInfo) {
        Intent result = RecorderMessageReceiver.newIntent(7);
        result.putExtra("recorderSourceType", recorderSourceType);
        result.putExtra("recordType", recordType);
        result.putExtra("result", nAppResult);
        result.putExtra("result_info", strInfo);
        return result;
    }

    /**
     * Type 10, delivered to onError with result code -2.
     */
    public static Intent createErrorIntent(String strInfo) {
        Intent result = RecorderMessageReceiver.newIntent(10);
        result.putExtra("result", -2);
        result.putExtra("result_info", strInfo);
        return result;
    }

    /**
     * Type 13, delivered to onInfo with result code -23.
     */
    public static Intent createInitErrorIntent(String strInfo) {
        Intent result = newIntent(13);
        result.putExtra("result", -23);
        result.putExtra("result_info", strInfo);
        return result;
    }

	/**
	 * Type 14 also reaches onInfo, so the code, 2 here and -23 for type 13, is what tells the two
	 * apart.
	 */
	public static Intent createErrorInfoIntent(String strInfo) {
		Intent result = RecorderMessageReceiver.newIntent(14);
		result.putExtra("result", 2);
		result.putExtra("result_info", strInfo);
		return result;
	}

	/**
	 * Type 2 with no extras, so onStatus receives -1 as the code and null as the text.
	 */
	public static Intent createSimpleIntent() {
		Intent result = RecorderMessageReceiver.newIntent(2);
		return result;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// Broadcasts with any other action are ignored, so one registration can share a filter
			// without misrouting.
			if (intent == null || !"com.rd.recorder.RECORDER_MESSAGE".equals(intent.getAction())) {
				return;
			}

			int messageType = intent.getIntExtra("com.rd.recorder.messageType", 0);
            // -1 is the code seen by callbacks when the sender set no result, as for types 2 and
            // 3.
            int nAppResult = intent.getIntExtra("result", -1);

            // May be null when the sender set no text.
            String strInfo = intent.getStringExtra("result_info");
            
            int recordType;
            // record type 1: stream, 2: local record (Recorder.TYPE_COMPOSE_LIVE / TYPE_COMPOSE_RECORD)
            switch (messageType) {
                case 1:
                    onRecorderInit(context);
                    break;
                case 2:
                    onStatus(context, nAppResult, strInfo);
                    break;
                case 3:
                    // A missing recordType reads as 0, which matches neither branch, so no
                    // callback runs.
                    recordType = intent.getIntExtra("recordType", 0);
                    if (recordType == 1) {
                        onStreamStarted(context, nAppResult, strInfo);
                    } else if (recordType == 2) {
                        onRecordStarted(context, nAppResult, strInfo);
                    }
                    break;
                // Type 4 is accepted and ignored without the log that unknown types get.
                case 4:
                    break;
                case 6:
                    recordType = intent.getIntExtra("recordType", 0);
                    if (recordType == 1) {
                        onStreamError(context, nAppResult, strInfo);
                    } else if (recordType == 2) {
                        onRecordError(context, nAppResult, strInfo);
                    }
                    break;
                case 7:
                    recordType = intent.getIntExtra("recordType", 0);
                    if (recordType == 1) {
                        onStreamStopped(context, nAppResult, strInfo);
                    } else if (recordType == 2) {
                        onRecordStopped(context, nAppResult, strInfo);
                    }
                    break;
                case 9:
                    onStreamStatus(context, nAppResult, strInfo);
                    break;
                case 10:
                    onError(nAppResult, strInfo);
                    break;
                // Type 11 is handled exactly like type 9.
                case 11:
                    onStreamStatus(context, nAppResult, strInfo);
                    break;
                case 12:
                    onResult(nAppResult, strInfo);
                    break;
                case 13:
                    onInfo(nAppResult, strInfo);
                    break;
                case 14:
                    onInfo(nAppResult, strInfo);
                    break;
                case 15:
                    onStopped();
                    break;
                default:
                    Log.e(TAG, "Unknown message type\uff1a" + messageType);
                    break;
            }
		} catch (Exception e) {
			DebugLog.report(e);
			e.printStackTrace();
		}
	}
}
