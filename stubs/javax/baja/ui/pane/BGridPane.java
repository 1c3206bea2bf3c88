/* Stand-in for the javax.baja host framework (not available): lays its children out in a grid of a fixed number of
   columns (nothing is drawn); holds the children, alignment and gaps. */
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;

public class BGridPane
	extends BWidget
{
	public BGridPane() { this(1); }

	public BGridPane(int columnCount) { this.columnCount = columnCount; }

	public BGridPane(int columnCount, BWidget[] children)
	{
		this(columnCount);
		for (int i = 0; i < children.length; i++) add(null, children[i]);
	}

	public void setHalign(BHalign halign) { this.halign = halign; }

	public void setValign(BValign valign) { this.valign = valign; }

	public void setColumnGap(double gap) { columnGap = gap; }

	public void setRowGap(double gap) { rowGap = gap; }

	private final int columnCount;
	private BHalign halign = BHalign.center;
	private BValign valign = BValign.center;
	private double columnGap;
	private double rowGap;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BGridPane.class);
}
