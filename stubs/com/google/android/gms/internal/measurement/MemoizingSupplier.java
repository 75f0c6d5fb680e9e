// Stand-in for play-services-measurement's obfuscated serializable memoizing supplier (Guava-style):
// the first get() asks the delegate, later ones return that value.
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;

import java.io.Serializable;

public final class MemoizingSupplier implements Supplier<Object>, Serializable {
    private final Supplier<Object> delegate;
    private boolean done;
    private Object value;

    public MemoizingSupplier(Supplier<Object> delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = delegate.get();
            done = true;
        }
        return value;
    }
}
