/* Stand-in for the javax.baja host framework (not available): a workbench view: shows one value (loadValue keeps it and
   calls doLoadValue) in its content widget. The view that last loaded a value is the open one (one view shows at a time). */
package javax.baja.workbench.view;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BWidget;

public class BWbView
	extends BWidget
{
	public BWbView() { }

	public void setContent(BWidget content) { putChild("content", content); }

	public BObject getCurrentValue() { return currentValue; }

	/** Loads the value into the view: it becomes the current value and doLoadValue is called. */
	public void loadValue(BObject value)
	{
		openView = this;
		currentValue = value;
		try
		{
			doLoadValue(value, null);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	protected void doLoadValue(BObject value, Context cx)
		throws Exception
	{
	}

	/** The view that last loaded a value, or null. */
	public static BWbView getOpenView() { return openView; }

	/** The view's own tool bar; none by default. */
	public BToolBar getViewToolBar() { return null; }

	private BObject currentValue;
	private static BWbView openView;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BWbView.class);
}
