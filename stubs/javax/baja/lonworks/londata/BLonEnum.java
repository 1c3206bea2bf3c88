/* Stand-in for the javax.baja host framework LonWorks driver (not available): an enumerated LonWorks data field; it
   wraps an enum value with its range (net value: the ordinal). */
package javax.baja.lonworks.londata;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonEnum
	extends BLonPrimitive
{
	public static BLonEnum make(BEnum e) { return new BLonEnum(e); }

	public static final BLonEnum DEFAULT = new BLonEnum(BDynamicEnum.make(0));

	private BLonEnum(BEnum e) { this.value = e; }

	public BEnum getEnum() { return value; }

	/** The value of the same range with the given ordinal. */
	public BLonEnum makeFromOrdinal(int ordinal)
	{
		BEnumRange r = value.getRange();
		return new BLonEnum(r == null ? BDynamicEnum.make(ordinal) : r.get(ordinal));
	}

	/** The value of the same range whose ordinal is the given number, or null when the range has no such ordinal. */
	public BLonPrimitive makeFromDouble(double d)
	{
		int ordinal = (int)d;
		if (ordinal != d) return null;
		BEnumRange r = value.getRange();
		if (r != null && !r.isOrdinal(ordinal)) return null;
		return makeFromOrdinal(ordinal);
	}

	public double getNumeric() { return value.getOrdinal(); }

	BLonPrimitive makeNumeric(double v) { return makeFromOrdinal((int)v); }

	public boolean equals(Object o) { return o instanceof BLonEnum && ((BLonEnum)o).value.equals(value); }
	public int hashCode() { return value.hashCode(); }
	public String toString() { return value.getTag(); }

	/** "ordinal;o1=tag1,o2=tag2,..." (the range follows the ordinal). */
	public String encodeToString()
	{
		StringBuilder s = new StringBuilder().append(value.getOrdinal()).append(';');
		BEnumRange r = value.getRange();
		int[] ords = r == null ? new int[0] : r.getOrdinals();
		for (int i = 0; i < ords.length; i++)
		{
			if (i > 0) s.append(',');
			s.append(ords[i]).append('=').append(r.getTag(ords[i]));
		}
		return s.toString();
	}

	public BObject decodeFromString(String s)
	{
		int semi = s.indexOf(';');
		int ordinal = Integer.parseInt(semi < 0 ? s.trim() : s.substring(0, semi).trim());
		String rest = semi < 0 ? "" : s.substring(semi + 1).trim();
		if (rest.length() == 0) return new BLonEnum(BDynamicEnum.make(ordinal));
		String[] p = rest.split(",");
		int[] ords = new int[p.length];
		String[] tags = new String[p.length];
		for (int i = 0; i < p.length; i++)
		{
			int eq = p[i].indexOf('=');
			ords[i] = Integer.parseInt(p[i].substring(0, eq));
			tags[i] = p[i].substring(eq + 1);
		}
		return new BLonEnum(BEnumRange.make(ords, tags).get(ordinal));
	}

	private final BEnum value;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonEnum.class);
}
