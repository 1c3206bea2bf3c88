/* Stand-in for the javax.baja host framework (not available): the registry of types, the home folder and the station.
   The registry holds the types loaded so far and those that the modules on the class path declare in their
   module-include.xml (<module name><type name class><agent on/></type></module>); a declared type is found by name
   without initialising its class, and so are the declared concrete types of a given type. */
package javax.baja.sys;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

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
		Map<String, String> declared = Modules.types.get(module);
		if (declared == null && !moduleSeen) throw new ModuleNotFoundException(module);
		String className = declared == null ? null : declared.get(name);
		if (className == null) throw new TypeException(spec);
		try
		{
			return loadType(Class.forName(className, false, Sys.class.getClassLoader()));
		}
		catch (ClassNotFoundException e)
		{
			throw new TypeException(spec);
		}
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
			if (Modules.types.containsKey(name)) return new BModule(name);
			for (Type t : types.values())
				if (t.getModuleName().equals(name)) return new BModule(name);
			throw new ModuleNotFoundException(name);
		}

		/** The concrete types the modules declare that are of the given type (their classes are not initialised). */
		public Type[] getConcreteTypes(Type base)
		{
			List<Type> r = new ArrayList<>();
			for (Map.Entry<String, Map<String, String>> m : Modules.types.entrySet())
				for (String name : m.getValue().keySet())
				{
					Type t = getType(m.getKey() + ":" + name);
					if (t.is(base) && !t.isAbstract() && !t.isInterface()) r.add(t);
				}
			return r.toArray(new Type[0]);
		}
	}

	/** The specs of the agents that the modules declare on the type of the given spec. */
	static List<String> getAgentsOn(String typeSpec)
	{
		List<String> r = Modules.agents.get(typeSpec);
		return r == null ? Collections.emptyList() : r;
	}

	/** The module-include.xml files on the class path, read once. */
	private static final class Modules
	{
		static final Map<String, Map<String, String>> types = new HashMap<>();
		static final Map<String, List<String>> agents = new HashMap<>();

		static
		{
			try
			{
				Enumeration<URL> urls = Sys.class.getClassLoader().getResources("module-include.xml");
				while (urls.hasMoreElements())
				{
					try (InputStream in = urls.nextElement().openStream())
					{
						Element module = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
						String moduleName = module.getAttribute("name");
						Map<String, String> declared = types.computeIfAbsent(moduleName, k -> new HashMap<>());
						NodeList list = module.getElementsByTagName("type");
						for (int i = 0; i < list.getLength(); i++)
						{
							Element type = (Element)list.item(i);
							declared.put(type.getAttribute("name"), type.getAttribute("class"));
							NodeList on = type.getElementsByTagName("agent");
							for (int j = 0; j < on.getLength(); j++)
								agents.computeIfAbsent(((Element)on.item(j)).getAttribute("on"), k -> new ArrayList<>())
									.add(moduleName + ":" + type.getAttribute("name"));
						}
					}
				}
			}
			catch (Exception e)
			{
				throw new BajaRuntimeException("Cannot read module-include.xml", e);
			}
		}
	}

	private static final ConcurrentHashMap<Class<?>, Type> types = new ConcurrentHashMap<>();
	private static final Registry registry = new Registry();
	private static volatile BStation station;
}
