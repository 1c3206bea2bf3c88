/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): loads and unloads a controller's control program (unloading from the station keeps it under the device's virtual file name, loading puts it back and hands it to the device) and changes its mode and state (the device cleans up the old mode first); online debugging attaches the model factory's network handler to the points and runs a debugging session (in-use mark, debug addresses, periodic reads) until the mode changes away or the device stops. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellXL10NextGen.deviceModes.onlineDebugging.station.IODNetworkHandler;
import com.honeywell.honeywellXL10NextGen.factory.IModelFactory;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BUuid;

public class BDeviceModeActions
	extends BComponent
{
	/** Loads the control program of device: a device with no application logic gets back the one kept when it was unloaded from the station (named by its virtualFileName); its logic is leased and handed to the device, and the device is marked loaded; no job is started, so no ord. */
	public static BOrd loadControlProgram(ISpyderDevice device, boolean runAsJob)
	{
		BComponent c = (BComponent)device;
		BComponent file = c.getProperty("virtualFileName") == null ? null : (BComponent)VIRTUAL_FILES.remove(c.get("virtualFileName"));
		Property[] kept = file == null || c.getChildren(BApplicationLogic.class).length > 0 ? new Property[0] : file.getDynamicPropertiesArray();
		for (int i = 0; i < kept.length; i++)
		{
			BValue program = file.get(kept[i]);
			int flags = file.getFlags(kept[i]);
			file.remove(kept[i]);
			c.add(kept[i].getName(), program, flags);
		}
		BApplicationLogic[] logic = c.getChildren(BApplicationLogic.class);
		for (int i = 0; i < logic.length; i++)
		{
			logic[i].lease(Integer.MAX_VALUE);
			device.initializeLogic(logic[i]);
		}
		set(c, "loaded", BBoolean.TRUE);
		return null;
	}

	/** Marks the device not loaded; unloading from the station also removes its application logic and keeps it, under a new virtual file name set on the device, for the next load. */
	public void unloadControlProgram(ISpyderDevice device, boolean unloadFromNiagara)
	{
		BComponent c = (BComponent)device;
		set(c, "loaded", BBoolean.FALSE);
		BApplicationLogic[] logic = unloadFromNiagara ? c.getChildren(BApplicationLogic.class) : new BApplicationLogic[0];
		BComponent file = new BComponent();
		for (int i = 0; i < logic.length; i++)
		{
			String name = logic[i].getName();
			int flags = c.getFlags(logic[i].getPropertyInParent());
			c.remove(logic[i]);
			file.add(name, logic[i], flags);
		}
		if (logic.length == 0 || c.getProperty("virtualFileName") == null) return;
		BUuid name = BUuid.make();
		VIRTUAL_FILES.put(name, file);
		c.set("virtualFileName", name);
	}

	/** The requested mode is stored on the device and, as the stand-in switches at once, is its effective mode. Before that the device cleans up the old mode (a cancel by the user keeps it) and the device's online debugging session ends; online debugging attaches the network handler's proxies and starts a session. */
	public void doModeChangeAction(ISpyderDevice device, BPiranhaModeEnum mode)
	{
		if (((IDeviceMode)device).modeCleanup() != 0) return;
		endDebugSession(device);
		set((BComponent)device, "RequestedMode", mode);
		set((BComponent)device, "EffectiveMode", mode);
		IModelFactory factory = BUtilityClass.getModelFactoryReference(device.getControllerModel());
		if (mode != BPiranhaModeEnum.OnlineDebuggingMode || factory == null) return;
		IODNetworkHandler handler = factory.getIODNetworkHandler();
		attachProxies((BComponent)device, handler, (IOnlineNetworkInterfaceHandler)device);
		SESSIONS.put(device, new DebugSession(handler, (IOnlineNetworkInterfaceHandler)device));
	}

	/** The device's online debugging session, if one runs, ends. */
	static void endDebugSession(ISpyderDevice device)
	{
		DebugSession session = (DebugSession)SESSIONS.remove(device);
		if (session != null) session.end();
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

	/**
	 * An online debugging session: the controller is marked in use (again whenever it has dropped the mark, checked every
	 * heart-beat time); the output points under the device (as many as the controller takes) are qualified and their PVIDs
	 * set as the debug addresses; every debug read time, once the controller holds the addresses, the values read are handed
	 * to those points. end() stops the reads, disqualifies the points and resets the addresses and the in-use mark.
	 */
	private static final class DebugSession
	{
		DebugSession(IODNetworkHandler handler, IOnlineNetworkInterfaceHandler device)
		{
			this.handler = handler;
			this.device = device;
			outputPoints((BComponent)device, handler.getDebugPointWriteSize());
			ArrayList addresses = new ArrayList();
			for (BOutputPoint p : points)
			{
				handler.qualifyOutputPointForOnlineDebugging(p);
				addresses.add(Integer.valueOf(p.getPVID()));
			}
			markInUse();
			try { handler.setDebugAddressesInController(addresses, device); } catch (Exception e) { timer.cancel(); throw new BajaRuntimeException(e); }
			long beat = (long)(device.getDeviceHeartBeatTime() * 1000);
			if (beat > 0) timer.schedule(task(this::markInUse), beat, beat);
			if (!points.isEmpty()) timer.schedule(task(() -> read(addresses.get(0))), handler.getDebugObjectReadTime(), handler.getDebugObjectReadTime());
		}

		private void outputPoints(BComponent c, int max)
		{
			BComponent[] children = c.getChildComponents();
			for (int i = 0; i < children.length && points.size() < max; i++)
			{
				if (children[i] instanceof BOutputPoint) points.add((BOutputPoint)children[i]);
				outputPoints(children[i], max);
			}
		}

		private void markInUse()
		{
			if (!device.isDeviceInUseSet(BUtilityClass.PIRANHA_IN_USE_NUMBER)) device.setDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);
		}

		/** Reads the debug values once the controller holds the first address; a failed read is left to the next. */
		private void read(Object firstAddress)
		{
			try
			{
				if (!handler.isAddressInControllerValid(firstAddress, device)) return;
				ArrayList values = handler.getDebugValues(points.size(), device);
				for (int i = 0; values != null && i < values.size() && i < points.size(); i++)
					points.get(i).setOut(new BStatusNumeric(((BDouble)values.get(i)).getDouble()));
			}
			catch (Exception e)
			{
			}
		}

		void end()
		{
			timer.cancel();
			for (BOutputPoint p : points) handler.disqualifyOutputPointForOnlineDebugging(p);
			try { handler.resetDebugAddressesInController(device); } catch (Exception e) { throw new BajaRuntimeException(e); }
			device.setDeviceInUse(0);
		}

		private static TimerTask task(Runnable r)
		{
			return new TimerTask() { public void run() { r.run(); } };
		}

		private final IODNetworkHandler handler;
		private final IOnlineNetworkInterfaceHandler device;
		private final List<BOutputPoint> points = new ArrayList<>();
		private final Timer timer = new Timer("onlineDebugging", true);
	}

	/** The programs unloaded from the station, by virtual file name. */
	private static final Map VIRTUAL_FILES = new ConcurrentHashMap();
	/** The running online debugging sessions, by device. */
	private static final Map SESSIONS = new ConcurrentHashMap();

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDeviceModeActions.class);
}
