/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): an input point of an application (see BApplicationPoint), with its fallback value; its checks of what it is attached to and of its UI calibration offset ask the NI managers of its macro. */
package com.honeywell.honeywellXL10NextGen.points;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BInputPoint
	extends BApplicationPoint
{
	public static final Property fallback = newProperty(0, new BStatusNumeric(), null);

	public BInputPoint() { }

	/** A point made by the tool (the flag says it is one; the stand-in keeps no other state for it). */
	public BInputPoint(boolean madeByTool) { }

	/** The name shown in place of a unit for this point: the unit name set on the point. */
	public String getUnitLessName(BPiranhaModeEnum mode) { return getString(internalUnitName); }

	/** The index of the UI calibration offset the point feeds, or null: the first answer of the NI managers of its macro. */
	public BInteger isAttachedToUICalOffset()
	{
		BINIManager[] ni = niManagers(this);
		for (int i = 0; i < ni.length; i++) { BInteger r = ni[i].isAttachedToUICalOffset(this); if (r != null) return r; }
		return null;
	}

	/** The title of the time object the point feeds, or null: the first answer of the NI managers of its macro. */
	public String isAttachedToTimeObject()
	{
		BINIManager[] ni = niManagers(this);
		for (int i = 0; i < ni.length; i++) { String r = ni[i].isAttachedToTimeObject(this); if (r != null) return r; }
		return null;
	}

	/** The name of the network input of the temperature set point block the point feeds, or null: the first answer of the NI managers of its macro. */
	public String isAttachedToTempSetPointBlock()
	{
		BINIManager[] ni = niManagers(this);
		for (int i = 0; i < ni.length; i++) { String r = ni[i].isAttachedToTempSetPointBlock(this); if (r != null) return r; }
		return null;
	}

	/** True if the point has a UI calibration offset in the backend: any NI manager of its macro says so. */
	public boolean hasBackendUiCalOffset()
	{
		BINIManager[] ni = niManagers(this);
		for (int i = 0; i < ni.length; i++) if (ni[i].hasBackendUiCalOffset(this)) return true;
		return false;
	}

	/** True if the offset may be set on the point's UI calibration offset from the linked point: any NI manager of its macro, asked with the point's application, says so. */
	public boolean isValueValidForUICalOffset(BIOPointInterface linkedPoint, float offsetValue)
	{
		BINIManager[] ni = niManagers(this);
		BIMacro app = BUtilityClass.getRootMacroItemFromComp(this);
		for (int i = 0; app instanceof BIApplication && i < ni.length; i++) if (ni[i].isValueValidForUICalOffset((BIApplication)app, linkedPoint, offsetValue)) return true;
		return false;
	}

	public BStatusNumeric getFallback() { return (BStatusNumeric)get(fallback); }
	public void setFallback(BStatusNumeric v) { set(fallback, v, null); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BInputPoint.class);
}
