package com.dalnovan.app;

import android.os.Parcel;
import android.os.Parcelable;

import util.ftp.server.status.FtpStatusText;

/**
 * Parcelable creator for FtpStatusText. The item's fields are filled by
 * ParcelUtils.readFromParcel.
 */
public final class ItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readItem(parcel);
    }

    public FtpStatusText readItem(Parcel parcel) {
        FtpStatusText item = new FtpStatusText();
        ParcelUtils.readFromParcel(parcel, item);
        return item;
    }

    @Override
    public Object[] newArray(int size) {
        return newItemArray(size);
    }

    /**
     * Typed as FtpStatusText[] so callers receive the concrete element type.
     */
    public FtpStatusText[] newItemArray(int size) {
        return new FtpStatusText[size];
    }
}
