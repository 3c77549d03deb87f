/*
 * Builds a transition drawn by a native shader filter between two MGroup inputs. The filter type
 * lives in the lower 32 bits of native long slot 4, and its parameters live in byte slot 201,
 * written through a ParcelBuffer. filterTypes keeps the current type at index 0 so that
 * updateFilterTypeFlags can push it back into slot 4. The constructor sets the time and overlays,
 * stores the filter, adds the handle flag and enables blending. onApply lays out both overlays,
 * sets the intrinsic duration and refreshes slot 4.
 */
package com.rd.xpk.editor.transition;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.MGroup;
import com.rd.xpk.editor.modal.T;
import com.rd.xpk.editor.modal.VisualM;
import com.rd.xpk.editor.utils.ParcelBuffer;

import java.util.ArrayList;
import java.util.List;

public class TCustomShader extends T {
    /**
     * Constant passed to appendFlag in the constructor; it is not read anywhere else here.
     */
    private final long handle = 0x01;
    /**
     * Raw list of filter types, newest first. Only setFilterType and readFromParcel push onto it,
     * and only index 0 is ever read.
     */
    private List filterTypes = new ArrayList<>();

    /**
     * 自定义shader转场效果
     *
     * @param in         转场开始前的第一个视频或者图片【如果是多个素材，请使用{@link MGroup}】
     * @param out        转场开始的第二个个视频或者图片【如果是多个素材，请使用{@link MGroup}】
     * @param filterType 滤镜样式
     */
    public TCustomShader(MGroup in, MGroup out, int filterType) {
        this(in, out, filterType, null, 0);
    }

    /**
     * 自定义shader转场效果
     *
     * @param in             转场开始前的第一个视频或者图片【如果是多个素材，请使用{@link MGroup}】
     * @param out            转场开始的第二个个视频或者图片【如果是多个素材，请使用{@link MGroup}】
     * @param filterType     滤镜样式
     * @param transitionTime 转场持续时间
     */
    public TCustomShader(MGroup in, MGroup out, int filterType, int transitionTime) {
        this(in, out, filterType, null, transitionTime);
    }

    /**
     * 自定义shader转场效果
     *
     * @param in             转场开始前的第一个视频或者图片【如果是多个素材，请使用{@link MGroup}】
     * @param out            转场开始的第二个个视频或者图片【如果是多个素材，请使用{@link MGroup}】
     * @param filterType     滤镜样式
     * @param filterParam    滤镜参数
     * @param transitionTime 转场持续时间
     */
    public TCustomShader(MGroup in, MGroup out, int filterType, VisualM.FilterParams filterParam, int transitionTime) {
        super(in, out);
        setTransitionTime(transitionTime);
        createOverlapObjects(in, out);
        setTransitionInputObjectsStatus(in, out);
        setFilterType(filterType, filterParam);
        // setBlendEnabled(false) can later remove the 0x200 flag without touching this handle
        // flag.
        appendFlag(handle);
        setBlendEnabled(true);
    }

    private TCustomShader() {
    }

    public TCustomShader(Object o) {
        this();
    }

    public void setFilterType(int filterType) {
        setFilterType(filterType, null);
    }

    /**
     * 设置过滤器类型
     *
     * @param filterType   滤镜样式
     * @param filterParams {@link VisualM.FilterParams}
     */
    public void setFilterType(int filterType, VisualM.FilterParams filterParams) {
        // The type is stored before the flags are refreshed, so slot 4 reflects the type just
        // pushed to the front of filterTypes.
        storeFilterType(filterType, filterParams, true);
        updateFilterTypeFlags();
    }

    /**
     * Writes the type and parameters into slot 201, starting from the bytes already there. Neither
     * filterTypes nor slot 4 changes, so getFilterType still returns the type from the last
     * setFilterType.
     */
    public void addFilterType(int filterType) {
        storeFilterType(filterType, null, false);
    }

    private void storeFilterType(int filterType, VisualM.FilterParams filterParams, boolean set) {
        int type = writeFilterType(filterType, filterParams, set);
        if (set) {
            filterTypes.add(0, type);
        }
    }

    private void updateFilterTypeFlags() {
        // Starts at 0, so an empty list clears the lower half. For example, a slot value of
        // 0x0000000300000005 with target 7 becomes 0x0000000300000007.
        int target = 0;
        if (filterTypes.size() > 0) {
            target = (int) filterTypes.get(0);
        }
        // keep the upper 32 bits, the lower 32 bits hold the current filter type
        native_setData(4, (native_getLong(4) & ~0xFFFFFFFFL) | target);
    }

