/* Stand-in for the javax.baja host framework (not available): the path of a file in a file space. */
package javax.baja.file;

import java.io.File;

public class FilePath
{
	public FilePath(String path) { this.path = path; }

	/** The path of the given name (or relative path) next to this one when this is a file, inside it when a folder. */
	public FilePath merge(String rel)
	{
		File f = new File(path);
		File base = f.isDirectory() ? f : f.getParentFile();
		return new FilePath(new File(base, rel).getPath());
	}

	public String getName() { return new File(path).getName(); }

	public String toString() { return path; }

	private final String path;
}
