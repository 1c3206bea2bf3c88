/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a CRC generator for controller data (plain CRC-16, polynomial 0x1021). */
package com.honeywell.honeywellXL10NextGen.xl10Controller;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCRCGenerator
	extends BObject
	implements IChecksumCRCGenerator
{
	public char calculateCRCChecksum(byte[] data, int length)
	{
		int crc = 0xFFFF;
		for (int i = 0; i < length && i < data.length; i++)
		{
			crc ^= (data[i] & 0xFF) << 8;
			for (int b = 0; b < 8; b++)
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
		}
		return (char)(crc & 0xFFFF);
	}

	public void computeCRCChecksum()
	{
	}

	/** The bytes as a string of two hex digits each. */
	public static String bytesToHex(byte[] data)
	{
		StringBuilder sb = new StringBuilder();
		if (data != null)
			for (byte b : data) sb.append(String.format("%02x", b & 0xFF));
		return sb.toString();
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BCRCGenerator.class);
}
