package com.rd.xpk.editor.modal;

/**
 * A visual blended over the video below it, in one of the engine's blend modes (4 = mosaic),
 * through a group of sources that marks the blended area. The source filter is what the marked
 * area shows.
 */
public class BlendVisualM extends VisualM {

    private final int blendMode;
    private final MGroup source;

    public BlendVisualM(int blendMode, MGroup source) {
        this.blendMode = blendMode;
        this.source = source;
        setLayoutMode(0);
        setBlendEnabled(true);
        if (source != null)
            setTimelineRange(source.getTimelineFrom(), source.getTimelineTo());
    }

    public int getBlendMode() {
        return blendMode;
    }

    public MGroup getSource() {
        return source;
    }

    public void setBlendSourceFilterType(int filterType, FilterParams params) {
        setFilterType(filterType, params);
    }

    @Override
    public int getMediaObjectType() {
        setId(hashCode());
        return 7;
    }
}
