package com.honeywell.lonSpyder.xl10Controller.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.Map;
import javax.baja.sys.BComponent;
import org.junit.jupiter.api.Test;

/**
 * Job 9: the data manager's lists for the next download. Its device (BLonSpyder) cannot initialise, so
 * the NS / AI offset entries themselves cannot be made here (updateNSOrAIOffsetList reads the device's
 * network config); what runs without a device is checked.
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
	void aiOffsetValuesAddUpAcrossUpdatesByOffsetIndex()
	{
		LonSpyderDataManager manager = new LonSpyderDataManager(null);
		Map first = new HashMap();
		first.put(Integer.valueOf(3), Float.valueOf(1.5f));
		first.put(Integer.valueOf(4), Float.valueOf(2f));
		manager.updateAIOffsetBinaries(first);
		Map second = new HashMap();
		second.put(Integer.valueOf(4), Float.valueOf(-0.5f));
		manager.updateAIOffsetBinaries(second);
		manager.updateAIOffsetBinaries(null);
		Map kept = manager.getAIOffsetValues();
		assertEquals(2, kept.size());
		assertEquals(Float.valueOf(1.5f), kept.get(Integer.valueOf(3)));
		assertEquals(Float.valueOf(-0.5f), kept.get(Integer.valueOf(4)), "a later value for an index replaces the earlier");
	}
}
