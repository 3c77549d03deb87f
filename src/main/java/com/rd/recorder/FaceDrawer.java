/*
 * Draws a face-tracking overlay into a transparent bitmap from Camera.Face results, keeping all of
 * its state in static fields. init stores the output size and mirroring, and builds a matrix that
 * maps camera face coordinates (-1000 to 1000) to view pixels. drawFaces copies the faces, maps
 * the first face's rectangle and its eye and mouth points, passes them to OverlayRenderer, and
 * returns the bitmap scaled to half size. After release, drawFaces returns null until init runs
 * again, because the matrix is null.
 */
package com.rd.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Handler;

public class FaceDrawer {
    private static Paint paint;
    private static int backgroundColor;
    private static int width;
    private static int height;
    private static Matrix matrix;
    private static RectF faceRect;
    private static boolean faceDetected;
    private static boolean mirrored;
    private static Handler handler = new Handler();
    private static Camera.Face[] lastFaces;
    private static OverlayRenderer overlay;
    private static int cameraFacing;
    private static boolean enabled = true;
    /**
     * drawFaces removes any pending run of this task whenever faces arrive.
     */
    private static Runnable clearFacesTask = new Runnable() {
        public void run() {
            lastFaces = null;
        }
    };

    public static void setText(String text) {
        if (overlay != null) {
            overlay.stop();
            overlay.updateTag(text);
        }
    }

