/*
 * Builds mirror and rotation matrices for camera bitmaps and writes frames to disk at the
 * recording size. rotate picks a transform from the adaptation flag, screen orientation, camera
 * facing and rotation. It then redraws the source through that transform onto a new bitmap of the
 * same width and height, or returns the source itself where no change is needed. saveBitmap fits
 * the input to the RecordParams size, turns it by displayRotation through applyRotation, writes it
 * with ImageUtils and recycles the bitmaps it handled.
 */
package com.rd.recorder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import unnamed.ImageUtils;

public class BitmapHelper {

    /**
     * Both steps are post-multiplied, so they act after anything already in the matrix. The scale
     * maps x to -x, and the translate by the width brings pixels back into 0..width: in a 640-wide
     * bitmap, x=0 lands at 640.
     */
    private static void flipHorizontal(Matrix matrix, Bitmap bitmap) {
        matrix.postScale(-1f, 1f);   // 镜像水平翻转
        matrix.postTranslate(bitmap.getWidth(), 0f);  // 右移
    }

    /**
     * Same as flipHorizontal, for the y axis.
     */
    private static void flipVertical(Matrix matrix, Bitmap bitmap) {
        matrix.postScale(1f, -1f); // 翻转
        matrix.postTranslate(0f, bitmap.getHeight());// 下移

    }

    /**
     * rotation only matters when isAdaptation is true and the rear camera is used at orientation 0
     * or 180. Each early return gives back the input object; every other path allocates a new
     * bitmap and leaves the input unrecycled. An orientation other than 0, 90, 180 or 270 leaves
     * the matrix as identity, which yields a plain copy.
     */
    public static Bitmap rotate(Bitmap bitmap, boolean isAdaptation, int screenOrientation, boolean isFrontCamera, int rotation) {


        Matrix matrix = new Matrix();
        if (isAdaptation) {
            // A negative value keeps its sign under %, so -90 stays -90 and matches none of the
            // explicit rotation cases, while 450 becomes 90.
            rotation%=360;
            if (screenOrientation == 90) {
                if(isFrontCamera){
                    return bitmap;
                }else{
                    flipHorizontal(matrix, bitmap);
                }

            }
            else if (screenOrientation == 0) {
                if(isFrontCamera){
                    // A half turn about the centre keeps the image inside the same-size canvas.
                    matrix.postRotate(180f, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                }else if (rotation == 0) {
                    flipHorizontal(matrix, bitmap);
                }else if (rotation == 90) {
                    flipVertical(matrix, bitmap);
                    matrix.postRotate(180f, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                }else {
                    flipVertical(matrix, bitmap);
                }

            }else if (screenOrientation == 180) {
                if(isFrontCamera){
                    matrix.postRotate(180f, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                }else if (rotation == 0) {
                    flipHorizontal(matrix, bitmap);
                }else if(rotation==270){
                    flipHorizontal(matrix, bitmap);
                    matrix.postRotate(180f, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                }else if(rotation==180){
                    flipVertical(matrix, bitmap);
                }else if(rotation==90) {
                    flipVertical(matrix, bitmap);
                    matrix.postRotate(-90f, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                }
            }else if (screenOrientation == 270) {
                if(isFrontCamera){
                    return bitmap;
                }
                flipHorizontal(matrix,bitmap);
            }
        }else{
            if (screenOrientation == 90) {

                flipHorizontal(matrix,bitmap);
            }
            else if (screenOrientation == 0) {

                if(isFrontCamera){
                    flipVertical(matrix,bitmap);
                }else{
                    // The image is rotated first and then mirrored by the same scale and translate
                    // that flipHorizontal uses, so swapping the order changes the result.
                    matrix.postRotate(180f, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                    matrix.postScale(-1f, 1f);   // 镜像水平翻转
                    matrix.postTranslate(bitmap.getWidth(), 0f);  // 右移
                }
            }
            else if (screenOrientation == 180) {
                flipVertical(matrix,bitmap);
            }
            else if (screenOrientation == 270) {
                if(!isFrontCamera){
                    return bitmap;
                }
                flipHorizontal(matrix,bitmap);

            }
        }



        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Pixels of a new ARGB_8888 bitmap start transparent, so any area the matrix does not
        // cover stays transparent, and anything mapped outside the bounds is dropped.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.save();

        return result;
    }

    public static void saveBitmap(Bitmap bitmap,int quality, String path, CameraCoderBaseView.RecordParams recordParams) {
        Bitmap bitmap16=null;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // Ratios are compared as exact doubles. 1080x1920 against 720x1280 gives 0.5625 on both
        // sides and is scaled, while 1080x1920 against 720x1080 goes through cropToSize.
        double rate = ((double)width) / (height + 0.0);
        double rate16 = ((double) recordParams.width) / (recordParams.height + 0.0);
        if(rate16 != rate)   //该处保证裁剪尺寸的正确性
        {
            bitmap16= ImageUtils.cropToSize(bitmap, recordParams.width, recordParams.height);
        }else{
            bitmap16=ImageUtils.scaleToSize(bitmap, recordParams.width, recordParams.height);
        }

        try {
            // If ImageUtils returns null, the original bitmap is rotated and saved instead.
            if (bitmap16 != null) {
                Bitmap newBitmap = applyRotation(bitmap16, recordParams.displayRotation);
                // applyRotation returns its argument when no quarter turn applies and has
                // otherwise already recycled it, so each branch saves whichever bitmap is still
                // live.
                if (bitmap16 == newBitmap) {
                    ImageUtils.saveToFile(bitmap16, quality, path);
                    newBitmap.recycle();
                } else {
                    bitmap16.recycle();
                    ImageUtils.saveToFile(newBitmap, quality, path);
                    newBitmap.recycle();
                }
            } else {
                Bitmap newBitmap = applyRotation(bitmap, recordParams.displayRotation);
                if (bitmap == newBitmap) {
                    ImageUtils.saveToFile(bitmap, quality, path);
                } else {
                    ImageUtils.saveToFile(newBitmap, quality, path);
                    newBitmap.recycle();
                }
            }
            // The caller's bitmap is recycled at the end of the try, so it must not be used after
            // the call. An exception skips this step and is only printed.
            bitmap.recycle();

        }
        catch (Exception e){
            e.printStackTrace();
        }
        System.gc();
    }

    /**
     * Only 90 and 270 after % 360 turn the bitmap; 0, 180, -90 and any other value return the same
     * object. If ImageUtils.rotate returns a different bitmap, the argument is recycled, which is
     * why callers compare identities.
     */
    private static Bitmap applyRotation(Bitmap b, int rotation) {
        rotation %= 360;
        if (rotation == 90 || rotation == 270) {
            Bitmap result = ImageUtils.rotate(b, rotation);
            if (result != b)
                b.recycle();
            return result;
        } else {
            return b;
        }
    }



}
