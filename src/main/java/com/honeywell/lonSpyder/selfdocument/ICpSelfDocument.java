package com.honeywell.lonSpyder.selfdocument;

/**
 * Marks a configuration property (network configuration input) whose self documentation string is kept by the device.
 */
public interface ICpSelfDocument
{
}
