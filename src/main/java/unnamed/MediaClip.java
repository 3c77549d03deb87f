package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.ImageObject;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.VideoObject;
import com.rd.xpk.editor.modal.VisualM;
import com.rd.xpk.editor.modal.AspectRatioProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A video or image clip together with its editing state (timing, crop, rotation, flip, filters and overlays).
 * The state is parcelable and is also used for copying a clip.
 */
public class MediaClip implements Parcelable, AspectRatioProvider {
    /**
     * instrinsic width of the media
     */
    public int intrinsicWidth;
    /**
     * instrinsic height of the media
     */
    public int intrinsicHeight;
    public FlipType flipType;
    public ArrayList<TimeRange> timeRanges;
    public List<Filter> filters;
    public String label;
    public RectF displayRect;
    public RectF cropRect;
    public AspectMode aspectMode;
    public boolean mirrored;
    public boolean enabled;
    public boolean frozen;
    public boolean smoothed;
    public boolean animated;
    public String path;
    /**
     * media type of the media currently used
     */
    public MediaType mediaType;
    /**
     * The time at which source playback begins. For images it is set to 0.
     */
    public float startTime;
    /**
     * The time at which source playback ends. For images it equals the duration.
     */
    public float endTime;
    /**
     * The intrinsic duration of the media, for images it can be set using ({@link #setImageDuration(float)}).
     */
    public float duration;
    public float trimStart;
    public float trimEnd;
    public int mixFactor;
    public float volume;
    /**
     * The rotation angle used to display the media clip.
     */
    public int rotation;
    /**
     * The actual rotation angle of the media clip.
     */
    public int orientation;
    public boolean trimmed;
    public int mediaId;
    public float alpha;
    public ImageObject mediaObject;
    public List overlays;
    public float overlayOffset;
    public boolean png;

    public Object userData;

    public ClipParams params;

    public PointF vertexA;

    public PointF vertexB;

    public PointF vertexC;

    public PointF vertexD;

    public boolean autoRange;

    public int blendFlags;

    public List effects;

    @Deprecated
    public List legacyTracks;

    public enum BlendFactor {
        BLEND_GL_ZERO, BLEND_GL_ONE, BLEND_GL_SRC_ALPHA, BLEND_GL_ONE_MINUS_SRC_ALPHA,

    }

    public enum BlendEquation {
        EQUATION_GL_FUNC_ADD,

    }

    public BlendFactor blendMode;

    public float speed;

    public boolean hasAudio;

    public AudioFilterType layerType;

    public AudioFilterType.AudioFilterArgs[] opacityKeys;

    public AudioFilterType.AudioFilterArgs[] volumeKeys;

    public float mixRatio;

    public boolean forceVisible;

    /**
     * Passes a null context on to createMediaObject.
     */
    public MediaClip(final String path) {
        this((Context) null, path);
    }

    public final ClipRenderer renderer;

