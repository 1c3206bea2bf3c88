/* Stand-in for the javax.baja host framework LonWorks driver (not available): a device's alias table: its entry count and
   the entries (kept as the dynamic properties alias0, alias1, ...). */
package javax.baja.lonworks.datatypes;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAliasTable
	extends BVector
{
	public static final Property aliasCount = newProperty(0, 0, null);
	public int getAliasCount() { return getInt(aliasCount); }

	/** Sets the count and adds or removes entries to match it. */
	public void setAliasCount(int n)
	{
		setInt(aliasCount, n, null);
		for (int i = 0; i < n; i++)
			if (get("alias" + i) == null) add("alias" + i, new BAliasConfigData());
		for (int i = n; get("alias" + i) != null; i++)
			remove("alias" + i);
	}

	/** The entries in order. */
	public BAliasConfigData[] getAliasArray()
	{
		BAliasConfigData[] a = new BAliasConfigData[getAliasCount()];
		for (int i = 0; i < a.length; i++) a[i] = (BAliasConfigData)get("alias" + i);
		return a;
	}

	/** Puts every entry back to its default. */
	public void clearTable()
	{
		for (int i = 0; i < getAliasCount(); i++) set("alias" + i, new BAliasConfigData());
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BAliasTable.class);
}
