/* Stand-in for the javax.baja host framework (not available): a point in time (milliseconds since 1970 UTC). */
package javax.baja.sys;

import javax.baja.data.BIDataValue;

public final class BAbsTime
	extends BSimple
	implements BIDataValue
{
	public static BAbsTime now() { return new BAbsTime(System.currentTimeMillis()); }

	public static BAbsTime make(long millis) { return new BAbsTime(millis); }

	private BAbsTime(long millis) { this.millis = millis; }

	public long getMillis() { return millis; }

	/** The fields of this time in the local time zone. */
	private java.time.LocalDateTime local() { return java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), java.time.ZoneId.systemDefault()); }

	public int getYear() { return local().getYear(); }
	public BMonth getMonth() { return BMonth.make(local().getMonthValue() - 1); }
	public int getDay() { return local().getDayOfMonth(); }
	public int getHour() { return local().getHour(); }
	public int getMinute() { return local().getMinute(); }
	public int getSecond() { return local().getSecond(); }
	public int getMillisecond() { return local().getNano() / 1000000; }

	public int hashCode() { return Long.hashCode(millis); }

	public boolean equals(Object o) { return o instanceof BAbsTime && ((BAbsTime)o).millis == millis; }

	public String toString() { return java.time.Instant.ofEpochMilli(millis).toString(); }

	/**
	 * Encodes plain milliseconds, so 0 becomes "0", unlike the framework's BAbsTime, which encodes
	 * ISO 8601 text with a zone offset.
	 */
	public String encodeToString() { return String.valueOf(millis); }

	public BObject decodeFromString(String s) { return make(Long.parseLong(s.trim())); }

	private final long millis;

	public Type getType() { return TYPE; }
	public static final BAbsTime DEFAULT = new BAbsTime(0);
	public static final Type TYPE = Sys.loadType(BAbsTime.class);
}
