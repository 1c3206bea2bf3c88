/* Stand-in for the javax.baja host framework (not available): a struct that also holds dynamic properties. */
package javax.baja.sys;

public class BVector
	extends BStruct
{
	public BVector() { }

	public Property add(String name, BValue value) { return add(name, value, 0, null, null); }

	public Property add(String name, BValue value, int flags) { return add(name, value, flags, null, null); }

	public Property add(String name, BValue value, int flags, BFacets facets) { return add(name, value, flags, facets, null); }

	public Property add(String name, BValue value, int flags, BFacets facets, Context cx)
	{
		Property p = addDynamic(name, value, flags, facets);
		if (value instanceof BComplex) ((BComplex)value).attach(this, p);
		fireChanged(p, cx);
		return p;
	}

	public void remove(Property p) { remove(p.getName()); }

	public void remove(String name)
	{
		Entry e = slotMap().get(name);
		if (e == null) throw new IllegalArgumentException("No slot " + name);
		BValue old = removeDynamic(e);
		if (old instanceof BComplex && ((BComplex)old).parent == this) ((BComplex)old).detach();
		fireChanged((Property)e.slot, null);
	}

	public void rename(Property p, String newName)
	{
		Entry e = entry(p);
		if (e == null) throw new IllegalArgumentException("No slot " + p);
		if (!e.slot.getName().equals(newName)) renameDynamic(e, newName);
	}

	public void setFacets(Slot s, BFacets facets) { setSlotFacets(s, facets); }

	public int size() { return getDynamicPropertiesArray().length; }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BVector.class);
}
