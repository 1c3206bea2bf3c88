/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the network part of a compile, supplied by a plug-in's model factory and handed to the compiler. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.compilation;

import com.honeywell.honeywellXL10NextGen.xl10Controller.IChecksumCRCGenerator;
import javax.baja.batchJob.BValueList;

public interface INetworkCompilationInterface
{
	void generateConfigBinaries(ISpyderCompile isc, BValueList compiledData, boolean scanOnlyCompile);

	void generateFloatingMotorBinaries(IChecksumCRCGenerator crc);
}
