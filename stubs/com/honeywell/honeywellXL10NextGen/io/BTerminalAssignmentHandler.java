/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the handler that assigns terminals; counts the physical IO components under its container (the flag of the counts is not used here) and gives their first terminals as addresses. */
package com.honeywell.honeywellXL10NextGen.io;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import java.util.ArrayList;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTerminalAssignmentHandler extends BComponent implements BITerminalAssignmentHandler
{
	public void setContainer(BIMacro macro) { container = (BComponent)macro; }

	public void setContainer(ISpyderDevice device) { container = (BComponent)device; }

	public int getAnalogInputUsage(boolean flag) { return find(BModulatingInput.class).size(); }

	public int getAnalogOutputUsage(boolean flag) { return find(BModulatingOutput.class).size(); }

	public int getDigitalInputUsage(boolean flag) { return find(BBinaryInput.class).size(); }

	public int getDigitalOutputUsage(boolean flag) { return find(BBinaryOutput.class).size(); }

	public IOAddressDetails getAddressDetails(int ioType, int index)
	{
		ArrayList list = find(KINDS[ioType]);
		if (index < 0 || index >= list.size()) return null;
		return new IOAddressDetails(1, new String[] { String.valueOf(((BIOComponent)list.get(index)).getTerminal1()) });
	}

	private ArrayList find(Class cls)
	{
		ArrayList list = new ArrayList();
		if (container != null) collect(container, cls, list);
		return list;
	}

	private static void collect(BComponent c, Class cls, ArrayList list)
	{
		BComponent[] kids = c.getChildComponents();
		for (int i = 0; i < kids.length; i++)
		{
			if (cls.isInstance(kids[i])) list.add(kids[i]);
			collect(kids[i], cls, list);
		}
	}

	private static final Class[] KINDS = { BBinaryInput.class, BBinaryOutput.class, BModulatingInput.class, BModulatingOutput.class };

	private BComponent container;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTerminalAssignmentHandler.class);
}
