/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the device manager view of the
   controllers: loading a network or device folder fills its table with the controllers that the plug-in's view lists
   (populateDeviceList) and shows their count. */
package com.honeywell.honeywellXL10NextGen.network.ui;

import java.util.ArrayList;
import java.util.List;

import javax.baja.driver.ui.device.BDeviceManager;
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

	public ArrayList getDeviceList() { return deviceList; }

	public void setDeviceList(ArrayList deviceList) { this.deviceList = deviceList; }

	private ArrayList deviceList = new ArrayList();
	private final DefaultTableModel model = new DefaultTableModel(new String[] { "device", "status", "details" });

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderDeviceManagerView.class);
}
