/* Stand-in for the javax.baja host framework LonWorks driver (not available): direction of a network variable (input or output). */
package javax.baja.lonworks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonNvDirection
	extends BFrozenEnum
{
	public static final int INPUT = 0;
	public static final int OUTPUT = 1;

	public static final BLonNvDirection input = new BLonNvDirection(INPUT);
	public static final BLonNvDirection output = new BLonNvDirection(OUTPUT);

	public static final BLonNvDirection DEFAULT = input;

	private BLonNvDirection(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonNvDirection.class);
}
