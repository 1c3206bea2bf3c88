/* Stand-in for the javax.baja host framework (not available): the source end of a link, seen from the source. */
package javax.baja.sys;

import javax.baja.naming.BOrd;

public class Knob
{
	public Knob(BLink link) { this.link = link; }

	public BLink getLink() { return link; }

	public BComponent getSourceComponent() { return link.getSourceComponent(); }

	public String getSourceSlotName() { return link.getSourceSlotName(); }

	public Slot getSourceSlot() { return link.getSourceSlot(); }

	public BComponent getTargetComponent() { return link.getTargetComponent(); }

	public String getTargetSlotName() { return link.getTargetSlotName(); }

	public Slot getTargetSlot() { return link.getTargetSlot(); }

	public BOrd getTargetOrd()
	{
		BComponent t = link.getTargetComponent();
		return t == null ? BOrd.DEFAULT : BOrd.make(t.getSlotPath().toString());
	}

	private final BLink link;
}
