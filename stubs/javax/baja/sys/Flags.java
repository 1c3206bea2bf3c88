/* Stand-in for the javax.baja host framework (not available): the bits of a slot's flags. */
package javax.baja.sys;

public final class Flags
{
	private Flags() { }

	public static final int READONLY = 0x1;
	public static final int TRANSIENT = 0x2;
	public static final int HIDDEN = 0x4;
	public static final int SUMMARY = 0x8;
	public static final int USER_DEFINED_1 = 0x10000000;
	public static final int USER_DEFINED_2 = 0x20000000;
	public static final int USER_DEFINED_3 = 0x40000000;
	public static final int USER_DEFINED_4 = 0x80000000;

	public static boolean isReadonly(BComplex c, Slot s) { return (c.getFlags(s) & READONLY) != 0; }
	public static boolean isTransient(BComplex c, Slot s) { return (c.getFlags(s) & TRANSIENT) != 0; }
	public static boolean isHidden(BComplex c, Slot s) { return (c.getFlags(s) & HIDDEN) != 0; }
	public static boolean isUserDefined1(BComplex c, Slot s) { return (c.getFlags(s) & USER_DEFINED_1) != 0; }
	public static boolean isUserDefined2(BComplex c, Slot s) { return (c.getFlags(s) & USER_DEFINED_2) != 0; }
}
