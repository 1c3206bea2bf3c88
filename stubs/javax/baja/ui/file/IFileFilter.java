/* Stand-in for the javax.baja host framework (not available): a filter of the files a file chooser offers. */
package javax.baja.ui.file;

import javax.baja.file.BIFile;

public interface IFileFilter
{
	public boolean accept(BIFile file);
}
