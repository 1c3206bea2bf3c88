/* Stand-in for the javax.baja host framework LonWorks driver (not available): a LonWorks data struct. Its fields are
   its properties holding BLonPrimitive values (or nested BLonData structs), in slot order; the element type and
   place in each field's slot facets (LonFacetsUtil) decide its net bytes. toNetBytes/fromNetBytes turn the fields
   into net bytes and back, big-endian (LonWorks net order): whole-byte fields follow one another; a bit field sits
   in the byte at its byte offset (from the start of this struct), at its bit offset counted from the least
   significant bit; byte arrays and strings take their length facet (zero padded). Numeric fields with a resolution
   above 0 are sent as round((value - offset) / resolution). Missing net bytes read as 0. */
package javax.baja.lonworks.londata;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonData
	extends BVector
{
	/** The fields as net bytes. */
	public byte[] toNetBytes()
	{
		List<Field> layout = layout();
		byte[] out = new byte[length(layout)];
		for (Field f : layout)
		{
			BValue v = get(f.prop);
			if (f.nested) { byte[] b = ((BLonData)v).toNetBytes(); System.arraycopy(b, 0, out, f.pos, b.length); }
			else write(out, f, (BLonPrimitive)v);
		}
		return out;
	}

	/** Sets the fields from net bytes. */
	public void fromNetBytes(byte[] bytes)
	{
		if (bytes == null) bytes = new byte[0];
		for (Field f : layout())
		{
			BValue v = get(f.prop);
			if (f.nested)
			{
				int n = Math.max(0, Math.min(f.width, bytes.length - f.pos));
				byte[] sub = new byte[n];
				if (n > 0) System.arraycopy(bytes, f.pos, sub, 0, n);
				((BLonData)v).fromNetBytes(sub);
			}
			else
			{
				BLonPrimitive nv = read(bytes, f, (BLonPrimitive)v);
				if (nv != null && !nv.equals(v)) set(f.prop, nv);
			}
		}
	}

	/** Number of net bytes of the fields. */
	public int getByteLength() { return length(layout()); }

	/** Notes that the last read of the data from the device worked. */
	public void readOk() { readFault = null; }

	/** Notes that the last read of the data from the device failed, and why. */
	public void readFail(String cause) { readFault = cause; }

	/** Called when the data gets its first read subscriber; a subclass may start polling here. */
	public void readSubscribed() {}

	/** Called when the data loses its last read subscriber. */
	public void readUnsubscribed() {}

////////////////////////////////////////////////////////////////
// Layout
////////////////////////////////////////////////////////////////

	private static final class Field
	{
		Property prop;
		BLonElementType type;
		BFacets facets;
		boolean nested;
		int pos;
		int width;
		int bitOffset;
		int bitLength;
	}

	private List<Field> layout()
	{
		List<Field> list = new ArrayList<>();
		int cursor = 0;
		Property[] props = getPropertiesArray();
		for (int i = 0; i < props.length; i++)
		{
			BValue v = get(props[i]);
			if (!(v instanceof BLonPrimitive) && !(v instanceof BLonData)) continue;
			Field f = new Field();
			f.prop = props[i];
			if (v instanceof BLonData)
			{
				f.nested = true;
				f.pos = cursor;
				f.width = ((BLonData)v).getByteLength();
				cursor += f.width;
				list.add(f);
				continue;
			}
			f.facets = getSlotFacets(props[i]);
			f.type = LonFacetsUtil.getElementType(f.facets);
			if (f.type == null) f.type = defaultType((BLonPrimitive)v);
			if (f.type.isBitField())
			{
				f.pos = LonFacetsUtil.getInt(f.facets, LonFacetsUtil.BYTE_OFFSET, cursor);
				f.bitOffset = LonFacetsUtil.getInt(f.facets, LonFacetsUtil.BIT_OFFSET, 0);
				f.bitLength = LonFacetsUtil.getInt(f.facets, LonFacetsUtil.BIT_LENGTH, 1);
				f.width = 1;
				cursor = Math.max(cursor, f.pos + 1);
			}
			else
			{
				f.pos = cursor;
				f.width = f.type.getByteSize();
				if (f.width == 0)
				{
					int len = LonFacetsUtil.getInt(f.facets, LonFacetsUtil.LENGTH, -1);
					if (len < 0)
						len = v instanceof BLonByteArray ? ((BLonByteArray)v).getBytes().length
							: v instanceof BLonString ? ((BLonString)v).getString().length() : 0;
					f.width = len;
				}
				cursor += f.width;
			}
			list.add(f);
		}
		return list;
	}

	private static int length(List<Field> layout)
	{
		int n = 0;
		for (Field f : layout) n = Math.max(n, f.pos + f.width);
		return n;
	}

	private static BLonElementType defaultType(BLonPrimitive v)
	{
		if (v instanceof BLonFloat) return BLonElementType.f32;
		if (v instanceof BLonBoolean) return BLonElementType.b8;
		if (v instanceof BLonEnum) return BLonElementType.e8;
		if (v instanceof BLonString) return BLonElementType.st;
		if (v instanceof BLonByteArray) return BLonElementType.na;
		return BLonElementType.s32;
	}

////////////////////////////////////////////////////////////////
// Encoding
////////////////////////////////////////////////////////////////

	private static void write(byte[] out, Field f, BLonPrimitive v)
	{
		int t = f.type.getOrdinal();
		if (t == BLonElementType.NA || t == BLonElementType.ST)
		{
			byte[] b = v instanceof BLonByteArray ? ((BLonByteArray)v).getBytes()
				: v instanceof BLonString ? ((BLonString)v).getString().getBytes(StandardCharsets.ISO_8859_1) : new byte[0];
			System.arraycopy(b, 0, out, f.pos, Math.min(b.length, f.width));
			return;
		}
		if (t == BLonElementType.F32)
		{
			putInt(out, f.pos, 4, Float.floatToIntBits((float)v.getNumeric()));
			return;
		}
		long raw = toRaw(f.facets, v.getNumeric());
		if (f.type.isBitField())
		{
			int mask = ((1 << f.bitLength) - 1) << f.bitOffset;
			out[f.pos] = (byte)((out[f.pos] & ~mask) | (((int)raw << f.bitOffset) & mask));
		}
		else putInt(out, f.pos, f.width, raw);
	}

	private static BLonPrimitive read(byte[] in, Field f, BLonPrimitive old)
	{
		int t = f.type.getOrdinal();
		byte[] b = new byte[f.width];
		if (f.pos < in.length) System.arraycopy(in, f.pos, b, 0, Math.min(f.width, in.length - f.pos));
		if (t == BLonElementType.NA)
			return BLonByteArray.make(b);
		if (t == BLonElementType.ST)
		{
			int n = 0;
			while (n < b.length && b[n] != 0) n++;
			return BLonString.make(new String(b, 0, n, StandardCharsets.ISO_8859_1));
		}
		if (t == BLonElementType.F32)
		{
			float x = Float.intBitsToFloat((int)getInt(b, 0, 4, false));
			return old instanceof BLonFloat ? BLonFloat.make(x) : old.makeNumeric(x);
		}
		long raw;
		if (f.type.isBitField())
		{
			raw = ((b[0] & 0xFF) >> f.bitOffset) & ((1 << f.bitLength) - 1);
			if (f.type.isSigned() && f.bitLength > 0 && (raw & (1L << (f.bitLength - 1))) != 0) raw -= 1L << f.bitLength;
		}
		else raw = getInt(b, 0, f.width, f.type.isSigned());
		return old.makeNumeric(fromRaw(f.facets, raw));
	}

	private static long toRaw(BFacets facets, double value)
	{
		float res = LonFacetsUtil.getFloat(facets, LonFacetsUtil.RESOLUTION, 0);
		float off = LonFacetsUtil.getFloat(facets, LonFacetsUtil.OFFSET, 0);
		if (res > 0) return Math.round((value - off) / res);
		return Math.round(value);
	}

	private static double fromRaw(BFacets facets, long raw)
	{
		float res = LonFacetsUtil.getFloat(facets, LonFacetsUtil.RESOLUTION, 0);
		float off = LonFacetsUtil.getFloat(facets, LonFacetsUtil.OFFSET, 0);
		if (res > 0) return raw * (double)res + off;
		return raw;
	}

	private static void putInt(byte[] out, int pos, int width, long v)
	{
		for (int i = width - 1; i >= 0; i--) { out[pos + i] = (byte)v; v >>= 8; }
	}

	private static long getInt(byte[] b, int pos, int width, boolean signed)
	{
		long v = 0;
		for (int i = 0; i < width; i++) v = (v << 8) | (b[pos + i] & 0xFF);
		if (signed && width > 0 && width < 8 && (v & (1L << (width * 8 - 1))) != 0) v -= 1L << (width * 8);
		return v;
	}

	/** Why the last read of the data failed (null when it worked). */
	transient String readFault;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonData.class);
}
