/*
 * Immutable description of one ad request that can cross process boundaries as a SafeParcelable.
 * The constructor fills in empty defaults for some nullable inputs, writeToParcel lays each field
 * out under a numbered id that AdRequestParcelCreator reads back, and equals and hashCode compare
 * the fields by value. The field ids, the creator's switch and the constructor's argument order
 * must stay aligned, since the creator passes the decoded values to this constructor positionally.
 */
package ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriterHelper;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdRequestParcel extends AbstractSafeParcelable {
    /**
     * The Parcelable.Creator that decodes writeToParcel's output; it reads the same field ids and
     * calls the constructor below.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestParcelCreator();

    public final int version;

    /**
     * Field id 2; the factory stores the request date's epoch milliseconds here, or -1 when no
     * date is set.
     */
    @Deprecated
    public final long timestamp;

    /**
     * Field id 3; the factory fills it with the network extras Bundle stored under AdMobAdapter's
     * class name.
     */
    public final Bundle extras;

    @Deprecated
    public final int tagForChildProtection;

    /**
     * Field id 5, a list of strings; the factory passes null rather than an empty list when no
     * keywords are set.
     */
    public final List keywords;

    public final boolean testRequest;

    /**
     * Field id 7; the factory clamps the configured value to at least -1.
     */
    public final int requestFlags;

    public final boolean manualImpressions;

    public final String adUnitId;

    public final AdSizeParcel adSize;

    public final Location location;

    public final String packageName;

    /**
     * Never null after construction; the factory passes its whole network extras Bundle here.
     */
    public final Bundle pluginExtras;

    /**
     * Unlike extras and pluginExtras this may stay null, which is why hashCode checks it before
     * taking keySet.
     */
    public final Bundle customTargeting;

    public final List neighboringContentUrls;

    public final String publisherProvidedId;

    /**
     * Class name of the code that called loadAd, as found by AdRequestParcelFactory, or null.
     */
    public final String requestAgent;

    @Deprecated
    public final boolean designatedForChildren;

    public final int adRequestType;

    public final String mediationTag;

    /**
     * Never null after construction: a null argument becomes a new empty ArrayList.
     */
    public final List testDeviceIds;

    public final int sdkVersion;

    public final String appInfo;

    public final int targetingFlags;

    /**
     * Sent as field id 19 but left out of equals and hashCode, so two requests differing only here
     * are equal.
     */
    public final VideoOptionsParcel videoOptions;

    /**
     * Arguments follow field-id order 1 to 25, the order in which AdRequestParcelCreator passes
     * its decoded values; lists and Bundles are stored by reference as given.
     */
    public AdRequestParcel(int version, long timestamp, Bundle extras, int tagForChildProtection, List keywords, boolean testRequest, int requestFlags, boolean manualImpressions, String adUnitId, AdSizeParcel adSize, Location location, String packageName, Bundle pluginExtras, Bundle customTargeting, List neighboringContentUrls, String publisherProvidedId, String requestAgent, boolean designatedForChildren, VideoOptionsParcel videoOptions, int adRequestType, String mediationTag, List testDeviceIds, int sdkVersion, String appInfo, int targetingFlags) {
        this.version = version;
        this.timestamp = timestamp;
        // Defaulting extras and pluginExtras to empty Bundles is what lets hashCode call keySet on
        // them without a null check; a request decoded without fields 3 or 13 still gets non-null
        // Bundles.
        this.extras = extras == null ? new Bundle() : extras;
        this.tagForChildProtection = tagForChildProtection;
        this.keywords = keywords;
        this.testRequest = testRequest;
        this.requestFlags = requestFlags;
        this.manualImpressions = manualImpressions;
        this.adUnitId = adUnitId;
        this.adSize = adSize;
        this.location = location;
        this.packageName = packageName;
        this.pluginExtras = pluginExtras == null ? new Bundle() : pluginExtras;
        this.customTargeting = customTargeting;
        this.neighboringContentUrls = neighboringContentUrls;
        this.publisherProvidedId = publisherProvidedId;
        this.requestAgent = requestAgent;
        this.designatedForChildren = designatedForChildren;
        this.videoOptions = videoOptions;
        this.adRequestType = adRequestType;
        this.mediationTag = mediationTag;
        // testDeviceIds is the only list given a default; keywords and neighboringContentUrls may
        // remain null.
        this.testDeviceIds = testDeviceIds == null ? new ArrayList() : testDeviceIds;
        this.sdkVersion = sdkVersion;
        this.appInfo = appInfo;
        this.targetingFlags = targetingFlags;
    }

    /**
     * Compares every field except videoOptions. Bundles are compared with Objects.checkBundlesEquality
     * and the other objects with Objects.equal. A field added here must also be added to
     * hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AdRequestParcel)) {
            return false;
        }
        AdRequestParcel other = (AdRequestParcel) obj;
        int version = other.version;
        // The comparison stops at the first differing field, in field-id order, with primitives
        // compared by == and objects through the two Objects helpers.
        return this.version == version && timestamp == other.timestamp && Objects.checkBundlesEquality(extras, other.extras) && tagForChildProtection == other.tagForChildProtection && Objects.equal(keywords, other.keywords) && testRequest == other.testRequest && requestFlags == other.requestFlags && manualImpressions == other.manualImpressions && Objects.equal(adUnitId, other.adUnitId) && Objects.equal(adSize, other.adSize) && Objects.equal(location, other.location) && Objects.equal(packageName, other.packageName) && Objects.checkBundlesEquality(pluginExtras, other.pluginExtras) && Objects.checkBundlesEquality(customTargeting, other.customTargeting) && Objects.equal(neighboringContentUrls, other.neighboringContentUrls) && Objects.equal(publisherProvidedId, other.publisherProvidedId) && Objects.equal(requestAgent, other.requestAgent) && designatedForChildren == other.designatedForChildren && adRequestType == other.adRequestType && Objects.equal(mediationTag, other.mediationTag) && Objects.equal(testDeviceIds, other.testDeviceIds) && sdkVersion == other.sdkVersion && Objects.equal(appInfo, other.appInfo) && targetingFlags == other.targetingFlags;
    }

    @Override
    public final int hashCode() {
        // Hashes the same 24 fields that equals compares (Bundles by their keys, as equals compares their contents). Keep the two lists in step.
        return Arrays.hashCode(new Object[]{Integer.valueOf(version), Long.valueOf(timestamp), extras.keySet(), Integer.valueOf(tagForChildProtection), keywords, Boolean.valueOf(testRequest), Integer.valueOf(requestFlags), Boolean.valueOf(manualImpressions), adUnitId, adSize, location, packageName, pluginExtras.keySet(), customTargeting == null ? null : customTargeting.keySet(), neighboringContentUrls, publisherProvidedId, requestAgent, Boolean.valueOf(designatedForChildren), Integer.valueOf(adRequestType), mediationTag, testDeviceIds, Integer.valueOf(sdkVersion), appInfo, Integer.valueOf(targetingFlags)});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Each value is written right after its id. The id numbers here must match the case labels
        // in AdRequestParcelCreator. The header returned here goes back to finishObjectHeader once all
        // fields are written.
        int header = SafeParcelWriterHelper.beginObjectHeader(dest, 20293);
        // Fixed-width fields get a header with their byte size, 4 for ints and booleans and 8 for
        // the long timestamp, followed by the raw value; variable-size values go through the typed
        // writer helpers instead.
        SafeParcelWriterHelper.writeHeader(dest, 1, 4);
        dest.writeInt(version);
        SafeParcelWriterHelper.writeHeader(dest, 2, 8);
        dest.writeLong(timestamp);
        SafeParcelWriterHelper.writeBundle(dest, 3, extras);
        SafeParcelWriterHelper.writeHeader(dest, 4, 4);
        dest.writeInt(tagForChildProtection);
        SafeParcelWriterHelper.writeStringList(dest, 5, keywords);
        SafeParcelWriterHelper.writeHeader(dest, 6, 4);
        // Booleans travel as ints, 1 for true and 0 for false.
        dest.writeInt(testRequest ? 1 : 0);
        SafeParcelWriterHelper.writeHeader(dest, 7, 4);
        dest.writeInt(requestFlags);
        SafeParcelWriterHelper.writeHeader(dest, 8, 4);
        dest.writeInt(manualImpressions ? 1 : 0);
        SafeParcelWriterHelper.writeString(dest, 9, adUnitId);
        // The flags argument is passed on to nested Parcelables so they are written with the same
        // flags as this object.
        SafeParcelWriterHelper.writeParcelable(dest, 10, adSize, flags);
        SafeParcelWriterHelper.writeParcelable(dest, 11, location, flags);
        SafeParcelWriterHelper.writeString(dest, 12, packageName);
        SafeParcelWriterHelper.writeBundle(dest, 13, pluginExtras);
        SafeParcelWriterHelper.writeBundle(dest, 14, customTargeting);
        SafeParcelWriterHelper.writeStringList(dest, 15, neighboringContentUrls);
        SafeParcelWriterHelper.writeString(dest, 16, publisherProvidedId);
        SafeParcelWriterHelper.writeString(dest, 17, requestAgent);
        SafeParcelWriterHelper.writeHeader(dest, 18, 4);
        dest.writeInt(designatedForChildren ? 1 : 0);
        SafeParcelWriterHelper.writeParcelable(dest, 19, videoOptions, flags);
        SafeParcelWriterHelper.writeHeader(dest, 20, 4);
        dest.writeInt(adRequestType);
        SafeParcelWriterHelper.writeString(dest, 21, mediationTag);
        SafeParcelWriterHelper.writeStringList(dest, 22, testDeviceIds);
        SafeParcelWriterHelper.writeHeader(dest, 23, 4);
        dest.writeInt(sdkVersion);
        SafeParcelWriterHelper.writeString(dest, 24, appInfo);
        SafeParcelWriterHelper.writeHeader(dest, 25, 4);
        dest.writeInt(targetingFlags);
        SafeParcelWriterHelper.finishObjectHeader(dest, header);
    }
}
