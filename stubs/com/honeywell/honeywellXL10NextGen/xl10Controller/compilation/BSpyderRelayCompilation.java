/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the compiler of a relay controller: the main compiler plus the Sylk COV binaries. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.compilation;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderRelayCompilation
	extends BSpyderCompilation
{
	/** Compiles the Sylk COV binaries; the stand-in has no Sylk COV layout to compile. */
	public void generateSylkCovBinaries()
	{
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderRelayCompilation.class);
}
