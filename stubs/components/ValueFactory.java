// Stand-in for firebase-components' value factory (Component.of): creates the fixed instance it holds.
package components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ValueFactory implements ComponentFactory<Object> {
    public final Object value;

    public ValueFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return value;
    }
}
