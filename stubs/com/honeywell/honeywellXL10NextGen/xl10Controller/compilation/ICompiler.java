/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a compiler of controller logic. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.compilation;

import javax.baja.job.BJob;

public interface ICompiler
{
	void setJob(BJob job);

	void setNetworkCompiler(INetworkCompilationInterface networkCompiler);

	void cleanup();
}
