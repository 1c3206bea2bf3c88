/* Stand-in for the javax.baja host framework (not available): horizontal alignment of a widget's content. */
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BHalign
	extends BFrozenEnum
{
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;

	public static final BHalign left = new BHalign(LEFT);
	public static final BHalign center = new BHalign(CENTER);
	public static final BHalign right = new BHalign(RIGHT);

	public static final BHalign DEFAULT = left;

	private BHalign(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BHalign.class);
}
