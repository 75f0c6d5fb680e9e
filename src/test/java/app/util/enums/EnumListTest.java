/*
 * Checks EnumList as a List view over an enum's values array. Positions follow ordinals, and
 * looking up another enum's constant or a string gives false or -1 rather than an exception. An
 * index past the end throws IndexOutOfBoundsException with a message giving the index and size.
 */
package app.util.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;

public class EnumListTest {
    enum Letter { A, B, C }

    enum Other { X }

    @Test
    public void listsTheEnumValuesByOrdinal() {
        List<?> list = new EnumList<>(Letter.values());
        assertEquals(3, list.size());
        assertEquals(Letter.B, list.get(1));
        assertEquals(2, list.indexOf(Letter.C));
        assertTrue(list.contains(Letter.A));
        assertFalse(list.contains(Other.X));
        assertEquals(-1, list.indexOf(Other.X));
        // The string "A" matches the name of a constant but is still not found, because matching
        // compares the objects themselves.
        assertEquals(-1, list.lastIndexOf("A"));
        assertEquals("index: 3, size: 3", assertThrows(IndexOutOfBoundsException.class, () -> list.get(3)).getMessage());
    }
}
