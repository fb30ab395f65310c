package data.storage.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnovan.app.ItemCreator;
import com.dalnovan.app.ParcelUtils;

/**
 * A root the program offers: the authority of the provider behind it, the root's document id
 * (path), its label, the bytes used and total (-1 when unknown), and its Root flags.
 */
public class PathEntry implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ItemCreator();

    public String authority;
    public String path;
    public String label;
    public long used = -1;
    public long total = -1;
    public int flags;

    public PathEntry() {
    }

    public PathEntry(String authority, String path, String label) {
        this.authority = authority;
        this.path = path;
        this.label = label;
    }

    public boolean matches(String authority, String path) {
        return this.authority.equals(authority) && this.path.equals(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this);
    }

    @Override
    public String toString() {
        return label;
    }
}
