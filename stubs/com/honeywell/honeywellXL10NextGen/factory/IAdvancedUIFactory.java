/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the factory of the advanced step of the point dialog. */
package com.honeywell.honeywellXL10NextGen.factory;

public interface IAdvancedUIFactory
{
}
