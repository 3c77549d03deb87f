/*
 * Drives one recording or live-push session. Configuration goes through applyFeature, while start,
 * stop and frame encoding become messages handled in order on a private HandlerThread. start
 * builds an input string and posts START_RECORD; startInternal then opens transmission and marks
 * recording. After that, queueFrame and feedPreviewData post encode messages whose results reach
 * onEncodeResult, and a non-positive result stops and reports the session. requestStop posts
 * STOP_RECORD, and onStopped ends transmission and broadcasts the result. The session flags are
 * read under this object's monitor, while the lock field orders frame encoding against frame
 * queueing.
 */
package com.rd.recorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.rd.recorder.api.AudioFilter;
import com.rd.standin.StandInRecorder;
import com.rd.xpk.editor.modal.AudioConfig;
import com.rd.recorder.FrameSize;
import com.rd.recorder.DebugLog;

import java.security.InvalidParameterException;
import java.util.Locale;

import unnamed.DeviceUtils;
import unnamed.DeviceSupport;
import unnamed.ErrorLog;

@SuppressLint("NewApi")
public class Recorder implements Handler.Callback {
    /**
     * Maps a native error number, the low 16 bits of a packed negative native result, to the app
     * result code and message sent to listeners. findErrorEntry scans it in order.
     */
    private static final NativeErrorInfo[] errorTable = {new NativeErrorInfo(2,
            -8, "Failed to open file or connect to server！"), new NativeErrorInfo(3,
            -10, "Failed to push live data！"), new NativeErrorInfo(4,
            -11, "Failed to open video encoder！"), new NativeErrorInfo(5, -12, "Failed to open audio encoder！"), new NativeErrorInfo(6, -13, "Failed to open video decoder！"), new NativeErrorInfo(7, -14, "Failed to open audio encoder！"), new NativeErrorInfo(8, -15, "Video " +
            "encoding failed！"), new NativeErrorInfo(9, -16, "Audio encoding failed！"), new NativeErrorInfo(10, -17, "Video decoding failed！"), new NativeErrorInfo(11, -18, "Audio encoding failed！"), new NativeErrorInfo(14,
            -19, "Invalid parameter！"), new NativeErrorInfo(10056,
            -201, "ImageReader color format mismatch!")};

	private boolean previewEnabled;
	private boolean recording;
	private long m_nNativeHandle;
	private boolean starting;
	private boolean stopping;
	private int recorderId = 0;
	private int recordType = 0;
	private String outputPath = null;
	private String outputTag = "";
	private double speed = 1.0;
	/**
	 * 17 is the default. setColorFormat accepts only 17, or -1 on API 18 and above, which is the
	 * mode initWithEglContext requires.
	 */
	private int colorFormat = 17;
	/**
	 * Held during each frame encode and while queueFrame posts, so queueing waits for an encode in
	 * progress.
	 */
	public final Object lock = new Object();
	/**
	 * When set, startInternal skips opening transmission and asks for a stop right after marking
	 * recording.
	 */
	private boolean deferredStart = false;
	private int timeoutMillis = 10 * 1000;
	private final int defaultTimeout = 10 * 1000;
	/**
	 * Bounds that setOutput applies to speed.
	 */
	private final double minSpeed = 0.1;
	private final double maxSpeed = 10.0;
	private boolean paused = false;
	private Context context;
	private Handler callbackHandler;
	private HandlerThread workerThread;
	private Handler workerHandler;

