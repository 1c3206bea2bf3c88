/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the terminals of a device, one child terminal per assigned IO point. A network-specific subclass makes the terminal children (add...Terminal) and picks a channel's points by IO classification (1 BO, 2 BI, 3 MO, 4 MI). */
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
