/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the network part of an upload, supplied by a plug-in's model factory and driven by the core's uploader. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.upload;

public interface INetworkUpload
{
	void setUploadObject(BIUpload upload);

	/** Makes the descriptor stores the file read fills. */
	void InitializeFileVariables();

	boolean initializeReferences();

	int readFile();

	int formNetworkObjConfiguration();

	/** False for an uploaded network object whose fields stay off the wiresheet. */
	boolean isObjectExposable(String componentName);
}
