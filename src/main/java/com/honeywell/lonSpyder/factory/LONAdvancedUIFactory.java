/*
 * A single shared instance builds the advanced step of the point dialog: each request gets a new
 * BLonAdvancedUI made from the parent widget, macro, point, target and read-only flag it is given.
 */
package com.honeywell.lonSpyder.factory;

import com.honeywell.honeywellXL10NextGen.factory.IAdvancedUIFactory;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.ui.BIWidgetStep;
import com.honeywell.lonSpyder.points.ui.BLonAdvancedUI;

import javax.baja.ui.BWidget;

/**
 * Makes the advanced step of the point dialog for LON points.
 */
public class LONAdvancedUIFactory implements IAdvancedUIFactory
{
	/**
	 * Created once when the class loads; the private constructor keeps this the only instance.
	 */
	private static final LONAdvancedUIFactory INSTANCE = new LONAdvancedUIFactory();

	private LONAdvancedUIFactory()
	{
	}

	public static IAdvancedUIFactory getFactoryInstance()
	{
		return INSTANCE;
	}

	/**
	 * Nothing is cached, so each call returns a fresh step.
	 */
	public BIWidgetStep getAdvancedUI(BWidget parent, BIMacro macro, BIOPointInterface point, BIOPointInterface target, boolean readOnly)
	{
		return new BLonAdvancedUI(parent, macro, point, target, readOnly);
	}
}
