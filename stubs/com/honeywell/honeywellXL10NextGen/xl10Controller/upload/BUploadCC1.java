/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the uploader of a CC1 controller: a Spyder II uploader (its network upload extends the Spyder II one) with the floating motor store. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.upload;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.ISpyderDatatype;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.SpyderDataStore;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUploadCC1
	extends BSpyderIIUpload
{
	public BUploadCC1(ModelInfo modelInfo)
	{
		super(modelInfo);
	}

	public ISpyderDatatype objFloatingMotorStoresCC1 = new SpyderDataStore(null, null) { };

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BUploadCC1.class);
}
