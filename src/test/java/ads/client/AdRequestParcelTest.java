/*
 * Tests of ad request parcels. A full parcel must survive a Parcel round trip, and the factory
 * must map an AdRequestConfig plus global settings onto parcel fields. Content ratings must order
 * as expected, and the LiteSdkVersion creator must read only the field ids it knows.
 */
package ads.client;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.ads.AdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;

import requests.RequestSettings;

@RunWith(RobolectricTestRunner.class)
public class AdRequestParcelTest {
    private static Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    @Test
    public void parcelReadsBackEqualWithEqualHash() {
        Location location = new Location("gps");
        location.setLatitude(1.5);
        // Fields get distinct non-default values, so any field lost in the round trip would break
        // equality.
        AdRequestParcel original = new AdRequestParcel(8, 1234L, bundle("npa", "1"), 1, asList("kw"), true, 2, true, "unit", new AdSizeParcel(320, 50), location, "pkg", bundle("p", "q"), bundle("c", "d"), asList("url"), "ppid", "agent", true, new VideoOptionsParcel(true), 3, "G", asList("dev"), 4, "app", 5);
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        // Rewinding is required, because reading would otherwise start at the end of what was
        // written.
        parcel.setDataPosition(0);
        AdRequestParcel back = AdRequestParcel.CREATOR.createFromParcel(parcel);
        assertEquals(original, back);
        assertEquals(original.hashCode(), back.hashCode());
        assertTrue(back.videoOptions.startMuted);
    }

    @Test
    public void factoryBuildsParcelFromRequestAndSettings() {
        Context context = RuntimeEnvironment.getApplication();
        AdRequestConfig config = new AdRequestConfig();
        config.date = new Date(5000);
        config.keywords.add("kw");
        // Listing this device's own test id is what should make testRequest come out true.
        config.testDevices.add(AdUtil.testDeviceId(context));
        config.requestFlags = -5;
        Bundle adMob = bundle("npa", "1");
        config.networkExtras.putBundle(AdMobAdapter.class.getName(), adMob);
        // This is global singleton state, so it stays set for whatever runs after this test in the
        // same process.
        MobileAdsSettingsHolder.getInstance().requestSettings.state = RequestSettings.State.DISABLED;
        AdRequestParcel parcel = AdRequestParcelFactory.buildAdRequest(context, config);
        // Expected mapping: version 8, the 5000 ms date as timestamp, requestFlags -5 reported as
        // -1, an empty mediationTag and targetingFlags 2.
        assertEquals(asList(8, 5000L, asList("kw"), true, -1, "", 2), asList(parcel.version, parcel.timestamp, parcel.keywords, parcel.testRequest, parcel.requestFlags, parcel.mediationTag, parcel.targetingFlags));
        // Both are held by reference: the AdMob adapter bundle becomes extras and the whole
        // networkExtras bundle becomes pluginExtras.
        assertSame(adMob, parcel.extras);
        assertSame(config.networkExtras, parcel.pluginExtras);
        assertNull(parcel.requestAgent);

        AdRequestParcel empty = AdRequestParcelFactory.buildAdRequest(context, new AdRequestConfig());
        // An empty config yields timestamp -1, null rather than empty keywords, and no test flag.
        assertEquals(-1, empty.timestamp);
        assertNull(empty.keywords);
        assertFalse(empty.testRequest);
    }

    @Test
    public void comparatorOrdersContentRatings() {
        assertEquals("MA", Collections.max(asList("PG", "MA", "G"), ContentRatingComparator.INSTANCE));
        // An empty rating compares below G.
        assertTrue(ContentRatingComparator.INSTANCE.compare("", "G") < 0);
    }

    @Test
    public void liteSdkVersionCreatorSkipsUnknownFields() {
        Parcel parcel = Parcel.obtain();
        // A hand-built SafeParcel: field 1 holds 23, unknown id 9 holds a string and field 3 holds
        // the version text, with no field 2 written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 23);
        SafeParcelWriter.writeString(parcel, 9, "unknown", false);
        SafeParcelWriter.writeString(parcel, 3, "23.4.0", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        LiteSdkVersion version = (LiteSdkVersion) new LiteSdkVersionCreator().createFromParcel(parcel);
        // Id 9 is skipped and the missing minor stays 0, while major and version come from ids 1
        // and 3.
        assertEquals(asList(23, 0, "23.4.0"), asList(version.major, version.minor, version.version));
    }
}
