// Stand-in for play-services-measurement's obfuscated memoizing supplier that is not serializable:
// its delegate q is asked once, then dropped.
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;

public final class v5_2 implements Supplier<Object> {
    public volatile Supplier<Object> q;
    private Object value;

    @Override
    public synchronized Object get() {
        if (q != null) {
            value = q.get();
            q = null;
        }
        return value;
    }
}
