/* Stand-in for the javax.baja host framework LonWorks driver (not available): network management messages to LonWorks
   devices: fetch and set network variable values, query status, reset, set the node state, write alias entries.
   They act on the device's in-memory controller image (com.tridium.lonworks.LonComm). */
package com.tridium.lonworks.util;

import com.tridium.lonworks.LonComm;
import com.tridium.lonworks.netmessages.QueryStatusResponse;

import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.LonException;
import javax.baja.lonworks.datatypes.BAliasConfigData;
import javax.baja.lonworks.datatypes.BNvConfigData;
import javax.baja.lonworks.enums.BLonNodeState;
import javax.baja.sys.BComplex;

public class NmUtil
{
	/** The value of network variable nvIndex of the device at the subnet/node address (zeros when never written). */
	public static byte[] fetchNv(LonComm comm, int subnetNode, int nvIndex, boolean test) throws LonException
	{
		return comm.node(subnetNode).readNv(nvIndex);
	}

	/** Sets the value of the network variable that owns the given configuration. */
	public static void setNvValue(BLonDevice device, BNvConfigData config, byte[] value) throws LonException
	{
		BComplex nv = config.getParent();
		int index;
		if (nv instanceof BNetworkVariable) index = ((BNetworkVariable)nv).getNvIndex();
		else if (nv instanceof BNetworkConfig) index = ((BNetworkConfig)nv).getNvIndex();
		else throw new LonException("the configuration belongs to no network variable");
		LonComm.nodeOf(device).writeNv(index, value);
	}

	public static QueryStatusResponse queryStatus(BLonDevice device, int retries) throws LonException
	{
		LonComm.Node node = LonComm.nodeOf(device);
		return new QueryStatusResponse(node.getNodeState(), node.getErrorLog());
	}

	public static void resetNode(BLonDevice device) throws LonException
	{
		LonComm.nodeOf(device).reset();
	}

	public static void setDeviceState(BLonDevice device, BLonNodeState state) throws LonException
	{
		LonComm.nodeOf(device).setNodeState(state.getOrdinal());
	}

	public static void updateAliasConfig(BLonDevice device, int index, BAliasConfigData alias) throws LonException
	{
		LonComm.nodeOf(device).writeAlias(index, alias.getDirection().getOrdinal());
	}

	/** Waits the given number of milliseconds. */
	public static void wait(int millis)
	{
		try { Thread.sleep(millis); }
		catch (InterruptedException e) { Thread.currentThread().interrupt(); }
	}
}
