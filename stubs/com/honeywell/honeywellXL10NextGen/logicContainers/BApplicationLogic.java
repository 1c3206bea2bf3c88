/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the application logic of a controller. */
package com.honeywell.honeywellXL10NextGen.logicContainers;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BApplicationLogic extends BComponent implements BIApplication
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BApplicationLogic.class);
}
