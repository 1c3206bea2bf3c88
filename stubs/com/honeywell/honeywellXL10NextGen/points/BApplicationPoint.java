/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): what an input point and an output point of an application share: a numeric point that keeps its kind and its facets per network interface; the handles of the hidden network objects it belongs to are its ord slots named after the interface plus an index, where the plug-in writes and reads them. The NI managers of its macro are told when it starts, stops, gets a link and is the source of one that is added or removed; its logic's resource manager counts the memory of its links when one is added or removed. */
package com.honeywell.honeywellXL10NextGen.points;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.logicContainers.BLogicContainer;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import javax.baja.control.BNumericPoint;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.units.BUnit;

public abstract class BApplicationPoint
	extends BNumericPoint
	implements BIOPointInterface
{
	public static final Property pointType = newProperty(0, BXL10NextGenPointType.DEFAULT, null);
	public static final Property internalTypeOfObject = newProperty(0, BXL10NextGenPointType.DEFAULT, null);
	public static final Property internalUnitName = newProperty(0, "", null);

	public BXL10NextGenPointType getPointType() { return (BXL10NextGenPointType)get(pointType); }
	public void setPointType(BXL10NextGenPointType v) { set(pointType, v, null); }

	public BXL10NextGenPointType getInternalTypeOfObject() { return (BXL10NextGenPointType)get(internalTypeOfObject); }
	public void setInternalTypeOfObject(BXL10NextGenPointType v) { set(internalTypeOfObject, v, null); }

	public void setInternalUnitName(String v) { setString(internalUnitName, v == null ? "" : v, null); }

	public void setInternalFacets(BFacets facets) { setFacets(facets); }

	public BFacets getNetworkFacets(String niName) { return (BFacets)networkFacets.get(niName); }
	public void setNetworkFacets(String niName, BFacets facets) { networkFacets.put(niName, facets); }
	public void setNetworkFacets(String niName, BFacets facets, Context cx) { networkFacets.put(niName, facets); }

	/** The point's value as text. */
	public String getPointValue() { return String.valueOf(getOut().getValue()); }

	/** The unit name set on the point, else the unit of its facets. */
	public String getUnitString()
	{
		String name = getString(internalUnitName);
		return name.length() > 0 ? name : getUnitString(getFacets());
	}

	/** The name of the unit in the given facets, or null. */
	public String getUnitString(BFacets facets)
	{
		Object unit = facets == null ? null : facets.get(BFacets.UNITS);
		return unit instanceof BUnit ? ((BUnit)unit).getUnitName() : null;
	}

	public boolean isPointInvalid() { return !invalid.isEmpty(); }
	public boolean isPointInvalid(String niName) { return invalid.contains(niName) || invalid.contains(ALL); }
	public void makePointInvalid() { invalid.add(ALL); }
	public void makePointInvalid(String niName) { invalid.add(niName); }
	public void makePointInvalidForNetwork(String niName) { makePointInvalid(niName); }

	/** Sets the point's value from its text (a number). */
	public void setPointValue(String value) { setOut(new BStatusNumeric(Double.parseDouble(value.trim()))); }

	/** Replaces the old handles of the given interface by the new ones (old null: adds them; a null new one adds nothing); each new one goes in the next free slot named niName plus an index. */
	public void updateHiddenObjectHandle(BOrd[] oldHandles, BOrd[] newHandles, String niName)
	{
		Property[] slots = niOrdSlots(this, niName);
		for (int i = 0; oldHandles != null && i < slots.length; i++)
			if (Arrays.asList(oldHandles).contains(get(slots[i]))) remove(slots[i]);
		for (int i = 0, n = 0; newHandles != null && i < newHandles.length; i++)
		{
			if (newHandles[i] == null) continue;
			while (getProperty(niName + n) != null) n++;
			add(niName + n, newHandles[i]);
		}
		invalid.remove(niName);
	}

	/** All handles of the hidden network objects the point belongs to: its ord slots of every interface. */
	public BOrd[] getHandleOfHiddenObject()
	{
		Property[] slots = niOrdSlots(this, null);
		BOrd[] ords = new BOrd[slots.length];
		for (int i = 0; i < slots.length; i++) ords[i] = (BOrd)get(slots[i]);
		return ords;
	}

	/** The component's ord slots named niName plus an index (any name plus an index when niName is null). */
	public static Property[] niOrdSlots(BComponent c, String niName)
	{
		String name = niName == null ? ".*" : Pattern.quote(niName);
		List list = new ArrayList();
		Property[] p = c.getDynamicPropertiesArray();
		for (int i = 0; i < p.length; i++)
			if (c.get(p[i]) instanceof BOrd && p[i].getName().matches(name + "\\d+")) list.add(p[i]);
		return (Property[])list.toArray(new Property[list.size()]);
	}

	/** The point started in a macro: the NI managers are told. */
	public void started() throws Exception
	{
		super.started();
		BINIManager[] ni = niManagers(this);
		for (int i = 0; i < ni.length; i++) ni[i].niObjectStarted(this);
	}

	/** The point stopped in a macro (removed or unloaded): the NI managers are told. */
	public void stopped() throws Exception
	{
		BINIManager[] ni = niManagers(this);
		for (int i = 0; i < ni.length; i++) ni[i].niObjectStopped(this);
		super.stopped();
	}

	/** Before a link into the running point is added or removed, its links' memory is counted. */
	public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx) { super.checkAdd(name, value, flags, facets, cx); linkMemory = BLogicContainer.linkMemoryBefore(this, value); }

	public void checkRemove(Property p, Context cx) { super.checkRemove(p, cx); linkMemory = BLogicContainer.linkMemoryBefore(this, get(p)); }

	/** A link into the point was removed: the resource manager takes the change of its links' memory. */
	public void removed(Property p, BValue oldValue, Context cx)
	{
		super.removed(p, oldValue, cx);
		BLogicContainer.linkMemoryAfter(this, linkMemory);
	}

	/** A link into the point was added: the resource manager takes the change of its links' memory, the NI managers are told. */
	public void added(Property p, Context cx)
	{
		super.added(p, cx);
		BLogicContainer.linkMemoryAfter(this, linkMemory);
		if (!(get(p) instanceof BLink)) return;
		BLink link = (BLink)get(p);
		BComponent source = link.getSourceComponent();
		if (source == null) return;
		Slot sourceSlot = source.getSlot(link.getSourceSlotName()), targetSlot = getSlot(link.getTargetSlotName());
		BINIManager[] ni = niManagers(this);
		for (int i = 0; i < ni.length; i++) ni[i].linkAddedTo(this, targetSlot, source, sourceSlot);
	}

	/** A link from the point was added: the NI managers are told of the knob. */
	public void knobAdded(Knob knob, Context cx)
	{
		super.knobAdded(knob, cx);
		BINIManager[] ni = niManagers(this);
		for (int i = 0; i < ni.length; i++) ni[i].knobAddedTo(this, knob.getSourceSlot(), knob.getTargetComponent(), knob.getTargetSlot());
	}

	/** A link from the point was removed: the NI managers are told of the knob. */
	public void knobRemoved(Knob knob, Context cx)
	{
		super.knobRemoved(knob, cx);
		BINIManager[] ni = niManagers(this);
		for (int i = 0; i < ni.length; i++) ni[i].knobRemovedFrom(this, knob.getSourceSlot(), knob.getTargetComponent(), knob.getTargetSlot());
	}

	/** The NI managers of the macro that holds the component (none when its parent is no macro). */
	public static BINIManager[] niManagers(BComponent c)
	{
		return BApplicationManager.niManagers(c.getParent() instanceof BIMacro ? (BIMacro)c.getParent() : null);
	}

	private static final String ALL = "";
	private final Map networkFacets = new HashMap();
	private int[] linkMemory;
	private final Set invalid = new HashSet();
}
