/*
 * Abstract camera view base that opens an android.hardware.Camera, fits and configures its
 * preview, and drives a Recorder for file or RTMP output while a worker thread feeds it microphone
 * PCM. Starting a recording is a handshake. startRecord stores the target and marks startPending.
 * startAudioCapture runs only once recordRequested is set; it launches AudioCaptureThread and
 * posts startMessage to recordHandler, whose handler calls recorder.start. The audio thread hands
 * buffers to the recorder and posts errorMessage when reads fail. The OSD refresh task, the
 * face-detection handlers and the orientation listener all read the cached frameSize, params,
 * camera and OSD builder, and subclasses supply the preview, beautify and lifecycle hooks.
 */
package com.rd.recorder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;

import com.rd.recorder.api.AudioFilter;
import com.rd.xpk.editor.modal.AudioConfig;
import com.rd.recorder.FrameSize;
import com.rd.recorder.DebugLog;
import com.rd.recorder.utils.RdUtils;

import java.io.IOException;
import java.util.List;

import unnamed.DeviceSupport;
import unnamed.ErrorLog;

/**
 * Implements Handler.Callback so that cameraHandler, the handler passed to the Recorder, delivers
 * its messages to handleMessage below.
 */
public abstract class CameraCoderBaseView extends FrameLayout implements
		Handler.Callback {

	/**
	 * Color effect reapplied by applyCameraParameters each time the camera is configured, and only
	 * when the camera lists it as supported; setColorEffect updates it and pushes it to an open
	 * camera.
	 */
	private String colorEffect = Camera.Parameters.EFFECT_NONE;

	public String outputPath = "";

	/**
	 * 旋转角度
	 */
	public int rotation = 0;

	/**
	 * 摄像机
	 */
	public Camera camera;

	/**
	 * 预览是否已启动
	 */
	public boolean previewStarted;

	/**
	 * 相机预览中 / 切换相机中
	 */
	public boolean previewing;
	public boolean switching;

	public final Handler mainHandler = new Handler(android.os.Looper.getMainLooper());

	public boolean prepared;

	/**
	 * 当前摄像机设备索引
	 */
	public int cameraIndex;

	public int errorCode = 0;

	/**
	 * 默认预览尺寸
	 */
	private int[] previewSize = null;

	public boolean autoStart = true;
	/**
	 * 录制请求标记
	 */
	public boolean recordRequested = false;

	public int defaultRotation = 90;

	/**
	 * True only for CameraCoderTextureView subclasses. It picks the 1280x720 default preview, is
	 * passed to setPortraitMode, and makes OsdUpdateTask size the OSD from the frame instead of
	 * the view. It does not follow device orientation; isLandscape does.
	 */
	private boolean landscape = true;

	/**
	 * 刷新OSD及人脸显示
	 */
	public Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			// The OSD layout is refreshed before the face overlay is reinitialised for the current
			// rotation and preview size.
			refreshOsd();
			updateFaceOverlay();
		}
	};

	/**
	 * OSD是否启用
	 */
	private boolean osdEnabled;

	/**
	 * Handler with this view as its callback; the Recorder gets it in the constructor, so its
	 * messages reach handleMessage.
	 */
	private Handler cameraHandler;
	/**
	 * Created only when the core has orientation tracking on. It is enabled while the window is
	 * visible, and releaseRecorder disables and drops it.
	 */
	private RotationListener rotationListener;

	/**
	 * 是否开启摇晃检测
	 */
	private boolean useShakeDetector = false;

	/**
	 * 自动对焦
	 */
	private boolean autoFocusEnabled = false;
	/**
	 * 录制时是否自动对焦
	 */
	private boolean autoFocusRecording = false;
	/**
	 * Requested torch state, kept even with no camera open so applyCameraParameters can restore it
	 * after a reopen.
	 */
	private boolean torchOn;

	public FaceDetectHandler faceDetectHandler = null;
	public Bitmap faceBitmap = null;

	/**
	 * 刷新填充
	 */
	public Runnable refreshPaddingRunnable = new Runnable() {

		@Override
		public void run() {

			RecorderCore2.getInstance().refreshPadding();
		}
	};

	/**
	 * 启动人脸检测
	 */
	public Runnable faceDetectTask = new Runnable() {

		@Override
		public void run() {
			startFaceDetection();
		}
	};
	public boolean faceDetectActive = false;
	public ICameraZoomHandler zoomHandler;

	/**
	 * 是否开始检测人脸
	 */
	private boolean faceDetectStarted = false;

	/**
	 * Set by startRecord once the recorder has its target, and cleared only when recordHandler has
	 * started the recorder, so startPendingRecord can retry the audio and start step later.
	 */
	private boolean startPending = false;

	private FrameSize frameSize;

	/**
	 * Message codes for recordHandler: startMessage calls recorder.start; errorMessage tears
	 * recording down after an audio failure.
	 */
	private final int startMessage = 100;
	private final int errorMessage = 101;

	private FaceDetectionForwarder faceDetectCallback;
	private OsdUpdateTask osdTask;
	public final Recorder recorder;

	/**
	 * Bound to the looper of the thread that constructs the view. The audio thread posts
	 * errorMessage here and startAudioCapture posts startMessage, so recorder.start and the error
	 * teardown run on that looper, not on the audio thread.
	 */
	private Handler recordHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case startMessage:
				try {
					// On success the pending flag is cleared and recordStarted is set. On failure
					// both keep their values and the exception goes to the core.
					recorder.start();
					startPending = false;
					recordStarted = true;
				} catch (RecorderStateException e) {
					e.printStackTrace();
					Log.e("CameraCoderBaseView", "startRecord", e);
					RecorderCore2.getInstance().handleException(e);
				}
				break;
			case errorMessage:
				// Deferred start is set and starting is cleared before the stop request.
				// stopCapture then waits for a running capture loop to finish before the
				// AudioRecord is released.
				recorder.setDeferredStart(true);
				recorder.setStarting(false);
				// 停止录制
				recorder.requestStop(true);
				if (audioThread != null) {
					audioThread.stopCapture();
					audioThread = null;
				}
				RecorderCore2
						.getInstance()
						.handleException(
								new RecorderStateException(-3,
										"Audio recorder start failed!"));
				break;

			default:
				break;
			}

		}
	};
	/**
	 * Non-null from a successful startAudioCapture until stopRecord, releaseRecorder, errorMessage
	 * or message 1 stops it. While it is non-null, startAudioCapture creates no second thread and
	 * only posts the start message.
	 */
	private AudioCaptureThread audioThread;
	/**
	 * 是否录制开始
	 */
	public boolean recordStarted;
	/**
	 * Muting state as set through setMuted; setAudioMute forwards to the recorder without updating
	 * it.
	 */
	private boolean audioMuted;
	public OSDBuilder osdBuilder;
	public boolean enableOsd;

	/**
	 * True when the current osdBuilder was created by the core for this view, so clearOsd may
	 * clean it up and drop it. False when the core's shared builder is borrowed; that one stays in
	 * place.
	 */
	private boolean osdOwned = true;
	public View osdView;

	/**
	 * 录制状态属性对象
	 */
	public static class RecordParams
	{
		/**
		 * Guarded by the object's monitor through setLocked and isLocked; the other fields are
		 * plain public fields with no synchronization.
		 */
		private boolean locked = false;
		public int width = 0;
		public int height = 0;
		public int orientation = 80;
		public int displayRotation = 0;
		public boolean flipped = false;
		/**
		 * 输出文件路径
		 */
		public String outputPath;
		/**
		 * 对焦状态
		 */
		public boolean autoFocusActive;
		/**
		 * 录制标记
		 */
		public boolean recordFlag;
		/**
		 * 截图质量, 及结果是否待广播
		 */
		public int quality = 80;
		public boolean broadcastPending;
		
		/**
		 * 设置锁定状态
		 * 
		 * @param value
		 *            锁定状态
		 */
		public void setLocked(boolean value) {
			synchronized (this) {
				locked = value;
			}
		}
		/**
		 * 判断是否被锁定
		 * 
		 * @return True=已锁定
		 */
		public boolean isLocked() {
			synchronized (this) {
				return locked;
			}
		}
	}

	/**
	 * 录制状态属性对象
	 */
	public RecordParams params = new RecordParams();

	/**
	 * Both handlers are built before the objects that take them: recorder needs cameraHandler and
	 * faceDetectCallback needs faceDetectHandler.
	 */
	public CameraCoderBaseView(Context context) {
		super(context);
		setBackgroundColor(Color.TRANSPARENT);
		bringToFront();

		// Only the texture-view subclass counts as landscape here; it then defaults to a 1280x720
		// preview and every other subclass to 640x480.
		landscape = (this instanceof CameraCoderTextureView);

		if (RecorderCore2.getInstance().orientationEnabled) {
			rotationListener = new RotationListener(context
					.getApplicationContext(), SensorManager.SENSOR_DELAY_NORMAL);
		}

		autoFocusEnabled = RecorderCore2.getInstance().getBeautyConfig()
				.isEnableAutoFocus();
		autoFocusRecording = RecorderCore2.getInstance().getBeautyConfig()
				.isEnableAutoFocusRecording();
		// Shake listening is wired up in onWindowVisibilityChanged only if at least one of the two
		// auto-focus options is on.
		useShakeDetector = autoFocusEnabled || autoFocusRecording;

		startPending = false;
		faceDetectHandler = new FaceDetectHandler();

		previewSize = landscape ? new int[] { 1280, 720 } : new int[] { 640,
				480 };

		cameraHandler = new Handler(this);

		recorder = new Recorder(context, 0, cameraHandler);


		faceDetectCallback = new FaceDetectionForwarder(faceDetectHandler);

		// On a two-camera device with front enabled, cameraIndex becomes 1. When getCameraCount
		// returns 1, which includes the older-API case, it stays 0.
		if (getCameraCount() > 1) {
			if (RecorderCore2.getInstance().getBeautyConfig().isEnableFront()) {
				cameraIndex = 1;
			} else {
				cameraIndex = 0;
			}
		} else {
			cameraIndex = 0;
		}
	}

	/**
	 * 录制标记
	 * 
	 * @return true=录制中；false=否则
	 */
	public boolean isRecordFlagSet() {
		return params.recordFlag;
	}

	/**
	 * 录制状态属性是否被锁定
	 * 
	 * @return true=已锁定
	 */
	public boolean isStateLocked() {
		return params.isLocked();
	}

	/**
	 * 打开摄像机
	 */
	public void openCamera() {
		try {
			// Clearing the cache makes getPreviewConfig reload from the beauty config, so
			// setupPreview starts from the configured size and not the one fitted for the previous
			// camera.
			frameSize = null;
			// Camera.open(int) needs the newer API; otherwise the default camera opens and
			// cameraIndex is ignored.
			if (DeviceSupport.isApiLevelSupported()) {
				camera = Camera.open(cameraIndex);
			} else {
				camera = Camera.open();
			}
			// Parameters are set before the subclass starts the preview, and the zoom handler is
			// attached only once the preview is running.
			configureRecorder();
			startPreview();
			if (zoomHandler != null) {
				zoomHandler.setMainCamera(camera);
				zoomHandler.initializeZoom();
			}
		} catch (Exception e) {
			// A failure in open, configure or preview releases a half-opened camera and reports
			// error -2 through the core; camera stays null, so later calls treat it as closed.
			if (camera != null) {
				camera.release();
			}
			camera = null;
			RecorderCore2.getInstance().sendError(getContext(), 0,
					new RecorderStateException(-2, e.getMessage()));
		}
	}

	/**
	 * 音频禁止
	 * 
	 * @return true=音频被禁用,false=其他
	 */
	public boolean isAudioMuted() {
		return audioMuted;
	}

	/**
	 * 绑定播放器
	 */
	public void bindPlayers() {
		// Nothing is bound when the core has no players.
		RdMediaPlayer[] players = RecorderCore2.getInstance().getPlayers();
		if (players != null && recorder != null) {
			recorder.onBind(players);
		}
	}

	/**
	 * 设置录制标记
	 * 
	 * @param recording
	 *            true=录制中；false=否则
	 */
	public void setRecordFlag(boolean recording) {
		params.recordFlag = recording;
	}

	/**
	 * 恢复录制
	 * 
	 * @return <br>
	 *         <br>
	 *         -1=无效的录制器实例 <br>
	 *         -2=未处于录制状态 <br>
	 *         -3=处于录制且未暂停状态 <br>
	 *         否则恢复结果
	 */
	public int getResumeState() {
		// Only the recording-and-paused case reaches recorder.resume, and its return value passes
		// through unchanged; for example, recording but not paused gives -3.
		if (recorder == null) {
			return -1;
		}
		if (recorder.isRecording()) {
			if (recorder.isPaused()) {
				return recorder.resume();
			}
			return -3;// 处于录制且未暂停状态
		}
		return -2;// 未处于录制状态

	}

	/**
	 * 暂停录制
	 * 
	 * @return <br>
	 *         <br>
	 *         -1=无效的录制器实例 <br>
	 *         -2=未处于录制状态 <br>
	 *         -3=已处于暂停状态 <br>
	 *         否则暂停结果
	 */
	public int getRecordState() {
		// Mirror of getResumeState: only the recording-and-not-paused case reaches recorder.pause,
		// whose result is returned as is.
		if (recorder == null) {
			return -1;
		}
		if (recorder.isRecording()) {
			if (recorder.isPaused()) {
				return -3;// 已处于暂停状态
			}
			return recorder.pause();
		}
		return -2;
	}

	/**
	 * 是否正在准备录制
	 * 
	 * @return true=音频捕获运行中或录制器准备中
	 */
	public boolean isStarting() {
		// While an audio thread exists, its running flag alone decides. The recorder's starting
		// flag is used only when there is no thread.
		if (audioThread != null) {
			return audioThread.isRunning();
		}
		return recorder == null ? false : recorder.isStarting();
	}

	/**
	 * 请求静音<br>
	 * ->{@link Recorder#setAudioMute(boolean)}
	 * 
	 * @param mute
	 *            true=禁用音频
	 */
	public void setAudioMute(boolean mute) {
		// Unlike setMuted, this leaves audioMuted unchanged, so isAudioMuted keeps reporting the
		// previous value.
		recorder.setAudioMute(mute);
	}

	/**
	 * 设置静音并记录状态
	 * 
	 * @param mute
	 *            true=禁用音频
	 */
	public void setMuted(boolean mute) {
		this.audioMuted = mute;
		recorder.setAudioMute(mute);
	}

	/**
	 * 设置缩放处理器
	 * 
	 * @param handler
	 *            缩放处理器
	 */
	public void setZoomHandler(ICameraZoomHandler handler) {
		zoomHandler = handler;
	}

	/**
	 * 通知OSD方向改变
	 */
	public void onOrientationChange() {
		if (osdBuilder != null) {
			osdBuilder.onOriChange(osdView);
		}
	}

	/**
	 * 设置录制目标对象<br>
	 * ->{@link Recorder#setTarget(String, String, double)}
	 * 
	 * @param mode
	 *            录制模式
	 * @param output
	 *            直播地址或者保存文件地址
	 * @param image
	 *            图片地址
	 * @param duration
	 *            录制时长
	 * @throws RecorderStateException
	 *             抛出异常
	 */
	public void startRecord(int mode, String output, String image,
			double duration) throws RecorderStateException {
		// The record type is stored before the busy checks, so it changes even when this call
		// throws -4.
		recorder.setRecordType(mode);
		if (recorder.isStarting()) {
			throw new RecorderStateException(-4, "录制准备中..");
		}

		if (recorder.isRecording()) {
			throw new RecorderStateException(-4, "录制进行中..");
		}

		// Mode 1 is the live mode: the output must be non-empty and start with rtmp, or -9 is
		// thrown; for example, a local file path with mode 1 throws.
		if (mode == 1
				&& (TextUtils.isEmpty(output) || !output.startsWith("rtmp"))) {
			throw new RecorderStateException(-9, "直播地址无效!");
		}

		if (!recordStarted && !isFrontCamera()) {
			recordStarted = false;
		}

		// 检测是否有网络
		if (mode == 1
				&& DeviceSupport.getNetworkType(this.getContext()) == 0) {
			throw new RecorderStateException(-6, "无网络连接!");
		}

		// The orientation is fixed here from view rotation plus sensor rotation; setRotation then
		// ignores changes while recording.
		recorder.setOutput(output, image, duration);
		recorder.setOrientation(getRecordRotation());
		// If recordRequested is still false, the start waits for startPendingRecord. Otherwise the
		// subclass prepares its resources before audio capture and the start message go out.
		startPending = true;
		if (recordRequested) {
			onRecordPrepared();

			startAudioCapture();
		}

	}

	/**
	 * 获取输出路径
	 * 
	 * @return 返回输出路径
	 */
	public String getOutputPath() {
		synchronized (this) {
			return params.outputPath;
		}
	}

	/**
	 * 设置输出路径
	 * 
	 * @param path
	 *            输出路径，为空时自动生成jpg文件名
	 */
	public void setOutputPath(String path) {
		if (TextUtils.isEmpty(path))  {
			// An empty or null path gets a fresh jpg name from RdUtils.
			params.outputPath = RdUtils.newFilePath("jpg");
		} else {
			params.outputPath = path;
		}
		
	}

	public void setRecordMode(int mode) {
		if (recorder != null) {
			recorder.setMixAudioVolume(mode);
		}
	}

	/**
	 * 获取旋转角度
	 * 
	 * @return 旋转角度 0,90,180,270
	 */
	public int getRecordRotation() {
		// Example: rotation 270 with sensor orientation 90 gives (270 + 90) % 360 = 0; with
		// non-negative inputs the result stays in 0..359.
		return (rotation + this.getSensorRotation()) % 360;
	}

	/**
	 * 设置旋转角度，录制中不改变
	 * 
	 * @param rotation
	 *            角度
	 */
	public void setRotation(int rotation) {

		// Rotation is frozen while recording, so the encoder orientation set at startRecord and
		// the OSD layout stay in step.
		if (recorder.isRecording()) {
			return;
		}

		// The OSD is laid out again only when the value actually changes.
		if (this.rotation != rotation) {
			this.rotation = rotation;
			if (osdBuilder != null) {
				osdBuilder.updateLayout(rotation, osdView);
			}
		}

	}

	/**
	 * 启动音频捕获
	 */
	private void startAudioCapture() throws RecorderStateException {
		// Without recordRequested nothing happens, and the start stays pending.
		if (recordRequested) {
			if (recorder != null) {
				// The recorder is flagged as starting before the capture thread exists; stopRecord
				// and errorMessage set deferred start back.
				recorder.setDeferredStart(false);
				recorder.setStarting(true);
			}

			// A capture thread is created only when there is an audio config and no existing
			// thread. Otherwise the start message is posted directly, without a new capture
			// thread.
			if (RecorderCore2.getInstance().getBeautyConfig().getAudioConfig() != null
					&& audioThread == null) {
				try {
					if (recorder != null) {
						recorder.setStarting(true);
					}

					audioThread = new AudioCaptureThread();
					audioThread.init(RecorderCore2.getInstance()
							.getBeautyConfig().getAudioConfig());
					audioThread.startCapture();

					// Any queued start message is removed first, so only one start is delivered,
					// and it is posted after capture has begun.
					recordHandler.removeMessages(startMessage);
					recordHandler.obtainMessage(startMessage).sendToTarget();

				} catch (final Exception e) {

					// If building the AudioRecord or starting the thread throws, the recorder is
					// asked to stop, the thread reference is dropped, and the error is rethrown as
					// code -3 with its cause.
					recorder.requestStop(true);
					audioThread = null;
					if (recorder != null) {
						recorder.setStarting(false);
					}
					RecorderStateException stateException = new RecorderStateException(
							-3, "Audio recorder start failed!！", e);

					throw stateException;
				}
			} else {
				recordHandler.removeMessages(startMessage);
				recordHandler.obtainMessage(startMessage).sendToTarget();
			}

		}
	}

	/**
	 * 继续挂起的录制并安装OSD
	 */
	public void startPendingRecord() {
		// Errors from the deferred audio start are only printed; the OSD is installed either way.
		if (startPending) {
			try {
				startAudioCapture();
			} catch (RecorderStateException e) {
				e.printStackTrace();
			}
		}
		setupOsd();
	}

	/**
	 * Reads mono PCM from the camcorder audio source in a loop and passes buffers to the recorder.
	 * The first buffers after recording starts are held back with the recorder's preview flag off,
	 * and stopCapture coordinates shutdown with run through the AudioRecord's monitor.
	 */
	public class AudioCaptureThread extends Thread {
		private AudioRecord audioRecord = null;
		private Boolean running = false;
		/**
		 * Minimum buffer size from getMinBufferSize. run uses the same number as the length of its
		 * short array and as the count for each read.
		 */
		private int bufferSize = 0;

		private void setRunning(Boolean value) {
			synchronized (running) {
				running = value;
			}
		}

		private boolean isRunning() {
			synchronized (running) {
				return running;
			}
		}

		private final String threadName = "AudioRecordThread";

		public void init(AudioConfig config) {
			// 8 bits per sample selects 8-bit PCM; any other value falls back to 16-bit.
			final int encodingAudio = config.getBitPerSample() == 8 ? AudioFormat.ENCODING_PCM_8BIT
					: AudioFormat.ENCODING_PCM_16BIT;
			bufferSize = AudioRecord.getMinBufferSize(config.getInSamplerate(),
					AudioFormat.CHANNEL_IN_MONO, encodingAudio);
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.CAMCORDER,
					config.getInSamplerate(), AudioFormat.CHANNEL_IN_MONO,
					encodingAudio, bufferSize);
			// Kept for the timing math in run, which divides by it.
			sampleRate = config.getInSamplerate();
		}

		public long startTime = 0;

		public void startCapture() {
			try {
				// A failed startRecording is only printed. The thread still starts; a negative
				// result from its first read posts errorMessage.
				audioRecord.startRecording();
				startTime = System.currentTimeMillis();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// running is set before start, so run's loop condition already holds when the thread
			// begins.
			setRunning(true);
			start();
		}

		public void stopCapture() {
			// Blocks until run() leaves its loop and notifies on audioRecord. This keeps the
			// AudioRecord from being stopped and released while a read is still using it. The
			// running check and the wait share the lock of that notification, so it can't be
			// missed between them.
			synchronized (audioRecord) {
				if (isRunning()) {
					setRunning(false);
					try {
						audioRecord.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			recorder.setPreviewEnabled(false);

			if (audioRecord != null) {
				// startCapture's startRecording throws only on an uninitialized AudioRecord, and
				// stop would throw on it too; release alone frees it.
				if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
					audioRecord.stop();
				}
				audioRecord.release();
				audioRecord = null;
			}

		}

		/**
		 * 已读取的缓冲区计数
		 */
		public long chunkIndex = 0;
		public long samplePosition = 0;
		public long timestamp = 0;
		private int sampleRate = 44100;

		@Override
		public void run() {
			int readChunk = 0;
			// bufferSize serves both as the array length and as the requested sample count.
			final short[] buffer = new short[bufferSize];

			// Wakes any waiter on the AudioRecord monitor as the thread begins; stopCapture waits
			// on this same monitor.
			synchronized (audioRecord) {
				audioRecord.notifyAll();
			}
			// 设置静默
			recorder.setPreviewEnabled(false);
			chunkIndex = 0;
			// Number of buffers held back after recording starts: 3 by default, raised to 5 once
			// any read returns in under half its nominal duration.
			long compareS = 3;
			boolean audioFirst = true;
			long readTime = 0;
			long readStarTime = 0;
			while (isRunning()) {
				try {
					if (chunkIndex == 0) {
						readStarTime = System.currentTimeMillis();
						readChunk = audioRecord.read(buffer, 0, bufferSize);
						readTime = System.currentTimeMillis();
						long now = System.currentTimeMillis();
						// Only the first buffer sets samplePosition, from wall time since
						// startCapture; a first read returning 50 ms after startTime at 44100 Hz
						// gives 50 * 44100 / 1000 = 2205.
						samplePosition = (int) (now - startTime)
								* sampleRate / 1000;
					} else {
						readStarTime = System.currentTimeMillis();
						readChunk = audioRecord.read(buffer, 0, bufferSize);
						readTime = System.currentTimeMillis();
					}

					// A read's nominal duration is 1000 * samples / sampleRate ms. For example,
					// 2048 samples at 44100 Hz is 46 ms, so a read finishing in under 23 ms
					// switches compareS to 5.
					if ((readTime - readStarTime) < (1000 * readChunk / sampleRate) / 2) {
						// 读取时长比理论时长小一半
						compareS = 5;
					}

					// A zero or negative result ends the loop after this pass. Only a failure
					// while chunkIndex is 0 posts errorMessage; later failures just end capture.
					if (readChunk <= 0) {
						ErrorLog.warn(threadName, chunkIndex
								+ "Read PCM data failed! result = "
								+ Integer.toString(readChunk));
						setRunning(false);

						recorder.setPreviewEnabled(false);
						if (chunkIndex == 0) {

							recordHandler.removeMessages(errorMessage);
							recordHandler.obtainMessage(errorMessage)
									.sendToTarget();
						}
					}
				} catch (final Exception e) {
					// 抛出错误消息
					e.printStackTrace();
					// An exception keeps the loop running but posts errorMessage; its handler
					// stops this thread through stopCapture.
					recorder.setPreviewEnabled(false);
					DebugLog.log(this.toString()
							+ ".exception.audio."
							+ "Read PCM data failed! result = "
							+ Integer.toString(readChunk));

					recordHandler.removeMessages(errorMessage);
					recordHandler.obtainMessage(errorMessage).sendToTarget();
				}

				// Buffers are counted only while the recorder reports recording; until then they
				// are read and discarded, and chunkIndex stays 0.
				if (recorder.isRecording()) {
					if (chunkIndex == 0) {

						// The first counted buffer posts the start event to the core and is not
						// encoded.
						RecorderCore2.getInstance().postRecordEvent(2, 1, "开始录制");

					} else {
						// With compareS 3, buffers 0, 1 and 2 are not encoded: the preview flag
						// turns on at buffer 2 and encoding starts at 3. With 5, the flag turns on
						// at 4 and encoding starts at 5. audioFirst makes the flag turn on only
						// once.
						if (chunkIndex == (compareS - 1)) {
							if (audioFirst) {
								recorder.setPreviewEnabled(true);
								audioFirst = false;
							}

						} else if (chunkIndex >= compareS) {

							if (audioFirst) {
								recorder.setPreviewEnabled(true);
								audioFirst = false;
							}

							// readChunk is passed as the count of valid samples in buffer.
							recorder.audioEncodeAndTransmit(buffer, readChunk);

						}
					}
					chunkIndex++;
				}
			}

			synchronized (audioRecord) {
				audioRecord.notifyAll();
			}

		}

	}

	/**
	 * 预览画面的显示角度 (Camera.setDisplayOrientation)
	 */
	public int getRotation2() {
		return CameraUtils.getCameraOrientation(getContext(), cameraIndex);
	}

	/**
	 * 设置摄像机索引, 下次打开相机时生效
	 */
	public boolean setCameraIndex(int index) {
		if (index < 0 || index >= getCameraCount()) {
			return false;
		}
		cameraIndex = index;
		return true;
	}

	/**
	 * 已录制时长 (ms)
	 */
	public int getRecordDuration() {
		return recorder.getRecordUploadedTime();
	}

	/**
	 * 获取摄像机方向
	 * 
	 * @return 摄像机方向角度
	 */
	public int getSensorRotation() {
		return CameraUtils.getCameraOrientation(getContext(), cameraIndex);
	}

	/**
	 * 获取当前屏幕方向
	 * 
	 * @return True=横屏方向，反之
	 */
	public boolean isLandscape() {
		// A recording rotation of 90 or 270 counts as landscape, and 0 or 180 as portrait.
		return getRecordRotation() % 180 != 0;
	}

	/**
	 * 获取当前摄像机支持最小曝光
	 * 
	 * @return 曝光值
	 */
	public int getMinExposure() {

		// Each exposure getter reads fresh parameters from the open camera and returns 0 when no
		// camera is open.
		if (camera != null) {
			Camera.Parameters param = camera.getParameters();
			if (param != null) {
				return param.getMinExposureCompensation();
			}
		}

		return 0;
	}

	/**
	 * 获取当前曝光
	 * 
	 * @return 曝光值
	 */
	public int getExposure() {
		if (camera != null) {
			Camera.Parameters param = camera.getParameters();
			if (param != null) {
				return param.getExposureCompensation();
			}
		}

		return 0;
	}

	/**
	 * 获取最大曝光
	 * 
	 * @return 曝光值
	 */
	public int getMaxExposure() {
		if (camera != null) {
			Camera.Parameters param = camera.getParameters();
			if (param != null) {
				return param.getMaxExposureCompensation();
			}
		}

		return 0;

	}


	@SuppressLint("NewApi")
	public boolean applyCameraParameters() {

		if (camera == null) {
			ErrorLog.debug("CameraCoderBaseView",
					"The Camera is closed the time!");
			return false;
		}
		// All settings go into one Parameters object pushed with a single setParameters, so one
		// rejected value fails the batch and returns false; exposure compensation is applied
		// afterwards through CameraUtils.
		try {
			Camera.Parameters param = camera.getParameters();

			// 人脸检测数量
			param.set("max-num-detected-faces-hw", 2);

			// 设置帧率
			CameraUtils.setFpsRange(param, 30 * 1000);

			// 设置预览模式
			param.setRecordingHint(RecorderCore2.getInstance()
					.getBeautyConfig().isEnableRecordingHint());

			// 获取焦点模式
			List<String> supportedFocusModes = param.getSupportedFocusModes();

			// Auto focus is preferred over continuous video focus; focusAt triggers autoFocus only
			// when the mode ended up as auto.
			if (CameraUtils.containsValue(Camera.Parameters.FOCUS_MODE_AUTO,
					supportedFocusModes)) {
				param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			} else if (CameraUtils.containsValue(
					Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
					supportedFocusModes)) {
				param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			}

			// 白平衡
			param.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);

			// 设置测光
			if (isPreviewConfigValid()) {
				String maxExposure = param.get("auto-exposure-values");

				if (maxExposure != null) {
					if ((maxExposure.indexOf("spot-metering")) >= 0) {
						param.set("auto-exposure", "spot-metering");
					}
				}
			}

			// Zoom is restored from the zoom handler's value, so a reopened camera keeps the
			// current zoom.
			if (param.isZoomSupported()) {
				if (zoomHandler != null) {
					param.setZoom(zoomHandler.getZoomValue());
				}
			}

			List<String> colorEffects = param.getSupportedColorEffects();

			if (CameraUtils.containsValue(colorEffect, colorEffects)) {
				param.setColorEffect(colorEffect);
			}

			// Flash mode is written only when torch is supported, as torch or off according to
			// torchOn.
			if (CameraUtils.containsValue(Camera.Parameters.FLASH_MODE_TORCH,
					param.getSupportedFlashModes())) {
				param.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH
						: Camera.Parameters.FLASH_MODE_OFF);
			}

			param.set("max-num-detected-faces-hw", 2);

			// Stabilization is turned on when configured and supported; this method never turns it
			// off.
			if (RecorderCore2.getInstance().getBeautyConfig()
					.isToggleVideoStabilization()
					&& param.isVideoStabilizationSupported()) {
				param.setVideoStabilization(true);
			}

			camera.setParameters(param);
			// 曝光补偿
			CameraUtils.setExposure(camera, RecorderCore2.getInstance()
					.getBeautyConfig().getExposureCompensation());
		} catch (Exception e) {
			DebugLog.log("setCameraParameters->" + e.getMessage() + "..");
			return false;
		}
		return true;
	}

	public void setAutoFocusActive(boolean f) {
		params.autoFocusActive = f;
	}

	public boolean isAutoFocusActive() {
		return params.autoFocusActive;
	}

	/**
	 * 获取闪光灯状态
	 * 
	 * @return true=打开
	 */
	public boolean isTorchOn() {
		return torchOn;
	}

	/**
	 * 判断是否录制中
	 * 
	 * @return true=录制中,否则为false
	 */
	public boolean isRecording() {
		if (recorder == null) {
			return false;
		}
		return recorder.isRecording();
	}

	/**
	 * 设置闪光灯状态
	 * 
	 * @param checked
	 *            状态
	 * @return True=成功
	 */
	public boolean setTorch(boolean checked) {

		// The flag is stored first, so the next open reapplies it even if no camera is open now; a
		// failing camera call is logged and the method still returns true.
		this.torchOn = checked;
		if (camera != null) {
			try {
				Camera.Parameters param = camera.getParameters();

				List<String> flashModes = param.getSupportedFlashModes();
				if (CameraUtils.containsValue(
						Camera.Parameters.FLASH_MODE_TORCH, flashModes)) {
					param.setFlashMode(this.torchOn ? Camera.Parameters.FLASH_MODE_TORCH
							: Camera.Parameters.FLASH_MODE_OFF);
					camera.setParameters(param);
				}
			} catch (final Exception e) {
				ErrorLog.warn("CameraCoderBaseView", "setFlashMode->" + e.getMessage() + "..");
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public void onAttachedToWindow() {

		super.onAttachedToWindow();

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Sensor listeners stop on detach; onWindowVisibilityChanged restarts them when the window
		// becomes visible again.
		if (useShakeDetector) {
			SensorShakeDetector.getInstance(getContext()).stopListening();
			SensorShakeDetector.getInstance(getContext()).setListener(null);
		}

		if (rotationListener != null) {
			rotationListener.disable();
		}
	}

	@Override
	public void onWindowVisibilityChanged(int visibility) {

		super.onWindowVisibilityChanged(visibility);

		// A visible window starts orientation and shake listening, and any other visibility stops
		// them, so sensors run only while shown.
		if (visibility == View.VISIBLE) {
			if (rotationListener != null) {
				rotationListener.enable();
			}

			if (useShakeDetector) {
				SensorShakeDetector.getInstance(getContext()).setListener(
						shakeListener);
				SensorShakeDetector.getInstance(getContext()).startListening();
			}

		} else {
			if (rotationListener != null) {
				rotationListener.disable();
			}

			if (useShakeDetector) {
				SensorShakeDetector.getInstance(getContext()).setListener(null);
				SensorShakeDetector.getInstance(getContext()).stopListening();
			}
		}
	}

	/**
	 * 重置缩放
	 * 
	 * @return True=复原成功，否则失败
	 */
	public boolean resetZoom() {
		// Returns true even without a zoom handler; false only if setZoomState throws.
		boolean b = false;
		try {
			if (zoomHandler != null) {
				zoomHandler.setZoomState(0);
			}
			b = true;
		} catch (Exception e) {
		}
		return b;
	}

	/**
	 * 将焦点对准摄像机中心
	 */
	public void focusCenter() {
		focusAt(getWidth() / 2, getHeight() / 2);
	}

	/**
	 * 获取设备摄像机数量情况
	 * 
	 * @return 摄像机的数量
	 */
	@TargetApi(9)
	public int getCameraCount() {
		// Older API levels are treated as having exactly one camera.
		return (DeviceSupport.isApiLevelSupported() ? Camera
				.getNumberOfCameras() : 1);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Message 1 stops capture only when the recorder is no longer recording, so a late message
		// during a new recording leaves the thread running.
		boolean handled = false;

		switch (msg.what) {
		case 1:
			if (!recorder.isRecording() && audioThread != null) {
				audioThread.stopCapture();
				audioThread = null;
			}

			handled = true;
			break;

		default:
			break;
		}

		return handled;
	}

	abstract public void updateOrientation();

	abstract public void onStart();

	/**
	 * 录制资源准备
	 */
	abstract public void onRecordPrepared();

	/**
	 * 准备预览
	 * 
	 * @throws IOException
	 */
	abstract public void startPreview() throws IOException;

	abstract public void onRecordStopping();

	abstract public void onPreviewStopped();

	abstract public void onFrameEnd();

	abstract public boolean isRecordReady();

	/**
	 * 获取静音或缺少音频配置状态
	 * 
	 * @return True=缺少音频配置或静音
	 */
	abstract public boolean isFrontCamera();

	/**
	 * 获取帧高宽
	 * 
	 * @return 帧尺寸
	 */
	abstract public RecorderCore2.IntPair getSizeConfig();

	/**
	 * 获取支持的模式
	 * 
	 * @return 一组文本对象
	 */
	abstract public List<String> getSupportedModes();

	public class RotationListener extends OrientationEventListener {
		/**
		 * Starts at -1; CameraUtils.computeRotation updates it from the raw sensor angle and its
		 * previous value.
		 */
		public int cameraRotation = -1;
		private int rawOrientation;
		private int displayRotation = 0;

		public RotationListener(Context context, int rate) {
			super(context, rate);
		}

		/**
		 * Refreshes cameraRotation from the last raw angle and reads the current display rotation;
		 * for example, camera 90 with display 270 gives (90 + 270) % 360 = 0.
		 */
		private int updateRotation() {
			cameraRotation = CameraUtils.computeRotation(rawOrientation,
					cameraRotation);
			displayRotation = CameraUtils.getDisplayRotation(CameraCoderBaseView.this
					.getContext().getApplicationContext());
			return (cameraRotation + displayRotation) % 360;
		}

		@Override
		public void onOrientationChanged(int orientation) {

			// An unknown orientation, as when the device lies flat, is ignored and the last values
			// are kept.
			if (orientation == ORIENTATION_UNKNOWN)
				return;
			rawOrientation = orientation;

			updateRotation();
			// A change of display rotation makes the core reconnect, but only when not recording;
			// lastDisplayRotation is updated in both cases, so each change triggers at most one
			// reconnect.
			if (lastDisplayRotation != displayRotation) {
				if (!isRecording()) {
					ErrorLog.debug("change", orientation
							+ "---tdisplayRotation--" + lastDisplayRotation);
					RecorderCore2.getInstance().reconnect();
				}
				lastDisplayRotation = displayRotation;
			} else {
				// Otherwise the raw angle decides whether faces are drawn. With display rotation
				// 0, faces show only below 30 or above 325 degrees. For another display rotation
				// r, orientation + r - 360 must be within 35; for example, r 90 and orientation
				// 270 gives 0, so faces show.
				int ro = orientation + lastDisplayRotation;
				if (lastDisplayRotation == 0) {

					if (orientation >= 30 && orientation <= 325) {
						FaceDrawer.setEnabled(false);
					} else
						FaceDrawer.setEnabled(true);
				} else {
					ro -= 360;
					if (Math.abs(ro) > 35) {
						FaceDrawer.setEnabled(false);
					} else {
						FaceDrawer.setEnabled(true);
					}
				}
			}

		}

	}

	/**
	 * Display rotation last seen by RotationListener, starting at 0.
	 */
	private int lastDisplayRotation = 0;

	private SensorShakeDetector.ShakeListener shakeListener = new SensorShakeDetector.ShakeListener() {

		@Override
		public void onShake() {

			// While the core reports live, the recording auto-focus option decides; otherwise the
			// plain auto-focus option does. Either way focusing goes through the core.
			if (RecorderCore2.getInstance().isLiveActive()) {
				if (autoFocusRecording) {
					RecorderCore2.getInstance().focusCenter();
				}
			} else {
				if (autoFocusEnabled) {
					RecorderCore2.getInstance().focusCenter();
				}
			}

		}
	};

	/**
	 * 设置焦点，超出视图范围时对准中心
	 * 
	 * @param x
	 *            位置X
	 * @param y
	 *            位置Y
	 */
	public  void focusAt(int x, int y) {

		// Points on or beyond an edge, including 0, fall back to the center; in a 1080x1920 view,
		// (0, 500) becomes (540, 960).
		if (x <= 0 || x >= getWidth() || y <= 0 || y >= getHeight()) {
			x = getWidth() / 2;
			y = getHeight() / 2;
		}

		final int finalX = x;
		final int finalY = y;
		// The float overload runs later through post, on the view's UI thread.
		post(new Runnable() {

			@Override
			public void run() {
				focusAt((float) finalX, (float) finalY);

			}
		});
	}

	/**
	 * 设置焦点<br>
	 * <br>
	 * 用户onTouchEvent或其他自定义事件触发
	 * 
	 * @param x
	 *            位置X
	 * @param y
	 *            位置Y
	 */
	public void focusAt(final float x, final float y) {

		if (camera != null) {
			// Autofocus is triggered only for a non-front config in auto focus mode, and the
			// callback ignores the result. Front cameras, other modes or an exception fall through
			// to clearing autoFocusActive.
			if (!getPreviewConfig().isFrontCamera()) {
				try {
					if (camera.getParameters().getFocusMode()
							.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
						camera.autoFocus(new Camera.AutoFocusCallback() {
							@Override
							public void onAutoFocus(boolean success, Camera camera) {
							}
						});
						return;
					}
				} catch (Exception e) {
				}
			}
			params.autoFocusActive = false;
		}
	}

	/**
	 * 设置截图参数
	 * 
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 * @param orientation
	 *            方向
	 * @param flipped
	 *            是否翻转
	 */
	public void setPictureParams(int width, int height, int orientation,
			boolean flipped) {
		// displayRotation is copied from the view's current rotation, not from the orientation
		// argument.
		RecordParams params = this.params;
		params.displayRotation = rotation;
		params.width = width;
		params.height = height;
		params.orientation = orientation;
		params.flipped = flipped;
	}

	/**
	 * 请求截图: 下一预览帧按此尺寸和质量保存到输出路径, 结果广播一次
	 */
	public void takeShot(int height, int width, int quality, boolean fixedSize) {
		// The arguments arrive as height then width.
		params.width = width;
		params.height = height;
		params.quality = quality;
		params.broadcastPending = true;
	}

	/**
	 * 设置美颜
	 * 
	 * @param b
	 *            True=启用
	 */
	abstract public void setBeautify(boolean b);

	/**
	 * 当前录制状态是否处于暂停状态
	 * 
	 * @return true=处于暂停状态
	 */
	public boolean isPaused() {
		return recorder == null ? false : recorder.isPaused();
	}

	/**
	 * 刷新OSD
	 */
	public void refreshOsd() {
		// Lays the OSD out again for the current orientation and makes the running update task
		// reread frame size and orientation.
		if (osdBuilder != null) {
			osdBuilder.detachOsd(osdView, isLandscape());
		}
		if (osdTask != null) {
			osdTask.refreshConfig();
		}
	}

	/**
	 * 获取预览配置信息
	 * 
	 * @return 预览参数对象
	 */
	public FrameSize getPreviewConfig() {
		// Loaded lazily from the beauty config and cached. openCamera, onPreviewSizeChanged and
		// releaseRecorder clear it so the next call reloads, and setupPreview writes the fitted
		// size back into this same object.
		if (frameSize == null) {
			frameSize = RecorderCore2.getInstance().getBeautyConfig()
					.getFrameSize();
		}
		return frameSize;
	}

	/**
	 * 启动人脸检测
	 * 
	 * @return True=人脸检测被激活
	 */
	public boolean startFaceDetection() {
		try {

			if (camera != null) {

				// The overlay is reinitialised on every call, but detection starts on the camera
				// only once, until stopFaceDetection or releaseCamera clears faceDetectStarted.
				updateFaceOverlay();

				if (!faceDetectStarted) {
					try {
						camera.setFaceDetectionListener(faceDetectCallback);
						camera.startFaceDetection();
						faceDetectStarted = true;
						faceDetectActive = true;

						// A fresh FaceUpdateTask is created only when detection starts;
						// FaceDetectHandler ignores face messages while it is null.
						faceUpdateTask = new FaceUpdateTask();
					} catch (Exception e) {
						e.printStackTrace();
						faceDetectStarted = false;
						faceDetectActive = false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			faceDetectStarted = false;
			faceDetectActive = false;
		}
		return faceDetectActive;
	}

	/**
	 * 配置信息
	 */
	public void configureRecorder() {
		// setupPreview runs first: it fits the preview size into the cached frame size, which the
		// video config below then sends to the recorder.
		setupPreview();
		applyCameraParameters();

		FrameSize compatibleSize = getPreviewConfig();

		FrameSize size = getPreviewConfig();

		size.setSize(compatibleSize.getWidth(),
				compatibleSize.getHeight());
		size.setFrontCamera(compatibleSize.isFrontCamera());

		// 设置帧率
		size.setFrameRate(Math.min(30, size.getFrameRate()));

		size.setSensorInfo(compatibleSize.getSensorRotation(),
				size.getFrameRate());

		recorder.setVideoConfig(size);
		recorder.setMirror(RecorderCore2.getInstance()
				.getBeautyConfig().isEnableHW());
		recorder.setAudioConfig(RecorderCore2.getInstance().getBeautyConfig()
				.getAudioConfig());
		recorder.setOrientation(getRecordRotation());

	}

	/**
	 * 释放相机等资源
	 */
	public void releaseCamera() {
		// The pending face-detection start is cancelled, then detection and preview callbacks are
		// cleared before the preview stops and the camera is released.
		if (faceDetectHandler != null) {
			faceDetectHandler.removeCallbacks(faceDetectTask);
		}

		if (camera != null) {
			stopFaceDetection();

			camera.setPreviewCallback(null);

			camera.setPreviewCallbackWithBuffer(null);

			// stopPreview is called only if the preview is marked as started.
			if (previewStarted) {
				camera.stopPreview();
				previewStarted = false;
			}
			camera.release();
			camera = null;
		}
		faceDetectStarted = false;
	}

	/**
	 * 设置预览
	 * <p>
	 * ->{@link Camera#setParameters(Camera.Parameters)}
	 * </p>
	 */
	public void setupPreview() {
		FrameSize compatibleSize = getPreviewConfig();
		// Constructor defaults, used as fallback sizes.
		final int previewWidth = previewSize[0];
		final int previewHeight = previewSize[1];
		try {
			Camera.Parameters param = camera.getParameters();
			param.setRecordingHint(RecorderCore2.getInstance()
					.getBeautyConfig().isEnableRecordingHint());

			// Low-preview mode picks 640x360 or 640x480 through pickPreviewSize; otherwise
			// CameraUtils.fitSize fits the configured size to the supported list. Either way the
			// chosen size is written back into the cached frame size.
			if (RecorderCore2.getInstance().getBeautyConfig()
					.isEnableLowPreview()
					|| RecorderCore2.getInstance().isLowBeautifyEnabled()) {
				Camera.Size sz = pickPreviewSize(camera, param.getSupportedPreviewSizes());
				if (sz != null) {
					param.setPreviewSize(sz.width, sz.height);
					compatibleSize.setSize(sz.width, sz.height);
				} else {
					param.setPreviewSize(previewWidth, previewHeight);
					compatibleSize.setSize(previewWidth, previewHeight);
				}
			} else {
				Camera.Size sz = camera.new Size(compatibleSize.getWidth(),
						compatibleSize.getHeight());
				CameraUtils.fitSize(sz, param.getSupportedPreviewSizes());
				compatibleSize.setSize(sz.width, sz.height);
				param.setPreviewSize(compatibleSize.getWidth(),
						compatibleSize.getHeight());
			}
			camera.setParameters(param);
		} catch (final Exception e) {
			e.printStackTrace();
			DebugLog.log(this.toString()
					+ "preparePreview-Exception" + e.getMessage() + "..");
			ErrorLog.warn("CameraCoderBaseView",
					"preparePreview->" + e.getMessage() + "..");

			// If the first attempt fails, the default size is used instead: 1280x720 for
			// CameraCoderTextureView, 640x480 otherwise.
			Camera.Size sz = camera.new Size(previewWidth, previewHeight);
			Camera.Parameters param = camera.getParameters();
			param.setRecordingHint(RecorderCore2.getInstance()
					.getBeautyConfig().isEnableRecordingHint());
			if (RecorderCore2.getInstance().getBeautyConfig()
					.isEnableLowPreview()
					|| RecorderCore2.getInstance().isLowBeautifyEnabled()) {
				Camera.Size help = pickPreviewSize(camera,
						param.getSupportedPreviewSizes());
				if (help != null) {
					param.setPreviewSize(help.width, help.height);
					compatibleSize.setSize(help.width, help.height);
				} else {
					CameraUtils.fitSize(sz, param.getSupportedPreviewSizes());
					param.setPreviewSize(sz.width, sz.height);
					compatibleSize.setSize(sz.width, sz.height);
				}
			} else {
				CameraUtils.fitSize(sz, param.getSupportedPreviewSizes());
				param.setPreviewSize(sz.width, sz.height);
				compatibleSize.setSize(sz.width, sz.height);
			}

			camera.setParameters(param);
		}
		// Front-facing comes from CameraInfo for cameraIndex on supported API levels; older ones
		// always count as rear.
		if (DeviceSupport.isApiLevelSupported()) {
			Camera.CameraInfo ci = new Camera.CameraInfo();
			Camera.getCameraInfo(cameraIndex, ci);
			compatibleSize.setFrontCamera(ci.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
		} else {
			compatibleSize.setFrontCamera(false);
		}
		setBeautify(RecorderCore2.getInstance().getBeautyConfig().isEnableBeautify());

		RecorderCore2.getInstance().refreshPadding();

	}

	/**
	 * 当前预览配置是否为前置摄像头
	 * 
	 * @return True=前置摄像头
	 */
	public boolean isPreviewConfigValid() {
		// Also refills the frameSize cache.
		frameSize = getPreviewConfig();

		return frameSize.isFrontCamera();
	}

	private FaceUpdateTask faceUpdateTask;

	/**
	 * Holds the latest faces and draws them into faceBitmap when run. FaceDetectHandler replaces
	 * the faces and reposts it, so only the newest set gets drawn.
	 */
	public class FaceUpdateTask implements Runnable {
		public Camera.Face[] data;

		public void setFaces(Camera.Face[] data) {
			this.data = data;

		}

		@Override
		public void run() {
			faceBitmap = FaceDrawer.drawFaces(data);
		}

		private FaceUpdateTask() {
		}
	}

	public class FaceDetectHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// Message 501 carries a Camera.Face[] in obj. Any queued draw is removed before
			// reposting, so a burst of detections collapses into one draw.
			case 501:
				Camera.Face[] obj = (Camera.Face[]) msg.obj;

				if (faceUpdateTask != null) {
					faceUpdateTask.setFaces(obj);
					removeCallbacks(faceUpdateTask);
					post(faceUpdateTask);
				}

				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	abstract public void restartPreview();

	/**
	 * 重置输出配置
	 */
	public void onPreviewSizeChanged() {

		// Dropping the cache makes getPreviewConfig reload from the beauty config on the next
		// call.
		frameSize = null;

	};

	/**
	 * 更新人脸显示区域
	 */
	public void updateFaceOverlay() {
		FrameSize compatibleSize = getPreviewConfig();
		// With the sensor at 90 or 270 degrees, width and height are swapped for the overlay; a
		// 1280x720 preview with sensor 90 is passed as 720x1280.
		if (getSensorRotation() % 180 != 0) {
			FaceDrawer.init(getContext(), cameraIndex, getRecordRotation(),
					compatibleSize.getHeight(), compatibleSize.getWidth());
		} else {
			FaceDrawer.init(getContext(), cameraIndex, getRecordRotation(),
					compatibleSize.getWidth(), compatibleSize.getHeight());
		}
	}

	/**
	 * 停止人脸检测
	 * 
	 * @return True=人脸检测被停止
	 */
	public boolean stopFaceDetection() {
		// The camera is told to stop only if detection was started and active; the flag reset, the
		// subclass stopping hook and the overlay release run either way.
		if (camera != null && faceDetectStarted && faceDetectActive) {

			try {
				camera.stopFaceDetection();
			} catch (Exception e) {
				e.printStackTrace();
			}
			camera.setFaceDetectionListener(null);
		}
		faceDetectStarted = false;
		onRecordStopping();
		clearFaceOverlay();
		return true;
	}

	/**
	 * 设置曝光
	 * 
	 * @param value
	 *            曝光值
	 */
	public boolean setExposure(final int value) {
		// The value is stored in the beauty config, so applyCameraParameters reapplies it after a
		// reopen, but only when a camera is open now.
		if (camera != null) {
			RecorderCore2.getInstance().getBeautyConfig()
					.setExposureCompensation(value);
			CameraUtils.setExposure(camera, value);
		}
		return false;
	}

	/**
	 * 释放录制依赖资源
	 */
	public void releaseRecorder() {
		// 停止音频捕获
		if (audioThread != null) {
			// Audio capture stops first, waiting for a running loop to exit, before the recorder
			// is released.
			audioThread.stopCapture();
			audioThread = null;
		}

		if (recorder != null) {

			recorder.release();

		}

		onPreviewStopped();

		// Queued face draws are cancelled and the task is dropped, so face messages are ignored
		// until detection restarts.
		if (faceUpdateTask != null && faceDetectHandler != null) {
			faceDetectHandler.removeCallbacks(faceUpdateTask);
			faceUpdateTask = null;

		}
		removeAllViews();
		frameSize = null;
		clearOsd();
		SensorShakeDetector.getInstance(getContext()).release();

		// The listener is disabled and dropped, so visibility changes no longer restart it.
		if (rotationListener != null) {
			rotationListener.disable();

			rotationListener = null;
		}
		ErrorLog.debug("onPause", this.toString());
	}

	/**
	 * 清除人脸数据
	 */
	public void clearFaceOverlay() {

		FaceDrawer.release();

	}

	/**
	 * 选择低分辨率预览尺寸，支持640x360时使用640x360，否则为640x480
	 * 
	 * @param camera
	 *            摄像机
	 * @param sizes
	 *            支持的预览尺寸
	 * @return 预览尺寸
	 */
	public static Camera.Size pickPreviewSize(Camera camera, List<Camera.Size> sizes) {
		// sizes must be non-null. The result is a new Size, 640x360 if that exact size is listed
		// and 640x480 otherwise, never null.
		int num = sizes.size();
		Camera.Size size = camera.new Size(640, 480);
		for (int i = 0; i < num; i++) {
			Camera.Size tmp = sizes.get(i);
			if (tmp.width == 640 && tmp.height == 360) {
				size.height = 360;
				return size;
			}
		}
		return size;
	}

	/**
	 * 设置混频模式
	 * 
	 * @param mix
	 *            true=混音
	 */
	public void setMixAudio(boolean mix) {
		if (recorder != null) {
			recorder.enableMixAudio(mix);
		}
	}

	/**
	 * 设置降噪等级
	 * 
	 * @param nsLevel
	 *            噪音等级
	 */
	public boolean setNoiseSuppression(int nsLevel) {
		// A negative result from the recorder means the level was rejected.
		if (recorder != null && recorder.setAudioNsLevel(nsLevel) >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 设置录制音频特效
	 * 
	 * @param filter
	 *            选择的音频特效
	 */
	public void setAudioFilter(AudioFilter filter) {
		// The recorder receives the enum's ordinal, so the order of AudioFilter constants defines
		// the mapping; null is ignored.
		if (recorder != null && filter != null)

			recorder.setAudioFilter(filter.ordinal());
	}

	public void setColorEffect(String effect) {
		colorEffect = effect;
		// The effect is stored for reapplication. On an open camera, setParameters is called even
		// when the effect is unsupported, carrying unchanged parameters.
		if (camera != null) {
			try {
				Camera.Parameters parameters = camera.getParameters();
				List<String> colorEffects = parameters
						.getSupportedColorEffects();
				if (CameraUtils.containsValue(effect, colorEffects)) {
					ErrorLog.debug("CameraCoderBaseView", "setColorEffect:" + effect);
					parameters.setColorEffect(effect);
				}
				camera.setParameters(parameters);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 停止录制
	 * 
	 * @return true=停止成功
	 */
	public boolean stopRecord() {
		// 停止线程和释放相关资源
		if (audioThread != null) {
			// Capture stops first, waiting for a running audio loop to exit, before the recorder
			// is asked to stop.
			audioThread.stopCapture();
			audioThread = null;
		}
		// Deferred start is set even when not recording, and the result is then false.
		recorder.setDeferredStart(true);
		if (recorder.isRecording()) {
			if (camera != null)
				camera.addCallbackBuffer(null);
			recordStarted = false;
			return recorder.requestStop(true);
		}

		return false;

	}

	/**
	 * 设置OSD启用状态
	 * 
	 * @param enabled
	 *            true=安装OSD
	 */
	public void setOsdEnabled(boolean enabled) {
		this.osdEnabled = enabled;
		// Enabling rebuilds the OSD from scratch, since setupOsd clears the old one first.
		if (osdEnabled) {
			setupOsd();
		} else {
			clearOsd();
		}
	}

	/**
	 * 安装OSD
	 */
	public void setupOsd() {
		clearOsd();

		// A builder created for this view is owned, and clearOsd cleans it up; if the core creates
		// none, its shared builder is borrowed and left alive.
		osdBuilder = RecorderCore2.getInstance().createOsdBuilder(getContext());
		if (osdBuilder != null) {

			osdOwned = true;
		} else {
			osdOwned = false;
			osdBuilder = RecorderCore2.getInstance().getOsdBuilder();
		}

		if (osdBuilder != null) {
			// setPortraitMode receives the subclass flag; attachOsd receives the current recording
			// orientation.
			osdBuilder.setPortraitMode(landscape);
			osdView = osdBuilder.attachOsd(this, isLandscape(), rotation);
			osdTask = new OsdUpdateTask();

			// The task then reschedules itself every 100 ms through the builder.
			osdBuilder.postOsdTask(osdTask);
		}
	}

	/**
	 * 清除OSD
	 */
	public void clearOsd() {
		if (osdBuilder != null) {
			// The OSD is detached even from a borrowed builder, but only an owned one is cleaned
			// up and forgotten.
			osdBuilder.removeOsd(osdView, this, osdTask);

			if (osdOwned) {
				osdView = null;
				osdBuilder.cleanUp();
				osdBuilder = null;
			}
		}
		// Afterwards osdOwned is true when no builder remains, and false when a borrowed one is
		// still held.
		osdOwned = osdBuilder == null;

		if (recorder != null) {
			// The recorder's OSD image is reset on every clear, even when no builder was present.
			recorder.updateOSD(null, -1.0f, -1.0f, -1.0f, -1.0f);
		}
	}

	/**
	 * 刷新OSD，每100毫秒刷新一次
	 */
	public class OsdUpdateTask implements Runnable {
		private RectF osdRect;
		private Rect clipRect;
		private int[] osdSize;
		private int viewWidth = 0;
		private int viewHeight = 0;
		private FrameSize frameSize;
		/**
		 * Placeholder values until refreshConfig copies them from the frame size.
		 */
		private int sensorRotation = 1;
		private int frameRate = 1;
		/**
		 * Shadows the outer flag: this one is the recording orientation from isLandscape, while
		 * the outer one marks the texture-view subclass.
		 */
		private boolean landscape = true;

		/**
		 * 构造
		 */
		public OsdUpdateTask() {
			// These objects are reused on every tick, and refreshConfig fills in the sizes at
			// once.
			clipRect = new Rect();
			osdRect = new RectF();
			osdSize = new int[2];
			refreshConfig();
		}

		public void refreshConfig() {
			frameSize = getPreviewConfig();
			landscape = isLandscape();
			this.sensorRotation = frameSize.getSensorRotation();
			this.frameRate = frameSize.getFrameRate();
			// In CameraCoderTextureView the OSD canvas follows the encoded frame size, swapped for portrait.
			// In other views it follows the view's own size.
			if (CameraCoderBaseView.this.landscape) {
				if (landscape) {

					viewWidth = frameSize.getWidth();
					viewHeight = frameSize.getHeight();
				} else {

					// For a 1280x720 frame this gives a canvas 720 wide and 1280 high.
					viewWidth = frameSize.getHeight();
					viewHeight = frameSize.getWidth();
				}
			} else {
				if (landscape) {

					viewWidth = CameraCoderBaseView.this.getWidth();
					viewHeight = CameraCoderBaseView.this.getHeight();
				} else {
					viewWidth = CameraCoderBaseView.this.getWidth();
					viewHeight = CameraCoderBaseView.this.getHeight();
				}
			}

		}

		@Override
		public void run() {

			// Returning here skips the reschedule at the end, so the 100 ms chain stops until
			// setupOsd posts a new task.
			if (osdBuilder == null || CameraCoderBaseView.this.frameSize == null) {
				return;
			}

			synchronized (recorder) {

				// This early return also ends the chain of reposts while recordRequested is false.
				if (!recordRequested) {
					return;
				}

				osdBuilder.refreshOsd(osdView);

				// The OSD bitmap is built and pushed only while recording and not paused;
				// otherwise only the on-screen OSD is refreshed.
				if (recorder.isRecording() && !recorder.isPaused()) {
					refreshConfig();

					clipRect.set(0, 0, viewWidth, viewHeight);

					// The builder writes the chosen bounds into osdRect, which goes to the
					// recorder with the bitmap; a null bitmap is not sent.
					Bitmap osd = osdBuilder.createOsdBitmap(osdView, viewWidth, viewHeight,
							frameSize.getWidth(), frameSize.getHeight(),
							landscape,sensorRotation, frameRate, osdRect);

					// 更新OSD图片

					if (osd != null) {
						recorder.updateOSD(osd, osdRect.left, osdRect.top,
								osdRect.right, osdRect.bottom);
					}
				}

				// 注册下次刷新消息
				osdBuilder.postOsdTaskDelayed(osdView, this, 100L);
			}

		}
	}

}
