/* Stand-in for the javax.baja host framework (not available): a pane around one child, with insets or a titled border. */
package javax.baja.ui.pane;

import javax.baja.gx.BInsets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BBorderPane
	extends BWidget
{
	public BBorderPane() { }

	public BBorderPane(BWidget content) { putChild("content", content); }

	public BBorderPane(BWidget content, String title)
	{
		this(content);
		this.title = title;
	}

	public BBorderPane(BWidget content, BInsets insets)
	{
		this(content);
		this.insets = insets;
	}

	public BBorderPane(BWidget content, double top, double right, double bottom, double left)
	{
		this(content, BInsets.make(top, right, bottom, left));
	}

	private String title;
	private BInsets insets;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BBorderPane.class);
}
