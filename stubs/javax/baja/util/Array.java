/* Stand-in for the javax.baja host framework (not available): a growable list that gives back a typed Java array. */
package javax.baja.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Array<E>
{
	public Array() { this(Object.class); }

	public Array(Class<?> of) { this.of = of == null ? Object.class : of; }

	@SuppressWarnings("unchecked")
	public Array(E[] init)
	{
		this.of = init.getClass().getComponentType();
		items.addAll(Arrays.asList(init));
	}

	public Class<?> getComponentType() { return of; }

	public Array<E> add(E e) { items.add(e); return this; }

	public Array<E> addAll(E[] a) { items.addAll(Arrays.asList(a)); return this; }

	public Array<E> addAll(Array<? extends E> a) { items.addAll(a.items); return this; }

	public Array<E> add(int i, E e) { items.add(i, e); return this; }

	/** A new array of the given element class holding f.eval of each item. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Array apply(Class<?> of, ILambda f)
	{
		Array r = new Array(of);
		for (E e : items) r.add(f.eval(e));
		return r;
	}

	public E get(int i) { return items.get(i); }

	public void set(int i, E e) { items.set(i, e); }

	public int size() { return items.size(); }

	public boolean isEmpty() { return items.isEmpty(); }

	public boolean contains(Object o) { return items.contains(o); }

	public int indexOf(Object o) { return items.indexOf(o); }

	public boolean remove(Object o) { return items.remove(o); }

	public E remove(int i) { return items.remove(i); }

	public void clear() { items.clear(); }

	/** The items as an array of the element class. */
	@SuppressWarnings("unchecked")
	public E[] trim()
	{
		E[] r = (E[])java.lang.reflect.Array.newInstance(of, items.size());
		return items.toArray(r);
	}

	public String toString() { return items.toString(); }

	private final Class<?> of;
	private final List<E> items = new ArrayList<>();
}
