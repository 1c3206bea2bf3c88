/* Stand-in for the javax.baja host framework (not available): a menu entry bound to a command; its text starts as the
   command's label; an action event fired on an enabled item invokes the command. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BWidgetEvent;

public class BMenuItem
	extends BWidget
{
	public BMenuItem() { }

	public BMenuItem(Command command)
	{
		this.command = command;
		this.text = command == null ? "" : command.getLabel();
	}

	public String getText() { return text; }

	public void setText(String text) { this.text = text == null ? "" : text; }

	public Command getCommand() { return command; }

	public void setCommand(Command command) { this.command = command; }

	public void fireWidgetEvent(BWidgetEvent event)
	{
		if (event.getId() == BWidgetEvent.ACTION_PERFORMED && isEnabled() && command != null)
		{
			try
			{
				command.invoke();
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
		super.fireWidgetEvent(event);
	}

	private Command command;
	private String text = "";

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BMenuItem.class);
}
