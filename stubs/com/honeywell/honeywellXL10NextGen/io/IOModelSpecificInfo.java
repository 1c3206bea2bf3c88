/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the IO information of a controller model, made by a model factory from the model's information. */
package com.honeywell.honeywellXL10NextGen.io;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;

public class IOModelSpecificInfo implements IIOInfoInterface
{
	public IOModelSpecificInfo(ModelInfo modelInfo) { this.modelInfo = modelInfo; }

	public ModelInfo getModelInfo() { return modelInfo; }

	private final ModelInfo modelInfo;
}
