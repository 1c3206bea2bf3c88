/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the uploader of a Spyder II controller: adds the PVID send and group tables. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.upload;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.ISpyderDatatype;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderIIUpload
	extends BPiranhaUpload
{
	public BSpyderIIUpload()
	{
	}

	public BSpyderIIUpload(ModelInfo modelInfo)
	{
		super(modelInfo);
	}

	public ISpyderDatatype pvidSendConfigStore = store();
	public ISpyderDatatype pvidGroupConfigStore = store();
	public int numSendTableEntries;
	public int numGroupTableEntries;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderIIUpload.class);
}
