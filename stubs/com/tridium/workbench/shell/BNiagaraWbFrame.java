/* Stand-in for the javax.baja host framework (not available): the workbench's own desktop frame, one kind of shell. */
package com.tridium.workbench.shell;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

public class BNiagaraWbFrame
	extends BWbShell
{
	public BNiagaraWbFrame() { }

	public BNiagaraWbFrame(BWbProfile profile) { super(profile); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNiagaraWbFrame.class);
}
