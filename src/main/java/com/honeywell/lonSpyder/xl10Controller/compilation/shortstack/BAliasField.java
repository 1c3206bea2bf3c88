/*
 * Models a one-byte LonWorks bit-field structure that holds an alias count and two one-bit flags,
 * each exposed as a BLonInteger property with a getter and a setter. Each property's facets set
 * its place in the byte, and the static block resolves the Niagara type once from a class loaded
 * by name.
 */
package com.honeywell.lonSpyder.xl10Controller.compilation.shortstack;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAliasField extends BLonData
{
	public BLonInteger getAliasCount()
	{
		return (BLonInteger)get(aliasCount);
	}

	public void setAliasCount(BLonInteger n)
	{
		set(aliasCount, n, null);
	}

	/**
	 * Read as byte, first bit and width, this puts the count in bits 0 to 5 of byte 0, so it
	 * ranges from 0 to 63; queryStats takes bit 6 and bindingII takes bit 7, which fills the byte.
	 */
	public static final Property aliasCount = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 0, 6, null));

	public BLonInteger getQueryStats()
	{
		return (BLonInteger)get(queryStats);
	}

	public void setQueryStats(BLonInteger n)
	{
		set(queryStats, n, null);
	}

	public static final Property queryStats = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 6, 1, null));
	public BLonInteger getBindingII()
	{
		return (BLonInteger)get(bindingII);
	}

	public void setBindingII(BLonInteger n)
	{
		set(bindingII, n, null);
	}

	public static final Property bindingII = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 7, 1, null));
	
	public BAliasField()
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
		// A class already cached in typeClass is reused instead of being loaded again.
		if((cls = BAliasField.typeClass) == null)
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
					key = 6;
					break;
				case 1:
					key = 112;
					break;
				case 2:
					key = 97;
					break;
				case 3:
					key = 52;
					break;
				default:
					key = 93;
					break;
				}
				name[i] = (char)(name[i] ^ key);
				i++;
			} while(i < name.length);
			// Passing false makes loadClassByName return the element type of the named array
			// class, and that element type becomes the class behind TYPE.
			cls = BAliasField.typeClass = loadClassByName(new String(name).intern(), false);
		}
		TYPE = Sys.loadType(cls);
	}

	static Class typeClass;

	/**
	 * A missing class is rethrown as NoClassDefFoundError, which fails the static initializer;
	 * with keepArrayType false the component type is returned, and it is null for a class that is
	 * not an array.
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
