/*
 * A View that sizes itself to its caption's text and places itself centred on an offset given in
 * video-frame pixels; each change to the text, alignment, scale, offset or spans calls relayout,
 * which measures the text again and lays the view out anew. onDraw paints either the first span's
 * picture stretched over the view (STATE_SAVE_BG) or the text with an optional black stroke
 * beneath it, and save renders that into a PNG. Set the state before calling save, since the
 * drawing reads it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lays out one caption as a view centred on its offset and draws it into a PNG: its text (size,
 * colour alpha, stroke, underline, italic, shadow, alignment) or, in STATE_SAVE_BG, its background
 * picture.
 */
public class CaptionLayout extends View {

    public enum State {
        STATE_EDIT, STATE_SAVE_BG, STATE_SAVE_TEXT
    }

    /**
     * Used for both measuring and drawing; textLayout resets its text size each time, and the
     * stroke paint starts as a copy of it.
     */
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final Point viewSize;
    private final int textSize, strokeAlpha, mode;
    private final float strokeWidth, density;
    private final String fontName;
    private CharSequence text;
    private SparseArray<CaptionSpan> spans;
    private ArrayList<CaptionEffect> effects;
    private Layout.Alignment alignment;
    private State state = State.STATE_EDIT;
    private float scale = 1f;
    private int index;
    private Point offset = new Point();

    public CaptionLayout(Context context, int flags, String text, int index, String typeface, float density,
                         Point viewSize, Point offset, int textSize, int mode, String fontName, int layer,
                         RectF margin, boolean flagP, boolean flagQ, SparseArray<CaptionSpan> spans,
                         ArrayList<CaptionEffect> effects, CaptionObject.CaptionType type, PointF center,
                         RectF textBounds, Layout.Alignment alignment, Rect displayRect, int textAlpha,
                         int strokeAlpha, float strokeWidth, boolean underline, boolean shadow, boolean italic) {
        super(context);
        this.text = text;
        this.index = index;
        this.density = density;
        this.viewSize = viewSize;
        this.offset = offset;
        this.textSize = textSize;
        this.mode = mode;
        // A null fontName falls back to the typeface argument.
        this.fontName = fontName != null ? fontName : typeface;
        this.spans = spans;
        this.effects = effects;
        this.alignment = alignment;
        this.strokeAlpha = strokeAlpha;
        this.strokeWidth = strokeWidth;
        // The text is white at the given alpha; the shadow is black, offset one density unit right
        // and down, with a blur radius of two units.
        paint.setColor(Color.argb(textAlpha, 255, 255, 255));
        paint.setUnderlineText(underline);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, italic ? Typeface.ITALIC : Typeface.NORMAL));
        if (shadow)
            paint.setShadowLayer(2 * density, density, density, Color.BLACK);
        // Laying out here gives the view bounds from the start, so save can run before any layout
        // pass.
        relayout();
    }

    public void setState(State state) {
        this.state = state;
    }

    /** Takes the caption's current style parts before it is drawn. */
    public void updateFrom(int layer, RectF margin, SparseArray<CaptionSpan> spans, ArrayList<CaptionEffect> effects,
                           boolean flagP, boolean flagQ, PointF center, RectF textBounds, Rect displayRect,
                           float density) {
        this.spans = spans;
        this.effects = effects;
        relayout();
    }

    public void setPlainText(String text) {
        this.text = text;
        relayout();
    }

    public void setSpannedText(CharSequence text) {
        this.text = text;
        relayout();
    }

    public CharSequence getEditedText() {
        return text;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        relayout();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** The text's scale. */
    public void setMaxWidth(float scale) {
        // A zero or negative scale falls back to 1, so the text never collapses.
        this.scale = scale > 0 ? scale : 1f;
        relayout();
    }

    public float getScale() {
        return scale;
    }

    public int getMode() {
        return mode;
    }

    public String getFontName() {
        return fontName;
    }

    /** The caption's centre, in pixels of the video frame. */
    public void setOffset(Point center) {
        // Copies the point so that later changes to the caller's Point don't move the caption.
        offset = new Point(center);
        relayout();
    }

    private StaticLayout textLayout() {
        // The pixel size is textSize times density times scale: 20 × 2 × 1.5 gives 60.
        paint.setTextSize(textSize * density * scale);
        CharSequence t = text == null ? "" : text;
        // The width is the single-line desired width plus one pixel, so the StaticLayout does not
        // wrap the text; null text lays out as empty.
        int width = (int) Math.ceil(Layout.getDesiredWidth(t, paint)) + 1;
        return new StaticLayout(t, paint, width, alignment == null ? Layout.Alignment.ALIGN_CENTER : alignment,
                1f, 0f, false);
    }

    private void relayout() {
        StaticLayout l = textLayout();
        // Width and height are kept at least 1, and the box is centred using integer halves: a
        // 101×40 box at offset (200, 100) gets left 150, top 80, right 251 and bottom 120.
        int w = Math.max(1, l.getWidth()), h = Math.max(1, l.getHeight());
        layout(offset.x - w / 2, offset.y - h / 2, offset.x - w / 2 + w, offset.y - h / 2 + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Background mode draws only the first span's picture; with no spans, or a file that can't
        // be decoded, the canvas is left untouched.
        if (state == State.STATE_SAVE_BG) {
            Bitmap bg = null;
            if (spans != null && spans.size() > 0) {
                try (java.io.FileInputStream in = new java.io.FileInputStream(spans.valueAt(0).path)) {
                    bg = BitmapFactory.decodeStream(in);
                } catch (IOException ignored) {
                }
            }
            if (bg != null)
                canvas.drawBitmap(bg, null, new Rect(0, 0, getWidth(), getHeight()), null);
            return;
        }
        StaticLayout l = textLayout();
        // The stroke is a second layout with the same text, width and alignment, drawn first so
        // the fill lies on top of it; it is drawn only when both the width and the alpha are
        // positive.
        if (strokeWidth > 0 && strokeAlpha > 0) {
            TextPaint stroke = new TextPaint(paint);
            stroke.setStyle(TextPaint.Style.STROKE);
            stroke.setStrokeWidth(strokeWidth * density);
            stroke.setColor(Color.argb(strokeAlpha, 0, 0, 0));
            new StaticLayout(l.getText(), stroke, l.getWidth(), l.getAlignment(), 1f, 0f, false).draw(canvas);
        }
        l.draw(canvas);
    }

    /** Draws the caption into a PNG file at path. */
    public boolean save(String path) {
        // Bitmap.createBitmap rejects zero sizes, hence the minimum of 1; ARGB_8888 keeps the area
        // around the text transparent in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            // Recycled in finally, once compress has returned or the write has failed.
            bitmap.recycle();
        }
    }

    public void release() {
        // After this the view still draws text, but background mode draws nothing.
        spans = null;
        effects = null;
    }
}
