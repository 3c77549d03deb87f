/*
 * A single shared recorder front end that drives either a camera preview view or a custom frame
 * source. `init` loads native libraries and sets up auth, and `prepare` builds the camera engine
 * in a container, registers the message receiver and sets `state` to 0. `createCustomSource`
 * switches to the custom-source mode instead, and `state` decides which backend the start, stop
 * and query calls forward to. `startLive` routes its target to local file recording, a direct
 * rtmp/rtsp push, or a uid flow that waits for a broadcast carrying the push address. Engine
 * results come back as broadcasts that `MessageReceiver` turns into `IRecorderCallBack` calls,
 * while main-thread runnables keep the session alive and force an exit after a failed reconnect.
 * `release` returns everything to the unprepared state.
 */
package com.rd.recorder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.rd.auth.RdAuth;
import com.rd.ireader.ExImageReader;
import com.rd.recorder.api.AudioFilter;
import com.rd.recorder.api.ICameraPreviewer;
import com.rd.recorder.api.IRecorderCallBack;
import com.rd.recorder.api.IRecorderCallBackShot;
import com.rd.recorder.api.IRecorderPreivewCallBack;
import com.rd.recorder.api.IRecorderSourceCustom;
import com.rd.recorder.api.IRecorderTextureCallBack;
import com.rd.recorder.api.RecorderConfig;
import com.rd.xpk.editor.modal.AudioConfig;
import com.rd.recorder.FrameSize;
import com.rd.recorder.DebugLog;
import com.rd.recorder.utils.RdUtils;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceSupport;
import com.rd.xpk.editor.utils.NativeLoader;
import unnamed.SdkInit;
import unnamed.DeviceUtils;
import unnamed.ErrorLog;
import unnamed.ThreadUtils;

public class RecorderCore2 {

    /**
     * Log tag used by the ErrorLog.debug calls in release and unregisterPushReceiver.
     */
    public String TAG = "RecorderCore";

    /**
     * Shared settings holder for frame size, audio parameters and beauty flags. setConfig and
     * configureEncoder write it; startLive and MessageReceiver read its frame size.
     * getBeautyConfig recreates it if it is ever null.
     */
    private ExposedRecorderConfig beautyConfig = new ExposedRecorderConfig();

    /** -1: not prepared, 0: camera engine, 2: custom source */
    private int state = -1;

    /**
     * Bound to the main looper, so keepAliveTask, forcedExitTask, notifyPrepared and showMessage
     * all run their work on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created lazily by initEventListener and registered by prepare only when a callback is given;
     * release drops the reference.
     */
    private RecorderMessageReceiver eventListener = null;

    private String appId;
    private String appSecret;
    private Context context;
    private IAnchor anchor;
    private IRecorderCallBack callBack;
    private String extraInfo;
    private RelativeLayout container;
    /**
     * The camera view, which is both added to the container and the target of most setters. It is
     * null before prepare and after releaseEngine or release, so every forwarding method checks it
     * first.
     */
    private CameraCoderBaseView engine;
    /**
     * Used only while state is 2; createCustomSource builds it once and hands the same object back
     * on later calls.
     */
    private CustomRecorderSource customSource;
    private OSDBuilder osdBuilder;
    private Class<?> osdClass;
    private String pushUrl;
    /**
     * When true, the next onStreamStarted takes a snapshot, and the next onStreamStatus treats its
     * message as a saved file path instead of forwarding onScreenShot.
     */
    private boolean shotPending = false;
    private IRecorderPreivewCallBack previewCallBack;
    private IRecorderTextureCallBack textureCallBack;
    private boolean debugEnabled;

    /**
     * Read only by getBitrateLimit, which clamps it and converts it to bits per second.
     */
    private int bitrateMbps = 5;

    /**
     * saveLiveIds writes with literal strings equal to these three values, so changing a constant
     * here alone does not change what gets stored.
     */
    private final String configName = "livingConfig";
    private final String liveidKey = "liveidstr";
    private final String rtmpKey = "rtmpstr";

    /**
     * True as soon as either an OSD class or a builder is set, even with no engine; hasOsd below
     * additionally requires an engine.
     */
    public boolean hasOsdSource(){
        if(osdClass != null){
            return true;
        }
        return !(this.osdBuilder == null);
    }

    /**
     * Only the texture engine accepts filter parameters; the call is silently ignored before
     * prepare or with the fallback preview view.
     */
    public void setPreviewSize(int width, int height, double ratio) {
        if(engine != null){
            if (engine instanceof CameraCoderTextureView){
                ((CameraCoderTextureView) engine).setFilterParams(width,height,ratio);
            }
        }
    }

    /**
     * The class and the builder exclude each other: setting one clears the other. The engine's OSD
     * flag therefore follows only the new class, and passing null turns OSD off on an existing
     * engine.
     */
    public void setOsdClass(Class<?> osdClass) {
        this.osdBuilder = null;
        this.osdClass = osdClass;
        if(engine != null){
            if(this.osdClass != null || osdBuilder != null){
                engine.setOsdEnabled(true);
            }else{
                engine.setOsdEnabled(false);
            }
        }
    }

    /**
     * Mirror of setOsdClass: clears the class, so the engine's OSD flag follows only whether the
     * new builder is non-null.
     */
    public void setOsdBuilder(OSDBuilder builder) {
        this.osdClass = null;
        this.osdBuilder = builder;
        if(engine != null){
            if(this.osdClass != null || osdBuilder != null){
                engine.setOsdEnabled(true);
            }else{
                engine.setOsdEnabled(false);
            }
        }
    }

