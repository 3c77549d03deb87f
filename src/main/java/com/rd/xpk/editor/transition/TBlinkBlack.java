package com.rd.xpk.editor.transition;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.modal.T;
import com.rd.xpk.editor.modal.VisualM;

/**
 * Flash-to-black transition. It behaves exactly like TBlinkWhite, except the overlay pixel colour
 * is Color.BLACK.
 */
public class TBlinkBlack extends TBlinkWhite {

    /**
     * 闪黑
     *
     * @param in  转场开始前的第一个视频或者图片
     * @param out 转场开始的第二个个视频或者图片
     */
    public TBlinkBlack(VisualM in, VisualM out) {
        this(in, out, 0);
    }

    /**
     * 闪黑
     *
     * @param in             转场开始前的第一个视频或者图片
     * @param out            转场开始的第二个个视频或者图片
     * @param transitionTime 转场持续时间
     */
    public TBlinkBlack(VisualM in, VisualM out, int transitionTime) {
        super(in, out, transitionTime, Color.BLACK);
    }

    private TBlinkBlack() {
    }

    public TBlinkBlack(Object o) {
        this();
    }

    @Override
    public T clone(VisualM in, VisualM out) {
        // Building a TBlinkBlack here, not a TBlinkWhite, keeps the black colour on the copy.
        return new TBlinkBlack(in, out, m_nTransitionTime);
    }

    /**
     * A Creator is used to generate new instances of
     * a Parcelable class from a Parcel.
     */
    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator() {

        @Override
        public TBlinkBlack createFromParcel(Parcel in) {
            // Returns the subclass so the type survives parcelling. Field reading is inherited.
            TBlinkBlack info = new TBlinkBlack();
            info.readFromParcel(in);
            return info;
        }

        @Override
        public TBlinkBlack[] newArray(int size) {
            return new TBlinkBlack[size];
        }
    };


}
