/*
 * Assembles a video project from scenes, clip entries, overlay clips, music, captions, effects and
 * watermarks, and turns it into data sources for a live VirtualVideoView preview or for an
 * EnhanceVideoEditor that renders snapshots or exports a file. Callers fill the public lists
 * through the add and set methods, then call startPreview, export or snapshot. Each of these first
 * lets SceneLoader add template scenes as beat clips, then runs the same build chain: timeline,
 * transitions, image and video objects, clip entries, custom draw, effect animations, subtitles,
 * blend visuals and watermark animations. The results go to the target in a fixed order. The many
 * public lists are state shared between these steps; some are cleared at the start of a build,
 * while others such as bgmTracks and animations are emptied only by resetState or clearEffects.
 * isPlaying is set by applyToView, and while it is true export refuses to run.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.c.core.VirtualVideoView;
import com.rd.auth.RdAuth;
import com.rd.vecore.graphics.Canvas;
import com.rd.vecore.graphics.Paint;
import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.AnimationEffects;
import com.rd.xpk.editor.modal.AudioObject;
import com.rd.xpk.editor.modal.BlendVisualM;
import com.rd.xpk.editor.modal.CustomDrawM;
import com.rd.xpk.editor.modal.ImageObject;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.MGroup;
import com.rd.xpk.editor.modal.SEO;
import com.rd.xpk.editor.modal.VideoObject;
import com.rd.xpk.editor.modal.VisualM;
import com.rd.xpk.editor.modal.VideoConfig;
import com.rd.xpk.editor.EditorControl;
import com.rd.xpk.editor.transition.TCustomShader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VirtualVideoComposer {
    /**
     * Defaults to 0. saveWithEditor treats any save return below this value as a failure, and the
     * file-copy path reports this value when the copy reaches its end. None of these codes is
     * final, so reassigning one changes every later comparison and report.
     */
    public static int EXPORT_SUCCESS;
    /**
     * Result codes that may reach ExportCallback.onEnd; the file-copy path in exportToFile sends
     * EXPORT_CANCELLED when the callback's onProgress returns false.
     */
    public static int EXPORT_CANCELLED = -8;
    public static int ERROR_FORMAT = 201;
    public static int ERROR_MEMORY = -264;
    public static int ERROR_DECODE = -281;
    public static int ERROR_ENCODE = -257;
    public static int ERROR_ABORTED = -9;
    /** An encoder failure: a second attempt may succeed. */
    public static int EXPORT_RETRYABLE_ERROR = ERROR_ENCODE;

    /**
     * When set, exportToFile hands its path and info to EditorHelper.applyCover and lays the cover
     * out through addWatermark, and the plain watermark is then skipped for that export.
     */
    public CoverConfig coverConfig;
    /**
     * Set to true at the end of applyToView and back to false only in resetState; export throws
     * IllegalArgumentException while it is true.
     */
    public boolean isPlaying;
    /**
     * Kept in the range 0 to 3 by setAudioNsLevel, and pushed to the preview view in applyToView
     * and to the export editor in exportToFile.
     */
    public int audioNsLevel;
    /**
     * Created by buildMediaObjects only when overlay groups or clip entries exist, and recycled
     * and set to null by resetState; getVisualForMode(2) returns it before anything else.
     */
    public CustomDrawM customDraw;
    /**
     * applyFilters does nothing while this is false, even when filterDescs holds entries.
     */
    public boolean hasFilters;
    /**
     * Editor used for snapshots, created on first use by prepareSnapshotEditor and reset there on
     * later prepares; released and set to null by resetState.
     */
    public EnhanceVideoEditor previewEditor;
    /**
     * Created on first export and released by releaseExport when an export ends, is cancelled or
     * fails the auth check, so the next export builds a new one.
     */
    public EnhanceVideoEditor exportEditor;
    /**
     * View last passed to startPreview; callbackHub is attached to the same view.
     */
    public VirtualVideoView previewView;
    /**
     * Media built by the template in addLayers on every build; it stays null until addLayers runs
     * and is cleared and nulled by resetState.
     */
    public List<M> currentMedia;
    /**
     * Single watermark drawn on export through addWatermark, used only when no cover is set.
     */
    public WatermarkConfig watermark;
    /**
     * Applied last, through applyLayer, to the preview editor or the export editor whenever it is
     * not null.
     */
    public PipOverlay overlay;
    /**
     * Cleared at the start of buildTimeline, and each entry is recycled by resetState.
     */
    public List<M> tempObjects = new ArrayList<>();
    /**
     * Holds the areas from the last timeline build; buildTransitions pairs entry i with entry i+1
     * using scene i's transition.
     */
    public List<VisualM> visualSegments = new ArrayList<>();
    /**
     * 限制导出的时长，单位毫秒
     */
    public int limitMillis = 0;
    /**
     * 0 means addLayers builds a fresh TemplateConfig filled from TemplateRegistry with the
     * callbacks; any other value is looked up through VideoCore.getTemplate. addClip resets it to
     * 0 when a flagged clip is added outside the template path.
     */
    public int templateId = 0;
    /**
     * Passed to template.buildMedia and VideoCore.buildOverlays in addLayers.
     */
    public boolean preferHardware = false;
    /**
     * Shared, mutable size that every build step reads. applyToView sets it to (preview max side,
     * 0), exportToFile to the export width and height, and prepareSnapshotEditor to (0, 0) before
     * computeOutputSize runs.
     */
    public CanvasSize canvasSize = new CanvasSize(0, 0);
    /**
     * Read from the view in applyToView, or from the first clip's source width over height in
     * prepareExport; both store it here before building.
     */
    public float previewAspect = 0.0F;
    /**
     * Clip entries added through addClip and buildClipEntries; SceneLoader prepares, applies and
     * releases them, and hasFlaggedClip scans them.
     */
    public List<ClipEntry> clips = new ArrayList<>();
    /**
     * Overlay clips from addOverlay that buildImageVideoObjects turns into ImageObject or
     * VideoObject sources.
     */
    public List<MediaClip> mediaClips = new ArrayList<>();
    /**
     * Passed only to ExportBuilder.findCached as part of the lookup for an existing export result.
     */
    public boolean resolveFlag = true;
    /**
     * Monitor for prepareSnapshotEditor: the scene-loaded callback sets the flag and calls
     * notifyAll under this lock, and the preparing thread waits on it.
     */
    public final Object exportLock = new Object();
    /**
     * Despite its name, exportToFile stores the export aspect ratio here, and buildTimeline
     * compares it with each scene's aspect ratio; -1 marks it as unset and turns off keepRatio
     * fitting.
     */
    public float selectedSpeed = -1.0F;
    /**
     * Taken from ExportParams in exportToFile; buildTimeline fits the crop keeping the ratio only
     * when this is true and selectedSpeed is set.
     */
    public boolean keepRatio = true;
    /**
     * 音频效果
     */
    public AudioFilterType audioFilter = null;
    /**
     * Passed, together with audioFilter and volumeScale, to MediaObjectBuilder for the audio of
     * every clip built in buildTimeline.
     */
    public AudioFilterType.AudioFilterArgs[] audioFilterArgsA = null;
    public AudioFilterType.AudioFilterArgs[] audioFilterArgsB = null;
    /**
     * Starts at 0.5; resetState sets it to 0.
     */
    public float volumeScale = 0.5F;
    /**
     * 0.05 s in milliseconds. buildTransitions adds no transition when either neighbouring segment
     * is shorter than this.
     */
    public final int minClipMillis = TimeUtils.toMillis(0.05F);
    /**
     * Overlay groups laid out in buildMediaObjects, drawn by the custom draw while their alpha is
     * above 0, and deep-copied by clone.
     */
    public List<OverlayGroup> overlayGroups;
    /**
     * When true, template media, watermarks and stickers go to the target before the subtitle
     * SEOs; when false they go after. getVisualForMode also branches on it.
     */
    public boolean overlaysFirst;
    public List<VideoObject> videoObjects;
    public List<AudioObject> audioTracks;
    public List<AudioObject> bgmTracks;
    public List<MusicRequest> musicRequests;
    public List<WatermarkConfig> watermarks;
    /**
     * Cleared only together with effects in clearEffects; none of the build steps read these maps.
     */
    public Map<EffectType, List<EffectItem>> effectsByType;
    public Map<Integer, List<EffectItem>> effectsById;
    public List<EffectItem> effects;
    public List<AnimationEffects> animations;
    public List<AnimationEffects> watermarkAnimations;
    public List<SceneItem> scenes;
    public List<CaptionResult> subtitleClips;
    public List<CaptionResult> stickerClips;
    public List<CaptionObject> composites;
    public List<BlendEffect> blendEffects;
    public List<ProjectListener> callbacks;
    public List<Filter> filterDescs;
    public List<SEO> previewSeos;
    public CaptionEffectHandler layoutHelper;
    public SceneLoader sceneLoader;
    public List<BlendVisualM> blendVisuals;
    /**
     * Built around this composer; attached to the preview view in startPreview, given the custom
     * draw, and passed to OverlayRenderer when groups are drawn.
     */
    public final CallbackHub callbackHub;

    /**
     * Only logs a warning when the core is not initialised; the methods that start work
     * (startPreview, export, prepareSnapshotEditor) check again and refuse there.
     */
    public VirtualVideoComposer() {
        if (!VideoCore.isInitialized()) {
            ErrorLog.warn("VirtualVideo", "VidoCore  not be initialized....");
        }
        this.overlayGroups = new ArrayList<>();
        this.overlaysFirst = true;
        this.videoObjects = new ArrayList<>();
        this.audioTracks = new ArrayList<>();
        this.bgmTracks = new ArrayList<>();
        this.musicRequests = new ArrayList<>();
        watermarks = new ArrayList<>();
        this.effectsByType = new HashMap<>();
        this.effectsById = new HashMap<>();
        this.effects = new ArrayList<>();
        this.animations = new ArrayList<>();
        this.watermarkAnimations = new ArrayList<>();
        this.scenes = new ArrayList<>();
        this.subtitleClips = new ArrayList<>();
        this.stickerClips = new ArrayList<>();
        this.composites = new ArrayList<>();
        this.blendEffects = new ArrayList<>();
        this.callbacks = new ArrayList<>();
        templateId = 0;
        preferHardware = false;
        filterDescs = new ArrayList<>();
        previewSeos = new ArrayList<>();
        layoutHelper = new CaptionEffectHandler();
        sceneLoader = new SceneLoader();
        blendVisuals = new ArrayList<>();
        callbackHub = new CallbackHub(this);
    }

    public static MusicRequest createMusicRequest(String filePath) {
        return new MusicRequest(filePath);
    }

    public static SceneItem createScene() {
        return new SceneItem();
    }

    /**
     * 得到目标时长
     *
     * @param srcPath     音视频资源路径
     * @param exportParam A parameter can pass null.
     * @return 秒
     */
    public static float getMediaDuration(String srcPath, ExportParams exportParam) {
        // Same probe with checkKey set to false; the result is in seconds.
        return getMediaDurationChecked(srcPath, exportParam, false);
    }

    /**
     * 得到目标时长
     *
     * @param srcPath  音视频资源路径
     * @return 秒
     */
    public static float getMediaDurationChecked(String srcPath, ExportParams exportParam, boolean checkKey) {
        return EditorHelper.probeMediaDuration(srcPath, exportParam, checkKey);
    }

    /**
     * Shortcut with lowSize and useHardware both false. applyToView calls it and discards the
     * returned ratio.
     */
    public static float getOutputSize(List<SceneItem> sceneItems, float speed, CanvasSize canvasSize) {
        return computeOutputSize(sceneItems, speed, canvasSize, false, false);
    }

    /**
     * 取得输出视频的大小，并返回比例。
     *
     * @return 输出像素与输入像素比例
     */
    public static float computeOutputSize(List<SceneItem> sceneItems, float speed, CanvasSize canvasSize,
                                          boolean lowSize, boolean useHardware) {
        // Hands the editor its own copy of the list, so the caller's list is not passed on
        // directly.
        ArrayList<SceneItem> tempScenes = new ArrayList<>(sceneItems);
        int out;
        // The larger canvas side is the target size; a 0×0 canvas, as set by
        // prepareSnapshotEditor, falls back to 640. Example: a 1920×1080 canvas gives 1920; a
        // 3840×2160 canvas gives 3840, which forces the hardware flag on even when useHardware is
        // false.
        if (canvasSize.getMaxSide() > 0)
            out = canvasSize.getMaxSide();
        else
            // 默认是640
            out = 640;
        return EnhanceVideoEditor.getMediaObjectOutSize(tempScenes, canvasSize, speed,
                out, lowSize, out >= 3840 || useHardware);
    }

    /**
     * 对文件添加滤镜效果
     */
    public final void applyFilters() {
        // Runs only when filters are enabled and template media exists; each VisualM gets every
        // filter in filterDescs order, and non-visual media such as audio are skipped.
        if (hasFilters && this.currentMedia != null && this.currentMedia.size() > 0) {
            for (M mediaObject : currentMedia) {
                if (mediaObject instanceof VisualM) {
                    VisualM visual = (VisualM) mediaObject;
                    // 添加滤镜
                    for (int i = 0; i < filterDescs.size(); i++) {
                        // The third argument is true only for the first filter (i == 0), and
                        // addFilterTypeFinished closes the list once all of them are added.
                        visual.addFilterType(filterDescs.get(i).getType(), filterDescs.get(i).getParams(),
                                i == 0);
                    }
                    visual.addFilterTypeFinished();
                }
            }
        }
    }

    /**
     * 添加一个视频片段
     */
    public VirtualVideoComposer addClip(ClipRef clipSource) {
        // Adds at timeline position 0 from source position 0 as a normal, non-beat clip.
        addClip(clipSource, 0.0F, 0.0F, false);
        return this;
    }

    /**
     * 添加一个视频片段
     *
     * @param timelineAtMs 片段在视频中的位置
     */
    public VirtualVideoComposer addClipAt(ClipRef clipSource,
                                          float timelineAtMs) {
        // Goes through the three-argument overload, so the clip is not a beat clip.
        addClip(clipSource, timelineAtMs, 0.0F);
        return this;
    }

    /**
     * 添加一个视频片段
     *
     * @param timelineAtMs 在视频中的位置
     * @param from         视频的开始时间位置
     */
    public VirtualVideoComposer addClip(ClipRef clipSource, float timelineAtMs, float from) {
        addClip(clipSource, timelineAtMs, from, false);
        return this;
    }

    /**
     * 添加一个视频片段
     *
     * @param timelineAtMs 在视频中的位置
     * @param from         视频的开始时间位置
     */
    public final VirtualVideoComposer addClip(ClipRef clipSource, float timelineAtMs, float from, boolean isBeat) {
        // The ClipRef is cast to ClipSource, so any other ClipRef implementation fails here with a
        // ClassCastException.
        ClipEntry clip = new ClipEntry((ClipSource) clipSource, timelineAtMs, from, isBeat);
        clips.add(clip);
        // A flagged clip added by the caller clears templateId, so addLayers builds its template
        // from TemplateRegistry; template beat clips (isBeat true) leave templateId as it is. Any
        // flagged clip also makes hasFlaggedClip true, which skips the scene timeline.
        if (clipSource.isFlagged() && !isBeat) {
            templateId = 0;
        }
        return this;
    }

    /**
     * Synchronised on the composer like addScene, so additions do not interleave with other
     * synchronised builders such as addToEditor.
     */
    public synchronized VirtualVideoComposer addOverlay(MediaClip overlayClip) {
        this.mediaClips.add(overlayClip);
        return this;
    }

    /**
     * 添加视频播放过程回调接口
     *
     * @param callback 回调接口
     */
    public void addListener(ProjectListener callback) {
        // Listeners are fed to TemplateRegistry.fill when templateId is 0; setTemplateId and
        // resetState clear the list, so register them after setting the template.
        this.callbacks.add(callback);
    }

    /**
     * 添加背景音乐
     */
    public VirtualVideoComposer addMusic(MusicRequest musicRequest) {
        addMusicTrack(musicRequest, false);
        return this;
    }

    /**
     * 添加音乐源
     *
     * @param isBgm true：存放到BGM中去。
     */
    public VirtualVideoComposer addMusicTrack(MusicRequest musicRequest, boolean isBgm) {
        // Failures are rethrown through sneakyThrow, so the checked InvalidPlayerException escapes
        // without a throws clause.
        try {
            if (musicRequest == null)
                throw new InvalidPlayerException("null music object.");
            // The path must decode to an AudioObject; a null result or a video or image object
            // makes the call throw.
            M media = EnhanceVideoEditor.createMediaObject(null, musicRequest.getPath(), true);
            if (media == null || !(media instanceof AudioObject))
                throw new InvalidPlayerException("Add invalid music..");
            AudioObject obj = (AudioObject) media;
            obj.setTimeRange(TimeUtils.toMillis(musicRequest.getTrimStart()), TimeUtils
                    .toMillis(musicRequest.getTrimEnd()));
            obj.setTimelineRange(TimeUtils.toMillis(musicRequest
                    .getTimelineStart()), TimeUtils.toMillis(musicRequest
                    .getTimelineEnd()));
            // Rejects a range whose from is not before its to, except for the 0..0 pair. Example:
            // 3000..5000 and 0..0 pass; 5000..3000 or 2000..2000 is only logged, nothing is added,
            // and the method still returns this.
            if (obj.getTimelineFrom() >= obj.getTimelineTo() && (obj
                    .getTimelineTo() != obj.getTimelineFrom() || obj.getTimelineFrom() != 0)) {
                Logger2.warn("VirtualVideo", "addMusic invalid timeline: " +
                        obj.getTimelineFrom() + "," + obj.getTimelineTo());
            } else {
                obj.setMixFactor(musicRequest.getMixFactor());
                obj.setSpeed(musicRequest.getSpeed());

                obj.setFadeInOut(TimeUtils.toMillis(musicRequest.getFadeIn()), TimeUtils.toMillis(musicRequest.getFadeOut()));

                // Only MUSIC_FILTER_CUSTOM builds processing parameters (factor, pitch, rate);
                // every other filter type is sent by its ordinal with null parameters.
                AudioObject.AudioProcessing params = null;
                if (musicRequest.getAudioFilterType() != null) {
                    if (musicRequest.getAudioFilterType() == AudioFilterType.MUSIC_FILTER_CUSTOM) {
                        params = MediaObjectBuilder.buildAudioFilterParams(musicRequest.getCustomFilterFactor(),
                                musicRequest.getCustomFilterPitch(), musicRequest.getCustomFilterRate());
                    }
                    obj.setAudioFilterType(musicRequest.getAudioFilterType().ordinal(), params);
                }
                // The request keeps a link to its AudioObject; resetState clears that link before
                // it empties musicRequests.
                musicRequest.setAudioObject(obj);
                // BGM and plain audio tracks are kept apart, but both go to the preview and the
                // export editor; bgmTracks also receives clip and overlay audio during a build.
                if (isBgm)
                    bgmTracks.add(obj);
                else
                    audioTracks.add(obj);
                musicRequests.add(musicRequest);
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 添加一个场景
     */
    public synchronized VirtualVideoComposer addScene(SceneItem scene) {
        // Each MediaClip of the new scene is reset before it is used, the same step resetState
        // performs on every clip before it drops its scenes.
        scenes.add(scene);
        List<MediaClip> videos = scene.getMediaClips();
        if (videos != null) {
            int imageSize = videos.size();
            for (int i = 0; i < imageSize; i++) {
                videos.get(i).reset();
            }
        }
        return this;
    }

    /**
     * 播放当前工程中的视频
     */
    public synchronized void startPreview(final VirtualVideoView view) {
        // A null view is ignored; when the core is not initialised the view is told through
        // handlePlayerError with code -10 instead of an exception.
        if (view == null)
            return;
        if (!VideoCore.isInitialized()) {
            ErrorLog.error("VidoCore  not be initialized.................");
            view.handlePlayerError(-10, 0, "VidoCore  not be initialized");
            return;
        }
        // The view is stored and hooked to callbackHub before any scene loads, because the
        // asynchronous path calls applyToView later.
        previewView = view;
        callbackHub.attach(view);
        // When loadScenes returns true, the project is applied at once; when it returns false, the
        // listener applies it after the template scene arrives, so exactly one of the two calls
        // applyToView.
        if (sceneLoader.loadScenes(view.getContext(), this.templateId, this.scenes, new SceneLoader
                .SceneLoadListener() {
            @Override
            public void onSceneLoaded(ClipSource scene) {
                if (scene != null) {
                    // The template scene's aspect ratio becomes the preview ratio before it is
                    // added as a beat clip at position 0.
                    view.setPreviewAspectRatio(scene.getAspectRatio());
                    scene.setFromTemplate(true);
                    addClip(scene, 0.0F, 0.0F, true);
                }
                applyToView(view);
            }
        })) {
            applyToView(view);
        }
    }

    /**
     * 取消保存
     */
    public VirtualVideoComposer cancelSave() {
        // Does nothing when no export editor exists, which includes the time after any export has
        // ended.
        if (exportEditor != null)
            exportEditor.cancelSave();
        return this;
    }

    public VirtualVideoComposer clearFilters() {
        // Despite its name, this releases every clip entry through SceneLoader and empties clips;
        // resetState calls it as well.
        this.sceneLoader.release(clips);
        this.clips.clear();
        return this;
    }

    @Override
    public VirtualVideoComposer clone() {
        // Deep copy of scenes, composites, subtitles, stickers, blend effects, effects, overlay
        // clips and overlay groups, plus templateId; music, clip entries, watermark, cover,
        // listeners and all settings start fresh in the copy.
        VirtualVideoComposer copy = new VirtualVideoComposer();
        int size = 0;
        size = scenes.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                copy.scenes.add(scenes.get(i).clone());
            }
        }
        size = composites.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                copy.composites.add(composites.get(i).clone());
            }
        }
        size = subtitleClips.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                copy.subtitleClips.add(subtitleClips.get(i).clone());
            }
        }
        size = stickerClips.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                copy.stickerClips.add(stickerClips.get(i).clone());
            }
        }
        size = blendEffects.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                copy.blendEffects.add(blendEffects.get(i).clone());
            }
        }
        size = effects.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                copy.effects.add(effects.get(i).copy());
            }
        }
        size = mediaClips.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                copy.mediaClips.add(mediaClips.get(i).clone());
            }
        }
        copy.setTemplateId(this.templateId);
        // An overlay group whose clone returns null is left out instead of being added as null.
        size = overlayGroups.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                OverlayGroup ov = overlayGroups.get(i).clone();
                if (ov != null)
                    copy.overlayGroups.add(ov);
            }
        }

        return copy;
    }

    /**
     * When true, applyToView and addToEditor skip buildTimeline and buildTransitions, so the scene
     * list adds no visuals or transitions.
     */
    public final boolean hasFlaggedClip() {
        for (ClipEntry clip : clips)
            if (clip.source.isFlagged())
                return true;
        return false;
    }

    /**
     * 保存
     */
    public VirtualVideoComposer export(final Context context, final String destPath, final ExportParams
            exportParam, final ExportCallback callback) {

        // When the core is not initialised, the callback gets onEnd(-10) and nothing is built.
        if (!VideoCore.isInitialized()) {
            ErrorLog.error("VidoCore not be initialized.................");
            if (callback != null)
                callback.onEnd(-10);
            return this;
        }
        // A composer in use for preview cannot export; a separate instance (see clone) is needed.
        if (isPlaying)
            throw new IllegalArgumentException(
                    "Current object using for playback,Please create new one!");
        // The export editor is created lazily and reset before each build, so sources from a
        // previous export do not remain.
        if (exportEditor == null)
            exportEditor = new EnhanceVideoEditor(context);
        // Performs the RdAuth export check before anything is built; saving and copying check
        // RdAuth.exportEnable again while they run.
        RdAuth.checkExport();
        exportEditor.reset();
        // Same pattern as startPreview: export runs immediately when loadScenes returns true, and
        // otherwise from the listener once the template scene has been added.
        if (sceneLoader.loadScenes(context, this.templateId, this.scenes, new SceneLoader
                .SceneLoadListener() {
            @Override
            public void onSceneLoaded(ClipSource scene) {
                if (scene != null) {
                    scene.setFromTemplate(true);
                    addClip(scene, 0.0F, 0.0F, true);
                }
                exportToFile(destPath, exportParam, callback);
            }
        })) {
            exportToFile(destPath, exportParam, callback);
        }
        return this;
    }

    /**
     * 添加镜像水印
     */
    public void addMirroredWatermark(WatermarkConfig settings, EnhanceVideoEditor editor,
                                     Boolean mirrored) {
        // The start and guard values become the two arguments of setTimelineRange at the end.
        // Mirrored gives (duration ms, 0); otherwise (0, duration ms), the opposite of the range
        // addWatermark gives the original.
        int watermarkStartTime = 0;
        int watermarkGuardTime = 0;

        if (mirrored) {
            watermarkStartTime = (int) (settings.getDuration() * 1000.0F);
        } else {
            watermarkGuardTime = (int) (settings.getDuration() * 1000.0F);
        }
        // The changes are made on a clone, then the flipped rect is set back on that clone.
        WatermarkConfig mirroredWatermark = settings.clone();
        //反转
        RectF box = mirroredWatermark.getShowRect();
        // Only left and top are mirrored around 1; right and bottom stay as they were. Example:
        // left 0.1, top 0.2 becomes left 0.9, top 0.8.
        box.left = 1 - box.left;
        box.top = 1 - box.top;
        mirroredWatermark.setShowRect(box);

        // The mirrored copy is added only when the path is non-empty and FileUtils finds it;
        // otherwise nothing is added.
        if (mirroredWatermark.getPath() != null && !TextUtils.isEmpty(mirroredWatermark.getPath())
                && FileUtils.exists(editor.getContext(), mirroredWatermark.getPath())) {
            VideoConfig videoInfo = new VideoConfig();
            int waterWidth = 0;
            int waterHeight = 0;

            String path = mirroredWatermark.getPath();
            if (path.startsWith("asset")) {
                String assetPath = path.replaceFirst("assets://", "").replaceFirst("asset://", "");
                Bitmap bitmap = null;
                try (InputStream in = editor.getContext().getAssets().open(assetPath)) {
                    bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        waterWidth = bitmap.getWidth();
                        waterHeight = bitmap.getHeight();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Other paths are probed through getMediaInfo, which fills the video width and
                // height.
                EnhanceVideoEditor.getMediaInfo(mirroredWatermark.getPath(), videoInfo, null);
                waterWidth = videoInfo.getVideoWidth();
                waterHeight = videoInfo.getVideoHeight();
            }
            RectF scale = mirroredWatermark.getShowRect();
            SEO seo = new SEO(mirroredWatermark.getPath(), waterWidth, waterHeight);
            seo.setBlendEnabled(true);
            Rect rt = new Rect();
            // Keep-aspect layout: a zero rect width means the height fraction sets the height, the
            // width follows the image ratio, and left becomes a fraction of the free width.
            // Example: canvas 1000×500, image 200×100, left 0.5, top 0.1, height 0.2 gives height
            // 100, width 200, left 400, top 50, so the rect is (400, 50, 600, 150).
            if (mirroredWatermark.isKeepAspect()) {
                float ratio = waterWidth / (float) waterHeight;
                int left = 0, top = 0, right = waterWidth, bottom = waterHeight;
                if (scale != null) {
                    left = (int) (canvasSize.width * scale.left);
                    top = (int) (canvasSize.height * scale.top);
                    if (scale.width() == 0) {
                        bottom = (int) (canvasSize.height * scale.height());
                        right = (int) (bottom * ratio);
                        left = (int) ((canvasSize.width - right) * scale.left);
                    } else if (scale.height() == 0) {
                        right = (int) (canvasSize.width * scale.width());
                        bottom = (int) (right / ratio);
                        top = (int) ((canvasSize.height - bottom) * scale.top);
                    } else {
                        // With both width and height non-zero, each side is the canvas side times
                        // its fraction, so the image may stretch.
                        right = (int) (canvasSize.width * scale.width());
                        bottom = (int) (canvasSize.height * scale.height());
                    }
                }
                rt.set(left, top, left + right, top + bottom);
                seo.setLayoutMode(0);
            } else if (mirroredWatermark.getShowMode() == WatermarkConfig.SHOW_MODE_SCALE) {
                // Scale mode: the rect's right and bottom are multipliers on the image size, and
                // left and top are fractions of the free space. Example: a 200×100 image with
                // right 0.5, bottom 0.5, left 1, top 1 on a 1000×500 canvas becomes 100×50 at
                // (900, 450), flush with the bottom-right corner.
                int left = 0, top = 0, right = waterWidth, bottom = waterHeight;

                if (scale != null) {
                    float scaleX = scale.right;
                    float scaleY = scale.bottom;
                    if (scaleX > 0)
                        right *= scaleX;
                    if (scaleY > 0)
                        bottom *= scaleY;
                    left = (int) ((canvasSize.width - right) * scale.left);
                    top = (int) ((canvasSize.height - bottom) * scale.top);
                }
                Rect rect = new Rect(left, top, left + right, top + bottom);
                rt.set(rect);
                seo.setLayoutMode(0);
            } else {
                // Rect mode: all four edges are fractions of the canvas; SHOW_MODE_RECT,
                // SHOW_MODE_STRETCH and any other mode each pick a different layout mode.
                int left = 0, top = 0;
                if (scale != null) {
                    left = (int) (canvasSize.width * scale.left);
                    top = (int) (canvasSize.height * scale.top);
                }
                rt.set(left, top, (int) (canvasSize.width * scale.right), (int) (canvasSize.height * scale.bottom));
                if (mirroredWatermark.getShowMode() == WatermarkConfig.SHOW_MODE_RECT) {
                    seo.setLayoutMode(0);
                } else if (mirroredWatermark.getShowMode() == WatermarkConfig.SHOW_MODE_STRETCH) {
                    seo.setLayoutMode(2);
                } else {
                    seo.setLayoutMode(1);
                }
            }

            // The same rect is used for both arguments, and the image stays still for its whole
            // time range.
            seo.setShowRectangle(rt, rt);
            seo.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_STATIC);
            seo.setTimelineRange(watermarkStartTime, watermarkGuardTime);
            editor.addDataSource(seo);

        }
    }

    /**
     * 获得视频时长。
     *
     * @return 返回秒
     */
    public float getTotalDuration() {
        // Returns seconds: the sum of scene durations minus each overlap with the next scene.
        // Example: scenes of 3 s and 2 s with a 0.5 s transition on the first give 3 − 0.5 + 2 =
        // 4.5.
        float cursor = 0;
        for (int i = 0; i < scenes.size(); i++) {
            SceneItem scene = scenes.get(i);

            float cross = 0.0f;

            // The last scene has no next scene, so its transition never reduces the total.
            if (i < scenes.size() - 1) {
                TransitionConfig conf = scene.getTransition();
                SceneItem scene2 = scenes.get(i + 1);

                // An overlap counts only when both scenes last at least 0.05 s and the transition
                // is not blink-white, blink-black or null; those three types, and short scenes,
                // add no overlap.
                if (scene.getDuration() >= 0.05F &&
                        scene2.getDuration() >= 0.05F &&
                        conf != null && conf.getType() != TransitionType.TRANSITION_BLINK_WHITE
                        && conf.getType() != TransitionType.TRANSITION_BLINK_BLACK
                        && conf.getType() != TransitionType.TRANSITION_NULL) {
                    cross = conf.getDuration();
                }
            }

            cursor += scene.getDuration() - cross;
        }
        return cursor;
    }

    public final List<SEO> buildSubtitleSeos() {
        // Rebuilds every subtitle and composite SEO from the current canvasSize; callers clear
        // previewSeos and then add this whole list.
        List<SEO> subtitles = new ArrayList<>();

        for (CaptionResult r : subtitleClips) {
            // Subtitles with an empty id produce no SEOs and keep their previous effects.
            if (!TextUtils.isEmpty(r.getId())) {
                List<SEO> subEffects = CaptionEffectHandler.createSubtitleEffects(r, canvasSize);
                r.setEffects(subEffects);
                subtitles.addAll(subEffects);
            }
        }
        // The layout helper must hold the current canvas size before the composite children are
        // built.
        layoutHelper.setCanvasSize(canvasSize);

        for (int i = 0; i < composites.size(); i++) {
            CaptionObject composite = composites.get(i);
            HashMap<String, ArrayList<SEO>> subEffectGroup = new HashMap<>();
            for (CaptionResult r : composite.getChildren()) {
                ArrayList<SEO> subEffects = layoutHelper.buildEffects(r);
                subtitles.addAll(subEffects);
                subEffectGroup.put(r.getId(), subEffects);
            }
            // Each composite stores its SEOs by child id, so removeSubtitles can find and recycle
            // them later.
            composite.setEffectGroups(subEffectGroup);
            this.composites.set(i, composite);
        }

        return subtitles;
    }

    public final void buildClipEntries() {
        // Appends clip entries to clips each time it runs; each copy is shifted by the total
        // duration of the scenes before it and added as a non-beat entry.
        int sceneStartPos = 0;
        final int size = scenes.size();
        for (int i = 0; i < size; i++) {
            SceneItem scene = scenes.get(i);
            List<ClipEntry> guides = scene.getClipEntries();

            if (guides != null) {
                // At most one entry, the first, is taken from each scene.
                int guidSize = Math.min(1, guides.size());
                for (int j = 0; j < guidSize; j++) {
                    ClipEntry guid = guides.get(j);
                    ClipEntry newGuide = new ClipEntry((ClipSource) guid.getSource(), sceneStartPos + guid.getTimelineStart(),
                            guid.From(), false);
                    clips.add(newGuide);
                }
            }
            sceneStartPos += scene.getDuration();
        }
    }

    /**
     * 创建马赛克
     */
    public final List<BlendVisualM> buildBlendVisuals() {
        // Only blend effects of type mosaic that have a caption produce a visual.
        final List<BlendVisualM> mosaics = new ArrayList<>();
        final int bsize = blendEffects.size();
        for (int i = 0; i < bsize; i++) {
            addMosaicGroup(blendEffects.get(i), mosaics);
        }
        return mosaics;
    }

    /**
     * 获得贴图创建的Seos
     */
    public final List<VisualM> buildStickerGroup() {
        // Returns an empty list or a single blend visual that holds every sticker with at least
        // one filter.
        List<VisualM> mResultGroup = new ArrayList<>();
        if (stickerClips.size() > 0) {
            MGroup mSeoGroup = new MGroup().enableRepeat(false);
            Filter filter = null;
            for (CaptionResult r : stickerClips) {
                // Stickers without filters are skipped. Each filtered sticker joins the group, and
                // filter ends up as the first filter of the last such sticker.
                if (r.getFilters() != null && r.getFilters().size() > 0) {
                    filter = (Filter) r.getFilters().get(0);
                    mSeoGroup.addChild(CaptionEffectHandler.buildSeo(r, canvasSize));
                }
            }
            if (filter != null && mSeoGroup.getChildCount() > 0) {
                // The one filter chosen above is applied as the blend source filter for the whole
                // group.
                BlendVisualM blendVisualM = new BlendVisualM(4, mSeoGroup);
                blendVisualM.setBlendSourceFilterType(filter.getType(), filter.getParams());
                mResultGroup.add(blendVisualM);
            }
        }
        return mResultGroup;
    }

    public final int maxTimelineTo(List<VisualM> group) {
        // Returns 0 for an empty list; otherwise the largest timeline end in milliseconds.
        int to = 0;
        for (int i = 0, n = group.size(); i < n; i++) {
            VisualM visualM = group.get(i);
            to = Math.max(to, visualM.getTimelineTo());
        }
        return to;
    }

    /**
     * 获取缩略图
     *
     * @param atSec     截取的时长位置（为秒）
     * @param outBitmap 存放目标图
     * @return 执行结果。true为成功
     */
    public boolean snapshot(Context context, float atSec, Bitmap outBitmap) {
        // Snapshot without template scene loading (enableXyuv false).
        return snapshotAt(context, atSec, outBitmap, false);
    }

    /**
     * Prepares previewEditor with the full project and throws when the core is not initialised.
     */
    public final synchronized VirtualVideoComposer prepareSnapshotEditor(Context context, boolean enableXyuv, int prepareFlags) throws ExportException {
        if (!VideoCore.isInitialized()) {
            ErrorLog.error("VidoCore  not be initialized.................");
            throw new ExportException("VidoCore  not be initialized.");
        }
        if (previewEditor == null) {
            previewEditor = new EnhanceVideoEditor(context);
        } else
            previewEditor.reset();
        // A 0×0 canvas makes computeOutputSize fall back to 640 for this build.
        canvasSize.setSize(0, 0);
        final boolean[] sceneLoaded = {false};

        // Template scenes load only when enableXyuv is true; otherwise, through short-circuit
        // evaluation, loadScenes is never called. When loadScenes returns false, the thread blocks
        // until the listener has added the scene.
        if (enableXyuv
                && !sceneLoader.loadScenes(context, this.templateId, this.scenes, new SceneLoader.SceneLoadListener() {
            @Override
            public void onSceneLoaded(ClipSource scene) {
                if (scene != null) {
                    scene.setFromTemplate(true);
                    addClip(scene, 0.0F, 0.0F, true);
                }
                // The flag is set and notifyAll is called under exportLock, so the waiting thread
                // cannot miss the signal between its check and its wait.
                synchronized (exportLock) {
                    sceneLoaded[0] = true;
                    exportLock.notifyAll();
                }
            }
        })) {
            // 等待场景加载完成
            synchronized (exportLock) {
                try {
                    // The loop protects against spurious wakeups; an interrupt ends the wait and
                    // the build goes on without the scene.
                    while (!sceneLoaded[0])
                        exportLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // addToEditor runs after the wait, so a loaded template clip is already in clips.
        prepareExport(enableXyuv, prepareFlags);
        return this;
    }

    /**
     * snapshot执行在子线程
     *
     * @param atSec     截取时间位置，单位为秒
     * @param outBitmap 存放目标图
     */
    public synchronized boolean snapshotAt(Context context, float atSec, Bitmap outBitmap,
                                           boolean enableXyuv) {
        // The last argument reaches snapshotInternal as its backColor value.
        return snapshotInternal(context, atSec, outBitmap, enableXyuv, -0x1000000);
    }

    public synchronized boolean snapshotInternal(Context context, float atSec, Bitmap outBitmap,
                                                 boolean enableXyuv, int backColor) {

        // Snapshots must run off the main thread; a main-thread call throws MainThreadException.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Logger2.error("VirtualVideo", "Snapshot on main thread.");
            throw new MainThreadException("Snapshot on main thread.");
        }
        // The editor is built only on the first snapshot; later snapshots reuse it until
        // resetState sets previewEditor back to null.
        if (previewEditor == null) {
            if (context == null) {
                Logger2.error("VirtualVideo", "Context is null while snapshot`s not built.");
                return false;
            }
            try {
                prepareSnapshotEditor(context, enableXyuv, backColor);
            } catch (ExportException e) {
                e.printStackTrace();
                return false;
            }
        }

        // The time in seconds is converted to milliseconds; the editor's boolean result is
        // returned directly.
        boolean result = previewEditor
                .getSnapshot(TimeUtils.toMillis(atSec), outBitmap,
                        enableXyuv);
        return result;
    }

    /**
     * Picks the visual that addComposite passes to addOrUpdateSource (mode 1). Depending on the
     * mode and on overlaysFirst it returns the first template media, blend visual, custom draw or
     * subtitle SEO, and null when nothing matches.
     */
    public final VisualM getVisualForMode(int type) {
        if (type == 1) {
            if (!overlaysFirst) {
                if (currentMedia.size() > 0) {
                    return (VisualM) currentMedia.get(0);
                }
                if (blendVisuals.size() > 0)
                    return blendVisuals.get(0);
            }
        } else if (type == 2) {
            // Mode 2 prefers the custom draw, then the first VisualM among the template media; the
            // blend visuals and subtitle SEOs are tried only when the template media list is
            // empty.
            if (customDraw != null) {
                return customDraw;
            }
            if (currentMedia.size() > 0) {
                for (M obj : currentMedia)
                    if (obj instanceof VisualM) {
                        return (VisualM) obj;
                    }
            } else {
                if (blendVisuals.size() > 0)
                    return blendVisuals.get(0);
                if (previewSeos.size() > 0)
                    return previewSeos.get(0);
            }
        } else if (type == 3 || type == 4) {
            // Modes 3 and 4 return only the first subtitle SEO, and only when overlays come first.
            if (overlaysFirst && previewSeos.size() > 0)
                return previewSeos.get(0);
        }
        return null;
    }

    public final List<com.rd.xpk.editor.modal.T> buildTransitions() {
        List<com.rd.xpk.editor.modal.T> transitions = new ArrayList<>();
        // The scene list and visualSegments are walked by the same index, and a transition joins
        // segment i to segment i+1.
        for (int i = 0; i < scenes.size(); i++) {
            try {
                if (i >= scenes.size()) {
                    return transitions;
                }
                // A scene without a transition adds nothing, and the loop moves on to the next
                // scene.
                TransitionConfig transitionConfig = scenes.get(i).getTransition();
                if (transitionConfig == null)
                    continue;
                // When there are fewer segments than scenes, the transitions built so far are
                // returned.
                if (i >= visualSegments.size())
                    return transitions;
                VisualM front = visualSegments.get(i);
                int next = i + 1;
                if (next < scenes.size() && next < visualSegments.size()) {
                    VisualM back = visualSegments.get(next);
                    // Both segments must last at least minClipMillis. Example: a 0.5 s transition
                    // becomes 500 ms.
                    if (front.getDuration() >= minClipMillis && back.getDuration() >= minClipMillis) {
                        int transitionDuration = (int) (transitionConfig.getDuration() * 1000.0F);
                        // Any shader id other than -1 makes a TCustomShader, which casts both
                        // segments to MGroup; otherwise TransitionFactory builds the transition,
                        // and a null result is skipped.
                        if (transitionConfig.getShaderId() != -1) {
                            VisualM.FilterParams params = TransitionFactory.buildShaderParams(transitionConfig
                                    .getShaderArgs());
                            transitions.add(new TCustomShader((MGroup) front, (MGroup) back,
                                    transitionConfig.getShaderId(), params, transitionDuration));
                        } else {
                            com.rd.xpk.editor.modal.T transition = TransitionFactory.createTransition(transitionConfig,
                                    front, back, transitionDuration);
                            if (transition != null)
                                transitions.add(transition);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure for one scene is printed, and the loop goes on with the next scene.
                e.printStackTrace();
            }
        }
        return transitions;
    }

    /**
     * 创建用于预览与导出的 areas，并且更新时间范围
     */
    public final List<VisualM> buildTimeline(Context context, boolean forExport) {
        // Resets the per-build lists; the returned areas hold up to two MGroups per scene, one for
        // plain clips and one for grouped clips.
        visualSegments.clear();
        List<VisualM> areas = new ArrayList<>();
        tempObjects.clear();
        videoObjects.clear();
        final int size = this.scenes.size();
        // cursor is the running timeline position in ms, from is the end of the first scene's
        // lead-in clip entry, and groupStart is where the next scene's groups begin.
        int cursor = 0;
        int from = 0;
        int groupStart = 0;
        for (int index = 0; index < size; index++) {
            SceneItem scene = scenes.get(index);
            // limitMillis 0 means no limit; otherwise scenes stop being built once the cursor
            // reaches the limit.
            if (this.limitMillis != 0 && this.limitMillis <= cursor) {
                break;
            }
            List<MediaClip> mediaClips = scene.getMediaClips();

            // The first scene gets special handling because a template lead-in clip entry may come
            // before it.
            if (index == 0) {
                // A first scene with no media but with a clip entry only adds a lead-in offset.
                // Example: an entry ending at 2.0 s sets from, cursor and groupStart to 2000, and
                // the scene itself adds no visuals.
                if (mediaClips == null || mediaClips.size() == 0) {
                    List<ClipEntry> guid = scene.getClipEntries();
                    if (guid != null && guid.size() > 0) {
                        ClipEntry g = guid.get(0);
                        // With full duration in use, the entry's total end is used instead of its
                        // timeline end.
                        if (sceneLoader.usesFullDuration()) {
                            from = TimeUtils.toMillis(g.getTotalEnd());
                        } else {
                            from = TimeUtils.toMillis(g.getTimelineEnd());
                        }
                        cursor += from;
                        groupStart = from;
                    }
                    continue;
                } else {
                    // A first scene that has media takes the same offset for from and groupStart
                    // but does not move the cursor.
                    List<ClipEntry> guid = scene.getClipEntries();
                    if (guid != null && guid.size() > 0) {
                        ClipEntry g = guid.get(0);
                        if (g != null) {
                            if (sceneLoader.usesFullDuration()) {
                                from = TimeUtils.toMillis(g.getTotalEnd());
                            } else {
                                from = TimeUtils.toMillis(g.getTimelineEnd());
                            }
                            groupStart = from;
                        }
                    }
                }
            } else if (mediaClips == null || mediaClips.size() == 0) {
                // Later scenes without media are skipped and add no time.
                continue;
            }
            TimelineMode timelineMode = scene.getTimelineMode();
            // The crop starts as the whole canvas.
            Rect crop = new Rect(0, 0, canvasSize.width, canvasSize.height);

            // In combination mode, a scene whose aspect ratio differs from the export ratio by
            // more than 0.001 gets a fitted crop, and the ratio is kept only when keepRatio is
            // true and an export ratio is set.
            if (timelineMode == TimelineMode.COMBINATION_MODE && Math.abs(scene.getAspectRatio() - selectedSpeed) > 0.001) {
                TimeUtils.fitAspectRect(scene.getAspectRatio(),
                        canvasSize.width, canvasSize.height, crop, keepRatio && selectedSpeed != -1.0F);
            }
            ArrayList<VisualM> objects = new ArrayList<>();
            int n = mediaClips.size();

            List<VisualM> subScene = new ArrayList<>();
            // True when any clip in the scene has two or more animation groups; such clips are
            // wrapped in their own MGroups (subScene).
            boolean hasGroup = hasSingleSourceClip(scene);
            int sceneOffset = 0;
            for (int i = 0; i < n; i++) {

                MediaClip mediaClip = mediaClips.get(i);
                List<AnimationGroup> anims = mediaClip.getEffects();
                boolean noAnimationView = anims == null || anims.size() == 0;
                // A clip with two or more animation groups counts as a transition view for
                // addMediaGroup.
                boolean transitionView = !noAnimationView && anims.size() > 1;
                // 时间特效（慢放、倒放等）
                List<EffectItem> mcTimelineConfigs = mediaClip.getRenderer().getEffects();
                List<VisualM> timeFilterSeos = null;
                boolean slowORrev = false;
                // Any time effect on a clip drops its animations and turns grouping off. hasGroup
                // belongs to the whole scene, so it stays false for the rest of the clips too.
                if (mcTimelineConfigs != null && mcTimelineConfigs.size() > 0) {
                    timeFilterSeos = new ArrayList<>();
                    for (EffectItem mcTimelineConfig : mcTimelineConfigs) {
                        EffectType type = mcTimelineConfig.getType();
                        // slowORrev is set when an effect's type lies in the ordinal range
                        // SLOW..REVERSE, inclusive.
                        if (type != null && type.ordinal() >= EffectType.SLOW.ordinal()
                                && type.ordinal() <= EffectType.REVERSE.ordinal()) {
                            slowORrev = true;
                            break;
                        }
                    }
                    noAnimationView = true;
                    hasGroup = false;
                }
                MediaType type = mediaClip.getMediaType();
                if (type == MediaType.MEDIA_IMAGE_TYPE) {
                    // Animated image: each enabled animation group is built by the keyframe
                    // builder or the point-group builder, chosen by its first point's keyframe
                    // flag.
                    if (!noAnimationView) {
                        final int sum = anims.size();
                        int imagelen2 = 0;
                        List<VisualM> targetObjs = new ArrayList<>();

                        for (int pos = 0; pos < sum; pos++) {
                            AnimationGroup anim = anims.get(pos);

                            if (anim.isEnabled()) {
                                int duration;
                                List<AnimationKeyframe> pointGroup = anim.getKeyframes();
                                // Every enabled group must have at least one point, because the
                                // first one is read here.
                                boolean keyframe = pointGroup.get(0).isKeyframe();
                                List<VisualM> temp;
                                // Grouped clips collect into targetObjs for their own MGroup;
                                // other clips go straight into the scene's objects.
                                if (hasGroup)
                                    temp = targetObjs;
                                else
                                    temp = objects;
                                if (keyframe) {
                                    duration = MediaObjectBuilder.addImageKeyframes(temp,
                                            timelineMode, mediaClip, anim, this.limitMillis, 0,
                                            hasGroup, cursor, sceneOffset, crop);
                                } else {
                                    duration = MediaObjectBuilder.addImagePointGroup(temp,
                                            timelineMode, mediaClip, anim, this.limitMillis, 0,
                                            hasGroup, cursor, sceneOffset, crop);
                                }
                                // The clip's length is its longest animation group. Example:
                                // groups of 2000 and 3000 ms advance a linear scene by 3000.
                                imagelen2 = Math.max(imagelen2, duration);
                            }
                        }
                        if (scene.getTimelineMode() == TimelineMode.LINEAR_MODE) {
                            sceneOffset += imagelen2;
                            cursor += imagelen2;
                        }
                        // addMediaGroup acts only when hasGroup is true, and in linear mode the
                        // cursor has already moved past this clip.
                        addMediaGroup(transitionView, hasGroup, subScene, targetObjs,
                                timelineMode, cursor, sceneOffset, mediaClip);
                    } else {
                        int imageLen;
                        // Without animations, a grouped image is built into its own list and then
                        // wrapped.
                        if (hasGroup) {
                            ArrayList<VisualM> imageViews = new ArrayList<>();
                            imageLen = MediaObjectBuilder
                                    .addImageObject(context, imageViews, timelineMode,
                                            mediaClip, cursor, this.limitMillis, 0, true, forExport, crop);
                            // hasGroup is always true in this branch, so target is always
                            // subScene.
                            List<VisualM> target = hasGroup ? subScene : areas;
                            addMediaGroup(transitionView, hasGroup, target, imageViews, timelineMode,
                                    cursor, sceneOffset, mediaClip);
                        } else if (slowORrev) {
                            // Time-effect clips build into timeFilterSeos, which are time-remapped
                            // and merged into objects after this branch.
                            imageLen = MediaObjectBuilder
                                    .addImageObject(context, timeFilterSeos, timelineMode,
                                            mediaClip, cursor, this.limitMillis, 0, false, forExport, crop);
                        } else {
                            imageLen = MediaObjectBuilder
                                    .addImageObject(context, objects, timelineMode,
                                            mediaClip, cursor, this.limitMillis, 0, false, forExport, crop);
                        }
                        // Only linear scenes advance; combination scenes advance once by the whole
                        // scene duration after the clip loop.
                        if (scene.getTimelineMode() == TimelineMode.LINEAR_MODE) {
                            sceneOffset += imageLen;
                            cursor += imageLen;
                        }
                    }
                } else {
                    if (!noAnimationView) {
                        final int sum = anims.size();
                        List<VisualM> targetObjs = new ArrayList<>();
                        // The clip's isMirrored value is saved and then set to true before the
                        // video builders run. When the saved value was false, the clip's sound is
                        // built here as a separate AudioObject.
                        boolean audioMuteClip = mediaClip.isMirrored();
                        mediaClip.setMirrored(true);
                        int videoLen2 = 0;
                        for (int pos = 0; pos < sum; pos++) {
                            AnimationGroup anim = anims.get(pos);
                            if (anim.isEnabled()) {

                                int duration;
                                List<AnimationKeyframe> pointGroup = anim.getKeyframes();
                                boolean keyframe = pointGroup.get(0).isKeyframe();

                                List<VisualM> temp;
                                if (hasGroup)
                                    temp = targetObjs;
                                else
                                    temp = objects;
                                if (keyframe) {
                                    duration = MediaObjectBuilder.addVideoKeyframes(temp,
                                            videoObjects, timelineMode, mediaClip, anim,
                                            cursor, this.limitMillis, 0, hasGroup, sceneOffset, crop);
                                } else {
                                    duration = MediaObjectBuilder.addVideoPointGroup(temp,
                                            videoObjects, timelineMode, mediaClip, anim,
                                            cursor, this.limitMillis, 0, hasGroup, sceneOffset, crop);
                                }
                                videoLen2 = Math.max(videoLen2, duration);
                            }
                        }
                        if (!audioMuteClip) {
                            // The same path is opened again as audio only; a result that is not an
                            // AudioObject adds no sound.
                            M media = EnhanceVideoEditor.createMediaObject(null,
                                    mediaClip.getPath(), true);
                            if (media instanceof AudioObject) {
                                AudioObject audioObject = (AudioObject) media;
                                audioObject.setTimeRange(TimeUtils.toMillis(mediaClip.getTrimStart()), TimeUtils
                                        .toMillis(mediaClip.getTrimEnd()));
                                // A valid trim range places the audio at the trim times plus
                                // groupStart; otherwise it starts at groupStart + sceneOffset and
                                // lasts as long as the longest animation group. Example:
                                // groupStart 2000, sceneOffset 1000, length 3000 gives 3000..6000.
                                if (mediaClip.getTrimStart() < mediaClip.getTrimEnd()) {
                                    audioObject.setTimelineRange(TimeUtils.toMillis(mediaClip.getTrimStart())
                                            + groupStart, TimeUtils
                                            .toMillis(mediaClip.getTrimEnd()) + groupStart);
                                } else {
                                    int audioStart = groupStart + sceneOffset;
                                    audioObject.setTimelineRange(audioStart, audioStart + videoLen2);
                                }
                                // Same validity rule as addMusicTrack: from must be before to,
                                // unless both are 0.
                                if (audioObject.getTimelineFrom() < audioObject.getTimelineTo() || (audioObject
                                        .getTimelineTo() == audioObject.getTimelineFrom()
                                        && audioObject.getTimelineFrom() == 0)) {
                                    MediaObjectBuilder.applyAudioFilterToAudio(audioObject,
                                            mediaClip, audioFilter, volumeScale, audioFilterArgsA, audioFilterArgsB);
                                    audioObject.setMixFactor(mediaClip.getMixFactor());
                                    audioObject.setSpeed(mediaClip.getSpeed());
                                    // Fixed 100 ms fades; the track joins bgmTracks, which only
                                    // resetState empties.
                                    audioObject.setFadeInOut(100, 100);
                                    bgmTracks.add(audioObject);
                                }
                            }
                        }
                        if (scene.getTimelineMode() == TimelineMode.LINEAR_MODE) {
                            sceneOffset += videoLen2;
                            cursor += videoLen2;
                        }

                        addMediaGroup(transitionView, hasGroup, subScene, targetObjs, timelineMode,
                                cursor, sceneOffset, mediaClip);
                    } else {
                        int videoLen;
                        // Unanimated grouped video, wrapped in its own MGroup like the image case.
                        if (hasGroup) {
                            ArrayList<VisualM> videoSeos = new ArrayList<>();
                            videoLen = MediaObjectBuilder
                                    .addVideoObject(context, videoSeos, videoObjects, timelineMode,
                                            mediaClip, cursor, this.limitMillis, 0, true, forExport, sceneOffset, crop,
                                            audioFilter, volumeScale, audioFilterArgsA, audioFilterArgsB);
                            List<VisualM> target = hasGroup ? subScene : areas;
                            addMediaGroup(transitionView, hasGroup, target, videoSeos, timelineMode,
                                    cursor, sceneOffset, mediaClip);
                        } else if (slowORrev) {
                            // Time-effect clips build into timeFilterSeos, which are remapped
                            // after this branch.
                            videoLen = MediaObjectBuilder
                                    .addVideoObject(context, timeFilterSeos, videoObjects, timelineMode,
                                            mediaClip, cursor, this.limitMillis, 0, false, forExport, sceneOffset, crop,
                                            audioFilter, volumeScale, audioFilterArgsA, audioFilterArgsB);
                        } else {
                            videoLen = MediaObjectBuilder
                                    .addVideoObject(context, objects, videoObjects, timelineMode,
                                            mediaClip, cursor, this.limitMillis, 0, false, forExport, sceneOffset, crop,
                                            audioFilter, volumeScale, audioFilterArgsA, audioFilterArgsB);
                        }
                        // Only linear scenes advance by the clip length here.
                        if (scene.getTimelineMode() == TimelineMode.LINEAR_MODE) {
                            sceneOffset += videoLen;
                            cursor += videoLen;
                        }

                    }
                }
                // Start and end of the play range are both the current cursor, converted to
                // seconds.
                mediaClip.getRenderer().setPlayRange(TimeUtils.toSeconds(cursor), TimeUtils.toSeconds(cursor));
                // Each clip-level time effect (SLOW..REVERSE) remaps this clip's SEOs by its
                // factor, and the remapped SEOs then join the scene's objects.
                if (slowORrev) {
                    List<EffectItem> result = mediaClip.getRenderer().getEffects();
                    if (result != null) {
                        int nEffect = result.size();
                        if (nEffect > 0) {
                            for (int j = 0; j < nEffect; j++) {
                                EffectItem tcItem = result.get(j);
                                if (tcItem.getType().ordinal() >= EffectType.SLOW.ordinal()
                                        && tcItem.getType().ordinal() <= EffectType.REVERSE.ordinal()) {
                                    EffectTiming.apply(tcItem, timeFilterSeos, tcItem.getFactor());
                                }
                            }
                        }
                    }
                    objects.addAll(timeFilterSeos);
                }


            }
            // tmpcusor marks the end of the plain group and the start of the grouped clips.
            int tmpcusor;
            if (objects.size() > 0) {
                MGroup videos = new MGroup(objects);
                // The plain group spans groupStart plus the scene duration; it gets that range
                // only when the first scene had a lead-in (from > 0).
                tmpcusor = groupStart + TimeUtils.toMillis(scene.getDuration());
                if (from > 0)
                    videos.setTimelineRange(groupStart, tmpcusor);
                areas.add(videos);
            } else
                tmpcusor = groupStart;
            if (subScene.size() > 0) {
                MGroup videos = new MGroup(subScene);
                // The grouped clips follow the plain group. Example: groupStart 2000 and a 4 s
                // scene give tmpcusor 6000; a grouped end of 3000 makes the next groupStart 9000.
                groupStart = maxTimelineTo(subScene) + tmpcusor;
                if (from > 0)
                    videos.setTimelineRange(tmpcusor, groupStart);
                areas.add(videos);
            } else
                groupStart = tmpcusor;
            // Combination scenes overlap their clips, so the cursor moves by the whole scene
            // duration once.
            if (timelineMode == TimelineMode.COMBINATION_MODE)
                cursor += TimeUtils.toMillis(scene.getDuration());
        }
        // 只支持一个时间特效。
        for (EffectItem effect : effects) {
            // Only the first project-level time effect found is applied, and it remaps every area
            // built above.
            int type = effect.getType().ordinal();
            if (type >= EffectType.SLOW.ordinal() && type <= EffectType.REVERSE.ordinal()) {
                EffectTiming.apply(effect, areas, effect.getFactor());
                break;
            }
        }

        return areas;
    }

    /**
     * Releases the export editor and sets it to null, so the next export creates a new one.
     */
    public final void releaseExport() {
        if (exportEditor != null) {
            exportEditor.release();
            exportEditor = null;
        }
    }

    /**
     * Hands the current clip entries to SceneLoader.apply.
     */
    public void flushFilters() {
        if (sceneLoader != null)
            sceneLoader.apply(clips);
    }

    /**
     * Same as resetState.
     */
    public void resetProject() {
        resetState();
    }

    /**
     * Adds overlay-group and clip-entry visuals to listAreas and their audio to bgmTracks, then
     * builds one custom draw that renders all of them over their combined span.
     */
    public final void buildMediaObjects(Context context, List<VisualM> listAreas) {
        final List<OverlayItem> brushes = new ArrayList<>();
        // SceneLoader prepares the clip entries before their visuals and audio are read.
        sceneLoader.prepare(context, clips);
        // start and end collect the span in seconds over every overlay group and clip entry.
        float start = Float.MAX_VALUE, end = Float.MIN_VALUE;

        for (OverlayGroup group : overlayGroups) {
            start = Math.min(group.getStart(), start);
            end = Math.max(group.getEnd(), end);
            // Each group is laid out against the current canvas before its visuals are taken.
            group.layout(canvasSize);
            listAreas.addAll(group.getVisuals());
            bgmTracks.addAll(group.getAudios());
        }

        for (ClipEntry clip : clips) {
            start = Math.min(start, clip.getTimelineStart());
            // With full duration in use, the clip's total end replaces its timeline end.
            if (sceneLoader.usesFullDuration())
                end = Math.max(end, clip.getTotalEnd());
            else
                end = Math.max(end, clip.getTimelineEnd());

            brushes.add(clip);
            listAreas.addAll(clip.getVisuals());
            bgmTracks.addAll(clip.getAudios());
        }

        // No overlay groups and no clip entries means no custom draw is created.
        if (brushes.size() > 0 || overlayGroups.size() > 0) {
            // The draw lasts end − start seconds, in ms. Example: groups from 1 s to 5 s give 4000
            // ms.
            final float durationSec = end - start;
            int durationMs;
            (customDraw = new CustomDrawM(durationMs = (int) (1000.0F * durationSec)) {
                Paint paint = new Paint();

                @Override
                public void draw(Canvas canvas, float time) {
                    paint.setAntiAlias(true);
                    paint.setColor(-1);
                    // The renderer passes time as a fraction of the draw's length, which is scaled
                    // back to seconds here. Example: 4 s and 0.25 give 1 s.
                    time *= durationSec;
                    Rect rt = canvas.getClipBounds();
                    for (OverlayGroup item : overlayGroups) {
                        // Groups draw only while visible (alpha above 0) and while the time lies
                        // inside their start..end.
                        if (item.getAlpha() > 0.0f && item.getStart() <= time && time <= item.getEnd())
                            OverlayRenderer.drawGroup(canvas, callbackHub, item, time, rt, paint);
                    }
                    for (OverlayItem brush : brushes) {
                        // Clip entries draw only inside their own timeline start..end.
                        if (time >= brush.getTimelineStart() && time <= brush.getTimelineEnd())
                            OverlayRenderer.drawItem(canvas, brush, time, rt, paint);
                    }

                }

            }).setTimelineRange(0, durationMs);
            // The custom draw gets the project filters the same way applyFilters does: the first
            // filter with true, then addFilterTypeFinished.
            int count = filterDescs.size();
            for (int i = 0; i < count; i++) {
                Filter f = filterDescs.get(i);
                customDraw.addFilterType(f.getType(), f.getParams(), i == 0);
            }
            customDraw.addFilterTypeFinished();
            callbackHub.setCustomDraw(customDraw);

        }

    }

    /**
     * Recycles every built media object, clears all project lists, releases both editors and
     * restores most settings, so the same composer can describe a new project.
     */
    public synchronized void resetState() {
        selectedSpeed = -1.0F;
        previewAspect = 0.0F;
        isPlaying = false;
        preferHardware = false;
        templateId = 0;
        this.callbacks.clear();
        // Each list's objects are recycled before the list is cleared; clearing alone would only
        // drop the references.
        for (VideoObject video : videoObjects) {
            video.recycle();
        }
        videoObjects.clear();
        for (AudioObject bgm : bgmTracks) {
            bgm.recycle();
        }
        bgmTracks.clear();
        for (AudioObject audio : audioTracks) {
            audio.recycle();
        }
        audioTracks.clear();
        for (AnimationEffects anim : animations) {
            anim.recycle();
        }
        animations.clear();
        effects.clear();

        for (AnimationEffects wm : this.watermarkAnimations) {
            wm.recycle();
        }
        this.watermarkAnimations.clear();

        // Music requests lose their AudioObject link, because those objects were just recycled
        // through audioTracks or bgmTracks.
        for (MusicRequest music : musicRequests) {
            music.setAudioObject(null);
        }
        this.musicRequests.clear();
        // Also empties animations and the effect maps.
        this.clearEffects();
        for (M obj : tempObjects) {
            obj.recycle();
        }
        tempObjects.clear();
        // Clips are reset before the scenes are dropped, the same step addScene performs.
        final int sceneSize = scenes.size();
        for (int i = 0; i < sceneSize; i++) {
            SceneItem scene = scenes.get(i);
            List<MediaClip> videos = scene.getMediaClips();
            if (videos != null) {
                int imageSize = videos.size();
                for (int j = 0; j < imageSize; j++) {
                    videos.get(j).reset();
                }
            }
        }
        scenes.clear();
        for (CaptionResult sb : subtitleClips) {
            sb.setEffects(null);
        }
        subtitleClips.clear();
        for (CaptionObject composite : composites) {
            composite.setEffectGroups(null);
        }
        composites.clear();
        for (BlendEffect blendEffect : blendEffects) {
            blendEffect.release();
        }
        blendEffects.clear();
        // Preview SEOs, blend visuals and sticker effects built for the last preview or export are
        // released here.
        for (SEO s : previewSeos) {
            s.recycle();
        }
        previewSeos.clear();
        for (VisualM bv : blendVisuals) {
            bv.recycle();
        }
        blendVisuals.clear();

        for (CaptionResult s : stickerClips) {
            s.setEffects(null);
        }
        stickerClips.clear();
        // currentMedia is set back to null, so addLayers builds it again on the next build.
        if (currentMedia != null) {
            currentMedia.clear();
            currentMedia = null;
        }

        // Both editors are released, so the next snapshot or export builds a new one.
        if (exportEditor != null) {
            exportEditor.release();
            exportEditor = null;
        }
        if (previewEditor != null) {
            previewEditor.release();
            previewEditor = null;
        }
        filterDescs.clear();
        mediaClips.clear();
        overlaysFirst = true;
        // Releases clip entries through SceneLoader and empties clips.
        clearFilters();
        if (customDraw != null) {
            customDraw.recycle();
            customDraw = null;
        }
        audioFilterArgsA = null;
        audioFilterArgsB = null;
        audioFilter = null;
        // Leaves volumeScale at 0, not the 0.5 it starts with.
        volumeScale = 0.0F;
        if (overlayGroups != null) {
            overlayGroups.clear();
        }
        if (watermarks != null) {
            watermarks.clear();
        }
        System.gc();
    }

    /**
     * Turns each overlay image or video clip into a media object sized to the canvas, optionally
     * timed to the template's layer slots, and puts them at the front of areas.
     */
    public final void buildImageVideoObjects(Context context, List<VisualM> areas, boolean forExport) {
        List<VisualM> videoEffects = new ArrayList<>();
        // With a template, the clips fill its layers in order: the first copy's, then each repeat's.
        List<float[]> slots = new ArrayList<>();
        // Slots come from the first copy's layers at offset 0, then each repeat's layers shifted
        // by its start. Example: layers [0,2] and [2,4] plus a repeat at 4.0 with layer [0,2] give
        // slots [0,2], [2,4], [4,6]. With no fragment info there are no slots.
        for (int r = -1; fragmentInfo != null && r < repeats.size(); r++)
            for (AeFragmentInfo.LayerInfo layer : (r < 0 ? fragmentInfo : repeats.get(r)).getLayers())
                slots.add(new float[]{(r < 0 ? 0 : repeatStarts.get(r)) + layer.getStart(), (r < 0 ? 0 : repeatStarts.get(r)) + layer.getEnd()});
        // Clips that are neither image nor video are skipped and take no slot.
        for (MediaClip mediaClip : mediaClips) {
            ImageObject temp;
            if (mediaClip.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                temp = new ImageObject(mediaClip.getPath(), (int) (mediaClip
                        .getDuration() * 1000.0f), mediaClip.getIntrinsicWidth(), mediaClip.getIntrinsicHeight());
            } else if (mediaClip.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                temp = new VideoObject(mediaClip.getPath(), (int) (mediaClip.getDuration() *
                        1000.0f), mediaClip.getIntrinsicWidth(), mediaClip.getIntrinsicHeight(), mediaClip.isHasAudio());
            } else
                continue;
            // Every object is laid out on the full canvas; there is no per-scene crop here.
            Rect rect = new Rect(0, 0, canvasSize.width,
                    canvasSize.height);
            MediaObjectBuilder.applyGeometry(context, temp, mediaClip,
                    forExport, rect, false);
            // The n-th built object takes slot n, converted from seconds to ms; objects beyond the
            // last slot keep the range set by applyGeometry.
            if (videoEffects.size() < slots.size())
                temp.setTimelineRange(TimeUtils.toMillis(slots.get(videoEffects.size())[0]), TimeUtils.toMillis(slots.get(videoEffects.size())[1]));
            if (mediaClip.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                VideoObject clip = (VideoObject) temp;
                // A video whose timeline range is longer than its source range loops. Example: a
                // 4000 ms slot over a 0..2500 source turns repeat on.
                final int len = clip.getTimelineTo() - clip.getTimelineFrom();
                if (len > 0 && len > clip.getTimeEnd()
                        - clip.getTimeStart()) {// 循环播放
                    clip.enableRepeat(true);
                }
                // The clip's isMirrored value sets the video's audio mute.
                clip.setAudioMute(mediaClip.isMirrored());
                clip.setMixFactor(mediaClip.getMixFactor());
                clip.setSpeed(mediaClip.getSpeed());
                // isVisible sets forced software decoding, and isEnabled picks audio type 2 or 0.
                clip.enableForceSW(mediaClip.isVisible());
                clip.setAudioType(mediaClip.isEnabled() ? 2 : 0);
            }
            videoEffects.add(temp);

        }

        // Inserted at index 0, so these objects come before the timeline areas in the list handed
        // to the target.
        areas.addAll(0, videoEffects);

    }

    /**
     * 音频降噪等级设置
     */
    public boolean setAudioNsLevel(int nslevel) {
        // Values outside 0..3 are refused with false, and the stored level stays as it was.
        if (nslevel < 0 || nslevel > 3)//0,1,2,3
            return false;
        this.audioNsLevel = nslevel;

        return true;
    }

    /**
     * 将当前项目添加到VirtualVideoView
     */
    public final void applyToView(VirtualVideoView videoView) {
        // A view that holds another composer's project is reset first.
        if (videoView.getVirtualVideo() != this) {
            videoView.resetAll();
        }
        // The canvas starts as (preview max side, 0), and computeOutputSize works from that; the
        // ratio it returns is not used.
        canvasSize.setSize(videoView.getPreviewMaxWH(), 0);
        previewAspect = videoView.getPreviewAspectRatio();
        getOutputSize(scenes, previewAspect, canvasSize);
        List<VisualM> areas = new ArrayList<>();
        List<com.rd.xpk.editor.modal.T> transitions = new ArrayList<>();
        // Flagged clip entries replace the scene timeline, so no areas or transitions come from
        // scenes.
        if (!hasFlaggedClip()) {
            areas = buildTimeline(videoView.getContext(), false);
            visualSegments.addAll(areas);
            transitions = buildTransitions();
        }

        // Overlay clips, then clip entries, then the custom draw; buildMediaObjects needs the clip
        // entries that buildClipEntries appends.
        buildImageVideoObjects(videoView.getContext(), areas, false);

        buildClipEntries();

        buildMediaObjects(videoView.getContext(), areas);

        // Effect animations are appended to animations, which only clearEffects and resetState
        // empty.
        List<AnimationEffects> seffect = buildEffectAnimations(this.effects);
        if (seffect.size() > 0) {
            this.animations.addAll(seffect);//加入特效
        }

        // Areas go to the view first; template media, watermarks, stickers, subtitles, audio and
        // transitions follow in this method.
        for (VisualM sv : areas) {
            videoView.addDataSource(sv);
        }
        // Subtitles, blend visuals and watermark animations are rebuilt here, before addLayers
        // needs them.
        previewSeos.clear();
        previewSeos.addAll(buildSubtitleSeos());

        blendVisuals.clear();
        blendVisuals.addAll(buildBlendVisuals());

        watermarkAnimations.clear();
        watermarkAnimations.addAll(buildWatermarkAnimations());
        for (AnimationEffects anim : animations) {
            videoView.addDataSource(anim);
        }
        if (customDraw != null)
            videoView.addDataSource(customDraw);

        // overlaysFirst decides whether template media and watermark layers come before or after
        // the subtitle SEOs; in both orders, zero-length SEOs are left out of the preview.
        if (overlaysFirst) {
            addWatermarksToView(videoView);
            for (SEO m : previewSeos) {
                // 时长为0的过滤掉
                if (m.getTimelineFrom() < m.getTimelineTo())
                    videoView.addDataSource(m);
            }
        } else {
            for (SEO m : previewSeos) {
                // 时长为0的过滤掉
                if (m.getTimelineFrom() < m.getTimelineTo())
                    videoView.addDataSource(m);
            }
            addWatermarksToView(videoView);

        }
        // Audio tracks are added after the visuals, and transitions last.
        for (int i = 0; i < bgmTracks.size(); i++)
            videoView.addDataSource(bgmTracks.get(i));
        for (int i = 0; i < audioTracks.size(); i++)
            videoView.addDataSource(audioTracks.get(i));
        for (com.rd.xpk.editor.modal.T transition : transitions)
            videoView.addDataSource(transition);

        videoView.setPreviewParams(canvasSize.getMaxSide(), videoView.getPreviewAspectRatio(), false);
        // The overlay layer is applied to the view's editor after all sources are added.
        if (overlay != null) {
            applyLayer(videoView.getEditor());
        }
        videoView.setAudioNsLevel(this.audioNsLevel);

        // Commits the added sources, rewinds to the start and registers this composer as the
        // view's project, which the reset check above compares with.
        videoView.addDataSources();
        videoView.seekTo(0.0F);
        videoView.setVirtualVideoCallback(this);

        // From now on export throws until resetState clears this flag.
        isPlaying = true;
    }

    /**
     * 设置模板ID
     */
    public void setTemplateId(final int templateId) {
        // Changing the template also drops every registered listener.
        this.templateId = templateId;
        this.callbacks.clear();

    }

    public final void removeSubtitles(VirtualVideoView videoView, CaptionObject item) {
        // Detaches the composite's SEOs first, then removes each one from previewSeos and from the
        // view, and recycles it, so only one set of its effects exists.
        Object oldSubEffectObj = item.getEffectGroups();
        if (oldSubEffectObj != null) {
            item.setEffectGroups(null);
            // 清理旧effect改为删除，确保只有一份effect
            HashMap<String, ArrayList<SEO>> oldSubEffects = (HashMap<String, ArrayList<SEO>>) oldSubEffectObj;
            for (Map.Entry<String, ArrayList<SEO>> entry : oldSubEffects.entrySet()) {
                if (entry != null) {
                    for (SEO sub : entry.getValue()) {
                        if (sub != null) {
                            // Only SEOs still in previewSeos are removed from the view; every SEO
                            // is recycled either way.
                            if (previewSeos.remove(sub)) {
                                videoView.removePreparedSource(sub, false);
                            }
                            sub.recycle();
                        }
                    }
                    entry.getValue().clear();
                }
            }
            oldSubEffects.clear();
        }
    }

    /**
     * 添加水印
     */
    public VirtualVideoComposer setWatermark(WatermarkConfig watermark) {
        // Used only on export, and only while no cover is set.
        this.watermark = watermark;

        return this;
    }

    /**
     * Non-mosaic effects and mosaics without a caption add nothing.
     */
    public final void addMosaicGroup(BlendEffect overlayEffect, final List<BlendVisualM> mosaics) {
        if (overlayEffect.getType() == BlendEffect.Type.mosaic) {
            CaptionResult overlayItem = overlayEffect.getCaption();
            if (overlayItem != null) {
                // The caption becomes an SEO laid out on the current canvas.
                SEO seo = CaptionEffectHandler.buildSeo(overlayItem, canvasSize);

                // Start and end are converted from seconds to ms, and the effect is bound to its
                // mosaic visual.
                MosaicVisual mosaicVisual = new MosaicVisual(seo, TimeUtils.toMillis(overlayEffect
                        .getStart()), TimeUtils.toMillis(overlayEffect.getEnd()));
                overlayEffect.bind(mosaicVisual);
                mosaics.add(mosaicVisual.getVisual());
            }
        }
    }

    /**
     * 片尾封面
     */
    public VirtualVideoComposer setCover(CoverConfig coverConfig) {
        // A cover replaces the watermark on export; both are drawn through addWatermark.
        this.coverConfig = coverConfig;
        return this;
    }

    /**
     * 添加水印
     */
    public void addWatermark(WatermarkConfig settings, EnhanceVideoEditor editor) {
        // Adds the watermark SEO and then always its mirrored copy, with complementary time
        // ranges; nothing is added when the path is empty or FileUtils does not find it.
        if (settings.getPath() != null && !TextUtils.isEmpty(settings.getPath())
                && FileUtils.exists(editor.getContext(), settings.getPath())) {
            VideoConfig videoInfo = new VideoConfig();
            int waterWidth = 0;
            int waterHeight = 0;
            String path = settings.getPath();
            // Same size probe as addMirroredWatermark: the asset bitmap, or the media info for
            // other paths.
            if (path.startsWith("asset")) {
                String assetPath = path.replaceFirst("assets://", "").replaceFirst
                        ("asset://", "");
                Bitmap bitmap = null;
                try (InputStream in = editor.getContext().getAssets().open(assetPath)) {
                    bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        waterWidth = bitmap.getWidth();
                        waterHeight = bitmap.getHeight();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                EnhanceVideoEditor.getMediaInfo(settings.getPath(), videoInfo, null);
                waterWidth = videoInfo.getVideoWidth();
                waterHeight = videoInfo.getVideoHeight();
            }
            RectF scale = settings.getShowRect();
            SEO seo = new SEO(settings.getPath(), waterWidth, waterHeight);
            seo.setBlendEnabled(true);
            Rect rt = new Rect();
            // Same keep-aspect and scale layouts as the mirrored copy, worked through the same
            // examples.
            if (settings.isKeepAspect()) {
                float ratio = waterWidth / (float) waterHeight;
                int left = 0, top = 0, right = waterWidth, bottom = waterHeight;
                if (scale != null) {
                    left = (int) (canvasSize.width * scale.left);
                    top = (int) (canvasSize.height * scale.top);
                    if (scale.width() == 0) {
                        bottom = (int) (canvasSize.height * scale.height());
                        right = (int) (bottom * ratio);
                        left = (int) ((canvasSize.width - right) * scale.left);
                    } else if (scale.height() == 0) {
                        right = (int) (canvasSize.width * scale.width());
                        bottom = (int) (right / ratio);
                        top = (int) ((canvasSize.height - bottom) * scale.top);
                    } else {
                        right = (int) (canvasSize.width * scale.width());
                        bottom = (int) (canvasSize.height * scale.height());
                    }
                }
                rt.set(left, top, left + right, top + bottom);
                seo.setLayoutMode(0);
            } else if (settings.getShowMode() == WatermarkConfig.SHOW_MODE_SCALE) {
                int left = 0, top = 0, right = waterWidth, bottom = waterHeight;

                if (scale != null) {
                    float scaleX = scale.right;
                    float scaleY = scale.bottom;
                    if (scaleX > 0)
                        right *= scaleX;
                    if (scaleY > 0)
                        bottom *= scaleY;
                    left = (int) ((canvasSize.width - right) * scale.left);
                    top = (int) ((canvasSize.height - bottom) * scale.top);
                }
                Rect rect = new Rect(left, top, left + right, top + bottom);
                rt.set(rect);
                seo.setLayoutMode(0);
            } else {
                // Rect mode: when the rect is null, the image's own size is used from the origin
                // instead of canvas fractions.
                int left = 0, top = 0, right = waterWidth, bottom = waterHeight;
                if (scale != null) {
                    left = (int) (canvasSize.width * scale.left);
                    top = (int) (canvasSize.height * scale.top);
                    right = (int) (canvasSize.width * scale.right);
                    bottom = (int) (canvasSize.height * scale.bottom);
                }
                rt.set(left, top, right, bottom);

                if (settings.getShowMode() == WatermarkConfig.SHOW_MODE_RECT) {
                    seo.setLayoutMode(0);
                } else if (settings.getShowMode() == WatermarkConfig.SHOW_MODE_STRETCH) {
                    seo.setLayoutMode(2);
                } else {
                    seo.setLayoutMode(1);
                }
            }
            boolean mirrored = settings.isMirrorWatermark();
            seo.setShowRectangle(rt, rt);
            seo.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_STATIC);
            // Mirrored gives the range (0, duration ms) and otherwise (duration ms, 0);
            // addMirroredWatermark gives its copy the opposite pair.
            if (mirrored) {
                seo.setTimelineRange(0, (int) (settings.getDuration() * 1000.0F));
            } else {
                seo.setTimelineRange((int) (settings.getDuration() * 1000.0F), 0);
            }
            editor.addDataSource(seo);

            // The mirrored copy is added after the original, with flipped left and top.
            addMirroredWatermark(settings, editor, mirrored);

        }
    }

    /**
     * Effects are read at build time by buildEffectAnimations, and the first SLOW..REVERSE effect
     * also remaps the timeline.
     */
    public final VirtualVideoComposer addEffect(EffectItem effect) {
        this.effects.add(effect);
        return this;
    }

    /**
     * Stickers take part in buildStickerGroup only when they carry a filter.
     */
    public final VirtualVideoComposer addSticker(CaptionResult sticker) {
        this.stickerClips.add(sticker);
        return this;
    }

    /** The template's frames: its first copy, then repeats placed from their start (seconds). */
    private AeFragmentInfo fragmentInfo;
    /**
     * repeats and repeatStarts are parallel lists: index i is one repeat and its start in seconds.
     */
    private final List<AeFragmentInfo> repeats = new ArrayList<>();
    private final List<Float> repeatStarts = new ArrayList<>();

    /**
     * Replaces the first copy and drops every repeat, so call it before addFragmentInfo.
     */
    public final void setFragmentInfo(AeFragmentInfo info) {
        this.fragmentInfo = info;
        this.repeats.clear();
        this.repeatStarts.clear();
    }

    /**
     * Each repeat's layers are shifted by start when buildImageVideoObjects builds its slots.
     */
    public final void addFragmentInfo(AeFragmentInfo info, Float start) {
        this.repeats.add(info);
        this.repeatStarts.add(start);
    }

    /** Lets go of the export editor; the composer can be built again afterwards. */
    public final void release() {
        releaseExport();
    }

    /**
     * Empties animations, both effect maps and the effect list together.
     */
    public final VirtualVideoComposer clearEffects() {
        this.animations.clear();
        this.effectsByType.clear();
        this.effectsById.clear();
        this.effects.clear();
        return this;
    }

    /**
     * Export and snapshot version of applyToView: the same build chain, added straight to the
     * editor without committing, seeking or marking the project as playing.
     */
    public final synchronized void addToEditor(EnhanceVideoEditor videoEditor, float out, boolean
            low, boolean useHardware) {
        // The incoming ratio is passed on and then overwritten with the output-size ratio.
        out = computeOutputSize(scenes, out, canvasSize, useHardware, low);

        List<VisualM> areas = new ArrayList<>();
        List<com.rd.xpk.editor.modal.T> transitions = new ArrayList<>();
        // As in preview, flagged clip entries replace the scene timeline and its transitions.
        if (!hasFlaggedClip()) {
            areas = buildTimeline(videoEditor.getContext(), true);

            visualSegments.addAll(areas);
            transitions = buildTransitions();
        }
        // Overlay clips, clip entries and the custom draw go into areas before anything is added.
        buildImageVideoObjects(videoEditor.getContext(), areas, true);
        buildClipEntries();
        buildMediaObjects(videoEditor.getContext(), areas);
        List<AnimationEffects> seffect = buildEffectAnimations(
                this.effects);
        if (seffect.size() > 0) {
            this.animations.addAll(seffect);//加入特效
        }

        for (VisualM sv : areas) {
            videoEditor.addDataSource(sv);
        }
        // Here audio is added before subtitles and layers, and every subtitle SEO is added,
        // including zero-length ones, which the preview leaves out.
        for (int i = 0; i < bgmTracks.size(); i++)
            videoEditor.addDataSource(bgmTracks.get(i));
        for (int i = 0; i < audioTracks.size(); i++)
            videoEditor.addDataSource(audioTracks.get(i));
        previewSeos.clear();
        previewSeos.addAll(buildSubtitleSeos());

        blendVisuals.clear();
        blendVisuals.addAll(buildBlendVisuals());
        watermarkAnimations.clear();
        watermarkAnimations.addAll(buildWatermarkAnimations());

        for (AnimationEffects anim : animations) {
            videoEditor.addDataSource(anim);

        }
        if (customDraw != null)
            videoEditor.addDataSource(customDraw);
        // overlaysFirst sets the order of template layers and subtitle SEOs, as in preview.
        if (overlaysFirst) {
            addLayersToEditor(videoEditor);
            for (SEO m : previewSeos)
                videoEditor.addDataSource(m);
        } else {
            for (SEO m : previewSeos)
                videoEditor.addDataSource(m);
            addLayersToEditor(videoEditor);
        }
        // Transitions are added last, after every visual and audio source.
        for (com.rd.xpk.editor.modal.T transition : transitions)
            videoEditor.addDataSource(transition);

    }

    /**
     * Picks which effect items become animations. Custom-id items are always candidates, typed
     * items only within TREMBLE..SPOTLIGHT, and items with neither are dropped.
     */
    public final List<AnimationEffects> buildEffectAnimations(List<EffectItem> items) {
        List<AnimationEffects> effects = new ArrayList<>();
        if (items != null && items.size() > 0) {
            List<EffectItem> animItems = new ArrayList<>();
            List<EffectItem> tempItems = new ArrayList<>();
            for (EffectItem effect : items) {
                EffectType type = effect.getType();
                // Any custom id other than -1 makes the item a candidate whatever its type; a null
                // type without a custom id is dropped.
                if (type == null || -1 != effect.getCustomId()) {
                    if (effect.getCustomId() != -1)
                        tempItems.add(effect);
                    continue;
                } else {
                    int pos = type.ordinal();
                    if (pos < EffectType.TREMBLE.ordinal() ||
                            pos > EffectType.SPOTLIGHT.ordinal())
                        continue;
                    tempItems.add(effect);
                }
            }
            // When collect reports false, only the first candidate is used.
            if (!EffectAnimationHelper.collect(animItems, tempItems)) {
                if (tempItems.size() > 0)
                    animItems.add(tempItems.get(0));
            }
            // One item can produce several animation effects, or none when createEffects returns
            // null.
            for (EffectItem effect : animItems) {
                List<AnimationEffects> tmp = EffectAnimationHelper.createEffects(effect);
                if (tmp != null)
                    effects.addAll(tmp);
            }
        }
        return effects;
    }

    /**
     * overlay must not be null; every caller checks this first.
     */
    public final void applyLayer(EditorControl editor) {
        overlay.apply(editor);
    }

    /**
     * Template media, overlays, blend visuals, stickers and watermark animations go to the view.
     */
    public final void addWatermarksToView(VirtualVideoView videoView) {
        addLayers(null, videoView);
    }

    /**
     * Adds template media, template overlays, blend visuals, the sticker group and watermark
     * animations to the editor when one is given, otherwise to the view.
     */
    public final void addLayers(EditorControl editorControl, VirtualVideoView videoView) {
        TemplateConfig template;
        // templateId 0 builds a fresh template from the registry and the listeners; any other id
        // is looked up, and a missing template skips both the media and the overlays.
        if (templateId == 0) {
            template = new TemplateConfig();
            TemplateRegistry.getInstance().fill(template, this
                    .callbacks);
        } else
            template = VideoCore.getTemplate(templateId);
        if (template != null) {
            // currentMedia is rebuilt on every call, and the project filters are applied to the
            // new media.
            currentMedia = template.buildMedia(true, preferHardware);
            if (currentMedia != null) {
                if (editorControl != null) {
                    for (M m : currentMedia)
                        editorControl.addDataSource(m);
                } else if (videoView != null) {
                    for (M m : currentMedia)
                        videoView.addDataSource(m);
                }

                applyFilters();
            }
            List<M> seoList = VideoCore.buildOverlays(template, this.preferHardware);
            if (seoList != null) {
                float len = getTotalDuration();
                for (M item : seoList) {
                    // Overlays with the 0..0 range are stretched over the whole project. Example:
                    // a 4.5 s total gives 0..4500; when the total is 0 the range stays as it is.
                    if (len > 0 && item.getTimelineFrom() == item.getTimelineTo() &&
                            item.getTimelineTo() == 0)
                        item.setTimelineRange(0, (int) (1000.0F * len));
                    if (editorControl != null) {
                        editorControl.addDataSource(item);
                    } else if (videoView != null) {
                        videoView.addDataSource(item);
                    }
                }
            }
        }
        // Uses the blend visuals that the build rebuilt just before this call.
        for (VisualM visual : blendVisuals) {
            if (editorControl != null) {
                editorControl.addDataSource(visual);
            } else if (videoView != null) {
                videoView.addDataSource(visual);
            }
        }
        // The sticker group is built fresh on every call.
        List<VisualM> stickerGroup = buildStickerGroup();
        for (VisualM visual : stickerGroup) {
            if (editorControl != null) {
                editorControl.addDataSource(visual);
            } else if (videoView != null) {
                videoView.addDataSource(visual);
            }
        }

        for (AnimationEffects wm : this.watermarkAnimations) {
            if (editorControl != null) {
                editorControl.addDataSource(wm);
            } else if (videoView != null) {
                videoView.addDataSource(wm);
            }
        }
    }

    public final void addLayersToEditor(EditorControl editor) {
        addLayers(editor, null);
    }

    /**
     * Builds the project into the export editor at the requested size, then either copies a
     * matching cached result to destPath or renders with saveWithEditor; the outcome is reported
     * through the callback.
     */
    public final void exportToFile(String destPath, final ExportParams exportParam, final ExportCallback
            callback) {
        // Hardware encoding is requested only when the aspect ratio is 0; any other ratio leaves
        // it off.
        boolean useHardwareEncoder = false;
        if (exportParam.getAspectRatio() == 0)
            useHardwareEncoder = exportParam.isHardwareEncode();
        // The canvas takes the requested size before the build; the size actually built is written
        // back afterwards.
        canvasSize.setSize(exportParam.getVideoWidth(), exportParam.getVideoHeight());
        exportEditor.setAudioNsLevel(this.audioNsLevel);
        // keepRatio and the export ratio must be set before addToEditor, because buildTimeline
        // reads them.
        this.keepRatio = exportParam.isKeepRatio();
        selectedSpeed = exportParam.getAspectRatio();
        addToEditor(exportEditor, exportParam.getAspectRatio(), useHardwareEncoder,
                exportParam.isKeepRatio());
        // The build may adjust canvasSize, so ExportParams gets the final width and height.
        exportParam.setActualSize(canvasSize.getWidth2(), canvasSize.getHeight2());//修正实际导出尺寸

        // A cover is applied and drawn like a watermark through its show rect; the plain watermark
        // is used only when no cover is set.
        if (coverConfig != null) {//片尾封面
            EditorHelper.applyCover(coverConfig.getInfo(), coverConfig.getPath());
            WatermarkConfig temp = new WatermarkConfig(coverConfig.getPath());
            temp.setShowRect(coverConfig.getShowRect());
            addWatermark(temp, exportEditor);
        } else {//没有封面才能有水印
            if (watermark != null) {
                this.addWatermark(this.watermark, exportEditor);
            }
        }
        if (this.overlay != null) {
            this.applyLayer(this.exportEditor);
        }
        VideoConfig config = exportParam.getVideoConfig();
        // An empty path throws, and only after the editor has already been built.
        if (TextUtils.isEmpty(destPath))
            throw new IllegalArgumentException("Export filepath is null.");
        File file = new File(destPath);
        File parentFile = file.getParentFile();
        // Missing parent folders are created; the mkdirs result is not checked.
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }

        // Looks up an earlier export with the same ratio, width and project state; a result whose
        // path starts with "/" is copied instead of rendered.
        MediaClip exportScene = ExportBuilder.findCached(exportParam.getAspectRatio(), exportParam.getVideoWidth(),
                this.templateId, resolveFlag, this.musicRequests, this.coverConfig, this.overlay, this
                        .scenes, this.limitMillis, this.subtitleClips, this.stickerClips, this.composites,
                this.blendEffects, this.callbacks, this.animations, this.effects, this.clips,
                this.overlayGroups);
        ErrorLog.debug("VirtualVideo", "doExport :" + destPath + ">> " + exportScene);
        // Copy path: onStart fires before the copy, and the listener reports its progress and end.
        if (exportScene != null && exportScene.getPath().startsWith("/")) {
            // 已有结果文件时直接复制到目标路径
            callback.onStart();

            FileUtils.copy(new File(exportScene.getPath()), new File(destPath),
                    new FileUtils.FileCopyListener() {

                        @Override
                        public void onCopyStart() {
                            // The start was reported before the copy began.
                        }

                        @Override
                        public boolean onCopyProgress(int pos, int sum) {

                            // While copying, a false from onProgress or a failed RdAuth check
                            // releases the editor, reports EXPORT_CANCELLED or -2002, and returns
                            // true so the copy stops.
                            if (pos < sum) {
                                if (!callback.onProgress(pos, sum)) {
                                    releaseExport();
                                    callback.onEnd(EXPORT_CANCELLED);
                                    return true;//阻止文件复制
                                }

                                if (!RdAuth.exportEnable()) {
                                    releaseExport();
                                    Log.e("VirtualVideo", "onProgress: executeEx:"
                                            + RdAuth.exportFailedMsg());
                                    callback.onEnd(-2002);
                                    return true;//阻止文件复制
                                }

                            } else {
                                // pos reaching sum means the copy has finished, which is reported
                                // as EXPORT_SUCCESS after the editor is released.
                                releaseExport();
                                callback.onEnd(EXPORT_SUCCESS);
                            }
                            return false;
                        }
                    });
        } else
            saveWithEditor(destPath, exportParam, config, callback);

    }

    /**
     * 添加字幕
     */
    public void addComposite(final VirtualVideoView videoView,
                             CaptionObject newSubObj) {
        // Adds or refreshes one composite in a running preview; a null composite or view is
        // ignored.
        if (newSubObj == null || videoView == null)
            return;
        // A composite already in the list is not added twice, and its old SEOs are removed before
        // the new ones are built.
        if (!this.composites.contains(newSubObj))
            this.composites.add(newSubObj);
        removeSubtitles(videoView, newSubObj);

        // LinkedHashMap keeps the children in order, so SEOs reach the view in child order.
        LinkedHashMap<String, ArrayList<SEO>> subtitleGroup = new LinkedHashMap<>();

        ArrayList<CaptionResult> captionGroups = newSubObj.getChildren();

        // Children are laid out against the canvas size of the current build.
        layoutHelper.setCanvasSize(canvasSize);
        for (CaptionResult partCaption : captionGroups) {
            ArrayList<SEO> subEffects = layoutHelper.buildEffects
                    (partCaption);

            subtitleGroup.put(partCaption.getId(), subEffects);
            previewSeos.addAll(subEffects);
        }
        // The new groups are stored on the composite so the next update can remove them.
        newSubObj.setEffectGroups(subtitleGroup);

        for (Map.Entry<String, ArrayList<SEO>> entry : subtitleGroup
                .entrySet()) {
            if (entry != null) {
                for (SEO sub : entry.getValue()) {
                    // Only SEOs with positive length are sent, each placed relative to the visual
                    // from getVisualForMode(1).
                    if (sub != null && sub.getTimelineFrom() < sub.getTimelineTo())
                        videoView.addOrUpdateSource(sub, getVisualForMode(1), false,
                                false);
                }
            }
        }
    }

    /**
     * Renders with the export editor and maps the save events onto the export callback.
     */
    public final void saveWithEditor(final String destPath, final ExportParams exportParam, final
    VideoConfig config, final ExportCallback callback) {
        // save returns a code, and onSaveStart, onSaving and onSavePost follow as the export runs.
        int ret = exportEditor.save(destPath, exportParam.getSaveMode(), config,
                exportParam.getMetadata(), false, new EnhanceVideoEditor.SaveListener() {
                    // Once set, later progress events are ignored, so cancelSave is requested only
                    // once.
                    private boolean cancelRequested;

                    @Override
                    public void onSavePost(EnhanceVideoEditor v, int r) {
                        // The editor is released before the result is reported; a failed auth
                        // check replaces the result with -2002.
                        releaseExport();
                        if (RdAuth.exportEnable()) {
                            callback.onEnd(r);
                        } else {
                            Log.e("VirtualVideo", "onSavePost: "
                                    + RdAuth.exportFailedMsg());
                            callback.onEnd(-2002);
                        }
                    }

                    @Override
                    public void onSaveStart(EnhanceVideoEditor v) {
                        callback.onStart();
                    }

                    @Override
                    public void onSaving(EnhanceVideoEditor v, int p, int max) {
                        if (cancelRequested) {
                            return;
                        }
                        // Either a false from onProgress or a failed RdAuth check cancels the
                        // save.
                        if (!callback.onProgress(p, max)) {
                            cancelRequested = true;
                            exportEditor.cancelSave();
                        }
                        if (!RdAuth.exportEnable()) {
                            cancelRequested = true;
                            exportEditor.cancelSave();
                        }
                    }

                });
        // A start failure (below EXPORT_SUCCESS) goes to onEnd at once, since onSavePost may then
        // never come.
        if (ret < EXPORT_SUCCESS) {
            callback.onEnd(ret);
        }
    }

    /**
     * Builds the snapshot editor from the project and prepares it with the canvas ratio, choosing
     * fast snapshot mode when asked or when any scene uses combination mode.
     */
    public final void prepareExport(boolean fastPreview, int flags) {
        for (ClipEntry guid : clips) {
            // Takes only the first clip's source width over height; adding 0.0F makes the division
            // floating-point. Example: 1920 and 1080 give about 1.78. With no clips, the previous
            // value stays.
            previewAspect = guid.getSource().getWidth() / (guid.getSource()
                    .getHeight() + 0.0F);
            break;
        }

        addToEditor(previewEditor, previewAspect, false, false);
        // Any combination-mode scene turns fast snapshot mode on even when it was not requested.
        if (!fastPreview) {
            for (SceneItem scene : scenes) {
                if (scene.getTimelineMode() == TimelineMode.COMBINATION_MODE) {
                    fastPreview = true;
                    break;
                }
            }
        }

        previewEditor.setSnapshotExMode(fastPreview);
        // The canvas ratio from the build is passed as width over height, and flags goes through
        // unchanged.
        previewEditor.prepare(true, canvasSize.width
                / (float) (canvasSize.height), false, false, false, flags);
    }

    /**
     * 将片段放入 MGroup 并设置时间范围
     */
    public final void addMediaGroup(boolean singel, boolean hasGroup, List<VisualM> parent, List<VisualM> mediaClips,
                                    TimelineMode timelineMode, int cursor, int clock, MediaClip mediaClip) {
        // Wraps a clip's objects in one MGroup and times it; it does nothing unless hasGroup is
        // true, and it logs when the list is empty.
        if (hasGroup) {
            if (mediaClips != null && mediaClips.size() > 0) {
                MGroup item = new MGroup(mediaClips);
                item.enableMergeMediaLoad(true);
                // Duration in seconds is the trim length when positive, otherwise the clip's full
                // duration.
                float fixedDuration = mediaClip.getTrimLength();
                float duration;
                if (fixedDuration > 0) {
                    duration = fixedDuration;
                } else {
                    duration = mediaClip.getDuration();
                }
                // singel groups in combination mode use the trim range as it is, or 0..duration.
                if (singel) {
                    if (timelineMode == TimelineMode.COMBINATION_MODE) {//组合模式时长受trim控制
                        if (mediaClip.getTrimStart() < mediaClip.getTrimEnd()) {
                            item.setTimelineRange(TimeUtils.toMillis(mediaClip.getTrimStart()), TimeUtils.toMillis(mediaClip.getTrimEnd()));
                        } else
                            item.setTimelineRange(0, TimeUtils.toMillis(duration));
                    } else {
                        // In linear mode a positive trim length gives the raw trim times;
                        // otherwise the group ends at clock. Example: clock 5000 and 2 s give
                        // 3000..5000.
                        if (fixedDuration > 0)
                            item.setTimelineRange(TimeUtils.toMillis(mediaClip.getTrimStart()), TimeUtils.toMillis(mediaClip.getTrimEnd()));
                        else {
                            item.setTimelineRange(clock - TimeUtils.toMillis(duration), clock);
                        }
                    }
                } else {
                    // Other groups in combination mode are shifted by cursor. Example: cursor 4000
                    // and trim 1..3 s give 5000..7000.
                    if (timelineMode == TimelineMode.COMBINATION_MODE) {//组合模式时长受trim控制
                        if (mediaClip.getTrimStart() < mediaClip.getTrimEnd())
                            item.setTimelineRange(TimeUtils.toMillis(mediaClip.getTrimStart()) + cursor, cursor + TimeUtils.toMillis(mediaClip.getTrimEnd()));
                        else
                            item.setTimelineRange(cursor, TimeUtils.toMillis(duration) + cursor);
                    } else {
                        if (fixedDuration > 0)
                            item.setTimelineRange(TimeUtils.toMillis(mediaClip.getTrimStart()), TimeUtils.toMillis(mediaClip.getTrimEnd()));
                        else {
                            // Linear groups end at cursor, which the animated-clip branches of
                            // buildTimeline have already moved past the clip.
                            item.setTimelineRange(cursor - TimeUtils.toMillis(duration), cursor);
                        }
                    }
                }
                // The group is added to the caller's list, usually subScene.
                parent.add(item);
            } else {
                Log.e("VirtualVideo", "onMediaGroupImp:  mScene：" + mediaClips);
            }
        }
    }

    /**
     * Returns true as soon as one clip has two or more animation groups; clips with null, empty or
     * single lists do not count.
     */
    public final boolean hasSingleSourceClip(SceneItem scene) {
        boolean hasMoreMedia = false;
        List<MediaClip> mediaClips = scene.getMediaClips();

        final int sum = mediaClips.size();
        for (int i = 0; i < sum; i++) {
            MediaClip mediaClip = mediaClips.get(i);
            List<AnimationGroup> anims = mediaClip.getEffects();
            boolean hasSingleAnimGroup = anims == null || anims.size() <= 1;
            if (hasSingleAnimGroup) {
                continue;
            } else {
                hasMoreMedia = true;
                break;

            }
        }
        return hasMoreMedia;

    }

    /**
     * Builds one animation per blend effect of type watermark and binds it to its effect; other
     * types are skipped.
     */
    public final List<AnimationEffects> buildWatermarkAnimations() {
        List<AnimationEffects> effects = new ArrayList<>();
        int n = blendEffects.size();
        for (int i = 0; i < n; i++) {
            BlendEffect blendEffect = blendEffects.get(i);
            if (blendEffect.getType() == BlendEffect.Type.watermark) {
                AnimationEffects effect = blendEffect.createWatermarkEffects();
                blendEffect.bind(effect);
                effects.add(effect);
            }
        }
        return effects;
    }

    /**
     * The unchecked cast to the erased type E lets a checked Throwable leave without a throws
     * clause; the RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    /**
     * Callback that returns a boolean for each event, with two ints and an object.
     */
    public interface ProgressListener {
        boolean onProgress(int what, int extra, Object data);
    }

    /**
     * Output size shared by every build step; setSize changes it in place, so every holder of this
     * object sees the new size.
     */
    public static class CanvasSize extends EnhanceVideoEditor.Size {
        public CanvasSize(int w, int h) {
            super(w, h);
        }

        /**
         * 避免与父级：width, height 命名冲突
         */
        public int getHeight2() {
            return height;
        }

        public int getWidth2() {
            return width;
        }

        /**
         * 0 when both sides are 0, which computeOutputSize turns into its 640 fallback.
         */
        public int getMaxSide() {
            return Math.max(width, height);
        }

        /**
         * Sets both sides directly; the height of 0 used by applyToView is kept as it is.
         */
        public void setSize(int w, int h) {
            width = w;
            height = h;
        }

        @Override
        public String toString() {
            return super.toString() + " w:" + width + ",h:" + height;
        }
    }
}
