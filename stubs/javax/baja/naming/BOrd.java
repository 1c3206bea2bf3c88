/* Stand-in for the javax.baja host framework (not available): an object name made of queries joined by '|'
   ("station:|slot:/a/b", "slot:x/y", "h:handle", "file:^path", "module://module/path"), resolved from a base. */
package javax.baja.naming;

import java.io.File;

import javax.baja.file.BLocalFile;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.BStation;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BOrd
	extends BSimple
{
	public static BOrd make(String s) { return s == null || s.length() == 0 || s.equals("null") ? NULL : new BOrd(s); }

	public static BOrd make(BOrd base, String child) { return base == null || base.isNull() ? make(child) : make(base.ord + "|" + child); }

	public static BOrd make(BOrd base, BOrd child) { return make(base, child.ord); }

	private BOrd(String ord) { this.ord = ord; }

	public boolean isNull() { return this == NULL; }

	public BValue get() { return resolve(null).get(); }

	public BValue get(BObject base) { return resolve(base).get(); }

	public OrdTarget resolve() { return resolve(null); }

	/** Resolves each query in turn, starting from the base (or the station when there is none). */
	public OrdTarget resolve(BObject base)
	{
		if (isNull()) throw new UnresolvedException("null ord");
		BObject cur = base;
		for (String q : ord.split("\\|"))
		{
			q = q.trim();
			int c = q.indexOf(':');
			String scheme = c < 0 ? "slot" : q.substring(0, c), body = c < 0 ? q : q.substring(c + 1);
			switch (scheme)
			{
				case "local":
				case "station":
					cur = root(cur);
					break;
				case "slot":
					cur = resolveSlot(cur, body);
					break;
				case "h":
					cur = findHandle(root(cur), body);
					break;
				case "file":
					cur = new BLocalFile(body.startsWith("^") ? new File(Sys.getBajaHome(), body.substring(1)) : new File(body));
					break;
				case "module":
				{
					String p = body.startsWith("//") ? body.substring(2) : body;
					int s = p.indexOf('/');
					String module = s < 0 ? p : p.substring(0, s), path = s < 0 ? "" : p.substring(s + 1);
					cur = new BLocalFile(new File(new File(new File(Sys.getBajaHome(), "modules"), module), path), path);
					break;
				}
				// Only the schemes above resolve in this stub; any other, such as the bql queries
				// the framework resolves, throws UnresolvedException here.
				default:
					throw new UnresolvedException(ord);
			}
			if (cur == null) throw new UnresolvedException(ord);
		}
		return new OrdTarget(this, cur);
	}

	/** The root component of the base's tree, or of the station. */
	private static BComponent root(BObject base)
	{
		BComplex c;
		if (base instanceof BComponentSpace) c = ((BComponentSpace)base).getRootComponent();
		else if (base instanceof BComplex) c = (BComplex)base;
		else c = Sys.getStation();
		if (c == null) return null;
		while (c.getParent() != null) c = c.getParent();
		return c instanceof BComponent ? (BComponent)c : null;
	}

	private static BObject resolveSlot(BObject base, String body)
	{
		BObject cur = body.startsWith("/") ? root(base) : base instanceof BComponentSpace ? root(base) : base == null ? root(null) : base;
		for (String n : body.split("/"))
		{
			if (n.length() == 0 || n.equals(".")) continue;
			if (!(cur instanceof BComplex)) return null;
			if (n.equals("..")) { cur = ((BComplex)cur).getParent(); continue; }
			BValue v = ((BComplex)cur).get(n);
			if (v == null) return null;
			cur = v;
		}
		return cur;
	}

	private static BComponent findHandle(BComponent c, String h)
	{
		if (c == null) return null;
		if (h.equals(String.valueOf(c.getHandle()))) return c;
		for (BComponent k : c.getChildComponents())
		{
			BComponent r = findHandle(k, h);
			if (r != null) return r;
		}
		return null;
	}

	public int hashCode() { return ord.hashCode(); }

	public boolean equals(Object o) { return o instanceof BOrd && ((BOrd)o).ord.equals(ord); }

	public String toString() { return ord; }

	public String encodeToString() { return ord; }

	public BObject decodeFromString(String s) { return make(s); }

	private final String ord;

	public Type getType() { return TYPE; }
	public static final BOrd NULL = new BOrd("null");
	public static final BOrd DEFAULT = NULL;
	public static final Type TYPE = Sys.loadType(BOrd.class);
}
