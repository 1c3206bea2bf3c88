/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): online access to a controller over its network (NV fields, proxies, tool version, in-use mark, heart-beat time). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import javax.baja.sys.BString;
import javax.baja.sys.BVector;

public interface IOnlineNetworkInterfaceHandler
{
	BString getToolVersion();

	void setDeviceInUse(float in);

	/** Whether the controller's in-use mark is set. */
	boolean isDeviceInUseSet(float in);

	/** The controller's receive heart-beat time, in seconds. */
	double getDeviceHeartBeatTime();

	BVector getApplVerDetails(BString arg);

	String readFromNVField(String compName, String configProName);

	String readEnumValueFromNVField(String compName, String configProName);

	void writeToNVField(String compName, String configProName, String val);

	void writeToNVField(String compName, String configProName, int val);

	void disableProxies(BString arg);

	void enableProxies(BString arg);
}
