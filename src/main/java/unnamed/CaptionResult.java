/*
 * Describes a rendered caption: where it sits (a fractional rectangle, or four corners once
 * leftTop is set), when it shows, and how it fades, turns and animates. writeToParcel and CREATOR
 * must keep the same field order, and clone copies placement and timing while sharing the image,
 * the animation spec and the list elements. The engine objects in effects are neither parcelled
 * nor cloned, so they stay with the instance that made them.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.modal.SEO;

import java.util.ArrayList;
import java.util.List;

/**
 * A caption (or sticker) rendered to an image file, ready to be shown: the file, its place on the
 * output (a rectangle in fractions, or four corners), its time span (seconds), fades, rotation,
 * filters and animation. The engine objects made from it are kept in effects.
 */
public class CaptionResult implements Parcelable, Cloneable {

    public static final Creator<CaptionResult> CREATOR = new Creator<CaptionResult>() {
        @Override
        public CaptionResult createFromParcel(Parcel in) {
            // Each read mirrors writeToParcel step for step; adding or moving a field on one side
            // but not the other misreads everything after it.
            CaptionResult r = new CaptionResult(in.readString(), in.readString());
            r.image = in.readParcelable(CaptionBitmap.class.getClassLoader());
            r.rect = in.readParcelable(RectF.class.getClassLoader());
            r.startTime = in.readFloat();
            r.endTime = in.readFloat();
            r.fadeInTime = in.readFloat();
            r.fadeOutTime = in.readFloat();
            r.rotation = in.readInt();
            in.readTypedList(r.filters, Filter.CREATOR);
            in.readTypedList(r.keyframes, AnimationKeyframe.CREATOR);
            PointF[] corners = in.createTypedArray(PointF.CREATOR);
            // Null entries in the corner array come back as nulls, so a caption placed by a
            // rectangle stays placed by a rectangle.
            r.setCorners(corners[0], corners[1], corners[2], corners[3]);
            int animation = in.readInt();
            // -1 means there is no animation spec; any other value is the AnimationType's ordinal,
            // so the enum's order must be the same for writer and reader.
            if (animation >= 0) {
                // Arguments are evaluated left to right, so the floats are read as in, out, scale
                // start and scale end, then the from and to points, matching the write order.
                r.animationSpec = new AnimationSpec(AnimationSpec.AnimationType.values()[animation], in.readFloat(),
                        in.readFloat()).setScale(in.readFloat(), in.readFloat())
                        .setMove(in.readParcelable(PointF.class.getClassLoader()), in.readParcelable(PointF.class.getClassLoader()));
                // Both fade durations are always read, to keep the parcel aligned, but applied
                // only when the flag byte is 1.
                boolean fade = in.readByte() == 1;
                float fadeIn = in.readFloat(), fadeOut = in.readFloat();
                if (fade)
                    r.animationSpec.setFade(fadeIn, fadeOut);
            }
            return r;
        }

        @Override
        public CaptionResult[] newArray(int size) {
            return new CaptionResult[size];
        }
    };

    private final String name;
    private final String path;
    private CaptionBitmap image;
    private RectF rect = new RectF();
    private PointF leftTop, rightTop, leftBottom, rightBottom;
    private float startTime, endTime, fadeInTime, fadeOutTime;
    private int rotation;
    private List<Filter> filters = new ArrayList<>();
    private List<AnimationKeyframe> keyframes = new ArrayList<>();
    private AnimationSpec animationSpec;
    private List<SEO> effects;

    public CaptionResult(String name, String path) {
        this.name = name;
        this.path = path;
    }

    /** The image file, which also names the caption's engine objects. */
    public String getId() {
        return path;
    }

    public String getName() {
        return name;
    }

    public void setImage(CaptionBitmap image) {
        this.image = image;
    }

    public int getWidth() {
        // Uses the rendered image's size when it is set; otherwise it decodes only the file's
        // bounds, reading the file's header on every call.
        return image != null ? image.width : bounds().outWidth;
    }

    public int getHeight() {
        return image != null ? image.height : bounds().outHeight;
    }

