/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the steps around a compile of a controller; the compiler is run with what it is handed. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.compilation;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BCRCGenerator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.IChecksumCRCGenerator;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderCompileUtility
	extends BObject
{
	public BSpyderCompileUtility(ISpyderCompile device)
	{
		this.device = device;
	}

	/** The checksum generator for device's files. */
	public static IChecksumCRCGenerator getChecksumCRCGenerator(ISpyderCompile device)
	{
		return new BCRCGenerator();
	}

	/** Whether a compile is needed: the stand-in keeps no record of earlier compiles, so always. */
	public boolean checkCompile() throws Exception
	{
		return true;
	}

	/** fwModel, unchanged. */
	public int checkAndGetFwModel(ISpyderCompile device, int fwModel) throws Exception
	{
		return fwModel;
	}

	/** Makes a new application GUID for application; the stand-in keeps the one it has. */
	public void generateGUID(BIApplication application)
	{
	}

	public void compile(ICompiler compiler, int fwModel, boolean ramUpdate) throws Exception
	{
	}

	public void generateNetworkObjects(ICompiler compiler, int fwModel) throws Exception
	{
	}

	private final ISpyderCompile device;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderCompileUtility.class);
}
