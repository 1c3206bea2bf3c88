/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the application logic of a controller device; its model, flags, compile status and version are stored on it, per-NI-folder flags on the NI folder. */
package com.honeywell.honeywellXL10NextGen.logicContainers;

import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10virtual.BIXL10VirtualParent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BApplicationLogic extends BApplicationContainer implements BIXL10VirtualParent
{
	public static final Property compileStatus = newProperty(0, 0, null);
	public static final Property versionNumber = newProperty(0, "", null);
	public static final Property logicCategory = newProperty(0, 0, null);
	public static final Property appFeatures = newProperty(0, 0, null);

	public int getCompileStatus() { return getInt(compileStatus); }
	public void setCompileStatus(int v) { setInt(compileStatus, v, null); }

	/** The compile status flag of the NI folder of the given type name (0 without such a folder). */
	public int getCompileStatus(String niFolderTypeName)
	{
		BINIFolder f = getNIFolder(niFolderTypeName);
		return f == null ? 0 : f.getCompileStatusFlag();
	}

	/** Sets the compile status flag of the NI folder of the given type name; with no name, the application's own. */
	public void setCompileStatus(String niFolderTypeName, int status)
	{
		if (niFolderTypeName == null)
		{
			setCompileStatus(status);
			return;
		}
		BINIFolder f = getNIFolder(niFolderTypeName);
		if (f != null) f.setCompileStatusFlag(status);
	}

	public String getVersionNumber() { return getString(versionNumber); }

	public int getLogicCategory() { return getInt(logicCategory); }

	public int getAppFeatures() { return getInt(appFeatures); }

	/** Takes the controller model of the source device. */
	public void syncDeviceDetails(ISpyderDevice source, BApplicationLogic logic)
	{
		logic.setControllerModel(source.getControllerModel());
	}

	/** True once the logic and all its children have started. */
	public boolean isLogicLoaded() { return isLoaded(); }

	/** Told while a tool works on the logic's components; the stand-in keeps every component loaded, so nothing changes. */
	public void componentInUse() { }

	public void componentNotInUse() { }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BApplicationLogic.class);
}
