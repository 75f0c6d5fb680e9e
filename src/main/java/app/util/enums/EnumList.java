/*
 * Read-only list view over an array of enum constants that finds elements by ordinal instead of
 * scanning, so lookups take constant time. It assumes values[i] has ordinal i, as in an enum's
 * values() array.
 */
package app.util.enums;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.AbstractList;

public final class EnumList<T extends Enum<T>> extends AbstractList implements Serializable {
	public final T[] values;

	public EnumList(final T[] values) {
		this.values = values;
	}

	@Override
	public boolean contains(Object element) {
		boolean present = false;
		if (!(element instanceof Enum)) return false;
		Intrinsics.checkNotNullParameter((Enum) element, "element");
		int ordinal = ((Enum) element).ordinal();
		T[] values = this.values;
		Enum found = null;
		Intrinsics.checkNotNullParameter(values, "<this>");
		// An ordinal outside the array leaves found null; identity comparison then rejects
		// constants of another enum type that share the ordinal.
		if (ordinal >= 0 && ordinal <= values.length - 1) found = values[ordinal];
		if (found == element) present = true;
		return present;
	}

	@Override
	public int getSize() {
		return this.values.length;
	}

	@Override
	public Object get(int index) {
		Object ret = null;
		int num = this.values.length;
		// Example: with three values, get(3) throws with the message "index: 3, size: 3".
		if (index >= 0 && index < num) ret = this.values[index];
		else throw new IndexOutOfBoundsException("index: " + index + ", size: " + num);
		return ret;
	}

	@Override
	public int indexOf(Object element) {
		Object found = null;
		if (!(element instanceof Enum)) return -1;
		Intrinsics.checkNotNullParameter((Enum) element, "element");
		int ordinal = ((Enum) element).ordinal();
		Object[] values = this.values;
		Intrinsics.checkNotNullParameter(values, "<this>");
		if (ordinal >= 0 && ordinal <= values.length - 1) found = values[ordinal];
		return (found == element) ? ordinal : -1;
	}

	@Override
	public int lastIndexOf(Object element) {
		if (!(element instanceof Enum)) return -1;
		Intrinsics.checkNotNullParameter((Enum) element, "element");
		// Ordinal lookup yields at most one index, so the last index is the same as the first.
		return indexOf(element);
	}
}
