/* Stand-in for the javax.baja host framework (not available): the workbench shell (main window) that views and dialogs
   sit in; holds its profile and the ord it was last hyperlinked to. getWbShell finds the shell a widget sits in by its parents and dialog owners. */
package javax.baja.workbench;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;

public abstract class BWbShell
	extends BWidget
{
	protected BWbShell() { }

	protected BWbShell(BWbProfile profile) { this.profile = profile; }

	public BWbProfile getProfile() { return profile; }

	/** The shell the widget sits in (through its parents and the owners of its dialogs), or null when it is in none. */
	public static BWbShell getWbShell(BWidget widget)
	{
		BWidget w = widget;
		while (w != null)
		{
			if (w instanceof BWbShell) return (BWbShell)w;
			BWidget up = w.getWidgetParent();
			if (up == null && w instanceof BDialog) up = ((BDialog)w).getOwner();
			w = up;
		}
		return null;
	}

	/** Goes to the ord (shows its target in the shell's view): here the shell only keeps it. */
	public void hyperlink(BOrd ord) { this.ord = ord; }

	private BWbProfile profile;
	private BOrd ord;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BWbShell.class);
}
