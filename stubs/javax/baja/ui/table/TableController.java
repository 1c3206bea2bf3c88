/* Stand-in for the javax.baja host framework (not available): handles the user input of a table (mouse, keys);
   with no screen there is no input: the table hands it the start of a drag, and it keeps what a drag it starts carries. */
package javax.baja.ui.table;

import javax.baja.sys.BObject;
import javax.baja.ui.event.BWidgetEvent;

public class TableController
{
	public TableController() { }

	/** A mouse drag started on the table. */
	public void mouseDragStarted(BWidgetEvent event) { }

	/** Starts dragging the objects (to a drop target such as a wiresheet): kept until dropped. */
	public void startDrag(BWidgetEvent event, BObject[] objects) { dragObjects = objects; }

	private BObject[] dragObjects;
}
