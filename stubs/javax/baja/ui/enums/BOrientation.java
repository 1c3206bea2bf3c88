/* Stand-in for the javax.baja host framework (not available): orientation of a split pane (which way its two sides lie). */
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BOrientation
	extends BFrozenEnum
{
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	public static final BOrientation horizontal = new BOrientation(HORIZONTAL);
	public static final BOrientation vertical = new BOrientation(VERTICAL);

	public static final BOrientation DEFAULT = horizontal;

	private BOrientation(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BOrientation.class);
}
