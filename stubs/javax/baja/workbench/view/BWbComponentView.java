/* Stand-in for the javax.baja host framework (not available): a view on a component; the changes of the components it
   registers for (through their component space) come to handleComponentEvent. */
package javax.baja.workbench.view;

import java.util.function.Consumer;

import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWbComponentView
	extends BWbView
{
	public BWbComponentView() { }

	/** Events of the component, and of its descendants down to the given depth, go to handleComponentEvent.
	    A component in no component space fires no events. */
	public void registerForComponentEvents(BComponent component, int depth)
	{
		if (component == null) return;
		BComponentSpace space = component.getComponentSpace();
		if (space == null) return;
		Consumer<BComponentEvent> listener = e -> { if (isWithin(e.getSourceComponent(), component, depth)) handleComponentEvent(e); };
		space.subscribe(listener);
	}

	public void handleComponentEvent(BComponentEvent event) { }

	private static boolean isWithin(BComponent source, BComponent component, int depth)
	{
		BComplex c = source;
		for (int d = 0; c != null && d <= depth; d++)
		{
			if (c == component) return true;
			c = c.getParent();
		}
		return false;
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BWbComponentView.class);
}
