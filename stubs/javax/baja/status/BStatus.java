/* Stand-in for the javax.baja host framework (not available): the status bits of a value (ok when none is set). */
package javax.baja.status;

import javax.baja.data.BIDataValue;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BStatus
	extends BSimple
	implements BIDataValue
{
	public static final int DISABLED = 0x01;
	public static final int FAULT = 0x02;
	public static final int DOWN = 0x04;
	public static final int ALARM = 0x08;
	public static final int STALE = 0x10;
	public static final int OVERRIDDEN = 0x20;
	public static final int NULL = 0x40;

	public static BStatus make(int bits)
	{
		switch (bits)
		{
			case 0: return ok;
			case FAULT: return fault;
			case STALE: return stale;
			case NULL: return nullStatus;
			default: return new BStatus(bits);
		}
	}

	/** The status with the given bits set or cleared. */
	public static BStatus make(BStatus status, int bits, boolean set)
	{
		return make(set ? status.bits | bits : status.bits & ~bits);
	}

	private BStatus(int bits) { this.bits = bits; }

	public int getBits() { return bits; }

	public boolean isOk() { return bits == 0; }
	public boolean isValid() { return (bits & (DISABLED | FAULT | DOWN | STALE | NULL)) == 0; }
	public boolean isDisabled() { return (bits & DISABLED) != 0; }
	public boolean isFault() { return (bits & FAULT) != 0; }
	public boolean isDown() { return (bits & DOWN) != 0; }
	public boolean isAlarm() { return (bits & ALARM) != 0; }
	public boolean isStale() { return (bits & STALE) != 0; }
	public boolean isOverridden() { return (bits & OVERRIDDEN) != 0; }
	public boolean isNull() { return (bits & NULL) != 0; }

	public int hashCode() { return bits; }

	public boolean equals(Object o) { return o instanceof BStatus && ((BStatus)o).bits == bits; }

	/**
	 * An ok status prints as "ok" and others as hex bits, e.g. 0x12 as "{12}", unlike the
	 * framework, which prints bit names in braces such as "{fault,stale}".
	 */
	public String toString() { return bits == 0 ? "ok" : "{" + Integer.toHexString(bits) + "}"; }

	public String encodeToString() { return Integer.toHexString(bits); }

	public BObject decodeFromString(String s) { return make(Integer.parseInt(s.trim(), 16)); }

	private final int bits;

	public Type getType() { return TYPE; }
	public static final BStatus ok = new BStatus(0);
	public static final BStatus fault = new BStatus(FAULT);
	public static final BStatus stale = new BStatus(STALE);
	public static final BStatus nullStatus = new BStatus(NULL);
	public static final BStatus DEFAULT = ok;
	public static final Type TYPE = Sys.loadType(BStatus.class);
}
