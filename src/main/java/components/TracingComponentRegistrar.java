/*
 * Rewrites a registrar's component list so that each named component builds through a
 * TracedComponent, while components without a name pass through unchanged. The list keeps its
 * original order and count.
 */
package components;

import com.google.firebase.components.ComponentRegistrar;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public final class TracingComponentRegistrar implements ComponentRegistrarProcessor {
    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> wrappedComponents = new ArrayList<>();
        for (Component<?> component : registrar.getComponents()) {
            String traceName = component.getName();
            if (traceName != null) {
                TracedComponent factory = new TracedComponent(traceName, component);
                // The wrapper keeps the original component and calls that component's own factory,
                // so the traced factory never calls itself.
                component = component.withFactory(factory);
            }
            wrappedComponents.add(component);
        }
        return wrappedComponents;
    }
}
