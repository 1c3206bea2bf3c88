/*
 * Models a LonWorks communication-parameter structure: two bytes of packed bit fields for clocks,
 * pin direction and type, then u8 values and a byte-array field. Each field is a property with a
 * getter that casts the stored value and a setter that stores it with a null context. The static
 * block resolves the Niagara type once, caching the class loaded by name in typeClass before
 * calling Sys.loadType.
 */
package com.honeywell.lonSpyder.xl10Controller.compilation.shortstack;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonByteArray;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCommParamStruct extends BLonData
{

	public BLonInteger getInputClock()
	{
		return (BLonInteger)get(inputClock);
	}

	public void setInputClock(BLonInteger n)
	{
		set(inputClock, n, null);
	}

	/**
	 * inputClock and commClock share byte 0. Read as byte, first bit and width, inputClock takes
	 * bits 5 to 7 (0 to 7) and commClock takes bits 0 to 4 (0 to 31).
	 */
	public static final Property inputClock = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 5, 3, null));

	public BLonInteger getCommClock()
	{
		return (BLonInteger)get(commClock);
	}

	public void setCommClock(BLonInteger n)
	{
		set(commClock, n, null);
	}

	public static final Property commClock = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 0, 5, null));

	public BLonInteger getCommPinDir()
	{
		return (BLonInteger)get(commPinDir);
	}

	public void setCommPinDir(BLonInteger n)
	{
		set(commPinDir, n, null);
	}

	/**
	 * Byte 1 is split the same way: commPinDir takes bits 3 to 7 and commType takes bits 0 to 2,
	 * so commType holds 0 to 7.
	 */
	public static final Property commPinDir = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 1, 3, 5, null));

	public BLonInteger getCommType()
	{
		return (BLonInteger)get(commType);
	}

	public void setCommType(BLonInteger n)
	{
		set(commType, n, null);
	}

	public static final Property commType = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 1, 0, 3, null));

	public BLonInteger getPreambleLength()
	{
		return (BLonInteger)get(preambleLength);
	}

	public void setPreambleLength(BLonInteger n)
	{
		set(preambleLength, n, null);
	}

	/**
	 * The u8 facets give no byte or bit position, unlike the ub fields above.
	 */
	public static final Property preambleLength = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.u8, null));

	public BLonInteger getPackedCycle()
	{
		return (BLonInteger)get(packedCycle);
	}

	public void setPackedCycle(BLonInteger n)
	{
		set(packedCycle, n, null);
	}

	public static final Property packedCycle = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.u8, null));

	public BLonInteger getBeta2Control()
	{
		return (BLonInteger)get(beta2Control);
	}

	public void setBeta2Control(BLonInteger n)
	{
		set(beta2Control, n, null);
	}

	public static final Property beta2Control = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.u8, null));

	public BLonInteger getXmitInterpacket()
	{
		return (BLonInteger)get(xmitInterpacket);
	}

	/**
	 * The parameter shadows the static Property of the same name, so the class-qualified name is
	 * needed to pass the Property rather than the value.
	 */
	public void setXmitInterpacket(BLonInteger xmitInterpacket)
	{
		set(BCommParamStruct.xmitInterpacket, xmitInterpacket, null);
	}

	public static final Property xmitInterpacket = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.u8, null));

	public BLonInteger getRecvInterpacket()
	{
		return (BLonInteger)get(recvInterpacket);
	}

	/**
	 * Qualified for the same shadowing reason as setXmitInterpacket.
	 */
	public void setRecvInterpacket(BLonInteger recvInterpacket)
	{
		set(BCommParamStruct.recvInterpacket, recvInterpacket, null);
	}

	public static final Property recvInterpacket = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.u8, null));

	public BLonInteger getNodePriority()
	{
		return (BLonInteger)get(nodePriority);
	}

	public void setNodePriority(BLonInteger n)
	{
		set(nodePriority, n, null);
	}

	public static final Property nodePriority = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.u8, null));

	public BLonInteger getChannelPriorities()
	{
		return (BLonInteger)get(channelPriorities);
	}

	public void setChannelPriorities(BLonInteger n)
	{
		set(channelPriorities, n, null);
	}

	public static final Property channelPriorities = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.u8, null));

	public BLonByteArray getXcvrParams()
	{
		return (BLonByteArray)get(xcvrParams);
	}

	public void setXcvrParams(BLonByteArray n)
	{
		set(xcvrParams, n, null);
	}

	/**
	 * Unlike the integer fields, this field stores a BLonByteArray, with na as its element type
	 * and 7 as its facet size.
	 */
	public static final Property xcvrParams = newProperty(0, BLonByteArray.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.na, 7, null));
	
	public BCommParamStruct()
	{
	}

	public Type getType()
	{
		return TYPE;
	}

	/**
	 * Both read callbacks are left empty, so reads take no action in this struct.
	 */
	public void readSubscribed()
	{
	}

	public void readUnsubscribed()
	{
	}

	public static final Type TYPE;
	

	static 
	{
		Class cls;
		// A cached typeClass is used when it is already set; otherwise the name is rebuilt and the
		// class is loaded.
		if((cls = BCommParamStruct.typeClass) == null)
		{
			// the class name is stored XOR-masked with a five-char key
			char[] name = "".toCharArray();
			int i = 0;
			do
			{
				int key;
				switch(i % 5)
				{
				case 0:
					key = 50;
					break;
				case 1:
					key = 21;
					break;
				case 2:
					key = 2;
					break;
				case 3:
					key = 26;
					break;
				default:
					key = 6;
					break;
				}
				// The key cycles every five chars by i mod 5; for example, at i = 7 the case 2
				// key, 2, applies.
				name[i] = (char)(name[i] ^ key);
				i++;
			} while(i < name.length);
			cls = BCommParamStruct.typeClass = loadClassByName(new String(name).intern(), false);
		}
		TYPE = Sys.loadType(cls);
	}

	static Class typeClass;

	static Class loadClassByName(String name, boolean keepArrayType)
	{
		try
		{
			Class c = Class.forName(name);
			// With false, getComponentType returns the element type, or null when the named class
			// is not an array.
			if(!keepArrayType)
				c = c.getComponentType();
			return c;
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
