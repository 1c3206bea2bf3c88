/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): an engineering unit of the controller tool with its network type (SNVT index and name), limits, resolution and precision; values as stored. */
package com.honeywell.honeywellXL10NextGen.networkInterface.units;

public class Units
{
	public Units(String name, String symbol, String type, short index, String snvtName,
		float min, float max, float low, float high, float res, short precision)
	{
		this.name = name;
		this.symbol = symbol;
		this.type = type;
		this.index = index;
		this.snvtName = snvtName;
		this.min = min;
		this.max = max;
		this.low = low;
		this.high = high;
		this.res = res;
		this.precision = precision;
	}

	public String getName() { return name; }
	public String getSymbol() { return symbol; }
	public String getType() { return type; }
	public short getIndex() { return index; }
	public String getSnvtName() { return snvtName; }
	public float getMin() { return min; }
	public float getMax() { return max; }
	public float getLow() { return low; }
	public float getHigh() { return high; }
	public float getRes() { return res; }
	public short getPrecision() { return precision; }

	private final String name;
	private final String symbol;
	private final String type;
	private final short index;
	private final String snvtName;
	private final float min;
	private final float max;
	private final float low;
	private final float high;
	private final float res;
	private final short precision;
}
