/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a widget showing facets. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BFacetsViewer extends BWidget
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BFacetsViewer.class);
}
