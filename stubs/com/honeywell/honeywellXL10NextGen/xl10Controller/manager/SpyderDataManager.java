/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the data manager of a controller: stores what it is handed and gives it back. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.manager;

import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import java.util.HashMap;
import java.util.Map;
import javax.baja.batchJob.BValueList;
import javax.baja.sys.BComponent;

public class SpyderDataManager
	implements ISpyderDataManager
{
	public SpyderDataManager(ISpyderDevice device)
	{
		this.device = device;
	}

	public BValueList getCompiledData() { return compiledData; }

	public void storeCompiledData(BValueList data) { compiledData = data; }

	public BComponent getFullProxyDataInfo() { return fullProxyDataInfo; }

	public BComponent getOptimizedProxyDataInfo() { return optimizedProxyDataInfo; }

	public BComponent getCrcCorrectionProxyDataInfo() { return crcCorrectionProxyDataInfo; }

	public void clearOptimizedProxyDataInfo() { optimizedProxyDataInfo = new BComponent(); }

	public void clearCrcCorrectionProxyDataInfo() { crcCorrectionProxyDataInfo = new BComponent(); }

	public void updateControlNvRamBinaries(Map values)
	{
		if (values != null) controlNvRamValues.putAll(values);
	}

	public void updateNSOrAIOffsetList(BIOPointInterface point, BComponent nci, float value)
	{
		offsetValues.put(point, Float.valueOf(value));
	}

	public void removeNSList() { offsetValues.clear(); }

	public void removeAIOffsetList() { offsetValues.clear(); }

	public void updateParamBinariesDuringSyncFromFieldDevice(byte[] scheduleConfig, byte[] holidays, byte[] daylightSaving)
	{
		paramBinaries.put("schedule", scheduleConfig);
		paramBinaries.put("holidays", holidays);
		paramBinaries.put("daylightSaving", daylightSaving);
	}

	/** The offset index stored for the AI offset value of name, or -1. */
	public int getOffsetIndexForAIOffsetValue(String name)
	{
		Integer i = aiOffsetIndices.get(name);
		return i == null ? -1 : i.intValue();
	}

	/** Records the offset index of a network object field. */
	public static void updateOffsetIndexToComponent(BComponent field, int offsetIndex)
	{
		if (field != null) offsetIndices.put(field, Integer.valueOf(offsetIndex));
	}

	/** The offset index recorded for field, or -1. */
	public static int getOffsetIndexOfComponent(BComponent field)
	{
		Integer i = field == null ? null : offsetIndices.get(field);
		return i == null ? -1 : i.intValue();
	}

	private static final Map<BComponent, Integer> offsetIndices = new java.util.WeakHashMap<>();

	private final ISpyderDevice device;
	private BValueList compiledData = new BValueList();
	private BComponent fullProxyDataInfo = new BComponent();
	private BComponent optimizedProxyDataInfo = new BComponent();
	private BComponent crcCorrectionProxyDataInfo = new BComponent();
	private final Map controlNvRamValues = new HashMap();
	private final Map<Object, Float> offsetValues = new HashMap<>();
	private final Map<String, Integer> aiOffsetIndices = new HashMap<>();
	private final Map<String, byte[]> paramBinaries = new HashMap<>();
}
