/* Stand-in for the javax.baja host framework (not available): text helpers. */
package javax.baja.util;

import java.util.ArrayList;
import java.util.List;

public final class TextUtil
{
	private TextUtil() { }

	/** The parts of s between the separators (each trimmed; empty parts kept). */
	public static String[] split(String s, char sep)
	{
		List<String> r = new ArrayList<>();
		int start = 0;
		for (int i = 0; i <= s.length(); i++)
		{
			if (i == s.length() || s.charAt(i) == sep)
			{
				r.add(s.substring(start, i).trim());
				start = i + 1;
			}
		}
		return r.toArray(new String[0]);
	}
}
