/* Stand-in for the javax.baja host framework (not available): a pane split in two sides (widget1, widget2) with a
   divider at a percentage position. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BOrientation;

public class BSplitPane
	extends BWidget
{
	public BSplitPane() { }

	public BSplitPane(BWidget widget1, BWidget widget2)
	{
		setWidget1(widget1);
		setWidget2(widget2);
	}

	public BSplitPane(BOrientation orientation, double dividerPosition)
	{
		this.orientation = orientation;
		this.dividerPosition = dividerPosition;
	}

	public void setWidget1(BWidget w) { putChild("widget1", w); }

	public void setWidget2(BWidget w) { putChild("widget2", w); }

	public void setOrientation(BOrientation orientation) { this.orientation = orientation; }

	public void setDividerPosition(double position) { dividerPosition = position; }

	public void setMoveableDivider(boolean moveable) { moveableDivider = moveable; }

	private BOrientation orientation = BOrientation.horizontal;
	private double dividerPosition = 50;
	private boolean moveableDivider = true;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSplitPane.class);
}
