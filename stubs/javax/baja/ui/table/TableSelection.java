/* Stand-in for the javax.baja host framework (not available): the selected rows of a table. */
package javax.baja.ui.table;

import java.util.TreeSet;

public class TableSelection
{
	/** The first selected row, or -1. */
	public int getRow() { return rows.isEmpty() ? -1 : rows.first(); }

	/** The selected rows, in ascending order. */
	public int[] getRows()
	{
		int[] r = new int[rows.size()];
		int i = 0;
		for (Integer row : rows) r[i++] = row;
		return r;
	}

	/** Selects the row; with 'only' set, the other rows are deselected first. A negative row selects nothing. */
	public void select(int row, boolean only)
	{
		if (only) rows.clear();
		if (row >= 0) rows.add(row);
	}

	public void deselectAll() { rows.clear(); }

	private final TreeSet<Integer> rows = new TreeSet<>();
}
