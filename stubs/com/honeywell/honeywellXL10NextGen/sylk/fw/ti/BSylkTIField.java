/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a field of a Sylk device: its value, its facets, the texts that describe it (label, the field it depends on, its reference on the device) and whether it was changed; a change of its value is passed to the folder of its device. */
package com.honeywell.honeywellXL10NextGen.sylk.fw.ti;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSylkTIField extends BComponent
{
	public static final Property value = newProperty(0, BFloat.make(0f), null);
	public static final Property facets = newProperty(0, BFacets.NULL, null);
	public static final Property label = newProperty(0, "", null);
	public static final Property dependsOn = newProperty(0, "", null);
	public static final Property fieldRefOnDevice = newProperty(0, "", null);
	public static final Property modified = newProperty(0, false, null);

	public BValue getValue() { return get(value); }
	public void setValue(BValue v) { set(value, v, null); }

	public BFacets getFacets() { return (BFacets)get(facets); }
	public void setFacets(BFacets v) { set(facets, v == null ? BFacets.NULL : v, null); }

	public String getLabel() { return getString(label); }

	public String getDependsOn() { return getString(dependsOn); }

	public String getFieldRefOnDevice() { return getString(fieldRefOnDevice); }

	public boolean getModified() { return getBoolean(modified); }
	public void setModified(boolean v) { setBoolean(modified, v, null); }

	/** The value changed: the folder of the field's device is told. */
	public void changed(Property p, Context cx)
	{
		super.changed(p, cx);
		BComplex device = p == value && getParent() != null ? getParent().getParent() : null;
		if (device instanceof BSylkTIDevice && device.getParent() instanceof BSylkTIFolder) ((BSylkTIFolder)device.getParent()).fieldChanged((BSylkTIDevice)device);
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkTIField.class);
}
