/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a checksum generator for controller data (plain 16-bit sum of the bytes). */
package com.honeywell.honeywellXL10NextGen.xl10Controller;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BChecksumGenerator
	extends BObject
	implements IChecksumCRCGenerator
{
	public char calculateCRCChecksum(byte[] data, int length)
	{
		int sum = 0;
		for (int i = 0; i < length && i < data.length; i++)
			sum += data[i] & 0xFF;
		return (char)(sum & 0xFFFF);
	}

	public void computeCRCChecksum()
	{
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BChecksumGenerator.class);
}
