/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the IO information of a controller model. */
package com.honeywell.honeywellXL10NextGen.io;

public class IOModelSpecificInfo implements IIOInfoInterface
{
}
