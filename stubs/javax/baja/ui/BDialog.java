/* Stand-in for the javax.baja host framework (not available): a dialog window. It holds owner, title, content, bounds
   and open state; there is no screen, so open() marks it open, fires windowOpened and returns at once. The static message
   dialogs show nothing and answer the plain default: Cancel where offered, else No, else OK. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BWindowEvent;

public class BDialog
	extends BWidget
{
	// answers (button masks)
	public static final int OK = 1;
	public static final int CANCEL = 2;
	public static final int YES = 4;
	public static final int NO = 8;

	// icons
	public static final int WARNING_ICON = 1;
	public static final int ERROR_ICON = 2;
	public static final int QUESTION_ICON = 3;

	public BDialog() { }

	public BDialog(BWidget owner, String title, boolean modal)
	{
		this.owner = owner;
		this.title = title;
		this.modal = modal;
	}

	public BDialog(BWidget owner, String title, boolean modal, BWidget content)
	{
		this(owner, title, modal);
		setContent(content);
	}

////////////////////////////////////////////////////////////////
// Window
////////////////////////////////////////////////////////////////

	public BWidget getOwner() { return owner; }

	public void setTitle(String title) { this.title = title; }

	public void setModal(boolean modal) { this.modal = modal; }

	public void setResizable(boolean resizable) { this.resizable = resizable; }

	public void setContent(BWidget content) { putChild("content", content); }

	public void setBounds(double x, double y, double width, double height)
	{
		this.x = x; this.y = y; this.width = width; this.height = height;
	}

	public void setScreenBounds(double x, double y, double width, double height) { setBounds(x, y, width, height); }

	/** Size = preferred size (computed from the content when none was set). */
	public void setScreenSizeToPreferredSize()
	{
		computePreferredSize();
		width = getPreferredWidth();
		height = getPreferredHeight();
	}

	/** Centres the bounds on the owner's dialog bounds; with no owning dialog, like centring on the screen. */
	public void setBoundsCenteredOnOwner()
	{
		BWidget w = owner;
		while (w != null && !(w instanceof BDialog)) w = w.getWidgetParent();
		if (w == null) { setBoundsCenteredOnScreen(); return; }
		BDialog d = (BDialog)w;
		x = d.x + (d.width - width) / 2;
		y = d.y + (d.height - height) / 2;
	}

	/** No screen here: the dialog is put at the origin. */
	public void setBoundsCenteredOnScreen()
	{
		x = 0;
		y = 0;
	}

	/** No screen: marks the dialog open, tells windowOpened, and returns at once (a modal dialog does not wait). */
	public void open()
	{
		open = true;
		windowOpened(new BWindowEvent(BWindowEvent.WINDOW_OPENED, this));
	}

	public void open(double x, double y, double width, double height)
	{
		setBounds(x, y, width, height);
		open();
	}

	public void close() { open = false; }

	public void windowOpened(BWindowEvent event) { }

	public void windowClosing(BWindowEvent event) { }

////////////////////////////////////////////////////////////////
// Message dialogs
////////////////////////////////////////////////////////////////

	public static void message(BWidget owner, Object content) { }

	public static void warning(BWidget owner, String title, Object content) { }

	public static void error(BWidget owner, Object content) { }

	public static void error(BWidget owner, String title, Object content) { }

	public static void error(BWidget owner, String title, Object content, Object details) { }

	/** A Yes/No question: answers No. */
	public static int confirm(BWidget owner, String title, Object content) { return answer(YES | NO); }

	public static int open(BWidget owner, String title, Object content, int buttons) { return answer(buttons); }

	public static int open(BWidget owner, String title, Object content, int buttons, int icon) { return answer(buttons); }

	public static int open(BWidget owner, String title, Object content, int buttons, int icon, Object details) { return answer(buttons); }

	/** The plain default answer of a dialog nobody sees: Cancel where offered, else No, else OK. */
	private static int answer(int buttons)
	{
		if ((buttons & CANCEL) != 0) return CANCEL;
		if ((buttons & NO) != 0) return NO;
		return OK;
	}

	private BWidget owner;
	private String title;
	private boolean modal;
	private boolean resizable = true;
	private boolean open;
	private double x, y, width, height;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDialog.class);
}
