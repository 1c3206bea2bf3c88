/* Stand-in for the javax.baja host framework (not available): a named member of a complex (property or action).
   A frozen slot learns its name from the static field that holds it (found by reflection over the declaring class). */
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class Slot
{
	Slot(String name, int flags, BFacets facets, Class<?> declarer)
	{
		this.name = name;
		this.flags = flags;
		this.facets = facets == null ? BFacets.NULL : facets;
		this.declarer = declarer;
	}

	public String getName()
	{
		if (name == null && declarer != null)
		{
			for (Field f : declarer.getDeclaredFields())
			{
				if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
				try
				{
					f.setAccessible(true);
					if (f.get(null) == this) { name = f.getName(); break; }
				}
				catch (Exception e) { }
			}
		}
		return name;
	}

	void nameFromField(String n) { if (name == null) name = n; }

	public String getDisplayName(Context cx) { return getDefaultDisplayName(cx); }

	/** The name as shown: the slot name unescaped (no lexicon here). */
	public String getDefaultDisplayName(Context cx) { return javax.baja.naming.SlotPath.unescape(getName()); }

	public int getFlags() { return flags; }
	public int getDefaultFlags() { return flags; }
	public BFacets getFacets() { return facets; }

	public boolean isFrozen() { return declarer != null; }
	public boolean isDynamic() { return declarer == null; }

	public boolean isProperty() { return false; }
	public boolean isAction() { return false; }
	public boolean isTopic() { return false; }
	public Property asProperty() { return (Property)this; }
	public Action asAction() { return (Action)this; }

	public String toString() { return getName(); }

	String name;
	int flags;
	BFacets facets;
	final Class<?> declarer;
}
