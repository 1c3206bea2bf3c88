/* Stand-in for the javax.baja host framework (not available): the rows and columns a BTable shows; the model keeps the
   row selection and knows the table it is set on. */
package javax.baja.ui.table;

public abstract class TableModel
{
	public abstract int getRowCount();

	public abstract int getColumnCount();

	public abstract String getColumnName(int column);

	public abstract Object getValueAt(int row, int column);

	/** The object a row stands for; none by default. */
	public Object getSubject(int row) { return null; }

	public boolean isColumnSortable(int column) { return false; }

	public void sortByColumn(int column, boolean ascending) { }

	/** The table this model is set on, or null. */
	public BTable getTable() { return table; }

	public TableSelection getSelection() { return selection; }

	void setTable(BTable table) { this.table = table; }

	private BTable table;
	private final TableSelection selection = new TableSelection();
}
