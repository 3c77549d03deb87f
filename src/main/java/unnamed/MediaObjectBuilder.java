/*
 * Turns MediaClip descriptions into editor media objects (ImageObject, VideoObject) and appends
 * them to lists the caller supplies. The add* entry points create an object and lay it out with
 * applyGeometry or applyKeyframeAnimation, which set crop, rotation, time ranges, flip, filters
 * and blending. They then pick a timeline range from TimelineMode and the blend flag, and return
 * the milliseconds the object adds to a linear timeline. Keyframe builders either split an
 * AnimationGroup into one object per pair of consecutive keyframes or load the group's quads into
 * a single object. Video builders also put audible objects on a separate audio list.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.rd.xpk.editor.modal.AudioObject;
import com.rd.xpk.editor.modal.ImageObject;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.VideoObject;
import com.rd.xpk.editor.modal.QuadPoints;

import java.util.List;

/**
 * Every member is static and there are no fields, so calls share no state; they only change the
 * objects and lists passed in.
 */
public class MediaObjectBuilder {

    /**
     * Maps a normalized point into rect's pixel space: x is offset from left by a fraction of the
     * width, y from top by a fraction of the height. For example, point (0.5, 0.25) in rect
     * (100,200,300,600) gives (100+0.5*200, 200+0.25*400) = (200, 300). Returns null if either
     * argument is null.
     */
    public static PointF scalePointToRect(PointF point, Rect rect) {
        if(point == null || rect == null) {
            return null;
        }

        return new PointF(rect.left + point.x * rect.width(), rect.top + point.y * rect.height());
    }

    /**
     * Applies the same mapping to each edge of a normalized rectangle, so (0,0,1,1) yields
     * outputRect's own bounds as floats. Returns null if either argument is null.
     */
    public static RectF scaleRectToRect(RectF rect, Rect outputRect) {
        if(rect == null || outputRect == null) {
            return null;
        }

        // Width and height are read once. The origin is added after scaling, so a normalized edge
        // at 0 lands exactly on outputRect's left or top edge.
        int width = outputRect.width();
        int height = outputRect.height();

        // to real value
        return new RectF(
                outputRect.left + rect.left * width,
                outputRect.top + rect.top * height,
                outputRect.left + rect.right * width,
                outputRect.top + rect.bottom * height
        );
    }

    /**
     * Builds the parameter block for the custom audio filter: a pitch that is linear in
     * pitchRatio, plus one EchoParam per entry in each key array, kept in index order. A null
     * array leaves its setting null. An empty array gives an empty EchoParam array.
     */
    public static AudioObject.AudioProcessing buildAudioFilterParams(float pitchRatio,
            AudioFilterType.AudioFilterArgs[] echoOpacityKeys,
            AudioFilterType.AudioFilterArgs[] msVolumeKeys) {

        AudioObject.AudioProcessing param = new AudioObject.AudioProcessing();
        // Linear mapping: pitchRatio 0 gives 0.8655366, 0.5 gives about 1.0104447, and 1 gives
        // 0.8655366 + 0.28981614 = 1.15535274.
        param.setPitch(0.8655366F + pitchRatio * 0.28981614F);

        AudioObject.AudioProcessing.EchoParam[] echoParams = null;
        // Each entry is dereferenced to call toEchoParam, so every element of a non-null array
        // must be non-null.
        if(echoOpacityKeys != null) {
            int opSize = echoOpacityKeys.length;
            if(opSize >= 0) {
                echoParams = new AudioObject.AudioProcessing.EchoParam[opSize];

                for(int i = 0; i < opSize; ++i) {
                    echoParams[i] = echoOpacityKeys[i].toEchoParam();
                }
            }
        }
        // Echo keys go to setEchoParam and volume keys go to setReverbParam; both are carried as
        // EchoParam arrays.
        param.setEchoParam(echoParams);

        AudioObject.AudioProcessing.EchoParam[] msVolumeParams = null;
        if(msVolumeKeys != null) {
            int msVolumeKeysSize = msVolumeKeys.length;
            if(msVolumeKeysSize >= 0) {
                msVolumeParams = new AudioObject.AudioProcessing.EchoParam[msVolumeKeysSize];

                for (int i = 0; i < msVolumeKeysSize; ++i) {
                    msVolumeParams[i] = msVolumeKeys[i].toEchoParam();
                }
            }
        }
        param.setReverbParam(msVolumeParams);

        return param;
    }

    /**
     * Chooses the audio filter in priority order: the clip's own layer type, then the caller's
     * audioFilterType, then MUSIC_FILTER_NORMAL. A parameter block is built only for
     * MUSIC_FILTER_CUSTOM; the clip branch takes its mix ratio and keys from the clip, the caller
     * branch takes pitchRatio and the passed arrays. The filter is sent as an enum ordinal, so
     * reordering AudioFilterType constants changes what the object receives.
     */
    public static void applyAudioFilterToAudio(AudioObject object, MediaClip clip,
            AudioFilterType audioFilterType, float pitchRatio,
            AudioFilterType.AudioFilterArgs[] opacityKeys,
            AudioFilterType.AudioFilterArgs[] msVolumeKeys) {

        // clip must be non-null: it is consulted first even when the caller passes a filter type.
        AudioFilterType audioType = clip.getLayerType();
        if(audioType != null) {
            object.setAudioFilterType(audioType.ordinal(),
                    audioType == AudioFilterType.MUSIC_FILTER_CUSTOM ?
                            buildAudioFilterParams(clip.getMixRatio(), clip.getOpacityKeys(), clip.getVolumeKeys())
                            : null);
        } else if(audioFilterType != null) {
            object.setAudioFilterType(audioFilterType.ordinal(),
                    audioFilterType == AudioFilterType.MUSIC_FILTER_CUSTOM?
                            buildAudioFilterParams(pitchRatio, opacityKeys, msVolumeKeys) : null);
        } else {
            // When no filter is chosen anywhere, the one-argument overload sets the normal filter
            // with no parameter block.
            object.setAudioFilterType(AudioFilterType.MUSIC_FILTER_NORMAL.ordinal());
        }
    }

    /**
     * Makes the same three-level filter choice as applyAudioFilterToAudio, on a VideoObject.
     * addVideoObject calls it only for clips that have audio and are not mirrored.
     */
    public static void applyVideoAudioFilter(VideoObject object, MediaClip clip,
            AudioFilterType audioFilterType, float pitchRatio,
            AudioFilterType.AudioFilterArgs[] opacityKeys,
            AudioFilterType.AudioFilterArgs[] msVolumeKeys) {

        AudioFilterType audioType = clip.getLayerType();
        if(audioType != null) {
            object.setAudioFilterType(audioType.ordinal(),
                    audioType == AudioFilterType.MUSIC_FILTER_CUSTOM ?
                            buildAudioFilterParams(clip.getMixRatio(), clip.getOpacityKeys(), clip.getVolumeKeys())
                            : null);
        } else if(audioFilterType != null) {
            object.setAudioFilterType(audioFilterType.ordinal(),
                    audioFilterType == AudioFilterType.MUSIC_FILTER_CUSTOM ?
                            buildAudioFilterParams(pitchRatio, opacityKeys, msVolumeKeys)
                            : null);
        } else {
            object.setAudioFilterType(AudioFilterType.MUSIC_FILTER_NORMAL.ordinal());
        }
    }


