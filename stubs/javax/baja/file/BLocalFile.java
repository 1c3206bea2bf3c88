/* Stand-in for the javax.baja host framework (not available): a file of this machine's file system (a module
   file is looked for under the home folder, then as a class-path resource). */
package javax.baja.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLocalFile
	extends BSimple
	implements BIFile
{
	public BLocalFile(File file) { this(file, null); }

	public BLocalFile(File file, String resource)
	{
		this.file = file;
		this.resource = resource;
	}

	public File getLocalFile() { return file; }

	public InputStream getInputStream()
		throws IOException
	{
		if (!file.exists() && resource != null)
		{
			InputStream in = BLocalFile.class.getClassLoader().getResourceAsStream(resource);
			if (in != null) return in;
		}
		if (!file.exists()) throw new FileNotFoundException(file.getPath());
		return new FileInputStream(file);
	}

	public OutputStream getOutputStream()
		throws IOException
	{
		File dir = file.getParentFile();
		if (dir != null) dir.mkdirs();
		return new FileOutputStream(file);
	}

	public String getFileName() { return file.getName(); }

	public long getSize() { return file.length(); }

	public FilePath getFilePath() { return new FilePath(file.getPath()); }

	public BFileSpace getFileSpace() { return BFileSpace.LOCAL; }

	public BOrd getAbsoluteOrd() { return BOrd.make("file:" + file.getAbsolutePath().replace('\\', '/')); }

	public void delete()
		throws IOException
	{
		if (file.exists() && !file.delete()) throw new IOException("Cannot delete " + file);
	}

	public boolean exists() { return file.exists(); }

	public String toString() { return file.getPath(); }

	public int hashCode() { return file.hashCode(); }

	public boolean equals(Object o) { return o instanceof BLocalFile && ((BLocalFile)o).file.equals(file); }

	public String encodeToString() { return file.getPath(); }

	public BObject decodeFromString(String s) { return new BLocalFile(new File(s)); }

	private final File file;
	private final String resource;

	public Type getType() { return TYPE; }
	public static final BLocalFile DEFAULT = new BLocalFile(new File(""));
	public static final Type TYPE = Sys.loadType(BLocalFile.class);
}
