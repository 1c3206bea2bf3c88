/* Stand-in for the javax.baja host framework (not available): a value made of slots (BStruct, BComponent).
   Frozen slots come from the static Property/Action fields (newProperty/newAction); each instance holds its own
   property values (a complex default is copied per instance) and, for components, dynamic slots. */
package javax.baja.sys;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class BComplex
	extends BValue
{
////////////////////////////////////////////////////////////////
// Slot definitions
////////////////////////////////////////////////////////////////

	public static Property newProperty(int flags, BValue def, BFacets facets)
	{
		return new Property(null, flags, def, facets, callerClass());
	}

	public static Property newProperty(int flags, BValue def) { return new Property(null, flags, def, null, callerClass()); }
	public static Property newProperty(int flags, boolean def, BFacets facets) { return new Property(null, flags, BBoolean.make(def), facets, callerClass()); }
	public static Property newProperty(int flags, boolean def) { return new Property(null, flags, BBoolean.make(def), null, callerClass()); }
	public static Property newProperty(int flags, int def, BFacets facets) { return new Property(null, flags, BInteger.make(def), facets, callerClass()); }
	public static Property newProperty(int flags, int def) { return new Property(null, flags, BInteger.make(def), null, callerClass()); }
	public static Property newProperty(int flags, long def, BFacets facets) { return new Property(null, flags, BLong.make(def), facets, callerClass()); }
	public static Property newProperty(int flags, float def, BFacets facets) { return new Property(null, flags, BFloat.make(def), facets, callerClass()); }
	public static Property newProperty(int flags, float def) { return new Property(null, flags, BFloat.make(def), null, callerClass()); }
	public static Property newProperty(int flags, double def, BFacets facets) { return new Property(null, flags, BDouble.make(def), facets, callerClass()); }
	public static Property newProperty(int flags, double def) { return new Property(null, flags, BDouble.make(def), null, callerClass()); }
	public static Property newProperty(int flags, String def, BFacets facets) { return new Property(null, flags, BString.make(def), facets, callerClass()); }
	public static Property newProperty(int flags, String def) { return new Property(null, flags, BString.make(def), null, callerClass()); }

	public static Action newAction(int flags, BValue paramDefault, BFacets facets)
	{
		return new Action(null, flags, paramDefault, facets, callerClass());
	}

	public static Action newAction(int flags, BValue paramDefault) { return new Action(null, flags, paramDefault, null, callerClass()); }
	public static Action newAction(int flags, BFacets facets) { return new Action(null, flags, null, facets, callerClass()); }
	public static Action newAction(int flags) { return new Action(null, flags, null, null, callerClass()); }

	/** The class whose static initialiser defines the slot (first caller outside this file's classes). */
	private static Class<?> callerClass()
	{
		return WALKER.walk(s -> s.map(StackWalker.StackFrame::getDeclaringClass)
			.filter(c -> c != BComplex.class && c != BComponent.class && c != BStruct.class)
			.findFirst().orElse(BComplex.class));
	}

	private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

////////////////////////////////////////////////////////////////
// Tree
////////////////////////////////////////////////////////////////

	public BComplex getParent() { return parent; }

	public BComponent getParentComponent()
	{
		for (BComplex p = parent; p != null; p = p.parent)
			if (p instanceof BComponent) return (BComponent)p;
		return null;
	}

	public String getName() { return propInParent == null ? null : propInParent.getName(); }

	public Property getPropertyInParent() { return propInParent; }

	/**
	 * Gives the raw slot name in this stub, while the framework's getDisplayName looks the slot up
	 * in the module lexicon and otherwise unescapes the name, so escaped or translated names
	 * differ here.
	 */
	public String getDisplayName(Context cx) { return getName(); }

////////////////////////////////////////////////////////////////
// Slots
////////////////////////////////////////////////////////////////

	static final class Entry
	{
		Entry(Slot slot, BValue value, int flags, BFacets facets)
		{
			this.slot = slot; this.value = value; this.flags = flags; this.facets = facets;
		}
		Slot slot;
		BValue value;
		int flags;
		BFacets facets;
	}

	/** This instance's slots, made on first use from the type's frozen slots. */
	final LinkedHashMap<String, Entry> slotMap()
	{
		if (slots == null)
		{
			LinkedHashMap<String, Entry> m = new LinkedHashMap<>();
			for (Slot s : getType().getFrozenSlots())
			{
				BValue v = null;
				if (s.isProperty())
				{
					v = ((Property)s).def;
					if (v instanceof BComplex) v = v.newCopy();
				}
				m.put(s.getName(), new Entry(s, v, s.flags, s.facets));
			}
			slots = m;
			for (Entry e : m.values())
				if (e.value instanceof BComplex) ((BComplex)e.value).setParent(this, (Property)e.slot);
		}
		return slots;
	}

	final Entry entry(Slot s)
	{
		return s == null ? null : slotMap().get(s.getName());
	}

	void setParent(BComplex p, Property prop)
	{
		parent = p;
		propInParent = prop;
	}

	public Slot getSlot(String name) { Entry e = slotMap().get(name); return e == null ? null : e.slot; }

	public Property getProperty(String name) { Slot s = getSlot(name); return s instanceof Property ? (Property)s : null; }

	public Action getAction(String name) { Slot s = getSlot(name); return s instanceof Action ? (Action)s : null; }

	public Slot[] getSlotsArray() { return listSlots(Slot.class, false).toArray(new Slot[0]); }

	public Property[] getPropertiesArray() { return listSlots(Property.class, false).toArray(new Property[0]); }

	public Property[] getFrozenPropertiesArray()
	{
		List<Property> r = new ArrayList<>();
		for (Property p : listSlots(Property.class, false)) if (p.isFrozen()) r.add(p);
		return r.toArray(new Property[0]);
	}

	public Property[] getDynamicPropertiesArray() { return listSlots(Property.class, true).toArray(new Property[0]); }

	public Action[] getActionsArray() { return listSlots(Action.class, false).toArray(new Action[0]); }

	public SlotCursor<Slot> getSlots() { return new SlotCursor<>(this, listSlots(Slot.class, false)); }

	public SlotCursor<Property> getProperties() { return new SlotCursor<>(this, listSlots(Property.class, false)); }

	public SlotCursor<Action> getActions() { return new SlotCursor<>(this, listSlots(Action.class, false)); }

	final <T extends Slot> List<T> listSlots(Class<T> cls, boolean dynamicOnly)
	{
		List<T> r = new ArrayList<>();
		for (Entry e : slotMap().values())
			if (cls.isInstance(e.slot) && (!dynamicOnly || e.slot.isDynamic())) r.add(cls.cast(e.slot));
		return r;
	}

	public int getFlags(Slot s) { Entry e = entry(s); return e == null ? 0 : e.flags; }

	public void setFlags(Slot s, int flags) { setFlags(s, flags, null); }

	public void setFlags(Slot s, int flags, Context cx)
	{
		Entry e = entry(s);
		if (e == null) throw new IllegalArgumentException("No slot " + s);
		e.flags = flags;
		if (s.isDynamic()) s.flags = flags;
		fireFlagsChanged(e.slot, cx);
	}

	public BFacets getSlotFacets(Slot s) { Entry e = entry(s); return e == null ? BFacets.NULL : e.facets; }

	/** The values of the properties that are components (or of the given class). */
	public <T> T[] getChildren(Class<T> cls)
	{
		List<T> r = new ArrayList<>();
		for (Entry e : slotMap().values())
			if (e.slot.isProperty() && cls.isInstance(e.value)) r.add(cls.cast(e.value));
		@SuppressWarnings("unchecked")
		T[] a = (T[])java.lang.reflect.Array.newInstance(cls, r.size());
		return r.toArray(a);
	}

////////////////////////////////////////////////////////////////
// Values
////////////////////////////////////////////////////////////////

	public BValue get(Property p) { Entry e = entry(p); return e == null ? null : e.value; }

	public BValue get(String name) { Entry e = slotMap().get(name); return e == null || !e.slot.isProperty() ? null : e.value; }

	public void set(Property p, BValue v) { set(p, v, null); }

	public void set(String name, BValue v) { set(getProperty(name), v, null); }

	public void set(Property p, BValue v, Context cx)
	{
		Entry e = entry(p);
		if (e == null || !e.slot.isProperty()) throw new IllegalArgumentException("No property " + p + " in " + getType());
		if (v == null) throw new NullPointerException("value of " + p);
		BValue old = e.value;
		if (old == v) return;
		if (old instanceof BComplex && ((BComplex)old).parent == this) ((BComplex)old).detach();
		e.value = v;
		if (v instanceof BComplex) ((BComplex)v).attach(this, (Property)e.slot);
		fireChanged((Property)e.slot, cx);
	}

	public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }
	public int getInt(Property p) { BValue v = get(p); return v instanceof BInteger ? ((BInteger)v).getInt() : (int)((BNumber)v).getNumber(); }
	public long getLong(Property p) { return (long)((BNumber)get(p)).getNumber(); }
	public float getFloat(Property p) { BValue v = get(p); return v instanceof BFloat ? ((BFloat)v).getFloat() : (float)((BNumber)v).getNumber(); }
	public double getDouble(Property p) { return ((BNumber)get(p)).getNumber(); }
	public String getString(Property p) { BValue v = get(p); return v instanceof BString ? ((BString)v).getString() : String.valueOf(v); }

	public void setBoolean(Property p, boolean v) { set(p, BBoolean.make(v), null); }
	public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }
	public void setInt(Property p, int v) { set(p, BInteger.make(v), null); }
	public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }
	public void setLong(Property p, long v) { set(p, BLong.make(v), null); }
	public void setLong(Property p, long v, Context cx) { set(p, BLong.make(v), cx); }
	public void setFloat(Property p, float v) { set(p, BFloat.make(v), null); }
	public void setFloat(Property p, float v, Context cx) { set(p, BFloat.make(v), cx); }
	public void setDouble(Property p, double v) { set(p, BDouble.make(v), null); }
	public void setDouble(Property p, double v, Context cx) { set(p, BDouble.make(v), cx); }
	public void setString(Property p, String v) { set(p, BString.make(v), null); }
	public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

