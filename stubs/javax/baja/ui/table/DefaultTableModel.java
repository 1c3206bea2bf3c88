/* Stand-in for the javax.baja host framework (not available): a table model holding its rows as arrays of values. */
package javax.baja.ui.table;

import java.util.ArrayList;

public class DefaultTableModel
	extends TableModel
{
	public DefaultTableModel(String[] columnNames) { this.columnNames = columnNames; }

	public int getRowCount() { return rows.size(); }

	public int getColumnCount() { return columnNames.length; }

	public String getColumnName(int column) { return columnNames[column]; }

	public Object getValueAt(int row, int column) { return rows.get(row)[column]; }

	public void set(int row, int column, Object value) { rows.get(row)[column] = value; }

	/** Adds a row (a copy of the given values, sized to the columns). */
	public void addRow(Object[] values)
	{
		Object[] row = new Object[columnNames.length];
		System.arraycopy(values, 0, row, 0, Math.min(values.length, row.length));
		rows.add(row);
	}

	public void removeAllRows()
	{
		rows.clear();
		getSelection().deselectAll();
	}

	private final String[] columnNames;
	private final ArrayList<Object[]> rows = new ArrayList<>();
}
