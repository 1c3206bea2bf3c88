/* Stand-in for the javax.baja host framework (not available): an immutable block of bytes. */
package javax.baja.sys;

import java.util.Arrays;

public final class BBlob
	extends BSimple
{
	public static BBlob make(byte[] b) { return new BBlob(b.clone()); }

	private BBlob(byte[] b) { this.b = b; }

	public byte[] copyBytes() { return b.clone(); }

	public int size() { return b.length; }

	public int hashCode() { return Arrays.hashCode(b); }

	public boolean equals(Object o) { return o instanceof BBlob && Arrays.equals(((BBlob)o).b, b); }

	public String toString() { return encodeToString(); }

	public String encodeToString() { return java.util.Base64.getEncoder().encodeToString(b); }

	public BObject decodeFromString(String s) { return new BBlob(java.util.Base64.getDecoder().decode(s.trim())); }

	private final byte[] b;

	public Type getType() { return TYPE; }
	public static final BBlob DEFAULT = new BBlob(new byte[0]);
	public static final Type TYPE = Sys.loadType(BBlob.class);
}
