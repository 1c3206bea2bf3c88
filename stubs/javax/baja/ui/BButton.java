/* Stand-in for the javax.baja host framework (not available): a push button with a text or an image; pressing it is
   firing an action event (fireWidgetEvent) to its subscribers. */
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BButton
	extends BWidget
{
	public BButton() { this(""); }

	public BButton(String text) { this.text = text == null ? "" : text; }

	public BButton(BImage image) { this.image = image; this.text = ""; }

	private String text;
	private BImage image;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BButton.class);
}
