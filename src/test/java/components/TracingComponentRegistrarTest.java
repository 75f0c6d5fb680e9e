/*
 * Checks that TracingComponentRegistrar, used as a Firebase component processor, wraps the factory
 * of a named component in a TracedComponent while keeping its provided interfaces. An unnamed
 * component is passed through as the very same object. The second part installs the processor in a
 * ComponentRuntime to show that the wrapped factory still produces the original value.
 */
package components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TracingComponentRegistrarTest {
    @Test
    public void tracesNamedComponentsOfServedRegistrar() {
        Component<?> named = Component.builder(String.class).name("fire-test").factory(c -> "made").build();
        Component<?> unnamed = Component.of(7, Integer.class);
        ComponentRegistrar registrar = () -> Arrays.asList(named, unnamed);
        List<Component<?>> processed = new TracingComponentRegistrar().processRegistrar(registrar);
        assertTrue(processed.get(0).getFactory() instanceof TracedComponent);
        assertEquals(named.getProvidedInterfaces(), processed.get(0).getProvidedInterfaces());
        assertSame(unnamed, processed.get(1));

        // Runnable::run executes events on the calling thread, so the lookup below needs no
        // background executor.
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .setProcessor(new TracingComponentRegistrar()).addComponentRegistrar(registrar).build();
        assertEquals("made", runtime.get(String.class));
    }
}