	public boolean isPreviewEnabled() {
		synchronized (this) {
			return previewEnabled;
		}
	}
	/**
	 * Applies the hardware-encode flag from the shared beauty config first, then starts a worker
	 * thread named after recorderId. Every message this class posts is handled by handleMessage on
	 * that thread.
	 */
	public Recorder(Context c, int recorderId, Handler handler) {
		this.context = c;
		this.recorderId = recorderId;
		callbackHandler = handler;
		applyFeature(FEATURE_HARDWARE_ENCODE, new int[]{RecorderCore2.getInstance().getBeautyConfig().isEnableHW() ? 1 : 0});

		String workThradName = "RecorderThread-" + recorderId;
		workerThread = new HandlerThread(workThradName);
		workerThread.start();
		workerHandler = new Handler(workerThread.getLooper(), this);
	}
	/**
	 * Runs on the worker thread. Exceptions are caught and logged so one failing message cannot
	 * end the thread. Messages arriving after release see a null workerHandler and are ignored.
	 * Returning true tells the Handler the message is handled.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		try {
			if (workerHandler != null) {
				switch (msg.what) {
					case MSG_WHAT_READ_LIVE_UPLOADED_TIME:
						DebugLog.log("handleMessage->MSG_WHAT_READ_LIVE_UPLOADED_TIME9");
						onEncodeResult(1);
						// The live-time poll removes any duplicate, reports through
						// onEncodeResult(1), and reposts itself after 20 ms only while recording,
						// so it ends by itself when recording ends.
						workerHandler.removeMessages(MSG_WHAT_READ_LIVE_UPLOADED_TIME);
						if (isRecording()) {
							msg = workerHandler.obtainMessage(MSG_WHAT_READ_LIVE_UPLOADED_TIME);
							workerHandler.sendMessageDelayed(msg, 20);
						}
						break;
					case MSG_WHAT_ENCODE_FRAME:
					case MSG_WHAT_VENCODE:
						encodeFrame(msg);
						break;
					case MSG_WHAT_STOP_RECORD:
						DebugLog.log("handleMessage->MSG_WHAT_STOP_RECORD6");
						onStopped(msg.arg1 == 1);
						break;
					case MSG_WHAT_START_RECORD:
						startInternal(String.valueOf(msg.obj));
						break;
					default:
						DebugLog.log(toString() + "handleMessage-default" + msg.what);
						break;
				}
			}
		} catch (Exception e) {
			DebugLog.log(toString() + "Check handler" + msg.what + "," + e.getMessage());
			ErrorLog.debug("Recorder", "Check handler" + msg.what + "," + e.getMessage());
		}

		return true;
	}


	private void encodeFrame(Message msg) {
		// Drops the message if recording ended after it was posted.
		if (isRecording()) {
			int ret;
			synchronized (lock) {
				if (msg.what == MSG_WHAT_VENCODE) {
					ret = videoEncodeAndTransmit();
				} else {
					// Rebuilds the 64-bit nanosecond timestamp that queueFrame split in two. The
					// mask stops a negative arg2 from sign-extending: arg1 1 and arg2 -1 give
					// 0x1FFFFFFFF, not 0xFFFFFFFF.
					long timestamp = (long) msg.arg1;
					timestamp <<= 32;
					timestamp += ((long) msg.arg2) & 0xFFFFFFFFL;
					FrameInfo frame = (FrameInfo) msg.obj;
					// A null frame, as CustomRecorderSource sends, passes null arrays and zero
					// ids, keeping only the timestamp, camera facing, pause state and filter
					// strength.
					if (frame == null) {
						ret = videoTextureEncodeAndTransmit(timestamp, RecorderCore2.getInstance().getBeautyConfig().isEnableFront(), null, null, 0, null,
								0, 0, 0, null, RecorderCore2.getInstance().paused, RecorderCore2.getInstance().getFilterStrength());
					} else {
						ret = videoTextureEncodeAndTransmit(timestamp, RecorderCore2.getInstance().getBeautyConfig().isEnableFront(), frame.bounds,
								frame.size, frame.timestamp, frame.transform, RecorderCore2.getInstance().getEncodeFlags(),
								frame.textureId, frame.index, frame.renderer, RecorderCore2.getInstance().paused,
								RecorderCore2.getInstance().getFilterStrength());
					}
				}
			}
			// Handled after lock is released; a result of 0 or below stops the session.
			onEncodeResult(ret);

		}
	}


	// Passes the configured reconnect timeout to the native transmitter.
	private int applyReconnectTimeout() {
		return applyFeature(FEATURE_SET_RECONNECT_TIMEOUT, new int[]{TimeoutChecker.getTimeout()});
	}

	/**
	 * Works only while recording. It drops a pending preview encode before pausing transmission
	 * and returns -1 when not recording.
	 */
	public int pause() {
		if (isRecording()) {
			workerHandler.removeMessages(MSG_WHAT_VENCODE);
			paused = true;
			return pauseStreamTransmission(RecorderCore2.getInstance().getPlayers());
		}
		return -1;
	}

