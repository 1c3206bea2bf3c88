/* Stand-in for the javax.baja host framework (not available): a complex in the component tree; has dynamic slots,
   actions (invoke runs the class's doXxx), life cycle callbacks while running, links and a component space. Each
   change asks its check first (checkAdd, checkRemove, checkRename, checkReorder); a move tells setPendingMove; a link
   added to or removed from a running component tells its source (knobAdded, knobRemoved). Changes to a running
   component are told to the subscribers of its space. */
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.nav.BINavNode;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.space.BComponentSpace;

public class BComponent
	extends BComplex
	implements BINavNode
{
	public BComponent() { }

////////////////////////////////////////////////////////////////
// Dynamic slots
////////////////////////////////////////////////////////////////

	public Property add(String name, BValue value) { return add(name, value, 0, null, null); }

	public Property add(String name, BValue value, int flags) { return add(name, value, flags, null, null); }

	public Property add(String name, BValue value, int flags, BFacets facets) { return add(name, value, flags, facets, null); }

	public Property add(String name, BValue value, Context cx) { return add(name, value, 0, null, cx); }

	/** Adds a dynamic property; a null name or one ending in '?' is made unique. */
	public Property add(String name, BValue value, int flags, BFacets facets, Context cx)
	{
		if (value == null) throw new NullPointerException("value");
		name = uniqueName(name, value);
		checkAdd(name, value, flags, facets == null ? BFacets.NULL : facets, cx);
		if (value instanceof BComponent)
		{
			BComponent child = (BComponent)value;
			if (!child.isParentLegal(this) || !isChildLegal(child))
				throw new BajaRuntimeException("Illegal child " + child.getType() + " in " + getType());
		}
		Property p = addDynamic(name, value, flags, facets);
		if (value instanceof BComplex) ((BComplex)value).attach(this, p);
		if (running)
		{
			added(p, cx);
			BComponent source = value instanceof BLink ? ((BLink)value).getSourceComponent() : null;
			if (source != null) source.knobAdded(new Knob((BLink)value), cx);
			childEvent(BComponentEvent.PROPERTY_ADDED, p, cx);
		}
		return p;
	}

	public void remove(Property p) { remove(p, null); }

	public void remove(String name) { remove(getProperty(name), null); }

	public void remove(BComplex child) { remove(child.getPropertyInParent(), null); }

	public void remove(Property p, Context cx)
	{
		Entry e = entry(p);
		if (e == null) throw new IllegalArgumentException("No slot " + p);
		checkRemove((Property)e.slot, cx);
		Knob knob = running && e.value instanceof BLink && ((BLink)e.value).getSourceComponent() != null ? new Knob((BLink)e.value) : null;
		BValue old = removeDynamic(e);
		if (old instanceof BComplex && ((BComplex)old).parent == this) ((BComplex)old).detach();
		if (running)
		{
			removed((Property)e.slot, old, cx);
			if (knob != null) knob.getSourceComponent().knobRemoved(knob, cx);
			childEvent(BComponentEvent.PROPERTY_REMOVED, (Property)e.slot, cx);
		}
	}

	public void rename(Property p, String newName) { rename(p, newName, null); }

	public void rename(Property p, String newName, Context cx)
	{
		Entry e = entry(p);
		if (e == null) throw new IllegalArgumentException("No slot " + p);
		String old = e.slot.getName();
		if (old.equals(newName)) return;
		if (e.slot.isFrozen()) throw new IllegalArgumentException("Frozen slot " + p);
		if (!SlotPath.isValidName(newName)) throw new IllegalNameException(newName);
		if (slotMap().containsKey(newName)) throw new DuplicateSlotException(newName);
		checkRename((Property)e.slot, newName, cx);
		renameDynamic(e, newName);
		if (running)
		{
			renamed((Property)e.slot, old, cx);
			BComponentSpace space = getComponentSpace();
			if (space != null) space.fireEvent(new BComponentEvent(BComponentEvent.PROPERTY_RENAMED, this, e.slot, old, cx));
		}
	}

	/** Puts the dynamic properties in the given order (frozen slots stay first). */
	public void reorder(Property[] order) { reorder(order, null); }

	public void reorder(Property[] order, Context cx)
	{
		checkReorder(order, cx);
		LinkedHashMap<String, Entry> m = slotMap();
		LinkedHashMap<String, Entry> n = new LinkedHashMap<>();
		for (Map.Entry<String, Entry> x : m.entrySet())
			if (x.getValue().slot.isFrozen()) n.put(x.getKey(), x.getValue());
		for (Property p : order) { Entry e = m.get(p.getName()); if (e != null) n.put(p.getName(), e); }
		for (Map.Entry<String, Entry> x : m.entrySet()) n.putIfAbsent(x.getKey(), x.getValue());
		m.clear();
		m.putAll(n);
		if (running) reordered(cx);
	}

	/** The framework's move (a cut and paste): the component is told a move is pending, leaves its parent for the new
	    one under the same name and flags, and is told the move is over. */
	public void move(BComponent newParent, Context cx)
	{
		BComponent oldParent = getParentComponent();
		Property p = getPropertyInParent();
		String name = p.getName();
		int flags = oldParent.getFlags(p);
		setPendingMove(true);
		try
		{
			oldParent.remove(p, cx);
			newParent.add(name, this, flags, null, cx);
		}
		finally
		{
			setPendingMove(false);
		}
	}

	/** Told true before a move and false after it. */
	public void setPendingMove(boolean b) { }

	public void setFacets(Slot s, BFacets facets) { setFacets(s, facets, null); }

	public void setFacets(Slot s, BFacets facets, Context cx)
	{
		setSlotFacets(s, facets);
	}

	public BComponent[] getChildComponents() { return getChildren(BComponent.class); }

	/** Removes every dynamic property. */
	public void removeAll() { removeAll(null); }

	public void removeAll(Context cx)
	{
		for (Property p : getDynamicPropertiesArray()) remove(p, cx);
	}

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

	public BValue invoke(Action a, BValue arg) { return invoke(a, arg, null); }

	/** Runs doXxx(arg[, cx]) of this class for the action xxx; a null argument takes the action's default. */
	public BValue invoke(Action a, BValue arg, Context cx)
	{
		Entry e = entry(a);
		Action action = e != null && e.slot instanceof Action ? (Action)e.slot : a;
		if (arg == null && action.paramDefault != null) arg = action.paramDefault.newCopy();
		Method m = findActionMethod(getClass(), action);
		if (m == null) throw new BajaRuntimeException("No method for action " + action.getName() + " in " + getType());
		try
		{
			int n = m.getParameterCount();
			Object r = n == 0 ? m.invoke(this) : n == 1 ? m.invoke(this, arg) : m.invoke(this, arg, cx);
			return r instanceof BValue ? (BValue)r : null;
		}
		catch (InvocationTargetException x)
		{
			Throwable t = x.getCause();
			if (t instanceof RuntimeException) throw (RuntimeException)t;
			if (t instanceof Error) throw (Error)t;
			throw new BajaRuntimeException(t);
		}
		catch (IllegalAccessException x)
		{
			throw new BajaRuntimeException(x);
		}
	}

	public void post(Action a, BValue arg, Context cx) { invoke(a, arg, cx); }

	static Method findActionMethod(Class<?> cls, Action a)
	{
		String n = a.getName();
		if (n == null) return null;
		String name = "do" + Character.toUpperCase(n.charAt(0)) + n.substring(1);
		Method best = null;
		for (Class<?> c = cls; c != null && best == null; c = c.getSuperclass())
		{
			for (Method m : c.getDeclaredMethods())
			{
				if (!m.getName().equals(name) || m.isBridge()) continue;
				Class<?>[] p = m.getParameterTypes();
				boolean ok = p.length == 0
					|| (p.length == 1 && BObject.class.isAssignableFrom(p[0]))
					|| (p.length == 2 && BObject.class.isAssignableFrom(p[0]) && p[1] == Context.class);
				if (!ok) continue;
				if (best == null || (a.paramDefault != null) == (p.length > 0)) best = m;
			}
		}
		if (best != null) best.setAccessible(true);
		return best;
	}

////////////////////////////////////////////////////////////////
// Life cycle
////////////////////////////////////////////////////////////////

	public final boolean isRunning() { return running; }

	/** Starts this component and its child components (started, then descendantsStarted). */
	public void start()
	{
		if (running) return;
		running = true;
		try { started(); } catch (Exception e) { throw e instanceof RuntimeException ? (RuntimeException)e : new BajaRuntimeException(e); }
		for (BComponent c : getChildComponents()) c.start();
		try { descendantsStarted(); } catch (Exception e) { throw e instanceof RuntimeException ? (RuntimeException)e : new BajaRuntimeException(e); }
	}

	public void stop()
	{
		if (!running) return;
		try { descendantsStopped(); } catch (Exception e) { throw e instanceof RuntimeException ? (RuntimeException)e : new BajaRuntimeException(e); }
		for (BComponent c : getChildComponents()) c.stop();
		try { stopped(); } catch (Exception e) { throw e instanceof RuntimeException ? (RuntimeException)e : new BajaRuntimeException(e); }
		running = false;
	}

	public void started() throws Exception { }
	public void stopped() throws Exception { }
	public void descendantsStarted() throws Exception { }
	public void descendantsStopped() throws Exception { }

	public void changed(Property p, Context cx) { }
	public void added(Property p, Context cx) { }
	public void removed(Property p, BValue oldValue, Context cx) { }
	public void renamed(Property p, String oldName, Context cx) { }
	public void reordered(Context cx) { }
	public void flagsChanged(Slot s, Context cx) { }
	public void parentChanged(Property p, Context cx) { }
	public void childParented(Property p, BValue child, Context cx) { }
	public void childUnparented(Property p, BValue child, Context cx) { }
	/** A link from this component (the knob) was added to a running component. */
	public void knobAdded(Knob knob, Context cx) { }
	/** A link from this component (the knob) was removed from a running component. */
	public void knobRemoved(Knob knob, Context cx) { }

	public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx) { }
	public void checkRemove(Property p, Context cx) { }
	public void checkRename(Property p, String newName, Context cx) { }
	public void checkReorder(Property[] order, Context cx) { }

	public boolean isParentLegal(BComponent parent) { return true; }
	public boolean isChildLegal(BComponent child) { return true; }

	void attach(BComplex p, Property prop)
	{
		super.attach(p, prop);
		BComponent pc = getParentComponent();
		if (pc != null && pc.running) start();
	}

	void detach()
	{
		stop();
		super.detach();
	}

	void fireChanged(Property p, Context cx)
	{
		if (running)
		{
			changed(p, cx);
			childEvent(BComponentEvent.PROPERTY_CHANGED, p, cx);
		}
	}

	void fireFlagsChanged(Slot s, Context cx) { if (running) flagsChanged(s, cx); }

	private void childEvent(int id, Property p, Context cx)
	{
		BComponentSpace space = getComponentSpace();
		if (space != null) space.fireEvent(new BComponentEvent(id, this, p, cx));
	}

