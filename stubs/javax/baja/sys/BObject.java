/* Stand-in for the javax.baja host framework (not available): root of every Baja object; gives its Type and simple casts. */
package javax.baja.sys;

public abstract class BObject
{
	public abstract Type getType();

	public boolean isComponent() { return this instanceof BComponent; }
	public boolean isComplex() { return this instanceof BComplex; }
	public boolean isSimple() { return this instanceof BSimple; }
	public boolean isValue() { return this instanceof BValue; }
	public BComponent asComponent() { return (BComponent)this; }
	public BComplex asComplex() { return (BComplex)this; }
	public BSimple asSimple() { return (BSimple)this; }
	public BValue asValue() { return (BValue)this; }

	public BIcon getIcon() { return BIcon.DEFAULT; }

	/** The agents (views) on this object: none are registered here. */
	public javax.baja.agent.AgentList getAgents(Context cx) { return new javax.baja.agent.AgentList(); }

	public String getTypeDisplayName(Context cx) { return getType().getDisplayName(cx); }

	public boolean equivalent(Object o) { return equals(o); }

	public String toString(Context cx) { return toString(); }

	public static final Type TYPE = Sys.loadType(BObject.class);
}
