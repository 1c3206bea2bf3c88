/*
 * Models a one-byte LonWorks bit-field structure with a five-bit interval and three one-bit flags,
 * each a BLonInteger property. Every getter casts the stored value, and every setter stores
 * through set with a null context. The static block builds a class name with an XOR loop, loads
 * that class by name, takes its component type and registers it with Sys.loadType.
 */
package com.honeywell.lonSpyder.xl10Controller.compilation.shortstack;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAppInitMiscField extends BLonData
{
	public BLonInteger getSpInterval()
	{
		return (BLonInteger)get(spInterval);
	}

	public void setSpInterval(BLonInteger n)
	{
		set(spInterval, n, null);
	}

	/**
	 * The fields are declared from the high bits down. Read as byte, first bit and width,
	 * spInterval takes bits 3 to 7 (0 to 31), explicitAddress takes bit 2, rsvd takes bit 1 and
	 * hostNvSelection takes bit 0.
	 */
	public static final Property spInterval = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 3, 5, null));
	
	public BLonInteger getExplicitAddress()
	{
		return (BLonInteger)get(explicitAddress);
	}

	public void setExplicitAddress(BLonInteger n)
	{
		set(explicitAddress, n, null);
	}

	public static final Property explicitAddress = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 2, 1, null));

	public BLonInteger getRsvd()
	{
		return (BLonInteger)get(rsvd);
	}

	public void setRsvd(BLonInteger n)
	{
		set(rsvd, n, null);
	}

	public static final Property rsvd = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 1, 1, null));

	public BLonInteger getHostNvSelection()
	{
		return (BLonInteger)get(hostNvSelection);
	}

	public void setHostNvSelection(BLonInteger n)
	{
		set(hostNvSelection, n, null);
	}

	public static final Property hostNvSelection = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 0, 1, null));
	
	public BAppInitMiscField()
	{
	}

	public Type getType()
	{
		return TYPE;
	}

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
		if((cls = BAppInitMiscField.typeClass) == null)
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
					key = 107;
					break;
				case 1:
					key = 123;
					break;
				case 2:
					key = 40;
					break;
				case 3:
					key = 27;
					break;
				default:
					key = 17;
					break;
				}
				// Each char is XORed with the key chosen by its position mod 5, so the sixth char
				// reuses the first key, 107.
				name[i] = (char)(name[i] ^ key);
				i++;
			} while(i < name.length);
			cls = BAppInitMiscField.typeClass = loadClassByName(new String(name).intern(), false);
		}
		TYPE = Sys.loadType(cls);
	}

	static Class typeClass;

	/**
	 * Any ClassNotFoundException becomes NoClassDefFoundError, so a bad name fails class
	 * initialization instead of leaving TYPE unset.
	 */
	static Class loadClassByName(String name, boolean keepArrayType)
	{
		try
		{
			Class c = Class.forName(name);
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
