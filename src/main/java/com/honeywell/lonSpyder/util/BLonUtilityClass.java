package com.honeywell.lonSpyder.util;

import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.naming.BOrd;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Helpers of the LON classes.
 */
public class BLonUtilityClass extends BObject
{
	public Type getType()
	{
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BLonUtilityClass.class);

	/**
	 * Returns the size in bytes that the network variable nv takes on the network,
	 * worked out from the LON network facets of its fields: whole-byte fields add
	 * the size of their element type, byte arrays and strings their length, and bit
	 * fields share a byte until its 8 bits are used. A network variable whose fields
	 * give no size takes the size of its SNVT, if it has one.
	 * Field ords are resolved in the component space of nv or, when nv is in none,
	 * in that of caller. Fields that cannot be resolved add nothing.
	 * The result may exceed BNVManager.MAX_NV_SIZE; the callers check it.
	 */
	public static int calculateNVSize(BComponent nv, BComponent caller)
	{
		if (!(nv instanceof INetworkVariable))
		{
			return 0;
		}
		INetworkVariable networkVariable = (INetworkVariable) nv;
		Property[] fields = networkVariable.getFields();
		int size = 0;
		// bits still free in the last byte counted; 0 when no byte is partly used
		int bitsLeft = 0;
		for (int i = 0; fields != null && i < fields.length; i++)
		{
			BIOPointInterface point = getFieldPoint(nv, fields[i], caller);
			if (point == null)
			{
				continue;
			}
			BFacets facets = point.getNetworkFacets(ILonConstants.NI_FOLDER_STR);
			BLonElementType elementType = LonFacetsUtil.getElementType(facets);
			if (elementType == null)
			{
				continue;
			}
			if (elementType.isBitField())
			{
				int bits = getIntFacet(facets, LonFacetsUtil.BIT_LENGTH, 8);
				if (bits < 1 || bits > 8)
				{
					bits = 8;
				}
				if (bits > bitsLeft)
				{
					size++;
					bitsLeft = 8;
				}
				bitsLeft -= bits;
			}
			else
			{
				bitsLeft = 0;
				int byteSize = elementType.getByteSize();
				if (byteSize == 0)
				{
					byteSize = getIntFacet(facets, LonFacetsUtil.LENGTH, 0);
				}
				size += byteSize;
			}
		}
		if (size == 0 && networkVariable.getNsnvtType() != null && networkVariable.getNsnvtType().getInt() > 0)
		{
			BLonData snvtData = SnvtUtil.getLonData(networkVariable.getNsnvtType().getInt());
			if (snvtData != null)
			{
				size = snvtData.getByteLength();
			}
		}
		return size;
	}

	/**
	 * The point a field of nv links to: the field's value itself, or the point its ord resolves to.
	 */
	private static BIOPointInterface getFieldPoint(BComponent nv, Property field, BComponent caller)
	{
		BValue value = nv.get(field);
		if (value instanceof BIOPointInterface)
		{
			return (BIOPointInterface) value;
		}
		if (value instanceof BOrd)
		{
			BComponentSpace space = nv.getComponentSpace();
			if (space == null && caller != null)
			{
				space = caller.getComponentSpace();
			}
			try
			{
				BObject target = ((BOrd) value).resolve(space).get();
				if (target instanceof BIOPointInterface)
				{
					return (BIOPointInterface) target;
				}
			}
			catch (Exception e)
			{
				return null;
			}
		}
		return null;
	}

	private static int getIntFacet(BFacets facets, String key, int defaultValue)
	{
		Object value = facets == null ? null : facets.get(key);
		return value instanceof BInteger ? ((BInteger) value).getInt() : defaultValue;
	}
}