////////////////////////////////////////////////////////////////
// Copy
////////////////////////////////////////////////////////////////

	public BValue newCopy(boolean exact)
	{
		BComplex c = (BComplex)getType().getInstance();
		copyInto(c);
		return c;
	}

	/** Copies every property value (and dynamic slot) of this into the given instance of the same type. */
	void copyInto(BComplex c)
	{
		for (Entry e : slotMap().values())
		{
			if (!e.slot.isProperty()) continue;
			BValue v = e.value == null ? null : e.value.newCopy();
			if (e.slot.isFrozen())
			{
				Entry t = c.slotMap().get(e.slot.getName());
				if (t == null) continue;
				if (t.value instanceof BComplex && ((BComplex)t.value).parent == c) ((BComplex)t.value).detach();
				t.value = v;
				t.flags = e.flags;
				if (v instanceof BComplex) ((BComplex)v).setParent(c, (Property)t.slot);
			}
			else if (c.slotMap().get(e.slot.getName()) == null)
			{
				Property np = new Property(e.slot.getName(), e.flags, v, e.facets, null);
				c.slotMap().put(np.getName(), new Entry(np, v, e.flags, e.facets));
				if (v instanceof BComplex) ((BComplex)v).setParent(c, np);
			}
		}
	}

	/** Takes a copy of each property value of the other complex (by name); dynamic ones this lacks are added. */
	public void copyFrom(BComplex from)
	{
		for (Property p : from.getPropertiesArray())
		{
			BValue v = from.get(p);
			if (v == null) continue;
			Property mine = getProperty(p.getName());
			if (mine != null) set(mine, v.newCopy(), null);
			else if (this instanceof BComponent) ((BComponent)this).add(p.getName(), v.newCopy(), from.getFlags(p), from.getSlotFacets(p), null);
		}
	}

	public boolean equivalent(Object o)
	{
		if (o == this) return true;
		if (!(o instanceof BComplex) || ((BComplex)o).getType() != getType()) return false;
		BComplex c = (BComplex)o;
		List<Property> a = listSlots(Property.class, false), b = c.listSlots(Property.class, false);
		if (a.size() != b.size()) return false;
		for (Property p : a)
		{
			BValue x = get(p), y = c.get(p.getName());
			if (x == null ? y != null : !x.equivalent(y)) return false;
		}
		return true;
	}