    private static void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(98, 212, 68));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0f);
        paint.setAlpha(180);
        paint.setTextSize(40.0f);
    }

    /**
     * The overlay is created once and reused across init calls. A cameraId that is neither the
     * front nor the back facing constant leaves mirrored as it was.
     */
    public static void init(Context context, int cameraId, final int orientation, int w, int h) {
        setEnabled(true);
        if (overlay == null) {
            overlay = new OverlayRenderer(context);
        }
        width = w;
        height = h;
        initPaint();
        backgroundColor = context.getResources().getColor(android.R.color.transparent);
        cameraFacing = cameraId;
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            mirrored = false;
        } else if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mirrored = true;
        }
        matrix = new Matrix();
        faceRect = new RectF();
        configureMatrix(matrix, mirrored, orientation, width, height);
    }

    public static void release() {
        faceDetected = false;
        if (overlay != null) {
            overlay.stop();
            overlay = null;
        }
        if (paint != null) {
            paint.reset();
            paint = null;
        }
        if (matrix != null) {
            matrix = null;
        }

        if (faceRect != null) {
            faceRect = null;
        }
        if (lastFaces != null) {
            lastFaces = null;
        }
        if (scalePaint != null) {
            scalePaint = null;
        }
    }

    public static void setEnabled(boolean value) {
        if (enabled != value) {
            enabled = value;
        }
    }

    /**
     * Returns null when disabled, before init, when there are no faces, or when the eye line tilts
     * more than 30 degrees. Otherwise it returns a new bitmap of width/2 by height/2 that the
     * caller owns.
     */
    public static Bitmap drawFaces(Camera.Face[] faces) {
        if (!enabled)
            return null;
        if (matrix == null) {
            return null;
        }
        boolean detected = faces != null && faces.length >= 1;

        if (!detected) {
            faceDetected = false;
            return null;
        }

        if (detected) {
            handler.removeCallbacks(clearFacesTask);
            int count = faces.length;
            if (lastFaces != null) {
                lastFaces = null;
            }
            lastFaces = new Camera.Face[count];
            for (int i = 0; i < count; i++) {
                lastFaces[i] = faces[i];
            }
        }

        final Camera.Face face = lastFaces[0];
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        // Scaling by -1 and then shifting by the width maps each x to width - x, so the front
        // camera image is flipped onto the bitmap.
        if (mirrored) {//如果是前置摄像头进行翻转
            final Matrix m = new Matrix();
            m.postScale(-1, 1);
            m.postTranslate(bitmap.getWidth(), 0);
            canvas.setMatrix(m);
        }
        matrix.postRotate(0);
        canvas.rotate(0);
        if (face != null) {
            faceRect.set(face.rect);
            matrix.mapRect(faceRect);
            // Nothing is drawn until the overlay has loaded; the transparent bitmap is still
            // returned, at half size.
            if (overlay.isLoaded()) {
                boolean hasPoints = face.leftEye != null && face.rightEye != null && face.mouth != null;
                if (hasPoints) {
                    int leftX = face.leftEye.x;
                    int leftY = face.leftEye.y;

                    int rightX = face.rightEye.x;
                    int rightY = face.rightEye.y;

                    float[] leftPoint = new float[2];
                    float[] rightPoint = new float[2];
                    float[] mouth = new float[2];
                    matrix.mapPoints(leftPoint, new float[]{leftX, leftY});
                    matrix.mapPoints(rightPoint, new float[]{rightX, rightY});
                    // Example: eyes mapped to (100,200) and (300,180) give an angle of about -6,
                    // so drawing goes ahead; a tilt beyond 30 either way drops this frame.
                    final int angle = angleBetween(leftPoint, rightPoint);
                    if (Math.abs(angle) > 30) {
                        canvas.save();
                        bitmap.recycle();
                        return null;
                    }
                    matrix.mapPoints(mouth, new float[]{
                            face.mouth.x,
                            face.mouth.y});
                    // The front camera passes the angle as is, and the rear camera passes it
                    // negated.
                    int a = mirrored ? angle : -angle;
                    if (!overlay.isRunning())
                        overlay.start();
                    overlay.draw(canvas, a
                            , width, height,
                            (int) (faceRect.left + faceRect.width() / 2),
                            (int) (faceRect.top + faceRect.height() / 2),
                            new int[]{(int) leftPoint[0], (int) leftPoint[1]},
                            new int[]{(int) rightPoint[0], (int) rightPoint[1]},
                            new int[]{(int) mouth[0], (int) mouth[1]}, faceRect);
                }
                else {
                    if (!overlay.isRunning())
                        overlay.start();
                    overlay.draw(canvas, 0
                            , width, height,
                            (int) (faceRect.left + faceRect.width() / 2),
                            (int) (faceRect.top + faceRect.height() / 2),
                            null, null, null, faceRect);
                }
            }
        }
        canvas.save();

        if (bitmap != null && !bitmap.isRecycled()) {
            // The full-size bitmap is recycled only when a half-size copy was made.
            final Bitmap scaled = scaleHalf(bitmap);
            if (scaled != null) {
                bitmap.recycle();
                return scaled;
            }
        }
        return bitmap;
    }

    private static Paint scalePaint;

    /**
     * The sizes are halved with integer division; for example, 1081x1920 becomes 540x960.
     */
    private static Bitmap scaleHalf(Bitmap source) {
        if (scalePaint == null) {
            scalePaint = new Paint();
            scalePaint.setAntiAlias(true);
        }
        final Bitmap bitmap = Bitmap.createBitmap(source.getWidth() / 2, source.getHeight() / 2, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);
        canvas.drawBitmap(source, matrix, scalePaint);
        canvas.save();
        return bitmap;
    }

    /**
     * Traced: (0,0) and (100,100) give dist 141.4 and asin(0.707), which is 45 degrees. The result
     * is negated when point1 is higher on screen (smaller y). Identical points make 0/0.0 NaN, and
     * Math.round of NaN returns 0.
     */
    private static int angleBetween(float[] point1, float[] point2) {
        int a = (int) Math.abs(point1[0] - point2[0]);
        int b = (int) Math.abs(point1[1] - point2[1]);
        double dist = Math.sqrt(a * a + b * b);
        double asin = Math.asin(b / dist);
        int angle = Math.round((float) (180 * (asin / Math.PI)));
        if (point1[1] < point2[1]) {
            angle = -angle;
        }
        return angle;
    }

    /**
     * The steps are mirror, rotate, scale by view/2000, then translate to the center. For a
     * 1080-wide view with no rotation, x = -1000 maps to 0, x = 0 to 540 and x = 1000 to 1080.
     */
    public static void configureMatrix(Matrix matrix, final boolean mirrored, final int displayOrientation,
                                       final int viewWidth, final int viewHeight) {

        matrix.setScale(mirrored ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        matrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
    }
}
