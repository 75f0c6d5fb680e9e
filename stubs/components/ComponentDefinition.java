// Stand-in for firebase-components' Component as made by its private seven-argument constructor.
package components;

import com.google.firebase.components.ComponentFactory;

import java.util.Set;

/**
 * Stores the seven constructor arguments in public final fields exactly as given, sets included.
 */
public final class ComponentDefinition<T> {
    public final String name;
    public final Set providedInterfaces;
    public final Set dependencies;
    public final int instantiation;
    public final int type;
    public final ComponentFactory factory;
    public final Set publishedEvents;

    public ComponentDefinition(String name, Set providedInterfaces, Set dependencies, int instantiation, int type,
            ComponentFactory factory, Set publishedEvents) {
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }
}
