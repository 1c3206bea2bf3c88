/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the shared life-cycle and library helpers of a controller device; values are stored on the device; the device, its logic's resource manager and the model factory's managers are called where the core calls them (a model change backs the device up and gives it a fresh logic of the new model). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.factory.IModelFactory;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BApplicationPoint;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.restorer.BAppLogicRestorer;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

public class BDeviceUtil
	extends BObject
{
	public BDeviceUtil(ISpyderDevice device, BApplicationLogic logic)
	{
		this.device = device;
		this.logic = logic;
	}

	/** The model info of model for the device's compiled firmware model, from models (name -> firmware id -> info). */
	public ModelInfo getModelInfo(String model, Map models)
	{
		return getModelInfo(model, models, device.getCompiledFwModel());
	}

	/** The model info of model for firmware model rev, from models (name -> firmware id -> info). */
	public ModelInfo getModelInfo(String model, Map models, int rev)
	{
		Map byFw = models == null ? null : (Map)models.get(model);
		return byFw == null ? null : (ModelInfo)byFw.get(Integer.valueOf(rev));
	}

	/** Whether the station runs on a JACE; the stand-in knows no platform. */
	public static boolean isJacePlatform()
	{
		return false;
	}

	/** Whether the station is still starting; the stand-in has no station start-up phase. */
	public static boolean isStationStartup()
	{
		return false;
	}

	/** Recounts the resources of the application (null: the device's logic): the NI managers make the fixed network objects, then the resource manager counts the application's components. */
	public static void doInitializeResource(ISpyderDevice device, BComponent application, Context cx)
	{
		BApplicationLogic[] logic = ((BComponent)device).getChildren(BApplicationLogic.class);
		BIMacro app = application != null ? (BIMacro)application : logic.length > 0 ? logic[0] : null;
		BIResourceManager rm = app == null ? null : app.getResourceManagerObject();
		if (rm == null) return;
		BIApplicationManager manager = app.getApplicationManager();
		BINIManager[] ni = manager == null ? new BINIManager[0] : manager.getNIManagers(app);
		for (int i = 0; i < ni.length; i++) ni[i].generateFixedNetworkObjects(rm);
		rm.updateMemoryForTheObject(rm.calculateMemoryForTheObject(((BComponent)app).getChildComponents()), null);
	}

	/** A new application logic for the device's controller model (see getFreshLogic(String)). */
	public static BApplicationLogic getFreshLogic(ISpyderDevice device)
	{
		return getFreshLogic(device.getControllerModel());
	}

	/** A new application logic that carries the controller model and holds the NI folder and the resource manager of the model's factory. */
	private static BApplicationLogic getFreshLogic(String model)
	{
		BApplicationLogic logic = new BApplicationLogic();
		logic.setControllerModel(model);
		IModelFactory factory = BUtilityClass.getModelFactoryReference(model);
		if (factory == null) return logic;
		BINIFolder folder = factory.getNIFolder();
		logic.add(folder.getType().getTypeName(), (BValue)folder);
		folder.initialize();
		logic.add("ResourceManager", (BValue)factory.getResourceManager());
		return logic;
	}

	public static void setDeviceStatus(ISpyderDevice device, int flag, boolean revision)
	{
	}

	/** Stores v in the device's appModifiedFlag slot. */
	public static void setAppModifiedFlag(ISpyderDevice device, int v)
	{
		BComponent c = (BComponent)device;
		if (c.getProperty("appModifiedFlag") != null) c.set("appModifiedFlag", BInteger.make(v));
	}

	public void doHandleCut()
	{
	}

	/** Changes the device's model: to the first entry of the override list, else to the first model whose hardware matches; the device is backed up first, moves its logic (an empty one if it has none) to a fresh one made for the new model and is handed it; if that fails, the device takes its back-up again. */
	public void doModelChange(BVector ovrdList) throws Exception
	{
		BApplicationLogic[] logic = ((BComponent)device).getChildren(BApplicationLogic.class);
		BApplicationLogic old = logic.length > 0 ? logic[0] : new BApplicationLogic();
		Property[] ovrd = ovrdList == null ? new Property[0] : ovrdList.getDynamicPropertiesArray();
		List models = device.getPossibleModels(device);
		String model = ovrd.length > 0 ? ovrdList.get(ovrd[0]).toString() : models.isEmpty() ? device.getControllerModel() : String.valueOf(models.get(0));
		ISpyderDevice backup = device.backUpSpyder();
		try
		{
			old.setControllerModel(model);
			if (logic.length > 0) ((BComponent)device).remove(old);
			BApplicationLogic fresh = getFreshLogic(model);
			device.loadNewModel(old, fresh, null);
			if (fresh.getParent() == device) device.initializeLogic(fresh);
		}
		catch (Exception e)
		{
			device.copyFromSpyder(backup);
			throw e;
		}
	}

	/** Copies the library item's properties (its logic among them) into the device and hands the device its new logic; gives back the device. */
	public BILibItem copyFromLibItem(BILibItem libSrcItem)
	{
		((BComponent)device).copyFrom((BComponent)libSrcItem);
		BApplicationLogic[] logic = ((BComponent)device).getChildren(BApplicationLogic.class);
		if (logic.length > 0) device.initializeLogic(logic[0]);
		return (BILibItem)device;
	}

	public BOrd[] getAttachments()
	{
		return attachments;
	}

	public void setAttachments(BOrd[] attachments)
	{
		this.attachments = attachments;
	}

	/** A library item started: its resources are counted. */
	public void itemStarted()
	{
		doInitializeResource(device, null, null);
	}

	/** The value of the device's loaded slot. */
	public boolean isLoaded()
	{
		BComponent c = (BComponent)device;
		return c.getProperty("loaded") != null && c.getBoolean(c.getProperty("loaded"));
	}

	public boolean updateItemState()
	{
		return true;
	}

	public void setCustomAttr(int customAttr)
	{
		this.customAttr = customAttr;
	}

	/** name, unchanged (the stand-in makes no names). */
	public String getUniqueDeviceName(String name, Slot[] existing, int maxLength)
	{
		return name;
	}

	/** The device started: the device restores itself, then the NI managers restore its logic. */
	public void deviceStarted(String name)
	{
		device.restore();
		BApplicationLogic[] logic = ((BComponent)device).getChildren(BApplicationLogic.class);
		if (logic.length > 0) new BAppLogicRestorer().restore(logic[0]);
	}

	/** The device stopped (or was removed): its online debugging session ends. */
	public void deviceStopped()
	{
		BDeviceModeActions.endDebugSession(device);
	}

	public void descendantsStarted()
	{
	}

	/** Stores the busy flag on the device and gives it back. */
	public BBoolean doSetBusyFlagAction(ISpyderDevice device, BBoolean busy)
	{
		BComponent c = (BComponent)device;
		if (c.getProperty("busyFlag") != null) c.set("busyFlag", busy);
		return busy;
	}

	/** True while the device is in engineering mode (not simulating, not debugging online). */
	public BBoolean doCheckDeviceState(ISpyderDevice device)
	{
		return BBoolean.make(((IDeviceMode)device).getEffectiveMode() == BPiranhaModeEnum.EngineeringMode);
	}

	/** Before a component is added to the device, its logic's resource manager checks the name (mode 0: add) and refuses one that exists. */
	public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx)
	{
		checkName(name, 0);
	}

	public void checkRemove(Property prop, Context cx)
	{
	}

	/** Before a slot of the device is renamed, its logic's resource manager checks the new name (mode 1: rename) and refuses one that exists. */
	public void checkRename(Property prop, String newName, Context cx)
	{
		checkName(newName, 1);
	}

	/** The device's slots are reordered: its logic's resource manager is told. */
	public void checkReorder(Property[] props, Context cx)
	{
		BIResourceManager rm = resourceManager();
		if (rm != null) rm.checkComponentReordered((BComponent)device);
	}

	private void checkName(String name, int mode)
	{
		BIResourceManager rm = resourceManager();
		if (rm == null) return;
		rm.checkComponentNameForIllegalCharacters(name, mode);
		if (rm.checkIfTheNameExist(name)) throw new BajaRuntimeException(name + " exists in the application");
	}

	/** The resource manager of the logic the device handed over, or null. */
	private BIResourceManager resourceManager()
	{
		return logic == null ? null : logic.getResourceManagerObject();
	}

	public void checkAndUpdateFwModel(String model) throws Exception
	{
	}

	/** The licence part of the pre-download check: always refused, as BSpyderLicenseUtility is. */
	public boolean checkConfigurationBeforeDownload(String licenseModel) throws Exception
	{
		return false;
	}

	/** Brings a device saved by an older version up to date; the stand-in keeps it as it is. */
	public static void recoverModelInformation(ISpyderDevice device, Version savedVersion, String niFolderTypeName)
	{
	}

	/** An external tool wrote the value of a network set point: the NI managers of its macro write it to the device (online while the device debugs online). */
	public void updateNSValueFromExternalTool(BInputPoint point, float value) throws Exception
	{
		BINIManager[] ni = BApplicationPoint.niManagers(point);
		for (int i = 0; i < ni.length; i++)
			ni[i].updatePointFacetValueToDeviceNS(point, String.valueOf(value), (BComponent)device, ((IDeviceMode)device).getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode);
	}

	/** An external tool wrote the value of a constant: the value goes into the field of the device's NCI that the constant's hidden NCI maps to it, and the device copies it into the constant (updateNCIField). */
	public void updateContantValueFromExternalTool(BInputPoint constant, float value) throws Exception
	{
		BOrd[] ords = constant.getHandleOfHiddenObject();
		BComponent nci = ords.length == 0 ? null : (BComponent)ords[0].resolve((BComponent)device).get();
		BComponent config = nci == null ? null : (BComponent)((BComponent)device).get(nci.getName());
		Property[] fields = config == null ? new Property[0] : nci.getPropertiesArray();
		for (int i = 0; i < fields.length; i++)
		{
			BValue v = nci.get(fields[i]);
			if ((v != constant && !constant.getHandleOrd().equals(v)) || !(config.get(fields[i].getName()) instanceof BLonFloat)) continue;
			config.set(fields[i].getName(), BLonFloat.make(value));
			device.updateNCIField(config, fields[i].getName(), constant, Collections.singletonMap(nci.getName(), nci));
		}
	}

	private final ISpyderDevice device;
	private final BApplicationLogic logic;
	private BOrd[] attachments = new BOrd[0];
	private int customAttr;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDeviceUtil.class);
}
