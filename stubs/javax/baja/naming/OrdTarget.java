/* Stand-in for the javax.baja host framework (not available): what an ord resolved to. */
package javax.baja.naming;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;

public class OrdTarget
{
	OrdTarget(BOrd ord, BObject object)
	{
		this.ord = ord;
		this.object = object;
	}

	public BOrd getOrd() { return ord; }

	public BValue get() { return (BValue)object; }

	public BObject getObject() { return object; }

	public BComponent getComponent() { return object instanceof BComponent ? (BComponent)object : null; }

	private final BOrd ord;
	private final BObject object;
}
