/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the base of the restorers: upgrades a component saved by an older version. The version a component was saved with is kept in its "version" slot; a component that holds a non-empty one is restored (restoreFlag) and compVer is that version. */
package com.honeywell.honeywellXL10NextGen.restorer;

import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.Version;

public class BVersionManager extends BObject
{
	/** Reads the version the component was saved with; sets restoreFlag if it holds one. */
	public void restore(BComponent component)
	{
		restored = component;
		BValue saved = component == null ? null : component.get(VERSION);
		restoreFlag = saved instanceof BString && ((BString)saved).getString().length() > 0;
		compVer = new Version(restoreFlag ? ((BString)saved).getString() : "0");
	}

	/** Stores the version the component is saved with; null marks it as up to date (empties the saved version). */
	protected void setVersion(BComponent component, String version)
	{
		Property p = component.getProperty(VERSION);
		if (p != null) component.set(p, BString.make(version == null ? "" : version), null);
		else if (version != null) component.add(VERSION, BString.make(version));
	}

	/** Takes removeFlags off and puts addFlags on the named slot of the component (if it has one). */
	public static void setFlags(BComponent component, int removeFlags, String slotName, int addFlags)
	{
		Slot slot = component.getSlot(slotName);
		if (slot != null) component.setFlags(slot, (component.getFlags(slot) & ~removeFlags) | addFlags);
	}

	/** The name of the unit in the facets of the point held in the named slot of the component being restored, or null. */
	protected String getNetworkUnit(String fieldName)
	{
		BValue field = restored == null ? null : restored.get(fieldName);
		if (!(field instanceof BIOPointInterface)) return null;
		BFacets facets = ((BIOPointInterface)field).getFacets();
		Object unit = facets == null ? null : facets.get(BFacets.UNITS);
		return unit instanceof BUnit ? ((BUnit)unit).getUnitName() : null;
	}

	/** Checks the enumeration type of the point against the application; the stand-in knows no enumeration types, so it changes nothing. */
	protected void verifyEnumTypeForPoint(BIOPointInterface point, BApplicationLogic application)
	{
	}

	/** Corrects the facets of a temperature set point field of a configuration variable; the stand-in knows no corrections, so it changes nothing. */
	protected void correctNciTSPFacet(BIOPointInterface point)
	{
	}

	protected boolean restoreFlag;
	protected Version compVer = new Version("0");
	protected SpyderUnits spyderUnits = SpyderUnits.getInstance();
	private BComponent restored;

	private static final String VERSION = "version";

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BVersionManager.class);
}
