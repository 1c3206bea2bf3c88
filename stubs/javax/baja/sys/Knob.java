/* Stand-in for the javax.baja host framework (not available): the source end of a link, seen from the source; it keeps the link's source and target as they were when it was made, so the knob of a link that is then removed still names them. */
package javax.baja.sys;

import javax.baja.naming.BOrd;

public class Knob
{
	public Knob(BLink link)
	{
		this.link = link;
		source = link.getSourceComponent();
		target = link.getTargetComponent();
	}

	public BLink getLink() { return link; }

	public BComponent getSourceComponent() { return source; }

	public String getSourceSlotName() { return link.getSourceSlotName(); }

	public Slot getSourceSlot() { return source == null ? null : source.getSlot(link.getSourceSlotName()); }

	public BComponent getTargetComponent() { return target; }

	public String getTargetSlotName() { return link.getTargetSlotName(); }

	public Slot getTargetSlot() { return target == null ? null : target.getSlot(link.getTargetSlotName()); }

	public BOrd getTargetOrd()
	{
		BComponent t = target;
		return t == null ? BOrd.DEFAULT : BOrd.make(t.getSlotPath().toString());
	}

	private final BLink link;
	private final BComponent source, target;
}
