/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the address of an IO terminal: its kind (1: a terminal number) and its address parts as text. */
package com.honeywell.honeywellXL10NextGen.io;

public class IOAddressDetails
{
	public IOAddressDetails(int addrType, String[] strAddress)
	{
		this.addrType = addrType;
		this.strAddress = strAddress;
	}

	public int getAddrType() { return addrType; }

	public String[] getStrAddress() { return strAddress; }

	private final int addrType;
	private final String[] strAddress;
}
