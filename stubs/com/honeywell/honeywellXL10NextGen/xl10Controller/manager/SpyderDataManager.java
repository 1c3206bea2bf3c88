/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the data manager of a controller: stores what it is handed and gives it back;
   changed control NV RAM values are written into the compiled control NV RAM store (block 0: header, then one 4-byte float a record). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.manager;

import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BCRCGenerator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import javax.baja.batchJob.BValueList;
import javax.baja.sys.BBlob;
import javax.baja.sys.BValue;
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
		updateFloatRecords(0, values);
	}

	/**
	 * Writes each value (a Float, keyed by record index) as the record of that index of compiled block
	 * block (a header, then one 4-byte float a record) and sets the block's CRC over its data again.
	 * An index outside the block's data is skipped.
	 */
	protected void updateFloatRecords(int block, Map values)
	{
		BValue[] blocks = compiledData.toArray();
		byte[] bytes = values == null || block >= blocks.length ? new byte[0] : ((BBlob)blocks[block]).copyBytes();
		if (bytes.length < 4) return;
		int length = Math.min(ByteArrayConversionUtil.convertByteArrayToInt(new byte[] { bytes[2], bytes[3] }), bytes.length - 4);
		for (Object o : values.entrySet())
		{
			int index = ((Integer)((Map.Entry)o).getKey()).intValue();
			if (index >= 0 && 4 * index + 4 <= length) ByteBuffer.wrap(bytes).putFloat(4 + 4 * index, ((Float)((Map.Entry)o).getValue()).floatValue());
		}
		byte[] data = new byte[length];
		System.arraycopy(bytes, 4, data, 0, length);
		byte[] crc = ByteArrayConversionUtil.intToByteArray2(new BCRCGenerator().calculateCRCChecksum(data, length));
		bytes[0] = crc[0];
		bytes[1] = crc[1];
		blocks[block] = BBlob.make(bytes);
		compiledData = BValueList.make(blocks);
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
	private final Map<Object, Float> offsetValues = new HashMap<>();
	private final Map<String, Integer> aiOffsetIndices = new HashMap<>();
	private final Map<String, byte[]> paramBinaries = new HashMap<>();
}
