/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the application manager; NI managers come from the model factory of the controller model, links are followed as they stand; deleting a network object (after the device's links of it) and exporting or importing a folder (then the points left unprocessed, as after an upload) go to the NI managers. */
package com.honeywell.honeywellXL10NextGen.logicContainers.manager;

import com.honeywell.honeywellXL10NextGen.factory.IModelFactory;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import java.util.Arrays;
import javax.baja.driver.BDevice;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BApplicationManager extends BObject implements BIApplicationManager
{
	public BINIManager[] getNIManagers(BIMacro macro)
	{
		IModelFactory factory = BUtilityClass.getModelFactoryReference(macro.getControllerModel());
		BINIManager m = factory == null ? null : factory.getNIManager();
		return m == null ? new BINIManager[0] : new BINIManager[] { m };
	}

	public BINIManager getTypeSpecificNiManager(BIMacro macro, Type niManagerType)
	{
		BINIManager[] m = getNIManagers(macro);
		for (int i = 0; i < m.length; i++)
			if (m[i].getType().is(niManagerType)) return m[i];
		return null;
	}

	public void hideNetworkObjectPoint(BIOPointInterface point)
	{
		BComplex c = (BComplex)point;
		Property p = c.getPropertyInParent();
		if (p != null) c.getParent().setFlags(p, c.getParent().getFlags(p) | Flags.HIDDEN);
	}

	/** The stand-in knows no special backend objects: nothing to do. */
	public void handleExposingOfSpecialBackendObjects(BIOPointInterface exposedPoint, BIApplication application, String name)
	{
	}

	public boolean isSourceAndTargetUnderSameApplication(BComponent source, BComponent target)
	{
		BIApplication a = rootApplication(source);
		return a != null && a == rootApplication(target);
	}

	public BComponent getActualSourceComponent(BLink link, BComponent target, String targetSlotName) { return link.getSourceComponent(); }

	public String getActualSourceSlotName(BLink link, BComponent target, String targetSlotName) { return link.getSourceSlotName(); }

	public BComponent getActualTargetComponent(Knob knob, BSBusWallModule wallModule) { return knob.getTargetComponent(); }

	/** The application the component was cut from when it is pasted into the same controller; the stand-in has no clipboard, so none (null). */
	public static Object isCutPasteOnSameControllerApplication(BComplex component)
	{
		return null;
	}

	/** Deletes the named network object of the application through its NI managers, each first deleting the device's links of it in the NI folders that hold it; true if one deleted it. */
	public static boolean deleteNetworkObject(BIApplication application, String name, boolean deleteFieldsConnected)
	{
		boolean deleted = false;
		BINIManager[] ni = application.getApplicationManager().getNIManagers(application);
		BINIFolder[] folders = ((BComponent)application).getChildren(BINIFolder.class);
		BDevice device = application.getSpyder() instanceof BDevice ? (BDevice)application.getSpyder() : null;
		for (int i = 0; i < ni.length; i++)
		{
			for (int j = 0; j < folders.length; j++)
				if (((BComponent)folders[j]).get(name) != null) ni[i].deleteDeviceLinksForNetworkObject(name, folders[j].getType().getTypeName(), device, false);
			deleted |= ni[i].deleteNetworkObject(application, name, deleteFieldsConnected);
		}
		return deleted;
	}

	/** The application is about to be exported as a folder: its NI managers handle the fixed and mandatory network objects. */
	public static void exportFolder(BIApplication application)
	{
		BINIManager[] ni = application.getApplicationManager().getNIManagers(application);
		for (int i = 0; i < ni.length; i++) ni[i].handleFixedAndMandatoryObjectsForFolderExport(application);
	}

	/** A folder exported from exporter is imported into the application: its NI managers take the exporter's network objects, then the points left unprocessed: the temperature set-point points recorded for the application and each list of NCI points that a manager keeps on the application (a vector that holds the manager's type name). */
	public static void importFolder(BIApplication application, BIApplication exporter, boolean replaceExisting)
	{
		BINIManager[] ni = application.getApplicationManager().getNIManagers(application);
		for (int i = 0; i < ni.length; i++) ni[i].handleImportFolder(application, exporter, replaceExisting);
		handleUnprocessedPoints(application);
	}

	/** The NI managers of the macro, through its application manager (none without one). */
	public static BINIManager[] niManagers(BIMacro macro)
	{
		BIApplicationManager m = macro == null ? null : macro.getApplicationManager();
		return m == null ? new BINIManager[0] : m.getNIManagers(macro);
	}

	/** After an import or an upload, the application's NI managers take the points left unprocessed: the temperature set-point points recorded for the application and each list of NCI points that a manager keeps on the application (a vector that holds the manager's type name). */
	public static void handleUnprocessedPoints(BIApplication application)
	{
		BINIManager[] ni = niManagers(application);
		BVector tsp = BUtilityClass.takeUnProcessedTempSetPointObjects(application);
		BVector[] lists = ((BComponent)application).getChildren(BVector.class);
		for (int i = 0; i < ni.length; i++)
		{
			ni[i].handleUnprocessedTSPPoints(application, tsp);
			for (int j = 0; j < lists.length; j++)
				if (Arrays.asList(lists[j].getChildren(BString.class)).contains(BString.make(ni[i].getType().getTypeName()))) ni[i].handleUnprocessedNciPoints(application, lists[j]);
		}
	}

	/** True if the value of the field is a component under the given root. */
	public static boolean isOrdValid(BComponent networkObject, Property field, BComponent root)
	{
		BValue v = networkObject.get(field);
		if (!(v instanceof BComplex)) return false;
		for (BComplex p = (BComplex)v; p != null; p = p.getParent())
			if (p == root) return true;
		return false;
	}

	/** True if both facets have the same keys with equal values. */
	public static boolean equalsIgnoreOrder(BFacets a, BFacets b)
	{
		if (a == null || b == null) return a == b;
		String[] keys = a.list();
		if (keys.length != b.size()) return false;
		for (int i = 0; i < keys.length; i++)
		{
			BObject v = b.get(keys[i]);
			if (v == null || !v.equals(a.get(keys[i]))) return false;
		}
		return true;
	}

	private static BIApplication rootApplication(BComplex c)
	{
		BIApplication root = null;
		for (BComplex p = c; p != null; p = p.getParent())
			if (p instanceof BIApplication) root = (BIApplication)p;
		return root;
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BApplicationManager.class);
}
