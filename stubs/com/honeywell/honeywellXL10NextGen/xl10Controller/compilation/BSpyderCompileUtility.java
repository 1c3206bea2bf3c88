/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the steps around a compile of a controller: it runs the network compiler the compiler was handed and stores the compiled list on the device's data manager. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.compilation;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BCRCGenerator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.manager.ISpyderDataManager;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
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

	/** Whether a compile is needed: the device is not compiled (compile status other than 0) or its application is modified (appModifiedFlag 1). */
	public boolean checkCompile() throws Exception
	{
		return ((ISpyderDevice)device).getCompileStatusFlag() != 0 || BInteger.make(1).equals(((BComponent)device).get("appModifiedFlag"));
	}

	/** fwModel; for -1 the device's compiled firmware model, else the lowest one its model has. */
	public int checkAndGetFwModel(ISpyderCompile device, int fwModel) throws Exception
	{
		ISpyderDevice d = (ISpyderDevice)device;
		if (fwModel == -1) fwModel = d.getCompiledFwModel();
		return fwModel != -1 ? fwModel : d.getSpyderModels().getLowestModelId(d.getControllerModel());
	}

	/** Makes a new application GUID for application; the stand-in keeps the one it has. */
	public void generateGUID(BIApplication application)
	{
	}

	/** Compiles the device for fwModel (a RAM update is a scan-only compile); the device is then compiled. */
	public void compile(ICompiler compiler, int fwModel, boolean ramUpdate) throws Exception
	{
		runNetworkCompiler((BSpyderCompilation)compiler, ramUpdate, true);
		((ISpyderDevice)device).setCompiledFwModel(fwModel);
		BUtilityClass.setDeviceCompileStatusFlag((ISpyderDevice)device, 0);
	}

	public void generateNetworkObjects(ICompiler compiler, int fwModel) throws Exception
	{
		runNetworkCompiler((BSpyderCompilation)compiler, false, false);
	}

	/** Runs compiler's network compiler on the device and stores the compiled list on the device's data manager. */
	private void runNetworkCompiler(BSpyderCompilation compiler, boolean scanOnlyCompile, boolean floatingMotor)
	{
		ISpyderDataManager dataManager = ((ISpyderDevice)device).getSpyderDataManager();
		compiler.getNetworkCompiler().generateConfigBinaries(device, dataManager.getCompiledData(), scanOnlyCompile);
		if (floatingMotor) compiler.getNetworkCompiler().generateFloatingMotorBinaries(getChecksumCRCGenerator(device));
		dataManager.storeCompiledData(compiler.getCompiledDataList(dataManager.getCompiledData()));
	}

	private final ISpyderCompile device;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderCompileUtility.class);
}
