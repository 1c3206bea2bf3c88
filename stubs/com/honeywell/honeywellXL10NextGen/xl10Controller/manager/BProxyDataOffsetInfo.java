/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): one chunk of a controller's proxy file (offset and length). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.manager;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BProxyDataOffsetInfo
	extends BComponent
{
	public static final Property offset = newProperty(0, 0);
	public static final Property length = newProperty(0, 0);

	public int getOffset() { return getInt(offset); }
	public int getLength() { return getInt(length); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BProxyDataOffsetInfo.class);
}
