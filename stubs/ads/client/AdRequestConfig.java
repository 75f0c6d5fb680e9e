// Stand-in for the ads SDK's ad request data that AdRequestParcelFactory turns into a parcel.
package ads.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AdRequestConfig {
    public Date date;
    public int tagForChildProtection = -1;
    public Set keywords = new HashSet();
    public Set testDevices = new HashSet();
    public Bundle networkExtras = new Bundle();
    public boolean designatedForChildren;
    public int requestFlags = -1;
    public Collection identifiers = new ArrayList();
    public Bundle customTargeting = new Bundle();
    public Collection neighboringContentUrls = new ArrayList();
    public int sdkVersion;
}
