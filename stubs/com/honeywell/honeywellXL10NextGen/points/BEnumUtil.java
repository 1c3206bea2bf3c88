/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the enumerations of a point, one enum range per data type name (kept as child slots), and the one currently selected. */
package com.honeywell.honeywellXL10NextGen.points;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEnumUtil
	extends BComponent
{
	public static final Property currentSelection = newProperty(0, "", null);

	public String getCurrentSelection() { return getString(currentSelection); }
	public void setCurrentSelection(String v) { setString(currentSelection, v, null); }

	/** Keeps the range under the given name (replacing one already kept). */
	public void addEnum(String name, BEnumRange range)
	{
		String slot = SlotPath.escape(name);
		if (getProperty(slot) == null) add(slot, range);
		else set(slot, range);
	}

	public BEnumRange getEnumRange(String name)
	{
		Property p = getProperty(SlotPath.escape(name));
		return p == null ? null : (BEnumRange)get(p);
	}

	/** The ordinal of the tag in the range kept under the given name. */
	public int getOrdinal(String name, String tag)
	{
		return getEnumRange(name).tagToOrdinal(tag);
	}

	public BEnumUtil getNewCopy() { return (BEnumUtil)newCopy(); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BEnumUtil.class);
}
