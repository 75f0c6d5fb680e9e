/*
 * Wraps another component's factory so that each object it builds is created inside a named
 * platform trace section, which makes creation time visible in system traces.
 */
package components;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedComponent implements ComponentFactory {
    public final String traceName;
    public final Component delegate;

    public TracedComponent(String traceName, Component delegate) {
        this.traceName = traceName;
        this.delegate = delegate;
    }

    @Override
    public Object create(ComponentContainer container) {
        try {
            Trace.beginSection(traceName);
            return delegate.getFactory().create(container);
        } finally {
            Trace.endSection();
        }
    }
}
