/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the air-flow balancing view of a
   controller. Loading a device makes the flow calibration points that the device's module declares (its concrete
   IFlowCalibrationPoints type), gives them the device and, when they are valid, reads the calibration values (else
   keeps their error); the values the user enters are written through them. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.onlineOperation.flowBalancing;

import javax.baja.driver.BDevice;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.view.BWbComponentView;

public class BAirFlowBalancingView
	extends BWbComponentView
{
	protected void doLoadValue(BObject value, Context cx)
		throws Exception
	{
		points = null;
		Type[] types = Sys.getRegistry().getConcreteTypes(Sys.loadType(IFlowCalibrationPoints.class));
		for (int i = 0; i < types.length && points == null; i++)
			if (types[i].getModuleName().equals(value.getType().getModuleName())) points = (IFlowCalibrationPoints)types[i].getInstance();
		if (points == null) return;
		points.setDevice((BDevice)value);
		if (!points.validatePoints())
		{
			errorString = points.getErrorString();
			return;
		}
		values = new float[] { points.readControllerMode(), points.readBoxFlow(), points.readMaxFlow(), points.readMinFlow(),
			points.readKFactor(), points.readDuctArea() };
	}

	/** Writes the max flow, min flow, K factor and duct area the user entered; false if one is refused. */
	public boolean write(float maxFlow, float minFlow, float kFactor, float ductArea)
	{
		return points.writeMaxFlow(maxFlow) & points.writeMinFlow(minFlow) & points.writeKFactor(kFactor) & points.writeDuctArea(ductArea);
	}

	private IFlowCalibrationPoints points;
	private String errorString;
	private float[] values;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BAirFlowBalancingView.class);
}
