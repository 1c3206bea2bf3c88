/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): loads and unloads a controller's control program and changes its mode and state; online debugging attaches the model factory's network handler to the points. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellXL10NextGen.deviceModes.onlineDebugging.station.IODNetworkHandler;
import com.honeywell.honeywellXL10NextGen.factory.IModelFactory;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDeviceModeActions
	extends BComponent
{
	/** Loads the control program of device: its application logic is leased and the device marked loaded; no job is started, so no ord. */
	public static BOrd loadControlProgram(ISpyderDevice device, boolean runAsJob)
	{
		BComponent c = (BComponent)device;
		BApplicationLogic[] logic = c.getChildren(BApplicationLogic.class);
		for (int i = 0; i < logic.length; i++) logic[i].lease(Integer.MAX_VALUE);
		set(c, "loaded", BBoolean.TRUE);
		return null;
	}

	/** Marks the device not loaded; unloading from the station also removes its application logic. */
	public void unloadControlProgram(ISpyderDevice device, boolean unloadFromNiagara)
	{
		BComponent c = (BComponent)device;
		set(c, "loaded", BBoolean.FALSE);
		BApplicationLogic[] logic = c.getChildren(BApplicationLogic.class);
		for (int i = 0; unloadFromNiagara && i < logic.length; i++) c.remove(logic[i]);
	}

	/** The requested mode is stored on the device and, as the stand-in switches at once, is its effective mode. */
	public void doModeChangeAction(ISpyderDevice device, BPiranhaModeEnum mode)
	{
		set((BComponent)device, "RequestedMode", mode);
		set((BComponent)device, "EffectiveMode", mode);
		IModelFactory factory = BUtilityClass.getModelFactoryReference(device.getControllerModel());
		if (mode == BPiranhaModeEnum.OnlineDebuggingMode && factory != null)
			attachProxies((BComponent)device, factory.getIODNetworkHandler(), (IOnlineNetworkInterfaceHandler)device);
	}

	/** Online debugging starts: the network handler attaches proxies to the input and output points under the component. */
	private static void attachProxies(BComponent c, IODNetworkHandler handler, IOnlineNetworkInterfaceHandler device)
	{
		BComponent[] children = c.getChildComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof BInputPoint) handler.attachProxyToInputPoint(children[i], device);
			if (children[i] instanceof BOutputPoint) handler.attachProxyToOutputPoint(children[i], device);
			attachProxies(children[i], handler, device);
		}
	}

	/** The requested state is stored on the device and is at once its effective state. */
	public void doStateChangeAction(ISpyderDevice device, BPiranhaStateEnum state)
	{
		set((BComponent)device, "RequestedState", state);
		set((BComponent)device, "EffectiveState", state);
	}

	private static void set(BComponent c, String name, BValue v)
	{
		if (c.getProperty(name) != null) c.set(name, v);
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDeviceModeActions.class);
}
