/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the validate side of a controller device. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.validation;

public interface ISpyderValidate
{
	BSpyderValidateUtility getSpyderValidateUtility();
}
