/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the network interface manager a plug-in gives the core (one per kind of network); the core and the plug-in ask it about the network objects of an application. */
package com.honeywell.honeywellXL10NextGen.networkInterface.manager;

import com.honeywell.honeywellXL10NextGen.factory.IAdvancedUIFactory;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl.BTSPCalcFacetsConfigContainer;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import java.util.Map;
import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BInteger;
import javax.baja.sys.BInterface;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.BStruct;
import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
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

	/** A point of a macro started (added or loaded). */
	void niObjectStarted(BValue point);

	/** A point of a macro stopped (removed or unloaded). */
	void niObjectStopped(BValue point);

	/** The point dialog saved newObject (of the new type) in place of oldObject; an error code, 0 when done. */
	int editNetworkObject(BIOPointInterface oldObject, BComponent newObject, BXL10NextGenPointType newObjectType, boolean state);

	/** Deletes the named network object of the application. */
	boolean deleteNetworkObject(BIApplication application, String name, boolean deleteFieldsConnected);

	/** The point the point dialog edits for the new type: a copy of oldObject or a new point. */
	BIOPointInterface getObjectConfiguration(BIMacro macro, BXL10NextGenPointType newObjectType, BIOPointInterface oldObject);

	/** Makes the fixed network objects of the resource manager's application. */
	void generateFixedNetworkObjects(BIResourceManager resourceManager);

	/** A link from the component's slot to the destination was added; an error code, 0 when allowed. */
	int knobAddedTo(BComponent component, Slot sourceSlot, BComponent destination, Slot destinationSlot);

	/** A link into the point's slot from the logic object was added; an error code, 0 when allowed. */
	int linkAddedTo(BComponent point, Slot pointSlot, BComponent logicObject, Slot logicSlot);

	/** Writes the point's facet value to the device's network objects. */
	void updatePointFacetValueToDeviceNS(BIOPointInterface point, String facetValue, BComponent device, boolean online);

	/** The application is exported as a folder. */
	void handleFixedAndMandatoryObjectsForFolderExport(BIApplication application);

	/** A folder exported from exporterApp is imported into the application. */
	void handleImportFolder(BIApplication application, BIApplication exporterApp, boolean replaceExisting);

	/** The factory of the point dialog's advanced step. */
	IAdvancedUIFactory getAdvancedUIFactory();

	BInteger isAttachedToUICalOffset(BValue point);

	String isAttachedToTimeObject(BInputPoint point);

	String isAttachedToTempSetPointBlock(BInputPoint point);

	/** Puts the point held in the slot of the network object at pointOrd on the application's wiresheet as exposedName. */
	boolean exposePointOnWiresheet(BOrd pointOrd, String slotName, String exposedName, BIApplication application);

	/** The hooks below are the plug-in's answers at the core's moments (see each caller). */
	int getCountOfFailDetectNVs(ISpyderDevice device);

	boolean checkIfValidationIsRequired(BComponent source, BIMacro macro);

	int knobRemovedFrom(BComponent point, Slot pointSlot, BComponent logicObject, Slot logicSlot);

	void ioCreated(BIOPointInterface point, BIOPointInterface oldObject, BIMacro macro, BWidget widget);

	void ioModified(BIOPointInterface point, BIOPointInterface oldObject, BIOPointInterface newObject, BIMacro macro, BWidget widget);

	boolean removeTempNVFromApp(BIOPointInterface point);

	void renameNVFieldOnRenamingPoint(BIOPointInterface point);

	boolean handleMappingOfTempSetPointObjects(BIOPointInterface point, BIMacro macro);

	double[] getValuesForTempSetPointCalcObject(BComponent[] macroComponents);

	void updateNwSetPtFacets(BIApplication application, BTSPCalcFacetsConfigContainer config);

	BStruct getFacetsToRestoreForTempSetPtBlock(BIApplication application);

	boolean hasBackendUiCalOffset(BInputPoint point);

	boolean isValueValidForUICalOffset(BIApplication application, BIOPointInterface linkedPoint, float offsetValue);

	void checkComponentRemoval(BIMacro macro, Property property, BComponent[] referringComponents);

	float[] getValueFieldRange(Map typesMap, BIOPointInterface oldComponent, String booleanComps, String property);

	String getTabTitleForAdvScreen();

	String getPointBeanName();

	void renameNetworkObject(BComponent networkObject, String oldName, String newName);

	void deleteDeviceLinksForNetworkObject(String networkObject, String niFolderType, BDevice device, boolean deleteBacnetObject);

	void updateNetworkObjectHandleName(BIOPointInterface point, Property oldProperty);

	void handleUnprocessedNciPoints(BIApplication application, BVector points);

	void handleUnprocessedTSPPoints(BIApplication application, BVector points);
}
