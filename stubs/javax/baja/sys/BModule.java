/* Stand-in for the javax.baja host framework (not available): a module (named group of types). */
package javax.baja.sys;

public final class BModule
	extends BObject
{
	public BModule(String name) { this.name = name; }

	public String getModuleName() { return name; }

	public int hashCode() { return name.hashCode(); }

	public boolean equals(Object o) { return o instanceof BModule && ((BModule)o).name.equals(name); }

	public String toString() { return name; }

	private final String name;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BModule.class);
}
