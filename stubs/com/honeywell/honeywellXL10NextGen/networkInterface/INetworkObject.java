/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a network object (a network variable of an application), implemented by the plug-in's NV components. */
package com.honeywell.honeywellXL10NextGen.networkInterface;

import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

public interface INetworkObject
{
	Property[] getFields();
	BIOPointInterface getField(String fieldName);
	String getObjectCategory();
	void setObjectCategory(String category);
	boolean getBObjectModified();
	void setBObjectModified(boolean modified);
	String getStructName();
	void setStructName(String structName);
	double getFieldValue(String fieldName);
	String getDisplayName(Context cx);
}
