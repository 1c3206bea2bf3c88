/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the terminals of a device, one child terminal per assigned IO point. A network-specific subclass makes the terminal children (add...Terminal) and picks a channel's points by IO classification (1 BO, 2 BI, 3 MO, 4 MI); the terminals are made anew whenever the device's logic gains or loses a slot. */
package com.honeywell.honeywellXL10NextGen.points;

import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTerminalDetails
	extends BComponent
{
	protected void addBOTerminal(String displayName, BIOPointInterface point) { }

	protected void addBITerminal(String displayName, BIOPointInterface point) { }

	protected void addMOTerminal(String displayName, BIOPointInterface point) { }

	protected void addMITerminal(String displayName, BIOPointInterface point) { }

	protected BComponent[] getPointsOfType(BComponent ioChannel, int ioClassification) { return null; }

	protected void handleSylkTerminalRemoval(BIOTerminal ioTerminal) { }

	/** Makes the terminals anew from the IO channel: each old terminal is removed (a Sylk one handed back first), then one is added per point of each IO classification. */
	public void updateTerminals(BComponent ioChannel)
	{
		BIOTerminal[] old = (BIOTerminal[])getChildren(BIOTerminal.class);
		for (int i = 0; i < old.length; i++)
		{
			handleSylkTerminalRemoval(old[i]);
			remove(old[i]);
		}
		for (int c = 1; c <= 4; c++)
		{
			BComponent[] points = getPointsOfType(ioChannel, c);
			for (int i = 0; points != null && i < points.length; i++)
			{
				BIOPointInterface point = (BIOPointInterface)points[i];
				if (c == 1) addBOTerminal(points[i].getName(), point);
				else if (c == 2) addBITerminal(points[i].getName(), point);
				else if (c == 3) addMOTerminal(points[i].getName(), point);
				else addMITerminal(points[i].getName(), point);
			}
		}
	}

	public BComponent[] getBinaryOutputs() { return getTerminals(1); }

	public BComponent[] getModulatingOutputs() { return getTerminals(3); }

	public BComponent[] getModulatingInputs() { return getTerminals(4); }

	/** The child terminals of the given IO classification. */
	private BComponent[] getTerminals(int ioClassification)
	{
		List list = new ArrayList();
		BIOTerminal[] terminals = (BIOTerminal[])getChildren(BIOTerminal.class);
		for (int i = 0; i < terminals.length; i++)
			if (terminals[i].getIoClassification() == ioClassification) list.add(terminals[i]);
		return (BComponent[])list.toArray(new BComponent[list.size()]);
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTerminalDetails.class);
}
