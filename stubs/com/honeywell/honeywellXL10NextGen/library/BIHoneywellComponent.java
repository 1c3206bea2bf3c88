/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a component of the controller tool. */
package com.honeywell.honeywellXL10NextGen.library;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIHoneywellComponent extends BInterface
{
	Type TYPE = Sys.loadType(BIHoneywellComponent.class);
}
