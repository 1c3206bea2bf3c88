/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a parent that is told while its components are in use. */
package com.honeywell.honeywellXL10NextGen.xl10virtual;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIXL10VirtualParent extends BInterface
{
	Type TYPE = Sys.loadType(BIXL10VirtualParent.class);

	void componentInUse();

	void componentNotInUse();
}
