/* Stand-in for the javax.baja host framework LonWorks driver (not available): a raw byte LonWorks data field (sent
   as is, padded with zero bytes to the field length). */
package javax.baja.lonworks.londata;

import java.util.Arrays;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonByteArray
	extends BLonPrimitive
{
	public static BLonByteArray make(byte[] b) { return new BLonByteArray(b == null ? new byte[0] : b.clone()); }

	public static final BLonByteArray DEFAULT = new BLonByteArray(new byte[0]);

	private BLonByteArray(byte[] b) { this.bytes = b; }

	/** A copy of the bytes. */
	public byte[] getBytes() { return bytes.clone(); }

	public double getNumeric() { return Double.NaN; }

	BLonPrimitive makeNumeric(double v) { return null; }

	public boolean equals(Object o) { return o instanceof BLonByteArray && Arrays.equals(((BLonByteArray)o).bytes, bytes); }
	public int hashCode() { return Arrays.hashCode(bytes); }

	public String toString()
	{
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < bytes.length; i++)
		{
			if (i > 0) s.append(' ');
			s.append(String.format("%02x", bytes[i] & 0xFF));
		}
		return s.toString();
	}

	public String encodeToString() { return toString(); }

	public BObject decodeFromString(String s)
	{
		String t = s.trim();
		if (t.length() == 0) return DEFAULT;
		String[] p = t.split("\\s+");
		byte[] b = new byte[p.length];
		for (int i = 0; i < p.length; i++) b[i] = (byte)Integer.parseInt(p[i], 16);
		return new BLonByteArray(b);
	}

	private final byte[] bytes;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonByteArray.class);
}
