/* Stand-in for the javax.baja host framework (not available): an enum value whose range travels with it. */
package javax.baja.sys;

public final class BDynamicEnum
	extends BEnum
{
	public static BDynamicEnum make(int ordinal) { return new BDynamicEnum(ordinal, BEnumRange.DEFAULT); }

	public static BDynamicEnum make(int ordinal, BEnumRange range) { return new BDynamicEnum(ordinal, range == null ? BEnumRange.DEFAULT : range); }

	public static BDynamicEnum make(BEnum e) { return new BDynamicEnum(e.getOrdinal(), e.getRange()); }

	private BDynamicEnum(int ordinal, BEnumRange range) { this.ordinal = ordinal; this.range = range; }

	public int getOrdinal() { return ordinal; }

	public String getTag() { return range.getTag(ordinal); }

	public BEnumRange getRange() { return range; }

	public int hashCode() { return ordinal * 31 + range.hashCode(); }

	public boolean equals(Object o)
	{
		return o instanceof BDynamicEnum && ((BDynamicEnum)o).ordinal == ordinal && ((BDynamicEnum)o).range.equals(range);
	}

	/** ordinal@range */
	public String encodeToString() { return ordinal + "@" + range.encodeToString(); }

	public BObject decodeFromString(String s)
	{
		int at = s.indexOf('@');
		if (at < 0) return make(Integer.parseInt(s.trim()));
		return make(Integer.parseInt(s.substring(0, at).trim()), (BEnumRange)BEnumRange.DEFAULT.decodeFromString(s.substring(at + 1)));
	}

	private final int ordinal;
	private final BEnumRange range;

	public Type getType() { return TYPE; }
	public static final BDynamicEnum DEFAULT = new BDynamicEnum(0, BEnumRange.DEFAULT);
	public static final Type TYPE = Sys.loadType(BDynamicEnum.class);
}
