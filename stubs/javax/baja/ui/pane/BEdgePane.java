/* Stand-in for the javax.baja host framework (not available): a pane with a top, bottom, left, right and centre child. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BEdgePane
	extends BWidget
{
	public BEdgePane() { }

	public void setTop(BWidget w) { putChild("top", w); }

	public void setBottom(BWidget w) { putChild("bottom", w); }

	public void setLeft(BWidget w) { putChild("left", w); }

	public void setRight(BWidget w) { putChild("right", w); }

	public void setCenter(BWidget w) { putChild("center", w); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BEdgePane.class);
}
