// Stand-in for firebase-components' value factory (Component.of): creates the fixed instance it holds.
package a9;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class x0_2 implements ComponentFactory<Object> {
    public final Object value;

    public x0_2(Object value) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return value;
    }
}
