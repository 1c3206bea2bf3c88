/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): marks the holder of a model's mandatory XIF values. */
package com.honeywell.honeywellXL10NextGen.xl10Controller;

public interface IMandatoryXIF
{
}
