/*
 * Checks how NativeSessionController behaves through a LazyDeferred before and after the native
 * crash bridge arrives. Before set is called it reports unavailable, has no sessions and hands
 * back NO_OP_SESSION. Once a bridge provider is set, availability and session lookups come from
 * the bridge.
 */
package crash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import components.LazyDeferred;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sessiondata.SessionData;

@RunWith(RobolectricTestRunner.class)
public class NativeSessionControllerTest {
    @Test
    public void answersMissingUntilNativeComponentArrives() {
        LazyDeferred<NativeCrashBridge> deferred = new LazyDeferred<>();
        NativeSessionController controller = new NativeSessionController(deferred);
        // This session is opened before any bridge exists, yet hasSession answers true afterwards,
        // so the test requires the earlier open to reach the bridge once it is set.
        controller.openSession("s1", "gen", 10L, new SessionData());
        assertFalse(controller.isAvailable());
        assertFalse(controller.hasSession("s1"));
        assertSame(NativeSessionController.NO_OP_SESSION, controller.getSession("s1"));

        List<String> opened = new ArrayList<>();
        NativeCrashBridge bridge = new NativeCrashBridge() {
            public boolean isAvailable() { return true; }
            public NativeSessionFiles getSession(String id) { return null; }
            public boolean hasSession(String id) { return opened.contains(id); }
            public void openSession(String id, String generator, long startedAt, SessionData data) { opened.add(id); }
        };
        // set takes a provider of the bridge rather than the bridge itself.
        deferred.set(() -> bridge);
        assertTrue(controller.isAvailable());
        assertTrue(controller.hasSession("s1"));
    }
}
