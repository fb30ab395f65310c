package com.dalnovan.app;

import android.os.Parcel;
import android.os.Parcelable;

import data.storage.entry.PathEntry;

/**
 * Parcelable creator for PathEntry. The item's fields are filled by
 * ParcelUtils.readFromParcel.
 */
public final class ItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readItem(parcel);
    }

    public PathEntry readItem(Parcel parcel) {
        PathEntry item = new PathEntry();
        ParcelUtils.readFromParcel(parcel, item);
        return item;
    }

    @Override
    public Object[] newArray(int size) {
        return newItemArray(size);
    }

    /**
     * Typed as PathEntry[] so callers receive the concrete element type.
     */
    public PathEntry[] newItemArray(int size) {
        return new PathEntry[size];
    }
}
