/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): keeps a controller's compiled data and proxy data layout between compile and download. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.manager;

import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import java.util.Map;
import javax.baja.batchJob.BValueList;
import javax.baja.sys.BComponent;

public interface ISpyderDataManager
{
	BValueList getCompiledData();

	void storeCompiledData(BValueList data);

	BComponent getFullProxyDataInfo();

	BComponent getOptimizedProxyDataInfo();

	BComponent getCrcCorrectionProxyDataInfo();

	void clearOptimizedProxyDataInfo();

	void clearCrcCorrectionProxyDataInfo();

	void updateControlNvRamBinaries(Map values);

	void updateNSOrAIOffsetList(BIOPointInterface point, BComponent nci, float value);

	void removeNSList();

	void removeAIOffsetList();

	void updateParamBinariesDuringSyncFromFieldDevice(byte[] scheduleConfig, byte[] holidays, byte[] daylightSaving);
}
