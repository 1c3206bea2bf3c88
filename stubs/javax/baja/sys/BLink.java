/* Stand-in for the javax.baja host framework (not available): a link held by its target component; it names the
   source component (by ord) and the source and target slots. */
package javax.baja.sys;

import javax.baja.naming.BOrd;

public class BLink
	extends BStruct
{
	public static final Property sourceOrd = newProperty(0, BOrd.DEFAULT, null);
	public static final Property sourceSlotName = newProperty(0, "", null);
	public static final Property targetSlotName = newProperty(0, "", null);
	public static final Property enabled = newProperty(0, true, null);

	public BLink() { }

	public BLink(BOrd sourceOrd, String sourceSlot, String targetSlot, boolean enabled)
	{
		setSourceOrd(sourceOrd);
		setSourceSlotName(sourceSlot);
		setTargetSlotName(targetSlot);
		setEnabled(enabled);
	}

	public BLink(BComponent source, String sourceSlot, String targetSlot, boolean enabled)
	{
		this(source.getSlotPath() == null ? BOrd.DEFAULT : BOrd.make(source.getSlotPath().toString()), sourceSlot, targetSlot, enabled);
		this.source = source;
	}

	public BOrd getSourceOrd() { return (BOrd)get(sourceOrd); }
	public void setSourceOrd(BOrd v) { set(sourceOrd, v, null); }
	public String getSourceSlotName() { return getString(sourceSlotName); }
	public void setSourceSlotName(String v) { setString(sourceSlotName, v, null); }
	public String getTargetSlotName() { return getString(targetSlotName); }
	public void setTargetSlotName(String v) { setString(targetSlotName, v, null); }
	public boolean getEnabled() { return getBoolean(enabled); }
	public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

	/** The source: the component given when made, else the source ord resolved from the target. */
	public BComponent getSourceComponent()
	{
		if (source != null) return source;
		BComponent target = getTargetComponent();
		if (target == null) return null;
		try
		{
			return (BComponent)getSourceOrd().resolve(target).get();
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	/** Binds the link to its source component (resolved from the source ord when not given). */
	public void activate()
	{
		if (source == null) source = getSourceComponent();
	}

	public boolean isActive() { return source != null; }

	public BComponent getTargetComponent() { return getParentComponent(); }

	public Slot getSourceSlot() { BComponent s = getSourceComponent(); return s == null ? null : s.getSlot(getSourceSlotName()); }

	public Slot getTargetSlot() { BComponent t = getTargetComponent(); return t == null ? null : t.getSlot(getTargetSlotName()); }

	private transient BComponent source;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLink.class);
}
