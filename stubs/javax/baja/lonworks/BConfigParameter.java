/* Stand-in for the javax.baja host framework LonWorks driver (not available): a config parameter of a LonWorks device that
   lives in one of the device's data files (offset/length in BConfigProps; constant ones in file 2, the others in
   file 1); its data fields are its own dynamic properties (see BLonComponent). */
package javax.baja.lonworks;

import javax.baja.lonworks.datatypes.BConfigProps;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BConfigParameter
	extends BLonComponent
{
	public static final Property configProps = newProperty(0, new BConfigProps(), null);
	public BConfigProps getConfigProps() { return (BConfigProps)get(configProps); }

	byte[] readFromDevice() throws LonException
	{
		BConfigProps p = getConfigProps();
		return node().readFile(fileNumber(p), p.getOffset(), p.getLength());
	}

	void writeToDevice(byte[] bytes) throws LonException
	{
		BConfigProps p = getConfigProps();
		byte[] b = new byte[p.getLength()];
		System.arraycopy(bytes, 0, b, 0, Math.min(bytes.length, b.length));
		node().writeFile(fileNumber(p), b, p.getOffset());
	}

	private static int fileNumber(BConfigProps p) { return p.getModifyFlag().isConst() ? 2 : 1; }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BConfigParameter.class);
}