    /**
     * 写入滤镜类型
     * @param filterType
     * @param filterParams
     * @param override
     * @return 滤镜样式
     */
    private int writeFilterType(int filterType, VisualM.FilterParams filterParams, boolean override) {
        ParcelBuffer p = ParcelBuffer.obtain();
        try {
            // Override mode clears slot 201 and writes into a fresh buffer. Append mode first
            // loads the stored bytes, if there are any, into the buffer.
            if (override)
                native_setData(201, null);
            else {
                byte[] filterParam = native_getByteArray(201);
                if (filterParam != null && filterParam.length > 0) {
                    p.unmarshall(filterParam, 0, filterParam.length);
                }
            }
            return writeFilterParams(filterType, filterParams, p, override);
        } finally {
            // This runs in finally, so slot 201 receives the buffer's bytes and the buffer is
            // recycled even if writing the parameters throws.
            native_setData(201, p.marshall());
            p.recycle();
        }
    }

    private int writeFilterParams(int filterType, VisualM.FilterParams filterParams, ParcelBuffer p, boolean override) {

        // Only append mode writes the type, clamping negatives to 0, so -3 becomes 0. In override
        // mode the type reaches slot 4 through filterTypes instead and is returned unchanged.
        if (!override) {
            if (filterType < 0) {
                filterType = 0;
            }
            p.writeInt(filterType);
        }
        // A null parameter object is replaced by a default one, so every call writes a parameter
        // block.
        if (filterParams == null) {
            filterParams = new VisualM.FilterParams();
        }
        filterParams.writeToParcel(p);
        return filterType;
    }

    /**
     * 设置是否支持混合
     *
     * @param enable 默认:true
     */
    public void setBlendEnabled(boolean enable) {
        if (enable) {
            appendFlag(0x200L);
        } else {
            removeFlag(0x200L);
        }
    }

    public int getFilterType() {
        // Reads the lower 32 bits of slot 4 as an int, the half that updateFilterTypeFlags writes.
        return (int) (native_getLong(4) & 0xFFFFFFFFL);
    }

    @Override
    public T clone(VisualM in, VisualM out) {
        // Both inputs must be MGroup, or the casts throw ClassCastException. The clone gets the
        // current type with default parameters and none of the types added by addFilterType.
        return new TCustomShader((MGroup) in, (MGroup) out, getFilterType(), m_nTransitionTime);
    }

    @Override
    public boolean onApply(EnhanceVideoEditor editor) {
        getOverlapIn().setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);
        Rect er = getOverlapIn(true).getShowRectangleEnd();
        if (er.isEmpty()) {
            er = getOverlapIn(true).getShowRectangleStart();
        }

        if (er.isEmpty()) {
            er.set(0, 0, getWidth(), getHeight());
        }
        getOverlapIn().setFadeInOut(0, 0);
        getOverlapIn().setShowRectangle(er, (Rect) null);

        getOverlapOut().setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);

        Rect sr = getOverlapOut(true).getShowRectangleStart();
        if (sr.isEmpty()) {
            sr.set(0, 0, getWidth(), getHeight());
        }
        getOverlapOut().setShowRectangle(sr, (Rect) null);
        getOverlapOut().setFadeInOut(0, 0);
        // The transition's own duration follows the in overlay's duration, and slot 4 is refreshed
        // from filterTypes before the transition is used.
        setIntrinsicDuration(getOverlapIn().getDuration());
        updateFilterTypeFlags();
        return true;
    }

    @Override
    public void setTransitionTime(int transitionTime) {
        this.m_nTransitionTime = Math.max(transitionTime, 0x0F);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // super restores the base state first. The type read back from slot 4 then goes to the
        // front of filterTypes, so a later updateFilterTypeFlags writes the same value.
        filterTypes.add(0, getFilterType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }


    /**
     * A Creator is used to generate new instances of
     * a Parcelable class from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public TCustomShader createFromParcel(Parcel in) {
            TCustomShader info = new TCustomShader();
            info.readFromParcel(in);
            return info;
        }

        public TCustomShader[] newArray(int size) {
            return new TCustomShader[size];
        }
    };

}
