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

	/** The agents (views, menus) that the modules declare on this object's type, its super types or its interfaces. */
	public javax.baja.agent.AgentList getAgents(Context cx)
	{
		javax.baja.agent.AgentList list = new javax.baja.agent.AgentList();
		java.util.Set<Class<?>> seen = new java.util.LinkedHashSet<>();
		collectTypes(getClass(), seen);
		for (Class<?> c : seen)
			for (String agent : Sys.getAgentsOn(Sys.loadType(c).toString()))
				if (list.get(agent) == null) list.add(new TypeAgentInfo(Sys.getType(agent)));
		return list;
	}

	private static void collectTypes(Class<?> c, java.util.Set<Class<?>> seen)
	{
		if (c == null || !BObject.class.isAssignableFrom(c) && !c.isInterface() || !seen.add(c)) return;
		collectTypes(c.getSuperclass(), seen);
		for (Class<?> i : c.getInterfaces()) collectTypes(i, seen);
	}

	/** An agent declared for a type: its id is the agent type's spec. */
	private static final class TypeAgentInfo
		implements javax.baja.agent.AgentInfo
	{
		TypeAgentInfo(Type type) { this.type = type; }

		public String getAgentId() { return type.toString(); }
		public Type getAgentType() { return type; }
		public String getDisplayName(Context cx) { return type.getDisplayName(cx); }

		private final Type type;
	}

	public String getTypeDisplayName(Context cx) { return getType().getDisplayName(cx); }

	public boolean equivalent(Object o) { return equals(o); }

	public String toString(Context cx) { return toString(); }

	public static final Type TYPE = Sys.loadType(BObject.class);
}
