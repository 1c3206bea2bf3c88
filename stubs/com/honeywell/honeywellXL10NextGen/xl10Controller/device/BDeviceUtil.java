/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the shared life-cycle and library helpers of a controller device; values are stored on the device, checks pass, nothing is recomputed. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import java.util.Map;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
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

	public static void doInitializeResource(ISpyderDevice device, BComponent application, Context cx)
	{
	}

	/** A new, empty application logic for the device. */
	public static BApplicationLogic getFreshLogic(ISpyderDevice device)
	{
		return new BApplicationLogic();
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

	public void doModelChange(BVector ovrdList) throws Exception
	{
	}

	/** Copies nothing; gives back the device itself as the library item. */
	public BILibItem copyFromLibItem(BILibItem libSrcItem)
	{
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

	public void itemStarted()
	{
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

	public void deviceStarted(String name)
	{
	}

	public void deviceStopped()
	{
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

	public BBoolean doCheckDeviceState(ISpyderDevice device)
	{
		return BBoolean.TRUE;
	}

	public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx)
	{
	}

	public void checkRemove(Property prop, Context cx)
	{
	}

	public void checkRename(Property prop, String newName, Context cx)
	{
	}

	public void checkReorder(Property[] props, Context cx)
	{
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

	public void updateNSValueFromExternalTool(BInputPoint point, float value) throws Exception
	{
	}

	public void updateContantValueFromExternalTool(BInputPoint constant, float value) throws Exception
	{
	}

	private final ISpyderDevice device;
	private final BApplicationLogic logic;
	private BOrd[] attachments = new BOrd[0];
	private int customAttr;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDeviceUtil.class);
}
