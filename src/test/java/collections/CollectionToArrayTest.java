/*
 * Tests both forms of collectionToArray. The untyped form returns only what the iterator yields,
 * so a collection claiming size 5 but holding three elements still gives three. The typed form
 * fills an array that is large enough in place, or makes a new array of the same component type
 * when it is too small.
 */
package collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;

public class CollectionToArrayTest {
    private final List<String> abc = Arrays.asList("a", "b", "c");

    @Test
    public void sizedCopyTrimsToWhatTheIteratorGives() {
        assertArrayEquals(new Object[] {"a", "b", "c"}, CollectionToArrayKt.collectionToArray(abc));
        AbstractCollection<String> overstated = new AbstractCollection<String>() {
            public Iterator<String> iterator() { return abc.iterator(); }
            public int size() { return 5; }
        };
        assertArrayEquals(new Object[] {"a", "b", "c"}, CollectionToArrayKt.collectionToArray(overstated));
    }

    @Test
    public void typedCopyReusesArrayThatFits() {
        String[] room = {"x", "x", "x", "x", "x"};
        assertSame(room, CollectionToArrayKt.collectionToArray(abc, room));
        // Slot 3 becomes null to mark the end, as the Collection.toArray contract requires, and
        // slot 4 keeps its old x.
        assertArrayEquals(new String[] {"a", "b", "c", null, "x"}, room);
        Object[] grown = CollectionToArrayKt.collectionToArray(abc, new String[1]);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new String[] {"a", "b", "c"}, grown);
        String[] one = {"x"};
        CollectionToArrayKt.collectionToArray(List.of(), one);
        assertNull(one[0]);
    }
}
