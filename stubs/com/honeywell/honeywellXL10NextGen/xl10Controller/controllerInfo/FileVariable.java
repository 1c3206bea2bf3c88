/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): where one variable lies in a controller file (offset, record size, capacity); values as stored. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo;

public class FileVariable
{
	public short getOffset() { return offset; }
	public short getSize() { return size; }
	public short getCapacity() { return capacity; }

	private short offset;
	private short size;
	private short capacity;
}
