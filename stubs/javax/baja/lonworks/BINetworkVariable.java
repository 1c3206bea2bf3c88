/* Stand-in for the javax.baja host framework LonWorks driver (not available): what network variables and configuration
   network variables have in common: name, data, configuration, standard type, kind, and binding. */
package javax.baja.lonworks;

import javax.baja.lonworks.datatypes.BNvConfigData;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.sys.BInterface;

public interface BINetworkVariable
	extends BInterface
{
	String getName();

	/** The data fields (live: setting them sets the variable). */
	BLonData getData();

	BNvConfigData getNvConfigData();

	/** The standard type (SNVT index), 0 for none. */
	int getSnvtType();

	boolean isNetworkVariable();

	boolean isNetworkConfig();

	/** Marks the variable's bindings as no longer made in the network. */
	void setUnbound();
}
