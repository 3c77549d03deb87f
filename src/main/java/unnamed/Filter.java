package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.modal.VisualM;
import com.rd.xpk.editor.utils.ParcelBuffer;

/**
 * A filter on a clip or caption: the engine's filter type and its parameters, or a lookup file
 * (type FILTER_TYPE_LOOKUP with the file as its parameter). feather is NaN unless set.
 */
public class Filter implements Parcelable {

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            Filter filter = new Filter(in.readInt());
            String path = in.readString();
            filter.path = path;
            if (path != null)
                filter.params.put(VisualM.FilterParams.KEY_PATH_LOOKUP, path);
            filter.index = in.readInt();
            filter.feather = in.readFloat();
            filter.params.readFromBytes(in.createByteArray());
            return filter;
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    private final int type;
    private final VisualM.FilterParams params = new VisualM.FilterParams();
    private String path;
    private int index = -1;
    private float feather = Float.NaN;

    public Filter(int type) {
        this.type = type;
    }

    /** A lookup-table filter read from a file. */
    public Filter(String path) {
        this(VisualM.FILTER_TYPE_LOOKUP);
        this.path = path;
        params.put(VisualM.FilterParams.KEY_PATH_LOOKUP, path);
    }

    public int getType() {
        return type;
    }

    public VisualM.FilterParams getParams() {
        return params;
    }

    /** The place of this filter in a template's filter strip. */
    public void setIndex(int index) {
        this.index = index;
    }

    public float getFeather() {
        return feather;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(path);
        dest.writeInt(index);
        dest.writeFloat(feather);
        ParcelBuffer buffer = ParcelBuffer.obtain();
        params.writeToParcel(buffer);
        dest.writeByteArray(buffer.marshall());
        buffer.recycle();
    }
}