	/**
	 * Returns -1 unless pause set the flag first.
	 */
	public int resume() {
		if (isPaused()) {
			paused = false;
			return continueStreamTransmission(RecorderCore2.getInstance().getPlayers());
		}
		return -1;
	}



	public boolean isPaused() {
		synchronized (this) {
			return paused;
		}
	}
	public int getColorFormat() {
		return colorFormat;
	}
	public void reset() {
		applyFeature(FEATURE_TRANSMITER_RESET, null);
	}

	public boolean isInitialized() {
		return applyFeature(FEATURE_TRANSMITER_GET_STATUS, null) >= 0;
	}

	public boolean isSupported() {
		return applyFeature(FEATURE_QUERY_SUPPORTED, null) >= 0;
	}
	public int getCoreCount() {
		return DeviceUtils.cpuCount();
	}
	/**
	 * The stopping flag blocks repeats until onStopped clears it; a second call before then
	 * returns false and posts nothing. Pending stop and live-time poll messages are removed so
	 * only one stop is queued.
	 */
	public boolean requestStop(boolean discard) {
		synchronized (this) {
			if (stopping) {
				return false;
			}
			stopping = true;
			if (workerHandler != null) {
				workerHandler.removeMessages(MSG_WHAT_READ_LIVE_UPLOADED_TIME);
				workerHandler.removeMessages(MSG_WHAT_STOP_RECORD);
				workerHandler.obtainMessage(MSG_WHAT_STOP_RECORD, discard ? 0 : 1, discard ? 0 : 1).sendToTarget();
			}
			return true;
		}
	}

	/**
	 * Releases the transmitter before stopping the thread. On API 18 and above, quitSafely still
	 * delivers messages already due, but handleMessage ignores them because workerHandler is null
	 * by then; the older quit drops them. callbackHandler is cleared so no result message follows.
	 */
	@SuppressLint("NewApi")
	public void release() {
		applyFeature(FEATURE_TRANSMITER_RELEASE, null);

		if (workerHandler != null) {
			workerHandler.removeMessages(MSG_WHAT_VENCODE);
			workerHandler.removeMessages(MSG_WHAT_ENCODE_FRAME);
			workerHandler = null;
		}
		if (workerThread != null) {
			if (DeviceSupport.isApi18OrAbove()) {
				workerThread.quitSafely();
			} else {
				workerThread.quit();
			}
			workerThread = null;
		}
		callbackHandler = null;
	}

	/**
	 * Runs on the worker thread. When not recording, it only clears stopping, so a stop that
	 * arrives before start completes reports nothing.
	 */
	public void onStopped(boolean discard) {
		synchronized (this) {
			if (!recording) {
				stopping = false;
				return;
			}
		}
		String errorMsg = "";
		int appResult = 4;
		// Pending encodes are removed first, and any posted later find recording false and are
		// skipped.
		workerHandler.removeMessages(MSG_WHAT_ENCODE_FRAME);
		workerHandler.removeMessages(MSG_WHAT_VENCODE);
		int ret = stopStreamTransmission(RecorderCore2.getInstance().getPlayers());
		setRecording(false);

		if (!discard) {
			if (ret < 0) {
				NativeErrorInfo entry = findErrorEntry(ret);
				if (entry != null) {
					errorMsg = entry.errorInfo;
					appResult = entry.appResult;
				} else {
					appResult = -1;
				}
			} else if (ret != 1) {
				appResult = 1;
			}
			context.sendBroadcast(RecorderMessageReceiver.createRecordResultIntent(recorderId, recordType, appResult, errorMsg));
		}

		starting = false;
		synchronized (this) {
			stopping = false;
		}
	}

	/**
	 * 影响编码
	 * @param mirror
	 */
	public void setMirror(boolean mirror) {
		applyFeature(FEATURE_UPDATE_VCONFIG_MIRROR, new int[]{mirror ? 1 : 0});
	}
	private void setRecording(boolean value) {
		synchronized (this) {
			recording = value;
		}
	}
	public void setDeferredStart(boolean deferredStart) {
		this.deferredStart = deferredStart;
	}

