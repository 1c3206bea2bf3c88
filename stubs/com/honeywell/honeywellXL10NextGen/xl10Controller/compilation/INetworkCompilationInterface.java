/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the network part of a compile, supplied by a plug-in's model factory. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.compilation;

public interface INetworkCompilationInterface
{
}
