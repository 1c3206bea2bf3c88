/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): workbench helpers of the controller tool. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.ui;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

public class BAXUtil
	extends BObject
{
	/** The lexicon of the module that holds cls. */
	public static Lexicon getLexicon(Class cls)
	{
		return Lexicon.make(cls);
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BAXUtil.class);
}
