/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the file offset header block of a controller (length and CRC). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFileOffsetStore
	extends BStruct
	implements ISpyderDatatype
{
	public static final Property length = newProperty(0, 0);
	public static final Property crc = newProperty(0, 0);

	public int getLength() { return getInt(length); }
	public void setLength(int v) { setInt(length, v, null); }
	public char getCrc() { return (char)getInt(crc); }
	public void setCrc(char v) { setInt(crc, v, null); }

	public Object getDataItem(int index) { return null; }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BFileOffsetStore.class);
}
