/* Stand-in for the javax.baja host framework (not available): draws the cells of a table; nothing is drawn here, so it
   is only a type. */
package javax.baja.ui.table;

public class TableCellRenderer
{
	public TableCellRenderer() { }
}
