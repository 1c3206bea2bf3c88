/* Stand-in for the javax.baja host framework (not available): a unit of measure (name and symbol). */
package javax.baja.units;

import javax.baja.data.BIDataValue;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BUnit
	extends BSimple
	implements BIDataValue
{
	public static BUnit make(String name, String symbol) { return name == null || name.length() == 0 ? NULL : new BUnit(name, symbol == null ? "" : symbol); }

	private BUnit(String name, String symbol) { this.name = name; this.symbol = symbol; }

	public String getUnitName() { return name; }

	public String getSymbol() { return symbol; }

	public boolean isNull() { return this == NULL || name.length() == 0; }

	public int hashCode() { return name.hashCode(); }

	public boolean equals(Object o) { return o instanceof BUnit && ((BUnit)o).name.equals(name) && ((BUnit)o).symbol.equals(symbol); }

	public String toString() { return name; }

	/** name;symbol */
	public String encodeToString() { return name + ";" + symbol; }

	public BObject decodeFromString(String s)
	{
		int i = s.indexOf(';');
		return i < 0 ? make(s, "") : make(s.substring(0, i), s.substring(i + 1));
	}

	private final String name;
	private final String symbol;

	public Type getType() { return TYPE; }
	public static final BUnit NULL = new BUnit("", "");
	public static final BUnit DEFAULT = NULL;
	public static final Type TYPE = Sys.loadType(BUnit.class);
}
