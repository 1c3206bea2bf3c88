/* Stand-in for the javax.baja host framework (not available): an action a user can start from a menu item or button;
   invoke() runs doInvoke(), which subclasses override. */
package javax.baja.ui;

public class Command
{
	public Command(BWidget owner, String label)
	{
		this.owner = owner;
		this.label = label;
	}

	public String getLabel() { return label; }

	/** Runs the command: what doInvoke does. */
	public CommandArtifact invoke()
		throws Exception
	{
		return doInvoke();
	}

	public CommandArtifact doInvoke()
		throws Exception
	{
		return null;
	}

	private final BWidget owner;
	private final String label;
}
