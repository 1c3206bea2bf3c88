/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the IO information per controller model. */
package com.honeywell.honeywellXL10NextGen.io;

public class SpyderIOModels
{
}
