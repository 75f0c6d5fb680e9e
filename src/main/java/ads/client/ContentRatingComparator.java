/*
 * Sorts strings by where they appear in RequestSettings.orderedValues, and callers share the
 * single instance.
 */
package ads.client;

import requests.RequestSettings;

import java.util.Comparator;
import java.util.List;

// Orders values by their position in the configured list
public final class ContentRatingComparator implements Comparator {
    public static final ContentRatingComparator INSTANCE = new ContentRatingComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        List list = RequestSettings.orderedValues;
        // A value missing from the list gets -1, so it sorts before every listed value.
        return list.indexOf(str) - list.indexOf(str2);
    }
}
