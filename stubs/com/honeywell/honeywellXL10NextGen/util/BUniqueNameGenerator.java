/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a generator of unique names.
   A proposed name is kept when no taken name matches it (ignoring case unless case-sensitive), else a number is
   appended (1, 2, ...), the base cut so that the name fits the maximum length (0: no limit). */
package com.honeywell.honeywellXL10NextGen.util;

import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.BObject;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

public class BUniqueNameGenerator extends BObject
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BUniqueNameGenerator.class);

	public BUniqueNameGenerator()
	{
		this(false);
	}

	public BUniqueNameGenerator(boolean caseSensitive)
	{
		this.caseSensitive = caseSensitive;
	}

	public BUniqueNameGenerator(String[] takenNames, String proposedName, int maxLength, boolean caseSensitive)
	{
		this(caseSensitive);
		setAvailableNames(takenNames);
		this.proposedName = proposedName;
		this.maxLength = maxLength;
	}

	public BUniqueNameGenerator(Array takenNames, String proposedName, int maxLength, boolean caseSensitive)
	{
		this(caseSensitive);
		setAvailableNames(takenNames);
		this.proposedName = proposedName;
		this.maxLength = maxLength;
	}

	public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

	public void setProposedNameSet(String proposedName) { this.proposedName = proposedName; }

	/** Adds names to the names already taken. */
	public void setAvailableNames(Object[] names)
	{
		for (int i = 0; names != null && i < names.length; i++) addTaken(names[i]);
	}

	public void setAvailableNames(Array names)
	{
		for (int i = 0; names != null && i < names.size(); i++) addTaken(names.get(i));
	}

	private void addTaken(Object o)
	{
		if (o == null) return;
		taken.add(o instanceof Slot ? ((Slot)o).getName() : o.toString());
	}

	/** The unique name for the proposed name, as the first entry of the array. */
	public Array generateUniqueNameSet()
	{
		Array result = new Array(String.class);
		result.add(unique(proposedName));
		return result;
	}

	/** The unique name for proposedName among takenNames (and the names already taken), as the first entry of the array. */
	public Array generateUniqueName(String[] takenNames, String proposedName)
	{
		setAvailableNames(takenNames);
		Array result = new Array(String.class);
		result.add(unique(proposedName));
		return result;
	}

	private String unique(String name)
	{
		if (name == null) name = "";
		String candidate = fit(name, "");
		for (int n = 1; isTaken(candidate); n++) candidate = fit(name, Integer.toString(n));
		return candidate;
	}

	private String fit(String base, String suffix)
	{
		if (maxLength > 0 && base.length() + suffix.length() > maxLength)
			base = base.substring(0, Math.max(0, maxLength - suffix.length()));
		return base + suffix;
	}

	private boolean isTaken(String name)
	{
		for (String t : taken)
			if (caseSensitive ? t.equals(name) : t.equalsIgnoreCase(name)) return true;
		return false;
	}

	private final boolean caseSensitive;
	private final List<String> taken = new ArrayList<String>();
	private String proposedName;
	private int maxLength;
}
