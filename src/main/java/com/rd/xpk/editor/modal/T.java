/*
 * Abstract base for a transition between two visual media objects. It holds two overlap objects,
 * one timed against the end of the first clip and one against the start of the second, plus
 * optional source references used to find the real clips. applyOutputRectangle stores the size and
 * then runs the timing step and the subclass's onApply until one succeeds or the size changes. It
 * also hands both overlap handles to native array slot 2. Duration reports the overlapIn length
 * once applied, otherwise the requested transition time.
 */
package com.rd.xpk.editor.modal;

import android.os.Parcel;

import com.rd.xpk.editor.EnhanceVideoEditor;

public abstract class T extends M implements OutputRectangleHandler {
    /**
     * Set when onApply succeeds and cleared when a previously set output size changes; it decides
     * what getDuration reports.
     */
    private boolean applied;
    /**
     * The requested length: the duration until applied, and the upper limit used by the timing
     * step.
     */
    public int      m_nTransitionTime;
    private VisualM overlapIn;
    private VisualM overlapOut;
    /**
     * Set only by the two-argument constructor; the resolvers prefer these over an editor lookup.
     */
    private VisualM overlapInSource;
    private VisualM overlapOutSource;
    public static final int MIN_DURATION = 15;

    public abstract T clone(VisualM overlapIn, VisualM overlapOut);

    /**
     * Records the sources only; no overlap objects exist until createOverlapObjects or
     * setOverlapObjects is called.
     */
    public T(VisualM visualMediaObjectIn, VisualM visualMediaObjectOut) {
        this.m_nTransitionTime = 0;
        this.overlapInSource = visualMediaObjectIn;
        this.overlapOutSource = visualMediaObjectOut;
    }

    public T(T transition) {
        // Copies only base state: the copy starts unapplied, with no overlap objects and a
        // transition time of 0.
        super(transition);
    }

    public T() {

    }

    private boolean applyTransition(EnhanceVideoEditor editor) {
        // Timing runs before onApply, and onApply's result becomes applied.
        applyOverlapObjectsTime(editor);
        return onApply(editor);
    }

    private VisualM resolveOverlapIn(boolean withContents, EnhanceVideoEditor editor) {
        // Order: the source reference, then the editor's object with the overlap id, then the
        // overlap object itself; a null editor skips the lookup.
        if (withContents) {
            if (this.overlapInSource != null) {
                return this.overlapInSource;
            }
            if (this.overlapIn != null && editor != null) {
                VisualM mediaObject = (VisualM) editor.getMediaObjectById(this.overlapIn.getId());
                if (mediaObject != null) {
                    return mediaObject;
                }
            }
        }
        return this.overlapIn;
    }

    private VisualM resolveOverlapOut(boolean withContents, EnhanceVideoEditor editor) {
        if (withContents) {
            if (this.overlapOutSource != null) {
                return this.overlapOutSource;
            }
            if (this.overlapOut != null && editor != null) {
                VisualM mediaObject = (VisualM) editor.getMediaObjectById(this.overlapOut.getId());
                if (mediaObject != null) {
                    return mediaObject;
                }
            }
        }
        return this.overlapOut;
    }

    public synchronized void applyOutputRectangle(int width, int height, EnhanceVideoEditor editor) {
        // A change from a previously set (non-zero) output size requires applying the transition again
        if (width != this.getWidth() && this.getWidth() != 0 || height != this.getHeight() && this.getHeight() != 0) {
            this.applied = false;
        }

        // The size is stored before applying so onApply sees the new size.
        this.setWidth(width);
        this.setHeight(height);
        if (!this.applied) {
            this.applied = this.applyTransition(editor);
        }

        // A missing overlap object is passed as handle 0 at index 0 or 1 of slot 2.
        long overlapInHandle = this.overlapIn == null ? 0 : this.overlapIn.m_lNativeHandle;
        this.native_setArrayData(2, 0, overlapInHandle);
        long overlapOutHandle = this.overlapOut == null ? 0 : this.overlapOut.m_lNativeHandle;
        this.native_setArrayData(2, 1, overlapOutHandle);
    }

