/* Stand-in for the javax.baja host framework LonWorks driver (not available): state of a LonWorks node; the ordinal is the state code a status query reports (4 config online, 5 hard offline). */
package javax.baja.lonworks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonNodeState
	extends BFrozenEnum
{
	public static final int CONFIG_ONLINE = 4;
	public static final int HARD_OFFLINE = 5;
	public static final int CONFIG_OFFLINE = 6;

	public static final BLonNodeState configOnline = new BLonNodeState(CONFIG_ONLINE);
	public static final BLonNodeState hardOffline = new BLonNodeState(HARD_OFFLINE);
	public static final BLonNodeState configOffline = new BLonNodeState(CONFIG_OFFLINE);

	public static final BLonNodeState DEFAULT = configOnline;

	private BLonNodeState(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonNodeState.class);
}
