/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the information on a field of a Sylk device, read from the field. */
package com.honeywell.honeywellXL10NextGen.sylk.fw.ti;

import javax.baja.sys.BFacets;

public class SylkTIFieldInfo
{
	public SylkTIFieldInfo(BSylkTIField field) { this.field = field; }

	public String getLabel() { return field.getLabel(); }

	public String getDependsOn() { return field.getDependsOn(); }

	public String getFieldRefOnDevice() { return field.getFieldRefOnDevice(); }

	public BFacets getFacets() { return field.getFacets(); }

	private final BSylkTIField field;
}
