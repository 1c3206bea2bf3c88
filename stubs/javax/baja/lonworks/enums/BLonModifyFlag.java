/* Stand-in for the javax.baja host framework LonWorks driver (not available): when a configuration value may be
   changed (any time, only by the maker, after a reset, never, only offline, not at all); held by the config
   property descriptors (BNcProps, BConfigProps). */
package javax.baja.lonworks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonModifyFlag
	extends BFrozenEnum
{
	public static final int ANYTIME = 0;
	public static final int MFG_ONLY = 1;
	public static final int RESET = 2;
	public static final int CONSTANT = 3;
	public static final int OFFLINE = 4;
	public static final int DISABLED = 5;

	public static final BLonModifyFlag anytime = new BLonModifyFlag(ANYTIME);
	public static final BLonModifyFlag mfgOnly = new BLonModifyFlag(MFG_ONLY);
	public static final BLonModifyFlag reset = new BLonModifyFlag(RESET);
	public static final BLonModifyFlag constant = new BLonModifyFlag(CONSTANT);
	public static final BLonModifyFlag offline = new BLonModifyFlag(OFFLINE);
	public static final BLonModifyFlag disabled = new BLonModifyFlag(DISABLED);

	public static final BLonModifyFlag DEFAULT = anytime;

	public boolean isConst() { return getOrdinal() == CONSTANT; }
	public boolean isOffline() { return getOrdinal() == OFFLINE; }
	public boolean isDisabled() { return getOrdinal() == DISABLED; }
	public boolean isMfgOnly() { return getOrdinal() == MFG_ONLY; }
	public boolean isReset() { return getOrdinal() == RESET; }

	private BLonModifyFlag(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonModifyFlag.class);
}
