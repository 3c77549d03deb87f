/*
 * Holds an ordered list of visual media children as one composite media object. A list keeps their
 * order, and a sparse array keyed by child id finds children and rejects duplicates. Adding or
 * removing a child sets or clears the child's parent group and can rebuild the timeline. That
 * rebuild places children that have no range back to back, re-registers every child's native
 * handle in native array slot 7 and sets the group's intrinsic duration. Output size, filter type
 * and parceling pass through to the children, and reading a parcel must follow the order in which
 * it was written.
 */
package com.rd.xpk.editor.modal;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.rd.xpk.editor.EnhanceVideoEditor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MGroup extends VisualM {
    /**
     * Builds a group from a parcel through the two-argument constructor, which reads the base
     * data, then the children, then the stored aspect ratio.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public MGroup createFromParcel(Parcel parcel) {
            return new MGroup(parcel, null);
        }

        public MGroup[] newArray(int size) {
            return new MGroup[size];
        }
    };
    /**
     * The order of children decides timeline placement, while childById maps each child's getId()
     * to the child so addChild can refuse a repeated id and removeChild can find it.
     */
    private ArrayList children = new ArrayList<>();
    private SparseArray childById = new SparseArray();
    /**
     * Zero means unset; it is consulted by getDisAspectRatio only when the base ratio is missing
     * and there is more than one child.
     */
    private float       disAspectRatio = 0;

    /**
     * Copies the arguments into a list so addChildren rebuilds the timeline once, after the last
     * one, and then sets layout mode 0.
     */
    public MGroup(VisualM... args) {
        ArrayList objects = new ArrayList(args.length);
        Collections.addAll(objects, args);
        addChildren(objects);
        setLayoutMode(0);
    }


    private MGroup(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Passing true only for the last element rebuilds the timeline once per batch; a null list
     * adds nothing but repeat (flag 8) is still switched on.
     */
    private void addChildren(List list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                addChild((VisualM) list.get(i), (i == list.size() - 1));
            }
        }
        enableRepeat(true);
    }

    // Children without a timeline range are placed one after another
    private void updateTimeline() {
        int i;
        i = 0;
        // Slot 7 is emptied first so each child's handle is listed once after the loop re-adds
        // them in order.
        native_removeArrayData(7);
        for (Object obj : children) {
            M mediaObject = (M) obj;
            // A child whose from and to are both zero or less is placed at cursor i; e.g.
            // durations 3000 then 2000 give ranges 0–3000 and 3000–5000 and an intrinsic duration
            // of 5000.
            if (mediaObject.getTimelineFrom() <= 0 && mediaObject.getTimelineTo() <= 0) {
                mediaObject.setTimelineRange(i, mediaObject.getDuration() + i);
                i += mediaObject.getDuration();
            } else {
                // A child with its own range keeps it and only pushes the cursor forward: a cursor
                // of 3000 and a range ending at 4000 give 4000, while a range ending at 2000
                // leaves 3000.
                i = Math.max(i, mediaObject.getTimelineTo());
            }
            native_setArrayData(7, -1, mediaObject.m_lNativeHandle);
        }
        setIntrinsicDuration(i);
    }

    /**
     * Always rebuilds the timeline after a successful add.
     */
    public boolean addChild(VisualM child) {
        return addChild(child, true);
    }

    /**
     * Children get the output size first; a group whose intrinsic width or height is zero then
     * takes the whole output size before the base handling runs.
     */
    public void applyOutputRectangle(int width, int height, EnhanceVideoEditor editor) {
        Iterator iterator = this.children.iterator();
        while (iterator.hasNext()) {
            ((VisualM) iterator.next()).applyOutputRectangle(width, height, editor);
        }
        if (this.getIntrinsicWidth() == 0 || this.getIntrinsicHeight() == 0) {
            this.setWidth(width);
            this.setHeight(height);
        }
        super.applyOutputRectangle(width, height, editor);
    }

    /**
     * Both the ordered list and the id map are walked so every registered child loses its parent
     * link, then duration and native slot 7 are reset.
     */
    public void clear() {
        Iterator iterator = this.children.iterator();
        while (iterator.hasNext()) {
            ((VisualM) iterator.next()).setParentGroup(null);
        }
        this.children.clear();
        int i = 0;
        while (i < this.childById.size()) {
            ((VisualM) this.childById.valueAt(i)).setParentGroup(null);
            ++i;
        }
        this.childById.clear();
        this.setIntrinsicDuration(0);
        this.native_removeArrayData(7);
    }

    public boolean delayedLoadEnabled() {
        // Delayed load, merged media load, no-default-output and repeat are flag bits 8192, 1024,
        // 4096 and 8 on the base object.
        return this.existsFlag(8192);
    }

    public void enableDelayedLoad(boolean enable) {
        if (enable) {
            this.appendFlag(8192);
            return;
        }
        this.removeFlag(8192);
    }

    public void enableMergeMediaLoad(boolean enable) {
        if (enable) {
            this.appendFlag(1024);
            return;
        }
        this.removeFlag(1024);
    }

    public void enableNoneDefaultOutput(boolean enable) {
        if (enable) {
            this.appendFlag(4096);
            return;
        }
        this.removeFlag(4096);
    }

    /**
     * Returns this so calls can be chained.
     */
    public MGroup enableRepeat(boolean enable) {
        if (enable) {
            this.appendFlag(8);
            return this;
        }
        this.removeFlag(8);
        return this;
    }

    public M getChildAt(int index) {
        // Checked against the list size; an index out of range throws with both the index and the
        // size in the message.
        if (index < 0 || index >= this.getChildCount()) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + this.getChildCount());
        }
        return (M) this.children.get(index);
    }

    public int getChildCount() {
        return this.children.size();
    }

    public float getDisAspectRatio(float fillAspectRatio) {
        float ratio = super.getDisAspectRatio(fillAspectRatio);
        // Float.compare returns 0 against NaN only for NaN, so this falls back when the base ratio
        // is 0 or NaN.
        if (ratio == 0 || Float.compare(ratio, Float.NaN) == 0) {
            // Falls back first to a single child's own ratio, then to a stored positive ratio, and
            // only then to a ratio computed over all the children.
            if (this.children.size() == 1) {
                ratio = ((VisualM) this.children.get(0)).getDisAspectRatio(fillAspectRatio);
            } else if (this.disAspectRatio > 0) {
                ratio = this.disAspectRatio;
            } else {
                // A copy of the children list is handed to the editor's size computation.
                ArrayList media = new ArrayList(children);
                ratio = EnhanceVideoEditor.getMediaObjectOutSize(media, null, fillAspectRatio, 640, false, false);
            }
        }
        return ratio;
    }

    public int getMediaObjectType() {
        // Each call also sets the object's id to its hashCode; the type code returned is 4.
        setId(hashCode());
        return 4;
    }

    public boolean mergeMediaLoadEnabled() {
        return this.existsFlag(1024);
    }

    public boolean noneDefaultOutputEnabled() {
        return this.existsFlag(4096);
    }

    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        // The bundle uses this class's loader so the parcelled children can be rebuilt.
        Bundle bundle = new Bundle(this.getClass().getClassLoader());
        bundle.readFromParcel(parcel);
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("child");
        // Existing children are detached before the parcelled ones are added.
        this.clear();
        if (parcelableArrayList != null) {
            int i = 0;
            while (i < parcelableArrayList.size()) {
                // The timeline is rebuilt once, when the last parcelled child is added.
                this.addChild((VisualM) parcelableArrayList.get(i), i == parcelableArrayList.size() - 1);
                ++i;
            }
        }
        bundle.clear();
        // The aspect ratio is read last because writeToParcel writes it after the bundle.
        this.disAspectRatio = parcel.readFloat();
    }

    public void recycle() {
        // Children are only detached here, not recycled, before the base object is recycled.
        this.clear();
        super.recycle();
    }

    public boolean removeChild(VisualM child) {
        // Lookup is by id, so a different object with the same id removes the stored child; an
        // unknown id returns false and changes nothing.
        VisualM m = (VisualM) this.childById.get(child.getId());
        if (m != null) {
            this.childById.remove(child.getId());
            this.children.remove(m);
            m.setParentGroup(null);
            this.updateTimeline();
            return true;
        }
        return false;
    }

    public boolean repeatEnabled() {
        return this.existsFlag(8);
    }

    public void setClipRectangle(Rect clipRect, Rect outRect) {
        super.setClipRectangle(clipRect, outRect);
    }

    public void setDisAspectRatio(float disAspectRatio2) {
        this.disAspectRatio = disAspectRatio2;
    }

    public void setFilterType(int type) {
        // Only a top-level group forwards the type, and only to its children; a nested group
        // ignores the call and the group itself is not given the type.
        if (this.getParentGroup() == null) {
            Iterator iterator = this.children.iterator();
            while (iterator.hasNext()) {
                ((VisualM) iterator.next()).setFilterType(type);
            }
        }
    }

    public void setShowRectangle(Rect showRect, Rect outRect) {
        super.setShowRectangle(showRect, outRect);
    }

    public boolean setTimelineRange(int start, int end) {
        return super.setTimelineRange(start, end);
    }

    public String toString() {
        return String.format(Locale.getDefault(), "%s,gray apng path:%s,childCount(%d)", new Object[]{super.toString(), this.getGrayOrAPNGMediaFilePath(), this.getChildCount()});
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        Bundle bundle = new Bundle();
        // The write order of base data, then the child bundle, then the float must match
        // readFromParcel.
        bundle.putParcelableArrayList("child", this.children);
        bundle.writeToParcel(parcel, flags);
        bundle.clear();
        parcel.writeFloat(this.disAspectRatio);
    }

    public boolean addChild(VisualM obj, boolean updateTimeline) {
        // Refuses null, an id already registered here, or a child already owned by a group,
        // returning false with no change.
        if (obj != null && childById.get(obj.getId()) == null && obj.getParentGroup() == null) {
            children.add(obj);
            childById.put(obj.getId(), obj);
            obj.setParentGroup(this);
            if (updateTimeline) {
                updateTimeline();
            }
            return true;
        }
        return false;
    }

    public M clone() {
        // Uses the copy constructor, which clones every child.
        return new MGroup(this);
    }

    public MGroup(List list) {
        addChildren(list);
    }

    public MGroup(MGroup obj) {
        super(obj);
        int i = 0;
        while (i < obj.children.size()) {
            // Each clone is added without a rebuild, and the timeline is rebuilt once after the
            // loop.
            this.addChild((VisualM) (((VisualM) obj.children.get(i)).clone()), false);
            ++i;
        }
        this.updateTimeline();
    }

    /**
     * The Object argument is ignored; this exists for CREATOR.
     */
    public MGroup(Parcel parcel, Object obj) {
        this(parcel);
    }

}
