/* Stand-in for the javax.baja host framework LonWorks driver (not available): makes the slot facets of a LonWorks
   data field: its element type, and as given its min/max, resolution and offset, byte/bit place (bit fields: byte
   offset in the struct, bit offset counted from the least significant bit, bit length), byte length (byte arrays,
   strings), invalid value and units. BLonData reads them back to lay the field out in net bytes. */
package javax.baja.lonworks.londata;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.units.BUnit;

public class LonFacetsUtil
{
	public static final String ELEMENT_TYPE = "elementType";
	public static final String MIN = "min";
	public static final String MAX = "max";
	public static final String RESOLUTION = "resolution";
	public static final String OFFSET = "offset";
	public static final String BYTE_OFFSET = "byteOffset";
	public static final String BIT_OFFSET = "bitOffset";
	public static final String BIT_LENGTH = "bitLength";
	public static final String LENGTH = "length";
	public static final String INVALID = "invalidValue";
	public static final String UNITS = "units";

	/** A field of the given type (whole bytes, no scaling). */
	public static BFacets makeFacets(BLonElementType type, BUnit units)
	{
		return withUnits(typeFacets(type), units);
	}

	/** A byte array or string field of the given byte length. */
	public static BFacets makeFacets(BLonElementType type, int length, BUnit units)
	{
		return withUnits(BFacets.make(typeFacets(type), LENGTH, BInteger.make(length)), units);
	}

	/** A bit field: byte offset in the struct, bit offset from the least significant bit, bit length. */
	public static BFacets makeFacets(BLonElementType type, int byteOffset, int bitOffset, int bitLength, BUnit units)
	{
		BFacets f = typeFacets(type);
		f = BFacets.make(f, BYTE_OFFSET, BInteger.make(byteOffset));
		f = BFacets.make(f, BIT_OFFSET, BInteger.make(bitOffset));
		f = BFacets.make(f, BIT_LENGTH, BInteger.make(bitLength));
		return withUnits(f, units);
	}

	/** A numeric field with limits and resolution (net value = value / resolution when the resolution is above 0). */
	public static BFacets makeFacets(BLonElementType type, float min, float max, float resolution, BUnit units)
	{
		BFacets f = typeFacets(type);
		f = BFacets.make(f, MIN, BFloat.make(min));
		f = BFacets.make(f, MAX, BFloat.make(max));
		f = BFacets.make(f, RESOLUTION, BFloat.make(resolution));
		return withUnits(f, units);
	}

	/** The full form: limits (when flagged), resolution and offset, bit place (when flagged), invalid value (when flagged). */
	public static BFacets makeFacets(BLonElementType type, boolean hasMin, float min, boolean hasMax, float max,
		float resolution, float offset, boolean hasBitPlace, int byteOffset, int bitOffset, boolean hasInvalid,
		float invalid, int bitLength, BUnit units)
	{
		BFacets f = typeFacets(type);
		if (hasMin) f = BFacets.make(f, MIN, BFloat.make(min));
		if (hasMax) f = BFacets.make(f, MAX, BFloat.make(max));
		f = BFacets.make(f, RESOLUTION, BFloat.make(resolution));
		f = BFacets.make(f, OFFSET, BFloat.make(offset));
		if (hasBitPlace)
		{
			f = BFacets.make(f, BYTE_OFFSET, BInteger.make(byteOffset));
			f = BFacets.make(f, BIT_OFFSET, BInteger.make(bitOffset));
		}
		if (hasInvalid) f = BFacets.make(f, INVALID, BFloat.make(invalid));
		f = BFacets.make(f, BIT_LENGTH, BInteger.make(bitLength));
		return withUnits(f, units);
	}

	/** The element type named in the facets, or null. */
	public static BLonElementType getElementType(BFacets f)
	{
		if (f == null) return null;
		Object v = f.get(ELEMENT_TYPE);
		return v == null ? null : BLonElementType.make(v.toString());
	}

	static int getInt(BFacets f, String key, int def)
	{
		Object v = f == null ? null : f.get(key);
		return v instanceof BInteger ? ((BInteger)v).getInt() : def;
	}

	static float getFloat(BFacets f, String key, float def)
	{
		Object v = f == null ? null : f.get(key);
		return v instanceof BFloat ? ((BFloat)v).getFloat() : def;
	}

	static boolean has(BFacets f, String key) { return f != null && f.get(key) != null; }

	private static BFacets typeFacets(BLonElementType type)
	{
		return BFacets.make(ELEMENT_TYPE, BString.make(type.getTag()));
	}

	private static BFacets withUnits(BFacets f, BUnit units)
	{
		return units == null ? f : BFacets.make(f, UNITS, units);
	}
}
