/* Stand-in for the javax.baja host framework (not available): one node (row) of a tree table: its parent, children,
   column values and the object it stands for. */
package javax.baja.ui.treetable;

public abstract class TreeTableNode
{
	protected TreeTableNode(TreeTableModel model, TreeTableNode parent)
	{
		this.model = model;
		this.parent = parent;
	}

	public TreeTableNode getParent() { return parent; }

	public int getChildCount() { return 0; }

	public TreeTableNode getChild(int index) { throw new IndexOutOfBoundsException(String.valueOf(index)); }

	public abstract Object getValueAt(int column);

	/** The object this node stands for; none by default. */
	public Object getSubject() { return null; }

	private final TreeTableModel model;
	private final TreeTableNode parent;
}
