/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the names of the functional blocks. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks;

public interface IFBNames
{
}
