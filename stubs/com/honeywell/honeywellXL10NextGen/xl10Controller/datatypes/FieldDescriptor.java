/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): one field descriptor of a structured data type of a controller (values as stored). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

public class FieldDescriptor
{
	/** The descriptor stored as three bytes at offset in data. */
	FieldDescriptor(byte[] data, int offset)
	{
		dataType = data[offset] & 0xFF;
		numElements = data[offset + 1] & 0xFF;
		last = data[offset + 2] & 0xFF;
	}

	public float getDataType() { return dataType; }
	public float getNumElements() { return numElements; }
	public float getLast() { return last; }

	private float dataType;
	private float numElements;
	private float last;
}
