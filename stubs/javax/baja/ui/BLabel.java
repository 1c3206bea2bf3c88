/* Stand-in for the javax.baja host framework (not available): a label; holds its text, image, alignment, font and colours. */
package javax.baja.ui;

import javax.baja.gx.BBrush;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;

public class BLabel
	extends BWidget
{
	public BLabel() { this(null, ""); }

	public BLabel(String text) { this(null, text); }

	public BLabel(BImage image) { this(image, ""); }

	public BLabel(BImage image, String text)
	{
		this.image = image;
		this.text = text == null ? "" : text;
	}

	public String getText() { return text; }

	public void setText(String text) { this.text = text == null ? "" : text; }

	public void setImage(BImage image) { this.image = image; }

	public void setHalign(BHalign halign) { this.halign = halign; }

	public void setValign(BValign valign) { this.valign = valign; }

	public void setFont(BFont font) { this.font = font; }

	public void setForeground(BBrush foreground) { this.foreground = foreground; }

	public void setBackground(BBrush background) { this.background = background; }

	/**
	 * These are plain fields in this stub, so setting them fires no property change, unlike
	 * Niagara, where they are properties of the label.
	 */
	private String text;
	private BImage image;
	private BHalign halign = BHalign.center;
	private BValign valign = BValign.center;
	private BFont font;
	private BBrush foreground;
	private BBrush background;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLabel.class);
}
