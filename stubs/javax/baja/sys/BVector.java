/* Stand-in for the javax.baja host framework (not available): a component used as a list of dynamic properties. */
package javax.baja.sys;

public class BVector
	extends BComponent
{
	public BVector() { }

	public int size() { return getDynamicPropertiesArray().length; }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BVector.class);
}
