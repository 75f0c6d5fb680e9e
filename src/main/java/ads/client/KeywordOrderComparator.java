package ads.client;

import requests.RequestSettings;

import java.util.Comparator;
import java.util.List;

// Orders values by their position in the configured list
public final class KeywordOrderComparator implements Comparator {
    public static final KeywordOrderComparator INSTANCE = new KeywordOrderComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        List list = RequestSettings.orderedValues;
        return list.indexOf(str) - list.indexOf(str2);
    }
}
