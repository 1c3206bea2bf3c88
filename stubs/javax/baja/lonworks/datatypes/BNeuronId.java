/* Stand-in for the javax.baja host framework LonWorks driver (not available): the 48-bit unique id of a Neuron chip (twelve hex digits; all zero when unknown). */
package javax.baja.lonworks.datatypes;

import java.util.Arrays;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BNeuronId
	extends BSimple
{
	public static final BNeuronId DEFAULT = new BNeuronId(new byte[6]);

	private BNeuronId(byte[] b) { this.bytes = b; }

	public boolean equals(Object o) { return o instanceof BNeuronId && Arrays.equals(((BNeuronId)o).bytes, bytes); }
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
		byte[] b = new byte[6];
		for (int i = 0; i < 6 && 2 * i + 2 <= s.length(); i++) b[i] = (byte)Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return new BNeuronId(b);
	}

	private final byte[] bytes;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNeuronId.class);
}
