/* Stand-in for the javax.baja host framework LonWorks driver (not available): what to import into a dynamic device: the
   device interface (XLon) file and whether LonWorks objects are made. */
package javax.baja.lonworks.datatypes;

import javax.baja.naming.BOrd;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BImportParameters
	extends BStruct
{
	public BImportParameters() { }

	public BImportParameters(boolean useLonObjects) { setUseLonObjects(useLonObjects); }

	public static final Property xmlFile = newProperty(0, BOrd.NULL, null);
	public BOrd getXmlFile() { return (BOrd)get(xmlFile); }
	public void setXmlFile(BOrd v) { set(xmlFile, v, null); }

	public static final Property useLonObjects = newProperty(0, true, null);
	public void setUseLonObjects(boolean v) { setBoolean(useLonObjects, v, null); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BImportParameters.class);
}
