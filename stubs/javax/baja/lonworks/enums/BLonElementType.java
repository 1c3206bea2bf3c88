/* Stand-in for the javax.baja host framework LonWorks driver (not available): the kind of a LonWorks data field
   (signed/unsigned integers, float, char, enum, boolean, bit fields, byte array, string); in the field's facets it
   decides how many net bytes the field takes and how they are read. */
package javax.baja.lonworks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonElementType
	extends BFrozenEnum
{
	public static final int S8 = 0;
	public static final int U8 = 1;
	public static final int S16 = 2;
	public static final int U16 = 3;
	public static final int S32 = 4;
	public static final int F32 = 5;
	public static final int C8 = 6;
	public static final int E8 = 7;
	public static final int B8 = 8;
	public static final int SB = 9;
	public static final int UB = 10;
	public static final int EB = 11;
	public static final int BB = 12;
	public static final int NA = 13;
	public static final int ST = 14;

	public static final BLonElementType s8 = new BLonElementType(S8);
	public static final BLonElementType u8 = new BLonElementType(U8);
	public static final BLonElementType s16 = new BLonElementType(S16);
	public static final BLonElementType u16 = new BLonElementType(U16);
	public static final BLonElementType s32 = new BLonElementType(S32);
	public static final BLonElementType f32 = new BLonElementType(F32);
	public static final BLonElementType c8 = new BLonElementType(C8);
	public static final BLonElementType e8 = new BLonElementType(E8);
	public static final BLonElementType b8 = new BLonElementType(B8);
	public static final BLonElementType sb = new BLonElementType(SB);
	public static final BLonElementType ub = new BLonElementType(UB);
	public static final BLonElementType eb = new BLonElementType(EB);
	public static final BLonElementType bb = new BLonElementType(BB);
	public static final BLonElementType na = new BLonElementType(NA);
	public static final BLonElementType st = new BLonElementType(ST);

	private static final BLonElementType[] ALL = { s8, u8, s16, u16, s32, f32, c8, e8, b8, sb, ub, eb, bb, na, st };

	public static final BLonElementType DEFAULT = s8;

	public static BLonElementType make(int ordinal) { return ALL[ordinal]; }

	/** The type with the given tag, or null. */
	public static BLonElementType make(String tag)
	{
		for (int i = 0; i < ALL.length; i++)
			if (ALL[i].getTag().equals(tag)) return ALL[i];
		return null;
	}

	/** Bit fields share a byte with their neighbours; their place comes from the byte/bit offset facets. */
	public boolean isBitField() { int o = getOrdinal(); return o == SB || o == UB || o == EB || o == BB; }

	/** Signed integer kinds (read back with sign extension). */
	public boolean isSigned() { int o = getOrdinal(); return o == S8 || o == S16 || o == S32 || o == SB || o == E8 || o == EB; }

	/** Net bytes of a whole-byte field; 0 for bit fields, byte arrays and strings (their size comes from the facets). */
	public int getByteSize()
	{
		switch (getOrdinal())
		{
			case S16: case U16: return 2;
			case S32: case F32: return 4;
			case S8: case U8: case C8: case E8: case B8: return 1;
			default: return 0;
		}
	}

	private BLonElementType(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonElementType.class);
}