    public void applyOverlapObjectsTime(EnhanceVideoEditor editor) {
        // The editor is dereferenced whenever an overlap object is set, so it must not be null
        // then.
        int dt = 0;
        if (this.overlapIn != null) {
            VisualM pFirstClip = this.resolveOverlapIn(true, editor);
            int timeOffset = 0;
            // A transition already on the first clip's other side reduces the room left for this
            // one.
            T transition = (T) editor.getMediaObjectById(pFirstClip.getOverlapInId());
            if (transition != null) {
                dt = transition.getDuration();
            }

            int pOutTransitionTimeSign = this.overlapIn.getTimeEnd();
            // Example: clip 3000, neighbour transition 1000 and time 800 give min(1995, 800) =
            // 800; a 500 clip gives min(-505, 800), raised to the floor of 5.
            timeOffset = Math.max(5, Math.min(pFirstClip.getDuration(true) - 5 - dt, this.m_nTransitionTime));
            this.overlapIn.setTimeRange(pOutTransitionTimeSign - timeOffset, pOutTransitionTimeSign);
        }

        if (this.overlapOut != null) {
            dt = 0;
            VisualM pSecondClip = this.resolveOverlapOut(true, editor);
            int timeOffset = 0;
            T transition = (T) editor.getMediaObjectById(pSecondClip.getOverlapOutId());
            if (transition != null) {
                dt = transition.getDuration();
                // When the next transition, 5 and this time together exceed the clip, the room
                // taken by the next transition is assumed to be half the clip.
                if (dt + 5 + this.m_nTransitionTime > pSecondClip.getDuration()) {
                    dt = pSecondClip.getDuration(true) / 2;
                }
            }

            int pInTransitionTimeSign = this.overlapOut.getTimeStart();
            // Unlike the first clip, the transition time is applied last here, so a time below 5
            // is kept; clip 2000, no neighbour and time 800 give 800.
            timeOffset = Math.min(Math.max(5, pSecondClip.getDuration(true) - 5 - dt), this.m_nTransitionTime);
            this.overlapOut.setTimeRange(pInTransitionTimeSign, pInTransitionTimeSign + timeOffset);
        }

        // When the two lengths differ, the longer one is cut to the shorter at its inner edge:
        // overlapIn 800 and overlapOut 600 move overlapIn's start to end minus 600, scaled by
        // speed for video.
        if ((this.overlapIn != null) && (this.overlapOut != null) && (this.overlapIn.getDuration() != this.overlapOut.getDuration())) {
            int timeOffset = Math.min(this.overlapIn.getDuration(), this.overlapOut.getDuration());
            if (this.overlapIn.getDuration() != timeOffset) {
                dt = this.overlapIn.getTimeEnd();
                // 判断播放速率
                if (this.overlapIn instanceof VideoObject) {
                    dt -= (int) (timeOffset * ((VideoObject) this.overlapIn).getSpeed());
                } else {
                    dt -= timeOffset;
                }
                this.overlapIn.setTimeRange(dt, this.overlapIn.getTimeEnd());
            }

            if (this.overlapOut.getDuration() != timeOffset) {
                dt = this.overlapOut.getTimeStart();
                // 判断播放速率
                if (this.overlapOut instanceof VideoObject) {
                    dt += (int) (timeOffset * ((VideoObject) this.overlapOut).getSpeed());
                } else {
                    dt += timeOffset;
                }
                this.overlapOut.setTimeRange(this.overlapOut.getTimeStart(), dt);
            }
        }
    }

    public void createOverlapObjects(VisualM mediaObjectIn, VisualM mediaObjectOut) {
        // Uses copies of the clips, not blank images.
        this.createOverlapObjects(mediaObjectIn, mediaObjectOut, false);
    }

    public void createOverlapObjects(VisualM mediaObjectIn, VisualM mediaObjectOut, boolean overlapObjectsAsImage) {
        // As images, blank ImageObjects are used; otherwise videos are copied and other objects
        // cloned, and both inputs must be non-null.
        if (overlapObjectsAsImage) {
            this.overlapIn = new ImageObject();
        } else {
            if (mediaObjectIn instanceof VideoObject) {
                this.overlapIn = new VideoObject((VideoObject) mediaObjectIn);
            } else {
                this.overlapIn = (VisualM) mediaObjectIn.clone();
            }
        }

        // Ids are copied from the inputs so editor lookups by id reach the real clips.
        this.overlapIn.setId(mediaObjectIn.getId());
        if (overlapObjectsAsImage) {
            this.overlapOut = new ImageObject();
        } else {
            if (mediaObjectOut instanceof VideoObject) {
                this.overlapOut = new VideoObject((VideoObject) mediaObjectOut);
            } else {
                this.overlapOut = (VisualM) mediaObjectOut.clone();
            }
        }
        this.overlapOut.setId(mediaObjectOut.getId());

        // Only copied clips get the move animation type.
        if (!overlapObjectsAsImage) {
            this.overlapIn.setAnimationType(AnimationType.MO_ANIMATION_TYPE_MOVE);
            this.overlapOut.setAnimationType(AnimationType.MO_ANIMATION_TYPE_MOVE);
        }
    }

