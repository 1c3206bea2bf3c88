/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the root of the controller palette. */
package com.honeywell.honeywellXL10NextGen.library;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderPaletteRoot extends BComponent
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderPaletteRoot.class);
}
