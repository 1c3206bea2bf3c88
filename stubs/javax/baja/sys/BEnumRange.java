/* Stand-in for the javax.baja host framework (not available): the ordinals and tags an enum may take
   (either listed, or those of a frozen enum class). */
package javax.baja.sys;

import javax.baja.data.BIDataValue;

import java.util.Arrays;

public final class BEnumRange
	extends BSimple
	implements BIDataValue
{
	/**
	 * No check is made here that the arrays match in length or that tags are unique valid names,
	 * unlike the framework, which rejects such input with IllegalArgumentException.
	 */
	public static BEnumRange make(int[] ordinals, String[] tags) { return new BEnumRange(null, ordinals.clone(), tags.clone()); }

	public static BEnumRange make(String[] tags)
	{
		int[] o = new int[tags.length];
		for (int i = 0; i < o.length; i++) o[i] = i;
		return new BEnumRange(null, o, tags.clone());
	}

	/** The range of a frozen enum type. */
	public static BEnumRange make(Type frozen)
	{
		BFrozenEnum[] all = BFrozenEnum.values(frozen.getTypeClass());
		int[] o = new int[all.length];
		String[] t = new String[all.length];
		for (int i = 0; i < all.length; i++) { o[i] = all[i].getOrdinal(); t[i] = all[i].getTag(); }
		return new BEnumRange(all, o, t);
	}

	private BEnumRange(BFrozenEnum[] frozen, int[] ordinals, String[] tags)
	{
		this.frozen = frozen;
		this.ordinals = ordinals;
		this.tags = tags;
	}

	public int[] getOrdinals() { return ordinals.clone(); }

	public boolean isOrdinal(int ordinal) { return indexOf(ordinal) >= 0; }

	public boolean isTag(String tag) { return indexOf(tag) >= 0; }

	public String getTag(int ordinal) { int i = indexOf(ordinal); return i < 0 ? String.valueOf(ordinal) : tags[i]; }

	public String getDisplayTag(int ordinal, Context cx) { return getTag(ordinal); }

	public int tagToOrdinal(String tag) { int i = indexOf(tag); if (i < 0) throw new IllegalArgumentException(tag); return ordinals[i]; }

	public boolean isFrozen() { return frozen != null; }

	public BEnum get(int ordinal) { return get(ordinal, true); }

	public BEnum get(int ordinal, boolean allowDynamic)
	{
		int i = indexOf(ordinal);
		if (frozen != null && i >= 0) return frozen[i];
		if (i < 0 && !allowDynamic) throw new IllegalArgumentException("Not in range: " + ordinal);
		return BDynamicEnum.make(ordinal, this);
	}

	public BEnum get(String tag)
	{
		int i = indexOf(tag);
		if (i < 0) throw new IllegalArgumentException("Not in range: " + tag);
		return frozen != null ? frozen[i] : BDynamicEnum.make(ordinals[i], this);
	}

	private int indexOf(int ordinal) { for (int i = 0; i < ordinals.length; i++) if (ordinals[i] == ordinal) return i; return -1; }

	private int indexOf(String tag) { for (int i = 0; i < tags.length; i++) if (tags[i].equals(tag)) return i; return -1; }

	public int hashCode() { return Arrays.hashCode(ordinals) * 31 + Arrays.hashCode(tags); }

	public boolean equals(Object o)
	{
		return o instanceof BEnumRange && Arrays.equals(((BEnumRange)o).ordinals, ordinals) && Arrays.equals(((BEnumRange)o).tags, tags);
	}

	public String toString() { return encodeToString(); }

	/** ordinal=tag pairs joined by ',' (tags are slot-path escaped). */
	public String encodeToString()
	{
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < ordinals.length; i++)
		{
			if (i > 0) s.append(',');
			s.append(ordinals[i]).append('=').append(javax.baja.naming.SlotPath.escape(tags[i]));
		}
		return s.toString();
	}

	/**
	 * A frozen range is written as plain pairs, so decoding gives a listed range whose isFrozen is
	 * false, unlike the framework, which encodes the frozen type.
	 */
	public BObject decodeFromString(String s)
	{
		if (s.trim().length() == 0) return DEFAULT;
		String[] parts = s.split(",");
		int[] o = new int[parts.length];
		String[] t = new String[parts.length];
		for (int i = 0; i < parts.length; i++)
		{
			int eq = parts[i].indexOf('=');
			o[i] = Integer.parseInt(parts[i].substring(0, eq).trim());
			t[i] = javax.baja.naming.SlotPath.unescape(parts[i].substring(eq + 1));
		}
		return new BEnumRange(null, o, t);
	}

	private final BFrozenEnum[] frozen;
	private final int[] ordinals;
	private final String[] tags;

	public Type getType() { return TYPE; }
	public static final BEnumRange DEFAULT = new BEnumRange(null, new int[0], new String[0]);
	public static final Type TYPE = Sys.loadType(BEnumRange.class);
}