    private BitmapFactory.Options bounds() {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // With a null path or an unreadable file, the decode is skipped or fails and the options'
        // width and height are returned unset.
        if (path != null) {
            try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, o);
            } catch (java.io.IOException ignored) {
            }
        }
        return o;
    }

    public void setDisplayRect(RectF rect) {
        // Copies the rectangle and clears the corners, which switches the caption to rectangle
        // placement; null becomes an empty RectF.
        this.rect = rect == null ? new RectF() : new RectF(rect);
        leftTop = rightTop = leftBottom = rightBottom = null;
    }

    public RectF getRect() {
        return rect;
    }

    /** Placed by four corners (fractions) instead of a rectangle. */
    public void setCorners(PointF leftTop, PointF rightTop, PointF leftBottom, PointF rightBottom) {
        // Sets only the corners; rect keeps its old value, and isRectangle reports false as long
        // as leftTop is non-null.
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    public boolean isRectangle() {
        // Only leftTop is checked, so corner placement needs a non-null leftTop.
        return leftTop == null;
    }

    public PointF getLeftTop() {
        return leftTop;
    }

    public PointF getRightTop() {
        return rightTop;
    }

    public PointF getLeftBottom() {
        return leftBottom;
    }

    public PointF getRightBottom() {
        return rightBottom;
    }

    public void setTimeRange(float start, float end) {
        startTime = start;
        endTime = end;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public void setFadeInOut(float fadeIn, float fadeOut) {
        fadeInTime = fadeIn;
        fadeOutTime = fadeOut;
    }

    public float getFadeInTime() {
        return fadeInTime;
    }

    public float getFadeOutTime() {
        return fadeOutTime;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public List<AnimationKeyframe> getKeyframes() {
        return keyframes;
    }

    public void setAnimationSpec(AnimationSpec animationSpec) {
        this.animationSpec = animationSpec;
    }

    public AnimationSpec getAnimationSpec() {
        return animationSpec;
    }

    public void setEffects(List<SEO> effects) {
        this.effects = effects;
    }

    public List<SEO> getEffects() {
        return effects;
    }

    @Override
    public CaptionResult clone() {
        // The copy gets its own RectF and lists, but the image, the corner points, the animation
        // spec and the list elements are shared; effects stays null.
        CaptionResult copy = new CaptionResult(name, path);
        copy.image = image;
        copy.rect = new RectF(rect);
        copy.setCorners(leftTop, rightTop, leftBottom, rightBottom);
        copy.setTimeRange(startTime, endTime);
        copy.setFadeInOut(fadeInTime, fadeOutTime);
        copy.rotation = rotation;
        copy.filters.addAll(filters);
        copy.keyframes.addAll(keyframes);
        copy.animationSpec = animationSpec;
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(rect, flags);
        dest.writeFloat(startTime);
        dest.writeFloat(endTime);
        dest.writeFloat(fadeInTime);
        dest.writeFloat(fadeOutTime);
        dest.writeInt(rotation);
        dest.writeTypedList(filters);
        dest.writeTypedList(keyframes);
        // The corners go as one array of four, nulls included, so rectangle placement survives the
        // round trip.
        dest.writeTypedArray(new PointF[]{leftTop, rightTop, leftBottom, rightBottom}, flags);
        // The animation block follows only when this value isn't -1.
        dest.writeInt(animationSpec == null ? -1 : animationSpec.getType().ordinal());
        if (animationSpec != null) {
            dest.writeFloat(animationSpec.getInDuration());
            dest.writeFloat(animationSpec.getOutDuration());
            dest.writeFloat(animationSpec.getScaleStart());
            dest.writeFloat(animationSpec.getScaleEnd());
            dest.writeParcelable(animationSpec.getMoveFrom(), flags);
            dest.writeParcelable(animationSpec.getMoveTo(), flags);
            dest.writeByte((byte) (animationSpec.isFadeEnabled() ? 1 : 0));
            dest.writeFloat(animationSpec.getFadeInDuration());
            dest.writeFloat(animationSpec.getFadeOutDuration());
        }
    }
}
