/* Stand-in for the javax.baja host framework (not available): a file that an ord names. */
package javax.baja.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.naming.BOrd;
import javax.baja.sys.BInterface;

public interface BIFile
	extends BInterface
{
	InputStream getInputStream() throws IOException;

	OutputStream getOutputStream() throws IOException;

	String getFileName();

	long getSize();

	FilePath getFilePath();

	BOrd getAbsoluteOrd();

	void delete() throws IOException;

	BFileSpace getFileSpace();
}
