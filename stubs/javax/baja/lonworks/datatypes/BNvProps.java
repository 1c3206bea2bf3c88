/* Stand-in for the javax.baja host framework LonWorks driver (not available): the descriptor of a network variable as the
   device interface declares it: index, standard type (SNVT index, 0 for none), the functional object and member it
   belongs to, and its flags. */
package javax.baja.lonworks.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNvProps
	extends BStruct
{
	public static final Property nvIndex = newProperty(0, -1, null);
	public int getNvIndex() { return getInt(nvIndex); }
	public void setNvIndex(int v) { setInt(nvIndex, v, null); }

	public static final Property snvtType = newProperty(0, 0, null);
	public int getSnvtType() { return getInt(snvtType); }
	public void setSnvtType(int v) { setInt(snvtType, v, null); }

	public static final Property objectIndex = newProperty(0, 0, null);
	public int getObjectIndex() { return getInt(objectIndex); }

	public static final Property memberIndex = newProperty(0, 0, null);
	public int getMemberIndex() { return getInt(memberIndex); }

	public static final Property modifyOffline = newProperty(0, false, null);
	public boolean getModifyOffline() { return getBoolean(modifyOffline); }

	public static final Property polled = newProperty(0, false, null);
	public boolean getPolled() { return getBoolean(polled); }
	public void setPolled(boolean v) { setBoolean(polled, v, null); }

	public static final Property pollEnable = newProperty(0, false, null);
	public void setPollEnable(boolean v) { setBoolean(pollEnable, v, null); }

	public static final Property priorityConf = newProperty(0, false, null);
	public void setPriorityConf(boolean v) { setBoolean(priorityConf, v, null); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvProps.class);
}
