/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the arguments of a download action (full download or not). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.download;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderDownloadParameters
	extends BStruct
{
	public static final Property fullDownload = newProperty(0, false);

	public boolean getFullDownload() { return getBoolean(fullDownload); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderDownloadParameters.class);
}
