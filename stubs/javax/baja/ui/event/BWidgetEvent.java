/* Stand-in for the javax.baja host framework (not available): an event of a widget (which widget, which kind). */
package javax.baja.ui.event;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BWidgetEvent
	extends BObject
{
	public static final int ACTION_PERFORMED = 1;

	public BWidgetEvent() { this(0, null); }

	public BWidgetEvent(int id, BWidget widget) { this.id = id; this.widget = widget; }

	public int getId() { return id; }

	public BWidget getWidget() { return widget; }

	private final int id;
	private final BWidget widget;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BWidgetEvent.class);
}
