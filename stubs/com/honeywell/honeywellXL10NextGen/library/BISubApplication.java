/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a sub-application. */
package com.honeywell.honeywellXL10NextGen.library;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BISubApplication extends BInterface
{
	Type TYPE = Sys.loadType(BISubApplication.class);
}
