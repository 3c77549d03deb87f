/*
 * Turns a caption layer (CaptionResult) into lists of SEO objects. Positions given relative to the
 * canvas are multiplied by a canvas size to get canvas coordinates, and times in seconds become
 * whole milliseconds through toMillis. The static builders take the canvas size as an argument.
 * buildEffects and positionRectAt read the instance field canvasSize instead, so setCanvasSize
 * must run before buildEffects, or every rectangle scales against 0×0. createSubtitleEffects
 * drives buildKeyframeSeo for keyframed captions, buildEffects splits an animated caption into
 * back-to-back intro, hold and outro segments, and every builder hands its filters to addFilters.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.SEO;
import com.rd.xpk.editor.modal.QuadPoints;

import java.util.ArrayList;
import java.util.List;

public class CaptionEffectHandler {
    /**
     * Canvas size read by buildEffects and positionRectAt; it starts as 0×0, and setCanvasSize
     * copies values into this object rather than replacing it.
     */
    public VirtualVideoComposer.CanvasSize canvasSize;

    public CaptionEffectHandler() {
        this.canvasSize = new VirtualVideoComposer.CanvasSize(0, 0);
    }

    /**
     * Multiplies x by width and y by height, e.g. (0.5, 0.25) on 1280×720 gives (640, 180);
     * returns null if either argument is null, which the corner checks below rely on.
     */
    public static PointF scalePoint(PointF pointF, VirtualVideoComposer.CanvasSize dimensions) {
        if (pointF == null || dimensions == null) return null;
        return new PointF(pointF.x * dimensions.width, pointF.y * dimensions.height);
    }

    /**
     * Works on a copy, so the caller's rectangle is untouched; left and right scale by width, top
     * and bottom by height, e.g. (0.1, 0.2, 0.5, 0.6) on 1000×500 gives (100, 100, 500, 300). A
     * null rectangle yields null, but unlike scalePoint a null size throws NullPointerException.
     */
    public static RectF scaleRect(RectF s, VirtualVideoComposer.CanvasSize dimensions) {
        if (s == null) return null;
        RectF ret;
        ret = new RectF(s);
        ret.left *= dimensions.width;
        ret.right *= dimensions.width;
        ret.top *= dimensions.height;
        ret.bottom *= dimensions.height;
        return ret;
    }


    /**
     * Builds one SEO over the caption's whole start-to-end span, passing the same rotation and the
     * same scaled rectangle as both start and end values, plus the caption's fade-in and fade-out
     * converted to milliseconds.
     */
    public static SEO buildSeo(CaptionResult subtitleObject, VirtualVideoComposer.CanvasSize canvasSize) {
        SEO seo = new SEO(subtitleObject.getId(), subtitleObject.getWidth(), subtitleObject.getHeight());
        seo.setShowAngle(subtitleObject.getRotation(), subtitleObject.getRotation());
        seo.setBlendOneMode(true);
        RectF rect = scaleRect(subtitleObject.getRect(), canvasSize);
        seo.setTimelineRange(toMillis(subtitleObject.getStartTime()), toMillis(subtitleObject.getEndTime()));
        seo.setFadeInOut(toMillis(subtitleObject.getFadeInTime()), toMillis(subtitleObject.getFadeOutTime()));
        seo.setShowRectangle(rect, rect);
        // Both branches pass the caption's own filter list; addFilters does nothing when it is
        // null or empty.
        List<Filter> filters = subtitleObject.getFilters();
        if (null != filters && filters.size() > 0)
            addFilters(filters, seo);
        else
            addFilters(subtitleObject.getFilters(), seo);
        return seo;
    }


    /**
     * Builds the SEO for one segment between two keyframes whose times are offsets in seconds from
     * the caption start; rectangle, alpha and angle go from eBegin's values to eEnd's, and eEnd
     * decides the interpolation and the filters.
     */
    public static SEO buildKeyframeSeo(CaptionResult subtitle, AnimationKeyframe eBegin, AnimationKeyframe eEnd, VirtualVideoComposer.CanvasSize canvasSize) {
        SEO seo = new SEO(subtitle.getId(), subtitle.getWidth(), subtitle.getHeight());

        seo.setBlendOneMode(true);
        // The interpolation is looked up by the ordinal of eEnd's type, so that enum's order has
        // to line up with the interpolation values; without a type the single-argument
        // setAnimationType is used.
        if (eEnd != null && eEnd.getAnimType() != null)
            seo.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE, M.Interpolation.valueOf(eEnd.getAnimType().ordinal()));
        else
            seo.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);


        RectF rectBegin = scaleRect(eBegin.getRect(), canvasSize);
        RectF rectEnd = scaleRect(eEnd.getRect(), canvasSize);


        // A keyframe without its own rectangle falls back to the caption's rectangle, scaled the
        // same way.
        seo.setShowRectangle(rectBegin != null ? rectBegin : scaleRect(subtitle.getRect(), canvasSize),
                rectEnd != null ? rectEnd : scaleRect(subtitle.getRect(), canvasSize));


        // Fade ratio becomes an alpha percentage truncated toward zero: ratio 0.25 gives 75, ratio
        // 0.333 gives 66 because 66.7 is cut.
        int alphaBegin = (int) (100 - 100 * eBegin.getFadeRatio());
        int alphaEnd = (int) (100 - 100 * eEnd.getFadeRatio());
        seo.setFadeInOutMax(alphaBegin, alphaEnd, alphaEnd);


        // Offsets are made absolute before conversion: caption start 2 s and keyframe 0.5 s give
        // 2500 ms.
        int atTimeBegin = toMillis(eBegin.getTime() + subtitle.getStartTime());
        int atTimeEnd = toMillis(eEnd.getTime() + subtitle.getStartTime());


        seo.setTimelineRange(atTimeBegin, atTimeEnd);


        // The fade-in length equals the whole segment and fade-out is zero; segment 2500–4000 ms
        // gets a 1500 ms fade-in.
        seo.setFadeInOut(atTimeEnd - atTimeBegin, 0);


        seo.setShowAngle(eBegin.getAngle(), eEnd.getAngle());


        // eEnd's filters win when it has any; otherwise the caption's are used.
        List<Filter> filters = eEnd.getFilters();
        if (null != filters && filters.size() > 0)
            addFilters(filters, seo);
        else
            addFilters(subtitle.getFilters(), seo);

        return seo;
    }

    /**
     * Raw list, so every element must be a Filter or the cast throws. addFilterTypeFinished
     * runs only after at least one filter was added.
     */
    public static void addFilters(List filters, SEO seo) {
        if (null != filters && filters.size() > 0) {
            int size = filters.size();
            for (int index = 0; index < size; index++) {
                Filter item = (Filter) filters.get(index);
                // The last argument is true only for index 0, so just the first filter is flagged.
                seo.addFilterType(item.getType(), item.getParams(), index == 0);
            }
            seo.addFilterTypeFinished();
        }
    }


    /**
     * Returns the SEO list for one caption, choosing among three layouts. With no keyframes it
     * builds one static SEO, either rectangular or a four-corner quad. When the starting keyframe
     * reports isKeyframe, it builds one rectangle-based SEO per consecutive pair through
     * buildKeyframeSeo. Otherwise it builds a single SEO holding a timed series of quads.
     */
    public static List createSubtitleEffects(CaptionResult subtitleObject, VirtualVideoComposer.CanvasSize canvasSize) {
        List ret = new ArrayList();

        List<AnimationKeyframe> keyframes = subtitleObject.getKeyframes();
        if (keyframes != null && keyframes.size() > 0) {

            // A keyframe at time 0 serves as the first segment start and the loop skips it;
            // otherwise the loop starts at index 0 from a synthesized keyframe.
            int from = 0;
            AnimationKeyframe begin = keyframes.get(0);
            if (begin.getTime() == 0) {
                from = 1;
            } else {
                // start from an implicit keyframe at time 0
                begin = new AnimationKeyframe(0f);
            }

            // Caption length in seconds; keyframe times are measured against it.
            float subline = subtitleObject.getEndTime() - subtitleObject.getStartTime();
            // When the list doesn't start at 0, this tests the synthesized keyframe, not the
            // list's first entry.
            if (begin.isKeyframe()) {
                int count = keyframes.size();
                for (int i = from; i < count; i++) {
                    AnimationKeyframe e = keyframes.get(i);
                    // Each keyframe must lie in (0, subline]; the first one outside ends the loop,
                    // keeping segments already built and ignoring the rest. With length 5 and
                    // times 0, 2, 6, 3 the loop yields only the 0–2 segment, and 3 is never
                    // reached.
                    if (e.getTime() > 0 && ((e.getTime()) <= subline)) {
                        ret.add(buildKeyframeSeo(subtitleObject, begin, e, canvasSize));
                    } else {
                        Log.e("CaptionEffectHandler", "createSubtitleEffectsByAnimationObject: please check CaptionLiteObject AnimationObject.setAtTime(float)！");
                        break;
                    }
                    // Each keyframe becomes the start of the next segment.
                    begin = e;
                }

                // If the last accepted keyframe ends before the caption does, a closing segment
                // runs to a synthesized keyframe at subline, e.g. 2 s to 5 s. A lone keyframe at
                // time 0 leaves begin at 0, so the list comes back empty.
                float atTime = begin.getTime();
                if (atTime > 0 && atTime < subline) {
                    ret.add(buildKeyframeSeo(subtitleObject, begin, new AnimationKeyframe(subline), canvasSize));
                }

            } else {


                // The quad path always starts from the list's first entry, whatever its time, and
                // ignores the synthesized begin; points A, B, C and D are taken as left-top,
                // right-top, left-bottom and right-bottom.
                AnimationKeyframe beginKeyframe = keyframes.get(0);
                PointF ltBegin = scalePoint(beginKeyframe.getPointA(), canvasSize);
                PointF rtBegin = scalePoint(beginKeyframe.getPointB(), canvasSize);
                PointF lbBegin = scalePoint(beginKeyframe.getPointC(), canvasSize);
                PointF rbBegin = scalePoint(beginKeyframe.getPointD(), canvasSize);
                QuadPoints quad = new QuadPoints(ltBegin, rtBegin, lbBegin, rbBegin);
                int alpha = (int) (100 - 100 * beginKeyframe.getFadeRatio());

                SEO seoBegin = new SEO(subtitleObject.getId(), subtitleObject.getWidth(), subtitleObject.getHeight());
                // Unlike the other builders this path calls setBlendEnabled rather than
                // setBlendOneMode.
                seoBegin.setBlendEnabled(true);

                if (beginKeyframe != null && beginKeyframe.getAnimType() != null)
                    seoBegin.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE, M.Interpolation.valueOf(beginKeyframe.getAnimType().ordinal()));
                else
                    seoBegin.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);

                // Quad times are the keyframe's own offset, without the caption start added, so
                // 1.5 s becomes 1500; alpha follows the same 100 − 100 × ratio rule.
                seoBegin.addShowQuad2AndTime(quad, toMillis(beginKeyframe.getTime()), alpha);
                float sl = subtitleObject.getEndTime() - subtitleObject.getStartTime();
                int count = keyframes.size();
                for (int i = 1; i < count; i++) {
                    AnimationKeyframe e = keyframes.get(i);
                    PointF lt = scalePoint(e.getPointA(), canvasSize);
                    PointF rt = scalePoint(e.getPointB(), canvasSize);
                    PointF lb = scalePoint(e.getPointC(), canvasSize);
                    PointF rb = scalePoint(e.getPointD(), canvasSize);
                    QuadPoints q = new QuadPoints(lt, rt, lb, rb);
                    int alphaE = (int) (100 - 100 * e.getFadeRatio());


                    // A keyframe past the caption length is logged and skipped while the loop goes
                    // on, unlike the rectangle path, which stops; times of 0 or below are accepted
                    // here.
                    if (e.getTime() <= sl) {
                        seoBegin.addShowQuad2AndTime(q, toMillis(e.getTime()), alphaE);
                    } else {
                        Log.e("CaptionEffectHandler", "createSEO: time error： atTime:" + e.getTime() + " subline:" + sl);
                    }
                }
                // The one SEO spans the whole caption; its quads carry the timing inside it.
                seoBegin.setTimelineRange(toMillis(subtitleObject.getStartTime()), toMillis(subtitleObject.getEndTime()));
                seoBegin.setLayoutMode(0);
                addFilters(subtitleObject.getFilters(), seoBegin);
                ret.add(seoBegin);

            }

        } else {
            // Without keyframes the caption stays in place for its whole span with its own
            // rotation and fade times.
            SEO seo = new SEO(subtitleObject.getId(), subtitleObject.getWidth(), subtitleObject.getHeight());
            seo.setShowAngle(subtitleObject.getRotation(), subtitleObject.getRotation());
            seo.setBlendOneMode(true);
            seo.setTimelineRange(toMillis(subtitleObject.getStartTime()), toMillis(subtitleObject.getEndTime()));
            seo.setFadeInOut(toMillis(subtitleObject.getFadeInTime()), toMillis(subtitleObject.getFadeOutTime()));
            addFilters(subtitleObject.getFilters(), seo);

            if (subtitleObject.isRectangle()) {
                RectF rect = scaleRect(subtitleObject.getRect(), canvasSize);
                seo.setShowRectangle(rect, rect);
                ret.add(seo);
            } else {
                PointF lt = scalePoint(subtitleObject.getLeftTop(), canvasSize);
                PointF rt = scalePoint(subtitleObject.getRightTop(), canvasSize);
                PointF lb = scalePoint(subtitleObject.getLeftBottom(), canvasSize);
                PointF rb = scalePoint(subtitleObject.getRightBottom(), canvasSize);
                // If any corner is missing nothing is added, so the returned list is empty.
                if (lt != null && rt != null && lb != null && rb != null) {
                    QuadPoints q = new QuadPoints(lt, rt, lb, rb);
                    seo.setShowQuad2(q);
                    ret.add(seo);
                } else {
                    Log.e("CaptionEffectHandler", "createSubtitleEffectsByAnimationObject:  lt:" + subtitleObject.getLeftTop() + " rt:" + subtitleObject.getRightTop() + " lb:" + subtitleObject.getLeftBottom() + "  rb:" + subtitleObject.getRightBottom());
                }
            }
        }

        return ret;

    }

    /**
     * Truncates toward zero, so 1.2345 s gives 1234 ms and −0.0015 s gives −1; float rounding can
     * lose a further millisecond.
     */
    public static int toMillis(float seconds) {
        return (int) (seconds * 1000);
    }


    /**
     * Copies width and height into the held object instead of keeping the caller's, so later edits
     * to the argument have no effect here; a null argument throws.
     */
    public void setCanvasSize(VirtualVideoComposer.CanvasSize canvasSize) {
        this.canvasSize.setSize(canvasSize.width, canvasSize.height);
    }


    /**
     * Builds the SEO list for one caption layer against the canvasSize field. Without an animation
     * spec, one SEO covers the whole span. ZOOM, MOVE and EXPAND produce back-to-back intro, hold
     * and optional outro segments, each starting where the list's last SEO ends, and FADE produces
     * one SEO. An intro or single SEO of zero or negative length is recycled instead of added, and
     * a spec type matching no branch returns an empty list.
     */
    public ArrayList buildEffects(CaptionResult layer) {
        ArrayList effects = new ArrayList();
        SEO seo = new SEO(layer.getId(), layer.getWidth(), layer.getHeight());

        // Rotation and filters are set on this first SEO only; the hold and outro SEOs built below
        // get neither.
        seo.setAngle(layer.getRotation());
        seo.setBlendOneMode(true);

        // 设置滤镜
        List<Filter> filters = layer.getFilters();
        if (null != filters && filters.size() > 0)
            CaptionEffectHandler.addFilters(filters, seo);
        else
            CaptionEffectHandler.addFilters(layer.getFilters(), seo);

        // 预计算屏幕尺寸大小区域
        RectF rectFinal = scaleRect(layer.getRect(), canvasSize);

        final AnimationSpec animationSpec = layer.getAnimationSpec();
        if (animationSpec != null) {
            float fadeInDuration;
            float fadeOutDuration;
            // The layer's fade times apply only when the spec enables fade; each branch below then
            // resets or caps this fade for its own segment.
            if (animationSpec.isFadeEnabled()) {
                // the fade times are held in seconds here and converted by toMillis when applied
                fadeInDuration = layer.getFadeInTime();
                fadeOutDuration = layer.getFadeOutTime();
                seo.setFadeInOut(toMillis(fadeInDuration), toMillis(fadeOutDuration));
            } else {
                fadeInDuration = 0f;
                fadeOutDuration = 0f;
                seo.setFadeInOut(toMillis(fadeInDuration), toMillis(fadeOutDuration));
            }

            // Every SEO that doesn't change it uses the move type; the EXPAND branch switches its
            // intro below.
            seo.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);
            float allDuration = layer.getEndTime() - layer.getStartTime(); // 字幕持续的时间戳
            if (animationSpec.getType() == AnimationSpec.AnimationType.MO_ANIMATION_TYPE_ZOOM) {
                float scale = animationSpec.getScaleStart();
                float scaleEnd = animationSpec.getScaleEnd();
                float inDuration = animationSpec.getInDuration();
                float outDuration = animationSpec.getOutDuration();

                // If intro, outro and a reserve of 2 do not fit the span, intro and outro shrink
                // in proportion to their share of that sum, leaving the rest for the hold: span 3
                // with in 2 and out 1 gives a total of 5, so in 1.2, out 0.6 and a 1.2 hold.
                if (inDuration + outDuration + 2 >= allDuration) {
                    float totalValue = inDuration + outDuration + 2;
                    inDuration = allDuration * inDuration / totalValue;
                    outDuration = allDuration * outDuration / totalValue;
                }

                // The intro goes from the final rectangle scaled by scaleStart about its center to
                // the final rectangle.
                RectF rectBegin = scaleRectFromCenter(rectFinal, scale);
                seo.setShowRectangle(rectBegin, rectFinal, canvasSize.width, canvasSize.height);
                int atTimeBe = toMillis(layer.getStartTime() + inDuration);
                seo.setTimelineRange(toMillis(layer.getStartTime()), atTimeBe);
                // Fade-in is capped at the intro length in seconds before conversion.
                seo.setFadeInOut(toMillis(Math.min(fadeInDuration, inDuration)), 0);

                // Inserting at 0 keeps the intro first; if the intro is recycled, the hold starts
                // at the layer start.
                if (seo.getTimelineTo() - seo.getTimelineFrom() > 0)
                    effects.add(0, seo);
                else
                    seo.recycle();

                // The hold starts where the list's last SEO ends: with start 10, end 14, in 1 and
                // out 1, the intro is 10000–11000, the hold 11000–13000 and the outro 13000–14000.
                int atTimeBe2 = effects.size() >= 1 ? ((SEO) effects.get(effects.size() - 1)).getTimelineTo() : toMillis(layer.getStartTime());
                SEO seo2 = new SEO(layer.getId(), layer.getWidth(), layer.getHeight());
                seo2.setBlendOneMode(true);
                seo2.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);
                seo2.setTimelineRange(atTimeBe2, toMillis(layer.getEndTime() - outDuration));
                seo2.setFadeInOut(0, 0);
                seo2.setShowRectangle(rectFinal, rectFinal, canvasSize.width, canvasSize.height);
                effects.add(seo2);

                atTimeBe2 = effects.size() >= 1 ? ((SEO) effects.get(effects.size() - 1)).getTimelineTo() : toMillis(layer.getStartTime());
                int atTimeEnd = toMillis(layer.getEndTime());
                // An outro is added only when the hold ends before the layer does.
                if (atTimeBe2 < atTimeEnd) {
                    SEO seo3 = new SEO(layer.getId(), layer.getWidth(), layer.getHeight());
                    seo3.setBlendOneMode(true);
                    seo3.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);
                    seo3.setTimelineRange(atTimeBe2, atTimeEnd);
                    // Fade-out is capped at the outro's own length in milliseconds.
                    seo3.setFadeInOut(0, Math.min(seo3.getTimelineTo() - seo3.getTimelineFrom(), toMillis(fadeOutDuration)));
                    // The outro goes from the final rectangle to that rectangle scaled by
                    // scaleEnd.
                    RectF rectEnd = scaleRectFromCenter(rectFinal, scaleEnd);
                    seo3.setShowRectangle(rectFinal, rectEnd, canvasSize.width, canvasSize.height);
                    effects.add(seo3);
                }
            } else if (animationSpec.getType() == AnimationSpec.AnimationType.MO_ANIMATION_TYPE_MOVE) {
                PointF moveFrom = animationSpec.getMoveFrom();
                PointF moveTo = animationSpec.getMoveTo();

                // A missing move point defaults to the final rectangle's center expressed relative
                // to the canvas, so that end of the move stays put.
                if (moveFrom == null)
                    moveFrom = new PointF(rectFinal.centerX() / canvasSize.width, rectFinal.centerY() / canvasSize.height);
                if (moveTo == null)
                    moveTo = new PointF(rectFinal.centerX() / canvasSize.width, rectFinal.centerY() / canvasSize.height);

                float inDuration = animationSpec.getInDuration();
                float outDuration = animationSpec.getOutDuration();
                // Same proportional squeeze as the zoom branch.
                if (inDuration + outDuration + 2 >= allDuration) {
                    float totalValue = inDuration + outDuration + 2;
                    inDuration = allDuration * inDuration / totalValue;
                    outDuration = allDuration * outDuration / totalValue;
                }

                // The intro starts from a same-size rectangle centered at moveFrom and ends at the
                // final one.
                RectF rectBegin = positionRectAt(rectFinal, moveFrom);
                seo.setShowRectangle(rectBegin, rectFinal, canvasSize.width, canvasSize.height);
                int atTimeBe = toMillis(layer.getStartTime() + inDuration);
                seo.setTimelineRange(toMillis(layer.getStartTime()), atTimeBe);
                int timelineDuraion = seo.getTimelineTo() - seo.getTimelineFrom();
                // Here the cap is applied after conversion, against the intro's length in
                // milliseconds.
                seo.setFadeInOut(Math.min(timelineDuraion, toMillis(fadeInDuration)), 0);

                if (timelineDuraion > 0)
                    effects.add(0, seo);
                else
                    seo.recycle();

                SEO seo2 = new SEO(layer.getId(), layer.getWidth(), layer.getHeight());
                seo2.setBlendOneMode(true);

                int atTimeBe2 = effects.size() >= 1 ? ((SEO) effects.get(effects.size() - 1)).getTimelineTo() : toMillis(layer.getStartTime());
                seo2.setTimelineRange(atTimeBe2, toMillis(layer.getEndTime() - outDuration));
                seo2.setFadeInOut(0, 0);
                seo2.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);
                seo2.setShowRectangle(rectFinal, rectFinal, canvasSize.width, canvasSize.height);
                effects.add(seo2);

                atTimeBe2 = effects.size() >= 1 ? ((SEO) effects.get(effects.size() - 1)).getTimelineTo() : toMillis(layer.getStartTime());
                int atTimeEnd = toMillis(layer.getEndTime());
                if (atTimeBe2 < atTimeEnd) {
                    SEO seo3 = new SEO(layer.getId(), layer.getWidth(), layer.getHeight());
                    seo3.setBlendOneMode(true);
                    seo3.setTimelineRange(atTimeBe2, atTimeEnd);
                    seo3.setFadeInOut(0, Math.min(seo3.getTimelineTo() - seo3.getTimelineFrom(), toMillis(fadeOutDuration)));
                    seo3.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);
                    // The outro goes from the final rectangle to one of the same size centered at
                    // moveTo.
                    RectF rectEnd = positionRectAt(rectFinal, moveTo);
                    seo3.setShowRectangle(rectFinal, rectEnd, canvasSize.width, canvasSize.height);
                    effects.add(seo3);
                }
            } else if (animationSpec.getType() == AnimationSpec.AnimationType.MO_ANIMATION_TYPE_EXPAND) {
                float inDuration = animationSpec.getInDuration();
                // the expand animation has no outro
                float outDuration = 0f;
                // With outDuration 0 the squeeze only shortens the intro, and it uses > so an
                // exact fit is left alone: span 3 with in 1 gives 1 + 0 + 2 = 3, so nothing
                // changes.
                if (inDuration + outDuration + 2 > allDuration) {
                    float totalValue = inDuration + outDuration + 2;
                    inDuration = allDuration * inDuration / totalValue;
                    outDuration = allDuration * outDuration / totalValue;
                }

                // Only this intro uses the expand type, with equal start and end rectangles.
                seo.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_EXPAND);
                seo.setShowRectangle(rectFinal, rectFinal, canvasSize.width, canvasSize.height);
                int atTimeBe = toMillis(layer.getStartTime() + inDuration);
                seo.setTimelineRange(toMillis(layer.getStartTime()), atTimeBe);
                int timelineDuration = seo.getTimelineTo() - seo.getTimelineFrom();
                seo.setFadeInOut(Math.min(timelineDuration, toMillis(fadeInDuration)), 0);

                if (timelineDuration > 0)
                    effects.add(0, seo);
                else
                    seo.recycle();

                SEO seo2 = new SEO(layer.getId(), layer.getWidth(), layer.getHeight());
                seo2.setBlendOneMode(true);
                int atTimeBe2 = effects.size() >= 1 ? ((SEO) effects.get(effects.size() - 1)).getTimelineTo() : toMillis(layer.getStartTime());
                // With outDuration 0 the hold runs to the layer end.
                seo2.setTimelineRange(atTimeBe2, toMillis(layer.getEndTime() - outDuration));
                seo2.setFadeInOut(0, 0);
                seo2.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);
                seo2.setShowRectangle(rectFinal, rectFinal, canvasSize.width, canvasSize.height);
                effects.add(seo2);

                atTimeBe2 = effects.size() >= 1 ? ((SEO) effects.get(effects.size() - 1)).getTimelineTo() : toMillis(layer.getStartTime());
                int atTimeEnd = toMillis(layer.getEndTime());
                if (outDuration > 0 && atTimeBe2 < atTimeEnd) {
                    SEO seo3 = new SEO(layer.getId(), layer.getWidth(), layer.getHeight());
                    seo3.setBlendOneMode(true);
                    seo3.setTimelineRange(atTimeBe2, atTimeEnd);
                    seo3.setFadeInOut(0, Math.min(seo3.getTimelineTo() - seo3.getTimelineFrom(), toMillis(fadeOutDuration)));
                    seo3.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_EXPAND);
                    seo3.setShowRectangle(rectFinal, rectFinal, canvasSize.width, canvasSize.height);
                    effects.add(seo3);
                }
            } else if (animationSpec.getType() == AnimationSpec.AnimationType.MO_ANIMATION_TYPE_FADE) {
                // FADE uses one SEO over the whole span with the spec's own fade durations,
                // squeezed when fade-in, fade-out and 2 exceed the span: span 3 with 2 and 2 gives
                // a total of 6, so 1 s each.
                seo.setTimelineRange(toMillis(layer.getStartTime()), toMillis(layer.getEndTime()));
                fadeInDuration = animationSpec.getFadeInDuration();
                fadeOutDuration = animationSpec.getFadeOutDuration();
                if (fadeInDuration + fadeOutDuration + 2 > allDuration) {
                    float totalValue = fadeInDuration + fadeOutDuration + 2;
                    fadeInDuration = allDuration * fadeInDuration / totalValue;
                    fadeOutDuration = allDuration * fadeOutDuration / totalValue;
                }
                seo.setFadeInOut(toMillis(fadeInDuration), toMillis(fadeOutDuration));
                seo.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);
                seo.setShowRectangle(rectFinal, rectFinal, canvasSize.width, canvasSize.height);

                if (seo.getTimelineTo() - seo.getTimelineFrom() > 0)
                    effects.add(0, seo);
                else
                    seo.recycle();
            }
        } else {
            // Without a spec the layer's fade times are used unsqueezed.
            seo.setTimelineRange(toMillis(layer.getStartTime()), toMillis(layer.getEndTime()));
            seo.setFadeInOut(toMillis(layer.getFadeInTime()), toMillis(layer.getFadeOutTime()));
            seo.setShowRectangle(rectFinal, rectFinal, canvasSize.width, canvasSize.height);
            // A span of zero or less is recycled, and the list comes back empty.
            if (seo.getTimelineTo() - seo.getTimelineFrom() > 0)
                effects.add(0, seo);
            else
                seo.recycle();
        }

        return effects;
    }

    // Scales the rectangle about its center; result is at least 1.6 wide and high
    public final RectF scaleRectFromCenter(RectF start, float scale) {
        // A negative scale returns an unscaled copy, and scale 0 collapses to the center before
        // the 1.6 minimum applies. A 100×50 rectangle centered at (50, 25) with scale 0.5 becomes
        // 50×25 around the same center.
        if (scale < 0) {
            return new RectF(start);
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale, start.centerX(), start.centerY());
        RectF scaledBounds = new RectF();
        matrix.mapRect(scaledBounds, start);
        float width = scaledBounds.width();
        float height = scaledBounds.height();
        // The minimum keeps left and top fixed and extends right and bottom, so a clamped
        // rectangle is no longer centered on the original.
        if (width < 1.6F || height < 1.6F) {
            scaledBounds.set(scaledBounds.left, scaledBounds.top,
                    scaledBounds.left + Math.max(1.6F, width),
                    scaledBounds.top + Math.max(1.6F, height));
        }
        return scaledBounds;
    }

    // Centers a rectangle of the same size at a position given relative to the canvas
    public final RectF positionRectAt(RectF start, PointF pos) {
        RectF pos_rect;
        // Uses the canvasSize field: canvas 1000×500, pos (0.5, 0.5) and a 200×100 rectangle give
        // (400, 200, 600, 300); a null pos returns a copy of start.
        if (pos != null) {
            float width = start.width();
            float height = start.height();
            float x = canvasSize.width * pos.x;
            float y = canvasSize.height * pos.y;
            pos_rect = new RectF(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
        } else {
            pos_rect = new RectF(start);
        }
        return pos_rect;
    }


}
