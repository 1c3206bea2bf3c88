/* Stand-in for the javax.baja host framework (not available): a slot that runs the class's doXxx(arg) when invoked. */
package javax.baja.sys;

import java.lang.reflect.Method;

public class Action
	extends Slot
{
	Action(String name, int flags, BValue paramDefault, BFacets facets, Class<?> declarer)
	{
		super(name, flags, facets, declarer);
		this.paramDefault = paramDefault;
	}

	public BValue getParameterDefault() { return paramDefault; }

	public Type getParameterType() { return paramDefault == null ? null : paramDefault.getType(); }

	public Type getReturnType()
	{
		if (declarer == null) return null;
		Method m = BComponent.findActionMethod(declarer, this);
		if (m == null || !BObject.class.isAssignableFrom(m.getReturnType())) return null;
		return Sys.loadType(m.getReturnType());
	}

	public boolean isAction() { return true; }

	final BValue paramDefault;
}
