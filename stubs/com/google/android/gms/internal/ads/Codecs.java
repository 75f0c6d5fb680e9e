// Stand-in for the ads SDK's parcel codec helpers (obfuscated in the SDK) used by the binder proxies and stubs.
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class Codecs {
    // A nullable Parcelable: a 0 marker for null, else 1 and the value.
    public static Object createParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        if (parcel.dataAvail() > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + parcel.dataAvail());
        }
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        write(parcel, value, 0);
    }

    public static void writeParcelableAsReturnValue(Parcel parcel, Parcelable value) {
        write(parcel, value, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

    public static void writeStrongBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    private static void write(Parcel parcel, Parcelable value, int flags) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flags);
        }
    }
}
