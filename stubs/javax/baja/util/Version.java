/* Stand-in for the javax.baja host framework (not available): a dotted version number ("1.2.3"). */
package javax.baja.util;

public class Version
	implements Comparable<Object>
{
	public Version(String s)
	{
		String[] p = s.trim().split("\\.");
		parts = new int[p.length];
		for (int i = 0; i < p.length; i++)
		{
			String d = p[i].replaceAll("[^0-9].*$", "");
			parts[i] = d.length() == 0 ? 0 : Integer.parseInt(d);
		}
		text = s.trim();
	}

	/** Compares part by part; a missing part counts as 0. */
	public int compareTo(Object o)
	{
		int[] b = ((Version)o).parts;
		for (int i = 0; i < Math.max(parts.length, b.length); i++)
		{
			int x = i < parts.length ? parts[i] : 0, y = i < b.length ? b[i] : 0;
			if (x != y) return x < y ? -1 : 1;
		}
		return 0;
	}

	public boolean equals(Object o) { return o instanceof Version && compareTo(o) == 0; }

	public int hashCode() { int h = 0; for (int x : parts) h = h * 31 + x; return h; }

	public String toString() { return text; }

	private final int[] parts;
	private final String text;
}
