/* Stand-in for the javax.baja host framework LonWorks driver (not available): a LonWorks network's link to its
   controllers. There is no LonWorks protocol here: each controller is an in-memory image kept per subnet/node
   address (network variable values by index, data files by number, memory by mode, node state, error log, alias
   entries), so what a download writes an upload reads back while the station runs. A fresh image reads as zeros. */
package com.tridium.lonworks;

import java.util.HashMap;
import java.util.Map;

import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.LonException;

public class LonComm
{
	/** The image of the controller at the given subnet/node address (made on first use). */
	public synchronized Node node(int subnetNode)
	{
		Node n = nodes.get(subnetNode);
		if (n == null) nodes.put(subnetNode, n = new Node());
		return n;
	}

	/** The image of the given device's controller; fails when the device is not in a LonWorks network. */
	public static Node nodeOf(BLonDevice device) throws LonException
	{
		if (device.getLonNetwork() == null) throw new LonException(device.getName() + " is not in a LonWorks network");
		return device.getLonNetwork().lonComm().node(device.getSubnetNodeAddress());
	}

	private final Map<Integer, Node> nodes = new HashMap<>();

	/** The in-memory image of one controller. */
	public static final class Node
	{
		/** The value of a network variable (empty when never written). */
		public synchronized byte[] readNv(int nvIndex)
		{
			byte[] b = nvs.get(nvIndex);
			return b == null ? new byte[0] : b.clone();
		}

		public synchronized void writeNv(int nvIndex, byte[] value) { nvs.put(nvIndex, value.clone()); }

		/** Bytes of a data file from the offset (zeros past its end). */
		public synchronized byte[] readFile(int file, int offset, int length)
		{
			byte[] f = files.get(file);
			byte[] r = new byte[Math.max(0, length)];
			if (f != null && offset < f.length) System.arraycopy(f, offset, r, 0, Math.min(r.length, f.length - offset));
			return r;
		}

		/** The whole data file (empty when never written). */
		public synchronized byte[] readFile(int file)
		{
			byte[] f = files.get(file);
			return f == null ? new byte[0] : f.clone();
		}

		/** Writes bytes into a data file at the offset, growing it as needed. */
		public synchronized void writeFile(int file, byte[] data, int offset)
		{
			files.put(file, put(files.get(file), data, offset));
		}

		/** Bytes of the memory of the given mode from the offset (zeros where never written). */
		public synchronized byte[] readMemory(int mode, int offset, int count)
		{
			byte[] m = memory.get(mode);
			byte[] r = new byte[Math.max(0, count)];
			if (m != null && offset < m.length) System.arraycopy(m, offset, r, 0, Math.min(r.length, m.length - offset));
			return r;
		}

		public synchronized void writeMemory(int mode, int offset, byte[] data)
		{
			memory.put(mode, put(memory.get(mode), data, offset));
		}

		public synchronized int getNodeState() { return nodeState; }
		public synchronized void setNodeState(int state) { nodeState = state; }

		public synchronized int getErrorLog() { return errorLog; }

		/** A reset clears the error log and leaves a configured node online. */
		public synchronized void reset()
		{
			errorLog = 0;
			if (nodeState != HARD_OFFLINE) nodeState = CONFIG_ONLINE;
		}

		public synchronized void writeAlias(int index, int direction) { aliases.put(index, direction); }

		private static byte[] put(byte[] old, byte[] data, int offset)
		{
			int len = Math.max(old == null ? 0 : old.length, offset + data.length);
			byte[] n = new byte[len];
			if (old != null) System.arraycopy(old, 0, n, 0, old.length);
			System.arraycopy(data, 0, n, offset, data.length);
			return n;
		}

		static final int CONFIG_ONLINE = 4;
		static final int HARD_OFFLINE = 5;

		private final Map<Integer, byte[]> nvs = new HashMap<>();
		private final Map<Integer, byte[]> files = new HashMap<>();
		private final Map<Integer, byte[]> memory = new HashMap<>();
		private final Map<Integer, Integer> aliases = new HashMap<>();
		private int nodeState = CONFIG_ONLINE;
		private int errorLog;
	}
}
