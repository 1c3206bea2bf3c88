/* Stand-in for the javax.baja host framework (not available): a pane of a fixed view size holding its children. */
package javax.baja.ui.pane;

import javax.baja.gx.BSize;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;

public class BCanvasPane
	extends BWidget
{
	public BCanvasPane() { }

	public void setViewSize(BSize size)
	{
		viewSize = size;
		setPreferredSize(size.getWidth(), size.getHeight());
	}

	public void setHalign(BHalign halign) { this.halign = halign; }

	private BSize viewSize;
	private BHalign halign = BHalign.center;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BCanvasPane.class);
}
