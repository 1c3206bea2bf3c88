/* Stand-in for the javax.baja host framework LonWorks driver (not available): the 8-byte program id of a device application (sixteen hex digits). */
package javax.baja.lonworks.datatypes;

import java.util.Arrays;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BProgramId
	extends BSimple
{
	public static BProgramId make(byte[] b)
	{
		byte[] c = new byte[8];
		if (b != null) System.arraycopy(b, 0, c, 0, Math.min(b.length, 8));
		return new BProgramId(c);
	}

	public static final BProgramId DEFAULT = new BProgramId(new byte[8]);

	private BProgramId(byte[] b) { this.bytes = b; }

	/** A copy of the bytes. */
	public byte[] getByteArray() { return bytes.clone(); }

	public boolean equals(Object o) { return o instanceof BProgramId && Arrays.equals(((BProgramId)o).bytes, bytes); }
	public int hashCode() { return Arrays.hashCode(bytes); }

	public String toString()
	{
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) s.append(String.format("%02x", bytes[i] & 0xFF));
		return s.toString();
	}

	public String encodeToString() { return toString(); }

	public BObject decodeFromString(String s)
	{
		byte[] b = new byte[8];
		for (int i = 0; i < 8 && 2 * i + 2 <= s.length(); i++) b[i] = (byte)Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return new BProgramId(b);
	}

	private final byte[] bytes;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BProgramId.class);
}
