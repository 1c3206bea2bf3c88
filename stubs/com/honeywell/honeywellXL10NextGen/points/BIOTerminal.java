/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a terminal of a point in the device's terminal details: its IO classification (1 BO, 2 BI, 3 MO, 4 MI), Sylk address (-1: not on Sylk) and first terminal (-1: none). */
package com.honeywell.honeywellXL10NextGen.points;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BIOTerminal
	extends BComponent
{
	public static final Property ioClassification = newProperty(0, -1, null);
	public static final Property sylkAddress = newProperty(0, -1, null);
	public static final Property terminal1 = newProperty(0, -1, null);

	public int getIoClassification() { return getInt(ioClassification); }
	public void setIoClassification(int v) { setInt(ioClassification, v, null); }

	public int getSylkAddress() { return getInt(sylkAddress); }
	public void setSylkAddress(int v) { setInt(sylkAddress, v, null); }

	public int getTerminal1() { return getInt(terminal1); }
	public void setTerminal1(int v) { setInt(terminal1, v, null); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BIOTerminal.class);
}
