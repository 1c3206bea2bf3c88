/* Stand-in for the javax.baja host framework LonWorks driver (not available): message service of a network variable (acknowledged, repeated, unacknowledged). */
package javax.baja.lonworks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonServiceType
	extends BFrozenEnum
{
	public static final int ACKED = 0;
	public static final int UNACKED_RPT = 1;
	public static final int UNACKED = 2;

	public static final BLonServiceType acked = new BLonServiceType(ACKED);
	public static final BLonServiceType unackedRpt = new BLonServiceType(UNACKED_RPT);
	public static final BLonServiceType unacked = new BLonServiceType(UNACKED);

	public static final BLonServiceType DEFAULT = acked;

	private BLonServiceType(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonServiceType.class);
}
