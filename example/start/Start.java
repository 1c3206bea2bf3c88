/* The program's start: a short example that does the hosts' part and no more. It starts the stand-in station,
   registers the module (the stand-in reads module-include.xml), adds a LonWorks network with a BLonSpyder device,
   starts it, and invokes the BLonSpyder action named on the command line, printing what each step gave. */
package start;

import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;

import javax.baja.lonworks.BLonNetwork;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class Start
{
	public static void main(String[] args)
	{
		String actionName = args.length > 0 ? args[0] : "isDeviceOk";

		BStation station = new BStation();
		station.startStation();
		System.out.println("station started: " + (Sys.getStation() == station));

		Type type;
		try
		{
			type = Sys.getType("lonSpyder:LonSpyder");
			System.out.println("module registered: lonSpyder:LonSpyder -> " + type.getTypeClass().getName());
		}
		catch (RuntimeException e)
		{
			System.out.println("module not registered: " + e);
			return;
		}

		// The core host finds this module's model factories by controller model. The model names are hidden strings,
		// so the factories are registered under the number in their class names (see README). A factory is made when
		// the core first asks for it.
		BUtilityClass.registerModelFactory("8", "com.honeywell.lonSpyder.factory.ModelFactory8");
		BUtilityClass.registerModelFactory("9", "com.honeywell.lonSpyder.factory.ModelFactory9");
		System.out.println("model factories registered for models 8 and 9");

		BLonNetwork network = new BLonNetwork();
		station.add("LonNetwork", network);
		System.out.println("LonWorks network added, running: " + network.isRunning());

		BComponent device;
		try
		{
			device = (BComponent)type.getInstance();
		}
		catch (Throwable e)
		{
			System.out.println("BLonSpyder cannot be created: " + cause(e));
			return;
		}
		network.add("LonSpyder", device);
		System.out.println("BLonSpyder added and started, running: " + device.isRunning());

		Action action = device.getAction(actionName);
		if (action == null)
		{
			System.out.println("BLonSpyder has no action " + actionName);
			return;
		}
		try
		{
			BValue result = device.invoke(action, null);
			System.out.println("action " + actionName + " returned: " + result);
		}
		catch (Throwable e)
		{
			System.out.println("action " + actionName + " failed: " + cause(e));
		}
	}

	/** The innermost cause, which names the hidden string or the stand-in that stopped the step. */
	private static String cause(Throwable e)
	{
		while (e.getCause() != null) e = e.getCause();
		return e.toString();
	}
}
