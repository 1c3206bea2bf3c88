/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the address of an IO terminal. */
package com.honeywell.honeywellXL10NextGen.io;

public class IOAddressDetails
{
}
