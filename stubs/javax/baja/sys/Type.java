/* Stand-in for the javax.baja host framework (not available): the Baja type of a class: name, module, instances and
   the frozen slots (the static Property/Action fields of the class and its superclasses, in declaration order). */
package javax.baja.sys;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.baja.util.BTypeSpec;

public final class Type
{
	Type(Class<?> cls)
	{
		this.cls = cls;
	}

	public Class<?> getTypeClass() { return cls; }

	public String getTypeName()
	{
		String n = cls.getSimpleName();
		if (n.length() > 1 && n.charAt(0) == 'B' && Character.isUpperCase(n.charAt(1))) n = n.substring(1);
		return n;
	}

	public String getModuleName()
	{
		String[] p = cls.getName().split("\\.");
		if (p.length > 2 && p[0].equals("javax") && p[1].equals("baja"))
			return p.length > 3 && !BASE.contains("," + p[2] + ",") ? p[2] : "baja";
		return p.length > 3 ? p[2] : p[0];
	}

	public BModule getModule() { return new BModule(getModuleName()); }

	public BTypeSpec getTypeSpec() { return BTypeSpec.make(getModuleName(), getTypeName()); }

	public String getDisplayName(Context cx) { return getTypeName(); }

	public Type getSuperType()
	{
		Class<?> s = cls.getSuperclass();
		return s == null || !BObject.class.isAssignableFrom(s) ? null : Sys.loadType(s);
	}

	public boolean is(Type t) { return t != null && t.cls.isAssignableFrom(cls); }

	public boolean isAbstract() { return Modifier.isAbstract(cls.getModifiers()); }
	public boolean isInterface() { return cls.isInterface(); }
	public boolean isComponent() { return BComponent.class.isAssignableFrom(cls); }
	public boolean isComplex() { return BComplex.class.isAssignableFrom(cls); }
	public boolean isSimple() { return BSimple.class.isAssignableFrom(cls); }

	/** A new instance (for simples the DEFAULT constant when there is one). */
	public BObject getInstance()
	{
		try
		{
			if (BSimple.class.isAssignableFrom(cls))
			{
				try
				{
					Field f = cls.getField("DEFAULT");
					if (Modifier.isStatic(f.getModifiers()) && cls.isInstance(f.get(null))) return (BObject)f.get(null);
				}
				catch (NoSuchFieldException e) { }
			}
			Constructor<?> c = cls.getDeclaredConstructor();
			c.setAccessible(true);
			return (BObject)c.newInstance();
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			Throwable t = e.getCause();
			if (t instanceof RuntimeException) throw (RuntimeException)t;
			if (t instanceof Error) throw (Error)t;
			throw new BajaRuntimeException(t);
		}
		catch (ReflectiveOperationException e)
		{
			throw new BajaRuntimeException("Cannot make an instance of " + this, e);
		}
	}

	/** The frozen slots, superclass slots first; cached once every slot field of the class chain is set. */
	List<Slot> getFrozenSlots()
	{
		List<Slot> r = frozen;
		if (r != null) return r;
		List<Class<?>> chain = new ArrayList<>();
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) chain.add(0, c);
		LinkedHashMap<String, Slot> map = new LinkedHashMap<>();
		boolean complete = true;
		for (Class<?> c : chain)
		{
			for (Field f : c.getDeclaredFields())
			{
				if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
				Slot s;
				try
				{
					f.setAccessible(true);
					s = (Slot)f.get(null);
				}
				catch (Exception e) { continue; }
				if (s == null) { complete = false; continue; }
				if (!s.isFrozen()) continue;
				// a slot of another Baja type held here is not a slot of this type
				if (s.declarer != c && BComplex.class.isAssignableFrom(s.declarer) && s.declarer != BComplex.class) continue;
				s.nameFromField(f.getName());
				map.put(s.getName(), s);
			}
		}
		r = new ArrayList<>(map.values());
		if (complete) frozen = r;
		return r;
	}

	public String toString() { return getModuleName() + ":" + getTypeName(); }

	private static final String BASE = ",sys,util,naming,space,status,control,job,io,xml,log,file,nav,sync,units,data,agent,batchJob,";

	private final Class<?> cls;
	private volatile List<Slot> frozen;
}
