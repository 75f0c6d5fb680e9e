// Stand-in for the ads SDK's process-wide settings holder with the global request configuration.
package ads.client;

import requests.RequestSettings;

public final class MobileAdsSettingsHolder {
    private static final MobileAdsSettingsHolder INSTANCE = new MobileAdsSettingsHolder();

    public RequestSettings requestSettings = new RequestSettings();

    public static MobileAdsSettingsHolder getInstance() {
        return INSTANCE;
    }
}
