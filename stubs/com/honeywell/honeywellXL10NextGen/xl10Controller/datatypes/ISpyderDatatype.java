/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a store of records read from or written to a controller file: a header (length, CRC) and its records. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

public interface ISpyderDatatype
{
	/** The record at index, or null when the store holds no such record. */
	Object getDataItem(int index);

	int getLength();

	void setLength(int length);

	char getCrc();

	void setCrc(char crc);
}
