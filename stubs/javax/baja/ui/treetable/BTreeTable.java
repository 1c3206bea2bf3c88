/* Stand-in for the javax.baja host framework (not available): a table whose rows are the nodes of a TreeTableModel. */
package javax.baja.ui.treetable;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.table.BTable;

public class BTreeTable
	extends BTable
{
	public BTreeTable() { }

	public TreeTableModel getTreeTableModel() { return (TreeTableModel)getModel(); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTreeTable.class);
}
