/* Stand-in for the javax.baja host framework (not available): the texts of a module by key. No lexicon file is
   installed here, so a key's text is the default given, else the key itself. */
package javax.baja.util;

import javax.baja.sys.BModule;

public class Lexicon
{
	public static Lexicon make(String module) { return new Lexicon(module); }

	public static Lexicon make(Class<?> cls) { return new Lexicon(javax.baja.sys.Sys.loadType(cls).getModuleName()); }

	protected Lexicon(String module) { this.module = new BModule(module); }

	public String getModuleName() { return module.getModuleName(); }

	public String get(String key) { return key; }

	public String get(String key, String def) { return def; }

	public String getText(String key) { return key; }

	public String getText(String key, String def) { return def; }

	public String getText(String key, Object[] args)
	{
		String t = key;
		if (args != null)
			for (int i = 0; i < args.length; i++) t = t.replace("{" + i + "}", String.valueOf(args[i]));
		return t;
	}

	public final BModule module;
}
