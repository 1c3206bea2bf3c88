/* Stand-in for the javax.baja host framework (not available): a path of slot names from the root of a component
   tree ("slot:/a/b"), and the escaping that turns any text into a valid slot name. */
package javax.baja.naming;

import java.util.ArrayList;
import java.util.List;

public class SlotPath
{
	public SlotPath(String[] names) { this.names = names.clone(); }

	/** Parses "slot:/a/b", "/a/b" or "a/b". */
	public SlotPath(String body)
	{
		if (body.startsWith("slot:")) body = body.substring(5);
		List<String> r = new ArrayList<>();
		for (String n : body.split("/")) if (n.length() > 0) r.add(n);
		this.names = r.toArray(new String[0]);
	}

	public String[] getNames() { return names.clone(); }

	public int depth() { return names.length; }

	public String nameAt(int i) { return names[i]; }

	public String getBody()
	{
		StringBuilder s = new StringBuilder("/");
		for (int i = 0; i < names.length; i++) { if (i > 0) s.append('/'); s.append(names[i]); }
		return s.toString();
	}

	public String toString() { return "slot:" + getBody(); }

	public int hashCode() { return toString().hashCode(); }

	public boolean equals(Object o) { return o instanceof SlotPath && o.toString().equals(toString()); }

	/** A name is valid when it starts with an ASCII letter and has only ASCII letters, digits, '_' and '$' escapes. */
	public static boolean isValidName(String s)
	{
		if (s == null || s.length() == 0) return false;
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (!(isLetter(c) || (i > 0 && (isDigit(c) || c == '_' || c == '$')))) return false;
		}
		return true;
	}

	/** Each character a name may not hold becomes $xx (two hex digits) or $uxxxx. */
	public static String escape(String s)
	{
		if (s == null) return null;
		StringBuilder r = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (isLetter(c) || (i > 0 && (isDigit(c) || c == '_'))) r.append(c);
			else if (c < 0x100) r.append('$').append(hex(c, 2));
			else r.append("$u").append(hex(c, 4));
		}
		return r.toString();
	}

	public static String unescape(String s)
	{
		if (s == null || s.indexOf('$') < 0) return s;
		StringBuilder r = new StringBuilder(s.length());
		int n = s.length();
		for (int i = 0; i < n; i++)
		{
			char c = s.charAt(i);
			try
			{
				if (c == '$' && i + 6 <= n && s.charAt(i + 1) == 'u')
				{
					r.append((char)Integer.parseInt(s.substring(i + 2, i + 6), 16));
					i += 5;
					continue;
				}
				if (c == '$' && i + 3 <= n)
				{
					r.append((char)Integer.parseInt(s.substring(i + 1, i + 3), 16));
					i += 2;
					continue;
				}
			}
			catch (NumberFormatException e) { }
			r.append(c);
		}
		return r.toString();
	}

	private static boolean isLetter(char c) { return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'); }

	private static boolean isDigit(char c) { return c >= '0' && c <= '9'; }

	private static String hex(int c, int width)
	{
		String h = Integer.toHexString(c);
		while (h.length() < width) h = "0" + h;
		return h;
	}

	private final String[] names;
}
