/* Stand-in for the javax.baja host framework (not available): the model of a tree table: root nodes with children;
   the rows are the nodes in tree order (every node shown, nothing is collapsed), read afresh from the nodes each time. */
package javax.baja.ui.treetable;

import java.util.ArrayList;

import javax.baja.ui.table.TableModel;

public abstract class TreeTableModel
	extends TableModel
{
	public abstract int getRootCount();

	public abstract TreeTableNode getRoot(int index);

	public int getRowCount() { return rows().size(); }

	public Object getValueAt(int row, int column) { return rowToNode(row).getValueAt(column); }

	public TreeTableNode rowToNode(int row) { return rows().get(row); }

	/** The row of the node, or -1. */
	public int nodeToRow(TreeTableNode node) { return rows().indexOf(node); }

	/** The nodes changed. Rows are always read from the nodes and nothing is drawn, so there is nothing to redo. */
	public void updateTreeTable(boolean structureChanged) { }

	private ArrayList<TreeTableNode> rows()
	{
		ArrayList<TreeTableNode> rows = new ArrayList<>();
		for (int i = 0; i < getRootCount(); i++) addRows(rows, getRoot(i));
		return rows;
	}

	private static void addRows(ArrayList<TreeTableNode> rows, TreeTableNode node)
	{
		rows.add(node);
		for (int i = 0; i < node.getChildCount(); i++) addRows(rows, node.getChild(i));
	}
}
