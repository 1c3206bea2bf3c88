/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a step of the point dialog; the dialog shows each step's content and loads and saves its values. */
package com.honeywell.honeywellXL10NextGen.points.ui;

import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import java.util.Map;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public interface BIWidgetStep extends BInterface
{
	Type TYPE = Sys.loadType(BIWidgetStep.class);

	BIOPointInterface getBean();
	void load();
	AdvDlgValidationError save();
	BWidget getContent();
	String getTitle();
	void resetValues(BIOPointInterface point);
	String getHelpFile();
	int getScreenWidth();
	void updateBeanMap(Map map);
}
