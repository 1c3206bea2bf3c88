package com.honeywell.lonSpyder.xl10Controller.manager;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.honeywell.honeywellXL10NextGen.xl10Controller.BCRCGenerator;
import java.util.HashMap;
import java.util.Map;
import javax.baja.batchJob.BValueList;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import org.junit.jupiter.api.Test;

/**
 * Job 9: the data manager's lists and binaries for the next download. Its device (BLonSpyder) cannot
 * initialise, so the NS / AI offset entries themselves cannot be made here (updateNSOrAIOffsetList reads
 * the device's network config); what runs without a device is checked.
 */
class LonSpyderDataManagerTest
{
	@Test
	void noListIsMadeWithoutAPointOrAnNci()
	{
		LonSpyderDataManager manager = new LonSpyderDataManager(null);
		manager.updateNSOrAIOffsetList(null, new BComponent(), 1f);
		manager.updateNSOrAIOffsetList(null, null, 1f);
		assertNull(manager.getNSContainer());
		assertNull(manager.getAIOffsetContainer());
	}

	@Test
	void aiOffsetValuesArePatchedIntoTheCompiledParameterBlockWithItsCrc()
	{
		LonSpyderDataManager manager = new LonSpyderDataManager(null);
		byte[] nvRam = { 0, 0, 0, 4, 1, 2, 3, 4 };
		manager.storeCompiledData(BValueList.make(new BValue[] { BBlob.make(nvRam), BBlob.make(new byte[] { 0, 0, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0 }) }));
		Map values = new HashMap();
		values.put(Integer.valueOf(1), Float.valueOf(2.5f));
		values.put(Integer.valueOf(2), Float.valueOf(7f));
		values.put(Integer.valueOf(-1), Float.valueOf(7f));
		manager.updateAIOffsetBinaries(values);
		byte[] block = ((BBlob)manager.getCompiledData().get(1)).copyBytes();
		byte[] data = { 0, 0, 0, 0, 0x40, 0x20, 0, 0 };
		char crc = new BCRCGenerator().calculateCRCChecksum(data, data.length);
		assertArrayEquals(new byte[] { (byte)(crc >> 8), (byte)crc, 0, 8, 0, 0, 0, 0, 0x40, 0x20, 0, 0 }, block,
			"record 1 holds 2.5f, records outside the block are skipped, the CRC is over the data");
		assertArrayEquals(nvRam, ((BBlob)manager.getCompiledData().get(0)).copyBytes());
	}
}
