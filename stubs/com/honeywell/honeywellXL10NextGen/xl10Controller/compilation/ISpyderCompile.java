/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the compile side of a controller device. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.compilation;

import javax.baja.job.BJob;
import javax.baja.util.BBitSet;

public interface ISpyderCompile
{
	BBitSet getBinaryModified();

	int getCompiledFwModel();

	void beginCompile(BJob job, int fwModel, boolean ramUpdate) throws Exception;
}
