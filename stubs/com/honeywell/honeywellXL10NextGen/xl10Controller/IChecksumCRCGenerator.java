/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a checksum or CRC over the bytes written to a controller. */
package com.honeywell.honeywellXL10NextGen.xl10Controller;

public interface IChecksumCRCGenerator
{
	/** The checksum of the first length bytes of data. */
	char calculateCRCChecksum(byte[] data, int length);

	/** Prepares the generator before a quick download. */
	void computeCRCChecksum();
}
