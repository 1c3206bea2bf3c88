/* Stand-in for the javax.baja host framework (not available): a table widget over a TableModel; the selection is the
   model's; a drag started on it goes to its controller. Nothing is drawn, so scrolling is a no-op. */
package javax.baja.ui.table;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;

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

	/** No screen: a drag on the table starts here (called in the user's place); the controller is told. */
	public void mouseDragStarted(BWidgetEvent event) { if (controller != null) controller.mouseDragStarted(event); }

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