    public void finalize() throws Throwable {
        // Finalizes and drops both overlap objects after the base object.
        super.finalize();
        if (this.overlapIn != null) {
            this.overlapIn.finalize();
            this.overlapIn = null;
        }

        if (this.overlapOut != null) {
            this.overlapOut.finalize();
            this.overlapOut = null;
        }
    }

    public int getDuration() {
        // Once applied, the length is overlapIn's trimmed range, otherwise the requested time;
        // getIntrinsicDuration uses the same rule.
        if (this.overlapIn != null && this.applied) {
            return this.overlapIn.getDuration();
        }
        return this.m_nTransitionTime;
    }

    public int getIntrinsicDuration() {
        if (this.overlapIn != null && this.applied) {
            return this.overlapIn.getDuration();
        }
        return m_nTransitionTime;
    }

    public int getMediaObjectType() {
        // Sets the id to hashCode as a side effect; type code 0.
        this.setId(this.hashCode());
        return 0;
    }

    public VisualM getOverlapIn() {
        return this.getOverlapIn(false);
    }

    public VisualM getOverlapIn(boolean withContents) {
        // The public getters pass no editor, so at most the source reference replaces the overlap
        // object.
        return this.resolveOverlapIn(withContents, null);
    }

    public VisualM getOverlapOut() {
        return this.getOverlapOut(false);
    }

    public VisualM getOverlapOut(boolean withContents) {
        return this.resolveOverlapOut(withContents, null);
    }

    public boolean isOverlapObjectsSameId() {
        // False when either overlap object is missing.
        return this.overlapIn == null || this.overlapOut == null ? false : this.overlapIn.getId() == this.overlapOut.getId();
    }

    public void readFromParcel(Parcel parcel) {
        // The read order must match writeToParcel: applied byte, time, then a presence byte and
        // object for each overlap; sources are not parcelled.
        super.readFromParcel(parcel);
        this.applied = parcel.readByte() == 1;
        this.m_nTransitionTime = parcel.readInt();
        if (parcel.readByte() == 1) {
            this.overlapIn = parcel.readParcelable(ImageObject.class.getClassLoader());
        }
        if (parcel.readByte() == 1) {
            this.overlapOut = parcel.readParcelable(ImageObject.class.getClassLoader());
        }
    }

    public void recycle() {
        // Recycles the overlap objects this transition holds, then drops them.
        super.recycle();
        if (this.overlapIn != null) {
            this.overlapIn.recycle();
            this.overlapIn = null;
        }

        if (this.overlapOut != null) {
            this.overlapOut.recycle();
            this.overlapOut = null;
        }
    }

    public abstract boolean onApply(EnhanceVideoEditor editor);

    public void setOverlapObjects(VisualM mediaObjectIn, VisualM mediaObjectOut) {
        // Stores the given objects directly, keeping their ids.
        this.overlapIn = mediaObjectIn;
        this.overlapOut = mediaObjectOut;
    }

    public void setOverlapObjectsSameId() {
        // Both objects get overlapIn's hashCode as id, so isOverlapObjectsSameId is true
        // afterwards when both exist; overlapOut is left alone when overlapIn is null.
        if (this.overlapIn != null) {
            this.overlapIn.setId(this.overlapIn.hashCode());
        }
        if (this.overlapOut != null && this.overlapIn != null) {
            this.overlapOut.setId(this.overlapIn.hashCode());
        }
    }

    public void setTransitionInputObjectsStatus(VisualM overlapInObject, VisualM overlapOutObject) {
        // The first clip records this as its out transition and the second records it as its in
        // transition.
        overlapInObject.setOverlapOutTransition(this);
        overlapOutObject.setOverlapInTransition(this);
    }

    public abstract void setTransitionTime(int transitionTime);

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Each overlap object is preceded by a presence byte so readFromParcel knows whether to
        // read it.
        parcel.writeByte(this.applied ? ((byte) 1) : ((byte) 0));
        parcel.writeInt(this.m_nTransitionTime);
        if (this.overlapIn != null) {
            parcel.writeByte(((byte) 1));
            parcel.writeParcelable(this.overlapIn, flags);
        } else {
            parcel.writeByte(((byte) 0));
        }

        if (this.overlapOut != null) {
            parcel.writeByte(((byte) 1));
            parcel.writeParcelable(this.overlapOut, flags);
        } else {
            parcel.writeByte(((byte) 0));
        }

    }
}
