package com.honeywell.lonSpyder.networkInterface;

import javax.baja.lonworks.BLonComponent;
import javax.baja.sys.BIcon;

/**
 * A mandatory network variable of the device: either the existing LON object of the device,
 * or, when the device has none yet, its snvt type, name and icon.
 */
public class MandatoryNVWrapper
{
	public MandatoryNVWrapper(BLonComponent lonComponent)
	{
		this.lonComponent = lonComponent;
		this.snvtType = null;
		this.name = lonComponent.getName();
		this.icon = lonComponent.getIcon();
	}

	public MandatoryNVWrapper(String snvtType, String name, BIcon icon)
	{
		this.lonComponent = null;
		this.snvtType = snvtType;
		this.name = name;
		this.icon = icon;
	}

	public String getSnvtType()
	{
		return snvtType;
	}

	public BLonComponent getLonComponent()
	{
		return lonComponent;
	}

	private final BLonComponent lonComponent;
	private final String snvtType;
	private final String name;
	private final BIcon icon;
}
