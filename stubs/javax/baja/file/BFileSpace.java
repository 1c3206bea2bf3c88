/* Stand-in for the javax.baja host framework (not available): the file system of this machine. */
package javax.baja.file;

import java.io.File;
import java.io.IOException;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFileSpace
	extends BObject
{
	/** The file at the path (its folder is made; the file itself is made when first written). */
	public BIFile makeFile(FilePath path)
		throws IOException
	{
		File f = new File(path.toString());
		if (f.getParentFile() != null) f.getParentFile().mkdirs();
		return new BLocalFile(f);
	}

	public BIFile findFile(FilePath path)
	{
		File f = new File(path.toString());
		return f.exists() ? new BLocalFile(f) : null;
	}

	public Type getType() { return TYPE; }
	public static final BFileSpace LOCAL = new BFileSpace();
	public static final Type TYPE = Sys.loadType(BFileSpace.class);
}
