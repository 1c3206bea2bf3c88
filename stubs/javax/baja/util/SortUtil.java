/* Stand-in for the javax.baja host framework (not available): sorting helpers. */
package javax.baja.util;

import java.util.Arrays;
import java.util.Comparator;

public final class SortUtil
{
	private SortUtil() { }

	/** Sorts the keys (Comparable, else by text; nulls first) and puts the values in the same order. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void sort(Object[] keys, Object[] values, boolean ascending)
	{
		Integer[] idx = new Integer[keys.length];
		for (int i = 0; i < idx.length; i++) idx[i] = i;
		Comparator<Integer> c = (a, b) -> {
			Object x = keys[a], y = keys[b];
			if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
			if (x instanceof Comparable && x.getClass().isInstance(y)) return ((Comparable)x).compareTo(y);
			return x.toString().compareTo(y.toString());
		};
		Arrays.sort(idx, ascending ? c : c.reversed());
		Object[] k = keys.clone(), v = values == null ? null : values.clone();
		for (int i = 0; i < idx.length; i++)
		{
			keys[i] = k[idx[i]];
			if (v != null) values[i] = v[idx[i]];
		}
	}
}
