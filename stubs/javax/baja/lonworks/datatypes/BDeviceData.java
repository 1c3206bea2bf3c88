/* Stand-in for the javax.baja host framework LonWorks driver (not available): what the driver knows of a LonWorks device:
   node state, address (subnet/node), neuron id, program id, self-documentation, alias table, and whether messages
   to it are authenticated. */
package javax.baja.lonworks.datatypes;

import javax.baja.lonworks.enums.BLonNodeState;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDeviceData
	extends BStruct
{
	public static final Property nodeState = newProperty(0, BLonNodeState.configOnline, null);

	public static final Property subnet = newProperty(0, 1, null);
	public int getSubnet() { return getInt(subnet); }

	public static final Property node = newProperty(0, 0, null);
	public int getNode() { return getInt(node); }
	public void setNode(int v) { setInt(node, v, null); }

	public static final Property neuronId = newProperty(0, BNeuronId.DEFAULT, null);
	public BNeuronId getNeuronId() { return (BNeuronId)get(neuronId); }
	public void setNeuronId(BNeuronId v) { set(neuronId, v, null); }

	public static final Property programId = newProperty(0, BProgramId.DEFAULT, null);
	public BProgramId getProgramId() { return (BProgramId)get(programId); }
	public void setProgramId(BProgramId v) { set(programId, v, null); }

	public static final Property selfDoc = newProperty(0, "", null);
	public String getSelfDoc() { return getString(selfDoc); }

	public static final Property authenticate = newProperty(0, false, null);
	public void setAuthenticate(boolean v) { setBoolean(authenticate, v, null); }

	public static final Property aliasTable = newProperty(0, new BAliasTable(), null);
	public BAliasTable getAliasTable() { return (BAliasTable)get(aliasTable); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDeviceData.class);
}
