/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the information on the functional blocks of a controller. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks;

public class FBSpyder2Info implements IFBInfoInterface
{
}
