/* Stand-in for the javax.baja host framework (not available): components marked for copying elsewhere. */
package javax.baja.space;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;

public class Mark
{
	public Mark(BComponent c, String name) { this(new BComponent[] { c }, new String[] { name }); }

	public Mark(BComponent c) { this(c, c.getName()); }

	public Mark(BComponent[] cs, String[] names)
	{
		this.components = cs.clone();
		this.names = names.clone();
	}

	public BComponent[] getValues() { return components.clone(); }

	/** Adds a copy of each marked component to the parent under its name (made unique when taken). */
	public BComponent[] copyTo(BComponent parent, Context cx)
	{
		BComponent[] r = new BComponent[components.length];
		for (int i = 0; i < components.length; i++)
		{
			BComponent copy = (BComponent)components[i].newCopy();
			String n = names[i] == null ? null : parent.getSlot(names[i]) == null ? names[i] : names[i] + "?";
			parent.add(n, copy, 0, null, cx);
			r[i] = copy;
		}
		return r;
	}

	private final BComponent[] components;
	private final String[] names;
}
