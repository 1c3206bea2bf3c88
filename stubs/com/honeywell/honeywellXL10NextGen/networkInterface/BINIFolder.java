/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the folder of network objects of an application, implemented by the plug-in; the core keeps the application's network objects and change flags through it. */
package com.honeywell.honeywellXL10NextGen.networkInterface;

import com.honeywell.honeywellXL10NextGen.io.BIOComponent;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BSylkIODevice;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BINIFolder extends BInterface
{
	Type TYPE = Sys.loadType(BINIFolder.class);

	void initialize();
	String[] getAllMandatoryFixedAndCustomNetworkObjNames();
	String[] getListOfMandatoryFixedAndCustomNetworkObjects();
	BComponent[] getListOfNetworkObjects();
	BComponent[] getListOfNetworkObjects(BComponent ignoreComponent);
	BComponent[] getListOfNetworkObjects(BComponent ignoreComponent, int getPointFlag);
	BComponent[] getListOfNetworkObjects(BComponent ignoreComponent, int getPointFlag, boolean reorderFlag);
	BComponent[] getListOfCustomObjectsOnly(BComponent ignoreComponent);
	void addObject(INetworkObject object, String name);
	INetworkObject getObject(String name);
	void removeObject(String name);
	void setObject(INetworkObject object, String name);
	void setObjectName(String oldName, String newName);
	boolean getControlNvRamFlag();
	void setControlNvRamFlag(boolean flag);
	String getDeviceClass();
	void setDeviceClass(String deviceClass);
	boolean getNIChangeFlag();
	void setNIChangeFlag(boolean flag);
	int getRevisionFlag();
	void setRevisionFlag(int flag);
	int getCompileStatusFlag();
	void setCompileStatusFlag(int compileStatus);
	int getCountOfAllNetworkObjectsInNIFolder();
	BComponent getNetworkObject(String networkObjectName);
	String getIndexFileEntryNameForNIuuid();
	void moveRequiredNetworkObject(BINIFolder destinationFolder);
	BComponent[] getListOfFixedObjects(BComponent fixedNVGen);
	void resetNetworkSetpointModifiedFlag();
	INetworkObject makeNetworkObject(BNetworkObjectPurpose purpose, BNetworkObjectDataType dataType);
	BIOPointInterface getPointAttachedToSylkPin(BSylkIODevice sylkIODevice, BIOComponent controlPoint, String pinNumber, String pinInfo);
	void syncToCP_NIFolder(int sylkIODeviceAddress);
	void syncFromCP_NIFolder(int sylkIODeviceAddress);
	void clearSylkNIEntries(int deviceAddress);
	void clearAllSylkNIEntries();
	BIOPointInterface updateNIFieldPvid(BSylkTIInfo sylkIOInfo, String field, int wsPlaceHolderOrd, Context cx);
	void hideSylkPointsOnWiresheet(BComponent placeHolderSlot);
	String getNIuuid();
	void setNIuuid(String uuid);
	int getNIModifiedFlag();
	void setNIModifiedFlag(int flag);
	BINIManager getManager();
}