    /**
     * Sets layout, clip rectangle, rotation, timing, flip, filters and blending on one object from
     * a clip. Layout comes from one of two sources. In auto-range mode it is the clip's normalized
     * crop rect scaled into editorSize. Otherwise it is four normalized vertices scaled into
     * editorSize, kept as a quad plus its bounding rect. A non-empty display rect then takes over
     * the clip rectangle. The add* callers still set timeline ranges and layout mode afterwards,
     * so those settings made here can be replaced.
     */
    public static void applyGeometry(Context context, ImageObject object, MediaClip clip,
            boolean first, Rect editorSize, boolean isCombination) {

        // Smoothed still images get a static animation type; other media keep the object's current
        // type.
        if(clip.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
            if(clip.isSmoothed()) {
                object.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_STATIC);
            }
        }

        boolean hasLayout = false;
        Rect[] disp;
        RectF lay = null;

        QuadPoints quad = null;
        // Auto range: layout comes from the crop rect. A null or empty crop is widened to the full
        // frame (0,0,1,1) in expanding mode, and in keep-aspect mode only when the object is part
        // of a combination. Otherwise such a crop leaves hasLayout false.
        if(clip.isAutoRange()) {
            RectF rect = clip.getCropRect();
            if(clip.getAspectMode() == AspectMode.KEEP_ASPECTRATIO_EXPANDING) {
                if(rect == null || rect.isEmpty()) {
                    rect = new RectF(0.0F, 0.0F, 1.0F, 1.0F);
                }
            } else {
                if (clip.getAspectMode() == AspectMode.KEEP_ASPECTRATIO &&
                        isCombination && (rect == null || rect.isEmpty())) {
                    rect = new RectF(0.0F, 0.0F, 1.0F, 1.0F);
                }
            }

            // For example, crop (0,0,0.5,1) in a 1280x720 editor at the origin gives lay
            // (0,0,640,720).
            if(rect != null && !rect.isEmpty()) {
                hasLayout = true;
                lay = scaleRectToRect(rect, editorSize);
            }
        } else {
            // Quad path: all four vertices are dereferenced, so all four are required. lay is the
            // axis-aligned bounding box of the scaled corners. For example, corners (10,20),
            // (110,15), (120,90) and (5,100) give lay (5,15,120,100).
            PointF a = scalePointToRect(clip.getVertexA(), editorSize);
            PointF b = scalePointToRect(clip.getVertexB(), editorSize);
            PointF c = scalePointToRect(clip.getVertexC(), editorSize);
            PointF d = scalePointToRect(clip.getVertexD(), editorSize);
            quad = new QuadPoints(a, b, c, d);
            hasLayout = true;
            lay = new RectF(Math.min( Math.min(a.x, b.x), Math.min(c.x, d.x)),
                    Math.min(Math.min(a.y, b.y), Math.min(c.y, d.y)),
                    Math.max( Math.max(a.x, b.x), Math.max(c.x, d.x)),
                    Math.max( Math.max(a.y, b.y), Math.max(c.y, d.y)));
        }


        // Maps aspect mode to layout mode: KEEP_ASPECTRATIO gives 1, IGNORE_ASPECTRATIO gives 0,
        // and any other mode, expanding included, gives 2.
        if(hasLayout) {
            if(clip.getAspectMode() == AspectMode.KEEP_ASPECTRATIO) {
                object.setLayoutMode(1);
            } else  if(clip.getAspectMode() == AspectMode.IGNORE_ASPECTRATIO) {
                object.setLayoutMode(0);
            } else {
                object.setLayoutMode(2);
            }
        }

        // A non-empty display rect resets the mode: 1 when there is no layout. With a layout the
        // mode is set to 0 and then to 2 later in this branch, so a clip with a layout ends at 2.
        RectF displayRect = clip.getDisplayRect();
        if(displayRect != null && !displayRect.isEmpty()) {
            if(!hasLayout) {
                object.setLayoutMode(1);
            } else {
                object.setLayoutMode(0);
            }

            // The display rect's edges are truncated to ints. Its width and height go through
            // TimeUtils.roundToMultiple with 2 before being added back to the left and top.
            Rect dispRect = new Rect();
            dispRect.left = (int)displayRect.left;
            dispRect.top = (int)displayRect.top;
            dispRect.right = dispRect.left +
                    TimeUtils.roundToMultiple((int)displayRect.width(), 2);
            dispRect.bottom = dispRect.top +
                    TimeUtils.roundToMultiple((int)displayRect.height(), 2);

            // The same Rect instance fills both clip-rectangle slots, so start and end are
            // identical.
            disp = new Rect[] {dispRect, dispRect};

            if(hasLayout) {
                // With a display rect, lay is recomputed from the crop rect. This replaces the
                // quad bounding box or the widened full-frame rect computed above.
                lay = scaleRectToRect(clip.getCropRect(), editorSize);
                object.setLayoutMode(2);
            }
        } else {
            // Without a display rect, the clip rectangle follows the aspect mode, and stays null
            // when there is no layout.
            Rect r = null;
            if(hasLayout) {
                if(clip.getAspectMode() == AspectMode.KEEP_ASPECTRATIO_EXPANDING) {
                    r = new Rect();
                    // For 90 or 270 degree rotation, the clip's width and height are swapped
                    // before lay is fitted into them, matching the frame turned on its side.
                    if(clip.getRotation() == 90 || clip.getRotation() == 270) {
                        TimeUtils.fitRectToSize(lay, clip.getHeight(), clip.getWidth(), r);
                    } else {
                        TimeUtils.fitRectToSize(lay, clip.getWidth(), clip.getHeight(), r);
                    }

                } else {
                    if (clip.getAspectMode() == AspectMode.KEEP_ASPECTRATIO) {
                        // Keep-aspect: fitAspectRect fills procRect from lay's size and the
                        // intrinsic aspect ratio, and lay is then offset by procRect's edges.
                        // Adding 0.0F forces float division, so 1920/1080 gives about 1.778 rather
                        // than 1.
                        RectF procRect = new RectF();
                        GeometryUtil.fitAspectRect(lay.width(), lay.height(),
                                clip.getIntrinsicWidth()
                                        / (clip.getIntrinsicHeight() + 0.0F), procRect);

                        lay = new RectF(lay.left + procRect.left, lay.top + procRect.top,
                                lay.left + procRect.right, lay.top + procRect.bottom);
                        r = new Rect(0, 0, clip.getWidth(), clip.getHeight());
                    } else {
                        r = new Rect(0, 0, clip.getWidth(), clip.getHeight());
                    }
                }

                disp = new Rect[] {r, r};

            } else {
                disp = null;
            }
        }

        // Auto-range objects get lay as both start and end show rectangle. The quad path hands
        // over the quad instead, and lay only fed the clip rectangle.
        if(clip.isAutoRange()) {
            object.setShowRectangle(lay, lay);
        } else {
            object.setShowQuad2(quad);
        }

        object.setClipRectangle(disp != null? disp[0] : null,
                disp != null ? disp[1] : null);

        // Clip times reach the object only after TimeUtils.toMillis, so the object works in
        // milliseconds and the clip in its own unit.
        object.setAngle(clip.getTotalRotation());

        // Intrinsic duration is set only for positive durations; zero or negative keeps the value
        // from the constructor.
        if(clip.getDuration() > 0) {
            object.setIntrinsicDuration(TimeUtils.toMillis(clip.getDuration()));
        }

        object.setTimeRange(TimeUtils.toMillis(clip.getStartTime()), TimeUtils.toMillis(clip.getEndTime()));

        applyFlip(object, clip);
        // A trim end of 0 is treated as untrimmed, so the timeline range is left alone here.
        if(clip.getTrimEnd() != 0.0F) {
            object.setTimelineRange(TimeUtils.toMillis(clip.getTrimStart()), TimeUtils.toMillis(clip.getTrimEnd()));
        }

