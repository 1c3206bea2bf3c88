/* Stand-in for the javax.baja host framework (not available): an immutable set of bits (up to 64). */
package javax.baja.util;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BBitSet
	extends BSimple
{
	public static BBitSet make(long bits) { return bits == 0 ? DEFAULT : new BBitSet(bits); }

	private BBitSet(long bits) { this.bits = bits; }

	public long getBits() { return bits; }

	public boolean get(int bit) { return (bits & (1L << bit)) != 0; }

	/** The set with that bit set or cleared. */
	public BBitSet set(int bit, boolean on) { return make(on ? bits | (1L << bit) : bits & ~(1L << bit)); }

	public boolean isEmpty() { return bits == 0; }

	public int hashCode() { return Long.hashCode(bits); }

	public boolean equals(Object o) { return o instanceof BBitSet && ((BBitSet)o).bits == bits; }

	public String toString() { return Long.toHexString(bits); }

	public String encodeToString() { return Long.toHexString(bits); }

	public BObject decodeFromString(String s) { return make(Long.parseUnsignedLong(s.trim(), 16)); }

	private final long bits;

	public Type getType() { return TYPE; }
	public static final BBitSet DEFAULT = new BBitSet(0);
	public static final Type TYPE = Sys.loadType(BBitSet.class);
}
