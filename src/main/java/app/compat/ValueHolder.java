package app.compat;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

import frame.Frame;
import loader.DelegatingLoader;
import loader.Loader;
import loader.LoaderDelegate;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import pool.PooledItem;
import util.CharTables;
import value.ValueSource;

/*
 * A holder for a bunch of values.
 *
 */

public abstract class ValueHolder implements
		ValueSource,
		LoaderFactory {

	/**
	 * How this is read depends on the method: a queue for obtain and recycle, a DirectionScanner
	 * for checkDirection, a list for getValues and isEmpty, and a LoaderDelegate for createFor.
	 * Calling a method that does not match the stored kind throws ClassCastException.
	 */
	public final Object values;
	/**
	 * Only 2 changes toString; the no-argument constructor sets 3 for the pool form.
	 */
	public final int type;

	public ValueHolder() {
		this.type = 3;
		// Reading the field makes sure CharTables is initialized.
		char[] chars = CharTables.CHARS;
		// The initial capacity matches the 20-item limit enforced in recycle.
		Queue queue = new ArrayDeque(20);

		this.values = queue;
	}

	public ValueHolder(Object values, int type) {
		this.type = type;
		this.values = values;
	}

	@Override
	public final String toString() {
		switch (type) {
		default:
			return super.toString();
		case 2:
            final StringBuilder stringRepresentation = new StringBuilder();
            final List<Frame> list = (List<Frame>) values;

            if (!list.isEmpty()) {
                stringRepresentation.append("values=");
                stringRepresentation.append(Arrays.toString(list.toArray()));
            }

            return stringRepresentation.toString();
		}
	}

	/**
	 * Returns true if the first character with strong directionality is
	 * right-to-left and false if it is left-to-right. Falls back to
	 * defaultResult() when no scanner is set or none is found.
	 *
	 * @param chars the text to check
	 * @param count number of characters to scan
	 */

	public final boolean checkDirection(CharSequence chars, int count) {

		// Rejects null text, a negative count, and a count beyond the text length; a count equal
		// to the length scans the whole text.
		if (chars == null || count < 0 || chars.length() - count < 0)
			throw new IllegalArgumentException();

		DirectionScanner directionScanner = (DirectionScanner) values;

		if (directionScanner == null)
			return defaultResult();

		int result = directionScanner.scanDirection(chars, count);

		if (result == 0)
			return true;

		if (result == 1)
			return false;

		return defaultResult();
	}

	public final PooledItem obtain() {
		// poll returns null on an empty queue, so a fresh item is created instead of waiting.
		var value = (PooledItem) ((Queue) values).poll();
		if (value == null)
			value = create();
		return value;
	}

	public abstract PooledItem create();

	public final void recycle(PooledItem item) {
		// Items offered beyond 20 are dropped, not pooled, which keeps the pool bounded.
		if (((Queue) values).size() < 20)
			((Queue) values).offer(item);
	}

	public abstract boolean defaultResult();

	@Override
	public final Loader createFor(LoaderRegistry provider) {
		return new DelegatingLoader((LoaderDelegate) values, 2);
	}

	@Override
	public final List getValues() {
		return (List) values;
	}

	@Override
	public final boolean isEmpty() {
		// A list whose only frame is constant also counts as empty.
		return ((List) values).isEmpty()
				|| ((List) values).size() == 1 && ((List<Frame>) values).get(0).isConstant();
	}
}
