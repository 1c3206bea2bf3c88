/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): an error found by a step of the point dialog when it saves. */
package com.honeywell.honeywellXL10NextGen.points.ui;

public class AdvDlgValidationError
{
}
