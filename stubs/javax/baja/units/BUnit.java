/* Stand-in for the javax.baja host framework (not available): a unit of measure (name and symbol). The units the
   project converts (temperature, pressure, air flow, area) carry their dimension, scale and offset to the dimension's
   base unit (base value = value * scale + offset), from a small table by name; a value converts between units of one
   dimension and stays as it is otherwise. */
package javax.baja.units;

import java.util.Map;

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

	private BUnit(String name, String symbol)
	{
		this.name = name;
		this.symbol = symbol;
		double[] k = KNOWN.getOrDefault(name, new double[] { 0, 1, 0 });
		dimension = (int)k[0];
		scale = k[1];
		offset = k[2];
	}

	/** The value (in this unit) in the unit given, if that is of the same dimension; else the value as it is. */
	public double convertTo(BUnit to, double value)
	{
		return dimension == 0 || to.dimension != dimension ? value : (value * scale + offset - to.offset) / to.scale;
	}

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
	private final int dimension;
	private final double scale;
	private final double offset;

	/** Dimension (1 temperature, 2 pressure, 3 volume flow, 4 area), scale and offset of the units by name. */
	private static final Map<String, double[]> KNOWN = Map.ofEntries(
		Map.entry("kelvin", new double[] { 1, 1, 0 }),
		Map.entry("celsius", new double[] { 1, 1, 273.15 }),
		Map.entry("fahrenheit", new double[] { 1, 5 / 9d, 273.15 - 32 * 5 / 9d }),
		Map.entry("pascal", new double[] { 2, 1, 0 }),
		Map.entry("kilopascal", new double[] { 2, 1000, 0 }),
		Map.entry("inches of water", new double[] { 2, 249.08891, 0 }),
		Map.entry("cubic meters per second", new double[] { 3, 1, 0 }),
		Map.entry("liters per second", new double[] { 3, 0.001, 0 }),
		Map.entry("cubic meters per hour", new double[] { 3, 1 / 3600d, 0 }),
		Map.entry("cubic feet per minute", new double[] { 3, 0.00047194745, 0 }),
		Map.entry("square meter", new double[] { 4, 1, 0 }),
		Map.entry("square foot", new double[] { 4, 0.09290304, 0 }));

	public Type getType() { return TYPE; }
	public static final BUnit NULL = new BUnit("", "");
	public static final BUnit DEFAULT = NULL;
	public static final Type TYPE = Sys.loadType(BUnit.class);
}
