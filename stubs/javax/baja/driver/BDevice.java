/* Stand-in for the javax.baja host framework (not available): a field device in a device network; has a status
   (down after a failed ping, fault with a cause) and a ping action (a driver's device overrides doPing); just before
   it is bound into the running station (it starts there), the framework calls its bindComplete. */
package javax.baja.driver;

import javax.baja.log.Log;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDevice
	extends BComponent
{
	public static final Property status = newProperty(1 | 2, BStatus.ok, null);
	public static final Property faultCause = newProperty(1 | 2, "", null);
	public static final Property enabled = newProperty(0, true, null);
	public static final Action ping = newAction(0, null);

	public boolean getEnabled() { return getBoolean(enabled); }

	/** A disabled device has the disabled status bit set. */
	public void setEnabled(boolean v)
	{
		setBoolean(enabled, v, null);
		setStatus(BStatus.make(getStatus(), BStatus.DISABLED, !v));
	}

	/** The log of the driver module the device's type belongs to. */
	public Log getLog() { return Log.getLog(getType().getModuleName()); }

	public BStatus getStatus() { return (BStatus)get(status); }
	public void setStatus(BStatus v) { set(status, v, null); }
	public void setStatus(BStatus v, Context cx) { set(status, v, cx); }

	public String getFaultCause() { return getString(faultCause); }
	public void setFaultCause(String v) { setString(faultCause, v, null); }

	public void ping() { invoke(ping, null, null); }

	/** The device is bound into the running station when it starts there: bindComplete is called just before. */
	public void start()
	{
		BStation station = Sys.getStation();
		if (!isRunning() && station != null && station.isRunning() && getComponentSpace() == station.getComponentSpace()) bindComplete();
		super.start();
	}

	/** The framework's last call before the device is bound into a running station. */
	public void bindComplete() { }

	/** Checks that the device answers: here, that it sits in a device network. */
	public void doPing()
	{
		if (getNetwork() == null) pingFail(getName() + " is not in a device network");
		else pingOk();
	}

	public void pingOk() { setStatus(BStatus.make(getStatus(), BStatus.DOWN, false)); }

	public void pingFail(String cause) { setStatus(BStatus.make(getStatus(), BStatus.DOWN, true)); }

	/** A fault in the device's configuration that stops it from working. */
	public void configFatal(String cause)
	{
		fatalFault = true;
		setFaultCause(cause);
		setStatus(BStatus.make(getStatus(), BStatus.FAULT, true));
	}

	public void configOk()
	{
		fatalFault = false;
		setFaultCause("");
		setStatus(BStatus.make(getStatus(), BStatus.FAULT, false));
	}

	public boolean isDown() { return getStatus().isDown(); }
	public boolean isFault() { return getStatus().isFault(); }
	public boolean isFatalFault() { return fatalFault; }
	public boolean isDisabled() { return getStatus().isDisabled(); }

	public BDeviceNetwork getNetwork()
	{
		for (BComplex p = getParent(); p != null; p = p.getParent())
			if (p instanceof BDeviceNetwork) return (BDeviceNetwork)p;
		return null;
	}

	private boolean fatalFault;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDevice.class);
}
