/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the uploader of a controller model: it runs the network upload it is handed. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.upload;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUpload
	extends BComponent
	implements BIUpload
{
	public BUpload()
	{
	}

	public BUpload(ModelInfo modelInfo)
	{
		this.modelInfo = modelInfo;
	}

	public ModelInfo getModelInfo() { return modelInfo; }

	public void setNetworkUpload(INetworkUpload networkUpload) { this.networkUpload = networkUpload; }

	/** Runs the network upload: stores, references, file read, network objects; the first non-zero step result is returned. */
	public int uploadCnfg(ISpyderUpload device, ObjectSubscriber subscriber)
	{
		if (networkUpload == null) return -1;
		networkUpload.setUploadObject(this);
		networkUpload.InitializeFileVariables();
		if (!networkUpload.initializeReferences()) return -1;
		int rc = networkUpload.readFile();
		if (rc != 0) return rc;
		return networkUpload.formNetworkObjConfiguration();
	}

	/** Adds slotName to the list kept under pvid in map. */
	public static void updateInputMap(Map map, int pvid, String slotName)
	{
		Integer key = Integer.valueOf(pvid);
		List names = (List)map.get(key);
		if (names == null)
		{
			names = new ArrayList();
			map.put(key, names);
		}
		names.add(slotName);
	}

	private ModelInfo modelInfo;
	private INetworkUpload networkUpload;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BUpload.class);
}
