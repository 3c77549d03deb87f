/*
 * ID3 frame carrying a title and a URL. Equality and hashing use the id, title and url. The frame
 * is parcelled as those three strings in that order, and the Parcel constructor reads them back in
 * the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;

public final class UrlResource extends Id3Frame {

    public final String title;

    public final String url;

    public UrlResource(String name, String title, String url) {
        super(name);
        this.title = title;
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // An exact class match is required, and a null argument yields false.
        if (obj == null || UrlResource.class != obj.getClass()) return false;

        UrlResource that = (UrlResource) obj;
        // The title and url are compared null-safely, while the id is dereferenced directly.
        return this.id.equals(that.id)
                && Util.areEqual(this.title, that.title)
                && Util.areEqual(this.url, that.url);
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // Uses the usual multiply-by-31 combining. A null title or url contributes 0, which
        // matches equals treating two nulls as equal.
        hash = 31 * hash + id.hashCode();
        hash = 31 * hash + (title != null ? title.hashCode() : 0);
        hash = 31 * hash + (url != null ? url.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        // The title is left out of the text form.
        return id + ": " + "url=" + url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of id, title, url must match the reads in the Parcel constructor.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<UrlResource> CREATOR = new Parcelable.Creator<UrlResource>() {
        public UrlResource createFromParcel(Parcel in) {
            return new UrlResource(in);
        }

        public UrlResource[] newArray(int size) {
            return new UrlResource[size];
        }
    };

    public UrlResource(Parcel in) {
        // Fields are read in write order. castNonNull returns its argument unchanged and only
        // marks the url as non-null.
        super(in.readString());
        Util.castNonNull(id);
        this.title = in.readString();
        this.url = (String) Util.castNonNull(in.readString());
    }
}
