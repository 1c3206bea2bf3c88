/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a group of fields of a Sylk device; its child BSylkTIField slots hold the field values, facets and changed flags. */
package com.honeywell.honeywellXL10NextGen.sylk.fw.ti;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSylkTIInfo extends BComponent
{
	/** The facets of the field held in the given slot. */
	public BFacets getTIFieldFacets(Property fieldProp) { return ((BSylkTIField)get(fieldProp)).getFacets(); }

	public void setTIFieldFacets(Property fieldProp, BFacets facets) { ((BSylkTIField)get(fieldProp)).setFacets(facets); }

	/** The value of the named field, or null if there is no such field. */
	public BValue getTIFieldValue(String fieldName)
	{
		BSylkTIField field = getField(fieldName);
		return field == null ? null : field.getValue();
	}

	public void setTIFieldValue(String fieldName, BValue value) { getField(fieldName).setValue(value); }

	public boolean isFieldModified(String fieldName)
	{
		BSylkTIField field = getField(fieldName);
		return field != null && field.getModified();
	}

	public void setFieldModified(String fieldName, boolean modified) { getField(fieldName).setModified(modified); }

	private BSylkTIField getField(String fieldName)
	{
		BValue v = get(fieldName);
		return v instanceof BSylkTIField ? (BSylkTIField)v : null;
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkTIInfo.class);
}
