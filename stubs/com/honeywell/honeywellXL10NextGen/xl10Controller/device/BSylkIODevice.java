/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a Sylk IO module attached to a controller: its pins, the groups of fields made from them, and the figures it reports (values as stored). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIDevice;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIField;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIInfo;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIInput;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSylkIODevice
	extends BSylkTIDevice
{
	public SylkPin getPin(int terminal) { return pins.get(Integer.valueOf(terminal)); }

	/** The pins of the given kind. */
	public List getPinList(SylkPin.PinType type)
	{
		List r = new ArrayList();
		List l = pinLists.get(type);
		if (l != null) r.addAll(l);
		return r;
	}

	/** Keeps facets for the info slot of the named pin. */
	public void updateSylkTiInfoFacets(String pinName, BFacets facets, String infoName)
	{
		infoFacets.put(pinName + '/' + infoName, facets);
	}

	/** Makes the groups of fields from the pins: an input group with a field per input pin, an output group with one per output pin. */
	public void createSylkTIStructure()
	{
		BSylkTIInfo inputs = new BSylkTIInput(), outputs = new BSylkTIOutput();
		SylkPin.PinType[] types = SylkPin.PinType.values();
		for (int t = 0; t < types.length; t++)
		{
			List pins = getPinList(types[t]);
			for (int i = 0; i < pins.size(); i++)
				(types[t].name().endsWith("INPUT") ? inputs : outputs).add(SlotPath.escape(((SylkPin)pins.get(i)).getDisplayName()), new BSylkTIField());
		}
		if (inputs.getDynamicPropertiesArray().length > 0) add("inputs", inputs);
		if (outputs.getDynamicPropertiesArray().length > 0) add("outputs", outputs);
	}

	public BInteger getCOV() { return BInteger.make(cov); }

	public BInteger getSizeInProxyFile() { return BInteger.make(sizeInProxyFile); }

	public double getSylkBandwidthRequired() { return sylkBandwidthRequired; }

	public double getMaxPowerReq() { return maxPowerReq; }

	/** Brings the reported figures up to date; the stand-in keeps them as stored. */
	public void update() throws Exception
	{
	}

	private final Map<Integer, SylkPin> pins = new HashMap<>();
	private final Map<SylkPin.PinType, List> pinLists = new HashMap<>();
	private final Map<String, BFacets> infoFacets = new HashMap<>();
	private int cov;
	private int sizeInProxyFile;
	private double sylkBandwidthRequired;
	private double maxPowerReq;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkIODevice.class);
}
