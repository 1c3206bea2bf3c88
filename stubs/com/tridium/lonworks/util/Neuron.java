/* Stand-in for the javax.baja host framework LonWorks driver (not available): reads and writes the memory of a device's
   Neuron chip by mode (address space) and offset, in the device's in-memory controller image
   (com.tridium.lonworks.LonComm); memory never written reads as 0. */
package com.tridium.lonworks.util;

import com.tridium.lonworks.LonComm;

import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.LonException;

public class Neuron
{
	public static byte[] readMemory(int mode, BLonDevice device, int offset, int count) throws LonException
	{
		return LonComm.nodeOf(device).readMemory(mode, offset, count);
	}

	/** Writes the data at the offset (form: how the device is to finish the write; nothing to do in memory). */
	public static void writeMemory(int mode, BLonDevice device, int offset, int form, byte[] data) throws LonException
	{
		LonComm.nodeOf(device).writeMemory(mode, offset, data);
	}
}
