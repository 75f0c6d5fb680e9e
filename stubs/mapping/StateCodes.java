// Stand-in for the ads SDK's personalization state to wire code mapping.
package mapping;

import requests.RequestSettings;

public final class StateCodes {
    public static int toCode(RequestSettings.State state) {
        return state.code;
    }
}
