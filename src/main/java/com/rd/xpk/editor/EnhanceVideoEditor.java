/*
 * Wraps an editing engine behind a Java API that builds a list of media sources, sizes the output
 * frame, previews, takes snapshots and saves. Sources go into a DataSourceList, which keeps an id
 * index beside the list, and are pushed to the engine through the native_ methods, all of which
 * forward to the engine object held in standIn. updateOutputSize derives width, height and
 * aspectRatio from the sources, and prepare or save then hand them to the engine. The engine calls
 * back through postEventFromNative, which either answers at once (image decoding, media config,
 * custom drawing, particle effects) or queues a Message that EventHandler passes to
 * dispatchMessage on a Looper thread, where the listeners run. initialize must run before any
 * editor is built, and release frees the engine, listeners and buffers.
 */
package com.rd.xpk.editor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.SparseArray;

import com.rd.vecore.graphics.RenderNode;
import com.rd.xpk.editor.modal.AspectRatioProvider;
import com.rd.xpk.editor.modal.AudioConfig;
import com.rd.xpk.editor.modal.AudioObject;
import com.rd.xpk.editor.modal.CustomDrawM;
import com.rd.xpk.editor.modal.ImageObject;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.MGroup;
import com.rd.xpk.editor.modal.OutputRectangleHandler;
import com.rd.xpk.editor.modal.ParticleEffect;
import com.rd.xpk.editor.modal.SEO;
import com.rd.xpk.editor.modal.ShaderEffect;
import com.rd.xpk.editor.modal.VideoConfig;
import com.rd.xpk.editor.modal.VideoObject;
import com.rd.xpk.editor.modal.VisualM;
import com.rd.xpk.editor.utils.EditorUtils;
import com.rd.xpk.editor.utils.Log2;
import com.rd.xpk.editor.utils.NativeLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.rd.standin.StandInEngine;

import unnamed.CustomFilterImpl;

public final class EnhanceVideoEditor implements EditorControl {

    /**
     * Both values lie outside the 101 to 103 save range, so when either arrives as arg1 of message
     * 200, dispatchMessage hands it to InfoListener rather than to the save listener.
     */
    public static final int MEDIA_INFO_GET_VIDEO_HIGHTLIGHTS = 201;
    public static final int MEDIA_INFO_RESTART_WHILE_AUTO_REPEAT = 202;

    /**
     * Filters registered through registerCustomFilterGlobal(ShaderEffect), keyed by ids from 512
     * upward; static, so shared by every editor in the process and replayed to each new one by
     * registerCustomFilters.
     */
    private final static SparseArray<CustomFilterImpl> secondaryGlobalFilters = new SparseArray<CustomFilterImpl>();

    /**
     * Filters registered from a file or asset path, keyed by ids from 256 upward and capped at 256
     * entries; static like the secondary map, and replayed before it into every new editor.
     */
    private final static SparseArray<CustomFilterImpl> primaryGlobalFilters = new SparseArray<CustomFilterImpl>();
    /**
     * Result codes; negative values are failures, matching the >= 0 success checks applied to
     * engine returns throughout this class.
     */
    public static final int RESULT_CORE_API_CALL_FAILED = -7;
    public static final int RESULT_SAVE_CANCEL = -8;
    public static final int RESULT_CORE_ERROR_DECODE_AUDIO = -267;
    public static final int RESULT_CORE_ERROR_DECODE_VIDEO = -266;
    public static final int RESULT_CORE_ERROR_ENCODE_AUDIO = -265;
    public static final int RESULT_CORE_ERROR_ENCODE_VIDEO = -264;
    public static final int RESULT_CORE_ERROR_OPEN_AUDIO_DECODER = -263;
    public static final int RESULT_CORE_ERROR_OPEN_VIDEO_DECODER = -262;
    public static final int RESULT_CORE_ERROR_OPEN_AUDIO_ENCODER = -261;
    public static final int RESULT_CORE_ERROR_OPEN_VIDEO_ENCODER = -260;
    public static final int RESULT_CORE_ERROR_UNKNOWN = -257;

    public static final int RESULT_CORE_ERROR_LOAD_IMAGE = -274;
    public static final int RESULT_CORE_ERROR_LOAD_VIDEO = -275;
    public static final int RESULT_INVALID_PARAM = -4;
    /**
     * 低空间
     */
    public static final int RESULT_CORE_ERROR_LOW_DISK = -281;
    /**
     * Both are non-negative, so they pass the >= 0 success checks.
     */
    public static final int RESULT_SUCCESS_AND_ALL_KEY_FRAMES = 2;
    public static final int RESULT_SUCCESS = 0;

    /**
     * Serialises drawCustomDraw so only one CustomDrawM draws into renderNode between its start
     * and end calls at a time.
     */
    private final Object drawLock = new Object();
    /**
     * Longest output side in pixels; setMaximumWH keeps it at least 112, and saveWithOptions
     * overwrites it with the larger side of the requested VideoConfig.
     */
    private int maximumWH = 640;
    /**
     * Current output size, recomputed by updateOutputSize and passed to the engine by prepare,
     * prepareAsync and the save paths; the defaults form a 16:9 frame until the first
     * recomputation.
     */
    private int width = 640;
    private int height = 360;

    /**
     * True once snapshot mode was entered with type 0 or 4; getSnapshot enters it lazily on first
     * use, and resetSnapshot (also called from reset) leaves it with type 2.
     */
    private boolean snapshotTaken = false;
    private DataSourceList dataSources;
    /**
     * Single config that getMediaConfig fills for every engine request 400 and returns as an
     * array; release sets it to null.
     */
    private VideoConfig config = new VideoConfig();
    private SaveListener saveListener;
    private CompletionListener completionListener;
    private InfoListener infoListener;
    private PreparedListener preparedListener;
    private ErrorListener errorListener;

    private VideoSizeListener videoSizeListener;
    private Context context;
    private RenderNode renderNode;
    private PowerManager.WakeLock wakeLock;
    /**
     * Created and registered only when the save wake lock cannot be acquired; it cancels the save
     * when the screen turns off and is removed when the save ends or on release.
     */
    private BroadcastReceiver screenOffReceiver = null;

    /**
     * Canvas origin set by engine event 501 and used by the next event 500 draw.
     */
    private int drawOffsetX, drawOffsetY;
    /**
     * When true, prepare in save mode adds flag value 2 to the options passed to the engine.
     */
    private boolean snapshotExMode;
    /**
     * Last level given to setAudioNsLevel; -1 means it was never set.
     */
    private int audioNsLevel = -1;

    /**
     * Set from the engine object's identity hash in native_setup and cleared by native_release;
     * release checks it before freeing the engine, and EventHandler drops messages once it is 0.
     */
    private long m_lNativeContext;
    /**
     * The engine's native side: the plain Java stand-in of stubs/ (see README).
     */
    private StandInEngine standIn;
    /**
     * Null only when neither the current thread nor the main thread has a Looper; queued engine
     * events are then dropped in postEventFromNative.
     */
    private EventHandler eventHandler;

    /**
     * Last bitmap decoded for engine event 300; it is recycled before each new decode and on
     * release, so the engine gets a fresh object per request and the previous one becomes
     * unusable.
     */
    private Bitmap bitmap;
    /**
     * Reused across all decodes and created lazily by initBuffers; each decode pass overwrites
     * inSampleSize and inJustDecodeBounds before use.
     */
    private BitmapFactory.Options decodeOptions;
    /**
     * Handed back to the engine by loadImageBounds and overwritten on each call.
     */
    private Rect boundsRect;
    private Rect paddingRect;
    private int backgroundColor = Color.BLACK;

    /**
     * Ratio chosen by the last updateOutputSize; sent to the engine with every save-parameter
     * call.
     */
    private double aspectRatio;
    /**
     * Set by initialize; the constructor refuses to build an editor until it is true, and it stays
     * false if native_init throws.
     */
    private static boolean coreInitialized;

    static {
        // Runs once when the class loads, before initialize or any engine call.
        NativeLoader.loadLibrary();
    }

