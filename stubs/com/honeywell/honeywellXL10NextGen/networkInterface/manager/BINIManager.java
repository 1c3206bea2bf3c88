/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the network interface manager a plug-in gives the core (one per kind of network); the core and the plug-in ask it about the network objects of an application. */
package com.honeywell.honeywellXL10NextGen.networkInterface.manager;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import java.util.Map;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BInterface;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

public interface BINIManager extends BInterface
{
	Type TYPE = Sys.loadType(BINIManager.class);

	/** Puts the application's network objects of the given kinds into the map; false on invalid arguments. */
	boolean getNetworkObjects(BIApplication application, int[] kinds, Map networkObjects);

	/** A message if the enum range does not fit the unit, else null. */
	String isEnumRangeValid(BIOPointInterface point, BEnumRange range, String unitName);

	boolean handleSpecialBlocks(BIMacro macro);

	INetworkObject[] getBackendNetworkObject(BIApplication application, String niFolderTypeName, BIOPointInterface point);

	void handlePriorityArray(BComponent block, int linkCount, BLogicModifiedEnum modification, boolean setLink);

	void fbStarted(BValue block);

	void restoreNI(BComponent component, Version version);

	void restoreNIFlags(BComponent component, Version version);

	boolean isForceWriteAllowed(BComponent component);

	void hideNetworkObjectPoint(BIOPointInterface point, BIMacro macro);

	void checkComponentAddition(String name, BValue value);

	boolean isAdvancedDialogSupported(BXL10NextGenPointType pointType);

	boolean compareNetworkObjectStruct(INetworkObject first, INetworkObject second, boolean comparePrecision, boolean compareValue, boolean duplicateNvi);

	void deleteNetworkObjectField(Property field, INetworkObject networkObject, boolean deleteCopies);
}
