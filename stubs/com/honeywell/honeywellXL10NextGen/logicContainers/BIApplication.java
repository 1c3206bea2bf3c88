/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): an application, the root macro of a controller's logic; holds the NI folders and their flags. */
package com.honeywell.honeywellXL10NextGen.logicContainers;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIApplication extends BIMacro
{
	Type TYPE = Sys.loadType(BIApplication.class);

	void setControllerModel(String controllerModel);

	int getModifiedFlag();

	void setModifiedFlag(int flag);

	/** The NI change flag of the NI folder of the given type name. */
	boolean getNIChangeFlag(String niFolderTypeName);

	void setNIChangeFlag(String niFolderTypeName, boolean flag);

	/** The network objects of all NI folders of the application. */
	BComponent[] getListOfNetworkObjects();

	BComponent[] getListOfNetworkObjects(BComponent ignoreComponent, int getPointFlag);

	/** The network objects of the NI folder of the given type name. */
	BComponent[] getListOfNetworkObjects(BComponent ignoreComponent, int getPointFlag, String niFolderTypeName);

	/** True if the folder already has a slot of that name. */
	boolean checkForDuplicateName(BComponent folder, String name);

	BComponent[] getModulatingOutputs();

	BComponent[] getBinaryOutputs();
}
