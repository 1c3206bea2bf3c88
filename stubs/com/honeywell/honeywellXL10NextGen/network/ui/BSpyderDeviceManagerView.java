/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the device manager view of the
   controllers: loading a network or device folder fills its table with the controllers that the plug-in's view lists
   (populateDeviceList) and shows their count. The batch command makes the job of the plug-in's type for the operation
   (getBatchOpJobType) for each selected device, hands it the device and submits it. */
package com.honeywell.honeywellXL10NextGen.network.ui;

import com.honeywell.honeywellXL10NextGen.network.jobs.BBatchJobOpEnum;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.baja.driver.ui.device.BDeviceManager;
import javax.baja.job.BJob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.util.Lexicon;

public class BSpyderDeviceManagerView extends BDeviceManager
{
	protected static final Lexicon lx = Lexicon.make("honeywellXL10NextGen");

	/** The text of the network column. */
	protected String strNetwork = "";

	/** Shows how many controllers the table lists. */
	protected BLabel lblCountValue = new BLabel();

	protected void doLoadValue(BObject value, Context cx) throws Exception
	{
		super.doLoadValue(value, cx);
		model.removeAllRows();
		if (value instanceof BComponent) populateDeviceList(model, (BComponent)value, model.getColumnCount());
	}

	/** Fills the table with the controllers under the component; the plug-in's view does it. */
	protected void populateDeviceList(DefaultTableModel model, BComponent component, int columnCount) { }

	/** The mode column follows the devices' modes; the stand-in table has no mode column. */
	protected void updateModeStatusValue(List devices) { }

	/** The job type of a batch operation; the plug-in's view answers it. */
	public Type getBatchOpJobType(BBatchJobOpEnum jobType) { return null; }

	/** The batch command on the selected devices: each gets its job (made with the device, or made and given it by
	    setDevice), which is submitted. */
	public void doBatchOp(BBatchJobOpEnum op, List devices) throws Exception
	{
		Class cls = getBatchOpJobType(op).getTypeClass();
		for (Object device : devices)
		{
			BJob job = null;
			for (Constructor c : cls.getConstructors())
				if (c.getParameterCount() == 1 && c.getParameterTypes()[0].isInstance(device)) job = (BJob)c.newInstance(device);
			if (job == null)
			{
				job = (BJob)cls.getConstructor().newInstance();
				for (Method m : cls.getMethods())
					if (m.getName().equals("setDevice") && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(device)) m.invoke(job, device);
			}
			job.submit(null);
		}
	}

	public ArrayList getDeviceList() { return deviceList; }

	public void setDeviceList(ArrayList deviceList) { this.deviceList = deviceList; }

	private ArrayList deviceList = new ArrayList();
	private final DefaultTableModel model = new DefaultTableModel(new String[] { "device", "status", "details" });

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderDeviceManagerView.class);
}
