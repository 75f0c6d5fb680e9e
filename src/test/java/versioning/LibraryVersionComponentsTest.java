/*
 * Builds a library-version component whose version is read from the Context inside a Firebase
 * ComponentRuntime. It then checks the VersionInfo that the component creates and the user agent
 * that a VersionInfoCollector builds from it. The collector joins each entry as name/version,
 * separated by spaces. It also picks up versions added to its VersionRegistry after it was
 * created.
 */
package versioning;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import components.ComponentDefinition;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionComponentsTest {
    @Test
    public void versionFromContextJoinsUserAgent() {
        // The version provider is the package name, so the expected version is the app's package.
        ComponentDefinition<?> component = LibraryVersionComponents.createWithProvider("fire-app", Context::getPackageName);
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run runs component work on the calling thread; the container holds only the
        // Context that the provider needs.
        ComponentRuntime container = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class)).build();
        VersionInfo version = (VersionInfo) component.factory.create(container);
        assertEquals("LibraryVersion{libraryName=fire-app, version=io.japp.norvozo}", version.toString());

        VersionRegistry registry = new VersionRegistry();
        VersionInfoCollector collector = new VersionInfoCollector(Collections.singleton(version), registry);
        assertEquals("fire-app/io.japp.norvozo", collector.getUserAgent());
        // Added after the collector was made, yet it appears in the next user agent, after the
        // library's own entry.
        registry.versions.add(new LibraryVersion("kotlin", "2.1"));
        assertEquals("fire-app/io.japp.norvozo kotlin/2.1", collector.getUserAgent());
    }
}
