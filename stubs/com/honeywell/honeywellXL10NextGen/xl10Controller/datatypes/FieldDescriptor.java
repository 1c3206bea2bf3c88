/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): one field descriptor of a structured data type of a controller (values as stored). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

public class FieldDescriptor
{
	public float getDataType() { return dataType; }
	public float getNumElements() { return numElements; }
	public float getLast() { return last; }

	private float dataType;
	private float numElements;
	private float last;
}
