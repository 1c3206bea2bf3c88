/* Stand-in for the javax.baja host framework (not available): the name of a type, "module:TypeName". */
package javax.baja.util;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BTypeSpec
	extends BSimple
{
	public static BTypeSpec make(String module, String typeName) { return new BTypeSpec(module, typeName); }

	public static BTypeSpec make(String spec)
	{
		int c = spec.indexOf(':');
		return new BTypeSpec(spec.substring(0, c), spec.substring(c + 1));
	}

	public static BTypeSpec make(Type t) { return t.getTypeSpec(); }

	private BTypeSpec(String module, String typeName) { this.module = module; this.typeName = typeName; }

	public String getModuleName() { return module; }

	public String getTypeName() { return typeName; }

	/** The type (of the types loaded so far); ModuleNotFoundException or TypeException when unknown. */
	public Type getResolvedType() { return Sys.getType(toString()); }

	public BObject getInstance() { return getResolvedType().getInstance(); }

	public int hashCode() { return toString().hashCode(); }

	public boolean equals(Object o) { return o instanceof BTypeSpec && o.toString().equals(toString()); }

	public String toString() { return module + ":" + typeName; }

	public String encodeToString() { return toString(); }

	public BObject decodeFromString(String s) { return make(s); }

	private final String module;
	private final String typeName;

	public Type getType() { return TYPE; }
	public static final BTypeSpec DEFAULT = new BTypeSpec("baja", "Object");
	public static final Type TYPE = Sys.loadType(BTypeSpec.class);
}
