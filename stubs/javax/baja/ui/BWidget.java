/* Stand-in for the javax.baja host framework (not available): base of every widget; a widget holds its child widgets
   as slots, its enabled/visible state, a preferred size and the subscribers that stand-in events are fired to. Nothing is drawn. */
package javax.baja.ui;

import java.util.ArrayList;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

public class BWidget
	extends BComponent
{
	public BWidget() { }

	public boolean isEnabled() { return enabled; }

	public void setEnabled(boolean enabled) { this.enabled = enabled; }

	public void setVisible(boolean visible) { this.visible = visible; }

	/** The widget this one sits in, or null. */
	public BWidget getWidgetParent() { return getParent() instanceof BWidget ? (BWidget)getParent() : null; }

	public double getPreferredWidth() { return preferredWidth; }

	public double getPreferredHeight() { return preferredHeight; }

	public void setPreferredSize(double width, double height) { preferredWidth = width; preferredHeight = height; }

	/** No layout engine here: the preferred size is the one set, else the largest preferred size of the children. */
	public void computePreferredSize()
	{
		BWidget[] kids = getChildren(BWidget.class);
		double w = 0, h = 0;
		for (int i = 0; i < kids.length; i++)
		{
			kids[i].computePreferredSize();
			w = Math.max(w, kids[i].getPreferredWidth());
			h = Math.max(h, kids[i].getPreferredHeight());
		}
		if (preferredWidth <= 0) preferredWidth = w;
		if (preferredHeight <= 0) preferredHeight = h;
	}

	/** Puts a child widget under a fixed slot name, replacing the one there (null just removes it). */
	protected final void putChild(String name, BWidget child)
	{
		if (get(name) != null) remove(name);
		if (child != null) add(name, child);
	}

	/** Fires a stand-in event (there is no screen to make one): every subscriber of this widget gets it. */
	public void fireWidgetEvent(BWidgetEvent event)
	{
		WidgetSubscriber[] s = subscribers.toArray(new WidgetSubscriber[0]);
		for (int i = 0; i < s.length; i++) s[i].event(event);
	}

	/** Called by WidgetSubscriber.subscribe/unsubscribe. */
	public void addSubscriber(WidgetSubscriber s) { if (!subscribers.contains(s)) subscribers.add(s); }

	public void removeSubscriber(WidgetSubscriber s) { subscribers.remove(s); }

	private boolean enabled = true;
	private boolean visible = true;
	private double preferredWidth;
	private double preferredHeight;
	private final ArrayList<WidgetSubscriber> subscribers = new ArrayList<>();

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BWidget.class);
}
