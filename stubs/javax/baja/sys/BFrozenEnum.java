/* Stand-in for the javax.baja host framework (not available): an enum whose values are the static constants
   of its class; a value's tag is the name of the static field that holds it. */
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class BFrozenEnum
	extends BEnum
{
	protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

	protected BFrozenEnum(int ordinal, String tag) { this.ordinal = ordinal; this.tag = tag; }

	public int getOrdinal() { return ordinal; }

	public String getTag()
	{
		if (tag == null)
		{
			for (Field f : getClass().getDeclaredFields())
			{
				if (!Modifier.isStatic(f.getModifiers()) || f.getType() != getClass() || f.getName().equals("DEFAULT")) continue;
				try
				{
					f.setAccessible(true);
					if (f.get(null) == this) { tag = f.getName(); break; }
				}
				catch (Exception e) { }
			}
		}
		return tag == null ? String.valueOf(ordinal) : tag;
	}

	public BEnumRange getRange()
	{
		if (range == null) range = BEnumRange.make(getType());
		return range;
	}

	/** The constants of a frozen enum class, in declaration order (DEFAULT and repeats left out). */
	static BFrozenEnum[] values(Class<?> cls)
	{
		List<BFrozenEnum> r = new ArrayList<>();
		for (Field f : cls.getDeclaredFields())
		{
			if (!Modifier.isStatic(f.getModifiers()) || f.getType() != cls || f.getName().equals("DEFAULT")) continue;
			try
			{
				f.setAccessible(true);
				Object v = f.get(null);
				if (v instanceof BFrozenEnum && !r.contains(v)) r.add((BFrozenEnum)v);
			}
			catch (Exception e) { }
		}
		return r.toArray(new BFrozenEnum[0]);
	}

	public int hashCode() { return ordinal; }

	public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((BFrozenEnum)o).ordinal == ordinal; }

	public String encodeToString() { return getTag(); }

	public BObject decodeFromString(String s) { return getRange().get(s.trim()); }

	private final int ordinal;
	private String tag;
	private BEnumRange range;

	public static final Type TYPE = Sys.loadType(BFrozenEnum.class);
}
