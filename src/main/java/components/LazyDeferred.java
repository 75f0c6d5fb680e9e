/*
 * Buffers handlers until set() supplies a provider, then passes the provider to them; the lock on
 * this guards pending and the provider check.
 */
package components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.List;

/**
 * A Deferred that keeps its handlers until set() supplies the provider; handlers added after that
 * run at once.
 */
public final class LazyDeferred<T> implements Deferred<T> {
    public final List<DeferredHandler<T>> pending = new ArrayList<>();
    public volatile Provider<T> provider;

    @Override
    public void whenAvailable(DeferredHandler<T> handler) {
        synchronized (this) {
            if (provider == null) {
                pending.add(handler);
                return;
            }
        }
        // Runs outside the lock, so a handler may call back into this object without blocking.
        handler.handle(provider);
    }

    public void set(Provider<T> provider) {
        List<DeferredHandler<T>> handlers;
        synchronized (this) {
            this.provider = provider;
            // Copied under the lock and run after releasing it; a handler added meanwhile sees the
            // provider and runs itself.
            handlers = new ArrayList<>(pending);
            pending.clear();
        }
        for (DeferredHandler<T> handler : handlers) {
            handler.handle(provider);
        }
    }
}
