/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the base of the functional blocks. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks;

import com.honeywell.honeywellXL10NextGen.library.BIHoneywellComponent;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHoneywellComponent extends BComponent implements BIHoneywellComponent
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BHoneywellComponent.class);
}
