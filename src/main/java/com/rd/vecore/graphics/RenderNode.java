package com.rd.vecore.graphics;

import android.graphics.Bitmap;

/**
 * A recording surface for custom drawing: start() hands out a canvas over the node's bitmap,
 * offset by (x, y); end() closes it. The last frame drawn stays in {@link #getBitmap()}.
 */
public class RenderNode {

    private final String name;
    private final boolean isRoot;
    private Bitmap bitmap;
    private int width = 1, height = 1;

    private RenderNode(String name, boolean isRoot) {
        this.name = name;
        this.isRoot = isRoot;
    }

    public static RenderNode create(String name, boolean isRoot) {
        return new RenderNode(name, isRoot);
    }

    public void setSize(int width, int height) {
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    public Canvas start(int x, int y) {
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height)
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0);
        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        canvas.translate(x, y);
        return canvas;
    }

    public void end(Canvas canvas) {
        canvas.restore();
    }

    public void destroy() {
        if (bitmap != null)
            bitmap.recycle();
        bitmap = null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
