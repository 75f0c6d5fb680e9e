package components;

import com.google.firebase.components.ComponentRegistrar;

import components.Component;
import components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns the registrar's components in their order, swapping each named one for a copy whose
 * factory is traced.
 */
public final class TracingComponentRegistrar implements ComponentRegistrarProcessor {
    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> wrappedComponents = new ArrayList<>();
        for (Component<?> component : registrar.getComponents()) {
            String traceName = component.name;
            // Components without a name are added unchanged.
            if (traceName != null) {
                TracedComponent factory = new TracedComponent(traceName, component);
                // Every other field is copied, so only the factory differs.
                component = new Component<>(
                        traceName,
                        component.providedInterfaces,
                        component.dependencies,
                        component.instantiation,
                        component.type,
                        factory,
                        component.publishedEvents
                );
            }
            wrappedComponents.add(component);
        }
        return wrappedComponents;
    }
}