    /**
     * Create a media clip from a media path.
     *
     * @param context application context
     * @param path    Media source path
     */
    public MediaClip(final Context context, final String path) {
        /*Instantiating with defaults*/
        mixFactor = 100;
        // These defaults are repeated in all three constructors, so a changed default must be
        // changed in each. Parcel reads overwrite most of them.
        speed = 1f;
        aspectMode = AspectMode.KEEP_ASPECTRATIO;
        rotation = 0;
        orientation = 0;
        flipType = FlipType.FLIP_TYPE_NONE;
        cropRect = new RectF();
        displayRect = new RectF();
        mirrored = false;
        mediaId = 0;
        duration = 0;
        userData = null;
        alpha = 1.0f;
        blendMode = BlendFactor.BLEND_GL_SRC_ALPHA;

        layerType = null;
        opacityKeys = null;
        volumeKeys = null;
        mixRatio = 0.5f;
        autoRange = true;
        timeRanges = null;
        smoothed = false;
        animated = false;
        trimmed = true;
        blendFlags = 65548;
        volume = 0.1f;

        overlayOffset = 0;
        trimStart = 0;
        trimEnd = 0;
        forceVisible = false;

        // Every Throwable from media inspection, checked or not, is rethrown unchanged, so the
        // constructor need not declare it.
        try {
            /*
             * Create media object to get instrinsic media details
             */
            final M mediaObject = EnhanceVideoEditor.createMediaObject(context, path);
            // The probe object is recycled on every exit, including the exceptions below. It is a
            // local and is never stored in the mediaObject field.
            try {
                if (mediaObject == null) {
                    throw new InvalidPlayerException(path + " tag not image or video");
                } else {
                    // The suffix test is case-sensitive and has no dot, so "a.png" sets the flag
                    // and "a.PNG" does not.
                    if (path.endsWith("png")) {
                        setPng(true);
                    }
                    this.mediaId = mediaObject.getId();
                    // Float division keeps fractions, e.g. an intrinsic duration of 2500 gives
                    // 2.5.
                    this.duration = mediaObject.getIntrinsicDuration() / 1000f;
                    /*
                     * Initialize media start and end time where media source will be playing
                     */
                    startTime = 0;
                    // By default the whole source plays, from 0 to the full duration.
                    endTime = duration;
                    if (mediaObject instanceof VideoObject) {
                        mediaType = MediaType.MEDIA_VIDEO_TYPE;
                        hasAudio = ((VideoObject) mediaObject).isHasAudio();
                    } else if (mediaObject instanceof ImageObject) {
                        mediaType = MediaType.MEDIA_IMAGE_TYPE;
                        final String mime = mediaObject.getMime().toLowerCase();
                        // A gif marks the image as animated, which makes setImageDuration and
                        // setTrimRange leave its duration alone.
                        animated = "image/gif".toLowerCase().equals(mime);
                    } else {
                        throw new InvalidPlayerException(path + " tag not image or video 1");
                    }
                    // Reached for videos too, so a video object that is not an ImageObject makes
                    // this cast throw ClassCastException.
                    final ImageObject imageObject = (ImageObject) mediaObject;
                    this.orientation = imageObject.getAngle();
                    intrinsicWidth = imageObject.getIntrinsicWidth();
                    intrinsicHeight = imageObject.getIntrinsicHeight();
                }
            } finally {
                if (mediaObject != null) {
                    mediaObject.recycle();
                }
            }
            // Set only after a successful probe. On failure the exception leaves the constructor
            // before the final renderer is assigned.
            this.path = path;
            renderer = new ClipRenderer(this);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copy an existing media clip with same attributes of parent one.
     *
     * @param src an existing media clip
     */
    public MediaClip(final MediaClip src) {
        /*Instantiating with defaults*/
        mixFactor = 100;
        speed = 1f;
        aspectMode = AspectMode.KEEP_ASPECTRATIO;
        rotation = 0;
        orientation = 0;
        flipType = FlipType.FLIP_TYPE_NONE;
        cropRect = new RectF();
        displayRect = new RectF();
        mirrored = false;
        mediaId = 0;
        duration = 0;
        userData = null;
        alpha = 1.0f;
        blendMode = BlendFactor.BLEND_GL_SRC_ALPHA;

        this.layerType = null;
        this.opacityKeys = null;
        this.volumeKeys = null;
        this.mixRatio = 0.5f;
        this.autoRange = true;
        this.timeRanges = null;
        this.smoothed = false;
        this.animated = false;
        this.frozen = false;
        this.trimmed = true;
        this.blendFlags = 65548;
        this.volume = 0.1f;
        this.overlayOffset = 0;
        this.trimStart = 0;
        this.trimEnd = 0;
        this.forceVisible = false;
        // Must be created before readFromParcel, which calls setTimeRanges and through it the
        // renderer.
        this.renderer = new ClipRenderer(this);
        // Copies by a parcel round trip. Fields that are not written to the parcel keep the
        // defaults above: mediaObject, overlays, overlayOffset, blendMode, png, enabled and
        // forceVisible. userData is carried over only when it is Parcelable.
        final Parcel parcel = Parcel.obtain();
        src.writeToParcel(parcel, 0);
        // Rewinds to the start so reading begins at the format marker just written.
        parcel.setDataPosition(0);
        readFromParcel(parcel);
        parcel.recycle();
    }

    public boolean isFrozen() {
        return frozen;
    }

    public boolean isVisible() {
        // While VideoCore is active every clip counts as visible; forceVisible is consulted only
        // otherwise.
        if (VideoCore.isActive()) {
            return true;
        }
        return forceVisible;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public static void clipSourceRect(final int totalWidth,
                                      final int totalHeight,
                                      final float ratio, final Rect rect) {
        M.getClipSrcRect(totalWidth, totalHeight, ratio, rect);
    }

    public AspectMode getAspectMode() {
        return aspectMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getVolume() {
        return volume;
    }

    public boolean isAnimated() {
        return animated;
    }

    public int getBlendFlags() {
        return blendFlags;
    }

    public boolean isAutoRange() {
        return autoRange;
    }

    /**
     * Rotate the media clip, the degree is normalized to the range 0 to 359.
     *
     * @return {@link MediaClip} instance
     */
    public MediaClip setRotation(final int degree) {
        // Adding 360 before the remainder maps -90 to 270 and 450 to 90. The result stays in
        // 0..359 only for degree >= -360, e.g. -450 gives -90.
        rotation = (degree + 360) % 360;
        return this;
    }

    public BlendFactor getBlendMode() {
        return blendMode;
    }

    public void setAspectMode(final AspectMode aspectMode) {
        this.aspectMode = aspectMode;
    }

    public MediaClip setMirrored(final boolean mirrored) {
        this.mirrored = mirrored;
        return this;
    }

    public MediaClip setTrimmed(final boolean trimmed) {
        this.trimmed = trimmed;
        return this;
    }

    public void setPng(final boolean png) {
        this.png = png;
    }

    public MediaClip setDisplayRect(final Rect rect) {
        // Stores a copy, so later changes to the caller's rect do not move the clip.
        displayRect = new RectF(rect);
        return this;
    }

    public MediaClip setDisplayRect(final RectF rect) {
        this.displayRect = new RectF(rect);
        return this;
    }

    public RectF getDisplayRect() {
        return displayRect;
    }

    /**
     * Replaces the time ranges of the clip by the given ones.
     *
     * @param timeRange time ranges array
     */
    public void setTimeRanges(final ArrayList timeRange) {
        // The list object is kept and emptied rather than replaced. If the argument is this clip's
        // own list, it is emptied here before the renderer reads it; copyTimeRanges gives a
        // separate list.
        if (timeRanges == null) {
            timeRanges = new ArrayList<TimeRange>();
        } else {
            timeRanges.clear();
        }
        // mediaObject may be null here, e.g. after addOverlay or reset.
        renderer.applyTimeRanges(timeRange, timeRanges, mediaObject);
    }

    /**
     * Sets a clip's flipping. The input must be a {@link FlipType} value.
     *
     * @param flipType a value informing how to flip the clip
     * @return {@link MediaClip} instance
     */
    public MediaClip setFlipType(final FlipType flipType) {
        this.flipType = flipType;
        return this;
    }

    /**
     * Set the duration of a still image, ignored for videos and animated images.
     *
     * @param time the image duration
     * @return {@link MediaClip} instance
     */
    public MediaClip setImageDuration(final float time) {
        // Videos and gifs keep their intrinsic duration; a still image's playback range is reset
        // to 0..time.
        if (mediaType == MediaType.MEDIA_IMAGE_TYPE && !isAnimated()) {
            duration = time;
            startTime = 0;
            endTime = time;
        }
        return this;

    }

    public void setLabel(final String label) {
        this.label = label;
    }

    /**
     * @return the playback duration of the clip, scaled by its speed
     */
    public float getPlaybackDuration() {
        float duration = endTime - startTime;
        // A NaN or empty range falls back to the full duration.
        if (Float.isNaN(duration) || duration == 0) {
            duration = getDuration();
        }
        // Divided by speed, so a 4 s range at speed 2 gives 2. A speed of 0 yields infinity, or
        // NaN when the duration is 0 as well.
        return duration / speed;
    }

    /**
     * @param factor mixing factor, also applied to the video objects of the clip
     * @return {@link MediaClip} instance
     */
    public MediaClip setMixFactor(final int factor) {
        mixFactor = factor;
        // The instanceof test already excludes null.
        if (mediaObject != null && mediaObject instanceof VideoObject) {
            ((VideoObject) mediaObject).setMixFactor(factor);
        }
        if (overlays != null && overlays.size() > 0) {
            for (final Object o : overlays) {
                // Only video overlays take the factor; other overlay types are skipped.
                if (!(o instanceof VideoObject)) {
                    continue;
                }
                ((VideoObject) o).setMixFactor(factor);
            }
        }

        return this;
    }

    /**
     * Set the four corner vertices of the clip, this disables {@link #isAutoRange()}.
     *
     * @return {@link MediaClip} instance
     */
    public MediaClip setVertices(final PointF vertexA, final PointF vertexB, final PointF vertexC, final PointF vertexD) {
        this.vertexA = vertexA;
        this.vertexB = vertexB;
        this.vertexC = vertexC;
        this.vertexD = vertexD;

        // Vertices and auto range are exclusive; setCropRect turns auto range back on.
        autoRange = false;

        return this;
    }

    public AudioFilterType.AudioFilterArgs[] getOpacityKeys() {
        return opacityKeys;
    }

    /**
     * Set the crop rectangle, this enables {@link #isAutoRange()}.
     *
     * @param cropRect A crop rectangle
     * @return {@link MediaClip} instance
     */
    public MediaClip setCropRect(final RectF cropRect) {
        // Stores a copy of the rect, like setDisplayRect.
        this.cropRect = new RectF(cropRect);
        autoRange = true;
        return this;
    }

    public ArrayList<TimeRange> copyTimeRanges() {
        final ArrayList<TimeRange> copy = new ArrayList<TimeRange>();
        if (timeRanges != null) {
            // Shallow copy: the list is new, but the TimeRange elements are shared with this clip.
            copy.addAll(timeRanges);
        }
        return copy;
    }


    /**
     * Changes the play speed of a clip.
     *
     * @param speed the speed of play back
     * @return {@link MediaClip} instance
     */
    public MediaClip setSpeed(final float speed) {
        this.speed = speed;
        return this;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    /**
     * Sets a reference to a user object, it is parceled only when it is {@link Parcelable}.
     *
     * @param userData An object reference
     */
    public void setUserData(final Object userData) {
        this.userData = userData;
    }

    /**
     * @return {@link FlipType} instance
     */
    public FlipType getFlipType() {
        return flipType;
    }

    /**
     * Set the playback range, both values are bounded by the duration.
     *
     * @param start Time when the clip's source will start playing
     * @param end   Time when the clip's source will stop playing
     * @return {@link MediaClip} instance
     */
    public MediaClip setPlaybackRange(final float start, final float end) {
        // Bounded only from above: with a duration of 10, (2, 15) gives 2..10. Negative values and
        // start > end pass through unchanged.
        this.startTime = Math.min(getDuration(), start);
        this.endTime = Math.min(getDuration(), end);
        return this;
    }

    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    /**
     * Set the trim range, a positive length updates the image duration or the video end time.
     *
     * @param start trim start
     * @param end   trim end
     * @return {@link MediaClip} instance
     */
    public MediaClip setTrimRange(final float start, final float end) {
        trimStart = start;
        trimEnd = end;

        final float trimLength = end - start;
        if (mediaType == MediaType.MEDIA_IMAGE_TYPE) {
            // A zero or negative length only records the trim values. Animated images never change
            // duration here.
            if (!isAnimated() && trimLength > 0) {
                setImageDuration(trimLength);
            }

        } else if (mediaType == MediaType.MEDIA_VIDEO_TYPE) {
            if (trimLength > 0) {
                // The trim moves only the end, counted from the current startTime. For example,
                // startTime 3, length 5 and duration 6 give endTime 6. trimStart does not change
                // startTime.
                endTime = Math.min(getDuration(), startTime + trimLength);
            }
        }
        return this;
    }

    public ClipRenderer getRenderer() {
        return renderer;
    }

    public final void clearFilters() {
        // Leaves filters non-null in every case, which setFilter and setFilters rely on before
        // adding.
        if (filters == null) {
            filters = new ArrayList<>();
        } else {
            filters.clear();
        }
    }

    public float getDuration() {
        return duration;
    }

    public final void clearOverlays() {
        if (overlays != null) {
            overlays.clear();
            // Set to null rather than left empty; addOverlay creates a new list when needed.
            overlays = null;
        }

    }

    public PointF getVertexC() {
        return vertexC;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Must match the marker in writeToParcel exactly. Otherwise the stream is read as the
        // older layout without it.
        final String format = "181224mediaobj";
        // Saved so the older layout, which starts directly with the path, can be re-read from
        // here.
        int pos = in.dataPosition();

        /*The format marker tells whether the extended properties are present*/
        final String newFormat = in.readString();
        final boolean advancedProperties = format.equals(newFormat);
        /* Read advanced properties*/
        if (advancedProperties) {

            // Versioned fields are read newest first, in the same order writeToParcel writes them.
            // A new field goes at the top of both under a higher version.
            final int version = in.readInt();
            final ClassLoader classLoader = AudioFilterType.AudioFilterArgs.class.getClassLoader();

            if (version >= 7) {
                animated = in.readByte() == 1;
            }
            if (version >= 6) {

                /*opacity keys*/
                final Parcelable[] opacityKeys = in.readParcelableArray(classLoader);
                // A null array leaves the previous keys in place.
                if (opacityKeys != null) {
                    this.opacityKeys = Arrays.copyOf(opacityKeys, opacityKeys.length, AudioFilterType.AudioFilterArgs[].class);
                }
                /*volume keys*/
                final Parcelable[] volumeKeys = in.readParcelableArray(classLoader);
                if (volumeKeys != null) {
                    this.volumeKeys = Arrays.copyOf(volumeKeys, volumeKeys.length, AudioFilterType.AudioFilterArgs[].class);
                }
            }
            if (version >= 5) {
                mixRatio = in.readFloat();
            }
            if (version >= 4) {
                frozen = in.readByte() == 1;
            }
            if (version >= 3) {
                smoothed = in.readByte() == 1;
            }
            if (version >= 2) {
                int pos1 = in.readInt();
                // -1 stands for null; other values are enum ordinals, so reordering
                // AudioFilterType breaks stored clips.
                this.layerType = (pos1 == -1) ? null : AudioFilterType.values()[pos1];
            }
            // Time ranges exist only in the marked layout, right after the versioned fields.
            ArrayList<TimeRange> ranges = in.createTypedArrayList(TimeRange.CREATOR);
            if (ranges != null) {
                // Requires the renderer to be set, since setTimeRanges passes through it.
                setTimeRanges(ranges);
                // Cleared after the copy into timeRanges, so the renderer must not keep this list.
                ranges.clear();
            }
        } else {
            // The older layout has no time ranges. Rewinding lets the path be read from the
            // original start.
            timeRanges = null;
            in.setDataPosition(pos);
        }
        // From here on every field is read in exactly the order writeToParcel writes it. Any
        // addition or reordering must be made on both sides.
        this.path = in.readString();
        this.label = in.readString();
        this.startTime = in.readFloat();
        this.endTime = in.readFloat();
        this.hasAudio = in.readByte() != 0;
        this.mixFactor = in.readInt();
        this.speed = in.readFloat();
        int x = in.readInt();
        // Same ordinal encoding with -1 for null. AspectMode, FlipType and MediaType must keep
        // their constant order.
        this.aspectMode = (x == -1) ? null : AspectMode.values()[x];
        this.rotation = in.readInt();
        this.orientation = in.readInt();
        x = in.readInt();
        this.flipType = (x == -1) ? null : FlipType.values()[x];
        this.cropRect = in.readParcelable(RectF.class.getClassLoader());
        this.displayRect = in.readParcelable(RectF.class.getClassLoader());
        this.intrinsicWidth = in.readInt();
        this.intrinsicHeight = in.readInt();
        x = in.readInt();
        this.mediaType = (x == -1) ? null : MediaType.values()[x];
        this.mirrored = in.readByte() != 0;
        this.mediaId = in.readInt();
        this.duration = in.readFloat();
        this.trimStart = in.readFloat();
        this.trimEnd = in.readFloat();
        this.alpha = in.readFloat();
        this.filters = in.createTypedArrayList(Filter.CREATOR);
        this.legacyTracks = in.createTypedArrayList(AnimationKeyframe.CREATOR);
        this.userData = in.readParcelable(MediaClip.class.getClassLoader());

        this.params = in.readParcelable(ClipParams.class.getClassLoader());

        this.vertexA = in.readParcelable(PointF.class.getClassLoader());
        this.vertexB = in.readParcelable(PointF.class.getClassLoader());
        this.vertexC = in.readParcelable(PointF.class.getClassLoader());
        this.vertexD = in.readParcelable(PointF.class.getClassLoader());
        this.autoRange = in.readByte() != 0;
        this.trimmed = in.readByte() != 0;
        this.blendFlags = in.readInt();
        this.volume = in.readFloat();
        this.effects = in.createTypedArrayList(AnimationGroup.CREATOR);
    }

    /**
     * @return trim duration rounded to three decimals
     */
    public float getTrimLength() {
        // BigDecimal takes the float's exact value and rounds half up to three decimals, e.g. a
        // length of 1.23456 gives 1.235.
        return new BigDecimal((trimEnd - trimStart)).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Applies the filters and the time range filters to the media objects of the clip
     */
    public final void refresh() {
        // A Filter(0) is inserted when the list is empty, so there is always at least one filter
        // to apply.
        if (filters == null || filters.size() == 0) {
            filters = new ArrayList<Filter>();
            filters.add(new Filter(0));
        }
        EditorHelper.applyClipFilters(mediaObject, this, overlayOffset);
        if (overlays != null) {
            for (final Object any : overlays) {
                // Null overlay entries are skipped; any other entry must be an ImageObject or the
                // cast throws.
                if (any == null) {
                    continue;
                }
                final VisualM visualM = (ImageObject) any;
                // Only the first addFilterType call for an overlay gets true. Every later call,
                // including time range filters, gets false.
                boolean flags = true;
                for (int i = 0; i < filters.size(); i++) {
                    final Filter filter = filters.get(i);
                    visualM.addFilterType(filter.getType(), filter.getParams(), flags);
                    flags = false;
                }
                if (timeRanges != null) {

                    final int size = timeRanges.size();
                    for (int i = 0; i < size; i++) {
                        final TimeRange timeRange = timeRanges.get(i);
                        // A filter id of -1 means the range carries no filter.
                        if (timeRange.getFilterId() != -1) {
                            // The range is attached only when it is non-empty and ends after 0;
                            // otherwise the filter is added without a timeline range.
                            if (timeRange.getStart() < timeRange.getEnd() && timeRange.getEnd() > 0) {
                                visualM.addFilterType(timeRange.getFilterId(),
                                        new VisualM.FilterParams().setTimelineRange(TimeUtils.toTimelineTime(timeRange.getStart()),
                                                TimeUtils.toTimelineTime(timeRange.getEnd())), flags);
                            } else
                                visualM.addFilterType(timeRange.getFilterId(), new VisualM.FilterParams(), flags);
                            flags = false;

                        }
                    }
                }

                // Called once per overlay, after all its filters have been added.
                visualM.addFilterTypeFinished();
            }
        }

    }

    public PointF getVertexA() {
        return vertexA;
    }

    public void addOverlay(final ImageObject media, final float offset) {
        if (media != null) {
            if (overlays == null) {
                overlays = new ArrayList<>();
            }
            overlays.add(media);
            // The latest offset applies to all overlays, and the single media object is dropped: a
            // clip uses either overlays or mediaObject.
            this.overlayOffset = EditorHelper.roundFloat(offset, 2);
            this.mediaObject = null;
        }
    }

    public ClipParams getParams() {
        return params;
    }

    public void setOverlay(final ImageObject media, final float offset) {
        this.mediaObject = media;
        this.overlayOffset = EditorHelper.roundFloat(offset, 2);
        // A null media leaves the existing overlays in place.
        if (mediaObject != null) {
            clearOverlays();
        }
        // Reapplies the filters to the new target.
        refresh();
    }

    /**
     * Gets the file path of this clip's source media.
     *
     * @return the media path
     */
    public String getPath() {
        return path;
    }

    public void setFilter(final Filter effect) {
        clearFilters();

        if (effect != null) {
            filters.add(effect);
        }
        refresh();
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public int getMixFactor() {
        return mixFactor;
    }

    /**
     * Calculate the display aspect ratio for drawing the clip/media
     *
     * @param aspectRatio the value used when no size is known
     * @return aspect ratio after crop or of the display rect or natural width and height, rounded to two decimals
     */
    @Override
    public float getDisAspectRatio(final float aspectRatio) {
        float ratio = aspectRatio;
        // A crop rect of exactly 1 by 1 is treated as uncropped. A crop 0.5 wide and 1 high gives
        // 0.5.
        if (!this.cropRect.isEmpty() && (!(cropRect.width() == cropRect.height() && cropRect.width() == 1))) {
            ratio = cropRect.width() / cropRect.height();
        } else if (!displayRect.isEmpty()) {
            ratio = displayRect.width() / displayRect.height();
        } else if (getWidth() != 0 && getHeight() != 0) {
            // Swaps by the display rotation; getWidth and getHeight already swap by orientation.
            // 1920 by 1080 at rotation 90 gives 1080 / 1920 = 0.5625, rounded to 0.56.
            ratio = (getRotation() % 180 != 0) ? getHeight() / (float) getWidth() :
                    getWidth() / (float) getHeight();
        }
        return EditorHelper.roundFloat(ratio, 2);
    }

    /**
     * @return the intrinsic height, swapped with the width when the orientation is 90 or 270
     */
    public int getHeight() {
        // Negative odd quarter turns swap too, since -90 % 180 is -90.
        return (orientation % 180 == 0) ? intrinsicHeight : intrinsicWidth;
    }

    /**
     * @return the intrinsic width, swapped with the height when the orientation is 90 or 270
     */
    public int getWidth() {
        return (orientation % 180 == 0) ? intrinsicWidth : intrinsicHeight;
    }

    /**
     * Null entries are skipped; any other entry that is not a Filter makes the cast throw.
     */
    public void setFilters(final List filters) {
        clearFilters();
        if (filters != null) {
            for (int i = 0, size = filters.size(); i < size; i++) {
                final Object filter = filters.get(i);
                if (filter != null) {
                    this.filters.add((Filter) filter);
                }
            }
        }
        refresh();
    }

    public AudioFilterType getLayerType() {
        return layerType;
    }

    /*
     * Reset Image object assignment and overlays
     */
    public void reset() {
        clearOverlays();
        this.mediaObject = null;
        this.overlayOffset = 0.0f;
    }

    /**
     * The actual rotation angle of the media clip
     *
     * @return the orientation
     */
    public int getOrientation() {
        return orientation;
    }

    public float getOverlayOffset() {
        return this.overlayOffset;
    }

    @Override
    public MediaClip clone() {
        // A parcel round trip, not Object.clone, with the same limits as the copy constructor.
        return new MediaClip(this);
    }

    public float getMixRatio() {
        return mixRatio;
    }

    public PointF getVertexD() {
        return vertexD;
    }

    public float getAlpha() {
        return alpha;
    }

    public AudioFilterType.AudioFilterArgs[] getVolumeKeys() {
        return volumeKeys;
    }

    public PointF getVertexB() {
        return vertexB;
    }

    /**
     * @return {@link RectF}
     */
    public RectF getCropRect() {
        return cropRect;
    }


    public float getSpeed() {
        return speed;
    }

    /**
     * The rotation angle used to display the media clip.
     *
     * @return the rotation for application to clip
     */
    public int getRotation() {
        return rotation;
    }

    public Object getUserData() {
        return userData;
    }

    public float getTrimStart() {
        return trimStart;
    }

    public int getTotalRotation() {
        // Not normalized: rotation 270 with orientation 180 gives 450.
        return rotation + orientation;
    }

    public float getTrimEnd() {
        return trimEnd;
    }

    /**
     * @return the time at which source playback ends
     */
    public float getEndTime() {
        return endTime;
    }

    /**
     * @return the time at which source playback begins
     */
    public float getStartTime() {
        return startTime;
    }

    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    public List getEffects() {
        return effects;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        /*Setting up the parcelable format*/
        final String format = "181224mediaobj";
        // Written first so readFromParcel can tell this layout from the older one that starts with
        // the path.
        dest.writeString(format);
        // Fixed at 7, so every gate below passes; the gates mirror the reader's version checks.
        final int version = 7;

        dest.writeInt(version);
        if (version >= 7) {
            dest.writeByte((byte) (animated ? 1 : 0));
        }
        if (version >= 6) {
            /*opacity keys*/
            dest.writeParcelableArray(this.opacityKeys, flags);
            /*volume keys*/
            dest.writeParcelableArray(this.volumeKeys, flags);

        }
        if (version >= 5) {
            dest.writeFloat(mixRatio);
        }
        if (version >= 4) {
            dest.writeByte((byte) (frozen ? 1 : 0));
        }
        if (version >= 3) {
            dest.writeByte((byte) (smoothed ? 1 : 0));
        }
        if (version >= 2) {
            dest.writeInt((this.layerType == null) ? -1 : this.layerType.ordinal());
        }
        // Written even when null. The reader then gets null and leaves timeRanges untouched.
        dest.writeTypedList(timeRanges);
        dest.writeString(this.path);
        dest.writeString(this.label);
        dest.writeFloat(this.startTime);
        dest.writeFloat(this.endTime);
        dest.writeByte((byte) (this.hasAudio ? 1 : 0));
        dest.writeInt(this.mixFactor);
        dest.writeFloat(this.speed);
        dest.writeInt((this.aspectMode == null) ? -1 : this.aspectMode.ordinal());
        dest.writeInt(this.rotation);
        dest.writeInt(this.orientation);
        dest.writeInt((this.flipType == null) ? -1 : this.flipType.ordinal());
        dest.writeParcelable(this.cropRect, flags);
        dest.writeParcelable(this.displayRect, flags);
        dest.writeInt(this.intrinsicWidth);
        dest.writeInt(this.intrinsicHeight);
        dest.writeInt((this.mediaType == null) ? -1 : this.mediaType.ordinal());
        dest.writeByte((byte) (this.mirrored ? 1 : 0));
        dest.writeInt(this.mediaId);
        dest.writeFloat(this.duration);
        dest.writeFloat(this.trimStart);
        dest.writeFloat(this.trimEnd);
        dest.writeFloat(this.alpha);
        dest.writeTypedList(getFilters());
        /*Writing legacy effects track*/
        dest.writeTypedList(legacyTracks);
        // A non-Parcelable user object is written as null, so copies and restored clips lose it.
        if (this.userData instanceof Parcelable) {
            dest.writeParcelable((Parcelable) this.userData, flags);
        } else {
            dest.writeParcelable(null, flags);
        }
        dest.writeParcelable(params, flags);

        dest.writeParcelable(vertexA, flags);
        dest.writeParcelable(vertexB, flags);
        dest.writeParcelable(vertexC, flags);
        dest.writeParcelable(vertexD, flags);
        dest.writeByte((byte) (autoRange ? 1 : 0));

        dest.writeByte((byte) (trimmed ? 1 : 0));
        dest.writeInt(blendFlags);
        dest.writeFloat(volume);

        // Must stay the last field, matching the end of readFromParcel.
        dest.writeTypedList(effects);
    }

    public boolean isTrimmed() {
        return trimmed;
    }

    public boolean isPng() {
        return png;
    }

    public boolean isSmoothed() {
        return smoothed;
    }

    public MediaClip(final Parcel in) {
        /*Instantiating with defaults*/
        mixFactor = 100;
        speed = 1f;
        aspectMode = AspectMode.KEEP_ASPECTRATIO;
        rotation = 0;
        orientation = 0;
        flipType = FlipType.FLIP_TYPE_NONE;
        cropRect = new RectF();
        displayRect = new RectF();
        mirrored = false;
        mediaId = 0;
        duration = 0;
        userData = null;
        alpha = 1.0f;
        blendMode = BlendFactor.BLEND_GL_SRC_ALPHA;

        layerType = null;
        opacityKeys = null;
        volumeKeys = null;
        mixRatio = 0.5f;
        autoRange = true;
        timeRanges = null;
        smoothed = false;
        animated = false;
        trimmed = true;
        blendFlags = 65548;
        volume = 0.1f;

        overlayOffset = 0;
        trimStart = 0;
        trimEnd = 0;
        forceVisible = false;
        // Created before readFromParcel, which needs it for setTimeRanges.
        this.renderer = new ClipRenderer(this);

        /*Reading*/
        this.readFromParcel(in);
    }

    /**
     * The marker argument is ignored; CREATOR passes null.
     */
    public MediaClip(final Parcel in, final Object marker) {
        this(in);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, and T is inferred as RuntimeException at the
        // call site. Checked exceptions therefore pass without a throws clause.
        throw (T) thrown;
    }

    public static final Creator<MediaClip> CREATOR = new Creator<MediaClip>() {
        @Override
        public MediaClip createFromParcel(final Parcel in) {
            return new MediaClip(in, null);
        }

        @Override
        public MediaClip[] newArray(final int size) {
            return new MediaClip[size];
        }
    };
}
