/* Stand-in for the javax.baja host framework LonWorks driver (not available): a data file of a LonWorks device, read and
   written by number and offset. The file lives in the device's in-memory controller image
   (com.tridium.lonworks.LonComm), so what a download writes an upload reads back; bytes never written read as 0. */
package javax.baja.lonworks.util;

import com.tridium.lonworks.LonComm;

import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.LonException;

public class LonFile
{
	public static LonFile createFile(BLonDevice device) { return new LonFile(device); }

	private LonFile(BLonDevice device) { this.device = device; }

	/** Opens the device's file with the given number (fails when the device cannot be reached). */
	public void open(int fileNumber, boolean forRead, boolean forWrite) throws LonException
	{
		node = LonComm.nodeOf(device);
		number = fileNumber;
	}

	public boolean isOpen() { return node != null; }

	/** The whole file. */
	public byte[] read() throws LonException { return openNode().readFile(number); }

	public byte[] read(int offset, int length) throws LonException { return openNode().readFile(number, offset, length); }

	public void write(byte[] data, int offset) throws LonException { openNode().writeFile(number, data, offset); }

	/** Writes go straight to the image; nothing is held back. */
	public void flush() { }

	public void close() throws LonException { node = null; }

	private LonComm.Node openNode() throws LonException
	{
		if (node == null) throw new LonException("file " + number + " of " + device.getName() + " is not open");
		return node;
	}

	private final BLonDevice device;
	private LonComm.Node node;
	private int number;
}
