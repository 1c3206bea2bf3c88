/* Stand-in for the javax.baja host framework (not available): an event of a window (opened, closing). */
package javax.baja.ui.event;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BWindowEvent
	extends BWidgetEvent
{
	public static final int WINDOW_OPENED = 10;
	public static final int WINDOW_CLOSING = 11;

	public BWindowEvent() { }

	public BWindowEvent(int id, BWidget window) { super(id, window); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BWindowEvent.class);
}