    /**
     * 创建编辑器，需先调用{@link #initialize(Context, String, String, String, String)}
     *
     * @throws IllegalArgumentException context为空
     * @throws IllegalStateException    核心库未初始化
     */
    public EnhanceVideoEditor(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }
        if (!coreInitialized) {
            throw new IllegalStateException("Core not initialized!");
        }
        this.context = context;
        dataSources = new DataSourceList();
        // Root render node handed to the engine in native_setup and drawn into by drawCustomDraw,
        // so it must exist before initEventHandler runs.
        renderNode = RenderNode.create("Root", true);
        // Creates the handler and the engine object; every native_ call after this relies on
        // standIn being set here.
        initEventHandler();
        // Replays each globally registered filter into this editor's engine, so filters registered
        // before construction apply here too.
        registerCustomFilters();
    }

    /**
     * Creates the decode options and rectangles only on first use; release nulls them, so every
     * decoding path calls this first.
     */
    private void initBuffers() {

        if (decodeOptions == null) {
            decodeOptions = new BitmapFactory.Options();
        }

        if (boundsRect == null) {
            boundsRect = new Rect();
        }
        if (paddingRect == null) {
            paddingRect = new Rect();
        }
    }


    /**
     * Shares the editor's monitor with decodeSampledBitmap and loadImageBounds, so recycling
     * cannot interleave with a decode.
     */
    private synchronized void releaseBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * 检测视频是否为全关键帧
     *
     * @param path 需要检测的视频
     * @return true 是全关键帧; false 不是全关键帧
     */
    public static boolean checkVideoIsAllKeyFrame(final String path) {
        // Only an engine answer of exactly 1 counts; 0 or any other value gives false.
        return native_checkVideoIsAllKeyFrame(path) == 1;
    }

    /**
     * 创建一个自定义滤镜
     */
    public static ShaderEffect createCustomFilter() {
        return new CustomFilterImpl();
    }

    /**
     * 创建数据源列表
     */
    public static List<M> createDataSources() {
        return new DataSourceList();
    }

    /**
     * 创建{@link M}
     *
     * @return 返回一个{@link M}数据，如果不成功则返回null
     * @see #createMediaObject(Context, String)
     */
    public static M createMediaObject(String path) {
        return createMediaObject(null, path);
    }

    /**
     * Primary filters are sent first, then secondary ones, each marshalled and passed with filter
     * id 0; an exception from any filter ends the loop and is only logged, leaving the remaining
     * filters unsent to this editor.
     */
    private void registerCustomFilters() {
        try {
            for (int i = 0; i < primaryGlobalFilters.size(); i++) {
                native_customFilter(0, primaryGlobalFilters.valueAt(i).marshall());
            }

            for (int i = 0; i < secondaryGlobalFilters.size(); i++) {
                native_customFilter(0, secondaryGlobalFilters.valueAt(i).marshall());
            }
        } catch (Exception e) {
            Log2.w("VideoMaker", "Register custom filter failed." + e.getMessage());
        }
    }

    /**
     * 获取所有自定义滤镜
     *
     * @return 返回一个{@link ShaderEffect}的集合
     */
    public static List<ShaderEffect> getAllRegistedCustomFilters() {
        // Builds a new list on each call: primary filters in ascending id order, then secondary
        // ones; the list holds the same filter objects as the static maps.
        List<ShaderEffect> filters = new ArrayList<ShaderEffect>();
        for (int i = 0; i < primaryGlobalFilters.size(); i++) {
            filters.add(primaryGlobalFilters.valueAt(i));
        }

        for (int i = 0; i < secondaryGlobalFilters.size(); i++) {
            filters.add(secondaryGlobalFilters.valueAt(i));
        }

        return filters;
    }

    /**
     * 获取数据源媒体信息
     *
     * @param path   数据源路径
     * @param config 视频参数
     * @param aConf  音频参数
     * @return 大于0表示媒体的时长（毫秒）
     * @see VideoConfig 视频配置对象
     * @see AudioConfig 音频配置对象
     * @see #getMediaInfo(String, VideoConfig, AudioConfig, boolean)
     */
    public static int getMediaInfo(String path, final VideoConfig config, final AudioConfig aConf) {
        return getMediaInfo(path, config, aConf, false);
    }

    /**
     * 计算数据源的输出视频宽高，最大边为640
     *
     * @param dataSource 输入的数据源
     * @param aspectRate &lt;=0表示根据数据源计算比例
     * @param outSize    输出的视频宽高{@link Size}
     * @return 输出的比例
     */
    @Deprecated
    public static float getMediaObjectOutSize(List<M> dataSource, float aspectRate, Size outSize) {
        return getMediaObjectOutSize(dataSource, aspectRate, 640, outSize, true, true);
    }

    /**
     * 初始化核心库，创建{@link EnhanceVideoEditor}前必须调用
     */
    public static void initialize(Context context, final String authFilePath, final String appKey, final String appSecret, final String filterDir) {

        if (context == null) {
            throw new IllegalArgumentException("Context invalid.");
        }
        // Switches to the application context, whose package name and assets are used below.
        context = context.getApplicationContext();
        // Five entries in a fixed order: auth file path, secret, package name joined to the app
        // key with a hyphen, package size info, filter directory.
        String appInfo[] = new String[5];
        appInfo[0] = authFilePath;
        appInfo[1] = appSecret;
        appInfo[2] = context.getPackageName() + "-" + appKey;
        appInfo[3] = EditorUtils.getFormatPackageSizeInfo(context);
        appInfo[4] = filterDir;

        // Cleared first so a native_init that throws leaves the core marked uninitialized and the
        // constructor keeps refusing.
        coreInitialized = false;
        native_init(EditorUtils.getDebuggable(), EditorUtils.getFileLogPath(), appInfo, context.getAssets());
        coreInitialized = true;
    }

    /**
     * Engine events are delivered on the creating thread's Looper when it has one, otherwise on
     * the main thread.
     */
    private void initEventHandler() {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            eventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            eventHandler = new EventHandler(this, looper);
        } else {
            eventHandler = null;
        }

        // The engine receives only a weak reference, so postEventFromNative returns null once the
        // editor has been collected.
        native_setup(new WeakReference<EnhanceVideoEditor>(this), renderNode);
    }

    /**
     * Any unregister error, for example a receiver already unregistered, is ignored, and the field
     * is cleared either way.
     */
    private void releaseReceiver() {
        if (screenOffReceiver != null) {
            try {
                getContext().unregisterReceiver(screenOffReceiver);
            } catch (Exception e) {
            } finally {
                screenOffReceiver = null;
            }
        }
    }

    /**
     * 由native层调用：300、301 加载图片，400 获取媒体配置，500、501 自定义绘制，600 获取粒子特效，其它投递到消息队列
     */
    private static Object postEventFromNative(Object weakThis, int what, int arg1, int arg2, Object obj) throws IOException {
        // The weak reference is resolved on every event; a collected editor makes every event a
        // no-op returning null.
        EnhanceVideoEditor editor = (EnhanceVideoEditor) ((WeakReference) weakThis).get();
        if (editor == null) {
            return null;
        }
        // Both 300 and 301 take arg1 and arg2 as the requested width and height and obj as the
        // image path; any failure returns null to the engine rather than throwing.
        if (what >= 300 && what <= 301) {
            try {
                return what == 300 ? editor.decodeSampledBitmap(arg1, arg2, (String) obj)
                        : editor.loadImageBounds((String) obj, arg1, arg2);
            } catch (Exception e) {
                return null;
            }
        }
        // Answered synchronously with the shared config array, or null when the system retriever
        // cannot read the source.
        if (400 == what) {
            return editor.getMediaConfig((String) obj);
        }
        // Codes 502 to 598 fall in this range but match neither branch, so they return null with
        // no effect; 599 lies outside it and is queued like any other code.
        if (what >= 500 && what < 599) {
            if (what == 501) {
                editor.setDrawOffset(arg1, arg2);
            } else if (what == 500) {
                editor.drawCustomDraw(arg1, arg2);
            }
        } else {
            if (what == 600) {
                return editor.getParticleEffect(arg1);
            }
            // Every remaining code, such as 1 prepared, 2 completion, 5 size change, 100 error and
            // 200 save or info, runs later on the handler thread, so the engine gets null here.
            Handler handler = editor.eventHandler;
            if (handler != null) {
                Message message = handler.obtainMessage(what, arg1, arg2, obj);
                editor.eventHandler.sendMessage(message);
            }
        }
        return null;
    }

    /**
     * 从文件或asset注册一个自定义滤镜，整工程共享
     *
     * @return 滤镜id，失败返回-1
     */
    public static int registerCustomFilterGlobal(Context context, String path) {
        // Only checks that the source opens and is non-empty; the filter stores the path as source
        // type 1 and the content is not read here.
        if (TextUtils.isEmpty(path)) {
            return -1;
        }
        InputStream from = null;
        try {
            from = openStream(context, path);
            // available() of 0 or less counts as an empty source; a full map of 256 filters is
            // refused.
            if (from.available() <= 0 || primaryGlobalFilters.size() >= 256) {
                return -1;
            }
            // Takes the lowest free id from 256; e.g. with 256 and 257 taken and 258 free, the
            // filter gets 258. With fewer than 256 entries a free id always exists at or below
            // 511, so primary ids never reach the 512 start of secondary ids.
            int id = 256;
            while (primaryGlobalFilters.get(id) != null) {
                id++;
            }
            CustomFilterImpl filter = new CustomFilterImpl();
            filter.setId(id);
            filter.setSource(1, path);
            // Registration only adds to the static map; editors built afterwards receive it in
            // registerCustomFilters.
            primaryGlobalFilters.put(id, filter);
            return id;
        } catch (IOException e) {
            return -1;
        } finally {
            if (from != null) {
                try {
                    from.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 按排序权重排序数据源列表
     */
    public static void sortDataSources(List<M> list) {
        // Sorts only DataSourceList instances, using the list itself as comparator by sort weight;
        // other List types and lists of zero or one item are left as they are.
        if (list.size() > 1 && list instanceof DataSourceList) {
            Collections.sort(list, (DataSourceList) list);
        }
    }

    /**
     * Reads the device output sample rate and buffer size; a property that is missing makes
     * parseInt throw, so the fallback of 44100 Hz and 192 frames is kept.
     */
    private AudioConfig createAudioConfig() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioConfig audioConfig = new AudioConfig();
        if (audioManager != null) {
            int sampleRate = 44100;
            try {
                sampleRate = Integer.parseInt(audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE"));
            } catch (Exception e) {
            }
            int framesPerBuffer = 192;
            try {
                framesPerBuffer = Integer.parseInt(audioManager.getProperty("android.media.property.OUTPUT_FRAMES_PER_BUFFER"));
            } catch (Exception e) {
            }
            audioConfig.setFrameSizePerBuffer(framesPerBuffer);
            audioConfig.setInSamplerate(sampleRate);
            // Mono input; with no AudioManager the config is returned with none of these values
            // set.
            audioConfig.setNumChannels(1);
        }
        return audioConfig;
    }

    /**
     * 注销所有全局自定义滤镜
     */
    public static boolean unregisterAllGlobalCustomFilters() {
        // Only empties the static maps: the filter objects keep their ids, unlike
        // unregisterCustomFilterGlobal, and nothing is sent to any engine.
        primaryGlobalFilters.clear();
        secondaryGlobalFilters.clear();
        return true;
    }

    /**
     * 注销一个全局自定义滤镜
     *
     * @param id 滤镜id
     * @return true表示注销成功
     */
    public static boolean unregisterCustomFilterGlobal(int id) {
        // Secondary ids are checked first; both branches set the filter id to -1, so
        // registerCustomFilterGlobal(ShaderEffect) would give it a new id if registered again.
        // Nothing is sent to the engine.
        CustomFilterImpl filter = secondaryGlobalFilters.get(id);
        if (filter != null) {
            filter.setId(-1);
            secondaryGlobalFilters.remove(id);
            return true;
        }
        CustomFilterImpl fileFilter = primaryGlobalFilters.get(id);
        if (fileFilter != null) {
            primaryGlobalFilters.remove(id);
            fileFilter.setId(-1);
            return true;
        }
        return false;
    }

    /**
     * 更新数据源
     *
     * @return true表示更新成功
     */
    public boolean updateDataSource(M oldSource, M newSource, M referenceSource, boolean imageSourceChanged, boolean audioOnly) {
        // The old source leaves the list before the engine call and the new one is appended in
        // finally, so the list changes even when the engine fails or throws; the new source goes
        // to the end, not to the old one's position, and a null or duplicate-id source is not
        // added.
        dataSources.remove(oldSource);
        // Fits the new source into the current output frame before the engine sees it.
        if (newSource != null && newSource instanceof OutputRectangleHandler) {
            ((OutputRectangleHandler) newSource).applyOutputRectangle(width, height, this);
        }
        int result;
        try {
            result = native_updateDataSource(oldSource, newSource, referenceSource, imageSourceChanged, audioOnly);
            if (result < 0) {
                Log2.e("VideoMaker", "Update source failed,result: " + result);
            }
        } finally {
            dataSources.add(newSource);
        }
        return result >= 0;
    }

    @Override
    public boolean addAudioSource(AudioObject audioSource, boolean sort) {
        // Audio sources go only to the engine and are not kept in dataSources, so
        // getMediaObjectById and setFilterType never see them.
        return native_addAudioSource(audioSource, sort) >= 0;
    }

    /**
     * 添加数据源到视频列表
     *
     * @param mediaObject 需要添加的数据
     * @return 返回true 则表示添加成功，返回false则添加失败
     */
    @Override
    public boolean addDataSource(M mediaObject) {
        boolean result = false;

        if (mediaObject == null) {
            Log2.w("VideoMaker", "Data source invlid");
            return false;
        }

        // A visual source that belongs to a group is rejected; only top-level sources enter the
        // list.
        if (mediaObject instanceof VisualM) {
            if (((VisualM) mediaObject).getParentGroup() != null) {
                Log2.w("VideoMaker", "Add Group child source id:" + mediaObject.getId());
                return false;
            }
        }

        // Ids must be unique in the list; a second source with an id already listed is refused
        // before the engine sees it.
        if (dataSources.getById(mediaObject.getId()) != null) {
            Log2.w("VideoMaker", "Duplicate addDataSource id:" + mediaObject.getId());
            return false;
        }

        // The source stays in the Java list even if the engine then rejects it, so this can return
        // false while getMediaObjectById still finds the source.
        boolean ret = dataSources.add(mediaObject);
        if (ret) {
            result = native_addDataSource(mediaObject) >= 0;
        }

        return result;
    }

    /**
     * 取消保存
     *
     * @return true：取消成功； false:取消失败
     */
    public boolean cancelSave() {
        // Also called by the screen-off receiver that saveWithOptions registers when the wake lock
        // cannot be acquired.
        return native_cancelSave() >= 0;
    }

    /**
     * 转换保存
     *
     * @param vConfig  视频输出参数，为null时使用默认参数
     * @param outAConf 音频输出参数
     * @param listener 回调
     * @return 执行结果，执行结果通过{@link SaveListener#onSavePost}返回
     * @see #cancelSave()
     * @see #save(String, VideoConfig, AudioConfig, SaveListener, float)
     */
    public int convert(String output, VideoConfig vConfig, AudioConfig outAConf, SaveListener listener) {
        // Convert, fast reverse and fast join all pass aspect ratio 0; since 0 is not -1,
        // saveWithOptions derives the ratio from the sources rather than from the config's width
        // and height.
        return saveWithMode(output, vConfig, outAConf, listener, 0, SaveMode.SAVE_MODE_CONVERT, null);
    }

    /**
     * 快速倒放
     */
    public int fastReverseSave(String output, SaveListener listener) {
        // Null configs make saveWithMode substitute a default VideoConfig, and no audio
        // configuration is sent.
        return saveWithMode(output, null, null, listener, 0, SaveMode.SAVE_MODE_FAST_REVERSE, null);
    }

    /**
     * 快速模式保存
     */
    public int fastSave(String output, SaveListener listener) {
        return saveWithMode(output, null, null, listener, 0, SaveMode.SAVE_MODE_FASTJOIN, null);
    }

    @Override
    public void finalize() throws Throwable {
        try {
            reset();
            release();
        } finally {
            super.finalize();
        }
    }

    /**
     * 获取音频降噪级别
     *
     * @return 降躁级别 &lt;0表示未设置
     */
    @Override
    public int getAudioNsLevel() {
        return audioNsLevel;
    }

    /**
     * 获取设置的上下文
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取当前渲染位置（ms）
     */
    public int getCurrentPostion() {
        return native_getCurrentPosition();
    }

    /**
     * 获取渲染的总时长
     *
     * @return 时长（ms）
     */
    public int getDuration() {
        return native_getDuration();
    }

    /**
     * 获取渲染的高
     */
    public int getHeight() {
        return height;
    }

    /**
     * 获取最大高宽的值
     */
    public int getMaximumWH() {
        return maximumWH;
    }

    /**
     * 获取数据源对象
     */
    public M getMediaObjectById(int id) {
        return dataSources.getById(id);
    }

    /**
     * 获取指定时间的截图
     *
     * @param position 截图的时间
     * @param bitmap   截图输出
     * @return true表示成功false表示失败
     */
    public boolean getSnapshot(int position, Bitmap bitmap) {
        // Passes update true, so the first call after reset enters snapshot mode with type 4.
        return getSnapshot(position, bitmap, true);
    }

    /**
     * 获取渲染的宽
     */
    public int getWidth() {
        return width;
    }

    /**
     * 是否是渲染中
     *
     * @return true：正在渲染中，false：停止渲染了
     */
    public boolean isPlaying() {
        return native_isPlaying();
    }

    /**
     * 是否为截图扩展模式
     */
    public boolean isSnapshotExMode() {
        return snapshotExMode;
    }

    /**
     * 暂停渲染，暂停后可以通过{@link #start()} 进行继续渲染
     */
    @Override
    public void pause() {
        native_pause();
    }

    /**
     * 准备渲染，需要{@link #start()}才能开始渲染。
     *
     * @return 是否执行成功
     * @see #prepare(boolean, float)
     * @see #setDisplay(SurfaceRenderer)
     * @see #start()
     */
    public boolean prepare() {
        // Builds an audio config from the device output settings on each call; the output size
        // used is whatever the last updateOutputSize left, 640x360 if none has run.
        return prepare(createAudioConfig());
    }

    /**
     * 注册一个自定义滤镜
     *
     * @param filter 需要注册的滤镜
     * @return 注册成功的响应的ID
     */
    @Override
    public int registerCustomFilter(ShaderEffect filter) {
        // Assigns a secondary id if the filter has none, then sends it to this editor's engine.
        // Anything other than a CustomFilterImpl gets -1 from registration and returns before the
        // cast. On engine success the filter's id is returned, otherwise the engine's negative
        // code.
        int filterId = registerCustomFilterGlobal(filter);

        if (filterId != -1) {
            int ret = native_customFilter(0, ((CustomFilterImpl) filter).marshall());

            if (ret >= 0) {
                ret = filter.getId();
            }

            return ret;
        }
        return -1;
    }

    /**
     * 释放所有资源
     */
    public void release() {

        // Listeners and queued messages are dropped before the engine is released, and
        // native_release zeroes m_lNativeContext so any message still delivered is discarded by
        // EventHandler.
        dataSources.clear();
        if (renderNode != null) {
            renderNode.destroy();
        }
        releaseReceiver();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }

        completionListener = null;
        errorListener = null;
        infoListener = null;
        preparedListener = null;
        saveListener = null;
        videoSizeListener = null;

        // After this the editor cannot be prepared or saved again, since those paths read context
        // for services and assets.
        context = null;

        if (eventHandler != null) {
            eventHandler.removeCallbacksAndMessages(null);
            eventHandler = null;
        }

        config = null;
        // Frees the engine only while its context is set, so a second release skips this step.
        if (m_lNativeContext != 0) {
            native_release();
        }

        releaseBitmap();

        decodeOptions = null;
        paddingRect = null;
        boundsRect = null;
    }

    /**
     * 重置当前所有渲染信息。
     */
    @Override
    public void reset() {
        // Leaves snapshot mode first, then clears the Java sources and the engine state; width,
        // height, filters and listeners are kept.
        if (snapshotTaken) {
            resetSnapshot();
        }

        if (dataSources != null) {
            dataSources.clear();
        }
        native_reset();
    }

    /**
     * 重置截图状态
     */
    public boolean resetSnapshot() {
        // Type 2 leaves snapshot mode; if the engine refuses, the flag stays true and later
        // snapshots reuse the current mode.
        if (native_getSnapshot(2, 0, null) >= 0) {
            snapshotTaken = false;
            return true;
        }
        return false;
    }

    /**
     * 倒序保存
     */
    public int reverseSave(String output, VideoConfig vConfig, AudioConfig outAConf, SaveListener listener,
                           float aspectRatio) {
        return reverseSave(output, null, vConfig, outAConf, listener, aspectRatio);
    }

    /**
     * 输出保存
     *
     * @param output   保存的路径
     * @param vConfig  video输出的配置
     * @param audioCfg 音频输出的配置
     * @param limitMin 输出为1:1时是否按16:9的面积计算宽高
     * @return 0表示执行成功，小于0则表示执行失败
     */
    public int save(String output, VideoConfig vConfig, AudioConfig audioCfg, boolean limitMin,
                    SaveListener listener) {
        return save(output, null, vConfig, audioCfg, limitMin, listener);
    }

    /**
     * 拖动到指定时间，超出范围时限制在[0, 时长]内
     */
    public void seekTo(int msec) {
        seekTo(msec, 0);
    }

    /**
     * 设置音频降躁的级别
     *
     * @param audioNsLevel 等级
     * @return true表示执行成功 false表示执行失败。
     */
    @Override
    public boolean setAudioNsLevel(int audioNsLevel) {
        // The level is stored before the engine call, so getAudioNsLevel reports it even when the
        // engine rejects it.
        this.audioNsLevel = audioNsLevel;
        return native_setAudioNsLevel(audioNsLevel) >= 0;
    }

    /**
     * 设置自动重新渲染。当渲染到尾部的时候是否需要重新渲染。
     */
    public boolean setAutoRepeat(boolean set) {
        return native_setAutoRepeat(set) >= 0;
    }

    /**
     * 设置渲染窗口
     *
     * @param playView 视频渲染窗口，可以为null
     */
    public void setDisplay(SurfaceRenderer playView) {
        if (playView != null) {
            // Asks the view to draw before handing it to the engine; null detaches any renderer.
            playView.requestRender();
        }
        native_setRenderer(playView);
    }

    /**
     * 设置所有数据源的滤镜
     *
     * @param filterType 滤镜的类型
     * @return 是否执行成功
     */

    public boolean setFilterType(int filterType) {
        return setFilterType(filterType, null);
    }

    /**
     * 设置合成的最大宽高值。
     *
     * @param mWH 设置限制值，此值最小值为112
     */
    public void setMaximumWH(int mWH) {
        // E.g. 100 becomes 112, while 1280 stays 1280.
        maximumWH = Math.max(mWH, 112);
    }

    /**
     * 注册观察者；当渲染完成的时候触发
     */
    public void setOnCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    /**
     * 注册观察者；当渲染过程中失败的时候触发
     */
    public void setOnErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    /**
     * 注册观察者；获取一些状态值
     */
    public void setOnInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    /**
     * 注册观察者；当{@link #prepare()}完成的时候触发
     */
    public void setOnPreparedListener(PreparedListener listener) {
        preparedListener = listener;
    }

    /**
     * 注册观察者；当渲染视频宽高发生变化的时候触发
     */
    public void setOnVideoSizeChangedListener(VideoSizeListener listener) {
        videoSizeListener = listener;
    }

    /**
     * 切换截图扩展模式
     *
     * @see #isSnapshotExMode()
     */
    public EnhanceVideoEditor setSnapshotExMode(boolean snapshotExMode) {
        this.snapshotExMode = snapshotExMode;
        return this;
    }

    /**
     * 开始渲染
     */
    @Override
    public void start() {
        native_start();
    }

    /**
     * 结束渲染，如果想在继续需要调用{@link #prepare()}之后再使用{@link #start()}才能有效
     */
    public void stop() {
        native_stop();
    }

    /**
     * 创建{@link M}
     *
     * @param context 上下文，用于读取asset资源
     * @param path    资源路径
     */
    public static M createMediaObject(Context context, String path) {
        return createMediaObject(context, path, false);
    }

    /**
     * 获取数据源媒体信息
     *
     * @param nativeOnly true表示跳过系统解析，直接由native层获取
     */
    public static int getMediaInfo(String path, VideoConfig config, AudioConfig aConf, boolean nativeOnly) {
        return getMediaInfo(path, config, aConf, null, nativeOnly);
    }

    /**
     * 计算视频、分组及普通图片数据源的输出视频宽高
     *
     * @param dataSource 输入的数据源
     * @param aspectRate &lt;=0表示根据数据源计算比例
     * @param maximumWH  最大边
     * @param outSize    输出的视频宽高{@link Size}
     * @return 输出的比例
     */
    @Deprecated
    public static float getMediaObjectOutSize(List<M> dataSource, float aspectRate, int maximumWH, Size outSize,
                                              boolean filterSelected, boolean limitMin) {
        // Keeps only videos, groups and plain images for the ratio; SEO and CustomDrawM sources
        // are left out even though they are images.
        ArrayList visualSources = new ArrayList<>();
        try {
            for (M mediaObject : dataSource) {
                if (mediaObject instanceof VideoObject || mediaObject instanceof MGroup
                        || (mediaObject instanceof ImageObject && !(mediaObject instanceof SEO)
                        && !(mediaObject instanceof CustomDrawM))) {
                    visualSources.add(mediaObject);
                }
            }
            return getMediaObjectOutSize(visualSources, outSize, aspectRate, maximumWH, filterSelected, limitMin);
        } finally {
            // Clearing in finally only empties the temporary list; the sources themselves are
            // untouched.
            visualSources.clear();
        }
    }

    /**
     * 获取截图
     *
     * @param position 截图的时间
     * @param bitmap   截图输出
     * @param update   首次截图时的模式标志
     * @return true表示成功false表示失败
     */
    public boolean getSnapshot(int position, Bitmap bitmap, boolean update) {
        boolean result = false;
        // update picks the mode used to enter snapshot mode, type 4 when true and 0 when false; it
        // matters only on the first call after reset.
        int type = update ? 4 : 0;
        if (!snapshotTaken && native_getSnapshot(type, 0, null) >= 0) {
            snapshotTaken = true;
        }
        if (snapshotTaken) {
            // Paints the target black and detaches the canvas before the engine fills it, so areas
            // the engine leaves untouched stay black. The bitmap must be mutable, as Canvas
            // rejects immutable bitmaps.
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.BLACK);
            canvas.setBitmap(null);
            // A failed frame returns false but leaves snapshot mode on for later calls.
            if (native_getSnapshot(1, position, bitmap) >= 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 使用指定音频参数准备渲染
     */
    public boolean prepare(AudioConfig audioConfig) {
        // Sends only the audio settings with a null video config in normal mode, then prepares
        // with flags 0, which the engine treats as preview rather than save.
        native_setSaveParam(null, audioConfig.getConfiguration(), aspectRatio, SaveMode.SAVE_MODE_NORMAL.ordinal());
        return native_prepare(width, height, EnhancePlaybackView.getPreviewFrameRate(), 0) >= 0;
    }

    /**
     * 倒序保存
     *
     * @param reversePath 倒序的路径
     */
    public int reverseSave(String output, String reversePath, VideoConfig vConfig, AudioConfig outAConf,
                           SaveListener listener, float aspectRatio) {
        return saveWithMode(output, vConfig, outAConf, listener, aspectRatio, SaveMode.SAVE_MODE_REVERSE, reversePath);
    }

    /**
     * 输出保存
     *
     * @param limitMin 输出为1:1时是否按16:9的面积计算宽高
     */
    public int save(String output, String reversePath, VideoConfig vConfig, AudioConfig audioCfg, boolean limitMin,
                    SaveListener listener) {
        // A null vConfig gets a default VideoConfig; aspect -1 makes saveWithOptions take the
        // ratio from that config's width and height.
        VideoConfig config;
        if (vConfig == null) {
            config = new VideoConfig();
        } else {
            config = vConfig;
        }
        return saveWithOptions(output, config, audioCfg, listener, -1.0F, config.HWEncoderEnabled(), limitMin,
                SaveMode.SAVE_MODE_NORMAL, reversePath);
    }

    /**
     * 拖动到具体的某个帧
     *
     * @param msec 拖动到指定帧的时间(毫秒)，超出范围时限制在[0, 时长]内
     * @see #getDuration()
     */
    public void seekTo(int msec, int isFinish) {
        // Clamps to [0, duration]; with a 10000 ms timeline, -50 seeks to 0 and 12000 to 10000,
        // and a negative duration makes every seek go to 0.
        native_seekTo(Math.max(Math.min(msec, getDuration()), 0), isFinish);
    }

    /**
     * 设置所有可视数据源的滤镜
     *
     * @return filterType小于0时返回false
     */
    public boolean setFilterType(int filterType, VisualM.FilterParams params) {
        // Applies to VisualM sources in the list only, and nothing is sent to the engine here; a
        // negative type changes nothing.
        if (filterType >= 0) {
            for (int i = 0; i < dataSources.size(); i++) {
                M mediaObject = dataSources.get(i);
                if (mediaObject instanceof VisualM) {
                    ((VisualM) mediaObject).setFilterType(filterType, params);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 创建{@link M}
     *
     * @param asAudio 为true且视频含音频时创建{@link AudioObject}
     * @return 失败则返回null
     */
    public static M createMediaObject(Context context, String path, boolean asAudio) {
        // The kind of object follows the MIME string of the path; a MIME type containing none of
        // video, audio or image yields null.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        M mediaObject = null;
        String mimeType = EditorUtils.getMimeType(path);
        if (mimeType.contains("video")) {
            VideoConfig vConfig = new VideoConfig();
            // Size, audio presence and duration come from getMediaInfo, which tries the system
            // retriever first and falls back to the engine.
            int duration = getMediaInfo(path, vConfig, null);
            // asAudio turns a video with an audio track into an AudioObject of the full duration;
            // a silent video stays a VideoObject.
            if (asAudio && vConfig.hasAudio()) {
                mediaObject = new AudioObject(path, duration);
            } else {
                mediaObject = new VideoObject(path, duration, vConfig.getVideoWidth(), vConfig.getVideoHeight(),
                        vConfig.hasAudio());
            }
        } else if (mimeType.contains("audio")) {
            int duration = getMediaInfo(path, null, null);
            mediaObject = new AudioObject(path, duration);
        } else if (mimeType.contains("image")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the image header; if the stream cannot be opened or parsed the sizes stay
            // non-positive and no object is made.
            options.inJustDecodeBounds = true;
            InputStream from = null;
            try {
                from = openStream(context, path);
                BitmapFactory.decodeStream(from, null, options);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (from != null) {
                    try {
                        from.close();
                    } catch (IOException e) {
                    }
                }
            }
            if (options.outWidth > 0 && options.outHeight > 0) {
                ImageObject image = new ImageObject(path, 0, options.outWidth, options.outHeight);
                mediaObject = image;
                if (mimeType.contains("jpeg")) {
                    try {
                        // EXIF orientation 3, 6 and 8 map to 180, 90 and 270 degrees; any other
                        // value, including a missing tag read as 0, gives 0.
                        int orientation = new ExifInterface(path).getAttributeInt("Orientation", 0);
                        int angle = 0;
                        if (orientation == 3) {
                            angle = 180;
                        } else if (orientation == 6) {
                            angle = 90;
                        } else if (orientation == 8) {
                            angle = 270;
                        }
                        image.setAngle(angle);
                    } catch (IOException e) {
                    }
                } else if (mimeType.contains("gif")) {
                    // A GIF takes its duration from the engine only (nativeOnly true) and is
                    // marked as a static animation type.
                    image.setIntrinsicDuration(getMediaInfo(path, null, null, true));
                    image.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_STATIC);
                }
            }
        }
        if (mediaObject != null) {
            mediaObject.setMime(mimeType);
        }
        return mediaObject;
    }

    /**
     * 获取数据源媒体信息，系统无法解析时由native层获取
     *
     * @return 媒体时长；出现异常时返回0
     */
    public static int getMediaInfo(String path, VideoConfig config, AudioConfig aConf, String[] names,
                                   boolean nativeOnly) {
        // The system retriever is tried first unless nativeOnly; its -1 failure sends the request
        // to the engine. Null configs are replaced with fresh objects so the engine always has
        // arrays to fill, but the caller does not see those replacements.
        try {
            int duration;
            if (!nativeOnly) {
                duration = readMediaInfo(path, config);
            } else {
                duration = -1;
            }
            if (duration == -1) {
                if (config == null) {
                    config = new VideoConfig();
                }
                if (aConf == null) {
                    aConf = new AudioConfig();
                }
                // Marks the audio config invalid before the engine fills it, so isValid afterwards
                // tells whether an audio stream was found, and hasAudio is set from that.
                aConf.setInvalidConfig();
                duration = native_getMediaInfo(path, config.getConfiguration(), aConf.getConfiguration(), names);
                config.setHasAudio(aConf.isValid());
            }
            if (config != null) {
                // Same buffer figure as getMediaConfig and reverse saves use.
                config.calcMaxInputBufferSize(1200000);
            }
            return duration;
        } catch (Exception e) {
            return 0;
        }
    }

    @Deprecated
    public boolean prepare(boolean isSaveMode) {
        // Deprecated forms keep hardware decoding and limitMin off and the background black.
        return prepare(isSaveMode, 0.0F, false, false, false, Color.BLACK);
    }

    @Deprecated
    public int save(String output, VideoConfig vConfig, AudioConfig audioCfg, SaveListener listener, float aspectRatio) {
        return saveWithMode(output, vConfig, audioCfg, listener, aspectRatio, SaveMode.SAVE_MODE_NORMAL, null);
    }

    public boolean prepare(boolean isSaveMode, float aspectRate) {
        return prepare(isSaveMode, aspectRate, false, false, false, Color.BLACK);
    }

    @Deprecated
    public int save(String output, VideoConfig vConfig, AudioConfig audioCfg, SaveListener listener, float aspectRatio,
                    boolean HWEncoderEnabled) {
        return saveWithOptions(output, vConfig, audioCfg, listener, aspectRatio, HWEncoderEnabled, true,
                SaveMode.SAVE_MODE_NORMAL, null);
    }

    /**
     * 读取视频媒体信息到共享的视频配置
     *
     * @param url 数据源地址
     * @return 视频配置，失败则返回null
     */
    private synchronized int[] getMediaConfig(String url) throws IOException {
        // Synchronized because every call writes the one shared config; a retriever failure (-1)
        // returns null to the engine, with no engine fallback on this path.
        int duration = readMediaInfo(url, config);
        if (duration >= 0) {
            config.setDuration(duration);
            config.calcMaxInputBufferSize(1200000);
            return config.getConfiguration();
        }
        return null;
    }

    /**
     * 刷新渲染
     */
    public boolean refresh() {
        return native_refresh() >= 0;
    }

    /**
     * 获取文件的截图
     *
     * @param url    文件路径
     * @param bitmap 截图输出
     * @return true表示成功false表示失败。
     */
    public static boolean getSnapshot(String url, Bitmap bitmap, int oneColorAlp, boolean update) {
        return native_getSnapshot(url, bitmap, oneColorAlp, update) >= 0;
    }

    /**
     * 异步准备渲染
     *
     * @param audio 是否设置音频参数
     */
    public void prepareAsync(boolean updateCover, float aspect, int h,
                             int b, boolean audio, boolean isGif) {

        // isGif is passed as updateOutputSize's limitMin, so a square GIF output uses the
        // area-matched square; h and b reach the engine in the previewFps and frames positions.
        updateOutputSize(aspect, false, isGif);
        // With audio false no save parameters are sent before the asynchronous prepare.
        if (audio) {
            native_setSaveParam(null, createAudioConfig().getConfiguration(), aspectRatio,
                    SaveMode.SAVE_MODE_NORMAL.ordinal());
        }

        native_prepareAsync(width, height, h, b, updateCover);
    }

    /**
     * 计算所有数据源的宽高的输出视频宽高
     *
     * @param dataSource     输入的数据源
     * @param outSize        输出的视频宽高{@link Size}
     * @param aspectRate     &lt;=0表示根据数据源计算：比例各不相同时采用16:9、9:16或1:1
     * @param maximumWH      最大边
     * @param filterSelected 未使用
     * @param limitMin       输出为1:1时是否按16:9的面积计算宽高
     * @return 输出的比例
     */
    public static float getMediaObjectOutSize(List<? extends AspectRatioProvider> dataSource, Size outSize, float aspectRate, int maximumWH, boolean filterSelected, boolean limitMin) {

        AspectRatioState rs = new AspectRatioState();
        // An explicit ratio wins; with no sources the default is 16:9 (1.7777778).
        if (aspectRate > 0 || dataSource == null || dataSource.size() <= 0) {
            rs.outAspectRatio = (aspectRate > 0) ? aspectRate : 1.7777778F;
        } else {
            // accumulateAspect returns false once a square or a landscape and portrait mix forces
            // 1:1, which ends the loop.
            for (AspectRatioProvider mo : dataSource) {

                if (!accumulateAspect(mo, rs, aspectRate)) {// 已转为1:1时退出
                    break;
                }
            }
            // Several sources that are all landscape or all portrait but differ snap to 16:9 or
            // 9:16; e.g. 4:3 then 16:9 leaves 1.333 with sameAspectRatio false, which becomes
            // 1.7777778. sameAspectRatio reflects only the last comparison, so 4:3, 16:9, 4:3
            // keeps 1.333.
            if (!rs.sameAspectRatio && rs.mediaCount > 1 && rs.outAspectRatio != 1.0F) {

                if (rs.outAspectRatio > 1) {
                    rs.outAspectRatio = 1.7777778F;
                } else {
                    rs.outAspectRatio = 0.5625F;
                }
            }
        }

        // Covers a first source whose getDisAspectRatio is zero or negative.
        if (rs.outAspectRatio <= 0) {// 默认16:9
            rs.outAspectRatio = 1.7777778F;
        }

        int w, h;

        if (rs.outAspectRatio >= 1) {// 宽
            if (rs.outAspectRatio == 1) {// 1:1表示max就等于w,h
                if (limitMin) {// 与16:9等面积的正方形
                    // With maximumWH 640: 640/1.7777778 truncates to 359, aligned to 360; 640*360
                    // = 230400, whose square root is 480, giving 480x480, the same area as
                    // 640x360.
                    h = w = alignUp((int) Math.floor(Math.pow(maximumWH * alignUp((int) (maximumWH / 1.7777778F), 2), 0.5)), 2);
                } else {
                    // Without limitMin the square takes the full side, e.g. 640x640; odd values
                    // round up, so 641 gives 642.
                    h = w = alignUp(maximumWH, 2);
                }
            } else {
                w = alignUp(maximumWH, 2);
                // E.g. 640 at 16:9: w 640, 640/1.7777778 truncates to 359, and alignUp restores
                // the even 360.
                h = alignUp((int) (w / rs.outAspectRatio), 2);
            }
        } else {// 高
            if (rs.outAspectRatio <= 0) {// 默认16:9
                rs.outAspectRatio = 1.7777778F;
            }

            // Portrait: the height takes the full side; e.g. 9:16 with 640 gives h 640 and w
            // 640*0.5625 = 360.
            h = alignUp(maximumWH, 2);
            w = alignUp((int) (h * rs.outAspectRatio), 2);

        }

        // A null outSize is allowed when only the ratio is wanted.
        if (outSize != null) {
            outSize.width = w;
            outSize.height = h;
        }
        return rs.outAspectRatio;
    }

    /**
     * Recomputes width, height and aspectRatio from the current sources, then gives every
     * OutputRectangleHandler the new frame; prepare with a save flag, prepareAsync and
     * saveWithOptions call it, prepare(AudioConfig) does not.
     */
    private void updateOutputSize(float aspectRate, boolean fliterSelected, boolean limitMin) {
        Size size = new Size(0, 0);
        aspectRatio = getMediaObjectOutSize(dataSources, aspectRate, getMaximumWH(), size, fliterSelected, limitMin);
        width = size.width;
        height = size.height;
        for (int index = 0; index < dataSources.size(); index++) {
            if (dataSources.get(index) instanceof OutputRectangleHandler) {
                ((OutputRectangleHandler) dataSources.get(index)).applyOutputRectangle(width, height, this);
            }
        }
    }

    /**
     * Runs on the handler's Looper thread; listeners can become null at any time, for example
     * after release, so each is checked before use.
     */
    private void dispatchMessage(Message msg) {
        Handler handler = msg.getTarget();
        switch (msg.what) {
            // Code 0 is accepted with no action.
            case 0:

                break;
            case 1:
                if (preparedListener != null) {
                    preparedListener.onPrepared(this);
                }
                return;
            case 2:
                if (completionListener != null) {
                    completionListener.onCompletion(this);
                }
                return;
            case 5:
                if (videoSizeListener != null) {
                    videoSizeListener.onVideoSizeChanged(this, msg.arg1, msg.arg2);
                }
                return;
            case 100: {
                Log2.e("VideoMaker", "Error (" + msg.arg1 + "," + msg.arg2 + ")");
                if (errorListener != null) {
                    errorListener.onError(this, msg.arg1, msg.arg2);
                }
            }
            return;
            // Message 200 carries a save or info code in arg1: 101 starts a save, 103 is a
            // progress tick, 102 ends it with the result in arg2.
            case 200:
                int what = msg.arg1;
                if (what >= 101 && what <= 103) {// 101 开始保存，102 保存结束，103 保存中
                    // At save end the wake lock is released if held; otherwise the screen-off
                    // receiver from a failed acquire is removed.
                    if (what == 102) {
                        if (wakeLock != null) {
                            wakeLock.release();
                            wakeLock = null;
                        } else {
                            releaseReceiver();
                        }
                    }

                    // Without a save listener the wake lock and receiver handling above still
                    // runs, but no progress polling starts.
                    if (saveListener == null) {
                        return;
                    }
                    switch (msg.arg1) {
                        case 101:
                            break;
                        case 102:
                            saveListener.onSavePost(this, msg.arg2);
                            // Stops the polling loop by removing any queued 103 tick.
                            handler.removeMessages(200);
                            return;
                        case 103:
                            int pos = native_getSavingProgress();
                            // Engine progress is in thousandths and capped at 1000; e.g. 1012 is
                            // reported as 1000 of 1000.
                            saveListener.onSaving(this, Math.min(pos, 1000), 1000);
                            break;
                        default:
                            return;
                    }
                    if (msg.arg1 == 101) {
                        saveListener.onSaveStart(this);
                    }
                    // Both 101 and 103 schedule the next 103 tick 100 ms later, so progress is
                    // polled about ten times a second until 102 arrives.
                    handler.sendMessageDelayed(handler.obtainMessage(200, 103, 0), 100);
                    return;
                }

                // Any other arg1, such as 201 or 202, goes to InfoListener with arg2 and obj.
                if (infoListener != null) {// 其它提供给外部业务处理
                    infoListener.onInfo(this, msg.arg1, msg.arg2, msg.obj);
                }
                break;
            default:
                Log2.e("VideoMaker", "Unknown message type " + msg.what);
                break;
        }
    }

    /**
     * 准备渲染
     *
     * @param isSaveMode       表示是否用于保存的配置
     * @param aspectRate       渲染的比例
     * @param HWDecoderEnabled 是否开启硬解码
     * @param limitMin         输出为1:1时是否按16:9的面积计算宽高
     * @param backgroundColor  画布的背景颜色
     * @return 是否执行成功
     */
    public boolean prepare(final boolean isSaveMode, final float aspectRate,
                           final boolean HWDecoderEnabled, boolean fliterSelected, final boolean limitMin,
                           final int backgroundColor) {
        // Value 1 marks save mode and value 2 snapshot extended mode, added only in save mode;
        // e.g. save mode with snapshotExMode gives 3, preview gives 0.
        int flags = isSaveMode ? 1
                : 0;
        updateOutputSize(aspectRate, fliterSelected, limitMin);
        // Save mode sends a video config holding the decoder choice and background colour with no
        // audio config; preview sends no save parameters.
        if (flags != 0) {// 记录保存时的采样配置
            final VideoConfig vConf = new VideoConfig();
            vConf.enableHWDecoder(HWDecoderEnabled);
            vConf.setBackgroundColor(backgroundColor);
            native_setSaveParam(vConf.getConfiguration(), null, aspectRatio,
                    SaveMode.SAVE_MODE_NORMAL.ordinal());
            if (snapshotExMode) {
                flags |= 2;
            }
        }
        // Preparation counts as successful for any non-negative engine result.
        return native_prepare(width, height, EnhancePlaybackView.getPreviewFrameRate(), flags) >= 0;
    }

    /**
     * 由native层调用，绘制{@link CustomDrawM}
     */
    private void drawCustomDraw(final int sourceId, int flag) {

        // Ids not in the list, or sources of another type, are ignored. The canvas starts at the
        // offset from the last 501 event; end runs in finally so a throwing onDraw still closes
        // the render node, and its exception is only printed.
        M mediaObject = getMediaObjectById(sourceId);
        if (mediaObject instanceof CustomDrawM) {
            synchronized (drawLock) {
                CustomDrawM obj = ((CustomDrawM) mediaObject);
                com.rd.vecore.graphics.Canvas canvas = renderNode.start(drawOffsetX, drawOffsetY);
                try {
                    obj.onDraw(canvas, flag);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    renderNode.end(canvas);
                }
            }
        }
    }

    /**
     * 获取{@link ParticleEffect}数据源
     *
     * @param sourceId 传入的媒体源的id
     * @return 不是粒子特效或id无效则返回null。
     */
    private M getParticleEffect(int sourceId) {
        M source = getMediaObjectById(sourceId);
        return (source == null || !(source instanceof ParticleEffect)) ? null : source;
    }

    /**
     * 设置自定义绘制的坐标
     */

    private void setDrawOffset(final int x, final int y) {
        drawOffsetX = x;
        drawOffsetY = y;
    }

    /**
     * 注册一个自定义滤镜，整工程共享
     */
    public static int registerCustomFilterGlobal(ShaderEffect filter) {
        // A filter that already has an id other than -1 gets that id back and is not put into the
        // map again. New ids are the lowest free from 512; e.g. with 512 and 513 taken the filter
        // gets 514. Anything not a CustomFilterImpl gets -1.
        if (filter instanceof CustomFilterImpl) {
            CustomFilterImpl _filter = (CustomFilterImpl) filter;
            if (_filter.getId() == -1) {
                int id = 512;
                while (secondaryGlobalFilters.get(id) != null) {
                    id++;
                }
                _filter.setId(id);
                secondaryGlobalFilters.put(_filter.getId(), _filter);
                return _filter.getId();
            } else {
                return _filter.getId();
            }
        }
        return -1;
    }

    /**
     * 累计数据源的宽高比
     *
     * @param mo         输入的数据源
     * @param rs         输出
     * @param aspectRate 传给数据源的比例
     * @return false 表示已转为1:1，无需继续计算
     */
    private static boolean accumulateAspect(AspectRatioProvider mo,
                                            AspectRatioState rs, float aspectRate) {
        rs.mediaCount++;

        // A first source whose ratio is 0 leaves outAspectRatio at 0, so the next source is again
        // treated as the first.
        if (rs.outAspectRatio == 0) {// 第一个数据源
            rs.outAspectRatio = mo.getDisAspectRatio(aspectRate);
        } else {
            // 出现1:1或横竖混合时，输出1:1
            if (rs.outAspectRatio == 1.0F
                    || mo.getDisAspectRatio(aspectRate) == 1.0F
                    || (rs.outAspectRatio > 1.0F && mo
                    .getDisAspectRatio(aspectRate) < 1.0F)
                    || (rs.outAspectRatio < 1.0F && mo
                    .getDisAspectRatio(aspectRate) > 1.0F)) {
                rs.outAspectRatio = 1.0F;
                rs.sameAspectRatio = false;
                return false;
            }

            // Exact float equality: ratios that differ in their last bit count as different.
            rs.sameAspectRatio = (rs.outAspectRatio == mo
                    .getDisAspectRatio(aspectRate));
        }

        return true;
    }

    /**
     * 内部保存方式：正序、倒序、快速合并、转换等
     */
    private int saveWithMode(String output, VideoConfig vConfig,
                             AudioConfig outAConf, SaveListener listener, float aspectRatio,
                             SaveMode mode, String reversePath) {

        // A default VideoConfig is supplied so its hardware encoder flag can be read; limitMin is
        // always passed as true.
        if (vConfig == null) {
            vConfig = new VideoConfig();
        }

        return saveWithOptions(output, vConfig, outAConf, listener,
                aspectRatio, vConfig.HWEncoderEnabled(), true, mode,
                reversePath);
    }

    private int saveWithOptions(String output, VideoConfig vConfig,
                                AudioConfig outAConf, SaveListener listener, float aspectRatio,
                                final boolean HWEncoderEnabled, boolean fliterSelected,
                                SaveMode mode, String reverse) {

        if (vConfig == null) {
            vConfig = new VideoConfig();
        }

        // The larger side of the requested size becomes the longest output side; e.g. 1280x720
        // gives 1280, and a request below 112 is raised to 112.
        setMaximumWH(Math.max(vConfig.getVideoWidth(), vConfig.getVideoHeight()));

        // Aspect -1 means the config's own ratio, e.g. 1280/720 = 1.7777778. limitMin is true only
        // for a non-square config, so a 720x720 request yields 720x720, while a 1280x720 request
        // whose sources force 1:1 yields the 960x960 area-matched square.
        updateOutputSize(aspectRatio == -1 ? (vConfig.getVideoWidth() / (float) vConfig
                .getVideoHeight()) : aspectRatio, HWEncoderEnabled, fliterSelected
                        && vConfig.getVideoWidth() != vConfig.getVideoHeight());

        // Writes the computed size back into the caller's config, so the engine encodes at the
        // size actually chosen, which may differ from the request.
        vConfig.setVideoSize(width, height);

        int[] ac = null;
        if (outAConf != null) {
            ac = outAConf.getConfiguration();
        }
        int retCode = RESULT_SUCCESS;
        if (mode == SaveMode.SAVE_MODE_REVERSE) {
            // Only reverse saves size the input buffer here.
            vConfig.calcMaxInputBufferSize(1200000);
        }
        // Unlike other engine calls, success here needs a value above 0; 0 or a negative is
        // returned as is and no save starts.
        retCode = native_setSaveParam(vConfig.getConfiguration(), ac, this.aspectRatio, mode.ordinal());
        // 其它情况为失败
        if (retCode <= 0) {
            return retCode;
        }

        // The listener is replaced only after the parameters are accepted, so a rejected save
        // keeps the previous listener.
        this.saveListener = listener;
        // 保存时持有唤醒锁；获取失败时在灭屏时取消保存
        final PowerManager pw = (PowerManager) getContext().getSystemService(
                Context.POWER_SERVICE);

        wakeLock = pw.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "rdve:VideoEditorSave");
        try {
            // If acquire throws, a screen-off receiver cancels the save instead; dispatchMessage
            // removes it when the save ends.
            wakeLock.acquire();

        } catch (Exception e) {
            wakeLock = null;
            if (screenOffReceiver == null) {
                screenOffReceiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        cancelSave();
                    }
                };
            }
            getContext().registerReceiver(screenOffReceiver,
                    new IntentFilter("android.intent.action.SCREEN_OFF"));
        }

        // Free space is measured at the output's directory in MB and passed to the engine with
        // both paths.
        retCode = native_save(output, reverse, availableDiskSpace(output));
        return retCode;
    }

    private double availableDiskSpace(String path) {
        File f = new File(path);
        // A missing path or a file path is replaced by its parent directory; if that does not
        // exist either, external storage is measured instead.
        if (!f.exists() || f.isFile()) {//目录不存在或者文件时取其父目录
            f = f.getParentFile();
        }

        if (!f.exists()) {//目录不存在取默认外部SD卡目录
            f = Environment.getExternalStorageDirectory();
        }

        // 获取Sd卡空间信息
        StatFs statFs = new StatFs(f.getAbsolutePath());
        long availcoutflow = 0L;
        // The result is (available blocks - 4) * block size in MB; e.g. 1000 free blocks of 4096
        // bytes give 996*4096/1048576 = 3.89 MB.
        long availableBlocks = 0L;
        // 获取设备上空间块大小
        try {
            // Long getters from JELLY_BEAN_MR2 on; older releases use the int getters.
            availcoutflow = EditorUtils.hasJellyBeanMR2() ? statFs.getBlockSizeLong() : statFs.getBlockSize();
            // 获取可用区块的数量
            availableBlocks = EditorUtils.hasJellyBeanMR2() ? statFs.getAvailableBlocksLong()
                    : statFs.getAvailableBlocks();
        } catch (Throwable e) {
            throw e;
        }
        // 保留4个区块，单位MB
        return (double) (availableBlocks - 4) * (double) availcoutflow / 1024.00 / 1024.00;
    }

    /**
     * 通过系统获取媒体信息
     *
     * @param url     数据源地址
     * @param vconfig 视频配置，可以为null
     * @return 时长，失败返回-1
     */
    private static synchronized int readMediaInfo(String url,
                                                  VideoConfig vconfig) throws IOException {
        // Static and synchronized on the class, so one retriever runs at a time across all
        // editors. Any failure, such as an unreadable file or missing metadata that makes parseInt
        // throw, returns -1, which getMediaInfo treats as the cue to ask the engine; the retriever
        // is released in every case.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(url);
            if (vconfig != null) {
                // Rotation is read only from API 17; on older releases the config's existing
                // rotation decides the swap below.
                if (Build.VERSION.SDK_INT >= 17) {
                    vconfig.setVideoRotate((Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION))));
                }

                // For 90 or 270 degree rotation width and height are swapped, so a 1920x1080 clip
                // rotated 90 is stored as 1080x1920.
                final boolean reverse = vconfig.getVideoRotate() % 180 != 0;
                final int width = Integer.parseInt(media.extractMetadata(reverse ? MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT : MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                final int heigth = Integer.parseInt(media.extractMetadata(reverse ? MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH : MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                vconfig.setHasAudio("yes".equals(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)));
                vconfig.setVideoSize(width, heigth);
            }
            // Duration in milliseconds, read even when vconfig is null.
            return Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
        } finally {
            media.release();
        }

        return -1;
    }

    /**
     * Returns the reused boundsRect: left and top hold the sampled size, right and bottom the full
     * size; e.g. a 4000x3000 image with sample size 4 gives (1000, 750, 4000, 3000). A zero or
     * negative requested size falls back to the output size.
     */
    private synchronized Rect loadImageBounds(String value, int width, int height) {

        Rect rect = null;
        InputStream from = null;

        try {
            initBuffers();
            from = openStream(getContext(), value);
            // Sample size 0 with bounds-only mode reads just the header without allocating pixels.
            decodeOptions.inSampleSize = 0;
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(from, null, decodeOptions);

            if (decodeOptions.outWidth <= 0 || decodeOptions.outHeight <= 0) {
                return null;
            }
            if (width <= 0 || height <= 0) {
                width = this.width;
                height = this.height;
            }

            int mInSampleSize = EditorUtils.calculateInSampleSize(decodeOptions, width, height);
            rect = boundsRect;
            rect.set(decodeOptions.outWidth / mInSampleSize, decodeOptions.outHeight / mInSampleSize, decodeOptions.outWidth, decodeOptions.outHeight);

        } catch (Exception e) {
            Log2.e("VideoMaker", "loadImageBounds unable to decode stream: " + e);
            rect = null;
        } finally {
            if (from != null) {
                try {
                    from.close();
                } catch (IOException e) {
                }
            }
        }

        return rect;
    }

    private static InputStream openStream(Context context, String value) throws IOException {
        InputStream from;
        if (value.startsWith("asset://") && context != null) {
            value = value.startsWith("asset:///") ? value.replace("asset:///", "") : value.replace("asset://", "");
            from = context.getAssets().open(value);
        } else {
            from = new FileInputStream(value);
        }
        return from;
    }

    /**
     * Two passes over the source: the first reads the bounds to compute a sample size for the
     * requested size, the second decodes into the shared bitmap field with it. The previous bitmap
     * is recycled first, so one decoded image is held at a time.
     */
    private synchronized Bitmap decodeSampledBitmap(int width, int height, String value) {

        releaseBitmap();
        initBuffers();

        if (width <= 0 || height <= 0) {
            width = this.width;
            height = this.height;
        }

        boolean decoded = decodeBitmap(value, true);
        if (decoded) {
            int mInSampleSize = EditorUtils.calculateInSampleSize(decodeOptions, width, height);
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inSampleSize = mInSampleSize;

            decoded = decodeBitmap(value, false);
        } else {
            return null;
        }

        return decoded ? bitmap : null;
    }

    /**
     * Reopens the path on each pass because a stream is consumed by decoding. In bounds mode
     * BitmapFactory returns null, so success only means the stream opened; in full mode a null
     * bitmap is failure.
     */
    private boolean decodeBitmap(String value, final boolean justBounds) {

        boolean success = false;
        InputStream from = null;

        try {
            from = openStream(context, value);
            if (justBounds) {
                decodeOptions.inSampleSize = 0;
            }
            decodeOptions.inJustDecodeBounds = justBounds;
            bitmap = BitmapFactory.decodeStream(from, paddingRect, decodeOptions);

            success = justBounds || bitmap != null;

        } catch (IOException e) {
            Log2.e("VideoMaker", "decodeBitmap while unable to decode stream: " + e);
        } finally {
            if (from != null) {
                try {
                    from.close();
                } catch (IOException e) {
                }
            }
        }

        return success;

    }

    /**
     * 向上对齐到align的倍数（align须为2的幂）
     */
    private static int alignUp(int value, int align) {
        // Adds align-1, then clears the low bits; e.g. 359 with align 2 becomes 360, and 360 stays
        // 360.
        return ((value + align - 1) & ~(align - 1));
    }

    /**
     * Each native_ method forwards to the engine object built in native_setup, so none can be used
     * before the constructor has run it.
     */
    private int native_addAudioSource(M audioSource, boolean bSort) {
        return standIn.addAudioSource(audioSource, bSort);
    }

    private int native_addDataSource(M mediaObject) {
        return standIn.addDataSource(mediaObject);
    }

    /**
     * 取消保存
     *
     * @return 大于等于0表示成功，否则表示失败。
     */
    private int native_cancelSave() {
        return standIn.cancelSave();
    }

    /**
     * 检测是否为全关键帧
     *
     * @return 1 表示全关键帧
     */
    private static int native_checkVideoIsAllKeyFrame(String url) {
        // The stand-in engine does not read key frames.
        return 0;
    }

    /**
     * 注册自定义滤镜
     */
    private int native_customFilter(int filterId, byte[] data) {
        // Custom shaders take effect only in a GL renderer, which the stand-in has not.
        return filterId;
    }

    /**
     * 释放相关
     */
    private void native_finalize() {
        native_release();
    }

    /**
     * 获取渲染的当前进度
     *
     * @return 渲染的当前进度
     */
    private int native_getCurrentPosition() {
        return standIn.getCurrentPosition();
    }

    /**
     * 获取渲染的时长
     *
     * @return 时长（ms）
     */
    private int native_getDuration() {
        return standIn.getDuration();
    }

    /**
     * 获取文件的媒体信息
     *
     * @param url         需要获取的文件路径
     * @param videoConfig 视频文件的配置参数
     * @param audioConfig 音频文件的配置参数
     */
    private static int native_getMediaInfo(String url, int[] videoConfig,
                                                  int[] audioConfig, final String[] names) {
        return StandInEngine.getMediaInfo(url, videoConfig, audioConfig, names);
    }

    /**
     * 获取当前保存的进度
     *
     * @return 保存进度（千分比）
     */
    private int native_getSavingProgress() {
        return standIn.getSavingProgress();
    }

    /**
     * 截图相关操作
     *
     * @param type  操作类型
     * @param time  截图的时间
     * @param value 输出 bitmap
     * @return 大于等于0表示成功，否则表示失败。
     */
    private int native_getSnapshot(int type, int time, Bitmap value) {
        return standIn.getSnapshot(type, time, value);
    }


    private static int native_getSnapshot(final String fn, final Bitmap bmp, final int color, final boolean reLoad) {
        return StandInEngine.getFileSnapshot(fn, bmp, color, reLoad);
    }

    /**
     * 初始化Engine引擎对象
     */
    private static void native_init(final boolean debug,
                                           final String logPath, final String[] fileResRoot, Object setting) {
        StandInEngine.init(debug, logPath, fileResRoot, setting);
    }

    /**
     * 是否正在渲染
     */
    private boolean native_isPlaying() {
        return standIn.isPlaying();
    }

    /**
     * 暂停渲染，再次start后，继续渲染
     */
    private void native_pause() {
        standIn.pause();
    }

    /**
     * 渲染前的预处理
     *
     * @param outWidth  输出宽
     * @param outHeight 输出高
     * @param opt       渲染时候的设置选项(当opt &#038; 0x01!=0表示保存渲染)
     * @return 大于等于0表示成功，否则表示失败。
     */
    private int native_prepare(int outWidth, int outHeight, int previewfps, int opt) {
        return standIn.prepare(outWidth, outHeight, previewfps, opt);
    }

    /**
     * 异步准备渲染
     *
     * @param outWidth  输出宽
     * @param outHeight 输出高
     */
    private void native_prepareAsync(int outWidth, int outHeight,
                                            int previewFps, int frames, boolean useCover) {
        standIn.prepareAsync(outWidth, outHeight, previewFps, frames, useCover);
    }

    /**
     * 刷新渲染
     *
     * @return 大于等于0表示成功，否则表示失败。
     */
    private int native_refresh() {
        return standIn.refresh();
    }

    /**
     * 释放所有内存，之后若要渲染或者保存，请重新调用{@link #prepare(boolean)}
     * ，{@link #reset()}
     */
    private void native_release() {
        // Tolerates a missing engine object; clearing m_lNativeContext makes release skip this
        // next time and makes EventHandler drop later messages.
        if (standIn != null)
            standIn.release();
        m_lNativeContext = 0;
    }

    /**
     * 重置播放器,之后若要渲染或者保存，请重新设置参数之后再调{@link #prepare(boolean)}
     *
     * @see #prepare()
     */
    private void native_reset() {
        standIn.reset();
    }

    /**
     * 开始保存，结果通过{@link SaveListener}回调
     *
     * @param path         保存的路径
     * @param reversePath  倒序的路径
     * @param diskFreeSize 可用磁盘空间（MB）
     */
    private int native_save(String path, String reversePath, double diskFreeSize) {
        return standIn.save(path, reversePath, diskFreeSize);
    }

    /**
     * 拖动到具体的某个帧
     *
     * @param msec 拖动到指定帧的时间(毫秒)
     * @see #getDuration()
     */
    private void native_seekTo(int msec, int isFinish) {
        standIn.seekTo(msec, isFinish);
    }

    /**
     * 设置音频降躁的级别
     *
     * @param level 等级
     * @return 大于等于0表示成功，否则失败
     */
    private int native_setAudioNsLevel(int level) {
        return standIn.setAudioNsLevel(level);
    }

    /**
     * 设置自动循环播放
     *
     * @return 大于等于0表示成功，否则失败
     */
    private int native_setAutoRepeat(boolean auto) {
        return standIn.setAutoRepeat(auto);
    }

    /**
     * 设置渲染窗口
     */
    private void native_setRenderer(SurfaceRenderer playView) {
        // The stand-in engine draws no GL frames.
    }

    /**
     * 设置保存或渲染的参数
     *
     * @param vConfig     视频参数
     * @param aConfig     音频参数
     * @param aspect      输出比例
     * @param outFileMode {@link SaveMode}的序号
     * @return 大于0表示成功
     */
    private int native_setSaveParam(final int[] vConfig, int[] aConfig, double aspect, int outFileMode) {
        return standIn.setSaveParam(vConfig, aConfig, aspect, outFileMode);
    }

    /**
     * 初始化native层
     */
    private void native_setup(final Object weak_this, Object renderNode) {
        // Every engine event is routed through postEventFromNative with the weak editor reference;
        // an IOException becomes a null reply.
        standIn = new StandInEngine(new StandInEngine.EventSink() {
            @Override
            public Object post(int what, int arg1, int arg2, Object obj) {
                try {
                    return postEventFromNative(weak_this, what, arg1, arg2, obj);
                } catch (IOException e) {
                    return null;
                }
            }
        });
        // A non-zero value marks the engine as live for release and EventHandler.
        m_lNativeContext = System.identityHashCode(standIn);
    }

    /**
     * 渲染开始
     */
    private void native_start() {
        standIn.start();
    }

    /**
     * 停止渲染
     */
    private void native_stop() {
        standIn.stop();
    }

    /**
     * 更新数据源
     *
     * @return 大于等于0表示成功
     */
    private int native_updateDataSource(M oldObj, M newObj, M outtime, boolean imageSourceChanged, boolean audioOnly) {
        return standIn.updateDataSource(oldObj, newObj, outtime, imageSourceChanged, audioOnly);
    }

    /**
     * 保存的模式
     */
    public enum SaveMode {
        /**
         * 默认方式
         */
        SAVE_MODE_NORMAL,
        /**
         * 快速合并
         */
        SAVE_MODE_FASTJOIN,
        /**
         * 倒放
         */
        SAVE_MODE_REVERSE,
        /**
         * 快速倒放
         */
        SAVE_MODE_FAST_REVERSE,
        /**
         * GIF保存
         */
        SAVE_MODE_GIF,

        /**
         * WEBP保存
         */
        SAVE_MODE_WEBP,

        /**
         * 用于转换视频
         */
        SAVE_MODE_CONVERT,
    }

    /**
     * Called on the handler thread: onSaveStart on code 101, onSaving every 100 ms with progress
     * out of 1000, and onSavePost once with the result on code 102.
     */
    public interface SaveListener {
        void onSavePost(EnhanceVideoEditor editor, int result);

        void onSaveStart(EnhanceVideoEditor editor);

        void onSaving(EnhanceVideoEditor editor, int progress, int max);
    }

    public interface PreparedListener {
        void onPrepared(EnhanceVideoEditor editor);
    }

    public interface CompletionListener {
        void onCompletion(EnhanceVideoEditor editor);
    }

    /**
     * Fed from message 100 with arg1 and arg2; dispatchMessage ignores the returned boolean.
     */
    public interface ErrorListener {
        boolean onError(EnhanceVideoEditor editor, int what, int extra);
    }

    /**
     * Receives every message 200 whose arg1 lies outside 101 to 103; the returned boolean is
     * ignored.
     */
    public interface InfoListener {
        boolean onInfo(EnhanceVideoEditor editor, int what, int extra, Object obj);
    }

    public interface VideoSizeListener {
        void onVideoSizeChanged(EnhanceVideoEditor editor, int width, int height);
    }

    /**
     * Running state of getMediaObjectOutSize: sources seen, current ratio (0 until a first source
     * sets it) and whether the last comparison matched; the private constructor limits creation to
     * this class.
     */
    public static class AspectRatioState {
        public int mediaCount = 0;
        public float outAspectRatio = 0;
        public boolean sameAspectRatio = false;

        private AspectRatioState() {
        }
    }

    /**
     * 按id管理的数据源列表，可按排序权重排序
     */
    public static class DataSourceList extends ArrayList<M>
            implements Comparator<M> {

        /**
         * Id index kept beside the list; every add path fills it and clear and remove empty it, so
         * getById and the duplicate checks depend on both staying in step.
         */
        private SparseArray<M> byId = new SparseArray<>();

        public M getById(int id) {
            return byId.get(id);
        }

        /**
         * Skips sources whose id is already indexed, including repeats within the collection
         * itself. Sources on default weight get size()+i; e.g. adding three to a list of two gives
         * weights 2, 3 and 4, matching their positions. Group children are not rejected on this
         * path.
         */
        @Override
        public boolean addAll(Collection<? extends M> collection) {
        /*处理默认排序*/
            ArrayList<M> tempList = new ArrayList<>();
            for (M x : collection) {
                if (byId.get(x.getId()) == null) {
                    tempList.add(x);
                    byId.append(x.getId(), x);
                }
            }

            //设置排序序号
            for (int i = 0; i < tempList.size(); i++) {
                M mediaObject = tempList.get(i);
                if (mediaObject.isDefaultSortWeight()) {
                    mediaObject.setSortWeight(size() + i);
                }
            }

            return super.addAll(tempList);

        }

        @Override
        public void clear() {
            byId.clear();
            super.clear();
        }

        /**
         * Removes by object equality first, then by id, so a different object indexed under the
         * same id is removed too; returns false when the id was not indexed even if the object
         * itself was removed from the list.
         */
        public boolean remove(M object) {
            if (object != null) {
                super.remove(object);
                M old = byId.get(object.getId());
                if (old == null) {
                    return false;
                } else {
                    byId.remove(object.getId());
                    super.remove(old);
                    return true;
                }
            }

            return false;
        }

        public void resetSortWeight() {
            for (M mediaObject : this) {
                mediaObject.resetSortWeight();
            }
        }

        @Override
        public int compare(M lhs, M rhs) {
            int result = 0;
            if (lhs != null && rhs != null) {
                if (lhs.getSortWeight() < rhs.getSortWeight()) {
                    result = -1;
                } else if (lhs.getSortWeight() > rhs.getSortWeight()) {
                    result = 1;
                }
            }

            return result;
        }

        /**
         * Inserts before or after the listed source whose id matches prev; a null or unmatched
         * prev appends at the end. Group children and duplicate ids are rejected.
         */
        public boolean add(M mediaObject, M prev, boolean after) {
            if (mediaObject == null) {
                return false;
            }

            if (mediaObject instanceof VisualM) {
                if (((VisualM) mediaObject).getParentGroup() != null) {
                    Log2.w("VideoMaker", "Add invalid child media");
                    return false;
                }
            }

            if (byId.get(mediaObject.getId()) != null) {
                return false;
            }

            int index = size();
            if (prev != null) {
                for (int i = 0; i < size(); i++) {
                    if (get(i).getId() == prev.getId()) {
                        index = after ? Math.min(i + 1, size()) : i;
                        break;
                    }
                }
            }

            boolean ret = false;

            try {
                // super.add(int, M) bypasses the overridden add(int, M), which throws.
                super.add(index, mediaObject);
                ret = true;
            } catch (Exception e) {
            }

            if (ret) {
                byId.append(mediaObject.getId(), mediaObject);
                // Default-weight items from the insertion index onward take their new position as
                // weight; e.g. inserting x at 1 into [a, b] gives x weight 1 and b weight 2.
                if (index < size()) {//从index开始向后重新排序
                    for (int i = index; i < size(); i++) {
                        M obj = get(i);
                        if (obj.isDefaultSortWeight()) {
                            obj.setSortWeight(i);
                        }
                    }
                } else {//直接添加末端时，仅处理当前数据源
                    if (mediaObject.isDefaultSortWeight()) {
                        mediaObject.setSortWeight(size());
                    }
                }
            }

            return ret;
        }

        @Override
        public boolean add(M mediaObject) {
            return add(mediaObject, null, false);
        }

        //不支持的方法
        @Override
        public boolean addAll(int index, Collection<? extends M> c) {
            // Positional bulk and single inserts are refused so every insertion goes through
            // add(M, M, boolean) and keeps the id index and weights in step.
            throw new UnsupportedOperationException("Not support!");
        }

        @Override
        public void add(int index, M object) {
            throw new UnsupportedOperationException("Not support!");
        }

    }

    public static class EventHandler extends Handler {
        private EnhanceVideoEditor owner;

        /**
         * @param owner  属主类对象
         * @param looper 消息循环
         */
        public EventHandler(EnhanceVideoEditor owner, Looper looper) {
            super(looper);
            this.owner = owner;
        }

        /**
         * 分发由native层投递的消息；属主已释放时丢弃
         */
        @Override
        public void handleMessage(Message msg) {
            // A released editor has m_lNativeContext 0, so late messages are logged and dropped
            // instead of reaching listeners.
            if (owner == null || owner.m_lNativeContext == 0) {
                Log2.w("VideoMaker",
                        "EnhanceVideoEditor went away with unhandled events");
                return;
            }

            owner.dispatchMessage(msg);
        }
    }

    public static class Size {
        public int width;
        public int height;

        public Size() {
        }

        public Size(int w, int h) {
            width = w;
            height = h;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Size)) {
                return false;
            }

            Size os = (Size) o;
            return (width == os.width) && (height == os.height);
        }

        @Override
        public int hashCode() {
            // Equal sizes give equal hashes, as equals requires; e.g. 640x360 hashes to
            // 640*32713+360 = 20936680.
            return width * 32713 + height;
        }
    }
}
