package ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Rebuilds an AdRequestParcel from the ids written by AdRequestParcel.writeToParcel. Any id that
 * is absent leaves its local at 0, false or null. The constructor then turns null extras,
 * pluginExtras and testDeviceIds into empty values.
 */
public final class AdRequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        ArrayList<String> arrayList = null;
        String str = null;
        AdSizeParcel adSizeParcel = null;
        Location location = null;
        String str2 = null;
        Bundle bundle2 = null;
        Bundle bundle3 = null;
        ArrayList<String> arrayList2 = null;
        String str3 = null;
        String str4 = null;
        VideoOptionsParcel videoOptionsParcel = null;
        String str5 = null;
        ArrayList<String> arrayList3 = null;
        String str6 = null;
        long j = 0;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        int i6 = 0;
        int i7 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the tag, which is the field id. The whole
            // tag goes to the reader.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 4:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    arrayList = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 6:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 7:
                    i3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                // Field 8 is manualImpressions. Its local, z3, is passed as the eighth constructor
                // argument.
                case 8:
                    z3 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 9:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 10:
                    adSizeParcel = SafeParcelReader.createParcelable(parcel, readInt, AdSizeParcel.CREATOR);
                    break;
                case 11:
                    location = SafeParcelReader.createParcelable(parcel, readInt, Location.CREATOR);
                    break;
                case 12:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 13:
                    bundle2 = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 14:
                    bundle3 = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 15:
                    arrayList2 = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 16:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 17:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                // Field 18 is designatedForChildren. Its local, z2, is passed right after str4
                // (requestAgent).
                case 18:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 19:
                    videoOptionsParcel = SafeParcelReader.createParcelable(parcel, readInt, VideoOptionsParcel.CREATOR);
                    break;
                case 20:
                    i4 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 21:
                    str5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 22:
                    arrayList3 = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 23:
                    i6 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 24:
                    str6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 25:
                    i7 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                // Unknown ids are skipped, so a writer can add new fields without breaking this
                // reader.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order follows the constructor, not the local names. For example, i6 is
        // sdkVersion (field 23) and i7 is targetingFlags (field 25).
        return new AdRequestParcel(i, j, bundle, i2, arrayList, z, i3, z3, str, adSizeParcel, location, str2, bundle2, bundle3, arrayList2, str3, str4, z2, videoOptionsParcel, i4, str5, arrayList3, i6, str6, i7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdRequestParcel[size];
    }
}
