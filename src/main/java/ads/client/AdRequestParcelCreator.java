/*
 * Decodes an AdRequestParcel from a SafeParcelable stream. It validates the object header to find
 * where the object ends, then reads field headers until that position and dispatches on each field
 * id to the matching SafeParcelReader call. Fields absent from the parcel keep the defaults set at
 * the top (null, 0 or false). Finally it checks that the parcel stopped exactly at the end and
 * hands all 25 values to the AdRequestParcel constructor in field-id order.
 */
package ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AdRequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the data position just past this object; the loop below must not read beyond it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle extras = null;
        ArrayList<String> keywords = null;
        String adUnitId = null;
        AdSizeParcel adSizeParcel = null;
        Location location = null;
        String packageName = null;
        Bundle pluginExtras = null;
        Bundle customTargeting = null;
        ArrayList<String> neighboringContentUrls = null;
        String publisherProvidedId = null;
        String requestAgent = null;
        VideoOptionsParcel videoOptionsParcel = null;
        String mediationTag = null;
        ArrayList<String> testDeviceIds = null;
        String appInfo = null;
        // These are the values for missing fields: with no field 3 the constructor still
        // substitutes an empty Bundle for extras, while keywords stays null.
        long timestamp = 0;
        int version = 0;
        int tagForChildProtection = 0;
        int requestFlags = 0;
        int adRequestType = 0;
        boolean testRequest = false;
        boolean designatedForChildren = false;
        boolean manualImpressions = false;
        int sdkVersion = 0;
        int targetingFlags = 0;
        while (parcel.dataPosition() < end) {
            // Each field starts with a header int; the whole header is passed to the reader calls
            // so they can consume the field body that follows.
            int readInt = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, which select the field;
            // for example, a header whose low 16 bits equal 9 selects adUnitId whatever its upper
            // bits are.
            switch ((char) readInt) {
                case 1:
                    // A field seen twice overwrites the earlier value, so the last occurrence
                    // wins.
                    version = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    timestamp = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    extras = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 4:
                    tagForChildProtection = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    keywords = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 6:
                    testRequest = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 7:
                    requestFlags = SafeParcelReader.readInt(parcel, readInt);
                    break;
                // Field 8 is manualImpressions, passed as the eighth constructor
                // argument.
                case 8:
                    manualImpressions = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 9:
                    adUnitId = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 10:
                    // Nested Parcelables are decoded with their own CREATOR: AdSizeParcel.CREATOR
                    // here, and Location.CREATOR and VideoOptionsParcel.CREATOR below.
                    adSizeParcel = SafeParcelReader.createParcelable(parcel, readInt, AdSizeParcel.CREATOR);
                    break;
                case 11:
                    location = SafeParcelReader.createParcelable(parcel, readInt, Location.CREATOR);
                    break;
                case 12:
                    packageName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 13:
                    pluginExtras = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 14:
                    customTargeting = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 15:
                    neighboringContentUrls = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 16:
                    publisherProvidedId = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 17:
                    requestAgent = SafeParcelReader.createString(parcel, readInt);
                    break;
                // Field 18 is designatedForChildren, passed right after the request agent
                // (requestAgent).
                case 18:
                    designatedForChildren = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 19:
                    videoOptionsParcel = SafeParcelReader.createParcelable(parcel, readInt, VideoOptionsParcel.CREATOR);
                    break;
                case 20:
                    adRequestType = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 21:
                    mediationTag = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 22:
                    testDeviceIds = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 23:
                    sdkVersion = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 24:
                    appInfo = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 25:
                    targetingFlags = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel written with extra
                    // fields still decodes and the extra fields are dropped.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that the position landed exactly on end once the loop exits.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdRequestParcel(version, timestamp, extras, tagForChildProtection, keywords, testRequest, requestFlags, manualImpressions, adUnitId, adSizeParcel, location, packageName, pluginExtras, customTargeting, neighboringContentUrls, publisherProvidedId, requestAgent, designatedForChildren, videoOptionsParcel, adRequestType, mediationTag, testDeviceIds, sdkVersion, appInfo, targetingFlags);
    }

    @Override
    public final Object[] newArray(int size) {
        // Required by Parcelable.Creator for reading arrays; the array's slots start as null.
        return new AdRequestParcel[size];
    }
}
