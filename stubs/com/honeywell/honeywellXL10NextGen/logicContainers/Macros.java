/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the tree lookups the macro and application stand-ins share, and the mark of an edited logic (its NI managers say whether the edit needs validation). */
package com.honeywell.honeywellXL10NextGen.logicContainers;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BTerminalDetails;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import java.util.ArrayList;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;

final class Macros
{
	private Macros() { }

	/** The topmost application above (or at) the component. */
	static BIApplication rootApplication(BComplex c)
	{
		BIApplication root = null;
		for (BComplex p = c; p != null; p = p.getParent())
			if (p instanceof BIApplication) root = (BIApplication)p;
		return root;
	}

	static ISpyderDevice spyder(BComplex c)
	{
		for (BComplex p = c; p != null; p = p.getParent())
			if (p instanceof ISpyderDevice) return (ISpyderDevice)p;
		return null;
	}

	static BIResourceManager resourceManager(BComponent macro)
	{
		BIApplication root = rootApplication(macro);
		BComponent app = root == null ? macro : (BComponent)root;
		BIResourceManager[] r = app.getChildren(BIResourceManager.class);
		return r.length == 0 ? null : r[0];
	}

	/** The NI folder of the given type of the nearest application above (or at) the macro. */
	static BINIFolder niFolder(BComponent macro, String typeName)
	{
		BComplex app = macro;
		while (!(app instanceof BIApplication) && app.getParent() != null) app = app.getParent();
		if (!(app instanceof BIApplication)) app = macro;
		BINIFolder[] f = app.getChildren(BINIFolder.class);
		for (int i = 0; i < f.length; i++)
			if (f[i].getType().getTypeName().equals(typeName)) return f[i];
		return null;
	}

	/** The terminal details of the device above the macro are made anew from the points of its root application. */
	static void updateTerminals(BComponent macro)
	{
		ISpyderDevice device = spyder(macro);
		BTerminalDetails[] details = device == null ? new BTerminalDetails[0] : ((BComponent)device).getChildren(BTerminalDetails.class);
		if (details.length > 0) details[0].updateTerminals((BComponent)rootApplication(macro));
	}

	static BINIFolder[] niFolders(BComponent app)
	{
		return app.getChildren(BINIFolder.class);
	}

	static String controllerModel(BComponent macro, String own)
	{
		if (macro instanceof BIApplication) return own;
		BIApplication root = rootApplication(macro);
		return root == null ? own : root.getControllerModel();
	}

	static ModelInfo modelInfo(BComponent macro, String controllerModel)
	{
		ISpyderDevice device = spyder(macro);
		return device == null ? null : device.getModelInfo(controllerModel);
	}

	static boolean isInEngineeringMode(IDeviceMode device)
	{
		return device == null || device.getEffectiveMode() == BPiranhaModeEnum.EngineeringMode;
	}

	/** The edited macro's application is marked modified unless its NI managers all find that the edit needs no validation. */
	static void logicModified(BComponent macro)
	{
		BIApplication root = rootApplication(macro);
		BINIManager[] ni = BApplicationManager.niManagers(root);
		boolean required = ni.length == 0;
		for (int i = 0; i < ni.length; i++) required |= ni[i].checkIfValidationIsRequired(macro, root);
		if (root != null && required) root.setModifiedFlag(1);
	}

	/** The descendants of the given class, depth first. */
	static BComponent[] descendants(BComponent c, Class cls)
	{
		ArrayList list = new ArrayList();
		collect(c, cls, list);
		return (BComponent[])list.toArray(new BComponent[list.size()]);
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

	static BComponent[] functionBlocks(BComponent macro)
	{
		return macro.getChildren(BHoneywellComponent.class);
	}

	static BComponent[] networkObjects(BComponent app, BComponent ignore, int flag, boolean withFlag)
	{
		ArrayList list = new ArrayList();
		BINIFolder[] f = niFolders(app);
		for (int i = 0; i < f.length; i++)
		{
			BComponent[] o = withFlag ? f[i].getListOfNetworkObjects(ignore, flag) : f[i].getListOfNetworkObjects();
			if (o != null) for (int j = 0; j < o.length; j++) list.add(o[j]);
		}
		return (BComponent[])list.toArray(new BComponent[list.size()]);
	}
}
