/* Stand-in for the javax.baja host framework (not available): a complex with frozen properties only. */
package javax.baja.sys;

public class BStruct
	extends BComplex
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BStruct.class);
}
