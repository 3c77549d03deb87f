/*
 * Keeps an axis-aligned display rectangle within a crop rectangle that is rotated by rotation
 * degrees about its own centre. The field points holds the display corners mapped into the crop's
 * unrotated frame, where staying inside is a plain bounds test against cropRect. updateDisplayRect
 * clamps points into cropRect, rotates a copy forward and takes its bounding box as the new
 * displayRect. The constructor, reset and setDisplayRect seed points from a rectangle and clamp
 * only when a corner is outside. move, resizeTo and resizeBy finish with updateDisplayRect, except
 * when resizeTo finds no shared corner.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.Arrays;

public class CropTransform {
    /**
     * cropRect is compared against in its unrotated frame; its image under getRotationMatrix is
     * the region the display must stay within.
     */
    public RectF cropRect;
    public RectF displayRect;
    public float rotation;
    /**
     * Eight floats as four x,y pairs; the code treats index 0 as top-left, 2 top-right, 4
     * bottom-right and 6 bottom-left.
     */
    public float[] points;

    /**
     * Copies both rectangles, so later changes to the caller's RectF objects do not reach this
     * instance.
     */
    public CropTransform(float rotation, RectF cropRect, RectF displayRect) {
        this.rotation = rotation;
        this.displayRect = new RectF(displayRect);
        this.cropRect = new RectF(cropRect);
        points = RectUtils.getCorners(this.displayRect);
        transformPoints();
        if (!isPointsInside()) updateDisplayRect();
    }

    /**
     * Shrinks the display toward the corner it shares with rect, keeping displayRect's aspect
     * ratio. For each other corner of rect outside the crop, it meets the line to the matching
     * display corner with the nearest crop side and measures from the shared corner. Example: a
     * 200 by 100 display gives ratio 2; an intersection 150 across and 60 down scores max(150,
     * 120) = 150, so the result is 150 wide and 75 high.
     */
    public void resizeTo(RectF rect) {
        Matrix rotMat = getRotationMatrix();
        Matrix invRotMat = getInverseRotationMatrix();
        float ratio = displayRect.width() / displayRect.height();

        float[] cropPoints = RectUtils.getCorners(cropRect);
        rotMat.mapPoints(cropPoints);
        float[] displayPoints = RectUtils.getCorners(displayRect);
        float[] rectPoints = RectUtils.getCorners(rect);
        // Starting at rect's width caps the result: with no corner outside, it is rect.width wide
        // and rect.width / ratio high.
        float shortestDist = rect.width();

        // Index in the corner array of the corner that displayRect and rect share
        int closestPoint = -1;

        // Top is tested first, so when tops match but neither side does, no corner is chosen even
        // if the bottoms match.
        if (displayRect.top == rect.top) {
            if (displayRect.left == rect.left) {
                closestPoint = 0;
            } else if (displayRect.right == rect.right) {
                closestPoint = 2;
            }
        } else if (displayRect.bottom == rect.bottom) {
            if (displayRect.right == rect.right) {
                closestPoint = 4;
            } else if (displayRect.left == rect.left) {
                closestPoint = 6;
            }
        }

        // With no shared corner the method changes nothing.
        if (closestPoint == -1) return;

        for (int i = 0; i < rectPoints.length; i += 2) {
            float[] closestToCrop = new float[]{rectPoints[i], rectPoints[i + 1]};
            float destX = rectPoints[i];
            float destY = rectPoints[i + 1];
            float[] rotatedPoint = Arrays.copyOf(closestToCrop, 2);
            invRotMat.mapPoints(rotatedPoint);
            // Corners already inside the crop in its unrotated frame set no limit.
            if (RectUtils.contains(cropRect, rotatedPoint[0], rotatedPoint[1])) {
                continue;
            }
            // The shared corner stays fixed and never limits the size.
            if (i == closestPoint)
                continue;
            float[] nearestSide = RectUtils.nearestSide(closestToCrop, cropPoints);
            float[] intersection = VectorMath.lineIntersection(new float[]{destX, destY, displayPoints[i], displayPoints[i + 1]}, nearestSide);
            // When lineIntersection returns null, the display corner itself is used as the limit.
            if (intersection == null) {
                intersection = new float[]{displayPoints[i], displayPoints[i + 1]};
            }

            float difLeft = Math.abs(displayPoints[closestPoint] - intersection[0]);
            float difTop = Math.abs(displayPoints[closestPoint + 1] - intersection[1]);
            // Vertical distance is scaled by the ratio so both axes are compared as widths.
            float dif = Math.max(difLeft, difTop * ratio);
            if (dif < shortestDist) {
                shortestDist = dif;
            }
        }

        float difLeft = shortestDist;
        float difTop = difLeft / ratio;

        RectF result = new RectF(displayRect);

        if (closestPoint == 0) {
            result.right = result.left + difLeft;
            result.bottom = result.top + difTop;
        } else if (closestPoint == 2) {
            result.left = result.right - difLeft;
            result.bottom = result.top + difTop;
        } else if (closestPoint == 4) {
            result.left = result.right - difLeft;
            result.top = result.bottom - difTop;
        } else if (closestPoint == 6) {
            result.right = result.left + difLeft;
            result.top = result.bottom - difTop;
        }

        // The new corners go back into the crop frame before updateDisplayRect clamps them and
        // rebuilds displayRect.
        float[] temp = RectUtils.getCorners(result);
        invRotMat.mapPoints(temp);

        points = temp;
        updateDisplayRect();
    }

    /**
     * Returns a copy of displayRect, not of cropRect; getCropRectCopy returns cropRect.
     */
    public RectF getCropRect() {
        return new RectF(displayRect);
    }

    public final Matrix getInverseRotationMatrix() {
        Matrix temp = new Matrix();
        temp.setRotate(-rotation, cropRect.centerX(), cropRect.centerY());
        return temp;
    }

    public RectF getCropRectCopy() {
        return new RectF(cropRect);
    }

    /**
     * Rotation is in degrees about the crop centre, and the inverse negates it; building both on
     * each call makes them follow the current rotation and cropRect.
     */
    public final Matrix getRotationMatrix() {
        Matrix temp = new Matrix();
        temp.setRotate(rotation, cropRect.centerX(), cropRect.centerY());
        return temp;
    }

    /**
     * Expects points to hold at least eight values; containment is tested in the unrotated frame.
     */
    public final boolean isPointsInside() {
        for (int i = 0; i < 8; i += 2) {
            if (!RectUtils.contains(cropRect, points[i], points[i + 1])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shifts the display by the offset while keeping its corners inside the crop. The shifted
     * corners are mapped into the unrotated frame, and a first pass pushes each outside corner
     * toward its nearest crop side. A second pass clamps any corner still outside. The total
     * correction is added to all four corners, so their shape holds until the final clamp.
     */
    public void move(float offsetX, float offsetY) {
        Matrix temp = getInverseRotationMatrix();
        RectF tempRect = new RectF(displayRect);
        tempRect.offset(offsetX, offsetY);
        float[] offset = new float[2];
        float[] rectPoints = RectUtils.getCorners(tempRect);
        float[] cropPoints = RectUtils.getCorners(cropRect);
        temp.mapPoints(rectPoints);
        // The correction accumulates, so each later corner is tested with earlier corrections
        // already applied.
        for (int i = 0; i < rectPoints.length; i += 2) {
            if (RectUtils.contains(cropRect, rectPoints[i] + offset[0], rectPoints[i + 1] + offset[1]))
                continue;
            float[] toTake = new float[]{rectPoints[i] + offset[0], rectPoints[i + 1] + offset[1]};
            float[] nearestSide = RectUtils.nearestSide(toTake, cropPoints);
            float[] pointOffset = VectorMath.nearestPointOffset(toTake, nearestSide);
            offset[0] += pointOffset[0];
            offset[1] += pointOffset[1];
        }
        for (int i = 0; i < rectPoints.length; i += 2) {
            float[] toTake = new float[]{rectPoints[i] + offset[0], rectPoints[i + 1] + offset[1]};
            if (RectUtils.contains(cropRect, toTake[0], toTake[1]))
                continue;
            RectUtils.clampPoints(cropRect, toTake);
            // After clamping, toTake holds only the movement the clamp needed.
            toTake[0] -= rectPoints[i] + offset[0];
            toTake[1] -= rectPoints[i + 1] + offset[1];
            offset[0] += toTake[0];
            offset[1] += toTake[1];
        }

        for (int i = 0; i < rectPoints.length; i += 2) {
            rectPoints[i] = rectPoints[i] + offset[0];
            rectPoints[i + 1] = rectPoints[i + 1] + offset[1];
        }
        points = rectPoints;
        updateDisplayRect();
    }

    /**
     * Clamps points in place, then rotates a copy so points stays in the unrotated frame for the
     * next call.
     */
    public final void updateDisplayRect() {
        RectUtils.clampPoints(cropRect, points);
        Matrix temp = getRotationMatrix();
        float[] pointsCopy = Arrays.copyOf(points, 8);
        temp.mapPoints(pointsCopy);
        displayRect = RectUtils.boundingRect(pointsCopy);
    }

    /**
     * Same steps as the constructor, but writes into the existing RectF objects with set.
     */
    public void reset(float rotation, RectF cropRect, RectF displayRect) {
        this.rotation = rotation;
        this.displayRect.set(displayRect);
        this.cropRect.set(cropRect);
        points = RectUtils.getCorners(this.displayRect);
        transformPoints();
        if (!isPointsInside()) updateDisplayRect();
    }

    /**
     * Pulls each edge of rect inward wherever one of its corners crosses the rotated crop, without
     * keeping aspect ratio. An outside corner is limited to where the line to the matching display
     * corner meets the nearest crop side. Left and top only grow, and right and bottom only
     * shrink.
     */
    public void resizeBy(RectF rect) {
        Matrix rotMat = getRotationMatrix();
        Matrix invRotMat = getInverseRotationMatrix();

        float[] cropPoints = RectUtils.getCorners(cropRect);
        rotMat.mapPoints(cropPoints);
        float[] displayPoints = RectUtils.getCorners(displayRect);
        float[] rectPoints = RectUtils.getCorners(rect);
        RectF result = new RectF(rect);

        for (int i = 0; i < rectPoints.length; i += 2) {
            float[] closestToCrop = new float[]{rectPoints[i], rectPoints[i + 1]};
            float destX = rectPoints[i];
            float destY = rectPoints[i + 1];
            float[] rotatedPoint = Arrays.copyOf(closestToCrop, 2);
            invRotMat.mapPoints(rotatedPoint);
            if (RectUtils.contains(cropRect, rotatedPoint[0], rotatedPoint[1])) {
                continue;
            }
            float[] nearestSide = RectUtils.nearestSide(closestToCrop, cropPoints);
            float[] intersection = VectorMath.lineIntersection(new float[]{destX, destY, displayPoints[i], displayPoints[i + 1]}, nearestSide);
            if (intersection == null) {
                intersection = new float[]{displayPoints[i], displayPoints[i + 1]};
            }

            // i steps by two, so only the even labels are reached; each adjusts the two edges
            // meeting at that corner.
            switch (i) {
                case 0:
                case 1:
                    result.left = intersection[0] > result.left ? intersection[0] : result.left;
                    result.top = intersection[1] > result.top ? intersection[1] : result.top;
                    break;
                case 2:
                case 3:
                    result.right = intersection[0] < result.right ? intersection[0] : result.right;
                    result.top = intersection[1] > result.top ? intersection[1] : result.top;
                    break;
                case 4:
                case 5:
                    result.right = intersection[0] < result.right ? intersection[0] : result.right;
                    result.bottom = intersection[1] < result.bottom ? intersection[1] : result.bottom;
                    break;
                case 6:
                case 7:
                    result.left = intersection[0] > result.left ? intersection[0] : result.left;
                    result.bottom = intersection[1] < result.bottom ? intersection[1] : result.bottom;
                    break;
            }
        }

        float[] temp = RectUtils.getCorners(result);
        invRotMat.mapPoints(temp);
        points = temp;
        updateDisplayRect();
    }

    /**
     * Maps points in place from display space into the crop's unrotated frame.
     */
    public final void transformPoints() {
        getInverseRotationMatrix().mapPoints(points);
    }

    /**
     * Stores the caller's RectF itself rather than a copy, and returns early when it equals the
     * current rectangle.
     */
    public void setDisplayRect(RectF displayRect) {
        if (this.displayRect.equals(displayRect)) return;
        this.displayRect = displayRect;
        points = RectUtils.getCorners(displayRect);
        transformPoints();
        if (!isPointsInside()) updateDisplayRect();
    }

    /**
     * Writes into the caller's rectangle instead of allocating one.
     */
    public void getDisplayRectCopy(RectF displayRect) {
        displayRect.set(this.displayRect);
    }
}
