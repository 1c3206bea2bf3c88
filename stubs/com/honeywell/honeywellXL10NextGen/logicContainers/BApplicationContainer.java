/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): what an application in the library and the application logic of a device share: controller model, modified flag and uuid stored on it, per-NI-folder flags on the NI folder. */
package com.honeywell.honeywellXL10NextGen.logicContainers;

import com.honeywell.honeywellXL10NextGen.io.BBinaryOutput;
import com.honeywell.honeywellXL10NextGen.io.BModulatingOutput;
import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public abstract class BApplicationContainer extends BLogicContainer implements BIApplication
{
	public static final Property controllerModel = newProperty(0, "", null);
	public static final Property modifiedFlag = newProperty(0, 0, null);
	public static final Property uuid = newProperty(0, "", null);

	public String getControllerModel() { return getString(controllerModel); }
	public void setControllerModel(String v) { setString(controllerModel, v, null); }

	public int getModifiedFlag() { return getInt(modifiedFlag); }
	public void setModifiedFlag(int v) { setInt(modifiedFlag, v, null); }

	public String getUUID() { return getString(uuid); }

	public boolean getNIChangeFlag(String niFolderTypeName)
	{
		BINIFolder f = getNIFolder(niFolderTypeName);
		return f != null && f.getNIChangeFlag();
	}

	public void setNIChangeFlag(String niFolderTypeName, boolean flag)
	{
		BINIFolder f = getNIFolder(niFolderTypeName);
		if (f != null) f.setNIChangeFlag(flag);
	}

	public BComponent[] getListOfNetworkObjects() { return Macros.networkObjects(this, null, 0, false); }

	public BComponent[] getListOfNetworkObjects(BComponent ignoreComponent, int getPointFlag) { return Macros.networkObjects(this, ignoreComponent, getPointFlag, true); }

	public BComponent[] getListOfNetworkObjects(BComponent ignoreComponent, int getPointFlag, String niFolderTypeName)
	{
		BINIFolder f = getNIFolder(niFolderTypeName);
		return f == null ? null : f.getListOfNetworkObjects(ignoreComponent, getPointFlag);
	}

	public boolean checkForDuplicateName(BComponent folder, String name) { return folder.get(name) != null; }

	public BComponent[] getModulatingOutputs() { return Macros.descendants(this, BModulatingOutput.class); }

	public BComponent[] getBinaryOutputs() { return Macros.descendants(this, BBinaryOutput.class); }
}
