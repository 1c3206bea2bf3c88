/* Stand-in for the javax.baja host framework (not available): walks the slots of a complex one at a time. */
package javax.baja.sys;

import java.util.Iterator;
import java.util.List;

public class SlotCursor<T extends Slot>
	implements Iterable<T>
{
	SlotCursor(BComplex owner, List<T> slots)
	{
		this.owner = owner;
		this.slots = slots;
	}

	public boolean next()
	{
		if (index + 1 >= slots.size()) { index = slots.size(); return false; }
		index++;
		return true;
	}

	public boolean next(Class<?> cls)
	{
		while (next())
		{
			Slot s = slot();
			if (s.isProperty() && cls.isInstance(owner.get((Property)s))) return true;
		}
		return false;
	}

	public T slot() { return slots.get(index); }

	public Property property() { return (Property)slot(); }

	public Action action() { return (Action)slot(); }

	public BValue get() { return owner.get((Property)slot()); }

	/** The current property's value as text. */
	public String getString() { BValue v = get(); return v instanceof BString ? ((BString)v).getString() : String.valueOf(v); }

	public Iterator<T> iterator() { return slots.iterator(); }

	private final BComplex owner;
	private final List<T> slots;
	private int index = -1;
}
