/* Stand-in for the javax.baja host framework (not available): an error whose text is a lexicon key of a module. */
package javax.baja.sys;

import javax.baja.util.Lexicon;

public class LocalizableRuntimeException
	extends BajaRuntimeException
{
	public LocalizableRuntimeException(String module, String key)
	{
		this(module, key, null, null);
	}

	public LocalizableRuntimeException(String module, String key, Object[] args)
	{
		this(module, key, args, null);
	}

	public LocalizableRuntimeException(String module, String key, Throwable cause)
	{
		this(module, key, null, cause);
	}

	public LocalizableRuntimeException(String module, String key, Object[] args, Throwable cause)
	{
		super(key, cause);
		this.module = module;
		this.key = key;
		this.args = args;
	}

	public String getLexiconModule() { return module; }

	public String getLexiconKey() { return key; }

	public Object[] getLexiconArgs() { return args; }

	/** The key's text in the module's lexicon (the key itself when there is none), with {0}, {1}... filled in. */
	public String getLocalizedMessage()
	{
		String text = key == null ? null : Lexicon.make(module).getText(key);
		if (text != null && args != null)
			for (int i = 0; i < args.length; i++) text = text.replace("{" + i + "}", String.valueOf(args[i]));
		return text;
	}

	private final String module;
	private final String key;
	private final Object[] args;
}
