package com.honeywell.lonSpyder.util;

import com.honeywell.lonSpyder.xl10Controller.datatypes.BApplVerNew;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.lonworks.londata.BLonByteArray;
import javax.baja.lonworks.londata.BLonFloat;

/**
 * Builds the application version record (BApplVerNew) that a download writes to
 * the controller: a 4-byte header (CRC and length, filled in by the writer) and
 * the 31 data bytes the CRC is computed over.
 */
public class ApplVerNewBinaryGenerator
{
	/** The number of data bytes that follow the 4-byte header. */
	public static final int DATA_LENGTH = 31;

	/**
	 * Returns the net bytes of the application version record of device with the
	 * GUID guid. A GUID in its text form (32 hex digits, with or without the dashes)
	 * is written as its 16 bytes; any other string leaves the record's default GUID.
	 * Revision, brand, major and minor version are those of device.
	 */
	public static byte[] getAppNewVerByteArray(BLonSpyder device, String guid)
	{
		BApplVerNew applVer = new BApplVerNew();
		byte[] guidBytes = toGuidBytes(guid);
		if (guidBytes != null)
		{
			applVer.setGuID(BLonByteArray.make(guidBytes));
		}
		applVer.setLength(BLonFloat.make(DATA_LENGTH));
		applVer.setRevisionNumber(BLonFloat.make(device.getRevisionNumber()));
		applVer.setBrandID(BLonFloat.make(device.nBrandID));
		applVer.setMajorVer(BLonFloat.make(device.getMajorVersion()));
		applVer.setMinorVer(BLonFloat.make(device.getMinorVersion()));
		return applVer.toNetBytes();
	}

	/**
	 * The 16 bytes of a GUID in text form, or null when guid is not one.
	 */
	private static byte[] toGuidBytes(String guid)
	{
		if (guid == null)
		{
			return null;
		}
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < guid.length(); i++)
		{
			char c = guid.charAt(i);
			if (c == '-')
			{
				continue;
			}
			if (Character.digit(c, 16) < 0)
			{
				return null;
			}
			hex.append(c);
		}
		if (hex.length() != 32)
		{
			return null;
		}
		byte[] bytes = new byte[16];
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}
}
