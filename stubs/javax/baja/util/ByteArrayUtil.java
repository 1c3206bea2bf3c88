/* Stand-in for the javax.baja host framework (not available): helpers for byte arrays. */
package javax.baja.util;

public final class ByteArrayUtil
{
	private ByteArrayUtil() { }

	/** Two lower-case hex digits per byte. */
	public static String toHexString(byte[] b)
	{
		StringBuilder s = new StringBuilder(b.length * 2);
		for (byte x : b) s.append(Character.forDigit((x >> 4) & 0xf, 16)).append(Character.forDigit(x & 0xf, 16));
		return s.toString();
	}
}
