/* Stand-in for the javax.baja host framework (not available): an ordered list of values (kept as dynamic slots). */
package javax.baja.batchJob;

import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BValueList
	extends BVector
{
	public static BValueList make(BValue[] values)
	{
		BValueList l = new BValueList();
		for (int i = 0; i < values.length; i++) l.add("v?", values[i]);
		return l;
	}

	public BValueList() { }

	public BValue get(int index) { return get(getDynamicPropertiesArray()[index]); }

	/** The values in order, in an array of their class when all have the same one (a BBlob[] of blobs), else a BValue[]. */
	public BValue[] toArray()
	{
		Property[] p = getDynamicPropertiesArray();
		Class<?> c = p.length == 0 ? BValue.class : get(p[0]).getClass();
		for (int i = 1; i < p.length; i++) if (get(p[i]).getClass() != c) c = BValue.class;
		BValue[] r = (BValue[])java.lang.reflect.Array.newInstance(c, p.length);
		for (int i = 0; i < p.length; i++) r[i] = get(p[i]);
		return r;
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BValueList.class);
}