        // Editor aspect ratio for filters, for example 1280x720 gives 1280/720.0 ≈ 1.778. A null
        // or empty editor gives 0.
        float aspect = editorSize != null && !editorSize.isEmpty()? editorSize.width()/(editorSize.height() + 0.0F) : 0.0F;

        // The first media gets the clip's filters through EditorHelper; every later one is
        // configured as an overlay by the clip.
        if(first) {
            EditorHelper.applyClipFilters(object, clip, aspect);
        } else {
            clip.setOverlay(object, aspect);
        }

        // The third value is 100 minus alpha as a percentage: alpha 1 gives 0 and alpha 0.25 gives
        // 75.
        object.setFadeInOutMax(-1, -1, (int)(100.0F - 100.0F * clip.getAlpha()));
        // Blending is on for PNG clips, and one-mode is on only for the BLEND_GL_ONE factor. A
        // gray media file is attached only when the clip's params name a file that TimeUtils
        // reports available.
        object.setBlendEnabled(clip.isPng());
        object.setBlendOneMode(clip.getBlendMode() == MediaClip.BlendFactor.BLEND_GL_ONE);
        if(clip.getParams() != null &&
                TimeUtils.isFileAvailable(context, clip.getParams().getFilePath())) {
            object.setGrayMediaFilePath(clip.getParams().getFilePath(), 1, 255, null);
        }

    }

    /**
     * Creates one ImageObject for a whole clip, lays it out, sets its timeline range according to
     * mode, appends it to objects and returns its linear contribution in ms. Combination mode
     * returns 0. The object is appended only after every setting, so the list never holds a
     * half-built object.
     */
    public static int addImageObject(Context context, List objects, TimelineMode mode,
            MediaClip clip, int totalTimelineStart, int totalTimelineEnd, int childAnimOffset,
            boolean isApplyBlend, boolean isFirstMedia, Rect editorSize) {
        int duration = TimeUtils.toMillis(clip.getDuration());

        ImageObject object = new ImageObject(clip.getPath(), duration,
                clip.getIntrinsicWidth(), clip.getIntrinsicHeight());
        // The background filter is set only when the background is shown, and both follow
        // isTrimmed.
        object.setBackgroundVisiable(clip.isTrimmed());
        if(clip.isTrimmed()) {
            object.setBackgroundFilterType(clip.getBlendFlags(), clip.getVolume());
        }

        applyGeometry(context, object, clip, isFirstMedia, editorSize,
                mode == TimelineMode.COMBINATION_MODE);

        int nTimelineTotal = 0;
        // Combination mode replaces applyGeometry's layout mode and animation type with 0 and
        // static. With blending the range is 0..0. Otherwise it is the trim window when valid
        // (start >= 0 and end > start), else 0 to the full duration.
        if (mode == TimelineMode.COMBINATION_MODE) {
            object.setLayoutMode(0);
            object.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_STATIC);
            if(isApplyBlend) {
                object.setTimelineRange(0, 0);
            } else {
                if (clip.getTrimStart() >= 0 && clip.getTrimEnd() > clip.getTrimStart()) {
                    object.setTimelineRange(TimeUtils.toMillis(clip.getTrimStart()),
                            TimeUtils.toMillis(clip.getTrimEnd()));
                } else {
                    object.setTimelineRange(0, TimeUtils.toMillis(clip.getDuration()));
                }
            }
        } else {
            // Linear mode: when a total window is given (a non-zero end) and the media is longer,
            // playback is cut to the window length. For example, 8000 ms media in a 2000..5000
            // window gets time range 0..3000.
            int nMediaDuration = duration;
            int nCombainedDuration = totalTimelineEnd - totalTimelineStart;
            if (totalTimelineEnd != 0 && nMediaDuration > nCombainedDuration) {
                //和截取项目比较选取最短显示时间
                object.setTimeRange(0, nCombainedDuration);
            }
            if(isApplyBlend) {
                object.setTimelineRange(0, 0);
            } else {
                // Unlike combination mode, a missing trim gives 0..0 here instead of the full
                // duration.
                if (clip.getTrimStart() >= 0 && clip.getTrimEnd() > clip.getTrimStart()) {
                    object.setTimelineRange(TimeUtils.toMillis(clip.getTrimStart()),
                            TimeUtils.toMillis(clip.getTrimEnd()));
                } else {
                    object.setTimelineRange(0, 0);
                }
            }

            // Contribution is the trim length in ms when positive, otherwise the intrinsic
            // duration, minus childAnimOffset. For example, a trim whose toMillis is 3000 with
            // offset 500 adds 2500.
            float freezeDuration = clip.getTrimLength();
            nTimelineTotal += (freezeDuration > 0 ? TimeUtils.toMillis(freezeDuration)
                    : object.getIntrinsicDuration()) - childAnimOffset;
        }

        objects.add(object);
        return nTimelineTotal;
    }

    /**
     * Video version of addImageObject that also sets speed, mix factor, audio type and repeat.
     * After the mode-specific timeline range, playback is clamped to the total window, audio
     * routing is decided, and the object is appended. In LINEAR_MODE it returns the duration after
     * any clamping minus childAnimOffset; in other modes it returns 0.
     */
    public static int addVideoObject(Context context, List objects, List audios, TimelineMode mode,
            MediaClip clip, int totalTimelineStart, int totalTimelineEnd, int childAnimOffset,
            boolean isApplyBlend, boolean isFirstMedia, int offsetTimeline, Rect editorSize,
            AudioFilterType audioFilterType, float pitchRatio,
            AudioFilterType.AudioFilterArgs[] opacityKeys,
            AudioFilterType.AudioFilterArgs[] msVolumeKeys) {
        int duration = TimeUtils.toMillis(clip.getDuration());

        VideoObject object = new VideoObject(clip.getPath(), duration,
                clip.getIntrinsicWidth(), clip.getIntrinsicHeight(), clip.isHasAudio());

        applyGeometry(context, object, clip, isFirstMedia, editorSize,
                mode == TimelineMode.COMBINATION_MODE);

        object.setSpeed(clip.getSpeed());
        object.setBackgroundVisiable(clip.isTrimmed());
        if(clip.isTrimmed()) {
            object.setBackgroundFilterType(clip.getBlendFlags(), clip.getVolume());
        }

        object.setMixFactor(clip.getMixFactor());
        object.setSpeed(clip.getSpeed());
        object.enableForceSW(clip.isVisible());
        // Audio type is 2 for enabled clips and 0 otherwise. It is set to 2 again below for clips
        // whose audio is kept.
        object.setAudioType(clip.isEnabled()?2:0);

        // With a positive trim length, the timeline gets the trim window and playback starts at
        // the clip's start time and runs for trimLength. For example, start 1.0 with trim 2.5
        // plays source 1.0..3.5 before ms conversion. Without a trim, the timeline spans the full
        // duration.
        if(mode == TimelineMode.COMBINATION_MODE) {
            object.setLayoutMode(0);
            object.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_STATIC);
            if(isApplyBlend) {
                object.setTimelineRange(0, 0);
            } else {
                float trimLength = clip.getTrimLength();
                if(trimLength > 0.0F) {
                    object.setTimelineRange(TimeUtils.toMillis(clip.getTrimStart()),
                            TimeUtils.toMillis(clip.getTrimEnd()));
                    object.setTimeRange(TimeUtils.toMillis(clip.getStartTime()),
                            TimeUtils.toMillis(clip.getStartTime() + trimLength));
                } else {
                    object.setTimelineRange(0, TimeUtils.toMillis(clip.getDuration()));
                }
            }
        } else if(isApplyBlend) {
            object.setTimelineRange(0, 0);
        } else {
            float trimLength = clip.getTrimLength();
            if(trimLength > 0.0F) {
                object.setTimelineRange(TimeUtils.toMillis(clip.getTrimStart()),
                        TimeUtils.toMillis(clip.getTrimEnd()));
                object.setTimeRange(TimeUtils.toMillis(clip.getStartTime()),
                        TimeUtils.toMillis(clip.getStartTime() + trimLength));
            } else {
                object.setTimelineRange(0, 0);
            }
        }

        // Clamp: if totalTimelineStart plus the object's duration overruns totalTimelineEnd,
        // playback is cut to the window length from its current start. For example, window
        // 1000..4000 with duration 5000 keeps start..start+3000. An end of 0 disables the clamp.
        if(totalTimelineEnd != 0 && totalTimelineStart + object.getDuration() > totalTimelineEnd) {
            object.setTimeRange(object.getTimeStart(),
                    object.getTimeStart() + totalTimelineEnd - totalTimelineStart);
        }

        // For clips with audio, mirrored clips are muted and kept off the audio list. The rest get
        // audio type 2 and the filter, and are also added to audios, so one object sits in both
        // lists.
        if(clip.isHasAudio()) {
            object.setAudioMute(clip.isMirrored());
            if(!clip.isMirrored()) {
                object.setAudioType(2);
                applyVideoAudioFilter(object, clip, audioFilterType, pitchRatio, opacityKeys, msVolumeKeys);
                object.setMixFactor(clip.getMixFactor());
                audios.add(object);
            }
        }

        int nTimelineTotal = mode == TimelineMode.LINEAR_MODE ? object.getDuration() - childAnimOffset : 0;
        // Repeat reads the final timeline range, so it must run after every setTimelineRange
        // above.
        applyRepeat(object, clip);
        objects.add(object);
        return nTimelineTotal;
    }

    /**
     * Places one keyframe segment start..end of a combination clip on the timeline. It returns
     * true when the segment begins at or past its allowed end, which tells the caller to stop, and
     * false after setting a range. A group range that is non-negative, ordered and within the trim
     * length anchors the segment. Otherwise the clip's trim window does, or the raw keyframe times
     * when the trim window is empty.
     */
    public static boolean setCombinedTimeline(ImageObject object, MediaClip clip,
            AnimationGroup group, AnimationKeyframe start, AnimationKeyframe end,
            boolean isApplyBlend) {
        float trimRange = clip.getTrimEnd() - clip.getTrimStart();

        float targetStart = group.getRangeStart();
        float targetEnd = group.getRangeEnd();
        // Fallback when the group range is invalid. For example, trim 2..6 with keyframes 1..3
        // gives target 2+1=3 to min(6, 2+3)=5.
        if (!(targetStart >= 0 && targetStart < targetEnd && targetEnd <= trimRange)) {
            if(clip.getTrimStart() < clip.getTrimEnd()) {
                targetStart = clip.getTrimStart() + start.getTime();
                targetEnd = Math.min(clip.getTrimEnd(), clip.getTrimStart() + end.getTime());
                // A segment starting at or past the trim end is logged and reported with true; the
                // object's timeline is left untouched.
                if (targetStart >= clip.getTrimEnd()) {
                    Log.e("ApplyTimeEffectHandler", "fixImageCombination:xx exception:  target childAnimMedia 222:"
                               +  targetStart + "<>" + targetEnd + "  group:" + group
                               + " parentMedia :" + clip.getTrimStart() + "<>" + clip.getTrimEnd() +" object:"+ end + " start:" + start);
                    return true;
                } else {
                    // With blending, the raw keyframe times are used instead of the trim-shifted
                    // target.
                    if(isApplyBlend) {
                        object.setTimelineRange(TimeUtils.toMillis(start.getTime()), TimeUtils.toMillis(end.getTime()));
                    } else {
                        object.setTimelineRange(TimeUtils.toMillis(targetStart), TimeUtils.toMillis(targetEnd));
                    }
                }
            } else {
                object.setTimelineRange(TimeUtils.toMillis(start.getTime()), TimeUtils.toMillis(end.getTime()));
            }
        } else {
            // Valid group range: with blending the group keeps its own times, capped at the trim
            // length. Without blending it is shifted by trim start and capped at trim end. For
            // example, trim 2..10, range 1..4, keyframes 0.5..2 and no blend give targetStart 3,
            // groupEnd min(10,6)=6, and child 3.5..min(6,5)=5.
            float groupEnd;
            if(isApplyBlend) {
                groupEnd = Math.min(trimRange, targetEnd);
            } else {
                targetStart += clip.getTrimStart();
                groupEnd = Math.min(clip.getTrimEnd(), clip.getTrimStart() + targetEnd);
            }

            float childStart = start.getTime() + targetStart;
            float childEnd = Math.min(groupEnd, end.getTime() + targetStart);

            // A child that begins at or past the group end is logged and reported with true.
            if(childStart >= groupEnd) {
                Log.e("ApplyTimeEffectHandler", "fixImageCombination: exception: target childAnimMedia:"
                                + childStart + "<>" + childEnd +"  group:"+ targetStart+"<>" + groupEnd
                                + " " + group + " parentMedia :" + clip.getTrimStart() + "<>" + clip.getTrimEnd()+" object:"+ end);
                return true;
            } else {
                object.setTimelineRange(TimeUtils.toMillis(childStart), TimeUtils.toMillis(childEnd));
            }
        }

        return false;
    }

    /**
     * Splits an image clip into one ImageObject per pair of consecutive keyframes, and
     * GeometryUtil.applyTimeSegment gives each its geometry. After the loop, a tail segment is
     * added from the last accepted keyframe to the group's end when the keyframes stop short of
     * it. The keyframe list must be non-empty. The result is the summed linear contribution;
     * combination segments add 0.
     */
    public static int addImageKeyframes(List objects, TimelineMode mode,
            MediaClip clip, AnimationGroup group, int totalTimelineEnd, int childAnimOffset,
            boolean isApplyBlend, int totalTimelineStart, int offsetTimeline, Rect editorSize) {

        int nTimelineTotal = 0;

        List<AnimationKeyframe> list = group.getKeyframes();
        int size = list.size();
        AnimationKeyframe start = list.get(0);
        int startIndex;
        // If the first keyframe is at 0 it becomes the start and the loop begins at index 1.
        // Otherwise a new keyframe at 0 becomes the start and every listed keyframe ends a
        // segment. For example, times 0,1,3 and times 1,3 both give segments 0..1 and 1..3.
        if(start.getTime() == 0.0F) {
            startIndex = 1;
        } else {
            startIndex = 0;
            start = new AnimationKeyframe(0.0F);
        }

        boolean isIgnore = false;
        for(int i = startIndex; i < size; ++i) {
            AnimationKeyframe end = list.get(i);
            final float trimLength = (clip.getTrimLength());
            // Stops at the first keyframe at or before 0, or past a positive trim length. Segments
            // already built are kept, and the tail below still starts from the last accepted
            // keyframe.
            if (end.getTime() <= 0.0F
                    || ( trimLength > 0 && end.getTime() > trimLength)) {
                Log.e("ApplyTimeEffectHandler", "createRectFImage: please check Image AnimationObject.setAtTime(float)！"+end +"  "
                        +clip.getTrimStart()+"<>"+clip.getTrimEnd() + "   " + trimLength);
                break;
            }


            ImageObject e = new ImageObject(clip.getPath(),
                    (int)(clip.getDuration()*1000F), clip.getIntrinsicWidth(), clip.getIntrinsicHeight());
            GeometryUtil.applyTimeSegment(e, clip, start, end, editorSize);

            e.setBackgroundVisiable(clip.isTrimmed());
            if(clip.isTrimmed()) {
                e.setBackgroundFilterType(clip.getBlendFlags(), clip.getVolume());
            }

            M object;
            if(mode == TimelineMode.COMBINATION_MODE) {
                object = e;
                // A true result means the segment is outside its window: this object is not added,
                // the loop stops, and isIgnore suppresses the tail.
                if (setCombinedTimeline(e, clip, group, start, end, isApplyBlend)) {
                    isIgnore = true;
                    break;
                }
            } else {
                object = e;
                int nCombainedDuration = totalTimelineEnd - totalTimelineStart;
                // Same window clamp as addImageObject, for example 8000 ms intrinsic in a
                // 2000..5000 window plays 0..3000.
                if (totalTimelineEnd != 0 && object.getIntrinsicDuration() > nCombainedDuration) {
                     object.setTimeRange(0, nCombainedDuration);
                }

                if(isApplyBlend) {
                    object.setTimelineRange(TimeUtils.toMillis(start.getTime()), TimeUtils.toMillis(end.getTime()));
                } else {
                    // Trimmed clips place segments at trim start plus keyframe time. Untrimmed
                    // ones use offsetTimeline plus keyframe time in ms, so offset 4000 with
                    // keyframes at 1000..3000 ms gives 5000..7000.
                    if(clip.getTrimLength() > 0.0F) {
                        object.setTimelineRange(TimeUtils.toMillis(clip.getTrimStart() + start.getTime()),
                                TimeUtils.toMillis(clip.getTrimStart() + end.getTime()));
                    } else {
                        object.setTimelineRange(offsetTimeline + TimeUtils.toMillis(start.getTime()),
                                offsetTimeline + TimeUtils.toMillis(end.getTime()));
                    }
                }

                // Each segment adds its length in ms minus childAnimOffset, so the offset is
                // subtracted once per segment. Equal keyframe times fall back to the intrinsic
                // duration.
                float freezeDuration = end.getTime() - start.getTime();
                nTimelineTotal += (freezeDuration > 0 ? TimeUtils.toMillis(freezeDuration)
                        : object.getIntrinsicDuration()) - childAnimOffset;
            }

            objects.add(object);
            // The end keyframe becomes the next start, so consecutive segments share boundaries
            // with no gap.
            start = end;
        }

        // The tail ends at the group's total time. When that is not positive, the !(x > 0) form,
        // which also catches NaN, falls back to the trim length, or to the duration when there is
        // no trim.
        float lastTime = list.get(size - 1).getTime();
        float totalGroupTime = group.getTotalTime();
        float trimLength  = clip.getTrimLength() > 0.0F ? clip.getTrimLength() : clip.getDuration();
        if(!(totalGroupTime > 0.0F)) {
            totalGroupTime = trimLength;
        }

        // The tail is built only when no segment was rejected and the last listed keyframe is
        // positive but before the end. For example, keyframes ending at 3 with total 5 add a 3..5
        // segment.
        if(!isIgnore && lastTime > 0.0F
                && lastTime < totalGroupTime) {
            AnimationKeyframe end = new AnimationKeyframe(totalGroupTime);
            ImageObject e = new ImageObject(clip.getPath(),
                    TimeUtils.toMillis(clip.getDuration()),  clip.getIntrinsicWidth(), clip.getIntrinsicHeight());
            GeometryUtil.applyTimeSegment(e, clip, start, end, editorSize);

            e.setBackgroundVisiable(clip.isTrimmed());
            if(clip.isTrimmed()) {
                e.setBackgroundFilterType(clip.getBlendFlags(), clip.getVolume());
            }

            if(mode == TimelineMode.COMBINATION_MODE) {
               // In combination mode a rejected tail sets isIgnore and is not appended.
               isIgnore = setCombinedTimeline(e, clip, group, start, end, isApplyBlend);
            } else {
                int nCombainedDuration = totalTimelineEnd - totalTimelineStart;
                if (totalTimelineEnd != 0 && e.getIntrinsicDuration() > nCombainedDuration) {
                    e.setTimeRange(0, nCombainedDuration);
                }

                if(isApplyBlend) {
                    e.setTimelineRange(TimeUtils.toMillis(start.getTime()), TimeUtils.toMillis(end.getTime()));
                } else {
                    if(clip.getTrimLength() > 0.0F) {
                        e.setTimelineRange(TimeUtils.toMillis(clip.getTrimStart() + start.getTime()),
                                TimeUtils.toMillis(clip.getTrimStart() + end.getTime()));
                    } else {
                        e.setTimelineRange(offsetTimeline + TimeUtils.toMillis(start.getTime()),
                                offsetTimeline + TimeUtils.toMillis(end.getTime()));
                    }
                }

                float freezeDuration = end.getTime() - start.getTime();
                nTimelineTotal += (freezeDuration > 0 ? TimeUtils.toMillis(freezeDuration)
                        : e.getIntrinsicDuration()) - childAnimOffset;
            }

            if(!isIgnore) {
                objects.add(e);
            }
        }

        return nTimelineTotal;
    }

    /**
     * Video version of addImageKeyframes: one VideoObject per keyframe pair with speed, mix and
     * audio settings, each clamped to the total window and added to audios when audible. The loop
     * stops only on non-positive times. Each linear segment adds its own timeline span minus
     * childAnimOffset. The tail's end is capped by the trim length or duration and by the group's
     * range end.
     */
    public static int addVideoKeyframes(List objects,
                                  List audios, TimelineMode mode,
            MediaClip clip, AnimationGroup group, int totalTimelineStart, int totalTimelineEnd,
            int childAnimOffset, boolean isApplyBlend, int offsetTimeline, Rect editorSize) {

        List<AnimationKeyframe> list = group.getKeyframes();

        AnimationKeyframe start;
        boolean doFix = false;
        int size = list.size();
        start = list.get(0);
        int startIndex;
        if(start.getTime() == 0.0F) {
            startIndex = 1;
        } else {
            startIndex = 0;
            start = new AnimationKeyframe(0.0F);
        }

        int nTimelineTotal = 0;
        for(int i = startIndex; i < size; ++i) {
            AnimationKeyframe end = list.get(i);
            // Unlike the image version, keyframes past the trim length are not rejected here.
            if (end.getTime() <= 0.0F) {
                Log.e("ApplyTimeEffectHandler", "createRectFVideo: please check video AnimationObject.setAtTime(float)！");
                break;
            }

            VideoObject e = new VideoObject(clip.getPath(),
                    (int)(clip.getDuration()*1000F), clip.getIntrinsicWidth(),
                    clip.getIntrinsicHeight(), clip.isHasAudio());
            GeometryUtil.applyTimeSegment(e, clip, start, end, editorSize);

            e.setBackgroundVisiable(clip.isTrimmed());
            if(clip.isTrimmed()) {
                e.setBackgroundFilterType(clip.getBlendFlags(), clip.getVolume());
            }

            e.setMixFactor(clip.getMixFactor());
            e.setSpeed(clip.getSpeed());
            e.enableForceSW(clip.isVisible());
            e.setAudioType(clip.isEnabled()?2:0);

            // A true result sets doFix and breaks before this object is added, which also
            // suppresses the tail.
            if(mode == TimelineMode.COMBINATION_MODE) {
                if (setCombinedTimeline(e, clip, group, start, end, isApplyBlend)) {
                    doFix = true;
                    break;
                }
            } else {
                if(isApplyBlend) {
                    e.setTimelineRange(TimeUtils.toMillis(start.getTime()), TimeUtils.toMillis(end.getTime()));
                } else {
                    if(clip.getTrimLength() > 0.0F) {
                        e.setTimelineRange(TimeUtils.toMillis(clip.getTrimStart() + start.getTime()),
                                TimeUtils.toMillis(clip.getTrimStart() + end.getTime()));
                    } else {
                        e.setTimelineRange(offsetTimeline + TimeUtils.toMillis(start.getTime()),
                                offsetTimeline + TimeUtils.toMillis(end.getTime()));
                    }
                }

                // Contribution reads back the range just set: 5000..7000 with offset 200 adds
                // 1800.
                nTimelineTotal += (e.getTimelineTo() - e.getTimelineFrom()) - childAnimOffset;
            }

            if (totalTimelineEnd != 0 && totalTimelineStart + e.getDuration() > totalTimelineEnd) {
                e.setTimeRange(e.getTimeStart(), e.getTimeStart() + totalTimelineEnd - totalTimelineStart);
            }

            objects.add(e);
            // Audio is muted for silent groups and for mirrored clips. Each audible segment is
            // added to audios after it is added to objects.
            if(clip.isHasAudio()) {
                if(group.isSilent()) {
                    e.setAudioMute(true);
                } else {
                    e.setAudioMute(clip.isMirrored());
                    if(!clip.isMirrored()) {
                        e.setMixFactor(clip.getMixFactor());
                        audios.add(e);
                    }
                }
            }
            start = end;
        }

        // s is the trim length when positive, else the duration. It is both the tail's cap and the
        // tail object's duration.
        float lastTime = list.get(size - 1).getTime();
        float totalGroupTime = group.getTotalTime();
        float s;
        if(clip.getTrimLength() > 0.0F) {
            s = clip.getTrimLength();
        } else {
            s = clip.getDuration();
        }

        if(!(totalGroupTime > 0.0F)) {
            totalGroupTime = s;
        }

        boolean isIgnore = false;
        if(!doFix && lastTime > 0.0F && lastTime < totalGroupTime) {
            // s and totalGroupTime are both positive here. The end is the group's range end, or
            // its total time without one, capped at the trim length or, untrimmed, the duration.
            AnimationKeyframe end = totalGroupTime > 0? new AnimationKeyframe(Math.min(s,
                            group.getRangeEnd() > 0.0F ? group.getRangeEnd() : totalGroupTime))
                            : new AnimationKeyframe(clip.getDuration());
            // For example, s 6, range end 0 and total 5 give an end of min(6,5)=5, while range end
            // 8 gives min(6,8)=6.
            if(end.getTime() > 0.0F) {
                // The tail object's duration comes from s, not from the clip's full duration as in
                // the loop.
                VideoObject e = new VideoObject(clip.getPath(), (int) (s * 1000F), clip.getIntrinsicWidth(), clip.getIntrinsicHeight(), clip.isHasAudio());
                GeometryUtil.applyTimeSegment(e, clip, start, end, editorSize);
                e.setBackgroundVisiable(clip.isTrimmed());

                if(clip.isTrimmed()) {
                    e.setBackgroundFilterType(clip.getBlendFlags(), clip.getVolume());
                }

                e.setMixFactor(clip.getMixFactor());
                e.setSpeed(clip.getSpeed());
                e.enableForceSW(clip.isVisible());
                e.setAudioType(clip.isEnabled()?2:0);

                if (mode == TimelineMode.COMBINATION_MODE) {
                    isIgnore = setCombinedTimeline(e, clip, group, start, end, isApplyBlend);
                } else {
                    if(isApplyBlend) {
                        e.setTimelineRange(TimeUtils.toMillis(start.getTime()), TimeUtils.toMillis(end.getTime()));
                    } else {
                        if (clip.getTrimLength() > 0.0F) {
                            e.setTimelineRange(TimeUtils.toMillis(clip.getTrimStart() + start.getTime()),
                                    TimeUtils.toMillis(clip.getTrimStart() + end.getTime()));
                        } else {
                            e.setTimelineRange(offsetTimeline + TimeUtils.toMillis(start.getTime()),
                                    offsetTimeline + TimeUtils.toMillis(end.getTime()));
                        }
                    }

                    nTimelineTotal += (e.getTimelineTo() - e.getTimelineFrom()) - childAnimOffset;
                }

                if (totalTimelineEnd != 0 && totalTimelineStart + e.getDuration() > totalTimelineEnd) {
                    e.setTimeRange(e.getTimeStart(), e.getTimeStart() + totalTimelineEnd - totalTimelineStart);
                }

                // A tail rejected by setCombinedTimeline is fully configured but never reaches
                // either list.
                if (!isIgnore) {
                    objects.add(e);
                    if(clip.isHasAudio()) {
                        if(group.isSilent()) {
                            e.setAudioMute(true);
                        } else {
                            e.setAudioMute(clip.isMirrored());
                            if(!clip.isMirrored()) {
                                e.setMixFactor(clip.getMixFactor());
                                audios.add(e);
                            }
                        }
                    }
                }
            }
        }

        return nTimelineTotal;
    }

    /**
     * Sends the flip as an integer: horizontal gives 1, vertical gives 2, and anything else, null
     * included, gives 0.
     */
    public static void applyFlip(ImageObject object, MediaClip mc) {
        if(mc.getFlipType() == FlipType.FLIP_TYPE_HORIZONTAL) {
            object.setFlipType(1);
        } else if(mc.getFlipType() == FlipType.FLIP_TYPE_VERTICAL) {
            object.setFlipType(2);
        } else {
            object.setFlipType(0);
        }

    }

    /**
     * Turns repeat on only for frozen clips with a non-empty timeline range, and never turns it
     * off.
     */
    public static void applyRepeat(VideoObject object, MediaClip clip) {
        if(object.getTimelineFrom() < object.getTimelineTo() && clip.isFrozen()) {
            object.enableRepeat(true);
        }
    }

    /**
     * Loads a whole keyframe group into one object as timed quads with alpha. It then sets clip
     * rectangles, rotation, a move animation with the last keyframe's interpolation, time range,
     * flip, filters, overlay and blending. Both point-group builders call it, so a VideoObject
     * gets the same treatment except the intrinsic duration. editorSize must be non-null and the
     * keyframe list non-empty.
     */
    public static void applyKeyframeAnimation(ImageObject object, MediaClip clip,
            AnimationGroup group, Rect editorSize) {

        if(clip.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
            if(clip.isSmoothed()) {
                object.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_STATIC);
            }
        }

        List<AnimationKeyframe> list = group.getKeyframes();
        AnimationKeyframe keyframe = list.get(0);

        // The first keyframe's quad is always added, whatever its time; later keyframes are added
        // only within the time limit below.
        PointF a = scalePointToRect(keyframe.getPointA(), editorSize);
        PointF b = scalePointToRect(keyframe.getPointB(), editorSize);
        PointF c = scalePointToRect(keyframe.getPointC(), editorSize);
        PointF d = scalePointToRect(keyframe.getPointD(), editorSize);
        QuadPoints quad = new QuadPoints(a, b, c, d);

        // Alpha is 100 minus the fade ratio as a percentage, so a fade ratio of 0.4 gives 60.
        int alpha = (int)(100.0F - 100.0F * keyframe.getFadeRatio());
        object.addShowQuad2AndTime(quad, TimeUtils.toMillis(keyframe.getTime()), alpha);

        // Bounding box of the first keyframe's quad; only its aspect ratio is used, when picking a
        // source rect in expanding mode.
        RectF lay = new RectF(Math.min( Math.min(a.x, b.x), Math.min(c.x, d.x)),
                Math.min(Math.min(a.y, b.y), Math.min(c.y, d.y)),
                Math.max( Math.max(a.x, b.x), Math.max(c.x, d.x)),
                Math.max( Math.max(a.y, b.y), Math.max(c.y, d.y)));

        // The clip rectangle is the display rect when set. Otherwise expanding mode asks
        // M.getClipSrcRect for a rect from the intrinsic size and lay's ratio, keep-aspect uses
        // the full intrinsic frame, and other modes use the clip's width and height.
        Rect displayRect;
        if(clip.getDisplayRect() != null && !clip.getDisplayRect().isEmpty()) {
            displayRect = GeometryUtil.toRect(clip.getDisplayRect());
        } else {
            if(clip.getAspectMode() == AspectMode.KEEP_ASPECTRATIO_EXPANDING) {
                Rect r = new Rect();
                M.getClipSrcRect(clip.getIntrinsicWidth(), clip.getIntrinsicHeight(),
                        lay.width()/lay.height(), r);
                displayRect = r;
            } else {
                if(clip.getAspectMode() == AspectMode.KEEP_ASPECTRATIO) {
                    RectF procRect = new RectF();
                    GeometryUtil.fitAspectRect(lay.width(), lay.height(),
                            clip.getIntrinsicWidth()
                                    / (clip.getIntrinsicHeight() + 0.0F), procRect);
                    Rect r = new Rect(0, 0, clip.getIntrinsicWidth(),
                            clip.getIntrinsicHeight());
                    displayRect = r;
                } else {
                    Rect r = new Rect(0, 0, clip.getWidth(),
                            clip.getHeight());
                    displayRect = r;
                }
            }
        }

        final int size = list.size();

        // Time limit for keyframes: the group's total time when positive, else a positive trim
        // length, else the clip duration.
        float trimLength = clip.getTrimLength();

        float totalTime = group.getTotalTime();
        if(totalTime > 0.0F) {
            trimLength = totalTime;
        } else if(!(trimLength > 0.0F)) {
            trimLength = clip.getDuration();
        }

        // s starts at speed times the last listed keyframe time and is replaced by each accepted
        // keyframe's scaled time. For example, speed 2 with last accepted time 1.5 leaves s at
        // 3.0.
        float s =(clip.getSpeed())*list.get(size-1).getTime();
        AnimationKeyframe lastFrame = null;
        for(int i = 1; i < size; ++i) {
            keyframe = list.get(i);
            a = scalePointToRect(keyframe.getPointA(), editorSize);
            b = scalePointToRect(keyframe.getPointB(), editorSize);
            c = scalePointToRect(keyframe.getPointC(), editorSize);
            d = scalePointToRect(keyframe.getPointD(), editorSize);
            quad = new QuadPoints(a, b, c, d);

            alpha = (int)(100.0F - 100.0F * keyframe.getFadeRatio());
            // Keyframes past the limit are logged and skipped but do not end the loop, so later
            // keyframes within the limit are still added.
            if(keyframe.getTime() <= trimLength) {
                s = (clip.getSpeed())*keyframe.getTime();
                lastFrame = keyframe;
                object.addShowQuad2AndTime(quad, TimeUtils.toMillis(keyframe.getTime()), alpha);
            } else {
                Log.e("ApplyTimeEffectHandler", "buildMediaByAnimPointF: time error： atTime:"
                        +keyframe.getTime() + ">> mo:" + clip.getDuration()+">>"+trimLength);
            }

        }
        AnimationKeyframe startKeyframe = list.get(0);

        // Start and end clip rectangles come from the first keyframe's and the last accepted
        // keyframe's own rects when present. Otherwise each is a separate copy of displayRect.
        Rect fromRect = startKeyframe != null && startKeyframe.hasRect() ?
                GeometryUtil.toRect(new RectF(startKeyframe.getRect())) : new Rect(displayRect);
        Rect toRect = lastFrame != null && lastFrame.hasRect() ?
                GeometryUtil.toRect(new RectF(lastFrame.getRect())) : new Rect(displayRect);
        object.setClipRectangle(fromRect, toRect);
        object.setAngle(clip.getTotalRotation());
        object.setLayoutMode(0);
        // keyframe is the last listed keyframe here, not the last accepted one; its interpolation
        // is passed by ordinal.
        if(keyframe == null || keyframe.getAnimType() == null) {
            object.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);
        } else {
            object.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE,
                    M.Interpolation.valueOf(keyframe.getAnimType().ordinal()));
        }

        // Intrinsic duration in ms is set only for non-video objects with a positive duration.
        if(!(object instanceof VideoObject) && clip.getDuration() > 0) {
            object.setIntrinsicDuration((int)(clip.getDuration()*1000F));
        }

        float startTime = list.get(0).getTime() * (clip.getSpeed());

        // A valid group trim (start < end <= duration) shifts both ends. For example, clip start
        // 10, startTime 0, s 3 and group trim 1..2 give 11..15 before conversion. Otherwise
        // playback runs from clip start plus startTime to clip end.
        if(group.getTrimStart() < group.getTrimEnd() && group.getTrimEnd() <= clip.getDuration()) {
            object.setTimeRange(TimeUtils.toMillis(clip.getStartTime() + startTime + group.getTrimStart()),
                    TimeUtils.toMillis(clip.getStartTime() + s + group.getTrimEnd()));
        } else {
            object.setTimeRange(TimeUtils.toMillis(clip.getStartTime() + startTime),
                    TimeUtils.toMillis(clip.getEndTime()));
        }


        applyFlip(object, clip);

        // The last listed keyframe's filters take precedence over the clip's. The flag marks the
        // first filter added, and addFilterTypeFinished runs even when none were added.
        List<Filter> filters = list.get(list.size() - 1).getFilters();
        if(filters != null && filters.size() > 0) {
            int filterSize = filters.size();

            for(int i = 0; i < filterSize; ++i) {
                Filter filter = filters.get(i);
                object.addFilterType(filter.getType(), filter.getParams(), i == 0);
            }
        } else {
            List<Filter> list1 = clip.getFilters();

            for(int i = 0; list1 != null && i < list1.size(); ++i) {
                object.addFilterType(list1.get(i).getType(), list1.get(i).getParams(), i == 0);
            }
        }

        object.addFilterTypeFinished();

        // The overlay receives the editor's width over its height as a float ratio.
        clip.addOverlay(object, (float)editorSize.width()/editorSize.height());
        object.setBlendEnabled(clip.isPng());
        object.setBlendOneMode(clip.getBlendMode() == MediaClip.BlendFactor.BLEND_GL_ONE);
        // The availability check is given a null context here, whereas applyGeometry passes the
        // caller's context.
        if(clip.getParams() != null &&
                TimeUtils.isFileAvailable(null, clip.getParams().getFilePath())) {
            object.setGrayMediaFilePath(clip.getParams().getFilePath(), 1, 255, null);
        }

    }

    /**
     * Builds one ImageObject animated by all of the group's keyframes, then sets its timeline
     * range. In combination mode it uses the group range when valid, else the trim window or the
     * whole duration, with 0..0 under blending. Other modes clamp to the window and use the trim,
     * or offsetTimeline plus the duration. The method logs a summary, appends the object and
     * returns the linear contribution.
     */
    public static int addImagePointGroup(List objects, TimelineMode mode,
            MediaClip clip, AnimationGroup group, int totalTimelineEnd, int childAnimOffset,
            boolean isApplyBlend, int totalTimelineStart, int offsetTimeline, Rect editorSize) {

        ImageObject object = new ImageObject(clip.getPath(),
                TimeUtils.toMillis(clip.getDuration()), clip.getIntrinsicWidth(), clip.getIntrinsicHeight());
        applyKeyframeAnimation(object, clip, group, editorSize);  //added keyframe animation

        object.setBackgroundVisiable(clip.isTrimmed());
        if(clip.isTrimmed()) {
            object.setBackgroundFilterType(clip.getBlendFlags(), clip.getVolume());
        }

        int nTimelineTotal = 0;
        if(mode == TimelineMode.COMBINATION_MODE) {
            object.setLayoutMode(0);

            // group range time
            float childGroupStart = group.getRangeStart();
            float childGroupEnd = group.getRangeEnd();

            // A valid range is non-negative, ordered and within the trim length. For example, trim
            // 2..8 with range 1..4 and no blend gives 3..6 before ms conversion.
            if(!(childGroupStart >= 0 && childGroupStart < childGroupEnd &&
                    childGroupEnd <= clip.getTrimEnd()-clip.getTrimStart())) {
                if(clip.getTrimLength() > 0) {
                    if(isApplyBlend) {
                        object.setTimelineRange(0,0);
                    } else {
                        object.setTimelineRange(TimeUtils.toMillis(clip.getTrimStart()),
                                TimeUtils.toMillis(clip.getTrimEnd()));
                    }
                } else {
                    if(isApplyBlend) {
                        object.setTimelineRange(0,0);
                    } else {
                        object.setTimelineRange(0, TimeUtils.toMillis(clip.getDuration()));
                    }
                }
            } else {
                if(isApplyBlend) {
                    object.setTimelineRange(TimeUtils.toMillis(childGroupStart),
                            TimeUtils.toMillis(childGroupEnd));
                } else {
                    object.setTimelineRange(TimeUtils.toMillis(clip.getTrimStart() + childGroupStart),
                                                TimeUtils.toMillis(clip.getTrimStart() + childGroupEnd));
                }
            }
        } else {
            int nMediaDuration = object.getIntrinsicDuration();
            int nCombainedDuration = totalTimelineEnd - totalTimelineStart;
            if(totalTimelineEnd != 0 && nMediaDuration > nCombainedDuration) {
                object.setTimeRange(0, nCombainedDuration);
            }

            if(isApplyBlend) {
                // With blending the range is 0 to the intrinsic duration, unlike the 0..0 used by
                // addImageObject.
                object.setTimelineRange(0, object.getIntrinsicDuration());
            } else {
                if(clip.getTrimLength() > 0.0F) {
                    object.setTimelineRange(TimeUtils.toMillis(clip.getTrimStart()),
                                            TimeUtils.toMillis(clip.getTrimEnd()));
                } else {
                    object.setTimelineRange(offsetTimeline,
                                            offsetTimeline + object.getDuration());
                }
            }

            // Contribution is the trim length in ms when positive, otherwise the intrinsic
            // duration, minus childAnimOffset.
            float freezeDuration = clip.getTrimLength();
            nTimelineTotal += (freezeDuration > 0 ? TimeUtils.toMillis(freezeDuration)
                    : object.getIntrinsicDuration()) - childAnimOffset;
        }

        // Logged at error level only as a diagnostic trace; it does not affect the result.
        Log.e("ApplyTimeEffectHandler", mode + " createPointFImage: nTimelineTotal:" + nTimelineTotal
                + " trim:" + object.getTimeStart() + "<>" + object.getTimeEnd()
                + ">>line:>" + object.getTimelineFrom() + " < >" + object.getTimelineTo()
                + ">>mo.line:" + clip.getTrimStart() + "<>" + clip.getTrimEnd() + ">>"
                + object.getIntrinsicDuration());


        objects.add(object);
        return nTimelineTotal;
    }

    /**
     * Video version of addImagePointGroup: one VideoObject with the keyframe animation. Its
     * combination range ignores isApplyBlend, playback is clamped to the total window, and audio
     * is routed by silence and mirroring. It returns the final duration only in LINEAR_MODE.
     */
    public static int addVideoPointGroup(List objects, List audios,
            TimelineMode mode, MediaClip clip, AnimationGroup group, int totalTimelineStart,
            int totalTimelineEnd, int childAnimOffset, boolean isApplyBlend,
            int offsetTimeline, Rect editorSize) {

        VideoObject object = new VideoObject(clip.getPath(),
                (int)(clip.getDuration()*1000F), clip.getIntrinsicWidth(), clip.getIntrinsicHeight(),
                clip.isHasAudio());
        applyKeyframeAnimation(object, clip, group, editorSize);

        object.setSpeed(clip.getSpeed());
        object.setBackgroundVisiable(clip.isTrimmed());
        if(clip.isTrimmed()) {
            object.setBackgroundFilterType(clip.getBlendFlags(), clip.getVolume());
        }

        object.setMixFactor(clip.getMixFactor());
        object.setSpeed(clip.getSpeed());
        object.enableForceSW(clip.isVisible());
        object.setAudioType(clip.isEnabled()?2:0);

        if(mode == TimelineMode.COMBINATION_MODE) {
            object.setLayoutMode(0);

            float childGroupStart = group.getRangeStart();
            float childGroupEnd = group.getRangeEnd();
            // Combination mode does not consult the blend flag. A valid group range is shifted by
            // trim start, so trim 2..8 with range 1..4 gives 3..6.
            if(!(childGroupStart >= 0 &&
                    childGroupStart < childGroupEnd &&
                    childGroupEnd <= clip.getTrimEnd()-clip.getTrimStart())) {
                if(clip.getTrimStart() >= 0 && clip.getTrimEnd() > clip.getTrimStart()) {
                   object.setTimelineRange(TimeUtils.toMillis(clip.getTrimStart()),
                                            TimeUtils.toMillis(clip.getTrimEnd()));
                } else {
                   object.setTimelineRange(0, TimeUtils.toMillis(clip.getDuration()));
                }
            } else {
                object.setTimelineRange(TimeUtils.toMillis(clip.getTrimStart() + childGroupStart),
                                            TimeUtils.toMillis(clip.getTrimStart() + childGroupEnd));
            }
        } else {
            if(isApplyBlend) {
                object.setTimelineRange(0, object.getIntrinsicDuration());
            } else {
                if(clip.getTrimLength() > 0.0F) {
                    object.setTimelineRange(TimeUtils.toMillis(clip.getTrimStart()),
                                            TimeUtils.toMillis(clip.getTrimEnd()));
                } else {
                    object.setTimelineRange(offsetTimeline,
                            offsetTimeline + object.getDuration());
                }
            }
        }

        // Same window clamp as addVideoObject: window 1000..4000 with duration 5000 keeps
        // start..start+3000.
        if(totalTimelineEnd != 0 && totalTimelineStart + object.getDuration() > totalTimelineEnd) {
            object.setTimeRange(object.getTimeStart(),
                    object.getTimeStart() + totalTimelineEnd - totalTimelineStart);
        }

        objects.add(object);
        // Silent groups mute the object. Otherwise mirrored clips are muted, and the rest are
        // added to audios as well as objects.
        if(clip.isHasAudio()) {
            if(group.isSilent()) {
                object.setAudioMute(true);
            } else {
                object.setAudioMute(clip.isMirrored());
                if(!clip.isMirrored()) {
                    object.setMixFactor(clip.getMixFactor());
                    audios.add(object);
                }
            }
        }

        int nTimelineTotal = 0;
        // Unlike the other builders, childAnimOffset is not subtracted from this contribution.
        if(mode == TimelineMode.LINEAR_MODE) {
            nTimelineTotal += object.getDuration();
        }

        return nTimelineTotal;
    }
}
