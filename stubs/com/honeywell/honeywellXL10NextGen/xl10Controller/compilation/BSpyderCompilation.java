/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the main compiler of a controller; it keeps its job, the network compiler it was handed, the model, the floating motor store and the compiled data list. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.compilation;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.ISpyderDatatype;
import java.util.HashMap;
import java.util.Map;
import javax.baja.job.BJob;
import javax.baja.sys.BBlob;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderCompilation
	extends BObject
	implements ICompiler
{
	public void setJob(BJob job) { this.job = job; }

	public void setNetworkCompiler(INetworkCompilationInterface networkCompiler) { this.networkCompiler = networkCompiler; }

	public void cleanup()
	{
		job = null;
		networkCompiler = null;
		compiledData.clear();
	}

	/** Stores data as compiled block index. */
	public void updateCompiledDataList(BBlob data, int index)
	{
		compiledData.put(Integer.valueOf(index), data);
	}

	public ModelInfo objModelInfo;
	public ISpyderDatatype objFloatingMotorStoresCC1;
	public int nFloatingMotorIndex;

	private BJob job;
	private INetworkCompilationInterface networkCompiler;
	private final Map<Integer, BBlob> compiledData = new HashMap<>();

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderCompilation.class);
}
