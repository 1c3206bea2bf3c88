/* Stand-in for the javax.baja host framework (not available): a slot that holds a value, with a default. */
package javax.baja.sys;

public class Property
	extends Slot
{
	Property(String name, int flags, BValue def, BFacets facets, Class<?> declarer)
	{
		super(name, flags, facets, declarer);
		this.def = def;
	}

	public BValue getDefaultValue() { return def; }

	public Type getType() { return def == null ? null : def.getType(); }

	public boolean isProperty() { return true; }

	final BValue def;
}
