/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the network side of online debugging, implemented by the plug-in; the core calls it to attach proxies and to read debug values from the controller. */
package com.honeywell.honeywellXL10NextGen.deviceModes.onlineDebugging.station;

import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import java.util.ArrayList;
import javax.baja.sys.BComponent;

public interface IODNetworkHandler
{
	void attachProxyToInputPoint(BComponent point, IOnlineNetworkInterfaceHandler device);
	void attachProxyToOutputPoint(BComponent point, IOnlineNetworkInterfaceHandler device);
	void qualifyOutputPointForOnlineDebugging(BComponent outputPoint);
	void disqualifyOutputPointForOnlineDebugging(BComponent outputPoint);
	int getDebugPointReadSize();
	int getDebugPointWriteSize();
	int getDebugObjectReadTime();
	ArrayList getDebugValues(int countOfLinks, IOnlineNetworkInterfaceHandler device) throws Exception;
	void setDebugAddressesInController(ArrayList addresses, IOnlineNetworkInterfaceHandler device) throws Exception;
	void resetDebugAddressesInController(IOnlineNetworkInterfaceHandler device) throws Exception;
	boolean isAddressInControllerValid(Object expectedAddress, IOnlineNetworkInterfaceHandler device) throws Exception;
	int getModeOfDebugging(BComponent mode);
	void attachProxyPoints(IOnlineNetworkInterfaceHandler device, BComponent[] info);
}