    /**
     * 创建OSD构造器: 优先用设置的类反射创建, 否则返回设置的构造器
     */
    public OSDBuilder createOsdBuilder(Context context) {
        // Reflection needs a public constructor taking a Context. Any failure, including a class
        // that is not an OSDBuilder, is printed and yields null. Because setting a class clears
        // the builder, there is no builder to fall back to in that case.
        if (osdClass != null) {
            try {
                return (OSDBuilder) osdClass.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        if (osdBuilder != null) {
            return osdBuilder;
        }
        return null;
    }

    /**
     * Both maps are cleared together so getPathId and removePathId stay consistent; with the map
     * empty, the next id handed out starts again at 111.
     */
    public boolean clearCaches() {
        pathIdMap.clear();
        pathHashIndex.clear();
        return true;
    }

    /**
     * 取得OSD构造器
     *
     * @return
     */
    public OSDBuilder getOsdBuilder() {
        if (osdBuilder == null) {
            return null;
        } else {
            return osdBuilder;
        }
    }

    private static RecorderCore2 instance;

    /**
     * Created lazily on first call; all callers share this one object and its state across prepare
     * and release cycles.
     */
    public static RecorderCore2 getInstance() {
        if (instance == null) {
            instance = new RecorderCore2();
        }
        return instance;
    }

    /**
     * 注入YUV数据统一接口
     *
     * @param context
     * @return
     */
    public IRecorderSourceCustom createCustomSource(Context context) {
        // isInit marks the move from unprepared (-1) to custom mode, so onPrepared(1) fires only
        // on the first call and not on later calls that just return the existing source.
        boolean isInit = false;
        // 只有未准备或已是自定义源时才能使用
        if (state == -1 || state == 2) {
            if (state == -1) {
                isInit = true;
            }
            state = 2;
        } else {
            // In camera mode (state 0) a custom source is refused: onPrepared gets -202 and the
            // caller gets null.
            notifyPrepared(-202, null);
            return null;
        }
        try {
            if (customSource == null) {
                customSource = new CustomRecorderSource(context);
            }
            return customSource;
        } finally {
            if (isInit) {
                // notifyPrepared posts to the main looper, so onPrepared(1) reaches the callback
                // after this method has already returned the source.
                notifyPrepared(1, null);
            }
        }
    }

    /**
     * Before prepare this falls back to the GL check, the same test createRecorder uses to choose
     * the texture view; with the fallback preview view as engine it also ends up on that check.
     */
    public boolean isPreviewReady() {
        if (engine != null && engine instanceof CameraCoderTextureView) {
            return true;
        }
        return DeviceSupport.isGlSupported();
    }

    public boolean checkSoftRecording() {
        return isSoftRecording();
    }

    /**
     * Same rule as isPreviewReady; setBeautyLevel uses it to ignore beauty levels when the texture
     * engine is not, or would not be, in use.
     */
    private boolean isSoftRecording() {
        if (engine != null) {
            return engine instanceof CameraCoderTextureView;
        }
        return DeviceSupport.isGlSupported();
    }

    public ICameraPreviewer getCameraPreviewer() {
        // Returns a new previewer on every call, or null when the device lacks GL support.
        return DeviceSupport.isGlSupported() ? new CameraPreviewer() : null;
    }

    /**
     * 视频编码质量 0-100
     */
    private boolean muted;
    /**
     * Also pushed to the engine as its record mode whenever setQuality runs with an engine
     * present.
     */
    private int quality = 50;

    public void setQuality(int value) {
        // Clamped to 0..100: for example, 150 becomes 100 and -5 becomes 0.
        value = Math.min(100, Math.max(0, value));
        quality = value;
        if (engine != null) {
            engine.setRecordMode(value);
        }
    }

    public int getQuality() {
        return quality;
    }

    public int getBitrateLimit() {
        // bitrateMbps is clamped to 1..30 and scaled to bits per second; the default 5 gives
        // 5,000,000 and 0 gives 1,000,000.
        return Math.min(30, Math.max(bitrateMbps, 1)) * 1000000;
    }

    /**
     * Public flag reset to false by release; nothing in this class reads it.
     */
    public boolean beautifyActive = false;

    public void setBeautifyActive(boolean beautifyActive) {
        this.beautifyActive = beautifyActive;
    }

    /**
     * Public flag written by setSoftMode; release does not reset it.
     */
    public boolean softMode = true;

    /** Rotation listening of the camera views (CameraCoderBaseView); off by default. */
    public boolean orientationEnabled = false;

    /** The preview and texture callbacks are fed every frame (CameraCoderTextureView). */
    public boolean frameCallbackEnabled = false;

    /**
     * The first keep-alive check runs 10 s after a push starts; after that the task reschedules
     * itself every 60 s.
     */
    private void startKeepAlive() {
        mainHandler.postDelayed(keepAliveTask, 10000);
    }

    /**
     * Loads the three native libraries in this order, and only when DeviceSupport says they should
     * be loaded.
     */
    private void loadLibraries() {
        NativeLoader.load(context, "RdBase");
        NativeLoader.load(context, "RdVECore");
        NativeLoader.load(context, "LiveRecorder");
    }

    /**
     * Passed as the snapshot flag when a uid push address arrives, so by default the first stream
     * start takes a snapshot.
     */
    public boolean autoRetry = true;
    /**
     * True only for local file recording (set by startRecordInternal); resetState clears it at the
     * start of every startLive.
     */
    public boolean liveMode = false;

    /**
     * Runs at the start of every startLive so flags from the previous session do not leak;
     * firstAttempt goes back to true so the first reconnect of the new session sends its notice.
     */
    private void resetState() {
        liveMode = false;
        shotPending = false;
        title = null;
        pushUrl = null;
        firstAttempt = true;
        connecting = false;
        reconnecting = false;
        chatRoomId = null;
    }

    /**
     * 开始直播或录制
     *
     * @param streamUrl  以rtmp:或rtsp:开头的推流地址, 本地文件路径, 或用户uid
     * @param title      标题
     * @param summary    内容描述
     * @param poster     本地录制时传给录制的音频路径
     * @param videoLimit 录制时长限制
     */
    public void startLive(String streamUrl, String title, String summary, String poster, double videoLimit) {
        resetState();
        if (!TextUtils.isEmpty(streamUrl)) {
            //region 文件路径, 本地录制
            if (streamUrl.startsWith("/") || streamUrl.endsWith(".mp4")) {
                startRecordInternal(streamUrl, poster, videoLimit);
            }
            //endregion
            //region 以rtmp: rtsp: 开头的直接录制
            else if (streamUrl.startsWith("rtmp:") || streamUrl.startsWith("rtsp:")) {
                // The push is allowed when either the base check or the cloud check returns 0. The
                // failure text is chosen from the base code only: 1 gives the expired message,
                // anything else the not-enabled message.
                int code = RdAuth.enableLiveBase();
                if(code != 0 && RdAuth.enableLiveYun() != 0){
                    if(callBack != null){
                        if(code == 1){
                            callBack.onRecordFailed(-1,"Url直播功能已过期,请联系我们");
                        }else{
                            callBack.onRecordFailed(-1,"Url直播功能未开通,请联系我们");
                        }
                    }
                }else{
                    // Set before pushing so that the first onStreamStarted with code >= 1 reports
                    // onRecordBegin rather than the reconnect-success status.
                    reconnecting = true;
                    startPushUrl(streamUrl);
                }
            }
            //endregion
            //region 从接口获取直播地址
            else {
                // The uid route needs the cloud check alone; a nonzero code ends the call after
                // the failure callback.
                int code = RdAuth.enableLiveYun();
                if(code != 0){
                    if(this.callBack != null) {
                        if(code == 1){
                            this.callBack.onRecordFailed(-1,"Uid直播功能已过期,请联系我们");
                        }else{
                            this.callBack.onRecordFailed(-1,"Uid直播功能未开通,请联系我们");
                        }
                    }
                    return;
                }
                // Request fields: bitrate is in kilobits, so 2,000,000 becomes 2000, and scale is
                // the engine size as "width/height", for example "1280/720". This step reads the
                // engine, so it expects prepare to have created it.
                JSONObject jsonObject = new JSONObject();
                try {
                    if (android.text.TextUtils.isEmpty(title)) {
                        title = "未知";
                    }
                    FrameSize frameSize = getBeautyConfig().getFrameSize();
                    //标题
                    jsonObject.put("title", title);
                    //内容描述
                    jsonObject.put("content", TextUtils.isEmpty(summary) ? title : summary);
                    jsonObject.put("encode", "1");
                    jsonObject.put("bitrate", frameSize.getBitrate() / 1000);
                    IntPair frameSize1 = engine.getSizeConfig();
                    jsonObject.put("scale", frameSize1.first + "/" + frameSize1.second);
                    jsonObject.put("uid", streamUrl);
                    jsonObject.put("os", "2");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Waits for the push-address broadcast on pushAction; a registration failure
                    // is only printed. The receiver unregisters itself after the first matching
                    // broadcast.
                    registerAppReceiver(context, pushReceiver, new IntentFilter(pushAction));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //endregion
        }
    }

    /**
     * Simple mutable int pair whose equality compares both fields.
     */
    public static class IntPair {
        public int first;
        public int second;

        public IntPair(int f, int s) {
            first = f;
            second = s;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof IntPair)) return false;
            IntPair pair = (IntPair) other;
            return first == pair.first && second == pair.second;
        }

        @Override
        public int hashCode() {
            // Mixes the two fields into one hash: for example (2, 3) gives 2 * 32713 + 3 = 65429.
            return first * 32713 + second;
        }
    }

    /**
     * Expects a body like {"code":200,"data":{"liveid","rtmpurl","chatroomid"}}. An empty or null
     * response is ignored and leaves the session waiting.
     */
    private void handlePushResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String liveid = data.getString("liveid");
                    String url = data.getString("rtmpurl");
                    // Marks a fresh start so that onStreamStarted with code >= 1 reports
                    // onRecordBegin.
                    reconnecting = true;
                    if (!android.text.TextUtils.isEmpty(url) && url.startsWith("rtmp:///live/")) {
                        this.chatRoomId = "";
                        onPushAddressFailed("获取推流地址失败,未绑定域名请联系管理员");
                    } else {
                        this.chatRoomId = data.getString("chatroomid");
                        // The liveid is passed as the title, so title holds the live id during a
                        // uid push; autoRetry becomes the snapshot flag.
                        startLiveInternal(url, liveid, autoRetry, null);
                    }
                } else {
                    String message = jsonObject.optString("message", "");
                    // A non-200 code goes through the empty-URL path of startLiveInternal, which
                    // reports -24 with the server message, or the default text when the message is
                    // empty.
                    startLiveInternal(null, null, false, message);
                    return;
                }
            } catch (JSONException e) {
                // Malformed JSON or missing fields end the same way, with the exception message as
                // the error text.
                startLiveInternal(null, null, false, e.getMessage());
            }
        }
    }
        /**
         * Clearing pushUrl and title means a later reconnect fails with -22 instead of retrying
         * the bad address.
         */
        private void onPushAddressFailed(String message) {
            pushUrl = "";
            DebugLog.log("startLiveByJniHostError--->" + title + "---" + message + "--->" + pushUrl);
            title = "";
            if (callBack != null && context != null) {
                notifyError(-27, message);
            }
        }

    /** 录制中且未暂停时返回录制时长,否则返回-1 */
    public int getRecordingProgress() {
        int result = -1;
        // liveMode is true only for local file recording, so during a push both this and
        // getPushDuration return -1.
        if (liveMode && engine != null) {
            if (engine.isRecording() && (!engine.isPaused())) {
                result = engine.getRecordDuration();
            }
        }
        return result;
    }

    /** 录制中且已暂停时返回录制时间,否则返回-1 */
    public int getPushDuration() {
        int result = -1;
        if (liveMode && engine != null) {
            if (engine.isRecording() && (engine.isPaused())) {
                result = engine.getRecordDuration();
            }
        }
        return result;
    }

    /**
     * Reports the engine's starting flag; stopInternal uses it together with isLiveActive to
     * decide whether there is anything to stop.
     */
    public boolean isLiveConnected() {
        if (engine != null) {
            return engine.isStarting();
        }
        return false;
    }

    /**
     * The backend is chosen by state, not by which objects exist: with state -1 this is false even
     * if an engine is still attached.
     */
    public boolean isLiveActive() {
        if (state == 0 && engine != null) {
            return engine.isRecording();
        }
        if (state == 2 && customSource != null) {
            return customSource.isRecording();
        }
        return false;
    }

    /** 截图 */
    public void takeShot(boolean softMode, String videoPath, int height, int width, int quality) {
        // Quietly does nothing without an engine or while a previous shot still holds the engine's
        // state lock. Note that the height comes before the width.
        if (engine != null && !engine.isStateLocked()) {
            try {
                doShot(softMode, videoPath, height, width, quality, true);
            } catch (RemoteException e) {
                // A failure while starting the shot is reported as a -20 result broadcast through
                // the application context.
                Intent rbroadcast = RecorderMessageReceiver.createResultIntent(-20, "截图失败");
                context.sendBroadcast(rbroadcast);
            }
        }
    }

    /**
     * Runs the shot setup under the engine's monitor in a fixed order: autofocus flag, output
     * path, record flag, shot request, an optional centre focus, then onStart to begin capture. A
     * lock already held throws, and the caller sees the shot-in-progress message.
     */
    private void doShot(boolean focusOnly, String path, int height, int width, int quality, boolean onlyFixedSize) throws RecorderStateException {
        if (engine != null) {
            if (engine.isStateLocked()) {
                throw new RecorderStateException("正在截图中...");
            }
            synchronized (engine) {
                engine.setAutoFocusActive(focusOnly);
                engine.setOutputPath(path);
                engine.setRecordFlag(true);
                engine.takeShot(height, width, quality, onlyFixedSize);
                if (focusOnly) {
                    engine.focusCenter();
                }
                engine.onStart();
            }
        }
    }

    /** 停止重连检查, destroy为true时清空保存的直播信息 */
    private void stopLive(boolean destroy) {
        // Cancels the keep-alive check but does not stop the engine; stopInternal does that.
        // Without destroy, pushUrl and title survive so reconnect can reuse them.
        mainHandler.removeCallbacks(keepAliveTask);
        connecting = false;
        firstAttempt = false;
        if (destroy) {
            // Writes empty strings rather than removing the keys, so readers of the saved live
            // settings see "" after a destroy.
            saveLiveIds(context, "", "");
            title = "";
            pushUrl = "";
            chatRoomId = null;
        }
    }

    public void stopCurrent() {
        stopInternal(true, false);
    }

    /**
     * timedOut is true only from forcedExitTask; if nothing is active or connecting by then, it
     * reports -7 instead of stopping. In custom mode the live bookkeeping in stopLive is skipped.
     */
    private boolean stopInternal(boolean destroy, boolean timedOut) {
        boolean result = false;
        if (state == 0 && engine != null) {
            stopLive(destroy);
            if (isLiveActive() || isLiveConnected()) {
                result = engine.stopRecord();
            } else if (timedOut) {
                if (callBack != null) {
                    callBack.onRecordFailed(-7, "直播连接超时!");
                }
            }
        } else if (state == 2 && customSource != null) {
            result = customSource.stopRecord();
        }
        return result;
    }

    public boolean isRecordReady() {
        if (engine != null) {
            return engine.isRecordReady();
        }
        return false;
    }

    /**
     * A result of -2 sends only the message as an error intent. Any other result sends the source
     * type, the result code and the message as extras.
     */
    public void sendError(Context context, int sourceType, RecorderStateException ex) {
        if (ex != null) {
            if(ex.getResult() == -2){
                Intent rbroadcast = RecorderMessageReceiver.createErrorIntent(ex.getMessage());
                context.sendBroadcast(rbroadcast);
                return;
            }
            Intent rbroadcast = RecorderMessageReceiver.createSimpleIntent();
            rbroadcast.putExtra("recorderSourceType", sourceType);
            rbroadcast.putExtra("result", ex.getResult());
            rbroadcast.putExtra("result_info", ex.getMessage());
            context.sendBroadcast(rbroadcast);
        }
    }

    /**
     * Type 2 means a local file. title is set to null so onFileSaved ignores files produced during
     * plain recording.
     */
    private void startRecordInternal(String filePath, String audioPath, double videoLimit) {
        liveMode = true;
        this.title = null;
        reconnecting = false;
        firstAttempt = false;
        recordWith(2, filePath, audioPath, videoLimit);
    }

    /**
     * Keeping the URL in pushUrl is what lets reconnect start the same push again later.
     */
    private void startPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
        startRecordUrl(pushUrl);
    }

    /**
     * Acts only while title is set, which happens only during a push session. A zero-length file
     * is deleted; a non-empty file goes to onPath.
     */
    public void onFileSaved(String file) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        File file1 = new File(file);
        if (file1.exists()) {
            if (file1.length() != 0) {
                onPath(file);
            } else {
                file1.delete();
            }
        }
    }

    private void startRecordUrl(String pushUrl) {
        // Type 1 means a push; there is no audio file, and the duration is fixed at 1.0.
        recordWith(1, pushUrl, "", 1.0d);
    }

    /** 重连直播 */
    public void reconnect() {
        // Any pending forced exit is cancelled first and re-armed below, so each reconnect gets a
        // full 15 s window.
        mainHandler.removeCallbacks(forcedExitTask);
        reconnecting = false;
        if (!connecting) {
            connecting = true;
        }
        // Reconnecting applies only to pushes: during local recording, or with no saved address,
        // it fails with -22.
        if (liveMode || TextUtils.isEmpty(pushUrl)) {
            if (callBack != null && context != null) {
                notifyError(-22, "重连失败!");
            }
            return;
        }
        shotPending = false;
        // If the stream is not live within 15 s, forcedExitTask stops the session and reports -7.
        mainHandler.postDelayed(forcedExitTask, 15_000);
        // Only the first reconnect after a session start or a -10 stream error broadcasts the
        // notice; firstAttempt is cleared so retries stay quiet.
        if (firstAttempt) {
            firstAttempt = false;
            if (callBack != null && context != null) {
                context.sendBroadcast(RecorderMessageReceiver.createErrorIntent("准备重连!"));
            }
        }

        // Reuses the saved title and passes no snapshot flag, so a reconnect never takes a new
        // shot.
        startLiveInternal(pushUrl, title, false, null);

    }

    public void onReconnectTimeout() {
        // The timeout is divided by 1000 for the text, so a timeout of 30000 is shown as
        // "30second!".
        sendStatusBroadcast("reconnect timeout," + TimeoutChecker.getTimeout() / 1000 + "second!");
        stopLive(true);
    }

    public void onPath(String filePath) {

    }

    public void sendStatusBroadcast(String status) {
        if (callBack != null && context != null) {
            Intent intent = RecorderMessageReceiver.createErrorInfoIntent(status);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Only records the public paused field; nothing is forwarded to the engine, and release resets
     * the flag to false.
     */
    public boolean setPaused(boolean isPaused) {
        paused = isPaused;
        return true;
    }

    public boolean isPaused() {
        if (engine != null) {
            return engine.isPaused();
        }
        return false;
    }
    public boolean paused = false;

    public boolean isCameraOpen() {
        if (engine != null) {
            // Reads the engine's previewing field directly.
            return engine.previewing;
        }
        return false;
    }

    public boolean isEngineActive() {
        if (engine != null) {
            return engine.isRecording();
        }
        return false;
    }

    /**
     * Forwarded to the engine; without an engine it returns false, and the exposure getters below
     * return 0.
     */
    public boolean setExposureCompensation(int value) {
        if (engine != null) {
            return engine.setExposure(value);
        }
        return false;
    }

    public int getMinExposure() {
        if (engine != null) {
            return engine.getMinExposure();
        }
        return 0;
    }

    public int getMaxExposure() {
        if (engine != null) {
            return engine.getMaxExposure();
        }
        return 0;
    }

    public int getExposure() {
        if (engine != null) {
            return engine.getExposure();
        }
        return 0;
    }

    /**
     * 切换闪光灯
     */
    public boolean setTorch(boolean isTurnOn) {
        if (engine != null) {
            return engine.setTorch(isTurnOn);
        }
        return false;
    }

    /**
     * 判断闪光灯是否打开
     */
    public boolean isTorchOn() {
        if (engine != null) {
            return engine.isTorchOn();
        }
        return false;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Stays -1 until setCameraIndex is called. The index is stored even without an engine, so
     * getCameraIndex reports the requested index although the set call returned false.
     */
    private int cameraId = -1;

    public int getCameraIndex() {
        return cameraId;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (engine != null) {
            // The muted flag is passed as the engine's mix-audio setting.
            engine.setMixAudio(muted);
        }
    }

    /**
     * 设置相机索引
     */
    public boolean setCameraIndex(int ix) {
        cameraId = ix;
        if (engine != null) {
            return engine.setCameraIndex(ix);
        }
        return false;
    }

    /**
     * Only the texture engine supports beautify, so the config flag is updated only when that
     * engine exists.
     */
    public void setBeautify(boolean enable) {
        if (engine != null && engine instanceof CameraCoderTextureView) {
            getBeautyConfig().setEnableBeautify(enable);
            ((CameraCoderTextureView) engine).setBeautify(enable);
        }
    }

    public void applyRotation(int rotation) {
        if (engine != null) {
            engine.setRotation(rotation);
        }
    }

    public void setZoomHandler(ICameraZoomHandler handler) {
        if (engine != null) {
            engine.setZoomHandler(handler);
        }
    }

    public void setMode(String mode) {
        if (engine != null) {
            engine.setColorEffect(mode);
        }
    }


    /**
     * The OSD is refreshed unless a push is in progress, that is, when the engine is idle or has
     * no push address.
     */
    public void refreshRecording() {
        if (engine != null) {
            if (!engine.isRecording() || TextUtils.isEmpty(pushUrl)) {
                engine.refreshOsd();
            }
        }
    }

    /**
     * Unlike release, this keeps state, callbacks and settings, so a later prepare can rebuild the
     * view. It also unregisters the message receiver whenever a container is set.
     */
    public void releaseEngine() {
        if (engine != null) {
            engine.releaseRecorder();
            engine = null;
        }
        if (container != null) {
            container.removeAllViews();
            unregisterPushReceiver();
        }
    }

    private boolean receiverRegistered = false;

    /**
     * Order matters: the container is cleared, the engine is built (createRecorder may refuse when
     * permissions are missing), the view is added, and the receiver is registered only when a
     * callback exists. state becomes 0 even if no engine was created.
     */
    public void prepare(RelativeLayout container, IRecorderCallBack callBack) {
        if (container == null) {
            Log.e("onPrepare", "rlParent is null");
            return;
        }
        this.callBack = callBack;
        this.container = container;
        container.removeAllViews();
        createRecorder(container.getContext());
        if (engine != null) {
            // -1 by -1 is MATCH_PARENT in both directions, so the engine fills the container.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            this.container.addView(engine, layoutParams);
        }
        if (playerList == null) {
            playerList = new ArrayList<>();
        }
        initEventListener();
        if (callBack != null) {
            // The flag is set before registering so that unregisterPushReceiver knows there is a
            // registration to undo.
            receiverRegistered = true;
            registerAppReceiver(this.container.getContext().getApplicationContext(), eventListener, new IntentFilter("com.rd.recorder.RECORDER_MESSAGE"));

        }
        state = 0;
    }

    public void refreshPadding() {
        adjustPreviewPadding();
    }

    /**
     * From API 33 on, a runtime receiver must state whether it is exported; these receivers are
     * registered as not exported.
     */
    private static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private void initEventListener() {
        if (eventListener == null) {
            eventListener = new MessageReceiver();
        }
    }

    /**
     * Copies the list into the array returned by getPlayers, then lets the engine rebind. The
     * texture engine also re-runs its record preparation. playerList must be non-null, which both
     * callers ensure.
     */
    private void updatePlayers() {
        playerArray = new RdMediaPlayer[playerList.size()];
        playerList.toArray(playerArray);
        if (engine != null) {
            engine.bindPlayers();
        }
        if (engine != null && engine instanceof CameraCoderTextureView) {
            engine.onRecordPrepared();
        }
    }

    private RdMediaPlayer[] playerArray = null;
    /**
     * Levels are stored as integers 0..100 scaled from the 0..1 setters; release resets all three
     * to 0 and filterStrength to 0.5.
     */
    private int beautyLevel = 0, smoothLevel = 0;
    private float filterStrength = 0.5f;
    private int lowBeautyLevel = 0;

    public RdMediaPlayer[] getPlayers() {
        return playerArray;
    }

    /**
     * 美颜程度 取值范围 0.0-1f
     *
     */
    public void setBeautyLevel(float level) {
        if (isSoftRecording()) {
            // For example, 0.37 is stored as 37 and 1.5 is clamped to 100. The call is ignored
            // when not soft recording, unlike the smooth and blemish setters.
            this.beautyLevel = (int) (Math.min(1, Math.max(0, level)) * 100);
        }
    }

    /**
     * 祛痘程度 取值范围 0.0 -1f
     *
     */
    public void setLowBeautyLevel(float level) {
        this.lowBeautyLevel = (int) (Math.min(1, Math.max(0, level)) * 100);
    }

    /**
     * 磨皮程度 取值范围 0.0-1f
     *
     */
    public void setSmoothLevel(float level) {
        this.smoothLevel = (int) (Math.min(1, Math.max(0, level)) * 100);
    }

    /**
     * 磨皮强度
     */
    public void setFilterStrength(float strength) {
        // Kept as a float clamped to 0..1, not scaled like the other levels.
        this.filterStrength = Math.min(1, Math.max(0, strength));
    }

    /**
     * 美颜是否开启
     */
    public boolean isBeautifyEnabled() {
        return getBeautyConfig().isEnableBeautify();
    }

    /**
     * 祛痘是否开启
     */
    public boolean isLowBeautifyEnabled() {
        return getBeautyConfig().isEnableLowBeautify();
    }

    /**
     * 取得美颜程度
     */
    public float getBeautyLevel() {
        return beautyLevel / 100.0f;
    }

    /**
     * 取得磨皮程度
     */
    public float getSmoothLevel() {
        return smoothLevel / 100.0f;
    }

    /**
     * 取得祛痘程度
     */
    public float getLowBeautyLevel() {
        return this.lowBeautyLevel / 100.0f;
    }

    /**
     * 取得磨皮强度
     */
    public float getFilterStrength() {
        return filterStrength;
    }

    /**
     * 取得美颜设置的配置
     */
    public ExposedRecorderConfig getBeautyConfig() {
        if (beautyConfig == null) {
            beautyConfig = new ExposedRecorderConfig();
        }
        return beautyConfig;
    }

    /**
     * 把祛痘、美颜、磨皮程度合并为一个值
     *
     * @return The combined effect.
     */
    public int getEncodeFlags() {
        // Each level fits in one byte: blemish in bits 0-7, beauty in bits 8-15, smooth in bits
        // 16-23. For example 10, 20, 30 gives 10 + 5120 + 1966080 = 1971210.
        return lowBeautyLevel | (beautyLevel << 8) | (smoothLevel << 16);
    }

    /**
     * The action string pushReceiver filters on; the sender of the push-address broadcast must use
     * exactly this value.
     */
    private final String pushAction = "thisrdjnirtmp推流地址";
    /**
     * 接收推流地址的广播
     */
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters itself after the first match, so each uid startLive handles exactly one
            // address response.
            if (intent.getAction().equals(pushAction)) {
                String data = intent.getStringExtra("pushrtmpdata");
                handlePushResponse(data);
                context.unregisterReceiver(pushReceiver);
            }
        }
    };

    /**
     * True while a push is being set up or retried; keepAliveTask keeps running while it is set,
     * and notifyError and forcedExitTask clear it.
     */
    private boolean connecting = false;

    private Runnable keepAliveTask = new Runnable() {
        @Override
        public void run() {
            // Removing before posting keeps at most one pending copy; when neither connecting nor
            // live, the task just stops rescheduling.
            if (connecting || isLiveActive()) {
                if (!liveMode) {
                    TextUtils.isEmpty(title);
                }
                mainHandler.removeCallbacks(this);
                mainHandler.postDelayed(keepAliveTask, 60_000);
            } else {
                mainHandler.removeCallbacks(this);
            }
        }
    };

    /**
     * 重连超时后强制结束
     */
    private Runnable forcedExitTask = new Runnable() {
        @Override
        public void run() {
            // Fires 15 s after reconnect unless a receiver callback cancelled it. If the stream is
            // still not active, connecting is cleared and stopInternal runs with the timeout flag.
            if (!isLiveActive()) {
                connecting = false;
                DebugLog.log(toString() + "onForcedExitRunnable--" + connecting + isLiveActive());
                stopInternal(true, true);
            }
        }
    };

    /**
     * 通知出错
     *
     * @param code 错误代码
     * @param msg  错误消息
     */
    private void notifyError(int code, String msg) {
        // connecting is cleared even when no broadcast can be sent. The intent carries the code as
        // result and the text as result_info for the registered receiver.
        connecting = false;
        if (callBack != null && context != null) {
            Intent intent = RecorderMessageReceiver.createErrorIntent(msg);
            intent.putExtra("result", code);
            intent.putExtra("result_info", msg);
            context.sendBroadcast(intent);
        }
    }

    /**
     * 通知准备完成
     *
     * @param code 错误代码
     * @param msg  错误消息
     */
    public void notifyPrepared(final int code, final String msg) {
        if (callBack != null && mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because release may null the callback
                    // before the posted task runs.
                    if (callBack != null) {
                        callBack.onPrepared(code, msg);
                    }
                }
            });
        }
    }

    /**
     * Camera and preview state (such as 1, "打开预览成功") for the receiver, which hands it to
     * IRecorderCallBack.onCamera on the main thread.
     */
    public void showMessage(final int code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onResult(code, msg);
                }
            }
        });
    }

    public void postRecordStatus(final int code, final int status) {
        // Posted through the engine view, so an engine must exist. The receiver's onStart treats
        // code as a time stamp and drops stale ones.
        engine.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onStart(context, code, status);
                }
            }
        });
    }

    /**
     * Type 2 is delivered as onStreamStopped and type 1 as onStreamStarted; other types are
     * dropped. The context is passed as null, which onStreamStarted replaces with the core's
     * context.
     */
    public void postRecordEvent(final int type, final int code, final String message) {
        if (callBack != null) {
            FrameLayout layout = engine;
            if (layout != null) {
                layout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (eventListener != null) {
                            if (type == 2) {
                                eventListener.onStreamStopped(null, code, message);
                            } else if (type == 1) {
                                eventListener.onStreamStarted(null, code, message);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 将直播地址与id保存起来
     *
     * @param context
     * @param liveid
     * @param rtmpurl
     */
    private void saveLiveIds(Context context, String liveid, String rtmpurl) {
        // Prefers the given context and falls back to the stored application context. commit
        // writes synchronously before returning.
        SharedPreferences sf = null;
        if (context != null) {
            sf = context.getSharedPreferences("livingConfig", Context.MODE_PRIVATE);
        } else if (this.context != null) {
            sf = this.context.getSharedPreferences("livingConfig", Context.MODE_PRIVATE);
        }
        if (sf != null) {
            SharedPreferences.Editor edit = sf.edit();
            edit.putString("liveidstr", liveid);
            edit.putString("rtmpstr", rtmpurl);
            edit.commit();
        }
    }

    /**
     * When true, the next reconnect broadcasts its notice; resetState and a -10 stream error set
     * it, and reconnect and stopLive clear it.
     */
    private boolean firstAttempt = true;

    /**
     * True marks the next successful onStreamStarted as a fresh start (onRecordBegin) rather than
     * a reconnect; that callback clears it again.
     */
    public boolean reconnecting = false;

    private String title = null;

    /**
     * With a non-empty address the keep-alive check is armed before the push starts, and
     * connecting is set afterwards. An empty address clears title and reports -24 with the given
     * message or the default text.
     */
    private void startLiveInternal(String pushUrl, String title, boolean firstShot, String message) {
        this.pushUrl = pushUrl;
        if (!TextUtils.isEmpty(pushUrl)) {
            this.shotPending = firstShot;
            this.title = title;
            startKeepAlive();
            startPushUrl(this.pushUrl);
            connecting = true;
        } else {
            this.title = "";
            if (callBack != null && context != null) {
                notifyError(-24, TextUtils.isEmpty(message) ? "推流地址异常！" : message);
            }
        }
    }

    /**
     * Dispatches by state; with state -1 nothing happens. The engine gets "" for a null audio
     * path, while the custom source gets the path unchanged. Only state errors reach the callback;
     * other engine exceptions are just logged.
     */
    private void recordWith(final int recorder_type, final String url, final String audiopath, final double duration) {

        if (state == 0) {
            if (engine != null) {
                try {
                    engine.startRecord(recorder_type, url, audiopath == null ? "" : audiopath, duration);
                } catch (RecorderStateException e) {
                    if (callBack != null) {
                        notifyError(e.getResult(), e.getMessage());
                    }
                    DebugLog.log(e);
                } catch (Exception ex) {
                    DebugLog.log(ex);
                }
            }

        } else if (state == 2) {
            if (customSource != null) {
                try {
                    customSource.startRecord(recorder_type, url, audiopath, duration);
                } catch (RecorderStateException e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        notifyError(e.getResult(), e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 通用异常处理
     *
     * @param e
     */
    public void handleException(RecorderStateException e) {
        // Raises the exception's result code and message as an error broadcast when a callback is
        // set, and always logs it.
        if (e != null) {
            if (callBack != null) {
                notifyError(e.getResult(), e.getMessage());
            }
            DebugLog.log(e);
        }
    }

    /**
     * Only the application context is kept. The steps run in order: device probe, SDK init,
     * optional native libraries, auth, temp directory, then the HD reader's native init. The
     * result is that of initAuth, false only for an empty app key.
     */
    public boolean init(Context context, String appKey, String appSecret, String tempDir, String extraInfo) {
        Context appContext = this.context = context.getApplicationContext();
        this.extraInfo = extraInfo;
        DeviceSupport.init(appContext);
        SdkInit.init();
        if (DeviceSupport.shouldLoadLibraries()) {
            loadLibraries();
        }
        boolean result = initAuth(appKey, appSecret);
        RdUtils.setTempDir(tempDir);
        if (DeviceSupport.isHdSupported()) {
            ExImageReader.native_init();
        }
        return result;
    }

    private boolean initAuth(String appId, String appSecret) {
        if (TextUtils.isEmpty(appId)) return false;
        this.appId = appId;
        this.appSecret = appSecret;
        if (!TextUtils.isEmpty(appSecret)) {
            // The stored secret keeps at most 32 characters: a 40-character secret keeps its first
            // 32, a shorter one is kept whole.
            if (appSecret.length() > 32) {
                this.appSecret = appSecret.substring(0, 32);
            } else {
                this.appSecret = appSecret;
            }
        }
        RdAuth.init(context, appId, appSecret, extraInfo);
        try {
            Class.forName("xb9");
        } catch (Exception e) {
        }
        return true;
    }

    /** 判断用户是否设置开启了debug模式 */
    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        // Also switches ErrorLog output on or off.
        this.debugEnabled = debugEnabled;
        ErrorLog.setEnabled(debugEnabled);
    }

    /**
     * 加密视频文件
     *
     * @param filePath 文件路径
     */
    public int encryptVideo(String filePath) {
        // Delegates to Recorder and returns its int status unchanged; isEncryptedVideo does the
        // same for the check.
        return Recorder.apiRDVideoEncypt(filePath);
    }

    /**
     * 判断视频文件是否是加密的
     *
     * @param filePath 文件地址
     */
    public int isEncryptedVideo(String filePath) {
        return Recorder.apiIsRDEncyptVideo(filePath);
    }

    public void setSoftMode(boolean softMode) {
        this.softMode = softMode;
    }

    /**
     * Like hasOsdSource, but also needs an engine to exist.
     */
    public boolean hasOsd() {
        if (osdClass != null && engine != null) {
            return true;
        }
        return !(osdBuilder == null || engine == null);
    }

    public void setEffect(String effect) {
        if (engine != null) {
            engine.setColorEffect(effect);
        }
    }

    /**
     * Returns everything to the unprepared state (-1). The receiver is unregistered before the
     * container is cleared, because unregisterPushReceiver needs the container. If any step
     * throws, the remaining resets are skipped, but the GC request below still runs.
     */
    public void release() {
        try {
            state = -1;
            beautifyActive = false;
            this.previewCallBack = null;
            this.textureCallBack = null;
            beautyLevel = 0;
            lowBeautyLevel = 0;
            smoothLevel = 0;
            filterStrength = 0.5f;
            unregisterPushReceiver();
            this.callBack = null;
            receiverRegistered = false;
            if (customSource != null) {
                customSource.releaseRecorder();
                customSource = null;
            }
            if (engine != null) {
                engine.releaseRecorder();
                engine = null;
            }
            // A destroying stop, so the saved live ids, title, push address and chat room are
            // wiped as well.
            stopLive(true);
            osdClass = null;
            osdBuilder = null;
            FaceDrawer.setText((String) null);
            FaceDrawer.release();
            if (container != null) {
                container.removeAllViews();
                container = null;
            }
            resetPreview();
            if (playerList != null) {
                playerList.clear();
                playerList = null;
            }
            if (playerArray != null) {
                playerArray = null;
            }
            eventListener = null;
            ErrorLog.debug(TAG, "onExit_over");
            if (faceRects != null) {
                faceRects = null;
            }
            paused = false;
            userId = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        System.runFinalization();
    }

    private String userId = null;

    /**
     * Passed to the texture view's constructor in createRecorder, so it must be set before prepare
     * to take effect; release clears it.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    private AudioFilter audioFilter = null;

    /**
     * 取得自定义声音过滤
     *
     * @return 自定义声音过滤
     */
    public AudioFilter getAudioFilter() {
        return audioFilter;
    }

    /**
     * 设置自定义声音过滤
     *
     * @param filter
     */
    public void setAudioFilter(AudioFilter filter) {
        // Stored even without an engine, so getAudioFilter reports it, but it reaches an engine
        // only if one exists now.
        this.audioFilter = filter;
        if (engine != null) {
            engine.setAudioFilter(filter);
        }
    }

    /**
     * Turns the engine's broadcasts into IRecorderCallBack calls. Almost every handler first
     * cancels forcedExitTask, because any reply means the reconnect wait is over.
     */
    private class MessageReceiver extends RecorderMessageReceiver {

        /**
         * The last status stamp accepted by onStart; reset to 0 on stream start, stop and errors
         * so stamps of the next run are accepted again.
         */
        private long lastStatusTime = 0;
        /**
         * The time the stream last started, used by onStart to compute delay; a stream error
         * resets it to 0.
         */
        private long startTime = 0;

        @Override
        public void onStreamStarted(Context context, int code, String message) {
            // code >= 1 表示推流开始或重连成功
            mainHandler.removeCallbacks(forcedExitTask);
            startTime = System.currentTimeMillis();
            lastStatusTime = 0;
            // The snapshot uses the configured frame size, quality 60 and centre focus; its file
            // path comes back later through onStreamStatus.
            if (shotPending) {
                String path = RdUtils.newFilePath("jpg");
                FrameSize frameSize = beautyConfig.getFrameSize();
                takeShot(true, path, frameSize.getHeight(), frameSize.getWidth(), 60);
            }
            // A fresh start reports onRecordBegin; a start after a reconnect reports status 3, and
            // only to callbacks that implement ShotCallback.
            if (code >= 1) {
                if (reconnecting) {
                    if (callBack != null) {
                        callBack.onRecordBegin(code, message);
                    }
                } else {
                    if (callBack != null && callBack instanceof ShotCallback) {
                        ((ShotCallback) callBack).onStatus(3, "重连成功!");
                    }
                }
            } else {
                // The context is null when the event comes from postRecordEvent, so the core's own
                // context is used; a network state of 0 means no connection.
                int netType = DeviceSupport.getNetworkState((context != null ? context : RecorderCore2.this.context).getApplicationContext());
                if (netType == 0) {
                    message = "网络断开,直播已中断!";
                }

                // The generic disconnected text is replaced per code: -10 and -8 get their own
                // wording, and only when the network is down.
                if (code == -10) {
                    if (netType == 0) {
                        message = "网络断开,无法直播!";
                    }
                } else if (code == -8) {
                    if (netType == 0) {
                        message = "网络已断开,无法直播!";
                    }
                }
                if (netType == 0) {
                    DebugLog.log(this.toString() + "onLiveRecordBegin" + code + ",.,," + message + "-UNCONNECTED");
                    if (callBack != null) {
                        callBack.onRecordBegin(code, message);
                    }
                } else {
                    // With a network and a -8 on a non-fresh start, a timeout check runs, directly
                    // or on a worker thread when the anchor allows a repush. Any other failure
                    // ends the session silently.
                    if (!reconnecting && code == -8) {
                        if (anchor == null) {
                            TimeoutChecker.checkTimeout();
                        } else {
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (anchor.canRepush()) {
                                        TimeoutChecker.checkTimeout();
                                    }
                                }
                            });
                        }
                    } else {
                        stopLive(true);
                    }
                }
            }
            // The fresh-start marker is used once: every start event, successful or not, clears
            // it.
            if (reconnecting) {
                reconnecting = false;
            }
        }

        @Override
        public void onStreamStopped(Context context, int code, String message) {
            lastStatusTime = 0;
            if (callBack != null) {
                callBack.onRecordBegin(code, message);
            }
        }

        @Override
        public void onRecordStopped(Context context, int code, String message) {
            if (callBack != null) {
                callBack.onRecordEnd(code, message);
            }
        }

        @Override
        public void onStatus(Context context, int code, String message) {
            mainHandler.removeCallbacks(forcedExitTask);
            DebugLog.log(this.toString() + "onLiveRecordEnd" + code + ",.,," + message);
            if (callBack != null) {
                callBack.onRecordEnd(code, message);
            }
        }

        /**
         * Runs on ThreadUtils' thread. The session ends with onRecordFailed only when the anchor
         * allows a repush and the timeout check returns -1.
         */
        public class RepushFailureTask implements Runnable {

            private int code;
            private String message;

            public RepushFailureTask(int code, String message) {
                this.code = code;
                this.message = message;
            }

            @Override
            public void run() {
                if (anchor.canRepush() && TimeoutChecker.checkTimeout() == -1) {
                    stopLive(true);
                    if (callBack != null) {
                        callBack.onRecordFailed(code, message);
                    }
                }
            }
        }

        @Override
        public void onStreamError(Context context, int code, String message) {
            mainHandler.removeCallbacks(forcedExitTask);
            startTime = 0;
            lastStatusTime = 0;
            // Unlike onStreamStarted, this uses the passed context directly, so the broadcast must
            // supply one.
            int netType = DeviceSupport.getNetworkState(context.getApplicationContext());
            if (code == -10) {

                if (netType == 0) {
                    message = "网络断开,直播已中断!";
                }

            }

            // With no network the session ends at once. A -10 with a network arms a retry check,
            // and any other code ends the session.
            if (netType == 0) {
                stopLive(true);
                if (callBack != null) {
                    callBack.onRecordFailed(code, message);
                }
            } else {
                if (code == -10) {
                    // Re-enables the reconnect notice for the retry that follows.
                    firstAttempt = true;
                    // 网络已经连接, 尝试重新推流
                    TimeoutChecker.markStart();
                    if (anchor == null) {
                        if (TimeoutChecker.checkTimeout() == -1) {
                            stopLive(true);
                            if (callBack != null) {
                                callBack.onRecordFailed(code, message);
                            }
                        }

                    } else {
                        ThreadUtils.post(new RepushFailureTask(code, message));
                    }
                } else {

                    stopLive(true);
                    if (callBack != null) {
                        callBack.onRecordFailed(code, message);
                    }
                }
            }

        }

        @Override
        public void onRecordError(Context context, int code, String message) {
            DebugLog.log(this.toString() + "onLocalRecordFailed->" + code + ",.,," + message);
            lastStatusTime = 0;
            if (callBack != null) {
                callBack.onRecordFailed(code, message);
            }
        }

        @Override
        public void onError(int code, String message) {
            mainHandler.removeCallbacks(forcedExitTask);
            DebugLog.log(this.toString() + "onError->" + code + ",.,," + message);
            stopLive(true);
            if (callBack != null) {
                callBack.onRecordFailed(code, message);
            }
        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onRecordStarted(Context context, int code, String reason) {

        }


        @Override
        public void onStreamStatus(Context context, int code, String message) {
            // The first status after a pending snapshot is taken as the snapshot's file path and
            // is not forwarded as onScreenShot.
            if (shotPending) {
                shotPending = false;
                onFileSaved(message);
            } else {
                if (callBack != null && callBack instanceof IRecorderCallBackShot) {
                    ((IRecorderCallBackShot) callBack).onScreenShot(code, message);
                }
            }
        }

        @Override
        public void onRecorderInit(Context context) {

        }

        @Override
        public void onStart(Context context, int code, int message) {

            // code is treated as a time stamp in ms: one not newer than the last accepted stamp is
            // ignored.
            if (code <= lastStatusTime) {
                return;
            }
            lastStatusTime = code;
            int delay = 0;
            if (!liveMode) {
                // Push only: with startTime 1000, now 6500 and code 5000 the delay is 500; a
                // negative result is clamped to 0. Local recording always reports 0.
                delay = (int) (System.currentTimeMillis() - startTime - code);
                if (delay > 0) {
                } else {
                    delay = 0;
                }
            }
            if (callBack != null) {
                callBack.onGetRecordStatus(code, message, delay);
            }
        }

        @Override
        public void onInfo(int code, String message) {
            mainHandler.removeCallbacks(forcedExitTask);
            // Info code -23 ends the session and wipes the saved live data before the status is
            // forwarded.
            if (code == -23) {
                stopLive(true);
            }
            if (callBack != null && callBack instanceof ShotCallback) {
                ((ShotCallback) callBack).onStatus(code, message);
            }
        }

        /**
         * Receives the camera results posted by showMessage and hands them to onCamera.
         */
        @Override
        public void onResult(int code, String message) {
            mainHandler.removeCallbacks(forcedExitTask);
            if (callBack != null) {
                callBack.onCamera(code, message);
            }
        }
    }

    /**
     * 取消注册录制消息广播
     */
    public void unregisterPushReceiver() {
        // Undoes the registration of eventListener made in prepare, and only while the container
        // is still set. The flag is cleared before the call, so an unregister that throws is not
        // retried.
        if (container != null && receiverRegistered) {
            try {

                receiverRegistered = false;
                container.getContext().getApplicationContext().unregisterReceiver(eventListener);
                ErrorLog.debug(TAG, "unRegisterReceiver");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setPreviewCallBack(IRecorderPreivewCallBack callback) {
        this.previewCallBack = callback;
    }

    public IRecorderPreivewCallBack getPreviewCallBack() {
        return previewCallBack;
    }

    public void setTextureCallBack(IRecorderTextureCallBack callback) {
        this.textureCallBack = callback;
    }

    public IRecorderTextureCallBack getTextureCallBack() {
        return textureCallBack;
    }

    /**
     * 根据OpenGL支持情况创建录制引擎
     *
     * @param context
     * @return
     */
    @SuppressLint("NewApi")
    private CameraCoderBaseView createRecorder(Context context) {
        // With GL the texture view is used, after a permission check on API 23+ when DeviceSupport
        // asks for one. Without GL the fallback preview view is built with no check.
        if (DeviceSupport.isGlSupported()) {
            if (DeviceSupport.getSdkInt(context) >= 23 && DeviceSupport.needsPermissionCheck()) {
                boolean isHaveError = false;
                StringBuffer sb = new StringBuffer();
                sb.append("未获得");
                int REQUEST_EXTERNAL_STORAGE = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (REQUEST_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
                    sb.append("存储");
                    isHaveError = true;
                }
                int CAMERA = context.checkSelfPermission(Manifest.permission.CAMERA);
                if (CAMERA != PackageManager.PERMISSION_GRANTED) {
                    if (isHaveError) sb.append("、");
                    sb.append("相机");
                    isHaveError = true;
                }
                int RECORD_AUDIO = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
                if (RECORD_AUDIO != PackageManager.PERMISSION_GRANTED) {
                    if (isHaveError) sb.append("、");
                    sb.append("录音");
                    isHaveError = true;
                }
                // Missing permissions are named in one message, for example
                // "未获得存储、相机权限，前往系统设置打开权限" when storage and camera are missing, reported as -101.
                // engine is then left unassigned and prepare adds no view.
                if (isHaveError) {
                    if (callBack != null) {
                        sb.append("权限，前往系统设置打开权限");
                        callBack.onPermissionFailed(-101, sb.toString());
                    }
                } else {
                    engine = new CameraCoderTextureView(context, userId);
                }
            } else {
                engine = new CameraCoderTextureView(context, userId);
            }

        } else {
            engine = new CameraPreviewView(context);
        }
        return engine;
    }

    /**
     * The config is copied both into the shared holder and into a temporary copy. configureEncoder
     * then replaces the shared frame size with one derived from the temporary copy, so it must run
     * after the first setConfig.
     */
    public void setConfig(RecorderConfig config) {
        if (config != null) {
            ExposedRecorderConfig tempConfig = new ExposedRecorderConfig();
            getBeautyConfig().setConfig(config);
            tempConfig.setConfig(config);
            FrameSize frameSize = tempConfig.getFrameSize();
            configureEncoder(frameSize.getPreviewWidth(), frameSize.getPreviewHeight(), frameSize.getFrameRate(),
                    frameSize.getBitrate(), config.isEnableHW(), config.getKeyFrameTime());
            getBeautyConfig().setEnableFront(config.isEnableFront());
            getBeautyConfig().setEnableBeautify(config.isEnableBeautify());
            getBeautyConfig().setEnableFrontMirror(config.isEnableFrontMirror());
            getBeautyConfig().setEnableAutoFocus(config.isEnableAutoFocus());
            getBeautyConfig().setEnableAutoFocusRecording(config.isEnableAutoFocusRecording());
            AudioConfig audioConfig = tempConfig.getAudioConfig();
            getBeautyConfig().setAudioEncodingParameters(audioConfig.getNumChannels(), audioConfig.getBitrate(),
                    audioConfig.getInSamplerate());
        }
    }

    /**
     * Frame rate is capped at 30, so 60 becomes 30. Without GL the size is 640x480 for both encode
     * and preview. With GL a non-square camera size encodes at 1280x720 on HD devices, otherwise
     * 640x480, and the preview keeps the camera size.
     */
    private void configureEncoder(int cameraWidth, int cameraHeight, int framerate, int videoBitRate, boolean hardwareEncode, int keyIFrameInterval) {
        FrameSize frameSize = new FrameSize();
        frameSize.setFrameRate(Math.min(30, framerate));
        frameSize.setBitrate(videoBitRate);
        frameSize.setKeyFrameTime(keyIFrameInterval);
        if (!DeviceSupport.isGlSupported()) {
            frameSize.setSize(640, 480);
            frameSize.setPreviewSize(frameSize.getWidth(), frameSize.getHeight());
        } else {
            if (cameraHeight != cameraWidth) {
                if (DeviceSupport.isHdSupported()) {
                    frameSize.setSize(1280, 720);
                } else {
                    frameSize.setSize(640, 480);
                }
            } else {
                frameSize.setSize(640, 480);
            }
            frameSize.setPreviewSize(cameraWidth, cameraHeight);
        }
        beautyConfig.setFrameSize(frameSize);
        // Hardware encoding is forced off when the key-frame time is 0 and the device lacks
        // hardware encode; otherwise it is on only with GL and when requested. The texture engine
        // restarts its preview only while idle.
        if (beautyConfig.getKeyFrameTime() == 0 && !DeviceUtils.isHwEncodeSupported()) {
            beautyConfig.setEnableHW(false);
        } else {
            beautyConfig.setEnableHW(DeviceSupport.isGlSupported() && hardwareEncode);
        }
        if (engine != null && !isLiveActive() && !isLiveConnected()) {
            if (engine instanceof CameraCoderTextureView) {
                engine.restartPreview();
            }
        }
    }

    /** 按视频比例为容器设置内边距, 负值时裁剪预览 */
    private void adjustPreviewPadding() {
        // Adjusts only the fallback preview view. For a 90 or 270 degree rotation the video width
        // and height are swapped before the aspect ratios are compared.
        if (engine != null && (engine instanceof CameraPreviewView)) {
            if (container != null) {
                int parentWidth = this.container.getWidth();
                int parentHeight = container.getHeight();
                FrameSize config = engine.getPreviewConfig();
                int videoWidth = config.getWidth();
                int videoHeight = config.getHeight();
                if (engine.getRotation2() % 180 != 0) {
                    videoWidth = config.getHeight();
                    videoHeight = config.getWidth();
                }
                double height = videoHeight;
                double width = videoWidth + 0.0;
                double parentH = parentHeight;
                double parentW = parentWidth;
                Rect target = new Rect();
                // A taller video gets equal negative top and bottom padding, a wider one negative
                // left and right padding. Example: a 1080x1920 container with 640x480 video
                // rotated 90 gives 480 * 3 = 1440, so the left and right padding is -180.
                if ((float) (height / width) > (float) (parentH / (parentW + 0.0))) {
                    int offset = -((int) (parentW / width * height) - parentHeight) / 2;
                    target.left = 0;
                    target.top = offset;
                    target.right = 0;
                    target.bottom = offset;
                } else {
                    int offset = -((int) ((float) videoWidth * (float) (parentH / (height + 0.0))) - parentWidth) / 2;
                    target.left = offset;
                    target.top = 0;
                    target.right = offset;
                    target.bottom = 0;
                }
                this.container.setPadding(target.left, target.top, target.right, target.bottom);
            }
        }

    }

    /** 移除播放器 */
    public void removePlayer(RdMediaPlayer recordPlayer) {
        // Ignores null and unknown players; a real removal rebuilds the player array.
        if (recordPlayer != null) {
            if (playerList != null && playerList.contains(recordPlayer)) {
                playerList.remove(recordPlayer);
                updatePlayers();
            }
        }
    }

    /**
     * 添加播放器
     */
    public void addPlayer(RdMediaPlayer mediaPlayer) {
        // Duplicates are ignored, so each player appears once in the array given to the engine.
        if (mediaPlayer != null) {
            if (playerList == null) {
                playerList = new ArrayList<>();
            }
            if (!playerList.contains(mediaPlayer)) {
                playerList.add(mediaPlayer);
                updatePlayers();
            }
        }
    }

    private ArrayList<RdMediaPlayer> playerList = null;

    /**
     * Public preview state read outside this class; resetPreview clears focus and zoom, and
     * release drops the face rectangles.
     */
    public RectF focusRect = null;
    public float zoom = 0;
    public float[] faceRects = null;

    private void resetPreview() {
        focusRect = null;
        zoom = 0;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    /**
     * 设置人脸区域
     */
    public boolean setFaceRects(ArrayList<RectF> rectFs) {
        // Packs four floats per rectangle (left, top, right, bottom), so two rectangles give 8
        // floats. A null or empty rectangle leaves its four slots at 0, and a null list clears the
        // array.
        if (rectFs != null) {
            int len = rectFs.size();
            faceRects = new float[len * 4];
            for (int i = 0; i < len; i++) {
                RectF rectF = rectFs.get(i);
                if (rectF != null && !rectF.isEmpty()) {
                    faceRects[i * 4 + 0] = rectF.left;
                    faceRects[i * 4 + 1] = rectF.top;
                    faceRects[i * 4 + 2] = rectF.right;
                    faceRects[i * 4 + 3] = rectF.bottom;
                }

            }
        } else {
            faceRects = null;
        }
        return true;
    }

    /**
     * 设置焦点区域, 保存为 left, top, width, height
     */
    public void setFocusRect(RectF rect) {
        // Stored as left, top, width, height in the RectF's fields: (10, 20, 110, 70) becomes (10,
        // 20, 100, 50). A zero-size or null rectangle clears focus; the texture renderer is
        // resumed either way.
        if (rect != null && rect.width() > 0 && rect.height() > 0) {
            this.focusRect = new RectF();
            this.focusRect.set(rect.left, rect.top, rect.width(), rect.height());
        } else {
            focusRect = null;
        }
        if (engine != null && engine instanceof CameraCoderTextureView) {
            ((CameraCoderTextureView) engine).resumeRenderer();
        }
    }

    public void setAutoFocus(boolean autofocus) {
        if (engine != null) {
            engine.setAutoFocusActive(autofocus);
        }
    }

    public void setCameraParam(String focusMode, String focusAreas, double maxExposures) {
        // Forwarded only to the texture engine; otherwise ignored.
        if (engine != null && engine instanceof CameraCoderTextureView) {
            ((CameraCoderTextureView) engine).setFilterPaths(focusMode, focusAreas, maxExposures);
        }
    }

    public void focusCenter() {
        if (engine != null) {
            engine.focusCenter();
        }
    }

    /**
     * Filled from the uid push response; set to "" when the returned address has an empty host,
     * and cleared by a destroying stop.
     */
    public String chatRoomId = null;

    public List<String> getSupportedModes() {
        if (engine == null) {
            return null;
        } else
            return engine.getSupportedModes();
    }

    /**
     * The two maps form one registry: id to path here, path hash code to id in the sparse array
     * below.
     */
    private LinkedHashMap<String, String> pathIdMap = new LinkedHashMap<>();
    private SparseArray<String> pathHashIndex = new SparseArray<>();

    public Map<String, String> getPathIdMap() {
        return pathIdMap;
    }

    /**
     * 为可读的文件或asset路径分配id, 已分配过则返回原id
     */
    public String getPathId(Context context, String path) {
        InputStream stream = null;
        try {
            // An already registered path returns its existing id without opening the file again.
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            if (!TextUtils.isEmpty(pathHashIndex.get(path.hashCode()))) {
                return pathHashIndex.get(path.hashCode());
            }
            if (path.startsWith("asset://") && context != null) {
                String assetName = path.startsWith("asset:///") ? path.replace("asset:///", "") : path.replace("asset://", "");
                stream = context.getAssets().open(assetName);
            } else {
                stream = new FileInputStream(path);
            }
            // A stream reporting no available bytes, such as an empty file, gets no id. Open
            // errors also return null, and the stream is closed in the finally block on every
            // path.
            if (stream.available() <= 0) {
                return null;
            }
            // Ids start at the map size plus 111 and skip any in use: the first is "111", the second "112".
            int next = pathIdMap.size() + 111;
            while (pathIdMap.containsKey(String.valueOf(next))) {
                next++;
            }
            String id = String.valueOf(next);
            pathIdMap.put(id, path);
            pathHashIndex.put(path.hashCode(), id);
            return id;
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Removes the id and its hash entry together. Ids are not renumbered: with 111 and 112
     * registered, removing 111 gives size 1, so the next id is 113 because 112 is still taken.
     */
    public boolean removePathId(String id) {
        if (!TextUtils.isEmpty(id) && pathIdMap.containsKey(id)) {
            String path = pathIdMap.get(id);
            pathIdMap.remove(id);
            if (!TextUtils.isEmpty(path)) {
                pathHashIndex.remove(path.hashCode());
            }
            return true;
        }
        return false;
    }
}
