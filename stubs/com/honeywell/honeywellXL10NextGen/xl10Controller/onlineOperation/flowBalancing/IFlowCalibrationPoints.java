/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): reads and writes the air-flow calibration points of a controller for the air-flow balancing view. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.onlineOperation.flowBalancing;

import javax.baja.driver.BDevice;

/**
 * Reads and writes a controller's flow calibration values; the balancing view binds one with
 * setDevice, then checks validatePoints before reading.
 */
public interface IFlowCalibrationPoints
{
	void setDevice(BDevice device);

	boolean validatePoints();

	String getErrorString();

	int readControllerMode();

	float readControllerFlow();

	float readBoxFlowControlPoint();

	float readBoxFlow();

	float readDamperPosition();

	float readVelocityPressureSensor();

	float readPressureOffset();

	float readMaxFlowSetpoint();

	float readMinFlowSetpoint();

	float readKFactorSetpoint();

	float readMaxFlow();

	float readMinFlow();

	float readKFactor();

	float readDuctArea();

	int readFlowCalibrationFlag();

	boolean writeControllerMode(int controllerMode);

	boolean writeControllerFlow(float controllerFlow);

	boolean writeMaxFlowSetpoint(float maxFlowSetpoint);

	boolean writeMinFlowSetpoint(float minFlowSetpoint);

	boolean writeKFactorSetpoint(float kFactorSetpoint);

	boolean writeMaxFlow(float maxFlow);

	boolean writeMinFlow(float minFlow);

	boolean writeKFactor(float kFactor);

	boolean writeDuctArea(float ductArea);

	boolean writeFlowCalibrationFlag(int calibrationFlag);

	String getFlowOverrideUnit();

	String getFlowUnit();

	String getAreaUnit();

	String getPressureUnit();

	void disableProxies();

	void enableProxies();
}
