/* Stand-in for the javax.baja host framework (not available): an immutable map of named values (metadata of a slot). */
package javax.baja.sys;

import javax.baja.data.BIDataValue;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BFacets
	extends BSimple
	implements BIDataValue
{
	public static BFacets make(String key, BIDataValue value)
	{
		LinkedHashMap<String, BObject> m = new LinkedHashMap<>();
		m.put(key, (BObject)value);
		return new BFacets(m);
	}

	public static BFacets make(String key, String value) { return make(key, BString.make(value)); }
	public static BFacets make(String key, boolean value) { return make(key, BBoolean.make(value)); }
	public static BFacets make(String key, int value) { return make(key, BInteger.make(value)); }
	public static BFacets make(String key, float value) { return make(key, BFloat.make(value)); }
	public static BFacets make(String key, double value) { return make(key, BDouble.make(value)); }

	public static BFacets make(String[] keys, BIDataValue[] values)
	{
		LinkedHashMap<String, BObject> m = new LinkedHashMap<>();
		for (int i = 0; i < keys.length; i++) m.put(keys[i], (BObject)values[i]);
		return new BFacets(m);
	}

	/** The first facets with the second's entries put over them. */
	public static BFacets make(BFacets a, BFacets b)
	{
		if (a == null) return b == null ? NULL : b;
		if (b == null) return a;
		LinkedHashMap<String, BObject> m = new LinkedHashMap<>(a.map);
		m.putAll(b.map);
		return new BFacets(m);
	}

	public static BFacets make(BFacets a, String key, BIDataValue value) { return make(a, make(key, value)); }

	public static BFacets makeRemove(BFacets a, String key)
	{
		if (a == null) return NULL;
		LinkedHashMap<String, BObject> m = new LinkedHashMap<>(a.map);
		m.remove(key);
		return new BFacets(m);
	}

	public static BFacets makeEnum(BEnumRange range) { return make(RANGE, range); }

	private BFacets(LinkedHashMap<String, BObject> map) { this.map = map; }

	public BObject get(String key) { return map.get(key); }

	public BObject get(String key, BObject def) { BObject v = map.get(key); return v == null ? def : v; }

	public BObject getFacet(String key) { return map.get(key); }

	public String gets(String key, String def) { BObject v = map.get(key); return v == null ? def : v.toString(); }

	public int geti(String key, int def) { BObject v = map.get(key); return v instanceof BNumber ? ((BNumber)v).getInt() : def; }

	public float getf(String key, float def) { BObject v = map.get(key); return v instanceof BNumber ? ((BNumber)v).getFloat() : def; }

	public double getd(String key, double def) { BObject v = map.get(key); return v instanceof BNumber ? ((BNumber)v).getNumber() : def; }

	public boolean getb(String key, boolean def) { BObject v = map.get(key); return v instanceof BBoolean ? ((BBoolean)v).getBoolean() : def; }

	public String[] list() { return map.keySet().toArray(new String[0]); }

	public int size() { return map.size(); }

	public boolean isNull() { return map.isEmpty(); }

	public int hashCode() { return map.hashCode(); }

	public boolean equals(Object o) { return o instanceof BFacets && ((BFacets)o).map.equals(map); }

	public String toString()
	{
		StringBuilder s = new StringBuilder();
		for (Map.Entry<String, BObject> e : map.entrySet())
		{
			if (s.length() > 0) s.append(',');
			s.append(e.getKey()).append('=').append(e.getValue());
		}
		return s.toString();
	}

	/** key=class:value pairs joined by '|', each part URL-encoded. */
	public String encodeToString()
	{
		StringBuilder s = new StringBuilder();
		for (Map.Entry<String, BObject> e : map.entrySet())
		{
			if (!(e.getValue() instanceof BSimple)) continue;
			if (s.length() > 0) s.append('|');
			// This stub writes each value as its URL-encoded Java class name followed by the
			// value's text form. The host framework's facets text puts a short type code before
			// each value instead, such as s: for a string or b: for a boolean. Text written by
			// either one therefore cannot be read by the other's decodeFromString.
			s.append(enc(e.getKey())).append('=').append(enc(e.getValue().getClass().getName()))
				.append(':').append(enc(((BSimple)e.getValue()).encodeToString()));
		}
		return s.toString();
	}

	public BObject decodeFromString(String s)
	{
		LinkedHashMap<String, BObject> m = new LinkedHashMap<>();
		if (s.length() == 0) return NULL;
		for (String part : s.split("\\|"))
		{
			int eq = part.indexOf('='), colon = part.indexOf(':', eq);
			try
			{
				Class<?> c = Class.forName(dec(part.substring(eq + 1, colon)));
				BSimple proto = (BSimple)Sys.loadType(c).getInstance();
				m.put(dec(part.substring(0, eq)), proto.decodeFromString(dec(part.substring(colon + 1))));
			}
			catch (ClassNotFoundException x)
			{
				throw new BajaRuntimeException(x);
			}
		}
		return new BFacets(m);
	}

	private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }
	private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

	private final LinkedHashMap<String, BObject> map;

	public static final String RANGE = "range";
	/** The facet key of a value's unit. */
	public static final String UNITS = "units";

	public Type getType() { return TYPE; }
	public static final BFacets NULL = new BFacets(new LinkedHashMap<>());
	public static final BFacets DEFAULT = NULL;
	public static final Type TYPE = Sys.loadType(BFacets.class);
}
