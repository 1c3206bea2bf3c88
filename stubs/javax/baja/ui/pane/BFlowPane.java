/* Stand-in for the javax.baja host framework (not available): lays its children out in a row (nothing is drawn);
   holds the children, alignment and gaps. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;

public class BFlowPane
	extends BWidget
{
	public BFlowPane() { this(BHalign.center, 0, 0); }

	public BFlowPane(BHalign halign, double hgap, double vgap)
	{
		this.halign = halign;
		this.hgap = hgap;
		this.vgap = vgap;
	}

	/** Lays out the given children; without a screen there is nothing to place, so only their sizes are computed. */
	public void doLayout(BWidget[] children)
	{
		for (int i = 0; i < children.length; i++)
			if (children[i] != null) children[i].computePreferredSize();
	}

	private final BHalign halign;
	private final double hgap;
	private final double vgap;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BFlowPane.class);
}
