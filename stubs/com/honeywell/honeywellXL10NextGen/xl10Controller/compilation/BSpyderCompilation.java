/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the main compiler of a controller; it keeps its job, the network compiler it was handed, the model, the floating motor and analog mode stores and the compiled data list. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.compilation;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.ISpyderDatatype;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.SpyderDataStore;
import java.util.HashMap;
import java.util.Map;
import javax.baja.batchJob.BValueList;
import javax.baja.job.BJob;
import javax.baja.sys.BBlob;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderCompilation
	extends BObject
	implements ICompiler
{
	public void setJob(BJob job) { this.job = job; }

	public void setNetworkCompiler(INetworkCompilationInterface networkCompiler) { this.networkCompiler = networkCompiler; }

	INetworkCompilationInterface getNetworkCompiler() { return networkCompiler; }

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

	/** The blocks of list (by position), with the blocks compiled here in their places; a block neither holds is empty. */
	BValueList getCompiledDataList(BValueList list)
	{
		BValue[] old = list == null ? new BValue[0] : list.toArray();
		int size = old.length;
		for (Integer index : compiledData.keySet()) size = Math.max(size, index.intValue() + 1);
		BValue[] blocks = new BValue[size];
		for (int i = 0; i < size; i++)
			blocks[i] = compiledData.containsKey(Integer.valueOf(i)) ? compiledData.get(Integer.valueOf(i)) : i < old.length ? old[i] : BBlob.DEFAULT;
		return BValueList.make(blocks);
	}

	public ModelInfo objModelInfo;
	public ISpyderDatatype objFloatingMotorStoresCC1 = new SpyderDataStore(null, null) { };
	public int nFloatingMotorIndex;
	public ISpyderDatatype objAnalogInputModeStore = new SpyderDataStore(null, null) { };
	public ISpyderDatatype objAnalogOutputModeStore = new SpyderDataStore(null, null) { };

	private BJob job;
	private INetworkCompilationInterface networkCompiler;
	private final Map<Integer, BBlob> compiledData = new HashMap<>();

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderCompilation.class);
}
