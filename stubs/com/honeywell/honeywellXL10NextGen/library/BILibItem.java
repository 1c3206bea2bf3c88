/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): an item that can be saved to the library: whether its content is loaded and its modified flag. */
package com.honeywell.honeywellXL10NextGen.library;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BILibItem extends BInterface
{
	Type TYPE = Sys.loadType(BILibItem.class);

	boolean isLoaded();

	int getModifiedFlag();
}