	public void setColorFormat(int colorFormat) {
		// 17 is accepted on any API and -1 only when SDK_INT is 18 or more; any other value throws
		// InvalidParameterException.
		boolean check = colorFormat == -1 && android.os.Build.VERSION.SDK_INT >= 18;

		if (colorFormat == 17 || check) {
			this.colorFormat = colorFormat;
		} else {
			throw new InvalidParameterException("颜色空间不支持");
		}
	}
	public void setOrientation(int orientation) {
		applyFeature(FEATURE_UPDATE_VCONFIG_ORIENTATION, new int[]{orientation});
	}

	public void setMixAudioVolume(int v) {
		// Turns a 0-100 volume into a factor, so 50 gives 0.5.
		setMixAudioFactor(v / 100.0);
	}

	public boolean isRecording() {
		synchronized (this) {
			return recording;
		}

	}

	public void setStarting(boolean starting) {
		this.starting = starting;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	/**
	 * Builds a pipe-separated input for the record or live type and posts it as START_RECORD,
	 * replacing any start not yet handled. Record mode sends id, source URL, path, a literal 0,
	 * tag and speed, e.g. "2|src|out.mp4|0|tag|1.000000" where the locale uses a dot. Live mode
	 * sends id, URL, path and buffer time. Any other type throws -1, and an active recording
	 * throws -4.
	 */
	public void start() throws RecorderStateException {
		synchronized (this) {
			if (isRecording()) {
				throw new RecorderStateException(-4, "录制进行中...");
			}
			if (recordType == TYPE_COMPOSE_RECORD) {
				String input = String.format(Locale.getDefault(), "%d|%s|%s|0|%s|%f", recorderId,
						RecorderCore2.getInstance().getBeautyConfig().getSourceRTSPUrl(), outputPath, outputTag, speed);
				starting = true;
				workerHandler.removeMessages(MSG_WHAT_START_RECORD);
				workerHandler.obtainMessage(MSG_WHAT_START_RECORD, input).sendToTarget();
			} else if (recordType == TYPE_COMPOSE_LIVE) {
				String input = String.format(Locale.getDefault(), "%d|%s|%s|%s", recorderId,
						RecorderCore2.getInstance().getBeautyConfig().getSourceRTSPUrl(), outputPath,
						"" + RecorderCore2.getInstance().getBeautyConfig().getBufferTime());
				starting = true;
				workerHandler.removeMessages(MSG_WHAT_START_RECORD);
				workerHandler.obtainMessage(MSG_WHAT_START_RECORD, input).sendToTarget();
			} else {
				starting = false;
				DebugLog.log(toString() + "Start record  failed,wrong recording type");
				throw new RecorderStateException(-1, "Start record  failed,wrong recording type!");
			}
		}
	}


	/**
	 * Sends the bytes as track 0 with volume 1.0 and zero offset and length.
	 */
	public int encodeAudio(byte[] audioBytes) {
		return nativeAudioBytesEncodeAndTransmit(0, audioBytes, 1.0f, 0, 0);
	}

	private void postResult(int result) {
		if (callbackHandler != null) {
			callbackHandler.obtainMessage(1, recordType, result).sendToTarget();
		}
	}

	/**
	 * Only results below -65535 carry a packed code: -res holds the source line above bit 16 and
	 * the error number in its low 16 bits. Anything else yields error 0, which matches no row.
	 */
	public static NativeErrorInfo findErrorEntry(int res) {
		int errorNo = 0;
		int errorLine = 0;
		if (res < -65535) {
			errorLine = -res >> 16;
			errorNo = (-res) & 0xffff;
		}
		for (int i = 0; i < errorTable.length; i++) {
			if (errorTable[i].nativeErrorNo == errorNo) {
				ErrorLog.debug("Recorder", String.format("%s:%d,%s:%d,%s:%d", "errorLine",
						errorLine, "errorNo", errorTable[i].nativeErrorNo, "appResult", errorTable[i].appResult));
				return errorTable[i];
			}
		}

		// An unmatched number comes back as a new entry whose codes are its negation, e.g. error
		// 99 gives -99 with an empty message; error 0 gives 0.
		return new NativeErrorInfo(-errorNo, -errorNo, "", errorLine);
	}

	/**
	 * Binds only in color format -1 on API 18 and above, and otherwise returns false without
	 * touching the transmitter. The raw EGL handle comes from getNativeHandle where available,
	 * else from getHandle.
	 */
	public boolean initWithEglContext(EGLContext eglContext) {
		if (getColorFormat() == -1 && DeviceSupport.isApi18OrAbove()) {
			long ctx = 0;
			if (DeviceSupport.hasNativeHandle()) {
				ctx = eglContext.getNativeHandle();
			} else {
				ctx = eglContext.getHandle();
			}
			return initializeTransmit(ctx) >= 0;
		}
		return false;
	}

	public void setVideoSize(int width,int height) {
		applyFeature(FEATURE_VIDEO_SIZE, new int[]{width,height});
	}
	public void setPreviewEnabled(boolean enabled) {
		synchronized (this) {
			previewEnabled = enabled;
		}
	}

	/**
	 * Handles both encode results and the live-time poll. At 0 or below, it maps the code and
	 * stops with discard set, so onStopped sends nothing, then sends its own Handler message and
	 * broadcast. A mapped code of 0, as from a plain 0 result, is reported as -1. Positive values
	 * publish uploaded time and fps for the live and record types.
	 */
	private void onEncodeResult(int nEcodeResultOrNotifyStaus) {
		if (nEcodeResultOrNotifyStaus <= 0) {
			DebugLog.log("handleVideoEncodeOrNotify--nEcodeResultOrNotifyStaus <= 0:" + nEcodeResultOrNotifyStaus);
			int appResult = nEcodeResultOrNotifyStaus;
			NativeErrorInfo entry = findErrorEntry(nEcodeResultOrNotifyStaus);
			String kei = "";
			if (entry != null) {
				appResult = entry.appResult;
				kei = entry.errorInfo;
				DebugLog.log("handleVideoEncodeOrNotify->" + appResult + "---kei" + entry.errorInfo);
			} else {
				switch (recordType) {
					case TYPE_COMPOSE_LIVE:
						appResult = -10;
						kei = "推送直播数据失败！";
						break;
					case TYPE_COMPOSE_RECORD:
						appResult = -1;
						kei = "本地录制失败！";
						break;
				}
				DebugLog.log("handleVideoEncodeOrNotify-live>" + appResult + "---kei" + kei);
			}
			int result = appResult == 0 ? -1 : appResult;
			onStopped(true);  // 自动停止录制
			postResult(result);
			Intent broadcast = RecorderMessageReceiver.createRecordResultIntent(recorderId, recordType, result, kei);
			broadcast.putExtra("result", result);
			broadcast.putExtra("result_info", kei);
			context.sendBroadcast(broadcast);
		} else {
			if (recordType == TYPE_COMPOSE_LIVE || recordType == TYPE_COMPOSE_RECORD) {
				int ms = getRecordUploadedTime();
				int fps = getRecordFps();
				RecorderCore2.getInstance().postRecordStatus(ms, fps);
			}
		}
	}
	/**
	 * A nonzero return for the frame size is only logged. The front-mirror flag is applied even
	 * when config is null.
	 */
	public void setVideoConfig(FrameSize config) {
	    if (config != null) {
	        int ret = applyFeature(FEATURE_UPDATE_VCONFIG, config.toArray());
		    if (ret != 0) {
			    ErrorLog.debug("Recorder", "配置了无效视频参数！");
		    }
	    }
		applyFeature(FEATURE_MIRROR, new int[]{RecorderCore2.getInstance().getBeautyConfig().isEnableFrontMirror() ? 1 : 0});
	}
	public void setAudioConfig(AudioConfig config) {
	    if (config != null) {
	        int ret = applyFeature(FEATURE_UPDATE_AOCNFIG, config.getConfiguration());
		    if (ret != 0) {
			    ErrorLog.debug("Recorder", "配置了无效音频参数！");
		    }
        }
	}
	/**
	 * Clamps speed to [0.1, 10], so 20 becomes 10.0 and 0 becomes 0.1. NaN passes through Math.min
	 * and Math.max as NaN.
	 */
	public void setOutput(String filePath, String copySubDir, double speed) {
		this.outputPath = filePath;
		this.outputTag = copySubDir;
		this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
	}
	/**
	 * Runs on the worker thread from START_RECORD. A zero result, including when deferredStart
	 * skips the native start, marks recording. A nonzero result only logs and clears starting.
	 */
	private void startInternal(String inputPath) {
		int result = 0;
		try {
			if (!deferredStart) {
				result = startStreamTransmission(inputPath, getColorFormat(), 0, RecorderCore2.getInstance().getPlayers(),
						getCoreCount());
				// These follow-up settings from RecorderCore2 are applied after the start call,
				// whatever its result.
				applyReconnectTimeout();
				AudioFilter audioFilter = RecorderCore2.getInstance().getAudioFilter();
				if (audioFilter != null) {
					setAudioFilter(audioFilter.ordinal());
				}
				int audioLevel = RecorderCore2.getInstance().getCameraIndex();
				if (audioLevel > 0) {
					setAudioNsLevel(audioLevel);
				}
				boolean mixAudio = RecorderCore2.getInstance().isMuted();
				enableMixAudio(RecorderCore2.getInstance().isMuted());
				if (mixAudio) {
					setMixAudioVolume(RecorderCore2.getInstance().getQuality());
				}
			}
		} catch (Exception e) {
			ErrorLog.warn(toString(), "onStartRecordException" + e.getMessage());
			DebugLog.log(toString() + "onStartRecord:" + "Exception：ex-" + e.toString());
			e.printStackTrace();
			e.getMessage();
		}
		if (result != 0) {
			int appResult = result;
			String errorMsg = "";
			NativeErrorInfo entry = findErrorEntry(result);
			if (entry != null) {
				ErrorLog.debug(toString(), "onStartRecordException" + entry.errorInfo + "-" + entry.appResult);
				errorMsg = entry.errorInfo;
				appResult = entry.appResult;
				DebugLog.log(toString() + "//11-onStartRecord:" + appResult + "-" + errorMsg);
			} else if (recordType == Recorder.TYPE_COMPOSE_LIVE) {
				appResult = Recorder.FILE_OPEN_FAILED;
			}
			DebugLog.log(toString() + "onStartRecord:" + appResult);
			synchronized (this) {
				starting = false;
			}
			DebugLog.log(toString() + "onStartRecord:" + starting);
		} else {
			setRecording(true);
		}
		synchronized (this) {
			starting = false;
		}
		// In deferred mode the session is asked to stop as soon as it is marked recording.
		if (deferredStart) {
			requestStop(false);
		}
	}

	public boolean isStarting() {
		synchronized (this) {
			return starting;
		}
	}

	/**
	 * Acts only with preview enabled while recording. The data is handed over at once, and a
	 * single VENCODE message is kept pending, so the encode uses the newest data.
	 */
	public void feedPreviewData(byte[] buffer) {
		synchronized (this) {
			if (previewEnabled && recording && workerHandler != null) {
				setCameraPreviewData(buffer);
				workerHandler.removeMessages(MSG_WHAT_VENCODE);
				workerHandler.sendEmptyMessage(MSG_WHAT_VENCODE);
			}
		}
	}

	/**
	 * Splits the timestamp into high and low 32-bit halves for arg1 and arg2, and replaces any
	 * frame not yet encoded, so only the newest one waits. Holding lock makes this wait while a
	 * frame is encoding.
	 */
	public void queueFrame(long timestampNanos, FrameInfo frame) {
		synchronized (lock) {
			if (recording) {
				Handler handler = workerHandler;
				if (handler != null) {
					handler.removeMessages(MSG_WHAT_ENCODE_FRAME);
					handler.obtainMessage(MSG_WHAT_ENCODE_FRAME, (int) (timestampNanos >> 32), (int) timestampNanos,
							frame).sendToTarget();
				}
			}
		}
	}
	/**
	 * Returns -1 for track 0 or below, which encodeAudio uses.
	 */
	public int encodeAudioMix(int track, byte[] data, float v, int offset, int length) {
		if (track > 0) {
			return nativeAudioBytesEncodeAndTransmit(track, data, v, offset, length);
		}
		return -1;
	}

	/**
	 * The recorder's native side: the plain Java stand-in of stubs/ (see README). It mixes no
	 * players, writes no audio, draws no OSD and does not encrypt; video frames from the camera
	 * preview go into the MP4 it writes.
	 */
	private final StandInRecorder standIn = new StandInRecorder();

	public void onBind(RdMediaPlayer[] players) {
	}
	public int continueStreamTransmission(RdMediaPlayer[] players) {
		return standIn.resume();
	}
	public int pauseStreamTransmission(RdMediaPlayer[] players) {
		return standIn.pause();
	}

	private int startStreamTransmission(String input,
	                                          int colorFormat, long playStartTimeMicros, RdMediaPlayer[] players, int cores) {
		return standIn.start(input);
	}
	private int videoEncodeAndTransmit() {
		return standIn.encodePreview();
	}
	private int videoTextureEncodeAndTransmit(long timestampNanos, boolean flipH, int[] frameWidths,
	                                                 int[] frameHeights, double textureTimestamp, float[] textureMatrix, int encElements,
	                                                 int textureId, int frameIndex, GL2Renderer renderer, boolean paused, float filterStrength) {
		return standIn.encodeTexture();
	}
	public int audioEncodeAndTransmit(short[] buffer, int length) {
		return 0;
	}
	private int stopStreamTransmission(RdMediaPlayer[] players) {
		return standIn.stop();
	}
	private int setCountdownTime(long milliseconds) {
		return 0;
	}
	private void setCustomData(Bitmap bitmap, byte[] codeBytes) {
	}
	public int updateOSD(Bitmap bitmap, float x, float y, float w, float h) {
		return 0;
	}
	/**
	 * Every FEATURE_ code goes through here. Callers read a negative return as failure, and for
	 * config updates any nonzero return as invalid.
	 */
	private int applyFeature(int what, int[] value) {
		return standIn.applyFeature(what, value);
	}
	public int setAudioMute(boolean mute) {
		return 0;
	}
	public int setAudioFilter(int type) {
		return 0;
	}
	public int setAudioDiscardTime(int milliseconds) {
		return 0;
	}
	public void enableMixAudio(boolean enable) {
	}
	private void setMixAudioFactor(double v) {
	}
	public int setAudioNsLevel(int level) {
		return 0;
	}
	private int nativeAudioBytesEncodeAndTransmit(int track, byte[] audioBytes, float v
			, int offset, int length) {
		return 0;
	}
	public int getRecordUploadedTime() {
		return standIn.getRecordedTime();
	}
	private int getRecordFps() {
		return standIn.getFps();
	}
	private int initializeTransmit(long eglContext) {
		return 0;
	}
	public int uninitializeTransmit() {
		return 0;
	}
	/** 0: not encrypted; the stand-in writes plain MP4. */
	public static int apiIsRDEncyptVideo(String filePath) {
		return 0;
	}
	/** -1: the stand-in cannot encrypt. */
	public static int apiRDVideoEncypt(String rdvideo) {
		return -1;
	}
	private void setCameraPreviewData(byte[] data) {
		standIn.setPreviewData(data);
	}

	/**
	 * Message codes dispatched by handleMessage; ENCODE_FRAME and VENCODE share one encode path.
	 */
	private static final int MSG_WHAT_READ_LIVE_UPLOADED_TIME = 9;  // 显示 上传时间
	private static final int MSG_WHAT_VENCODE = 4;
	private static final int MSG_WHAT_ENCODE_FRAME = 7;
	private static final int MSG_WHAT_STOP_RECORD = 6;
	public static final int MSG_WHAT_START_RECORD = 5;


	/**
	 * Codes for applyFeature, each selecting which setting its int array updates.
	 */
	private static final int FEATURE_UPDATE_AOCNFIG = 2;
	private static final int FEATURE_UPDATE_VCONFIG = 3;
	private static final int FEATURE_UPDATE_VCONFIG_ORIENTATION = 5;
	private static final int FEATURE_UPDATE_VCONFIG_MIRROR = 6;
	private static final int FEATURE_HARDWARE_ENCODE = 7;
	private static final int FEATURE_TRANSMITER_RELEASE = 8;
	private static final int FEATURE_SET_RECONNECT_TIMEOUT = 9;
	private static final int FEATURE_MIRROR = 10;
	private static final int FEATURE_VIDEO_SIZE = 11;
	private static final int FEATURE_TRANSMITER_GET_STATUS = 12;
	private static final int FEATURE_QUERY_SUPPORTED = 13;
	private static final int FEATURE_TRANSMITER_RESET = 14;

	public static final int FILE_OPEN_FAILED = -8;

	/***
	 * 直播模式
	 */
	public static final int TYPE_COMPOSE_LIVE = 1;
	/***
	 * 录制模式
	 */
	public static final int TYPE_COMPOSE_RECORD = 2;
}
