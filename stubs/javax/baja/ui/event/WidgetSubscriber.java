/* Stand-in for the javax.baja host framework (not available): receives the events of the widgets it subscribes to;
   an action event goes to actionPerformed, any other to event() alone. */
package javax.baja.ui.event;

import java.util.ArrayList;

import javax.baja.ui.BWidget;

public class WidgetSubscriber
{
	public void subscribe(BWidget widget)
	{
		if (widget == null) return;
		widget.addSubscriber(this);
		if (!widgets.contains(widget)) widgets.add(widget);
	}

	public void unsubscribe(BWidget widget)
	{
		if (widget == null) return;
		widget.removeSubscriber(this);
		widgets.remove(widget);
	}

	public void unsubscribeAll()
	{
		BWidget[] w = widgets.toArray(new BWidget[0]);
		for (int i = 0; i < w.length; i++) unsubscribe(w[i]);
	}

	/** Called for every event of a subscribed widget. */
	public void event(BWidgetEvent event)
	{
		if (event.getId() == BWidgetEvent.ACTION_PERFORMED) actionPerformed(event);
	}

	public void actionPerformed(BWidgetEvent event) { }

	private final ArrayList<BWidget> widgets = new ArrayList<>();
}