////////////////////////////////////////////////////////////////
// Links and knobs
////////////////////////////////////////////////////////////////

	public BLink[] getLinks() { return getChildren(BLink.class); }

	public BLink[] getLinks(Slot target)
	{
		List<BLink> r = new ArrayList<>();
		for (BLink l : getLinks()) if (target == null || target.getName().equals(l.getTargetSlotName())) r.add(l);
		return r.toArray(new BLink[0]);
	}

	/** The links of other components (in the same tree) whose source is this component. */
	public Knob[] getKnobs() { return getKnobs(null); }

	public Knob[] getKnobs(Slot source)
	{
		List<Knob> r = new ArrayList<>();
		BComplex root = this;
		while (root.parent != null) root = root.parent;
		if (root instanceof BComponent) ((BComponent)root).collectKnobs(this, source, r);
		return r.toArray(new Knob[0]);
	}

	private void collectKnobs(BComponent source, Slot slot, List<Knob> r)
	{
		for (BLink l : getLinks())
			if (l.getSourceComponent() == source && (slot == null || slot.getName().equals(l.getSourceSlotName())))
				r.add(new Knob(l));
		for (BComponent c : getChildComponents()) c.collectKnobs(source, slot, r);
	}

	public BLink makeLink(BComponent source, Slot sourceSlot, Slot targetSlot, Context cx)
	{
		return new BLink(source, sourceSlot.getName(), targetSlot.getName(), true);
	}

	/** A link is valid when both slots exist and, for property slots, the source value can be assigned to the target's. */
	public LinkCheck checkLink(BComponent source, Slot sourceSlot, Slot targetSlot, Context cx)
	{
		if (source == null || sourceSlot == null || targetSlot == null) return new LinkCheck(false);
		if (!sourceSlot.isProperty() || !targetSlot.isProperty()) return new LinkCheck(true);
		BValue from = source.get(sourceSlot.getName()), to = get(targetSlot.getName());
		return new LinkCheck(from != null && to != null && to.getClass().isInstance(from));
	}

