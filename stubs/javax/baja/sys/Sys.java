/* Stand-in for the javax.baja host framework (not available): the registry of types, the home folder and the station. */
package javax.baja.sys;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public final class Sys
{
	private Sys() { }

	public static Type loadType(Class<?> cls)
	{
		Type t = types.get(cls);
		if (t == null)
		{
			t = new Type(cls);
			Type old = types.putIfAbsent(cls, t);
			if (old != null) t = old;
		}
		return t;
	}

	/** The loaded type of the given spec "module:TypeName". */
	public static Type getType(String spec)
	{
		int c = spec.indexOf(':');
		String module = spec.substring(0, c), name = spec.substring(c + 1);
		boolean moduleSeen = false;
		for (Type t : types.values())
		{
			if (!t.getModuleName().equals(module)) continue;
			moduleSeen = true;
			if (t.getTypeName().equals(name)) return t;
		}
		if (!moduleSeen) throw new ModuleNotFoundException(module);
		throw new TypeException(spec);
	}

	/** The class of the given module; the class name is the full Java name. */
	public static Class<?> loadClass(String module, String className)
		throws ClassNotFoundException
	{
		return Class.forName(className);
	}

	/** The home folder: system property baja.home, else a folder under java.io.tmpdir. */
	public static File getBajaHome()
	{
		String h = System.getProperty("baja.home");
		File f = h != null && h.length() > 0 ? new File(h) : new File(System.getProperty("java.io.tmpdir"), "baja_home");
		f.mkdirs();
		return f;
	}

	/** The running station, or null when no station is started. */
	public static BStation getStation() { return station; }

	static void setStation(BStation s) { station = s; }

	public static Registry getRegistry() { return registry; }

	/** The modules known here: those of the types loaded so far. */
	public static final class Registry
	{
		public BModule getModule(String name)
			throws ModuleNotFoundException
		{
			for (Type t : types.values())
				if (t.getModuleName().equals(name)) return new BModule(name);
			throw new ModuleNotFoundException(name);
		}
	}

	private static final ConcurrentHashMap<Class<?>, Type> types = new ConcurrentHashMap<>();
	private static final Registry registry = new Registry();
	private static volatile BStation station;
}
