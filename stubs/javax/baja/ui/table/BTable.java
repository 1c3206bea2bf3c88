/* Stand-in for the javax.baja host framework (not available): a table widget over a TableModel; the selection is the
   model's. Nothing is drawn, so scrolling is a no-op. */
package javax.baja.ui.table;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BTable
	extends BWidget
{
	public BTable() { }

	public TableModel getModel() { return model; }

	public void setModel(TableModel model)
	{
		if (this.model != null) this.model.setTable(null);
		this.model = model;
		if (model != null) model.setTable(this);
	}

	/** The model's selection (an empty one while there is no model). */
	public TableSelection getSelection() { return model == null ? noSelection : model.getSelection(); }

	public void setMultipleSelection(boolean multiple) { multipleSelection = multiple; }

	public void setController(TableController controller) { this.controller = controller; }

	public void setCellRenderer(TableCellRenderer renderer) { this.renderer = renderer; }

	/** No screen: nothing to scroll. */
	public void ensureRowIsVisible(int row) { }

	private TableModel model;
	private TableController controller;
	private TableCellRenderer renderer;
	private boolean multipleSelection = true;
	private final TableSelection noSelection = new TableSelection();

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTable.class);
}