////////////////////////////////////////////////////////////////
// Hooks (components override)
////////////////////////////////////////////////////////////////

	void attach(BComplex p, Property prop) { setParent(p, prop); }

	void detach() { setParent(null, null); }

	/** Tells the nearest component that one of its properties (or a value inside it) changed. */
	void fireChanged(Property p, Context cx)
	{
		if (parent != null) parent.fireChanged(propInParent, cx);
	}

	void fireFlagsChanged(Slot s, Context cx) { }

	/** Adds a dynamic property (the part of add shared by components and vectors). */
	final Property addDynamic(String name, BValue value, int flags, BFacets facets)
	{
		if (value == null) throw new NullPointerException("value");
		LinkedHashMap<String, Entry> m = slotMap();
		name = uniqueName(name, value);
		if (!javax.baja.naming.SlotPath.isValidName(name)) throw new IllegalNameException(name);
		if (m.containsKey(name)) throw new DuplicateSlotException(name);
		if (facets == null) facets = BFacets.NULL;
		Property p = new Property(name, flags, value, facets, null);
		m.put(name, new Entry(p, value, flags, facets));
		return p;
	}

	/** Renames a dynamic property in place (its position stays). */
	final void renameDynamic(Entry e, String newName)
	{
		if (e.slot.isFrozen()) throw new IllegalArgumentException("Frozen slot " + e.slot);
		if (!javax.baja.naming.SlotPath.isValidName(newName)) throw new IllegalNameException(newName);
		LinkedHashMap<String, Entry> m = slotMap();
		if (m.containsKey(newName)) throw new DuplicateSlotException(newName);
		LinkedHashMap<String, Entry> n = new LinkedHashMap<>();
		for (java.util.Map.Entry<String, Entry> x : m.entrySet())
			n.put(x.getValue() == e ? newName : x.getKey(), x.getValue());
		e.slot.name = newName;
		m.clear();
		m.putAll(n);
	}

	final void setSlotFacets(Slot s, BFacets facets)
	{
		Entry e = entry(s);
		if (e == null) throw new IllegalArgumentException("No slot " + s);
		e.facets = facets == null ? BFacets.NULL : facets;
		if (s.isDynamic()) s.facets = e.facets;
	}

	/** A null name or one ending in '?' becomes a name not yet used here. */
	final String uniqueName(String name, BValue value)
	{
		if (name != null && !name.endsWith("?")) return name;
		String base = name == null ? value.getType().getTypeName() : name.substring(0, name.length() - 1);
		if (base.length() == 0) base = value.getType().getTypeName();
		name = base;
		for (int i = 1; slotMap().containsKey(name); i++) name = base + i;
		return name;
	}

	final BValue removeDynamic(Entry e)
	{
		if (e.slot.isFrozen()) throw new IllegalArgumentException("Frozen slot " + e.slot);
		slotMap().remove(e.slot.getName());
		return e.value;
	}

	public String toString(Context cx) { return getType().getTypeName(); }

	BComplex parent;
	Property propInParent;
	LinkedHashMap<String, Entry> slots;

	public static final Type TYPE = Sys.loadType(BComplex.class);
}
