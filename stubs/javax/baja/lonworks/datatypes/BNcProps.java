/* Stand-in for the javax.baja host framework LonWorks driver (not available): the descriptor of a configuration network
   variable (nci): index, standard type, scope and selector of what it applies to, when it may be modified, and its
   index among the config properties. */
package javax.baja.lonworks.datatypes;

import javax.baja.lonworks.enums.BLonModifyFlag;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNcProps
	extends BStruct
{
	public static final Property nvIndex = newProperty(0, -1, null);
	public int getNvIndex() { return getInt(nvIndex); }

	public static final Property snvtType = newProperty(0, 0, null);
	public int getSnvtType() { return getInt(snvtType); }

	public static final Property scope = newProperty(0, BDynamicEnum.make(0), null);
	public BDynamicEnum getScope() { return (BDynamicEnum)get(scope); }

	public static final Property select = newProperty(0, "", null);
	public String getSelect() { return getString(select); }

	public static final Property modifyFlag = newProperty(0, BLonModifyFlag.anytime, null);
	public BLonModifyFlag getModifyFlag() { return (BLonModifyFlag)get(modifyFlag); }

	public static final Property configIndex = newProperty(0, 0, null);
	public int getConfigIndex() { return getInt(configIndex); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNcProps.class);
}
