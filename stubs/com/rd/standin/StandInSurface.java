package com.rd.standin;

/**
 * Stand-in for the native side of the engine's GL surfaces (SurfaceRenderer, ExSurfaceTexture; see
 * README). There is no GL here: it keeps the surface's size, state and last texture matrix and
 * counts the frames asked for, so the Java side runs its normal course.
 */
public final class StandInSurface {

    private int state, width, height, frames;
    private float[] transform;
    private boolean released;

    public void initRenderer(int state, int width, int height) {
        this.state = state;
        this.width = width;
        this.height = height;
    }

    public void renderFrame() {
        frames++;
    }

    public void setTransformMatrix(float[] matrix) {
        transform = matrix == null ? null : matrix.clone();
    }

    public void viewDestroyed() {
        state = 0;
    }

    public void reset() {
        frames = 0;
    }

    public void release() {
        released = true;
    }

    public int getFrames() {
        return frames;
    }
}
