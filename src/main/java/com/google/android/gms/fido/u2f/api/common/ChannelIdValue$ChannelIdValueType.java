package com.google.android.gms.fido.u2f.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelableCreator;

/**
 * An enum that specifies which kind of ChannelIdValue this is: ABSENT, STRING or OBJECT.
 * It is written to a parcel as its int code.
 */
public enum ChannelIdValue$ChannelIdValueType implements Parcelable {
    ABSENT(0),
    STRING(1),
    OBJECT(2);

    public static final Creator<ChannelIdValue$ChannelIdValueType> CREATOR = new ParcelableCreator(15);
    private final int zzb;

    ChannelIdValue$ChannelIdValueType(int zzb) {
        this.zzb = zzb;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only the int code goes into the parcel, not the constant's name or ordinal.
        dest.writeInt(this.zzb);
    }

    /**
     * Returns the same code writeToParcel writes; a null value throws NullPointerException.
     */
    public static int b(ChannelIdValue$ChannelIdValueType value) {
        return value.zzb;
    }
}
