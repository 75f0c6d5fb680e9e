// Stand-in for play-services-measurement's obfuscated memoizing supplier that is not serializable:
// its delegate is asked once, then dropped.
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;

public final class NonSerializableMemoizingSupplier implements Supplier<Object> {
    public volatile Supplier<Object> delegate;
    private Object value;

    @Override
    public synchronized Object get() {
        if (delegate != null) {
            value = delegate.get();
            delegate = null;
        }
        return value;
    }
}