////////////////////////////////////////////////////////////////
// Space and naming
////////////////////////////////////////////////////////////////

	public BComponentSpace getComponentSpace()
	{
		BComplex c = this;
		while (c.parent != null) c = c.parent;
		return c instanceof BComponent ? ((BComponent)c).space : null;
	}

	/** Set by the component space when this component becomes its root. */
	public void setMountSpace(BComponentSpace space) { this.space = space; }

	public SlotPath getSlotPath()
	{
		List<String> names = new ArrayList<>();
		BComplex c = this;
		while (c.parent != null) { names.add(0, c.getName()); c = c.parent; }
		return new SlotPath(names.toArray(new String[0]));
	}

	public BOrd getSlotPathOrd() { return BOrd.make(getSlotPath().toString()); }

	public BOrd getHandleOrd() { return BOrd.make("h:" + getHandle()); }

	public BOrd getNavOrd() { return getSlotPathOrd(); }

	public String getNavName() { return getName(); }

	public BINavNode getNavParent() { return getParentComponent(); }

	/** The child components. */
	public BINavNode[] getNavChildren() { return getChildComponents(); }

	public BOrd getOrdInSession() { return getNavOrd(); }

	/** A number of this component, unique in the program, given on first use. */
	public synchronized Object getHandle()
	{
		if (handle == null) handle = Integer.toHexString(nextHandle.incrementAndGet());
		return handle;
	}

	private String handle;
	private static final java.util.concurrent.atomic.AtomicInteger nextHandle = new java.util.concurrent.atomic.AtomicInteger();

	/** Subscription is not needed here: values are always current. */
	public void lease() { }
	public void lease(int depth) { }
	public void lease(int depth, long timeout) { }

	public void loadSlots() { }

	public String toString(Context cx) { String n = getName(); return n == null ? getType().getTypeName() : n; }

	private volatile boolean running;
	private BComponentSpace space;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BComponent.class);
}
