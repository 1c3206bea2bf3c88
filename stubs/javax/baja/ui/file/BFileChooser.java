/* Stand-in for the javax.baja host framework (not available): a file open/save dialog. It holds its settings; there is
   no screen, so show() returns at once with nothing chosen (null, as when the user cancels). */
package javax.baja.ui.file;

import java.util.ArrayList;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;

public class BFileChooser
	extends BDialog
{
	public BFileChooser() { }

	private BFileChooser(BWidget owner, boolean save)
	{
		super(owner, null, true);
		this.save = save;
	}

	/** A chooser to save a file. */
	public static BFileChooser makeSave(BWidget owner) { return new BFileChooser(owner, true); }

	public void addFilter(IFileFilter filter) { filters.add(filter); }

	public void setConfirmOverwrite(boolean confirm) { confirmOverwrite = confirm; }

	public void setCreateFileOnSave(boolean create) { createFileOnSave = create; }

	public void setDefaultFileName(String name) { defaultFileName = name; }

	public void setCurrentDirectory(BOrd dir) { currentDirectory = dir; }

	/** Opens the chooser; with no screen nobody picks a file, so the answer is null (cancel). */
	public BOrd show()
	{
		open();
		close();
		return null;
	}

	private boolean save;
	private final ArrayList<IFileFilter> filters = new ArrayList<>();
	private boolean confirmOverwrite = true;
	private boolean createFileOnSave;
	private String defaultFileName;
	private BOrd currentDirectory;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BFileChooser.class);
}
