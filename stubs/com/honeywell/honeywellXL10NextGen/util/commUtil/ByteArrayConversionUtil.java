/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): conversions between numbers and bytes.
   A store's bytes start with its header: the CRC (2 bytes) and the length of its data (2 bytes), big-endian; its records follow. */
package com.honeywell.honeywellXL10NextGen.util.commUtil;

import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.ISpyderDatatype;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.SpyderDataStore;
import java.io.ByteArrayOutputStream;

public class ByteArrayConversionUtil
{
	/** The low two bytes of v, big-endian. */
	public static byte[] intToByteArray2(int v)
	{
		return new byte[] { (byte)(v >> 8), (byte)v };
	}

	/** The four bytes of v, big-endian. */
	private static byte[] intToByteArray4(int v)
	{
		return new byte[] { (byte)(v >> 24), (byte)(v >> 16), (byte)(v >> 8), (byte)v };
	}

	/** The bytes as an unsigned big-endian number (at most four bytes). */
	public static int convertByteArrayToInt(byte[] data)
	{
		int v = 0;
		for (int i = 0; data != null && i < data.length; i++) v = (v << 8) | (data[i] & 0xFF);
		return v;
	}

	public static byte[] convertCharToLittleEndianByteArray(char c)
	{
		return new byte[] { (byte)c, (byte)(c >> 8) };
	}

	/** Sets the store's CRC and length from the header at the start of data and reads its records from the data that follows. */
	public void fromByteArrayInBigEndianFormat(byte[] data, ISpyderDatatype store)
	{
		if (data == null || store == null || data.length < 4) return;
		store.setCrc((char)convertByteArrayToInt(new byte[] { data[0], data[1] }));
		store.setLength(convertByteArrayToInt(new byte[] { data[2], data[3] }));
		if (store instanceof SpyderDataStore) ((SpyderDataStore)store).readItems(data, 4, Math.min(store.getLength(), data.length - 4));
	}

	/** The store's header (CRC, length) followed by its records, big-endian. */
	public byte[] toByteArrayInBigEndianFormat(ISpyderDatatype store)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (store == null) return out.toByteArray();
		out.writeBytes(intToByteArray2(store.getCrc()));
		out.writeBytes(intToByteArray2(store.getLength()));
		for (int i = 0; ; i++)
		{
			Object item = store.getDataItem(i);
			if (item == null) break;
			out.writeBytes(toBytes(item));
		}
		return out.toByteArray();
	}

	private byte[] toBytes(Object item)
	{
		if (item instanceof byte[]) return (byte[])item;
		if (item instanceof Byte) return new byte[] { ((Byte)item).byteValue() };
		if (item instanceof Short) return intToByteArray2(((Short)item).shortValue());
		if (item instanceof Character) return intToByteArray2(((Character)item).charValue());
		if (item instanceof Integer) return intToByteArray4(((Integer)item).intValue());
		if (item instanceof Float) return intToByteArray4(Float.floatToIntBits(((Float)item).floatValue()));
		if (item instanceof Long)
		{
			long v = ((Long)item).longValue();
			byte[] hi = intToByteArray4((int)(v >> 32));
			byte[] lo = intToByteArray4((int)v);
			return new byte[] { hi[0], hi[1], hi[2], hi[3], lo[0], lo[1], lo[2], lo[3] };
		}
		if (item instanceof Double) return toBytes(Long.valueOf(Double.doubleToLongBits(((Double)item).doubleValue())));
		if (item instanceof Boolean) return new byte[] { (byte)(((Boolean)item).booleanValue() ? 1 : 0) };
		if (item instanceof ISpyderDatatype) return toByteArrayInBigEndianFormat((ISpyderDatatype)item);
		return new byte[0];
	}
}
