/*
 * Data for the result screen's list. SetupRvData carries the list items and compares by value.
 */
package app.norvozo.result;

import java.util.ArrayList;
import java.util.List;

import app.imagetools.ListItem;

import kotlin.jvm.internal.Intrinsics;

public interface ResultItems {

    final class SetupRvData implements ResultItems {
        public final List<ListItem> items;

        /**
         * Keeps the list it is given without copying it.
         */
        public SetupRvData(ArrayList items) {
            this.items = items;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetupRvData)) {
                return false;
            }
            SetupRvData data = (SetupRvData) other;
            // A null-safe comparison, so two instances are equal when their lists hold equal items
            // in the same order.
            return Intrinsics.areEqual(items, data.items);
        }

        @Override
        public final int hashCode() {
            // Uses the list's hash, so equal instances hash alike.
            return items.hashCode();
        }

        @Override
        public final String toString() {
            return "SetupRvData(items=" + items + ")";
        }
    }
}
