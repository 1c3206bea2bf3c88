/* Stand-in for the javax.baja host framework (not available): a simple value that may be kept in facets. */
package javax.baja.data;

import javax.baja.sys.BInterface;

public interface BIDataValue
	extends BInterface
{
}
