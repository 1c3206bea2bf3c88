/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the uploader of a controller model: it runs the network upload it is handed, then exposes the uploaded network objects' fields that the network upload calls exposable. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.upload;

import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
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

	/** Runs the network upload: stores, references, file read, network objects; the first non-zero step result is returned.
	    Then the fields held in the logic's network objects go on its wiresheet through its NI managers, but for the network
	    objects the network upload says are not exposable. */
	public int uploadCnfg(ISpyderUpload device, ObjectSubscriber subscriber)
	{
		if (networkUpload == null) return -1;
		networkUpload.setUploadObject(this);
		networkUpload.InitializeFileVariables();
		if (!networkUpload.initializeReferences()) return -1;
		int rc = networkUpload.readFile();
		if (rc != 0) return rc;
		rc = networkUpload.formNetworkObjConfiguration();
		BApplicationLogic[] logic = ((BComponent)device).getChildren(BApplicationLogic.class);
		BINIManager[] ni = rc != 0 || logic.length == 0 ? new BINIManager[0] : BApplicationManager.niManagers(logic[0]);
		BComponent[] objects = ni.length == 0 ? new BComponent[0] : logic[0].getListOfNetworkObjects();
		for (int i = 0; i < objects.length; i++)
		{
			if (!networkUpload.isObjectExposable(objects[i].getName())) continue;
			BComponent[] fields = objects[i].getChildComponents();
			for (int j = 0; j < fields.length; j++)
				for (int k = 0; fields[j] instanceof BIOPointInterface && k < ni.length; k++)
					ni[k].exposePointOnWiresheet(objects[i].getHandleOrd(), fields[j].getName(), fields[j].getDisplayName(null), logic[0]);
		}
		return rc;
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
